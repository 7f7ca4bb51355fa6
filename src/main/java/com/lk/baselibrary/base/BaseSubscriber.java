/*
 * Base RxJava subscriber for BaseResponse streams. Its onNext, onError and onComplete do nothing,
 * so subclasses override what they need. Helper methods move the user elsewhere: reLogin clears
 * the task and opens the app's WXEntryActivity, and jumpMain opens a fixed MainActivity class.
 * Each is launched from an activity that is then finished.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.AppManager;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class BaseSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {
    private static boolean  isDoUnbinding = false;

    @Override
    public void onComplete() {
    }

    public void reLogin() {
        Intent intent = new Intent();
        // The target is built from the running app's package name, e.g. package a.b gives
        // a.b.wxapi.WXEntryActivity.
        intent.setClassName(MyApplication.getContext().getPackageName(), MyApplication.getContext().getPackageName() + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Activity currentActivity = AppManager.getLastActivity();
        if (currentActivity == null) return;
        // The current activity is popped from AppManager before finishAllActivity, then used to
        // launch the intent and finished last.
        AppManager.pop(currentActivity);
        AppManager.finishAllActivity();
        currentActivity.startActivity(intent);
        currentActivity.finish();
    }


    public void reLogin(Context ct) {
        Intent intent = new Intent();
        intent.setClassName(MyApplication.getContext().getPackageName(), MyApplication.getContext().getPackageName() + ".wxapi.WXEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The caller must pass an Activity; a null context returns without launching, and any
        // other Context type fails the cast.
        Activity currentActivity = (Activity) ct;
        if (currentActivity == null) return;
        AppManager.pop(currentActivity);
        AppManager.finishAllActivity();
        currentActivity.startActivity(intent);
        currentActivity.finish();
    }

    public void jumpMain() {
        Intent intent = new Intent();
        intent.setClassName(MyApplication.getContext().getPackageName(), "com.jianyou.watch.activities.main.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity currentActivity = AppManager.getLastActivity();
        if (currentActivity == null) return;
        currentActivity.startActivity(intent);
        currentActivity.finish();
    }

    /**
     * currentActivity starts the main screen while mActivity is the one finished; only
     * currentActivity is null-checked.
     */
    public void jumpMain(Activity currentActivity, Activity mActivity) {
        Intent intent = new Intent();
        intent.setClassName(MyApplication.getContext().getPackageName(), "com.jianyou.watch.activities.main.MainActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (currentActivity == null) return;
        currentActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(T t) {
    }
}
