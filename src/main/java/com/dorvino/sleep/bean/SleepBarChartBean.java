/*
 * Only stores values; the two minute offsets are filled in by callers and are not derived here
 * from startTime or endTime.
 */
package com.dorvino.sleep.bean;

/**
 * 睡眠生物钟柱状图的一天：入睡、起床时间，以及它们距当天 18 点的分钟数
 */
public class SleepBarChartBean {

    private long startTime;
    private long endTime;
    //入睡时间距 18 点的分钟数
    private int percent;
    //起床时间距 18 点的分钟数
    private int end;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Following the field comment, falling asleep at 23:30 is stored as 330, that is 5.5 hours
     * after 18:00, and waking at 07:00 the next day as 780.
     */
    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
