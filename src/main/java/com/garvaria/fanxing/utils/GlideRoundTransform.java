/*
 * A Glide transformation that rounds bitmap corners by a radius fixed at construction. equals,
 * hashCode and updateDiskCacheKey are all derived from the class ID and the radius, so Glide's
 * memory and disk caches keep results with different rounding apart.
 */
package com.garvaria.fanxing.utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners of a cover, 4dp. Used after CenterCrop.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.garvaria.fanxing.utils.GlideRoundTransform";
    /**
     * CHARSET comes from Glide's Key interface. These bytes begin the disk cache key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int radius;

    public GlideRoundTransform() {
        // The radius is computed from the system density, so instances on one device share the
        // same radius and compare equal.
        radius = DisplayUtil.dip2px(4);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the corners are cut on the bitmap as it arrives.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds the radius as four big-endian bytes, so a different radius produces a different
        // disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
