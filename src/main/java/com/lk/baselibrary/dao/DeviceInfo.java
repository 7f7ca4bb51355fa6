/*
 * greenDAO entity for one device row per imei. Part of it comes from JSON, part is set by the app.
 * Under a Gson set to require @Expose, the JSON fills only the annotated fields. The app fills the
 * last four through their setters or the full constructor.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A device of the user, keyed by imei. name, nameId and userImageUrl are copied from the person
 * the device belongs to, and openid is the logged-in user (the join to UserInfo.deviceInfo).
 */
@Entity
public class DeviceInfo {

    /**
     * imei is the primary key, so two stored rows cannot share an imei.
     */
    @Id
    @Expose
    private String imei;

    @Expose
    private int type;

    @Expose
    private String typeName;

    @Expose
    private String upType;

    @Expose
    private String imageUrl;

    @Expose
    private String onLine;

    @Expose
    private String isImi;

    private String name;

    private String nameId;

    private String userImageUrl;

    private String openid;

    /**
     * Sets every field in declaration order, from imei first to openid last.
     */
    public DeviceInfo(String imei, int type, String typeName, String upType, String imageUrl,
            String onLine, String isImi, String name, String nameId, String userImageUrl,
            String openid) {
        this.imei = imei;
        this.type = type;
        this.typeName = typeName;
        this.upType = upType;
        this.imageUrl = imageUrl;
        this.onLine = onLine;
        this.isImi = isImi;
        this.name = name;
        this.nameId = nameId;
        this.userImageUrl = userImageUrl;
        this.openid = openid;
    }

    /**
     * Leaves every field at its default, null strings and type 0, for code that fills the object
     * afterwards.
     */
    public DeviceInfo() {
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUpType() {
        return this.upType;
    }

    public void setUpType(String upType) {
        this.upType = upType;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOnLine() {
        return this.onLine;
    }

    public void setOnLine(String onLine) {
        this.onLine = onLine;
    }

    public String getIsImi() {
        return this.isImi;
    }

    public void setIsImi(String isImi) {
        this.isImi = isImi;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameId() {
        return this.nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getUserImageUrl() {
        return this.userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
