/*
 * Boy category page: it always uses the tap value "-1" and keeps its page counter in a static
 * field that starts at 1.
 */
package com.garvaria.fanxing.ui.fragment;

/**
 * 分类 男生
 */

public class ClassificationBoyFragment extends BaseMVPClassificationFragmentA {


    /**
     * A static field, so every instance reads and changes the same counter.
     */
    public static int page = 1;


    public static ClassificationBoyFragment newInstance() {
        return new ClassificationBoyFragment();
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
