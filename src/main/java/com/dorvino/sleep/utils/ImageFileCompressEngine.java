/*
 * Walks the picked media list in place, decoding each image at a power-of-two sample size that
 * brings its longer side to at most 1080 px. It then writes that image as a JPEG into the cache
 * folder. A successful write marks the entry compressed and records the new path; an unreadable
 * file is skipped. The whole list always goes back to the listener at the end.
 */
package com.dorvino.sleep.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Scales each picked image down to at most MAX_SIDE pixels and stores it as a JPEG in the cache folder;
 * an image that can't be read is handed on uncompressed.
 */
public class ImageFileCompressEngine implements CompressEngine {

    private static final int MAX_SIDE = 1080;

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> listener) {
        for (LocalMedia media : list) {
            // Prefers the real file path and falls back to getPath when it is null.
            String path = media.getRealPath() != null ? media.getRealPath() : media.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first decode only fills outWidth and outHeight; it allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits: a 4000x3000 image checks 4000,
            // then 2000, then 1000, so inSampleSize ends at 4 and decodes to about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                // An undecodable file keeps its original paths and is still passed on to the
                // listener.
                continue;
            }
            // The nanoTime suffix keeps each output name distinct within the loop.
            File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                media.setCompressed(true);
                media.setCompressPath(out.getAbsolutePath());
            } catch (IOException e) {
                // On a write failure the entry is not marked compressed and keeps its original
                // path.
                e.printStackTrace();
            }
        }
        listener.onCall(list);
    }
}
