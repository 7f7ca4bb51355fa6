/*
 * Wraps the chosen device type code for adding a device; it is set once and read through getType.
 */
package com.dorvino.sleep.data;

/**
 * 添加设备 设备类型
 */
public class UserBean {
    //设备类型 0 1 2
    private int type;

    public UserBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
