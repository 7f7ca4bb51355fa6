/*
 * Shows the about screen: a titled page whose three rows open the user agreement or the privacy
 * policy in WebViewActivity, or show a toast that no new version is available. All taps go through
 * the shared onClick below.
 */
package com.dorvino.sleep.ui.me;

import android.view.View;

import androidx.lifecycle.ViewModel;

import com.dorvino.sleep.R;
import com.dorvino.sleep.databinding.AboutActivityBinding;
import com.lk.baselibrary.base.BaseVMActivity;
import com.luck.picture.lib.utils.ToastUtils;

public class AboutActivity extends BaseVMActivity<AboutActivityBinding, ViewModel> {
    @Override
    public void initView() {
        titlebarView.setTitle("关于眠虫");

        // The activity itself is the listener, so every tap lands in onClick, which switches on
        // the view id.
        binding.userAgreement.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
        binding.versionUpdate.setOnClickListener(this);
    }

    private void jumpToAgreement(String title, String url, int type) {
        WebViewActivity.start(this, title ,url, type);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.userAgreement:
                // The last argument is a type code passed on to WebViewActivity: 1 for this page
                // and 2 for the privacy policy.
                jumpToAgreement("用户协议", "https://policy.example/yhxy.html", 1);
                break;
            case R.id.privacyPolicy:
                jumpToAgreement("隐私协议","https://policy.example/yszc.html", 2);
                break;
            case R.id.versionUpdate:
             ToastUtils.showToast(this, "暂无新版本");

                break;
        }
    }

}
