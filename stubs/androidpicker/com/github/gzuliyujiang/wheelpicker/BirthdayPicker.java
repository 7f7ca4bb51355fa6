// Stand-in for AndroidPicker (com.github.gzuliyujiang, not served by any registry): a dialog with year / month / day wheels for a birth date (the last 100 years).
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows a dialog with three linked wheels: years from a hundred years back up to the current year,
 * months 1 to 12, and the days that Calendar counts for the chosen year and month index. The month
 * index is zero-based, which is the numbering Calendar itself uses. When the user presses OK, the
 * three selected numbers go to the listener.
 */
public class BirthdayPicker extends ModalDialog {

    private final LinkageWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public BirthdayPicker(Activity activity) {
        super(activity);
        wheelLayout = new LinkageWheelLayout(activity);
        wheelLayout.getFirstWheelView().setItemFormatter(value -> value + "年");
        wheelLayout.getSecondWheelView().setItemFormatter(value -> value + "月");
        wheelLayout.getThirdWheelView().setItemFormatter(value -> value + "日");
        wheelLayout.setData(new DateProvider());
        setBodyView(wheelLayout);
    }

    /**
     * @param month 1 to 12
     */
    public void setDefaultValue(int year, int month, int day) {
        wheelLayout.setDefaultValue(year, month, day);
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        if (onDatePickedListener != null) {
            onDatePickedListener.onDatePicked((Integer) wheelLayout.getFirstWheelView().getCurrentItem(),
                    (Integer) wheelLayout.getSecondWheelView().getCurrentItem(),
                    (Integer) wheelLayout.getThirdWheelView().getCurrentItem());
        }
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private static class DateProvider implements LinkageProvider {
        private final List<Integer> years;

        DateProvider() {
            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            years = range(thisYear - 100, thisYear);
        }

        @Override
        public List<?> provideFirstData() {
            return years;
        }

        @Override
        public List<?> linkageSecondData(int firstIndex) {
            return range(1, 12);
        }

        @Override
        public List<?> linkageThirdData(int firstIndex, int secondIndex) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(years.get(firstIndex), secondIndex, 1);
            return range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }
    }
}
