/*
 * Manages a floating back-to-top button that is inflated once per Activity and attached lazily to
 * the Activity's content FrameLayout. show adds it at the bottom end on first use and then only
 * toggles visibility. hide sets it GONE but leaves it attached. destory detaches it, so a later
 * show adds it again.
 */
package com.dorvino.sleep.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvino.sleep.databinding.LayoutFloatBinding;
import com.lk.baselibrary.utils.CommonUtil;

/**
 * 页面右侧悬浮的"回到顶部"按钮，挂在 Activity 的内容布局上
 */
public class AsideFloatButton {

    private Activity activity;
    private LayoutFloatBinding binding;

    public AsideFloatButton(Activity activity) {
        this.activity = activity;
        binding = LayoutFloatBinding.inflate(activity.getLayoutInflater());
    }

    /**
     * 显示悬浮按钮，首次显示时添加到页面右下方
     */
    public void show() {
        // A view can have only one parent, so this check keeps repeated show calls from adding it
        // twice.
        if (binding.getRoot().getParent() == null) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
            // Margins are converted from dp by CommonUtil: 16 dp from the end edge and 100 dp from
            // the bottom.
            params.rightMargin = CommonUtil.dp2Px(activity, 16);
            params.bottomMargin = CommonUtil.dp2Px(activity, 100);
            content.addView(binding.getRoot(), params);
        }
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void hide() {
        binding.getRoot().setVisibility(View.GONE);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the image inside the layout, not on the root.
        binding.ivBackTop.setOnClickListener(listener);
    }

    /**
     * 从页面移除悬浮按钮
     */
    public void destory() {
        // Safe to call before show or more than once, since a view with no parent is left alone.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
    }
}
