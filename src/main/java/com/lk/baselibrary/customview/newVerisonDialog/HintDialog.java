/*
 * Shows a modal prompt with a title, a message or an image, and confirm/cancel buttons. The
 * constructor inflates the layout, looks up its views, wires the button listeners and sizes the
 * window, in that order. Chainable setters then change texts and visibility directly on those
 * views. show() picks the button backgrounds from the current showCancel flag and button
 * visibility. The back key and outside touches cannot close it, so only the buttons, the countdown
 * timer or a caller's dismiss() end it.
 */
package com.lk.baselibrary.customview.newVerisonDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.github.florent37.viewanimator.ViewAnimator;
import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.dialog.ScreenUtil;
import com.squareup.picasso.Picasso;

/**
 * 提示框，可弹出网络提示，可弹出消息提示
 */
public class HintDialog extends AppCompatDialog {

    private String postiveStr = "确定";
    private String cancelStr = "取消";
    private String title = "";
    private String hint = "";
    private String content = "";
    private String msgTint = "";

    private TextView msgTintTv;
    private TextView titleView;
    private TextView tv_dialog_ok;
    private TextView postiveTv;//确定
    private TextView cancelTv;//取消
    private LinearLayout cancelBtn;//取消按钮
    private LinearLayout postiveBtn;//确定按钮

    private OnDialogPostiveClick postiveClick;
    private OnDialogCancelClick cancelClick;
    private View viewSpan;
    View mBaseView;
    private Context context;
    private boolean showCancel = true;

    private View line_ok;//图片对话框专用
    private ImageView img;//图片对话框专用
    public HintDialog(Context context) {
        super(context);
        this.context = context;
        // Together with the back-key listener below, this leaves the dialog's own buttons as the
        // only user path to close it.
        setCanceledOnTouchOutside(false);
        mBaseView = LayoutInflater.from(context).inflate(R.layout.nonet_dialog_layout, null);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(mBaseView);
        // initView() must run before initEvent(), because initEvent() attaches listeners to the
        // views that initView() looks up.
        initView();
        initEvent();
        setPositionAndWidth();

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so it never cancels the dialog. Every
                // other key falls through to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public String getMsgTint() {
        return msgTint;
    }

    public HintDialog setMsgTint(String msgTint) {
        this.msgTint = msgTint;
        if(null != msgTintTv){
            msgTintTv.setText(msgTint);
        }
        return this;
    }
    /**
     * Unlike the String overload, this one does not store the text in msgTint, so getMsgTint()
     * keeps returning the last plain String that was set.
     */
    public HintDialog setMsgTint(SpannableStringBuilder msgTint) {
        if(null != msgTintTv){
            msgTintTv.setText(msgTint);
        }
        return this;
    }

