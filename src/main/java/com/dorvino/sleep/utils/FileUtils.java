/*
 * Turns a drawable or mipmap resource ID into something outside the resource system by first
 * decoding it to a Bitmap. The Bitmap is either inserted into the shared MediaStore image
 * collection, returning its content Uri or the file path read back from that entry, or compressed
 * as PNG into a defaultGoodInfo folder under the app's private files directory. mipmapToFile calls
 * mipmapToUri, so it inserts an entry too.
 */
package com.dorvino.sleep.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {

    /**
     * mipmap文件转化成URI
     */
    public static Uri mipmapToUri(Context mContext, int drawable) {
        // Every call inserts a new image into the media store, so repeated calls for the same
        // resource add duplicate entries.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawable);
        return Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "", ""));
    }


    /**
     * mipmap文件转化为系统file文件
     */
    public static File mipmapToFile(Context mContext, int drawable) {

        Uri uri = mipmapToUri(mContext, drawable);
        String[] projection = {MediaStore.Images.Media.DATA};
        String path;
        // Reads the DATA column of the inserted entry to get its file path; if the query returns
        // no cursor, the Uri's own path is used instead.
        Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            path = uri.getPath();
        } else {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
            cursor.close();
        }
        return new File(path);
    }

    /**
     * 文件名需要加 .png
     */
    public static File drawableToFile(Context mContext, int drawable, File fileName) {
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), drawable);
        String path = mContext.getFilesDir().getAbsolutePath();
        String defaultGoodInfoPath = path + "/defaultGoodInfo";
        File appDir = new File(defaultGoodInfoPath);
        // exists() is checked first, so mkdirs() only runs when the folder is missing; if the
        // folder cannot be created the method returns null.
        if (appDir.exists() || appDir.mkdirs()) {
            // fileName is joined as its path string, so a File built from a bare name becomes a
            // child of the folder.
            String filePath = defaultGoodInfoPath + "/" + fileName;
            File file = new File(filePath);
            try {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 20 is ignored. An existing file is
                // overwritten, and after a write error the File is still returned, possibly empty
                // or partial.
                bitmap.compress(Bitmap.CompressFormat.PNG, 20, fos);//参数分别为 压缩格式、压缩质量、输出流
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return file;
        }
        return null;
    }
}
