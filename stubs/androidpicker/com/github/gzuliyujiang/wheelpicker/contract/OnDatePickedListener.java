// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): callback of BirthdayPicker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    /**
     * @param month 1 to 12
     */
    void onDatePicked(int year, int month, int day);
}
