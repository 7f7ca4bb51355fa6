/*
 * Ten static overloads, a tag-and-message form and a message-only form for each of v, d, i, w and
 * e, take their arguments and return at once, so call sites compile and run but write nothing.
 */
package com.lk.baselibrary.utils.dialog;

// 日志输出已关闭，所有方法均为空实现
public class LogUtil {
    private static final String TAG = "TAG";

    public static void v(String tag, String msg) {
    }

    public static void v(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void d(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void i(String msg) {
    }

    public static void w(String tag, String msg) {
    }

    public static void w(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(String msg) {
    }
}
