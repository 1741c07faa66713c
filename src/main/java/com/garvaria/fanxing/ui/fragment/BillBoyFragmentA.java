/*
 * Male list page of the ranking screen, on BaseMVPBillFragment, with tap value "-1".
 */
package com.garvaria.fanxing.ui.fragment;

public class BillBoyFragmentA extends BaseMVPBillFragment {
    /**
     * Static, so every instance shares it; initPage sets 1, and increasePage pre-increments,
     * turning 1 into 2.
     */
    public static int page = 1;

    public BillBoyFragmentA() {
    }

    public static BillBoyFragmentA newInstance() {
        BillBoyFragmentA fragment = new BillBoyFragmentA();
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
        return "-1";
    }
}
