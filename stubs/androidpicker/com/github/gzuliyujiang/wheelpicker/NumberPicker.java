// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): a dialog with one wheel of numbers.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class NumberPicker extends ModalDialog {

    private final WheelView wheelView;
    private OnNumberPickedListener onNumberPickedListener;

    public NumberPicker(Activity activity) {
        super(activity);
        wheelView = new WheelView(activity);
        setBodyView(wheelView);
    }

    /**
     * Call before setRange: the texts are made when the range is set.
     */
    public void setFormatter(WheelFormatter formatter) {
        wheelView.setItemFormatter(formatter);
    }

    /**
     * Items min, min + step, ... up to max.
     */
    public void setRange(int min, int max, int step) {
        List<Integer> items = new ArrayList<>();
        for (int i = min; i <= max; i += step) {
            items.add(i);
        }
        wheelView.setData(items);
    }

    /**
     * Selects the item equal to value; the first item stays selected when none is.
     */
    public void setDefaultValue(Object value) {
        wheelView.setValue(Math.max(0, wheelView.findPosition(value)));
    }

    public void setOnNumberPickedListener(OnNumberPickedListener onNumberPickedListener) {
        this.onNumberPickedListener = onNumberPickedListener;
    }

    @Override
    protected void onOk() {
        if (onNumberPickedListener != null) {
            onNumberPickedListener.onNumberPicked(wheelView.getCurrentPosition(), (Number) wheelView.getCurrentItem());
        }
    }
}
