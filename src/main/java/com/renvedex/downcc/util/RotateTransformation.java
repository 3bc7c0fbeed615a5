/*
 * Glide bitmap transformation that rotates each loaded image by a fixed angle and includes that
 * angle in the disk cache key.
 */
package com.renvedex.downcc.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换: 按角度旋转图片
 */
public class RotateTransformation extends BitmapTransformation {

    private final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Rotates the whole source with filtering on; at 90 or 270 degrees the result's width and
        // height are swapped relative to the source.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The angle is part of the key, e.g. 90 feeds "RotateTransformation90", so different
        // angles get separate disk cache entries.
        messageDigest.update(("RotateTransformation" + degrees).getBytes(StandardCharsets.UTF_8));
    }
}
