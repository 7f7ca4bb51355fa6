/*
 * BaseResponse subtype that carries a generic payload in the Gson-exposed device field.
 */
package com.lk.baselibrary.base;

import com.google.gson.annotations.Expose;

public class DeviceResponse<D> extends  BaseResponse {

    @Expose
    private D device;

    public D getDevice() {
        return device;
    }

    public void setDevice(D device) {
        this.device = device;
    }
}
