/*
 * Bundles what the phone, verification code and password form collects, plus the consent flag and
 * a mode; the constructor sets every field at once, and only phone, code and password have
 * getters.
 */
package com.dorvino.sleep.data;

/**
 * 注册 / 找回密码 表单数据
 */
public class AccountPasswordBean {
    //手机号
    private String phone;
    //验证码
    private String code;
    //密码
    private String password;
    //是否同意服务声明
    private boolean isAES;
    //0 注册 1 找回密码 2 填写密码
    private int type;

    /**
     * type takes 0, 1 or 2 as described on the field, and no other value is checked.
     */
    public AccountPasswordBean(String phone, String code, String password, boolean isAES, int type) {
        this.phone = phone;
        this.code = code;
        this.password = password;
        this.isAES = isAES;
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }
}
