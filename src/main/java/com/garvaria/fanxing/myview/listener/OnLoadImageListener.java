/*
 * Single-method callback given an ImageView and an untyped source object to load into it.
 */
package com.garvaria.fanxing.myview.listener;

import android.widget.ImageView;


public interface OnLoadImageListener {
    void OnLoadImage(ImageView view, Object url);
}
