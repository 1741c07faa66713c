/*
 * Second shop page on BaseMVPShopFragmentA, with tap value "2" and its own page counter.
 */
package com.garvaria.fanxing.ui.fragment;

public class BookShopFragment2 extends BaseMVPShopFragmentA {
    /**
     * Per-instance, unlike the ranking pages; initPage sets 1, and increasePage pre-increments and
     * returns the new value.
     */
    private int page = 1;

    public BookShopFragment2() {
    }

    public static BookShopFragment2 newInstance() {
        BookShopFragment2 fragment = new BookShopFragment2();
        return fragment;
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
        return "2";
    }
}
