package com.lk.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the reports, in the phone's time zone. Weeks run Monday to Sunday.
 */
public class DateUtils {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds per day.
     */
    public static long getDay() {
        return DAY;
    }

    public static int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days a report mode covers: "day" 1, "week" 7, "month" 30.
     */
    public static int getTimeType(String type) {
        if ("week".equals(type)) {
            return 7;
        } else if ("month".equals(type)) {
            return 30;
        }
        return 1;
    }

    /**
     * 00:00 of the day of time.
     */
    public static long getZeroClockTimestamp(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 00:00 of the Monday of the week of time.
     */
    public static long getWeekStartTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getZeroClockTimestamp(time));
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return calendar.getTimeInMillis();
    }

    /**
     * 00:00 of the Sunday of the week of time.
     */
    public static long getWeekEndTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getWeekStartTime(time));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTimeInMillis();
    }

    /**
     * 00:00 of the first day of the month of time.
     */
    public static long getMonthStartTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getZeroClockTimestamp(time));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 00:00 of the last day of the month of time.
     */
    public static long getMonthEndTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getZeroClockTimestamp(time));
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * Whether both times fall on the same calendar day.
     */
    public static boolean isSameData(long time1, long time2) {
        return getZeroClockTimestamp(time1) == getZeroClockTimestamp(time2);
    }

    /**
     * 18:00 of the evening that time belongs to: the same day's from noon on, the day before's until noon.
     */
    public static long getDate18(long time) {
        return getZeroClockTimestamp(time - 12 * 60 * 60 * 1000L) + 18 * 60 * 60 * 1000L;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; 0 when the text does not parse.
     */
    public static long getStringToTimeStamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Hour of day, 24-hour, two digits.
     */
    public static String getHH(long time) {
        return format("HH", time);
    }

    public static String getHHmm(long time) {
        return format("HH:mm", time);
    }

    /**
     * Part of the day: 凌晨 before 6:00, 上午 before 12:00, 下午 before 18:00, else 晚上.
     */
    public static String getTimeDescription(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨";
        } else if (hour < 12) {
            return "上午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    public static String getYMD(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String conversionTimeYdm(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * Month, two digits.
     */
    public static String conversionTimeMM(long time) {
        return format("MM", time);
    }

    public static String conversionTime(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * Short month/day for chart axes, e.g. "03/15".
     */
    public static String getMD(long time) {
        return format("MM/dd", time);
    }

    /**
     * Month and day as text, e.g. "03月15日".
     */
    public static String getMDStr(long time) {
        return format("MM月dd日", time);
    }

    /**
     * Label of day index 1 (Monday) to 7 (Sunday) of a week chart; other indexes give "".
     */
    public static String getWeekNum(int index) {
        if (index < 1 || index > 7) {
            return "";
        }
        return WEEK_DAYS[index % 7];
    }

    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Calendar days from the day of startTime to the day of now, counting both, so the first day
     * is 1.
     */
    public static long getToDayNum(long now, long startTime) {
        return Math.round((double) (getZeroClockTimestamp(now) - getZeroClockTimestamp(startTime)) / DAY) + 1;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
