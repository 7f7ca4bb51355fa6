package com.lk.baselibrary.customview.wheel;

/**
 * Told when the user taps an item of a WheelView.
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
