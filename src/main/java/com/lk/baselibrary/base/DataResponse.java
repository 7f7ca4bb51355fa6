/*
 * BaseResponse subtype that carries a generic payload in the Gson-exposed data field.
 */
package com.lk.baselibrary.base;

import com.google.gson.annotations.Expose;

public class DataResponse<D> extends  BaseResponse {

    @Expose
    private D data;

    public D getData() {
        return data;
    }
    public void setData(D data) {
        this.data = data;
    }

}
