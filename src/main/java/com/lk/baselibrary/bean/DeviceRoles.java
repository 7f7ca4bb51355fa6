package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.dao.RelationshipInfo;

import java.util.List;

/**
 * The roles (persons) bound to one device.
 */
public class DeviceRoles {

    @Expose
    private List<RelationshipInfo> roles;

    public List<RelationshipInfo> getRoles() {
        return roles;
    }
}
