package com.garvaria.fanxing.ui.fragment;

public class SortGirlFragment extends BaseMVPSortFragmentA {

    /**
     * Static and shared by every SortGirlFragment, separate from SortBoyFragment's counter;
     * increasePage pre-increments and initPage resets to 1.
     */
    public static int page = 1;


    /**
     * Configures BaseMVPSortFragmentA with the tap value "-2" and a page counter.
     */
    public static SortGirlFragment newInstance() {
        return new SortGirlFragment();
    }

    @Override
    protected int getPage() {
        return page;
    }

    @Override
    protected int increasePage() {
        return ++page;
    }

    @Override
    protected void initPage() {
        page = 1;
    }


    @Override
    protected String getTap() {
        return "-2";
    }
}
