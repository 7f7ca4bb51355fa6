/*
 * Writes one boolean preference through SpHelper, which is initialised with the given Context on
 * each call.
 */
package com.dorvino.sleep.utils;

import android.content.Context;

import com.lk.baselibrary.utils.SpHelper;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {

    public static void putBoolean(String key, boolean value, Context context) {
        SpHelper.init(context).putBoolean(key, value);
    }
}
