/*
 * Holds a role name and a flag marking custom roles; the one-argument constructor leaves the flag
 * false.
 */
package com.dorvino.sleep.bean;

/**
 * 角色
 */
public class RoleBean {

    //角色名称
    public String roleName;
    public boolean isCustoms ;

    private RoleBean() {
    }

    public RoleBean(String roleName) {
        this.roleName = roleName;
        this.isCustoms = false;
    }

    public RoleBean(String roleName, boolean isCustoms) {
        this.roleName = roleName;
        this.isCustoms = isCustoms;
    }
}
