/*
 * Models one sleep record parsed from JSON. It holds start and end stamps, a value string, a
 * SleepInfo with the score, the overall sleep type and the list of SleepPeriod segments, and a
 * separate list of sporadic naps. The two lists start as empty ArrayLists, so a bean created with
 * new can be iterated at once; a setter given null replaces them with null. SleepInfo and
 * SleepPeriod are static nested classes and can be built alone, while SporadicNapping is an inner
 * class bound to an enclosing record.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:睡眠记录 数据源
 */
public class SleepDataRecordsBean{

    @Expose
    private long sleepStartTime;
    @Expose
    private long sleepEndTime;
    @Expose
    private String value;
    /**
     * Unlike the lists, sleepInfo has no initializer and stays null until it is set or parsed.
     */
    @Expose
    private SleepInfo sleepInfo;
    @Expose
    private List<SporadicNapping> sporadicNappingList = new ArrayList<>();//零散小睡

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

    public String getValue(){
        return value;
    }

    public void setValue(String value){
        this.value = value;
    }

    public SleepInfo getSleepInfo(){
        return sleepInfo;
    }

    public void setSleepInfo(SleepInfo sleepInfo){
        this.sleepInfo = sleepInfo;
    }

    /**
     * Returns the stored list itself; adding to it changes this record.
     */
    public List<SporadicNapping> getSporadicNappingList(){
        return sporadicNappingList;
    }

    public void setSporadicNappingList(List<SporadicNapping> sporadicNappingList){
        this.sporadicNappingList = sporadicNappingList;
    }

    public static class SleepInfo{

        @Expose
        private int sleepScore;
        @Expose
        private int sleepWholeType;//睡眠整体状态
        /**
         * Starts empty, so getSleepPeriod() on a SleepInfo created with new returns an empty list,
         * not null.
         */
        @Expose
        private List<SleepPeriod> sleepPeriod = new ArrayList<>();

        public int getSleepScore(){
            return sleepScore;
        }

        public void setSleepScore(int sleepScore){
            this.sleepScore = sleepScore;
        }

        public int getSleepWholeType(){
            return sleepWholeType;
        }

        public void setSleepWholeType(int sleepWholeType){
            this.sleepWholeType = sleepWholeType;
        }

        public List<SleepPeriod> getSleepPeriod(){
            return sleepPeriod;
        }

        public void setSleepPeriod(List<SleepPeriod> sleepPeriod){
            this.sleepPeriod = sleepPeriod;
        }

    }

    /**
     * duration, startTime and endTime are stored independently. Nothing here checks that duration
     * matches endTime minus startTime or that periods are ordered.
     */
    public static class SleepPeriod{

        @Expose
        private int sleepType;
        @Expose
        private int duration;
        @Expose
        private long startTime;
        @Expose
        private long endTime;

        public int getSleepType(){
            return sleepType;
        }

        public void setSleepType(int sleepType){
            this.sleepType = sleepType;
        }

        public int getDuration(){
            return duration;
        }

        public void setDuration(int duration){
            this.duration = duration;
        }

        public long getStartTime(){
            return startTime;
        }

        public void setStartTime(long startTime){
            this.startTime = startTime;
        }

        public long getEndTime(){
            return endTime;
        }

        public void setEndTime(long endTime){
            this.endTime = endTime;
        }
    }

    /**
     * 零散小睡
     */
    public class SporadicNapping{

        /**
         * The enclosing class is inner, so a nap built in code needs an existing record, as in
         * record.new SporadicNapping().
         */
        @Expose
        private long sleepStartTime;
        @Expose
        private long sleepEndTime;
        @Expose
        private int duration;

        public long getSleepEndTime(){
            return sleepEndTime;
        }

        public void setSleepEndTime(long sleepEndTime){
            this.sleepEndTime = sleepEndTime;
        }

        public int getDuration(){
            return duration;
        }

        public void setDuration(int duration){
            this.duration = duration;
        }

        public long getSleepStartTime(){
            return sleepStartTime;
        }

        public void setSleepStartTime(long sleepStartTime){
            this.sleepStartTime = sleepStartTime;
        }
    }
}
