package com.lk.baselibrary.customview.wheel;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {
    /**
     * Text of the item at index, or null when index is out of range.
     */
    String getItem(int index);

    int getItemsCount();

    /**
     * Length of the longest item text, or -1 when not known.
     */
    int getMaximumLength();
}
