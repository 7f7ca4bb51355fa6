package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A person the user can switch to, keyed by relation (its display name). deviceId holds the
 * logged-in user's openid (the join to UserInfo.personInfo), not a device id.
 */
@Entity
public class PersonInfo {

    @Id
    @Expose
    private String relation;

    @Expose
    private String imageUrl;

    private String deviceId;

    private String openid;

    public PersonInfo(String relation, String imageUrl, String deviceId, String openid) {
        this.relation = relation;
        this.imageUrl = imageUrl;
        this.deviceId = deviceId;
        this.openid = openid;
    }

    public PersonInfo() {
    }

    public String getRelation() {
        return this.relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
