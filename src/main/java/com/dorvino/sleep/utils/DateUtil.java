/*
 * Formats time for display in the device's default time zone and locale. It renders the current
 * time or a millisecond timestamp through a SimpleDateFormat pattern, re-renders a date string as
 * HH:mm, and shows second or millisecond durations as clock-style strings. The duration helpers
 * share addZero for two-digit padding. A new SimpleDateFormat is built on every call, so no
 * formatter state is shared.
 */
package com.dorvino.sleep.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    public static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";                  //日期格式，精确到天
    public static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";         //日期格式，精确到分
    public static final String DATE_FORMAT_PATTERN_YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_FORMAT_PATTERN_HM = "HH:mm";

    /**
     * 获取当前时间的时间字符串
     */
    public static String getDateFormat(String format) {
        Date date = new Date();
        // A null or empty pattern falls back to the full date-time pattern, the same value as
        // DATE_FORMAT_PATTERN_YMD_HMS.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取对应参数时间戳的时间字符串
     */
    public static String getDateFormat(String format, long timeStamp) {
        Date date = new Date(timeStamp);
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /****
     * 将时间字符串转换为 HH:mm 格式
     */
    public static String date2TimeStamp(String dateStr, String format) {
        try {
            // Parses dateStr with the given pattern and re-formats only the hours and minutes. Any
            // failure, including a null or non-matching string, prints the trace and returns an
            // empty string.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            long timeStamp = sdf.parse(dateStr).getTime();
            return getDateFormat(DateUtil.DATE_FORMAT_PATTERN_HM, timeStamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String secondToMin(int second) {
        String hours;
        String mins;
        String seconds;

        // Example: 3725 seconds gives 62 minutes and 1 hour, then 62 % 60 = 2 and 3725 % 60 = 5,
        // so 01:02:05. 125 seconds gives 02:05, because the hour part is only added when it is
        // non-zero.
        int minutes = second / 60;
        int hour = minutes / 60;

        second %= 60;

        seconds = addZero(second);

        if (hour > 0) {
            minutes %= 60;

            mins = addZero(minutes);
            hours = addZero(hour);
            return hours + ":" + mins + ":" + seconds;
        } else {
            mins = addZero(minutes);
            return mins + ":" + seconds;
        }

    }

    public static String addZero(int num) {

        // Pads only single digits; values of 10 and more, including those above 99, come back
        // unpadded.
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }

    }

    public static String durationFormat2(long durationMilliseconds) {
        // HH runs from 0 to 23, so the result equals the duration only below 24 hours; a 25-hour
        // duration reads 01:00:00.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

        //这一行就是关键了，用来去掉最前面的“8小时”
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String hms = formatter.format(durationMilliseconds);
        System.out.println(hms);
        return hms;
    }

    public static String durationFormat(long duration) {
        // Here minutesToHours holds the hour count shown and hours holds the minutes within the
        // hour. Example: 3,725,000 ms gives 3725 s, 62 min and 1 hour, shown as 01:02:05. 65,000
        // ms gives 01:05, and anything under a minute gives 00 followed by the seconds.
        int secondsAll = (int) (duration / 1000);//总共多少秒
        int minutes = secondsAll / 60;
        int hoursAll = minutes / 60;//总共多少小时
        int minutesToHours = hoursAll % 60;//显示的小时
        int hours = minutes % 60;//显示的分钟
        int seconds = secondsAll % 60;
        String hInString = addZero(minutesToHours);
        String mInString = addZero(hours);
        String sInString = addZero(seconds);
        if (minutesToHours != 0) {
            return hInString + ":" + mInString + ":" + sInString;
        } else {
            if (hours != 0)
                return mInString + ":" + sInString;
            else
                return "00" + ":" + sInString;
        }
    }


}
