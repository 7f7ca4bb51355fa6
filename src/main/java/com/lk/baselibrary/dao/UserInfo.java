/*
 * Holds the logged-in account both as a Gson-mapped object and as a greenDAO entity keyed by
 * openid. Each of its three list fields is a to-many relation: on first call its getter asks the
 * attached DaoSession for the target DAO, runs a query with this entity's openid as the join
 * value, and caches the list in the field. A DaoSession must be attached through __setDaoSession
 * before any relation getter meets a null list; otherwise a DaoException is thrown. Because roles
 * is also exposed to Gson, a list parsed from JSON is returned as is, without touching the
 * database.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.dao.gen.PersonInfoDao;
import com.lk.baselibrary.dao.gen.RelationshipInfoDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

/**
 * The logged-in account (JSON "account"), keyed by openid. Its persons, devices and roles are
 * to-many relations joined on the openid; on an entity read from JSON, roles is the JSON list.
 */
@Entity
public class UserInfo {

    /**
     * Primary key, and the value every relation query matches against in the target tables.
     */
    @Id
    @Expose
    private String openid;

    @Expose
    private String nickName;

    @Expose
    private String sex;

    @Expose
    private String birthday;

    @Expose
    private String height;

    @Expose
    private String weight;

    @Expose
    private String phone;

    @Expose
    private String localArea;

    @Expose
    private String imageUrl;

    /**
     * Primitive, so an entity built with the no-arg constructor, or parsed from JSON without this
     * field, holds 0.
     */
    @Expose
    private long createTime;

    /**
     * Joined through PersonInfo.deviceId rather than PersonInfo.openid: a person belongs to this
     * user when its deviceId column equals this openid.
     */
    @ToMany(referencedJoinProperty = "deviceId")
    private List<PersonInfo> personInfo;

    /**
     * Joined through DeviceInfo.openid, so it matches devices whose openid column equals this
     * user's openid.
     */
    @ToMany(referencedJoinProperty = "openid")
    private List<DeviceInfo> deviceInfo;

    /**
     * Both filled by Gson and resolved by greenDAO; when Gson has filled it, getRoles sees a
     * non-null list and skips the query.
     */
    @Expose
    @ToMany(referencedJoinProperty = "openid")
    private List<RelationshipInfo> roles;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Sets only the scalar columns; the relation lists and the session stay null, so the first
     * relation getter call loads from the database.
     */
    public UserInfo(String openid, String nickName, String sex, String birthday, String height,
            String weight, String phone, String localArea, String imageUrl, long createTime) {
        this.openid = openid;
        this.nickName = nickName;
        this.sex = sex;
        this.birthday = birthday;
        this.height = height;
        this.weight = weight;
        this.phone = phone;
        this.localArea = localArea;
        this.imageUrl = imageUrl;
        this.createTime = createTime;
    }

    public UserInfo() {
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return this.height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLocalArea() {
        return this.localArea;
    }

    public void setLocalArea(String localArea) {
        this.localArea = localArea;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<PersonInfo> getPersonInfo() {
        // Only a null field triggers a load; once a list is stored, even an empty one, later calls
        // return it without querying.
        if (personInfo == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // An entity created with new or by Gson has no session until __setDaoSession is
                // called, so there is nothing to load through and this throws.
                throw new DaoException("Entity is detached from DAO context");
            }
            PersonInfoDao targetDao = daoSession.getPersonInfoDao();
            // Runs outside the lock; this user's openid is passed as the value for the DEVICE_ID
            // column of PERSON_INFO.
            List<PersonInfo> personInfoNew = targetDao._queryUserInfo_PersonInfo(openid);
            // Two threads may both run the query; the re-check under the lock keeps whichever list
            // is stored first, so later callers all get that same instance.
            synchronized (this) {
                if (personInfo == null) {
                    personInfo = personInfoNew;
                }
            }
        }
        return personInfo;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<DeviceInfo> getDeviceInfo() {
        // Same lazy pattern as getPersonInfo; here the openid is matched against
        // DEVICE_INFO.OPENID.
        if (deviceInfo == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceInfoDao targetDao = daoSession.getDeviceInfoDao();
            List<DeviceInfo> deviceInfoNew = targetDao._queryUserInfo_DeviceInfo(openid);
            synchronized (this) {
                if (deviceInfo == null) {
                    deviceInfo = deviceInfoNew;
                }
            }
        }
        return deviceInfo;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<RelationshipInfo> getRoles() {
        // A roles list set by Gson is non-null, so this block is skipped and a JSON-built entity
        // needs no session to return its roles.
        if (roles == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RelationshipInfoDao targetDao = daoSession.getRelationshipInfoDao();
            // Matches RELATIONSHIP_INFO.OPENID against this openid.
            List<RelationshipInfo> rolesNew = targetDao._queryUserInfo_Roles(openid);
            synchronized (this) {
                if (roles == null) {
                    roles = rolesNew;
                }
            }
        }
        return roles;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Stores the session the relation getters use; without it, every getter on a relation not
        // yet loaded throws.
        this.daoSession = daoSession;
    }
}
