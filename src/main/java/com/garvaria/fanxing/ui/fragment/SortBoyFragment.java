/*
 * Configures BaseMVPSortFragmentA with the tap value "-1" and a page counter.
 */
package com.garvaria.fanxing.ui.fragment;

public class SortBoyFragment extends BaseMVPSortFragmentA {

    /**
     * Static and shared by every SortBoyFragment, separate from SortGirlFragment's counter;
     * increasePage pre-increments and initPage resets to 1.
     */
    public static int page = 1;

    public static SortBoyFragment newInstance() {
        return new SortBoyFragment();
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
        return "-1";
    }

}
