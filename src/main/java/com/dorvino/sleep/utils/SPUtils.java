package com.dorvino.sleep.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class SPUtils {

    private static final String SP_NAME = "sp_config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        getSp(context).edit().putBoolean(key, value).apply();
    }
}
