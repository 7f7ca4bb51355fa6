/*
 * Clickable text view with centred text. Its background is a StateListDrawable of two rounded
 * GradientDrawables: one for the pressed state and one for every other state. Text, text colour
 * and text size are set only when their attributes are present.
 */
package com.lk.baselibrary.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.lk.baselibrary.R;

/**
 * Text button on a rounded rectangle: bgcolor_f, bgcolor_press_f while pressed, corner
 * radius_f, and text_f in textcolor_f at textsize_f.
 */
public class FilletButton extends AppCompatTextView {

    public FilletButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FilletButton);
        float radius = a.getDimension(R.styleable.FilletButton_radius_f, 0);
        int bgColor = a.getColor(R.styleable.FilletButton_bgcolor_f, Color.TRANSPARENT);
        // The pressed colour falls back to the normal colour, so without bgcolor_press_f pressing
        // shows no change; without bgcolor_f the background is transparent.
        int pressColor = a.getColor(R.styleable.FilletButton_bgcolor_press_f, bgColor);
        if (a.hasValue(R.styleable.FilletButton_text_f)) {
            setText(a.getString(R.styleable.FilletButton_text_f));
        }
        if (a.hasValue(R.styleable.FilletButton_textcolor_f)) {
            setTextColor(a.getColor(R.styleable.FilletButton_textcolor_f, 0));
        }
        if (a.hasValue(R.styleable.FilletButton_textsize_f)) {
            // getDimension returns px, so COMPLEX_UNIT_PX keeps the size from being scaled twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.FilletButton_textsize_f, 0));
        }
        a.recycle();

        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, rounded(pressColor, radius));
        // States are matched in the order added, and the empty state set matches anything, so the
        // pressed entry has to come first.
        background.addState(new int[]{}, rounded(bgColor, radius));
        setBackground(background);
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
