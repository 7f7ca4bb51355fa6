/*
 * Static helpers that configure a CommonDialog through its chained setters and usually show it at
 * once. Message and tint helpers pass 2 to the constructor, progress helpers pass 3 and the input
 * helper passes 1. Overloads differ in whether a null okMsg falls back to 确定, whether the back key
 * and outside touches can close the dialog, and whether the dialog is returned. A caller who needs
 * to dismiss the dialog or show it later must use a returning variant.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableStringBuilder;

import com.lk.baselibrary.customview.newVerisonDialog.CommonDialog;

/**
 * 对话框工具类
 */
public class DialogUtils {
    /**
     * Resolves title and content from string resource ids. setCancelable(true) always lets the
     * back key close the dialog, while cancelAble only decides whether a touch outside does.
     */
    public static void showNormalDialog(Context context, int title, int content, CommonDialog.OnDialogPostiveClick positiveCallback, CommonDialog.OnDialogCancelClick negativeCallback, String okMsg, boolean cancelAble) {
        CommonDialog dialog = new CommonDialog(context, 2)
                .setTitle(context.getString(title))
                .setMsgTint(context.getString(content))
                .setPostiveStr(okMsg == null ? "确定" : okMsg)
                .setCancelStr("取消")
                .setPositiveClick(positiveCallback)
                .setCancelClick(negativeCallback);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.show();
    }

    /**
     * 弹出正常对话框
     *
     * @param showTintCont 显示的内容
     */
    public static void showNormalDialog(Context context, String title, String showTintCont, CommonDialog.OnDialogPostiveClick positiveCallback, CommonDialog.OnDialogCancelClick negativeCallback, String okMsg, boolean cancelAble) {

        // Works like the resource-id overload but takes ready strings; a null okMsg still shows 确定
        // and the cancel label is fixed at 取消.
        CommonDialog dialog = new CommonDialog(context, 2)
                .setTitle(title)
                .setMsgTint(showTintCont)
                .setPostiveStr(okMsg == null ? "确定" : okMsg)
                .setCancelStr("取消")
                .setPositiveClick(positiveCallback)
                .setCancelClick(negativeCallback);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(cancelAble);
        dialog.show();
    }

