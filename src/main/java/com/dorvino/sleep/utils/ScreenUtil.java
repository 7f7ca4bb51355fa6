/*
 * Returns a new bitmap scaled to half the width and height of the input, with filtering on, for
 * use as a preview.
 */
package com.dorvino.sleep.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 截图处理
 */
public class ScreenUtil {

    /**
     * 按比例缩小图片（宽高各为原来的一半），用于预览
     */
    public static Bitmap small(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
