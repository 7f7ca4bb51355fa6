/*
 * Shows a HintDialog inside an otherwise empty activity so a prompt can be raised from any
 * Context. openWindowActivity packs the texts and a status code into Intent extras, stores the two
 * click listeners in static fields shared by every instance, and starts the activity. onCreate
 * reads the extras back, styles the message only for statusOffLine, routes the dialog's buttons to
 * the static listeners and shows the dialog. Closing the dialog finishes the activity, and
 * destroying the activity dismisses the dialog, so the two go away together.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.newVerisonDialog.HintDialog;
import com.lk.baselibrary.managers.AppManager;

/**
 * Describe: 通用弹窗
 */
public class WindowDialogActivity extends AppCompatActivity{
    /**
     * Values for the hintStatus extra. onCreate treats only statusOffLine differently; every other
     * code, listed or not, shows msgTint as plain text.
     */
    public static final int statusUnReceiveVideo = 3005;//未接通
    public static final int statusExcessFlow = 3004;//流量超额
    public static final int statusSetFlow = 3003;//设置流量包月额度
    public static final int statusRestoreFlow = 3002;//流量超支
    public static final int statusHealthAlarm = 3001;//健康异常
    public static final int statusNoPermission = 3000;//非白名单用户
    public static final int statusNoFllow = 5005;//关注
    public static final int statusOffLine = 5001;//不在线
    public static final int statusNoUnBindAlready = 2000;//未绑定
    /**
     * Static, so they are shared by all instances. Each openWindowActivity call overwrites both,
     * and the listener stored at the moment a button is pressed is the one invoked. Either may be
     * null, and then the button only dismisses.
     */
    private static OnPositiveClickListener onPositiveClickListener;
    private static OnCanelClickListener onCanelClickListener;

    private String postiveStr;
    private String cancelStr;
    private String hint;
    private String title;
    private String msgTint;
    private boolean needCancelBtn = true;
    private HintDialog hintDialog;
    private int hintStatus;

    /**
     * These defaults are placeholders only. onCreate overwrites every one of them from the Intent,
     * where a missing string extra yields null and a missing hintStatus yields 0.
     */
    public WindowDialogActivity(){
        postiveStr = "确定";
        cancelStr = "取消";
        title = "";
        hint = "";
        msgTint = "";
        hintStatus = 5001;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_window_dialog);
        postiveStr = getIntent().getStringExtra("postiveStr");
        cancelStr = getIntent().getStringExtra("cancelStr");
        hint = getIntent().getStringExtra("hint");
        hintStatus = getIntent().getIntExtra("hintStatus",0);
        title = getIntent().getStringExtra("title");
        msgTint = getIntent().getStringExtra("msgTint");
        // Defaults to false here, unlike the field's initial true, so a launch without this extra
        // shows no cancel button.
        needCancelBtn = getIntent().getBooleanExtra("needCancelBtn",false);
        if (hintDialog == null){
            hintDialog = new HintDialog(this);
        }
        SpannableStringBuilder ssb;
        ssb = new SpannableStringBuilder(msgTint);
        switch (hintStatus){
            case statusOffLine://不在线
                try{
                    // Shrinks and greys everything from the first newline to the end. For msgTint
                    // "Offline\nRetry" the newline sits at index 7, so indices 7 to 13 get the
                    // 10dp size and the c_999999 color taken from AppManager.getLastActivity()'s
                    // resources, while "Offline" keeps the default style.
                    ForegroundColorSpan span = new ForegroundColorSpan(AppManager.getLastActivity().getResources().getColor(R.color.c_999999));
                    ssb.setSpan(new AbsoluteSizeSpan(10,true),msgTint.indexOf("\n"),msgTint.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(span, msgTint.indexOf("\n"), msgTint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }catch (Exception e){
                    ssb = new SpannableStringBuilder(msgTint);
                }
                break;
            case statusNoUnBindAlready://未绑定
                ssb = new SpannableStringBuilder(msgTint);
                break;
            case statusNoFllow://去关注
                ssb = new SpannableStringBuilder(msgTint);
                break;
            case statusNoPermission://白名单
                ssb = new SpannableStringBuilder(msgTint);
                break;
            case statusHealthAlarm://健康异常
                ssb = new SpannableStringBuilder(msgTint);
                break;
            case statusRestoreFlow://流量超支
                ssb = new SpannableStringBuilder(msgTint);
                break;
            case statusSetFlow://流量包月额度
                ssb = new SpannableStringBuilder(msgTint);
                break;
            case statusExcessFlow://超出流量
                ssb = new SpannableStringBuilder(msgTint);
                break;
            case statusUnReceiveVideo://未接通
                ssb = new SpannableStringBuilder(msgTint);
                break;
        }
        hintDialog.setCancelStr(cancelStr);
        hintDialog.setPostiveStr(postiveStr);
        hintDialog.setTitle(title);
        hintDialog.setMsgTint(ssb);
        // The listener runs before the dialog is dismissed, so it still receives an open dialog.
        // The dismissal then triggers the dismiss listener below and finishes the activity.
        hintDialog.setPostiveClick((source, dialog)->{
            if (onPositiveClickListener != null){
                onPositiveClickListener.onPostiveClick(this, dialog);
            }
            dialog.dismiss();
        });
        // Runs when the dialog is cancelled rather than confirmed. The cancel listener gets this
        // activity, and the dismissal that follows finishes it.
        hintDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog){
                if (onCanelClickListener !=null){
                    onCanelClickListener.onCancelClick(WindowDialogActivity.this);
                }
                dialog.dismiss();
            }
        });
        // Runs before the dismiss listener below is attached, so this call cannot reach finish().
        if (!hintDialog.isShowing()){
            hintDialog.dismiss();
        }
        // Every path that closes the dialog ends here, which ties the activity's lifetime to the
        // dialog's.
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog){
                dialog.dismiss();
                WindowDialogActivity.this.finish();
            }
        });
        hintDialog.setShowCancel(needCancelBtn);
        if (!hintDialog.isShowing()){
            hintDialog.show();
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Dismissing before the reference is dropped keeps the dialog window from outliving the
        // activity that owns it.
        if (hintDialog != null){
            hintDialog.dismiss();
            hintDialog = null;
        }
        finish();
    }

    @FunctionalInterface
    public interface OnPositiveClickListener{
        void onPostiveClick(Activity activity, Dialog dialog);
    }

    @FunctionalInterface
    public interface OnCanelClickListener{
        void onCancelClick(Activity activity);
    }

    /**
     * The first argument becomes the hintStatus extra whatever its value; inside this method its
     * name only hides the constant of the same name. The hint argument is stored under the "title"
     * extra, so it is shown as the dialog title.
     */
    public static void openWindowActivity(
            int statusHealthAlarm,
            Context context,
            String postive,
            String cancelStr,
            String hint,
            String msgTint,
            boolean needCancelBtn,
            OnPositiveClickListener onPositiveClickListener,
            OnCanelClickListener onCanelClickListener
    ){
        Intent intent = new Intent(context, WindowDialogActivity.class);

        intent.putExtra("hintStatus", statusHealthAlarm);
        intent.putExtra("postiveStr", postive);
        intent.putExtra("cancelStr", cancelStr);
        intent.putExtra("title", hint);
        intent.putExtra("msgTint", msgTint);
        intent.putExtra("needCancelBtn", needCancelBtn);
        // Needed because context may be an Application or Service rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WindowDialogActivity. onPositiveClickListener = onPositiveClickListener;
        WindowDialogActivity.onCanelClickListener = onCanelClickListener;
        context.startActivity(intent);
    }
}
