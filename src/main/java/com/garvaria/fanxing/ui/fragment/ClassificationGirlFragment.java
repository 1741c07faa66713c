/*
 * Configures BaseMVPClassificationFragmentA with the tap value "-2" and a page counter.
 */
package com.garvaria.fanxing.ui.fragment;

/**
 * 女生分类
 */
public class ClassificationGirlFragment extends BaseMVPClassificationFragmentA {

    /**
     * Static, so all instances share one counter; increasePage returns the value after
     * incrementing (1 becomes 2), and initPage resets it to 1.
     */
    public static int page = 1;


    @Override
    protected String getTap() {
        return "-2";
    }


    public static ClassificationGirlFragment newInstance() {
        return new ClassificationGirlFragment();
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


}
