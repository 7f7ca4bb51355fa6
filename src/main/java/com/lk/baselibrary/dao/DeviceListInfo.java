package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Reply of getList: for each person (account) of the user, the devices bound to that person.
 */
public class DeviceListInfo extends BaseResponse {

    @Expose
    private List<DATA> data;

    public List<DATA> getData() {
        return data;
    }

    public static class DATA {

        @Expose
        private Account account;

        @Expose
        private List<DeviceInfo> deviceList;

        public Account getAccount() {
            return account;
        }

        public List<DeviceInfo> getDeviceList() {
            return deviceList;
        }
    }

    /**
     * The person the devices belong to; name matches PersonInfo.relation.
     */
    public static class Account {

        @Expose
        private String imageUrl;

        @Expose
        private String name;

        @Expose
        private String nameId;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getNameId() {
            return nameId;
        }
    }
}
