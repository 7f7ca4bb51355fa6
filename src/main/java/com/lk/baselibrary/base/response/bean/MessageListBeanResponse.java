/*
 * Message-centre reply: the inherited code and msg, plus the messages under "list".
 */
package com.lk.baselibrary.base.response.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

public class MessageListBeanResponse extends BaseResponse {

    @Expose
    private List<MessageBean> list;

    public List<MessageBean> getList() {
        return list;
    }
}
