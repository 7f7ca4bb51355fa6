package com.lk.baselibrary.base.response.bean;

import com.google.gson.annotations.Expose;

/**
 * One message of the message centre. isDot 1 marks it unread.
 */
public class MessageBean {

    @Expose
    private int isDot;

    @Expose
    private String content;

    @Expose
    private String time;

    public int getIsDot() {
        return isDot;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
