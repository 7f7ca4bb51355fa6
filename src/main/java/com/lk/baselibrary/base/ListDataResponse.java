package com.lk.baselibrary.base;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * List reply. Endpoints put the array either under "data" or under "list", so both are kept.
 */
public class ListDataResponse<T> extends BaseResponse {

    @Expose
    private List<T> data;

    @Expose
    private List<T> list;

    public List<T> getData() {
        return data;
    }

    public List<T> getList() {
        return list;
    }
}
