package com.dorvino.sleep.utils;

import android.content.Context;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * Opens the picture-selector library's gallery or camera flow for images and hands the resulting
 * media list to the caller's callback. Both paths compress their results with
 * ImageFileCompressEngine. Only the gallery sets GlideEngine, which loads the images it displays.
 */
public class PictureSelectorUtil {
    public static void openGallery(Context context, OnResultCallbackListener<LocalMedia> callbackListener) {
        PictureSelector.create(context)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(callbackListener);
    }

    public static void openCamera(Context context, OnResultCallbackListener<LocalMedia> callbackListener) {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())
                .forResult(callbackListener);
    }
}
