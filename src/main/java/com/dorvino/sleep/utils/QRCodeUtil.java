/*
 * Encodes text into a square QR bitmap, with a black module for each set bit of the ZXing matrix
 * on a white background. An optional logo can be drawn scaled into the centre. High error
 * correction lets the code still scan with the middle covered.
 */
package com.dorvino.sleep.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class QRCodeUtil {

    /**
     * 生成中间带 logo 的二维码
     *
     * @param content 二维码内容
     * @param size    二维码宽高（px）
     * @param logo    中间的 logo，为 null 时不绘制
     */
    public static Bitmap createQRCodeWithLogo(String content, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        //容错率高，logo 遮挡部分仍可识别
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Keeps a quiet zone of one module around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            // Returns null when encoding fails, so callers must check the result.
            return null;
        }
        // One ARGB value per pixel, row by row, so pixel (x, y) sits at y * size + x.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // A set bit in the matrix is a dark module.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo == null) {
            return bitmap;
        }
        //logo 占二维码宽度的 1/5，居中绘制
        float scale = size / 5f / logo.getWidth();
        Canvas canvas = new Canvas(bitmap);
        // Scaling about the centre keeps the logo centred, because it is positioned below at the
        // unscaled centre.
        canvas.scale(scale, scale, size / 2f, size / 2f);
        canvas.drawBitmap(logo, (size - logo.getWidth()) / 2f, (size - logo.getHeight()) / 2f, null);
        return bitmap;
    }
}
