/*
 * Resizes a bitmap to an exact width and height, stretching each axis by its own factor.
 */
package com.lk.baselibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    public static Bitmap imageScale(Bitmap qipan,int dst_w,int dst_h){
        int src_w = qipan.getWidth();
        int src_h = qipan.getHeight();
        // The float cast avoids integer division: 50 over 100 gives 0.5 rather than 0.
        float scale_w = ((float)dst_w)/src_w;
        float scale_h = ((float)dst_h)/src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w,scale_h);
        Bitmap dstbmp = Bitmap.createBitmap(qipan,0,0,src_w,src_h,matrix,true);
        return dstbmp;
    }
}
