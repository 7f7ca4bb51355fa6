/*
 * Shows wheel-picker dialogs from the wheelpicker library for a birthday, a height, a weight and a
 * region, each with the app's theme colour as background. Every method builds a fresh picker on
 * the given Activity and sets its title, colour, starting value and the caller's listener. It
 * calls show() last, so all settings are in place when the dialog appears. The chosen value
 * reaches the caller only through the listener passed in.
 */
package com.dorvino.sleep.utils;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import com.dorvino.sleep.R;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.BirthdayPicker;
import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;

public class PickerDialogUtil {
    private PickerDialogUtil() {

    }
    /**
     * Returns a new object on every call. The class holds no state, so separate instances behave
     * the same.
     */
    public static PickerDialogUtil getInstance() {
        return new PickerDialogUtil();
    }

    public void showBirthdayPicker(Activity activity, OnDatePickedListener onDatePickedListener, int year, int month, int day) {
        BirthdayPicker picker = new BirthdayPicker(activity);
        picker.setTitle("选择生日");
        picker.setBackgroundColor(ActivityCompat.getColor(activity,R.color.theme_color));
        picker.setDefaultValue(year, month, day);
        picker.setOnDatePickedListener(onDatePickedListener);
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }
    public void showHeightPicker(Activity activity, OnNumberPickedListener numberPickListener,int height) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setOnNumberPickedListener(numberPickListener);
        picker.setBackgroundColor(ActivityCompat.getColor(activity,R.color.theme_color));
        // The formatter only changes the label, so 170 is shown as "170 cm". The range gives the
        // 101 whole values from 140 to 240.
        picker.setFormatter(value -> String.valueOf(value) + " cm");
        picker.setRange(140, 240, 1);
        picker.setDefaultValue(height);
        picker.setTitle("选择身高");
        picker.show();
    }
    public void showWeightPicker(Activity activity, OnNumberPickedListener numberPickListener,int weight) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setOnNumberPickedListener(numberPickListener);
        picker.setBackgroundColor(ActivityCompat.getColor(activity,R.color.theme_color));
        picker.setFormatter(value -> String.valueOf(value) + " kg");
        // Allows weights from 20 to 200 in steps of 1, which is 181 choices, each labelled like
        // "65 kg".
        picker.setRange(20, 200, 1);
        picker.setDefaultValue(weight);
        picker.setTitle("选择体重");
        picker.show();
    }
    public void showAddressPicker(Activity activity, OnAddressPickedListener addressPickListener,Object oriProv,Object oriCity,Object oriCounty) {
        AddressPicker picker = new AddressPicker(activity);
        picker.setTitle("所在地区");
        picker.setAddressMode(0);
        picker.setBackgroundColor(ActivityCompat.getColor(activity,R.color.theme_color));
        picker.setDefaultValue(oriProv,oriCity,oriCounty);
        picker.setOnAddressPickedListener(addressPickListener);
        // While the wheels move, the title is replaced by the three current items joined with no
        // separator. The title thus shows the whole selected region before the user confirms.
        picker.getWheelLayout().setOnLinkageSelectedListener((first, second, third) -> picker.getTitleView().setText(String.format("%s%s%s", picker.getFirstWheelView().formatItem(first), picker.getSecondWheelView().formatItem(second), picker.getThirdWheelView().formatItem(third))));
        picker.show();
    }
}
