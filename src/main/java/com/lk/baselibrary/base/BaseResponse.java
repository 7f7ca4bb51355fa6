package com.lk.baselibrary.base;

import com.google.gson.annotations.Expose;

/**
 * Common envelope of every backend reply: code 0 is success, msg the server's message. open is a
 * client-side flag the view models set before posting the response, and is never read from JSON.
 */
public class BaseResponse {

    @Expose
    private int code;

    @Expose
    private String msg;

    private boolean open;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
