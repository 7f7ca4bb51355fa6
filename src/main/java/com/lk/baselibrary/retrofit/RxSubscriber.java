/*
 * Base subscriber for RxJava requests whose results are BaseResponse objects. A result with code 0
 * goes to the subclass's onNormal, and everything else goes to onAbnormal, including a null
 * result. onAbnormal shows a dialog or toast for codes 5001 and 5005, starts a fresh login for 401
 * and 402, and toasts the message for other codes. onError toasts only three network failures.
 * Toasts are raised from a new background thread.
 */
package com.lk.baselibrary.retrofit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.base.WindowDialogActivity;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.DbHelper;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * describe: 网络请求基类
 */

public abstract class RxSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {
    protected static final String TAG = "RxSubscriber";

    //请求成功result为0才访问
    @Override
    public void onNext(T t) {
        // A null result also lands in onAbnormal, which checks for null before reading the code.
        if (t != null && t.getCode() == 0) {
            onNormal(t);
        } else {
            onAbnormal(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only UnknownHostException, SocketTimeoutException and ConnectException get a toast; any
        // other error is only printed.
        e.printStackTrace();
        //错误类型
        if (e instanceof UnknownHostException) {
            toast("请检查您的网络设置");
        } else if (e instanceof SocketTimeoutException) {
            toast("连接超时");
        } else if (e instanceof ConnectException) {
            toast("连接出错");
        }
    }

    @Override
    public void onComplete() {
        Log.i("aaa", "RxSubscriber: complete");
    }

    public abstract void onNormal(T t);

    /**
     * Overridable; an override that skips super loses the dialogs, toasts and re-login below.
     */
    public void onAbnormal(T t) {
        if (t == null) {
            toast("服务器访问失败");
            return;
        } else if (t.getCode() == 5001) {
            // With an activity tracked by AppManager, a dialog window is opened through the
            // application context; otherwise only a short toast of the server message appears.
            if (AppManager.getLastActivity() != null) {
                String msg = t.getMsg();
                String title = "手表网络环境差";
                WindowDialogActivity.openWindowActivity(5001, MyApplication.getContext(), "我知道了", "取消", title, msg, false, null, null);
            } else {
                ToastUtil.toastShort(t.getMsg());
            }
            return;
        } else if (t.getCode() == 5005) {
            if (AppManager.getLastActivity() != null) {
                String msg = t.getMsg();
                String title = "手表流量限额";
                // The confirm callback goes through restartTint, so a subclass can change what
                // this button opens.
                WindowDialogActivity.openWindowActivity(5005, MyApplication.getContext(), "去开启", "取消", title, msg, true, (activity, dialog) -> restartTint(activity), null);
            } else {
                ToastUtil.toastShort(t.getMsg());
            }
            return;
        } else if (t.getCode() == 402 || t.getCode() == 401)
            reLogin();
        // Codes 401 and 402 fall through to here after reLogin, so their server message is still
        // toasted.
        String msg = t.getMsg();
        Log.d("RxSubscriber", "onAbnormal: " + msg);
        if (t.getCode() != 5001 || t.getCode() != 5005) {
            toast(msg != null ? msg : "未知错误" + t.getCode());
        }
    }

    /**
     * Looper.prepare gives the new thread a message loop, which Android needs before a toast can
     * be created off the main thread; a failure inside ToastUtil is logged, not thrown.
     */
    private void toast(final String str) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                try {
                    ToastUtil.toastLimit(str);
                } catch (Exception e) {
                    Log.e("error", e.toString());
                }
                Looper.loop();
            }
        }.start();
    }

    /**
     * 登录过期，重新登录
     */
    private void reLogin() {
        // The login activity is named by a class string under the app's own package; NEW_TASK lets
        // it start from a non-activity context and CLEAR_TASK drops the old task.
        Intent intent = new Intent();
        intent.setClassName(MyApplication.getContext().getPackageName(), MyApplication.getContext().getPackageName() + ".ui.login.LoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Activity lastActivity = AppManager.getLastActivity();
        // The last activity is popped from AppManager before finishAllActivity, and it is finished
        // only after it has started the login screen and the user info, database and stored tokens
        // have been cleared.
        if (lastActivity != null) {
            AppManager.pop(lastActivity);
            AppManager.finishAllActivity();
            lastActivity.startActivity(intent);
            MyApplication.getInstance().clearUserInfo();
            DbHelper.delAllData();
            SpHelper spHelper = SpHelper.init(MyApplication.getContext());
            spHelper.putString(SpHelper.OPEN_ID, null);
            spHelper.putString(SpHelper.SWITCH_OPEN_ID, null);
            spHelper.putString(SpHelper.ACCESS_TOKEN, null);
            lastActivity.finish();
        } else if (MyApplication.getInstance() != null) {
            MyApplication.getInstance().getApplicationContext().startActivity(intent);
        }
    }

    /**
     * 这个是让开启流量开关的，可重写
     */
    public void restartTint(final Context activity) {
        Intent tintIntent = new Intent();
        tintIntent.setComponent(new ComponentName(MyApplication.getAppName(), "com.cyrus.mine.function.web.WebActivity"));
        tintIntent.putExtra("WEBTYPE", 5);
        activity.startActivity(tintIntent);
    }
}