    public HintDialog setPostiveClick(OnDialogPostiveClick postiveClick) {
        this.postiveClick = postiveClick;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained.
     */
    public void setCancelClick(OnDialogCancelClick cancelClick) {
        this.cancelClick = cancelClick;
    }

    /**
     * Ten-second one-shot countdown with one-second ticks that do nothing. On finish it closes the
     * dialog only if it is still showing. dismiss() cancels it.
     */
    private CountDownTimer downTimer = new CountDownTimer(10000, 1000) {
        @Override
        public void onTick(long l) {
        }
        @Override
        public void onFinish() {
            if (isShowing()) {
                dismiss();
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private void initEvent() {
        // The confirm button does not close the dialog itself. The callback receives the dialog,
        // passed with an empty string, and must dismiss it if needed.
        postiveBtn.setOnClickListener(v -> {
            if (postiveClick != null) {
                postiveClick.postiveClick("",HintDialog.this);
            }
        });

        // Cancel always dismisses, whether or not a callback is set. The callback runs first,
        // while the dialog is still showing.
        cancelBtn.setOnClickListener(v -> {
            if (cancelClick != null) {
                cancelClick.cancelClick(HintDialog.this);
                HintDialog.this.dismiss();
            } else {
                HintDialog.this.dismiss();
            }
        });

        // Closes the dialog from the single OK text shown in image mode (see setImage).
        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initView() {
        titleView = mBaseView.findViewById(R.id.dialog_title_tv);
        cancelBtn = mBaseView.findViewById(R.id.dialog_cancel);
        postiveBtn = mBaseView.findViewById(R.id.dialog_postive);
        postiveTv = mBaseView.findViewById(R.id.tv_dialog_postive);

        tv_dialog_ok = mBaseView.findViewById(R.id.tv_dialog_ok);
        cancelTv = mBaseView.findViewById(R.id.tv_dialog_cancel);


        img = mBaseView.findViewById(R.id.img);
        msgTintTv = mBaseView.findViewById(R.id.msg_tint);
        viewSpan = mBaseView.findViewById(R.id.view_spanline);
        line_ok = mBaseView.findViewById(R.id.line_ok);

    }


    public String getPostiveStr() {
        return postiveStr;
    }

    public HintDialog setPostiveStr(String postiveStr) {
        this.postiveStr = postiveStr;
        postiveTv.setText(postiveStr);
        return this;
    }


    public String getCancelStr() {
        return cancelStr;
    }

    /**
     * Also reveals the cancel button and its separator, but leaves showCancel unchanged. If
     * showCancel is false, show() still gives the confirm button the single-button background.
     */
    public HintDialog setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
        cancelBtn.setVisibility(View.VISIBLE);
        viewSpan.setVisibility(View.VISIBLE);
        cancelTv.setText(cancelStr);
        return this;
    }


    public String getTitle() {
        return title;
    }

    public HintDialog setTitle(String title) {
        this.title = title;
        titleView.setText(title);
        return this;
    }

    /**
     * Switches the dialog to image mode: it hides the message, the confirm text and its line, and
     * shows the image and the OK text. The same placeholder image appears while loading and on
     * error.
     */
    public void setImage(String uri){
        msgTintTv.setVisibility(View.GONE);
        tv_dialog_ok.setVisibility(View.VISIBLE);
        postiveTv.setVisibility(View.GONE);
        line_ok.setVisibility(View.GONE);
        img.setVisibility(View.VISIBLE);
        Picasso.with(context).load(uri).placeholder(R.mipmap.img_qr_code)
                .error(R.mipmap.img_qr_code).into(img);

    }
    public String getHint() {
        return hint;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    /**
     * Keeps the flag and the visibility of the cancel button and separator in step, because show()
     * reads the flag to choose the backgrounds.
     */
    public HintDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        cancelBtn.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        viewSpan.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        return this;

    }


    /**
     * Scales the whole content view from 0 to full size over 400 ms.
     */
    public void startAnim() {
        ViewAnimator
                .animate(mBaseView)
                .scale(0, 1)
                .duration(400)
                .start();
    }

    @Override
    public void show() {
        // Backgrounds are rebuilt on every show(). With no cancel button, the confirm button gets
        // the single-button drawable. With both buttons visible, each gets its own paired
        // drawable. Any other combination keeps the layout's backgrounds.
        if (!showCancel) {
            if (postiveBtn != null&&postiveBtn.getVisibility() == View.VISIBLE) {
                StateListDrawable drawable = getDrawable();
                postiveBtn.setBackground(drawable);
            }
        } else {
            if (postiveBtn != null && cancelBtn != null&&postiveBtn.getVisibility() == View.VISIBLE && cancelBtn.getVisibility() == View.VISIBLE) {
                StateListDrawable postiveDrawable = getPostiveDrawable();
                postiveBtn.setBackground(postiveDrawable);
                StateListDrawable cancalDrawable = getCancelDrawable();
                cancelBtn.setBackground(cancalDrawable);
            }
        }
        super.show();
    }

    protected void setPositionAndWidth() {
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // Writes 80% of the phone width into the window's attribute object, e.g. a 1080 px width
        // gives 864.
        windowParams.width = (int) (ScreenUtil.getPhoneWidth(context) * 0.8);
    }
    @Override
    public void dismiss() {
        // Cancels the auto-dismiss timer after closing, so a pending onFinish() cannot act on this
        // dialog again.
        super.dismiss();
        if (null != downTimer) {
            downTimer.cancel();
        }
    }

    //确定按钮的背景
    private StateListDrawable getDrawable() {
        StateListDrawable stateDrawable = new StateListDrawable();
        Drawable enable = context.getResources().getDrawable(R.drawable.btn_common_one_bg_normal);
        Drawable pressed = context.getResources().getDrawable(R.drawable.btn_common_one_bg_press);
        // The pressed state is added before enabled because a StateListDrawable uses the first
        // matching entry. A pressed, enabled button would otherwise always show the normal
        // drawable.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, enable);
        return stateDrawable;
    }
    //取消按钮背景
    private StateListDrawable getCancelDrawable() {
        StateListDrawable stateDrawable = new StateListDrawable();
        Drawable enable = context.getResources().getDrawable(R.drawable.btn_common_left_normal);
        Drawable pressed = context.getResources().getDrawable(R.drawable.btn_common_left_press);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, enable);
        return stateDrawable;
    }
    //确定按钮背景
    private StateListDrawable getPostiveDrawable() {
        StateListDrawable stateDrawable = new StateListDrawable();
        Drawable enable = context.getResources().getDrawable(R.drawable.btn_common_normal);
        Drawable pressed = context.getResources().getDrawable(R.drawable.btn_common_press);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateDrawable.addState(new int[]{android.R.attr.state_enabled}, enable);
        return stateDrawable;
    }



    public interface OnDialogPostiveClick {
        void postiveClick(String str,HintDialog dialog);
    }

    public interface OnDialogCancelClick {
        void cancelClick(HintDialog dialog);
    }
}
