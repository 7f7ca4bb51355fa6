package com.lk.baselibrary.dagger;

import com.lk.baselibrary.utils.dialog.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs the method and URL of each request as it leaves the app, then passes it on unchanged.
 */
public class NetSourceLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        LogUtil.d("NetSource", request.method() + " " + request.url());
        return chain.proceed(request);
    }
}
