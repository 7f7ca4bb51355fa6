package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;

/**
 * A user invited to a device, or found by a phone search.
 */
public class InviteUsersBean {

    @Expose
    private String openid;

    @Expose
    private String name;

    @Expose
    private String phone;

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
