/*
 * Holds an account's profile fields as strings for editing, with the area kept as an array of
 * province, city and district parts that getLocalAreaStr joins into one display string.
 */
package com.dorvino.sleep.bean;

/**
 * 个人资料（修改账户信息）
 */
public class AccountBean {
    private String id;
    private String sex;
    private String birthday;
    private String height;
    private String weight;
    private String phone;
    private String nickName;
    /**
     * Read through getFamilyId only; this class has no setter that assigns it.
     */
    private String familyId;
    private String relation;
    //省-市-区
    private String[] localArea;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getRelation() {
        return relation;
    }

    public String[] getLocalArea() {
        return localArea;
    }

    public void setLocalArea(String[] localArea) {
        this.localArea = localArea;
    }

    /**
     * 地区以 "-" 连接，例如 广东省-广州市-天河区；未设置时返回 null
     */
    public String getLocalAreaStr() {
        // Only a missing array gives null, so callers can tell an unset area from one that is set;
        // null parts inside the array are not filtered.
        if (localArea == null) {
            return null;
        }
        // An empty array joins to an empty string, a one-part array returns that part alone, and a
        // null element is written as the text null.
        return String.join("-", localArea);
    }
}
