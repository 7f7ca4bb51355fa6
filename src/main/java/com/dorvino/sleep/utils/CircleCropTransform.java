/*
 * Circle-crops a Glide bitmap with TransformationUtils.circleCrop, then strokes a ring in
 * borderColor and borderWidth onto that same cropped bitmap. The disk cache key, equals and
 * hashCode all use both fields, so instances with the same width and colour count as one
 * transformation in Glide's caches.
 */
package com.dorvino.sleep.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a Glide image to a circle and draws a border of the given width (pixels) and colour round it.
 */
public class CircleCropTransform extends BitmapTransformation {

    private final float borderWidth;
    private final int borderColor;

    public CircleCropTransform(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        // The stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the ring inside the bitmap: a 200x200 result with width 8 strokes at radius 96, covering
        // 92 to 100.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2, paint);
        return circle;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Both fields are part of the key, so each width and colour pair caches its own result.
        messageDigest.update(("CircleCropTransform" + borderWidth + borderColor).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Floats are compared with ==, so the widths must match exactly.
        return o instanceof CircleCropTransform && ((CircleCropTransform) o).borderWidth == borderWidth
                && ((CircleCropTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal instances give equal hashes.
        return Float.hashCode(borderWidth) * 31 + borderColor;
    }
}
