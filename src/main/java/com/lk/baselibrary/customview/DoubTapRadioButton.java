package com.lk.baselibrary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Tab button of a RadioGroup that reports each tap, including a tap on the tab already checked,
 * with its own index in the group.
 */
public class DoubTapRadioButton extends AppCompatRadioButton {
    private OnTapListener onTapListener;

    public DoubTapRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        this.onTapListener = onTapListener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (onTapListener != null && getParent() instanceof ViewGroup) {
            onTapListener.onTap(((ViewGroup) getParent()).indexOfChild(this));
        }
        return handled;
    }

    public interface OnTapListener {
        void onTap(int position);
    }
}
