package com.lk.baselibrary.utils;

import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

/**
 * Toasts on the application context. The Toast is made on the calling thread, which must have a
 * Looper.
 */
public class ToastUtil {
    /** The same text is not shown again within this many milliseconds. */
    private static final long LIMIT_INTERVAL = 2000;
    private static String lastText;
    private static long lastTime;

    public static void toastShort(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Like toastShort, but drops a repeat of the previous text shown less than LIMIT_INTERVAL ago.
     */
    public static synchronized void toastLimit(String text) {
        long now = System.currentTimeMillis();
        if (text != null && text.equals(lastText) && now - lastTime < LIMIT_INTERVAL) {
            return;
        }
        lastText = text;
        lastTime = now;
        toastShort(text);
    }
}
