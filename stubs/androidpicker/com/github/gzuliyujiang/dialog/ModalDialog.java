// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): base of the picker dialogs: a bottom panel with a cancel / title / confirm bar over a body.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {

    protected final Activity activity;
    private final LinearLayout rootLayout;
    private final TextView titleView;
    private final FrameLayout bodyLayout;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(12);

        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.DKGRAY);

        LinearLayout headerLayout = new LinearLayout(activity);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancelView = createHeaderText("取消");
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(v -> dismiss());
        titleView = createHeaderText(null);
        titleView.setGravity(Gravity.CENTER);
        TextView okView = createHeaderText("确定");
        okView.setPadding(padding, padding, padding, padding);
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        headerLayout.addView(cancelView);
        headerLayout.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        headerLayout.addView(okView);
        rootLayout.addView(headerLayout);
        bodyLayout = new FrameLayout(activity);
        rootLayout.addView(bodyLayout, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(rootLayout);
    }

    /**
     * Puts the picker's wheels under the header bar.
     */
    protected void setBodyView(View view) {
        bodyLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Hands the picked value to the listener; called when "确定" is tapped.
     */
    protected abstract void onOk();

    private TextView createHeaderText(CharSequence text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    protected int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setBackgroundColor(int color) {
        rootLayout.setBackgroundColor(color);
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }
}
