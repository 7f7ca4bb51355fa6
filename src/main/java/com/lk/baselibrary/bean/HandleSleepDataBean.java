/*
 * Holds averaged sleep statistics read from JSON. These are per-stage averages and percentages,
 * average fall-asleep and get-up times, regularity and continuity scores, a score summary, a list
 * of short naps, and record metadata such as id and timestamps. Every field carries @Expose, and
 * the class has no logic beyond accessor pairs. The nap element type SmallSleep is an inner class,
 * so each instance is tied to an enclosing bean.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class HandleSleepDataBean{

    @Expose
    private int deepAvePercentage;

    /**
     * Has no initializer, so it stays null when the payload has no smallSleep array or before
     * setSmallSleep is called. Check for null before iterating.
     */
    @Expose
    private List<SmallSleep> smallSleep;

    @Expose
    private int smallSleepAvg;

    public int getDeepAvePercentage(){
        return deepAvePercentage;
    }

    public void setDeepAvePercentage(int deepAvePercentage){
        this.deepAvePercentage = deepAvePercentage;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public List<SmallSleep> getSmallSleep(){
        return smallSleep;
    }

    public int getSmallSleepAvg(){
        return smallSleepAvg;
    }

    public void setSmallSleepAvg(int smallSleepAvg){
        this.smallSleepAvg = smallSleepAvg;
    }

    public void setSmallSleep(List<SmallSleep> smallSleep){
        this.smallSleep = smallSleep;
    }

    @Expose
    private int lightAvePercentage;

    public int getLightAvePercentage(){
        return lightAvePercentage;
    }

    public void setLightAvePercentage(int lightAvePercentage){
        this.lightAvePercentage = lightAvePercentage;
    }

    @Expose
    private int remAvePercentage;
    public int getRemAvePercentage(){
        return remAvePercentage;
    }

    public void setRemAvePercentage(int remAvePercentage){
        this.remAvePercentage = remAvePercentage;
    }


    @Expose
    private long fallAsleepSleepAvg;
    /**
     * Gson maps JSON keys to field names by default, so the key for this value is getUpTimeAvg,
     * and its accessors come out as getGetUpTimeAvg and setGetUpTimeAvg.
     */
    @Expose
    private long getUpTimeAvg;

    /**
     * Non-static inner class: code outside HandleSleepDataBean must create one through an existing
     * bean, as in bean.new SmallSleep(). Start and end are kept as the strings received, with no
     * parsing, and smallSleepTime is stored on its own rather than computed from them.
     */
    public class SmallSleep{
        @Expose
        private String smallSleepStart;
        @Expose
        private String smallSleepEnd;
        @Expose
        private int smallSleepTime;

        public String getSmallSleepStart(){
            return smallSleepStart;
        }

        public void setSmallSleepStart(String smallSleepStart){
            this.smallSleepStart = smallSleepStart;
        }

        public String getSmallSleepEnd(){
            return smallSleepEnd;
        }

        public void setSmallSleepEnd(String smallSleepEnd){
            this.smallSleepEnd = smallSleepEnd;
        }

        public int getSmallSleepTime(){
            return smallSleepTime;
        }

        public void setSmallSleepTime(int smallSleepTime){
            this.smallSleepTime = smallSleepTime;
        }
    }

    /**
     * Stage averages as plain ints. Nothing here checks that they agree with the matching
     * *AvePercentage fields or with effectiveSleepAve.
     */
    @Expose
    private int deepAve;//平均深睡
    @Expose
    private int effectiveSleepAve;//平均有效睡眠
    @Expose
    private int remAve;
    @Expose
    private int lightAve;
    @Expose
    private int wakeAve;

    @Expose
    private int deepSleepAvg;
    @Expose
    private int wakeSleepAvgOrder;
    @Expose
    private int deepSleepContinuity;

    /**
     * Record metadata, kept as received. delete is an int rather than a boolean, so any value the
     * payload sends is stored unchanged.
     */
    @Expose
    private String id;
    @Expose
    private int delete;
    @Expose
    private long createTime;
    @Expose
    private long updateTime;
    @Expose
    private String openid;
    @Expose
    private long dateTime;//查询当天时间
    @Expose
    private String upDayStr;
    /**
     * Kept as strings while dateTime above is a long, so callers that need arithmetic must parse
     * them themselves.
     */
    @Expose
    private String startTime;//何时进入睡眠
    @Expose
    private String endTime;//何时醒来

    /**
     * Readable only: a bean filled in code reports 0 for both, since their setters below store
     * nothing.
     */
    @Expose
    private int sleepRegularity;//作息规律
    @Expose
    private int wakeUpRegularly;

    /**
     * 平均醒来时间
     *
     * @return
     */
    public long getGetUpTimeAvg(){
        return getUpTimeAvg;
    }

    public void setGetUpTimeAvg(long getUpTimeAvg){
        this.getUpTimeAvg = getUpTimeAvg;
    }

    /**
     * 平均入睡时间
     *
     * @return
     */
    public long getFallAsleepSleepAvg(){
        return fallAsleepSleepAvg;
    }

    public void setFallAsleepSleepAvg(long fallAsleepSleepAvg){
        this.fallAsleepSleepAvg = fallAsleepSleepAvg;
    }

    /**
     * 深睡 连续性
     *
     * @return
     */
    public int getDeepSleepContinuity(){
        return deepSleepContinuity;
    }

    public void setDeepSleepContinuity(int deepSleepContinuity){
        this.deepSleepContinuity = deepSleepContinuity;
    }

    /**
     * 作息规律
     *
     * @return
     */
    public int getSleepRegularity(){
        return sleepRegularity;
    }

    // Intentionally ignores the value; the field is filled only by deserialization
    public void setSleepRegularity(int sleepRegularity){
    }

    public int getWakeUpRegularly(){
        return wakeUpRegularly;
    }

    // Intentionally ignores the value; the field is filled only by deserialization
    public void setWakeUpRegularly(int wakeUpRegularly){
    }

    /**
     * 平均深睡都睡比
     *
     * @return
     */
    public int getDeepSleepAvg(){
        return deepSleepAvg;
    }

    public void setDeepSleepAvg(int deepSleepAvg){
        this.deepSleepAvg = deepSleepAvg;
    }

    /**
     * 平均醒睡都睡比排名
     */
    public int getWakeSleepAvgOrder(){
        return wakeSleepAvgOrder;
    }

    public void setWakeSleepAvgOrder(int wakeSleepAvgOrder){
        this.wakeSleepAvgOrder = wakeSleepAvgOrder;
    }

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public int getDelete(){
        return delete;
    }

    public void setDelete(int delete){
        this.delete = delete;
    }

    public long getCreateTime(){
        return createTime;
    }

    public void setCreateTime(long createTime){
        this.createTime = createTime;
    }

    public long getUpdateTime(){
        return updateTime;
    }

    public void setUpdateTime(long updateTime){
        this.updateTime = updateTime;
    }

    public String getOpenid(){
        return openid;
    }

    public void setOpenid(String openid){
        this.openid = openid;
    }

    @Expose
    private int type;

    public int getType(){
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    @Expose
    private int sleepScoreAve;

    public int getSleepScoreAve(){
        return sleepScoreAve;
    }

    public void setSleepScoreAve(int sleepScoreAve){
        this.sleepScoreAve = sleepScoreAve;
    }

    @Expose
    private int sleepScorePercentage;

    public int getSleepScorePercentage(){
        return sleepScorePercentage;
    }

    public void setSleepScorePercentage(int sleepScorePercentage){
        this.sleepScorePercentage = sleepScorePercentage;
    }


    public int getWakeAve(){
        return wakeAve;
    }

    public void setWakeAve(int wakeAve){
        this.wakeAve = wakeAve;
    }

    public int getRemAve(){
        return remAve;
    }

    public void setRemAve(int remAve){
        this.remAve = remAve;
    }

    public int getLightAve(){
        return lightAve;
    }

    public void setLightAve(int lightAve){
        this.lightAve = lightAve;
    }

    public int getDeepAve(){
        return deepAve;
    }

    public void setDeepAve(int deepAve){
        this.deepAve = deepAve;
    }

    public int getEffectiveSleepAve(){
        return effectiveSleepAve;
    }

    public void setEffectiveSleepAve(int effectiveSleepAve){
        this.effectiveSleepAve = effectiveSleepAve;
    }

    public long getDateTime(){
        return dateTime;
    }

    public void setDateTime(long dateTime){
        this.dateTime = dateTime;
    }

    public String getUpDayStr(){
        return upDayStr;
    }

    public void setUpDayStr(String upDayStr){
        this.upDayStr = upDayStr;
    }

    public String getStartTime(){
        return startTime;
    }

    public void setStartTime(String startTime){
        this.startTime = startTime;
    }

    public String getEndTime(){
        return endTime;
    }

    public void setEndTime(String endTime){
        this.endTime = endTime;
    }
}