    public static void showNormalDialog(Context context, String title, String showTintCont, CommonDialog.OnDialogPostiveClick positiveCallback, CommonDialog.OnDialogCancelClick cancelClick) {
        // Uses fixed 确定 and 取消 labels, passes false to setKeyBackEnable and turns off closing by
        // outside touch.
        CommonDialog dialog = new CommonDialog(context, 2)
                .setTitle(title)
                .setMsgTint(showTintCont)
                .setPostiveStr("确定")
                .setCancelStr("取消")
                .setPositiveClick(positiveCallback)
                .setCancelClick(cancelClick)
                .setKeyBackEnable(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Unlike okMsg, cancelMsg has no default, so a null value reaches setCancelStr as is. The
     * shown dialog is returned so the caller can dismiss it later.
     */
    public static CommonDialog showNormalDialog(Context context, String title, String showTintCont, String okMsg, String cancelMsg, CommonDialog.OnDialogPostiveClick positiveCallback, CommonDialog.OnDialogCancelClick negativeCallback) {
        CommonDialog commonDialog = new CommonDialog(context, 2)
                .setTitle(title)
                .setMsgTint(showTintCont)
                .setPostiveStr(okMsg == null ? "确定" : okMsg)
                .setCancelStr(cancelMsg)
                .setPositiveClick(positiveCallback)
                .setCancelClick(negativeCallback);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
        return commonDialog;
    }

    public static CommonDialog showNormalDialog(Context context, String title, String showTintCont, String okMsg, String cancelMsg, CommonDialog.OnDialogPostiveClick positiveCallback, CommonDialog.OnDialogCancelClick negativeCallback, boolean showRightAway) {
        CommonDialog commonDialog = new CommonDialog(context, 2)
                .setTitle(title)
                .setMsgTint(showTintCont)
                .setPostiveStr(okMsg == null ? "确定" : okMsg)
                .setCancelStr(cancelMsg)
                .setPositiveClick(positiveCallback)
                .setCancelClick(negativeCallback);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        // With showRightAway false the dialog is built but not shown, so the caller can change it
        // before calling show() on the returned object.
        if (showRightAway) {
            commonDialog.show();
        }
        return commonDialog;
    }

    /**
     * 等待框
     *
     * @param message 提示内容
     */
    public static CommonDialog showProgressLoading(Context context, String message, boolean showRightAway) {
        // Neither the back key nor an outside touch closes a loading dialog, so the caller must
        // keep the returned object and dismiss it when the work ends.
        CommonDialog commonDialog = new CommonDialog(context, 3).setLoadingHint(message);
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setKeyBackEnable(false);
        if (showRightAway) {
            commonDialog.show();
        }
        return commonDialog;
    }

    public static CommonDialog showProgressLoading(Context context, int message, boolean showRightAway) {
        // Looks up the hint from a resource id and otherwise matches the String overload; an
        // unknown id makes getString throw Resources.NotFoundException.
        CommonDialog commonDialog = new CommonDialog(context, 3).setLoadingHint(context.getResources().getString(message));

        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setKeyBackEnable(false);
        if (showRightAway) {
            commonDialog.show();
        }
        return commonDialog;
    }

    /**
     * 弹出提示框
     */
    public static void showTintDialog(Context context, int title, int content) {
        // setShowCancel(false) with no callbacks gives a single 确定 button whose click runs no
        // caller code.
        new CommonDialog(context, 2)
                .setTitle(context.getResources().getString(title))
                .setShowCancel(false)
                .setMsgTint(context.getResources().getString(content))
                .setPostiveStr("确定").show();
    }

    public static void showTint2Dialog(Context context, int title, String content) {
        new CommonDialog(context, 2)
                .setTitle(context.getResources().getString(title))
                .setShowCancel(false)
                .setMsgTint(content)
                .setPostiveStr("确定").show();
    }

    public static CommonDialog showTint2Dialog(Context context, String title, String content) {
        CommonDialog commonDialog = new CommonDialog(context, 2)
                .setTitle(title)
                .setShowCancel(false)
                .setMsgTint(content)
                .setPostiveStr("确定");
        commonDialog.show();
        return commonDialog;
    }

    public static CommonDialog showTint3Dialog(Context context, String title, String content) {
        // Differs from showTint2Dialog(Context, String, String) only by setting a 取消 label and a
        // null cancel click, while setShowCancel(false) is still passed.
        CommonDialog commonDialog = new CommonDialog(context, 2)
                .setTitle(title)
                .setShowCancel(false)
                .setMsgTint(content)
                .setCancelClick(null)
                .setCancelStr("取消")
                .setPostiveStr("确定");
        commonDialog.show();
        return commonDialog;
    }

    /**
     * The callback is the only caller hook here, and false is passed to setKeyBackEnable.
     */
    public static void showTint2Dialog(Context context, String title, String content, CommonDialog.OnDialogPostiveClick callback) {
        new CommonDialog(context, 2)
                .setTitle(title)
                .setShowCancel(false)
                .setMsgTint(content)
                .setPostiveStr("确定")
                .setKeyBackEnable(false)
                .setPositiveClick(callback).show();
    }

    public static CommonDialog showTintSpanDialog(Context context, String title, SpannableStringBuilder content, CommonDialog.OnDialogPostiveClick callback, CommonDialog.OnDialogCancelClick cancelClick) {
        // A SpannableStringBuilder keeps any spans in the message, such as colors or clickable
        // parts. cancelClick is registered even though setShowCancel(false) is passed.
        CommonDialog dialog = new CommonDialog(context, 2)
                .setTitle(title)
                .setShowCancel(false)
                .setMsgTint(content)
                .setPostiveStr("确定")
                .setKeyBackEnable(false)
                .setPositiveClick(callback)
                .setCancelClick(cancelClick);
        dialog.show();
        return dialog;
    }

    /**
     * 弹出提示信息设置
     */
    public static void showTextDialog(Context context, String desText) {
        // No title is set, so only the message and a 确定 button are configured.
        new CommonDialog(context, 2)
                .setShowCancel(false)
                .setMsgTint(desText)
                .setPostiveStr("确定").show();
    }
    //设置系统权限
    public static void permissionDialog(final Context context, String title, String desText) {
        new CommonDialog(context, 2)
                .setShowCancel(false)
                .setTitle(title)
                .setMsgTint(desText)
                .setPostiveStr("确定")
                .setPositiveClick(new CommonDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String inputCont, CommonDialog dialog, int dialogType) {
                        // Opens this app's page in system settings. With a package name of
                        // com.example.app the data URI becomes package:com.example.app, which
                        // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick the app.
                        Intent mIntent = new Intent();
                        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        mIntent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(mIntent);
                    }
                })
                .show();
    }

    /**
     * 弹出普通带输入框对话
     *
     * @param title             标题
     * @param inputText         输入的内容
     * @param hint              hint内容
     * @param maxLength         最大输入长度
     * @param inputType         输入限制类型
     * @param showRightAway     是否当即显示
     */
    public static CommonDialog showInputDialog(Context context, String title, String inputText, String hint, int maxLength, boolean inputType, boolean isShowLength, String okMsg, String cancelMsg, CommonDialog.OnDialogPostiveClick positiveCallback, CommonDialog.OnDialogCancelClick negativeCallback, boolean showRightAway) {
        // inputText prefills the field and hint is set for it, and maxLength and inputType are
        // applied before the count hint flag. A null okMsg falls back to 确定 while cancelMsg is
        // used as given.
        CommonDialog commonDialog = new CommonDialog(context, 1)
                .setTitle(title)
                .setEtMaxLength(maxLength)
                .setEtText(inputText)
                .setEtHint(hint)
                .setInputTextType(inputType)
                .setCountHintAble(isShowLength)
                .setPostiveStr(okMsg == null ? "确定" : okMsg)
                .setCancelStr(cancelMsg)
                .setPositiveClick(positiveCallback)
                .setCancelClick(negativeCallback);
        commonDialog.setCancelable(true);
        commonDialog.setCanceledOnTouchOutside(false);
        if (showRightAway) {
            commonDialog.show();
        }
        return commonDialog;
    }
}
