/*
 * Copies a Point's x and y into a plain holder.
 */
package com.brivania.insight.model;

import android.graphics.Point;

public class MUIPData {

    public int x;

    public int y;


    public MUIPData(Point point) {
        this.x = point.x;
        this.y = point.y;
    }
}
