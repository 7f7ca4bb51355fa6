/*
 * Carries one integer code through EventBus so that subscribers can tell which reload is being
 * requested.
 */
package com.dorvino.sleep.bean;

/**
 * EventBus 事件码
 * 10001 重新获取人员和设备列表；10002 重新获取账户信息
 */
public class EventBusCode {
    private int code;

    public EventBusCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
