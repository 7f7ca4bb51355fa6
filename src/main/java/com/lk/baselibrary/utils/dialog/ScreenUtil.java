package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /** Screen width, in px, that the base font sizes were chosen for. */
    private static final float BASE_WIDTH = 720f;

    /**
     * Screen width in px.
     */
    public static int getPhoneWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Scales a text size chosen for a 720 px wide screen to this screen's width, e.g. 40 gives 60
     * on a 1080 px screen.
     */
    public static int getfontsize(Context context, int textSize) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (textSize * Math.min(dm.widthPixels, dm.heightPixels) / BASE_WIDTH);
    }
}
