/*
 * A centered, full-width, untitled dialog with a title, a message and two buttons, configured
 * through chained setters that each return the dialog. Each button calls its registered listener
 * and passes the dialog. A button with no listener dismisses the dialog, and a listener that is
 * set must dismiss it itself if that is wanted. All three constructors share initView.
 */
package com.dorvino.sleep.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvino.sleep.databinding.DialogTipsBinding;

public class TipsDialog extends Dialog implements View.OnClickListener {

    private DialogTipsBinding mBinding;
    /**
     * Either listener may stay null; onClick then falls back to dismiss.
     */
    private OnClickListener mPositiveClickListener;
    private OnClickListener mNegativeClickListener;

    public TipsDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected TipsDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        // Must come before setContentView, which the framework requires for window features.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mBinding = DialogTipsBinding.inflate(LayoutInflater.from(context));
        View view = mBinding.getRoot();
        setContentView(view);
        Window window = getWindow();
        // A transparent window background lets the layout's own background and shape show instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Full width with content height, centered vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        mBinding.btnPositive.setOnClickListener(this);
        mBinding.btnNegative.setOnClickListener(this);
    }

    /**
     * Sets the text of the layout's title view rather than a window title, since the window has
     * none.
     */
    public TipsDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }

    public TipsDialog setTitleColor(@ColorInt int color) {
        mBinding.tvTitle.setTextColor(color);
        return this;
    }

    public TipsDialog setContentColor(@ColorInt int color) {
        mBinding.tvContent.setTextColor(color);
        return this;
    }

    public TipsDialog setContent(String content) {
        mBinding.tvContent.setText(content);
        return this;
    }

    /**
     * Takes the literal button text.
     */
    public TipsDialog setPositiveText(String textId) {
        mBinding.btnPositive.setText(textId);
        return this;
    }

    public TipsDialog setNegativeText(String textId) {
        mBinding.btnNegative.setText(textId);
        return this;
    }

    public TipsDialog setPositiveListener(OnClickListener onClickListener) {
        this.mPositiveClickListener = onClickListener;
        return this;
    }

    public TipsDialog setNegativeListener(OnClickListener onClickListener) {
        this.mNegativeClickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference against the bound views.
        if (v == mBinding.btnPositive) {
            if (mPositiveClickListener != null) {
                // The dialog stays open unless the listener closes it.
                mPositiveClickListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (v == mBinding.btnNegative) {
            if (mNegativeClickListener != null) {
                mNegativeClickListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }

    public interface OnClickListener {
        void onClick(TipsDialog dialog);
    }
}
