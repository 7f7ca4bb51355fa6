// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): one wheel, drawn by Android's NumberPicker over a list of items.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;

import com.github.gzuliyujiang.wheelpicker.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends android.widget.NumberPicker {

    private List<?> data = new ArrayList<>();
    private WheelFormatter formatter;

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setTextColor(Color.WHITE);
    }

    public void setItemFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
    }

    /**
     * Shows the items and selects the first.
     */
    public void setData(List<?> data) {
        this.data = data;
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = formatItem(data.get(i));
        }
        // The old texts must go before the range shrinks, and the range must fit before new texts.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
        setValue(0);
    }

    public String formatItem(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    /**
     * Index of the item equal to value or shown with the same text, or -1.
     */
    public int findPosition(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (item.equals(value) || item.toString().equals(String.valueOf(value))) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentPosition() {
        return getValue();
    }

    public Object getCurrentItem() {
        return data.get(getValue());
    }

    public int getItemCount() {
        return data.size();
    }
}
