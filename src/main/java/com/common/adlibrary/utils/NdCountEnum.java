/*
 * A single enum constant that creates one NdCount and one NdShow once and hands the same instances
 * to every caller.
 */
package com.common.adlibrary.utils;

public enum NdCountEnum {
    ND_COUNT_ENUM;

    private final NdCount count ;
    private final NdShow show;


 private   NdCountEnum() {
        this.count = new NdCount();
        this.show = new NdShow();
    }

    public NdCount getCount() {
        return count;
    }

    public NdShow getShow() {
        return show;
    }
}
