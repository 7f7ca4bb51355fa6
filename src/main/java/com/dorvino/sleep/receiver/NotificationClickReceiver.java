package com.dorvino.sleep.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.dialog.LogUtil;

public class NotificationClickReceiver extends BroadcastReceiver {

    public static final String TAG = "NotificationClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d(TAG, "通知栏点击");
        Activity lastActivity = AppManager.getLastActivity();
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Launching from a receiver context needs FLAG_ACTIVITY_NEW_TASK. The target is the class
        // of the most recently tracked activity, so a tap returns the user to that screen.
        // With no screen open (all closed, or the process restarted) the launcher activity opens.
        if (lastActivity != null) launchIntent.setClass(context, lastActivity.getClass());
        else launchIntent.setPackage(context.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(launchIntent);
    }
}
