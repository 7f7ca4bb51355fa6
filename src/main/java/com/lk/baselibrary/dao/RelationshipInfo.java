package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;

import org.greenrobot.greendao.annotation.Entity;

/**
 * A role of the user (roleName); openid is the owning user (the join to UserInfo.roles).
 */
@Entity
public class RelationshipInfo {

    @Expose
    private String roleName;

    private String openid;

    public RelationshipInfo(String roleName, String openid) {
        this.roleName = roleName;
        this.openid = openid;
    }

    public RelationshipInfo() {
    }

    public String getRoleName() {
        return this.roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
