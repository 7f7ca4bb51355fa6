/*
 * Static helpers for the app's version code, dotted version comparison, an update-time check,
 * dp-to-pixel conversion and screen metrics; none depends on another except getScreenPixelSize on
 * getDisplayMetrics.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class CommonUtil {

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Stays 0 if the package lookup fails or returns null.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns -1 when version1 is higher, 1 when version2 is higher and 0 when they are equal,
     * comparing numerically part by part: 1.2 against 1.10 compares 2 with 10 and returns 1.
     * Missing parts count as 0, so 1.0 equals 1; a non-numeric part makes Integer.parseInt throw.
     */
    public static int compareVersion(String version1, String version2) {
        //拆分语义化版本号
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        //确定比较的最大层数，不足层数默认为0
        int maxLen = Math.max(version1Array.length, version2Array.length);

        for (int i = 0; i < maxLen; i++) {
            int v1 = 0, v2 = 0;
            if (version1Array.length > i) {
                v1 = Integer.parseInt(version1Array[i]);
            }
            if (version2Array.length > i) {
                v2 = Integer.parseInt(version2Array[i]);
            }
            if (v1 > v2) {
                return -1;
            } else if (v1 < v2) {
                return 1;
            }
        }
        return 0;
    }
    /**
     * 比较时间 是否是升级时间
     * @return
     */
    public static boolean isUpdateTime(String updateTime){
        // A null or empty time counts as already reached.
        if(TextUtils.isEmpty(updateTime)){
            return true;
        }

        try {

            Date  curDate    = new Date();//获取当前时间
            // Parsed in the device's default time zone; a string not in this pattern is caught
            // below and gives false.
            Date  commitDate    = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(updateTime);
            // True only once the current time is strictly past the given minute.
            if (curDate.getTime() <= commitDate.getTime()) return false;
        }
        catch(Exception e){
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     *  dip转为PX
     */
    public static Float getDip2(Context ctx, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                ctx.getResources().getDisplayMetrics());
    }


    /**
     * dp 转换成 px
     */
    public static int dp2Px(final Context context, final int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: density 1.5 and 3 dp give 4.5
        // + 0.5 = 5.0, so 5.
        return (int) (scale * dp + 0.5);
    }


    public static DisplayMetrics getDisplayMetrics(Context context) {
        // An activity reports its window's default display metrics; any other context falls back
        // to its resources' metrics.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            return metrics;
        } else {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return metrics;
        }
    }

    public static int[] getScreenPixelSize(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
