/*
 * Shows a web page in a WebView under a title taken from the launch intent. start packs the title,
 * url and type as extras, and initView reads them back. initData then configures the WebView and
 * picks the page: types 2 and 1 load bundled asset pages, and any other type loads the given url.
 */
package com.dorvino.sleep.ui.me;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.dorvino.sleep.databinding.ActivityAgreementDescriptionBinding;
import com.dorvino.sleep.ui.share.ShareViewModel;
import com.lk.baselibrary.base.BaseVMActivity;

public class WebViewActivity extends BaseVMActivity<ActivityAgreementDescriptionBinding, ShareViewModel> {

    private String title;
    private String url = "";
    private static final String WEBTITLE = "WEBTITLE";
    private static final String WEBURL = "WEBURL";
    private static final String WEBTYPE = "WEBTYPE";


    /**
     * Type codes passed to start; only 1 and 2 have their own case in initData, so TYPE_DIY_TITLE
     * and a missing type both load url.
     */
    public static final int TYPE_PRIVACY = 2;  //隐私政策
    public static final int TYPE_USER_SERVICE_INFORMATION = 1;//服务协议和隐私说明
    public static final int TYPE_DIY_TITLE = 9;//自定标题


    @Override
    public void initView() {
        title = getIntent().getStringExtra(WEBTITLE);
        url = getIntent().getStringExtra(WEBURL);
        // A missing extra yields 0, which falls through to loading url.
        type = getIntent().getIntExtra(WEBTYPE, 0);
        titlebarView.setTitle(title);
    }

    @Override
    public void initData() {
        @SuppressLint("SetJavaScriptEnabled") WebSettings web_settings = binding.webView.getSettings();
        //支持JavaScript
        web_settings.setJavaScriptEnabled(true);
        //支持DOM storage api
        web_settings.setDomStorageEnabled(true);
        //设置缩放
        web_settings.setLoadWithOverviewMode(true);
        //设置宽度平铺窗口
        web_settings.setUseWideViewPort(true);
        //允许JS自动打开窗口
        web_settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //安卓5.0以上加载http和https混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check; this mode lets
            // an https page load http subresources.
            web_settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        }


        titlebarView.setTitle(title);


        // For types 1 and 2 the url extra is ignored.
        switch (type) {
            case TYPE_PRIVACY: //隐私政策
                binding.webView.loadUrl("file:///android_asset/yszc.html");
                break;
            case TYPE_USER_SERVICE_INFORMATION: //服务协议和隐私说明
                binding.webView.loadUrl("file:///android_asset/yhxy.html");
                break;
            default:
                binding.webView.loadUrl(url);
                break;

        }


    }


    /**
     * 自定义布局webview
     *
     * @param context 上下文元素
     * @param title   标题
     */
    public static void start(Activity context, String title, String url, int type) {
        // The extra keys are private to this class, so callers hand over their values through this
        // method.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WEBTITLE, title);
        intent.putExtra(WEBURL, url);
        intent.putExtra(WEBTYPE, type);

        ActivityCompat.startActivity(context, intent, null);
    }


}
