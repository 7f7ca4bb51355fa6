/*
 * Carries the outcome of a request as a success flag, a numeric code and a message, which callers
 * show to the user when the flag is false.
 */
package com.dorvino.sleep.bean;

/**
 * 返回结果
 */
public class ReturnRespinse {
    //是否成功
    private boolean OK;
    private int code;
    /**
     * Shown as-is in a toast and in the hint text when the bind fails.
     */
    private String msg;

    public boolean isOK() {
        return OK;
    }

    public void setOK(boolean OK) {
        this.OK = OK;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
