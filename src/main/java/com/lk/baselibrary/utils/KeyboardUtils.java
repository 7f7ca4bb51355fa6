/*
 * Hides the soft keyboard, either unconditionally for a view or only when a touch lands outside a
 * given EditText.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 隐藏键盘try catch
 */

public class KeyboardUtils {
    /**
     * 隐藏键盘
     *
     * @param ev
     * @param v
     * @param activity
     */
    public static void hideKeyboard(MotionEvent ev, View v, Activity activity) {
        try {

            // Only EditText views are checked; for any other view nothing happens.
            if (v instanceof EditText) {
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                // The box runs from the view's position in its window to that position plus its
                // size; a raw touch beyond any side of it hides the keyboard.
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                if (ev.getRawX() < left || ev.getRawX() > right
                        || ev.getRawY() < top || ev.getRawY() > bottom) {
                    // 点击的是输入框以外的区域，隐藏键盘
                    IBinder iBinder = v.getWindowToken();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null event, is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * 隐藏键盘
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        // Unlike the other overload, this hides without any position check and lets exceptions
        // escape.
        InputMethodManager imm = (InputMethodManager) view.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
