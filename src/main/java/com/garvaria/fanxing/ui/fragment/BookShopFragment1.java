/*
 * First shop page on BaseMVPShopFragmentA, with tap value "1" and its own page counter.
 */
package com.garvaria.fanxing.ui.fragment;

public class BookShopFragment1 extends BaseMVPShopFragmentA {
    /**
     * Per-instance, unlike the ranking pages; initPage sets 1, and increasePage pre-increments and
     * returns the new value.
     */
    private int page = 1;

    public BookShopFragment1() {
    }

    public static BookShopFragment1 newInstance() {
        BookShopFragment1 fragment = new BookShopFragment1();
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
        return "1";
    }
}
