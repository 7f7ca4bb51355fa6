/*
 * Holds a sleep report: score and type as boxed Integers so an absent JSON value stays null, start
 * and end stamps, and a SleepInfo with deep and effective sleep amounts and their proportions. The
 * score and type getters turn null into 0, and getSleepTypeContent turns the type into a display
 * label.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

/**
 * Describe: 睡眠报告
 */
public class SleepReportBean{

    @Expose
    private Integer sleepScore;
    @Expose
    private Integer sleepType;
    @Expose
    private long sleepStartTime;
    @Expose
    private long sleepEndTime;
    @Expose
    private SleepInfo sleepInfo;

    /**
     * Never returns null. An unset or null score reads as 0, so callers cannot tell a missing
     * score from a real 0.
     */
    public Integer getSleepScore(){
        return sleepScore == null ? 0 : sleepScore;
    }

    public void setSleepScore(Integer sleepScore){
        this.sleepScore = sleepScore;
    }

    public Integer getSleepType(){
        return sleepType == null ? 0 : sleepType;
    }

    /**
     * @return 缺觉型 或 其他
     */
    public String getSleepTypeContent(){
        // Checked first because the switch below unboxes sleepType and would throw
        // NullPointerException on null.
        if (sleepType == null){
            return "其他";
        }
        // Only 1 has its own label: type 1 gives 缺觉型, while 0, 2 or any other value gives 其他.
        switch (sleepType){
            case 1:
                return "缺觉型";
            default:
                return "其他";
        }

    }

    public void setSleepType(Integer sleepType){
        this.sleepType = sleepType;
    }


    public long getSleepStartTime(){
        return sleepStartTime;
    }

    public void setSleepStartTime(long sleepStartTime){
        this.sleepStartTime = sleepStartTime;
    }

    public long getSleepEndTime(){
        return sleepEndTime;
    }

    public void setSleepEndTime(long sleepEndTime){
        this.sleepEndTime = sleepEndTime;
    }

    public SleepInfo getSleepInfo(){
        return sleepInfo;
    }

    public void setSleepInfo(SleepInfo sleepInfo){
        this.sleepInfo = sleepInfo;
    }

    /**
     * Inner rather than static, so creating one in code needs an existing report, as in report.new
     * SleepInfo(). Amounts are doubles while proportions are ints.
     */
    public class SleepInfo{

        @Expose
        private double deepSleep;
        @Expose
        private int deepSleepProportion;
        @Expose
        private double effectiveSleep;//有效睡眠
        @Expose
        private int effectiveSleepProportion;//有效睡眠比率

        public double getEffectiveSleep(){
            return effectiveSleep;
        }

        public void setEffectiveSleep(double effectiveSleep){
            this.effectiveSleep = effectiveSleep;
        }

        public int getEffectiveSleepProportion(){
            return effectiveSleepProportion;
        }

        public void setEffectiveSleepProportion(int effectiveSleepProportion){
            this.effectiveSleepProportion = effectiveSleepProportion;
        }

        public double getDeepSleep(){
            return deepSleep;
        }

        public void setDeepSleep(double deepSleep){
            this.deepSleep = deepSleep;
        }

        public int getDeepSleepProportion(){
            return deepSleepProportion;
        }

        public void setDeepSleepProportion(int deepSleepProportion){
            this.deepSleepProportion = deepSleepProportion;
        }
    }
}
