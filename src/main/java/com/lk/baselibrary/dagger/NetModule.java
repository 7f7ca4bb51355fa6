/*
 * Builds the networking singletons: an OkHttpClient with a disk cache, custom DNS and a chain of
 * interceptors; a Retrofit builder on top of that client; and a Picasso instance that downloads
 * through it. The user-agent interceptor adds identifying headers and stored credentials to
 * requests bound for the app's own base URLs. The JSON interceptor inspects server result codes,
 * replaces empty or unparseable bodies with a code-500 error body, and for codes 2000 and 2003
 * appends the caller's openid and chat group id to the JSON. The static PK_NAME is set while the
 * client is built and read by the interceptor afterwards.
 */
package com.lk.baselibrary.dagger;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.byteunits.DecimalByteUnit;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.LogUtil;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetModule {
    /**
     * DecimalByteUnit uses powers of 1000, so the HTTP disk cache is capped at 50,000,000 bytes.
     */
    private static final int DISK_CACHE_SIZE = (int) DecimalByteUnit.MEGABYTES.toBytes(50);

    @Provides
    @Singleton
    Retrofit.Builder provideRetrofit(OkHttpClient okHttpClient) {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * Any exception while building the client is printed and the method returns null. The
     * generated factory then turns that null into a NullPointerException.
     */
    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(MyApplication application) {
        try {
            return createOkHttpClient(application).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Routing Picasso through the shared client means image downloads use the same cache, DNS and
     * interceptors as API calls. Failed loads are only logged.
     */
    @Provides
    @Singleton
    Picasso providePicasso(MyApplication application, OkHttpClient client) {
        return new Picasso.Builder(application)
                .downloader(new OkHttp3Downloader(client))
                .listener(new Picasso.Listener() {
                    @Override
                    public void onImageLoadFailed(Picasso picasso, Uri uri, Exception e) {
                        Log.i("picasso", uri.toString() + "load fail");
                    }
                })
                .build();
    }


    /**
     * The HTTP cache lives in the app cache directory under "http". Throws NameNotFoundException
     * if the package's own info cannot be read.
     */
    private static OkHttpClient.Builder createOkHttpClient(MyApplication context)
            throws PackageManager.NameNotFoundException {
        LogUtil.e("retrofitHeader", "创建okhttpclient====>");
        OkHttpClient.Builder builder = null;
        File cacheFile = new File(context.getCacheDir(), "http");
        Cache cache = new Cache(cacheFile, DISK_CACHE_SIZE);
        // Stored in a static field because the interceptor below reads it on every request.
        PK_NAME = MyApplication.getContext().getPackageName();
        // 版本号
        String versionName = MyApplication.getContext().getPackageManager()
                .getPackageInfo(PK_NAME, 0).versionName;
        // The agent uses the text after the last dot of the package name, then strips any
        // character outside printable ASCII. For example, package "a.b.app", version "1.2", model
        // "M1" and release "13" give "app/1.2(M1;Android;13)". A name without a dot is used whole,
        // because lastIndexOf returns -1.
        final String USER_AGENT =
                String.format("%s/%s(%s;Android;%s)", PK_NAME.substring(PK_NAME.lastIndexOf(".")+
                                1),
                        versionName, Build.MODEL, Build.VERSION.RELEASE)
                        .replaceAll("[^\\x20-\\x7E]", "");
        LogUtil.d("Agent", USER_AGENT);
        final String finalVersionName = versionName;
        // Credentials are read from SpHelper on each request, so a login or logout takes effect
        // without rebuilding the client.
        final Interceptor userAgentInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String url = request.url().toString();
                SpHelper sp = SpHelper.init(MyApplication.getContext());
                String openid = sp.getString("openid", null);
                String accesstoken = sp.getString("accesstoken", null);
                // Only URLs starting with one of the two BaseUrl values are rewritten. Requests to
                // any other host keep their original headers and carry no token.
                if (url.startsWith(BaseUrl.getUrl()) || url.startsWith(BaseUrl.getBaseUrl())) {
                    // The token and openid headers are added only when both stored values are
                    // present. Otherwise the same headers are sent without credentials.
                    if (openid != null && accesstoken != null) {
                        request = chain.request()
                                .newBuilder()
                                .removeHeader("User-Agent")//移除旧的
                                .addHeader("User-Agent", USER_AGENT)//添加真正的头部
                                .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                                .addHeader("packageName", PK_NAME)
                                .addHeader("orgCard", "mianchong")
                                .addHeader("token", accesstoken)
                                .addHeader("openid", openid)
                                .addHeader("version", finalVersionName)
                                .build();
                    } else {
                        request = chain.request()
                                .newBuilder()
                                .removeHeader("User-Agent")//移除旧的
                                .addHeader("User-Agent", USER_AGENT)//添加真正的头部
                                .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                                .addHeader("packageName", PK_NAME)
                                .addHeader("version", finalVersionName)
                                .addHeader("orgCard", "mianchong")
                                .build();
                    }
                }
                return chain.proceed(request);
            }
        };
        // Application interceptors run in the order added, so ResponseLogInterceptor receives the
        // response after the header interceptor and the logger have handled it. The logger sees
        // the headers the user-agent interceptor added, which is why it masks token and openid
        // lines.
        try {
            builder = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(new NetSourceLogInterceptor())
                    .cache(cache)// 网络请求缓存
                    .dns(new ApiDns())//设置dns
                    .addInterceptor(new ResponseLogInterceptor())//接口返回的logger
                    .addInterceptor(userAgentInterceptor)// 设置User-Agent Header
                    // HTTP日志调试
                    .addInterceptor(getLoggingInterceptor());//okhttp的logger
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * At BODY level each header is logged as its own "name: value" line. Lines starting with
     * token: or openid:, in any case, are replaced so stored credentials never reach logcat.
     */
    private static HttpLoggingInterceptor getLoggingInterceptor() { // retrofit logger 日志
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // 不输出登录凭证
                String lowerMessage = message.toLowerCase(Locale.ROOT);
                if (lowerMessage.startsWith("token:")) {
                    message = "token: ***";
                } else if (lowerMessage.startsWith("openid:")) {
                    message = "openid: ***";
                }
                Log.i("retrofit", "retrofit:" + message);
            }
        });
        // BODY level logs full request and response bodies, including everything the JSON
        // interceptor later reads.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }
    private static String PK_NAME;
    private static int count = 0;

    /**
     * Reads each JSON response, reacts to server result codes, and returns a response whose body
     * is the possibly rewritten string. Returning a new body is required because reading the
     * original consumes it.
     */
    static class ResponseLogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            MediaType mediaType = response.body().contentType();
            // A body without a Content-Type is passed through untouched.
            if (mediaType == null) {
                return response;
            }
            // MediaType equality compares the whole parsed value. Only a body whose type parses
            // equal to plain application/json is inspected; anything else is returned as is.
            if (mediaType.equals(MediaType.parse("application/json"))) {
                // string() reads the entire body into memory and closes it, so every path below
                // must return a response with a fresh body.
                String responseStr = response.body().string();
                try {
                    // An empty body or the literal "null" is treated as a server fault. The thrown
                    // exception is caught below, which returns the code-500 JSON instead.
                    if (responseStr == null || responseStr.equals("null") || responseStr.equals("")) {
                        LogUtil.d("retrofit", "服务器响应异常：" + responseStr);
                        responseStr = "{\"msg\":\"服务器响应异常\",\"code\":500}";
                        throw new Exception("message=========>" + "url:" + request.url() + "\n" +
                                "method:" + request.method() + "\n"+"time:" + System.currentTimeMillis());
                    }
                    BaseResponse baseResponse = new Gson().fromJson(responseStr, BaseResponse.class);
                    if (baseResponse != null) {
                        // Codes 401, 402, 2000 and 2003 build a diagnostic message with the URL,
                        // method, msg and request parameters.
                        if (baseResponse.getCode() == 401 || baseResponse.getCode() == 402 ||
                                baseResponse.getCode() == 2000 || baseResponse.getCode() == 2003) {
                            StringBuilder message = new StringBuilder();
                            message.append("time:" + System.currentTimeMillis() + "\n");
                            message.append("path:" + request.url() + "\n");
                            message.append("method:" + request.method() + "\n");
                            if (baseResponse.getMsg() != null) {
                                message.append("msg:" + baseResponse.getMsg() + "\n");
                            }
                            message.append("code:" + baseResponse.getCode() + "\n");
                            message.append("params=======================>\n");
                            // For GET, DELETE and PUT the parameters come from the query string.
                            // For POST and PATCH only form fields are listed, and multipart bodies
                            // are just marked.
                            if (request.method().equalsIgnoreCase("GET") ||
                                    request.method().equalsIgnoreCase("DELETE") ||
                                    request.method().equalsIgnoreCase("PUT")) {
                                for (String key : request.url().queryParameterNames()) {
                                    message.append(key + "=" + request.url().queryParameter(key) +
                                            "\n");
                                }
                            } else if (request.method().equalsIgnoreCase("POST") || request.method().equalsIgnoreCase("PATCH")) {
                                if (request != null && request.body() != null) {
                                    if (request.body() instanceof FormBody) {
                                        FormBody formBody = (FormBody) request.body();
                                        for (int i = 0; i < formBody.size(); i++) {
                                            String value = formBody.encodedValue(i);
                                            message.append(formBody.encodedName(i) + "=" + value + "\n");
                                        }
                                    }

                                    if (request.body() instanceof MultipartBody) {
                                        message.append("multipartBody====>\n");
                                    }
                                }
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        throw new Exception("服务器发出退出指令=========>" + "错误码" + message.toString());
                                    } catch (Exception e) {
                                    }
                                }
                            }).start();
                        }
                    }
                    // baseResponse 为空时这里抛出异常，按服务器响应异常处理
                    if (baseResponse.getCode() == 2000 || baseResponse.getCode() == 2003) {
                        // For codes 2000 and 2003 the openid comes from the query string and the
                        // group id from the path segment after "chatGroups", with any query suffix
                        // removed. For "/x/chatGroups/42?openid=u" this gives openid "u" and group
                        // "42".
                        String url = request.url().toString();
                        String openid = request.url().queryParameter("openid");
                        String groupId = null;
                        if (url.contains("/chatGroups")) {
                            String[] split = url.split("/");
                            if (split != null) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].equals("chatGroups") && i + 1 < split.length) {
                                        groupId = split[i + 1];
                                        if (groupId.contains("?")) {
                                            groupId = groupId.substring(0,
                                                    groupId.indexOf("?"));
                                        }
                                    }
                                }
                            }
                        }
                        // The two fields are spliced in before the last closing brace.
                        // {"code":2000} becomes {"code":2000,"currOpenid":"u","currGroupId":"42"}.
                        // A missing value is written as the string "null".
                        int index = responseStr.lastIndexOf("}");
                        String newStr = responseStr.substring(0, index);
                        responseStr = newStr + ",\"currOpenid\":\"" + openid +
                                "\",\"currGroupId\":\"" + groupId + "\"}";
                    }
                } catch (Exception e) {
                    // Any failure, such as malformed JSON or the empty-body exception above,
                    // replaces the body with a code-500 JSON error while keeping the original
                    // status and headers.
                    e.printStackTrace();
                    LogUtil.d("retrofit", "服务器响应异常：" + responseStr + e.getMessage());
                    ResponseBody body = ResponseBody.create(mediaType,
                            "{\"msg\":\"服务器响应异常\",\"code\":500}");
                    return response.newBuilder().body(body).build();
                }
                // Wraps the possibly modified string in a new body of the same media type, because
                // the original body was consumed by string().
                if (response.body() != null && response.body().contentType() != null) {
                    ResponseBody body = ResponseBody.create(mediaType, responseStr);
                    return response.newBuilder().body(body).build();
                } else {
                    return response;
                }
            }
            return response;
        }
    }

}
