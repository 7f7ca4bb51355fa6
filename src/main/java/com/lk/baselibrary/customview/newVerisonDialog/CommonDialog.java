/*
 * Builds a modal dialog from one inflated layout that works in one of three modes: text input,
 * plain alert, or loading spinner. The constructor inflates the layout, binds the child views,
 * wires the two button listeners, shows or hides view groups for the chosen mode and sets the
 * window width. Chained setters then fill in texts and options, and most of them act only when the
 * current mode fits. show() and dismiss() first check that the host context is still alive. The
 * static helpers decide that by context kind, including a lookup in the running-service list for a
 * Service.
 */
package com.lk.baselibrary.customview.newVerisonDialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;
import com.github.florent37.viewanimator.ViewAnimator;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.dialog.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommonDialog extends AppCompatDialog {
    public static final int TYPE_INPUT = 1;
    public static final int TYPE_ALERT = 2;
    public static final int TYPE_LOADING = 3;
    View mBaseView;
    /**
     * Held weakly so the dialog does not keep its host alive; get() can return null once the host
     * is collected, and isContextExisted then reports it as gone.
     */
    private WeakReference<Context> context;
    private TextView titleView;
    private LinearLayout postiveBtn;
    private TextView postiveTv;
    private LinearLayout cancelBtn;
    private TextView cancelTv;
    private String postiveStr = "确定";
    private String cancelStr = "取消";
    private String title = "";
    private String hint = "";
    private String content = "";
    //提示
    private TextView msgTintTv;
    private String msgTint = "";
    private boolean showCancel = true;
    private LinearLayout llEdit;
    private EditText etContent;
    private TextView tvHintCount;
    /**
     * The mode decides which groups setType shows, which setters take effect, and whether the
     * positive click reads the edit text.
     */
    private int dialogType = TYPE_ALERT;
    private ImageView ivLoading;
    private LinearLayout llBtnRoot;
    private LinearLayout llLoadingRoot;
    private TextView tvLoadingHint;
    private View viewSpan;
    /**
     * False by default, so the back key is consumed and cannot close the dialog until
     * setKeyBackEnable(true) is called.
     */
    private boolean mBackEnable = false;
    private boolean mPositiveDismiss = true;
    /**
     * Ten-second countdown whose only action is to dismiss the dialog if it is still showing;
     * dismiss() cancels it.
     */
    private CountDownTimer downTimer = new CountDownTimer(10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (isShowing()) {
                dismiss();
            }
        }
    };


    public String getMsgTint() {
        return msgTint;
    }

    public CommonDialog setMsgTint(String msgTint) {
        this.msgTint = msgTint;
        if (msgTintTv != null) {
            msgTintTv.setText(msgTint);
            if (msgTintTv.getVisibility() != View.VISIBLE) {
                msgTintTv.setVisibility(View.VISIBLE);
            }
        }
        // When no title was set, this calls setTitle("") so the title view shows its fallback text
        // beside the message.
        if (title == null || title.equals("")) {
            setTitle("");
        }
        return this;
    }

    public CommonDialog setMsgTint(SpannableStringBuilder msgTint) {
        try {
            if (msgTintTv != null) {
                if(msgTintTv.getVisibility()!= View.VISIBLE){
                    msgTintTv.setVisibility(View.VISIBLE);
                }
                msgTintTv.setText(msgTint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Despite its name, this overload only replaces the message text; it does not change
     * mPositiveDismiss.
     */
    public CommonDialog setPositiveDismiss(SpannableStringBuilder msgTint) {
        if (msgTintTv != null) {
            msgTintTv.setText(msgTint);
        }

        return this;
    }

    public CommonDialog setPositiveClick(OnDialogPostiveClick click) {
        this.postiveClick = click;
        return this;
    }

    public CommonDialog setCancelClick(OnDialogCancelClick click) {
        this.cancelClick = click;
        return this;
    }

    public CommonDialog setKeyBackEnable(boolean enable) {
        mBackEnable = enable;
        // Installs the same listener the constructor already set; the listener reads mBackEnable
        // on each key event, so updating the flag is what changes the behaviour.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog is not cancelled; any other
                // key, or back when enabled, falls through to default handling.
                if (!mBackEnable && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return this;
    }

    public CommonDialog setPositiveDismiss(boolean positiveDismiss) {
        mPositiveDismiss = positiveDismiss;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public CommonDialog setCountHintAble(boolean enable) {
        // Only input mode shows the counter; in other modes this call does nothing.
        if (dialogType == TYPE_INPUT) {
            if (tvHintCount == null) {
                return this;
            }
            if (enable) {
                tvHintCount.setVisibility(View.VISIBLE);
            } else {
                tvHintCount.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public CommonDialog setEtMaxLength(int maxlength) {
        if (dialogType == TYPE_INPUT) {
            if (etContent == null) {
                return this;
            }
            // setMaxEms limits the field's width in ems, while the LengthFilter caps the character
            // count; setFilters replaces any filters already on the field.
            etContent.setMaxEms(maxlength);
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
        }
        return this;
    }

    public CommonDialog setInputTextType(boolean isLetter) {
        if (dialogType == TYPE_INPUT) {
            if (etContent == null) {
                return this;
            }
            if (isLetter) {
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
                // The digits listener accepts only ASCII digits and letters, so spaces,
                // punctuation and other scripts are rejected as typed.
                etContent.setKeyListener(DigitsKeyListener.getInstance("0123456789" +
                        "abcdefghijklmnopqrstuvwxyz" +
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            } else {
                etContent.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }

        return this;
    }

    static class InputLengthFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return null;
        }
    }

    private void setType(int type) {
        this.dialogType = type;
        // Each case sets only the groups it names; llLoadingRoot is made visible for loading mode
        // and is left untouched by the other modes.
        switch (type) {
            case TYPE_INPUT:
                llBtnRoot.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.VISIBLE);
                msgTintTv.setVisibility(View.GONE);
                titleView.setVisibility(View.VISIBLE);
                break;
            case TYPE_ALERT:
                llBtnRoot.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.GONE);
                msgTintTv.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                break;
            case TYPE_LOADING:
                llLoadingRoot.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.GONE);
                msgTintTv.setVisibility(View.GONE);
                llBtnRoot.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
                break;
        }

    }

    public EditText getEtContent() {
        return etContent;
    }

    public TextView getTvHintCount() {
        return tvHintCount;
    }

    public CommonDialog setDialogType(int type) {
        // Stores the mode only and does not call setType, so visibility stays as the constructor
        // set it; later setters, the positive click and show() do use the new value.
        this.dialogType = type;
        return this;
    }


    public CommonDialog setEtText(String content) {
        this.content = content;
        if (etContent != null) {
            etContent.setText(content);
        }
        return this;
    }

    public CommonDialog setEtHint(String hint) {
        this.hint = hint;
        if (etContent != null) {
            etContent.setHint(hint);
        }
        return this;
    }

    /**
     * The order is fixed: setContentView must come before initView because three lookups search
     * the dialog window, and initView must come before initEvent and setType because both use the
     * bound views.
     */
    public CommonDialog(Context context, int dialogType) {
        super(context);
        this.context = new WeakReference<>(context);
        this.dialogType = dialogType;
        // Touching outside does not close the dialog; only the buttons, dismiss() or the timer do.
        setCanceledOnTouchOutside(false);
        mBaseView = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mBaseView);
        initView();
        initEvent();
        setType(dialogType);
        // For example, a phone width of 1080 px gives a dialog width of 864 px.
        setPositionAndWidth();

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (!mBackEnable && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    public void setEtContent(EditText etContent) {
        this.etContent = etContent;
    }

    private OnDialogPostiveClick postiveClick;
    private OnDialogCancelClick cancelClick;

    private void initEvent() {
        postiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the edit text only in input mode and an empty string
                // otherwise; with a callback set, the dialog closes only if mPositiveDismiss is
                // true, and without one it closes at once.
                if (postiveClick != null) {
                    String content = "";
                    if (dialogType == TYPE_INPUT) {
                        content = etContent.getText().toString();
                    }
                    postiveClick.postiveClick(content, CommonDialog.this, dialogType);
                    if (mPositiveDismiss) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes the dialog whether or not a callback is set, and any
                // callback runs first.
                if (cancelClick != null) {
                    cancelClick.cancelClick(CommonDialog.this, dialogType);
                    dismiss();
                } else {
                    dismiss();
                }

            }
        });
    }

    private StateListDrawable getDrawable() {
        StateListDrawable bgdrawable = new StateListDrawable();
        Drawable normalShape = context.get().getResources().getDrawable(R.drawable.btn_common_one_bg_normal);
        Drawable pressShape = context.get().getResources().getDrawable(R.drawable.btn_common_one_bg_press);
        // The pressed state is added before the enabled state because StateListDrawable uses the
        // first entry that matches, so a pressed, enabled button shows the pressed shape.
        bgdrawable.addState(new int[]{android.R.attr.state_pressed}, pressShape);
        bgdrawable.addState(new int[]{android.R.attr.state_enabled}, normalShape);
        return bgdrawable;
    }

    /**
     * Background for the cancel button when the two buttons are shown side by side.
     */
    private StateListDrawable getCancelDrawable() {
        StateListDrawable bgdrawable = new StateListDrawable();
        Drawable normalShape = context.get().getResources().getDrawable(R.drawable.btn_common_left_normal);
        Drawable pressShape = context.get().getResources().getDrawable(R.drawable.btn_common_left_press);
        bgdrawable.addState(new int[]{android.R.attr.state_pressed}, pressShape);
        bgdrawable.addState(new int[]{android.R.attr.state_enabled}, normalShape);
        return bgdrawable;
    }

    /**
     * Background for the positive button when the cancel button is also visible.
     */
    private StateListDrawable getPostiveDrawable() {
        StateListDrawable bgdrawable = new StateListDrawable();
        Drawable normalShape = context.get().getResources().getDrawable(R.drawable.btn_common_normal);
        Drawable pressShape = context.get().getResources().getDrawable(R.drawable.btn_common_press);
        bgdrawable.addState(new int[]{android.R.attr.state_pressed}, pressShape);
        bgdrawable.addState(new int[]{android.R.attr.state_enabled}, normalShape);
        return bgdrawable;
    }

    private void initView() {
        titleView = mBaseView.findViewById(R.id.dialog_common_title);
        cancelBtn = mBaseView.findViewById(R.id.btn_common_dialog_cancel);
        postiveBtn = mBaseView.findViewById(R.id.btn_common_dialog_postive);
        postiveTv = mBaseView.findViewById(R.id.tv_dialog_postive);
        cancelTv = mBaseView.findViewById(R.id.tv_dialog_cancel);
        msgTintTv = mBaseView.findViewById(R.id.tv_common_dialog_tint);
        viewSpan = mBaseView.findViewById(R.id.view_spanline);
        llEdit = mBaseView.findViewById(R.id.ll_common_dialog_edit);
        etContent = mBaseView.findViewById(R.id.common_dialog_edit);
        tvHintCount = mBaseView.findViewById(R.id.tv_count_hint);
        ivLoading = mBaseView.findViewById(R.id.iv_common_loading);
        // These three lookups go through the dialog window, not mBaseView, so they only find views
        // after setContentView has run.
        llBtnRoot = (LinearLayout) findViewById(R.id.llBtnRoot);
        llLoadingRoot = (LinearLayout) findViewById(R.id.ll_common_loading);
        tvLoadingHint = (TextView) findViewById(R.id.tv_common_loading);
    }


    public String getPostiveStr() {
        return postiveStr;
    }

    public CommonDialog setPostiveStr(String postiveStr) {
        this.postiveStr = postiveStr;
        postiveTv.setText(postiveStr);
        return this;
    }

    public String getCancelStr() {
        return cancelStr;
    }

    public CommonDialog setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        // Setting a cancel label also shows the cancel button and divider, but it leaves
        // showCancel unchanged, and show() uses that flag to choose the button backgrounds.
        cancelBtn.setVisibility(View.VISIBLE);
        viewSpan.setVisibility(View.VISIBLE);
        cancelTv.setText(cancelStr);
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommonDialog setTitle(String title) {
        // The field keeps the raw value, so getTitle() can return an empty string while the view
        // shows the fallback text.
        this.title = title;
        if (title == null || title.equals("")) {
            title = "提示";
        }
        titleView.setText(title);
        return this;
    }

    public CommonDialog setLoadingHint(String loadingTitle) {
        // Only loading mode uses this text; a null or empty value falls back to the string
        // resource.
        if (dialogType == TYPE_LOADING) {
            if (loadingTitle == null || loadingTitle.equals("")) {
                if (tvLoadingHint != null) {
                    tvLoadingHint.setText(context.get().getResources().getString(R.string.loading));
                }
            } else {
                if (tvLoadingHint != null) {
                    tvLoadingHint.setText(loadingTitle);
                }
            }
        }

        return this;
    }

    public String getHint() {
        return hint;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public CommonDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        if (showCancel) {
            cancelBtn.setVisibility(View.VISIBLE);
            viewSpan.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
            viewSpan.setVisibility(View.GONE);
        }
        return this;
    }

    public void startAnim() {
        // Grows the whole content view from zero to full size over 400 ms.
        ViewAnimator.animate(mBaseView)
                .scale(0, 1)
                .duration(400)
                .start();
    }

    @Override
    public void show() {
        // If the host is finishing or gone, the dialog is never shown.
        if (!isContextExisted(context.get())) {
            return;
        }
        if (dialogType == TYPE_LOADING) {
            // Loads the animated loading image through the application context, which does not
            // depend on the dialog's host.
            Glide.with(MyApplication.getContext()).load(R.drawable.loading6).into(ivLoading);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Loading mode uses 70% of the phone width, for example 756 px on a 1080 px screen,
            // instead of the 80% set in the constructor.
            params.width = (int) (ScreenUtil.getPhoneWidth(context.get()) * 0.7);
        }
        // With cancel hidden, the lone positive button gets the single-button background; with
        // both buttons visible, each gets its paired background.
        if (!showCancel) {
            if (postiveBtn != null && postiveBtn.getVisibility() == View.VISIBLE) {
                StateListDrawable drawable = getDrawable();
                postiveBtn.setBackground(drawable);
            }
        } else {
            if (postiveBtn != null && cancelBtn != null) {
                if (postiveBtn.getVisibility() == View.VISIBLE && cancelBtn.getVisibility() == View.VISIBLE) {
                    StateListDrawable drawable = getPostiveDrawable();
                    postiveBtn.setBackground(drawable);

                    StateListDrawable cancelDrawable = getCancelDrawable();

                    cancelBtn.setBackground(cancelDrawable);
                }
            }
        }

        super.show();

    }

    protected void setPositionAndWidth() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (ScreenUtil.getPhoneWidth(context.get()) * 0.8);

    }

    @Override
    public void dismiss() {
        // Clearing happens before the context check, so the text field and counter are reset even
        // when the window is not closed.
        clear();
        if (downTimer != null) {
            downTimer.cancel();
        }
        // If the host is already finishing, the base dismiss is skipped.
        if (!isContextExisted(context.get())) {
            return;
        }
        super.dismiss();
    }

    private void clear() {
        if (etContent != null) {
            etContent.setText("");
        }
        if (tvHintCount != null) {
            tvHintCount.setText("0");
        }
    }

    public interface OnDialogPostiveClick {
        void postiveClick(String content, CommonDialog dialog, int dialogType);
    }

    public interface OnDialogCancelClick {
        void cancelClick(CommonDialog dialog, int dialogType);
    }

    //判断服务是否开启
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for as many running services as the system will report and compares each class name
        // with the one given.
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {

            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null context is treated as gone.
     */
    public static boolean isContextExisted(Context context) {
        if (context != null) {
            // An Activity counts as alive until it starts finishing, and a Service counts only
            // while its own class appears in the running-service list.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    return true;
                }
            } else if (context instanceof Service) {
                if (isServiceExisted(context, context.getClass().getName())) {
                    return true;
                }
            } else if (context instanceof Application) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
