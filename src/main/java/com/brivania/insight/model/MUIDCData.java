/*
 * Copies a DisplayCutout into public fields, adding more of them as the API level rises. Safe
 * insets and the list of bounding rects come on API 28, per-side bounding rects on API 29, and
 * waterfall insets on API 30. The text form is recorded on every level.
 */
package com.brivania.insight.model;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;

import java.util.List;

public class MUIDCData {
    public int getSafeInsetLeft;

    public int getSafeInsetTop;

    public int getSafeInsetRight;

    public int getSafeInsetBottom;

    public List<Rect> getBoundingRects;

    public Rect getBoundingRectLeft;

    public Rect getBoundingRectTop;

    public Rect getBoundingRectRight;

    public Rect getBoundingRectBottom;

    public Insets getWaterfallInsets;

    public String toString;


    public MUIDCData(DisplayCutout displayCutout) {
        // On API 28 and later this fills the four insets and the rect list. Below API 28 they stay
        // 0 and null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
             this.getSafeInsetLeft = displayCutout.getSafeInsetLeft();

             this.getSafeInsetTop = displayCutout.getSafeInsetTop();

             this.getSafeInsetRight = displayCutout.getSafeInsetRight();

            this. getSafeInsetBottom = displayCutout.getSafeInsetBottom();

            this. getBoundingRects = displayCutout.getBoundingRects();
        }
        // From API 29 each side has its own rect. The platform returns an empty Rect for a side
        // with no cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.getBoundingRectLeft = displayCutout.getBoundingRectLeft();

            this.getBoundingRectTop = displayCutout.getBoundingRectTop();

            this.getBoundingRectRight = displayCutout.getBoundingRectRight();

            this.getBoundingRectBottom = displayCutout.getBoundingRectBottom();
        }
        // Waterfall insets need API 30, so the field stays null on earlier releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.getWaterfallInsets = displayCutout.getWaterfallInsets();
        }

        this.toString = displayCutout.toString();
    }




}
