/*
 * Activity base on RxAppCompatActivity that registers itself with AppManager on create and pops
 * itself on destroy. Setting a layout by resource id wraps it under a TitlebarView unless
 * setNotitlbar was called first. It then runs the subclass hooks daggerInit and titleInit and
 * cancels the app's shown notifications. It also adds a custom transition to startActivity and
 * offers a plain launch variant, a back button that finishes and a delayed finish.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.customview.newVerisonDialog.CommonDialog;
import com.lk.baselibrary.managers.AppManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public abstract class RxBaseActivity extends RxAppCompatActivity {


    protected Context context;
    protected Activity activity;

    protected CommonDialog loadingDialog;
    protected TitlebarView titlebarView;
    protected String Tag = "watch";
    /**
     * Must be cleared through setNotitlbar before setContentView(int) for the layout to appear
     * without a title bar.
     */
    private boolean hastitle = true;
    protected NotificationManager mNotificationMananger;
    protected final int REQUEST_CODE_APP_INSTALL = 1101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.addActivity(this);
        context = this;
        activity = this;


    }

    @Override
    protected void onStart() {
        super.onStart();


    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is set plainly first. With a title bar it is inflated again and the wrapped
        // tree replaces it.
        super.setContentView(layoutResID);
        if (hastitle) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams layoutParamsText = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titlebarView = new TitlebarView(this);
            linearLayout.addView(titlebarView, layoutParamsText);
            View inflate = inflater.inflate(layoutResID, null);
            LinearLayout.LayoutParams layoutParamsInflate = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.addView(inflate, layoutParamsInflate);
            // setContentView(View) is not overridden here, so this call does not recurse into the
            // int overload.
            setContentView(linearLayout);
        }
        // The hooks run after the content and titlebarView exist, so titleInit can use the title
        // bar; setContentView(View) alone never triggers them.
        daggerInit();
        titleInit();
        mNotificationMananger = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Each layout set this way cancels all notifications this app has shown.
        mNotificationMananger.cancelAll();

    }

    public void setNotitlbar(){
        hastitle = false;
    }

    public abstract void daggerInit();

    public abstract void titleInit();

    @Override
    protected void onDestroy() {

        super.onDestroy();
        AppManager.pop(this);
    }

    protected void titlebarSetLeftFinish() {
        // The left button finishes directly; titlebarView is null if no title bar was built.
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void finishDelay() {
        // The Handler uses the calling thread's looper; finish runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);

    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }

    /**
     * Launches without the custom transition that the overridden startActivity adds.
     */
    public void startActivityNormal(Intent intent){
        super.startActivity(intent);
    }

    public void Jump2Activity(Class ActivityClass) {
        Intent intent = new Intent(this, ActivityClass);
        // context is this after onCreate, so this goes through the overridden startActivity and
        // its transition.
        context.startActivity(intent);
    }




    protected void onResume() {
        super.onResume();

    }

    protected void onPause() {
        super.onPause();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }





    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

}
