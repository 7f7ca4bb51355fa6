/*
 * Plain data holder filled field by field through setters; implementing Serializable is what lets
 * a whole row be put into an Intent as an extra.
 */
package com.dorvino.sleep.bean;

import java.io.Serializable;

/**
 * 报告详情列表的一行（标题、状态、参考值），点击后整行放进 Intent 传给报告说明页
 */
public class ReportDetailBean implements Serializable {

    private String title;
    /**
     * Display text only; its color is given separately by stateColor as a resource id that still
     * has to be resolved, not as a color value.
     */
    private String state;
    //状态文字颜色（颜色资源 id）
    private int stateColor;
    private String referenceValue;
    //说明页按类型显示 0..11
    private int type;
    //为 true 时不显示箭头，也不能点击进入说明页
    private boolean isHiddenNext;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getStateColor() {
        return stateColor;
    }

    public void setStateColor(int stateColor) {
        this.stateColor = stateColor;
    }

    public String getReferenceValue() {
        return referenceValue;
    }

    public void setReferenceValue(String referenceValue) {
        this.referenceValue = referenceValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The default false means a new row shows the arrow and is clickable unless
     * setIsHiddenNext(true) is called.
     */
    public boolean getIsHiddenNext() {
        return isHiddenNext;
    }

    public void setIsHiddenNext(boolean isHiddenNext) {
        this.isHiddenNext = isHiddenNext;
    }
}
