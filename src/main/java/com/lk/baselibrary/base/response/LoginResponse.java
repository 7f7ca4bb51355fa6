package com.lk.baselibrary.base.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;

/**
 * Reply of appLogin and retrievePasswordVerify: the account, its openid and the session token.
 */
public class LoginResponse extends BaseResponse {

    @Expose
    private UserInfo account;

    @Expose
    private String openid;

    @Expose
    private String token;

    public UserInfo getAccount() {
        return account;
    }

    public String getOpenid() {
        return openid;
    }

    public String getToken() {
        return token;
    }
}
