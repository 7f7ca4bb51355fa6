/*
 * Wraps Glide so a screen can load a String URL, Uri or drawable resource into an ImageView with
 * one static call. Each method builds a request bound to the given Context, picks cache,
 * fallback-image and shape options, and then starts the load with into(), which replaces any
 * earlier load on that view. The loaders differ mainly in caching: only the three-argument showPic
 * keeps memory caching and stores fetched data on disk, while the others either bypass both caches
 * or keep Glide's defaults.
 */
package com.dorvino.sleep.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.dorvino.sleep.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {

    /**
     * Created eagerly. Every loader is static, so callers never need getInstance to use them.
     */
    private static GlideUtils glideUtils = new GlideUtils();

    //私有化
    private GlideUtils() {

    }

    public static GlideUtils getInstance() {
        return glideUtils;
    }

    /**
     * @param url     图片来的路径
     * @param iv      加载到哪个图片控件
     */
    public static void showPic(final Context context, String url, final ImageView iv) {
        RequestBuilder requestBuilder = null;
        // The memory cache stays on and DATA stores the raw fetched bytes on disk. Showing the
        // same URL again can therefore skip the network and reuse bitmaps already decoded.
        requestBuilder = Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        requestBuilder.into(iv);

    }

    /**
     * @param context 上下文环境
     * @param url     图片来的路径
     * @param iv      加载到哪个图片控件
     * @param resId   默认图片的设置
     **/
    public static void showPic(final Context context, String url, final ImageView iv, int resId) {
        RequestBuilder requestBuilder = null;
        // Both caches are bypassed, so each call fetches the URL again. resId is shown while the
        // image loads and also stays in place if the load fails.
        requestBuilder = Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(resId).error(resId);
        requestBuilder.into(iv);

    }

    /**
     * @param url     图片资源id
     * @param iv      加载到哪个图片控件
     */
    public static void showCirclePic(final Context context, int url, final ImageView iv) {
        RequestBuilder requestBuilder = null;

            // thumbnail(0.1f) shows a copy at a tenth of the size while the full image loads. With
            // both caches off, the resource is decoded again on every call.
            requestBuilder = Glide.with(context)
                    .load(url)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .error(R.mipmap.ic_launcher)
                    .circleCrop()
                    .thumbnail(0.1f);
        requestBuilder.into(iv);

    }

    public static void showCirclePic(final Context context, Uri url, final ImageView iv) {
        RequestBuilder requestBuilder = null;
        requestBuilder = Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .thumbnail(0.1f);
        requestBuilder.into(iv);

    }

    public static void showCirclePic(final Context context, String url, final ImageView iv) {
        RequestBuilder requestBuilder = null;
        requestBuilder = Glide.with(context)
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.ic_launcher)
                .circleCrop()
                .thumbnail(0.1f);
        requestBuilder.into(iv);

    }

    public static void showRoundedPic(final Context context, String url, final ImageView iv) {
        RequestBuilder requestBuilder = Glide.with(context)
                .load(url)
                .transforms(new RoundedCornersTransform(6.0f))
                .error(R.mipmap.ic_launcher);

        requestBuilder.into(iv);
    }

    public static void showCircleCropPic(final Context context, String url, final ImageView iv) {
        RequestBuilder requestBuilder = Glide.with(context)
                .load(url)
                .transforms(new CircleCropTransform(1.0f, context.getResources().getColor(R.color.white)))
                .error(R.mipmap.ic_launcher);
        requestBuilder.into(iv);
    }

}
