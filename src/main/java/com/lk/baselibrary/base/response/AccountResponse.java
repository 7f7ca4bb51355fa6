/*
 * Response body that carries an exposed UserInfo account next to whatever BaseResponse holds, with
 * a plain getter and setter.
 */
package com.lk.baselibrary.base.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;

public class AccountResponse extends BaseResponse{

    @Expose
    private UserInfo account;

    public UserInfo getAccount(){
        return account;
    }

    public void setAccount(UserInfo account){
        this.account = account;
    }
}
