// Stand-in for CosmoCalendar (not served by any registry): a dialog with a month grid. The arrows page months, a tap picks a
// day (selection type 0 = single: the new pick replaces the old; other types toggle days), "确定" hands the
// picked days to the listener and closes, "取消" closes.
package com.applikeysolutions.cosmocalendar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds its views in code in onCreate and rebuilds the whole month grid after every page turn,
 * pick or colour change. A colour setter called before onCreate only stores the colour, because
 * render returns while root is still null. The listener receives a copy of the picked days, so
 * later picks do not change a list it already holds.
 */
public class CalendarDialog extends Dialog {
    private final OnDaysSelectionListener listener;
    private final Calendar month = Calendar.getInstance();
    private final List<Day> selected = new ArrayList<>();
    private int selectionType;
    private int selectionBarMonthTextColor = Color.DKGRAY, weekDayTitleTextColor = Color.GRAY, dayTextColor = Color.BLACK,
            monthTextColor = Color.BLACK, calendarBackgroundColor = Color.WHITE, selectedDayBackgroundColor = Color.LTGRAY;
    private LinearLayout root, weekDays, grid;
    private TextView title, cancel, confirm;

    public CalendarDialog(Context context, OnDaysSelectionListener listener) {
        super(context);
        this.listener = listener;
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);
        LinearLayout header = row();
        TextView previous = cell(header, "‹");
        title = cell(header, "");
        TextView next = cell(header, "›");
        previous.setOnClickListener(v -> page(-1));
        next.setOnClickListener(v -> page(1));
        weekDays = row();
        grid = new LinearLayout(getContext());
        grid.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid);
        LinearLayout bar = row();
        cancel = cell(bar, "取消");
        confirm = cell(bar, "确定");
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            listener.onDaysSelected(new ArrayList<>(selected));
            dismiss();
        });
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        render();
    }

    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
    }

    public void setSelectionBarMonthTextColor(int color) {
        selectionBarMonthTextColor = color;
        render();
    }

    public void setWeekDayTitleTextColor(int color) {
        weekDayTitleTextColor = color;
        render();
    }

    public void setDayTextColor(int color) {
        dayTextColor = color;
        render();
    }

    public void setMonthTextColor(int color) {
        monthTextColor = color;
        render();
    }

    public void setCalendarBackgroundColor(int color) {
        calendarBackgroundColor = color;
        render();
    }

    public void setSelectedDayBackgroundColor(int color) {
        selectedDayBackgroundColor = color;
        render();
    }

    private void page(int months) {
        month.add(Calendar.MONTH, months);
        render();
    }

    private void pick(Calendar day) {
        Day found = null;
        for (Day d : selected) if (sameDay(d.getCalendar(), day)) found = d;
        // Any selection type other than 0 only toggles single days here, unlike the library's
        // range selection, which also fills in the days between two picks.
        if (selectionType == 0) selected.clear();
        if (found != null && selectionType != 0) selected.remove(found);
        else selected.add(new Day(day));
        render();
    }

    /** Rebuilds the month title, weekday titles and day grid with the current colours. */
    private void render() {
        if (root == null) return;
        root.setBackgroundColor(calendarBackgroundColor);
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        title.setTextColor(monthTextColor);
        cancel.setTextColor(selectionBarMonthTextColor);
        confirm.setTextColor(selectionBarMonthTextColor);
        weekDays.removeAllViews();
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        int first = month.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) cell(weekDays, names[(first - 1 + i) % 7 + 1]).setTextColor(weekDayTitleTextColor);
        grid.removeAllViews();
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) - first + 7) % 7));
        for (int w = 0; w < 6; w++) {
            LinearLayout week = new LinearLayout(getContext());
            grid.addView(week);
            for (int i = 0; i < 7; i++) {
                boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                TextView cell = cell(week, inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "");
                if (inMonth) {
                    Calendar picked = (Calendar) day.clone();
                    cell.setTextColor(dayTextColor);
                    cell.setOnClickListener(v -> pick(picked));
                    for (Day d : selected) if (sameDay(d.getCalendar(), picked)) cell.setBackgroundColor(selectedDayBackgroundColor);
                }
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        root.addView(row);
        return row;
    }

    private TextView cell(LinearLayout parent, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, dp(8));
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
