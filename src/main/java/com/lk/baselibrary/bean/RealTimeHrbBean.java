/*
 * Holds one reading, made of a long dateTime stamp and int breath and heartRate values, each with
 * a plain getter and setter.
 */
package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

public class RealTimeHrbBean{

    @Expose
    private long dateTime;

    public long getDateTime(){
        return dateTime;
    }

    public void setDateTime(long dateTime){
        this.dateTime = dateTime;
    }

    @Expose
    private int breath;

    public int getBreath(){
        return breath;
    }

    public void setBreath(int breath){
        this.breath = breath;
    }

    @Expose
    private int heartRate;

    public int getHeartRate(){
        return heartRate;
    }

    public void setHeartRate(int heartRate){
        this.heartRate = heartRate;
    }
}
