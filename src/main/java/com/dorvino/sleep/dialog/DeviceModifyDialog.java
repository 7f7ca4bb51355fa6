/*
 * Centered, full-width, title-less dialog with a device-name edit box and two buttons. Every
 * constructor funnels into initView, which inflates the layout, makes the window background
 * transparent, sizes the window and routes both buttons to onClick. Fluent setters change the
 * title, the text and the button labels. A button closes the dialog itself only when no listener
 * is set for it; otherwise the listener decides. getDeviceName reads the trimmed edit text on
 * demand.
 */
package com.dorvino.sleep.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvino.sleep.databinding.DialogDeviceModifyBinding;

public class DeviceModifyDialog extends Dialog implements View.OnClickListener {
    private DialogDeviceModifyBinding mBinding;
    private OnClickListener mPositiveClickListener;
    private OnClickListener mNegativeClickListener;
    /**
     * Only stored through its setter. Nothing in this class calls it.
     */
    private OnDeviceNameResultListener onDeviceNameResultListener;

    public void setOnDeviceNameResultListener(OnDeviceNameResultListener onDeviceNameResultListener) {
        this.onDeviceNameResultListener = onDeviceNameResultListener;
    }

    /**
     * Each of the three constructors calls initView after super, so the binding exists before any
     * setter is used.
     */
    public DeviceModifyDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DeviceModifyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected DeviceModifyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        // Has to come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mBinding = DialogDeviceModifyBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        // A transparent window background lets the rounded shape of the layout show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fills the width and wraps the content height. The changed attributes take effect only
        // once setAttributes writes them back.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // Both buttons share this dialog as their listener, and onClick tells them apart by
        // identity.
        mBinding.btnPositive.setOnClickListener(this);
        mBinding.btnNegative.setOnClickListener(this);
    }

    /**
     * 设置标题
     */
    public DeviceModifyDialog setTitle(String title) {
        mBinding.tvTitle.setText(title);
        return this;
    }
    /**
     * 设置编辑框默认文字
     */
    public DeviceModifyDialog setEdtText(String title) {
        // Only fills the edit box. The value is read back through getDeviceName, not kept in a
        // field.
        mBinding.etDeviceName.setText(title);
        return this;
    }

    /**
     * 设置标题颜色
     */
    public DeviceModifyDialog setTitleColor(@ColorInt int color) {
        mBinding.tvTitle.setTextColor(color);
        return this;
    }

    /**
     * 设置确定按钮文字
     */
    public DeviceModifyDialog setPositiveText(String text) {
        mBinding.btnPositive.setText(text);
        return this;
    }

    /**
     * 设置取消按钮文字
     */
    public DeviceModifyDialog setNegativeText(String text) {
        mBinding.btnNegative.setText(text);
        return this;
    }

    /**
     * 设置确定按钮回调，如果在回调中执行了dismiss操作，则点击按钮后dialog会自动dismiss，否则，dialog不会关闭
     */
    public DeviceModifyDialog setPositiveListener(OnClickListener listener) {
        mPositiveClickListener = listener;
        return this;
    }

    /**
     * 设置取消按钮回调，如果在回调中执行了dismiss操作，则点击按钮后dialog会自动dismiss，否则，dialog不会关闭
     */
    public DeviceModifyDialog setNegativeListener(OnClickListener listener) {
        mNegativeClickListener = listener;
        return this;
    }
    public String getDeviceName(){
        // Trims leading and trailing spaces, so a blank entry comes back as an empty string.
        return mBinding.etDeviceName.getText().toString().trim();
    }
    @Override
    public void onClick(View v) {
        // With a listener set, the dialog stays open unless the listener calls dismiss. With none,
        // the click simply closes it.
        if (v == mBinding.btnPositive) {
            if (mPositiveClickListener != null) {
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

    public interface OnDeviceNameResultListener {
        void onDeviceNameResult(String deviceName);
    }

    /**
     * Inside this class, the bare name OnClickListener means this interface and not the
     * DialogInterface one inherited through Dialog.
     */
    public interface OnClickListener {
        void onClick(DeviceModifyDialog dialog);
    }
}
