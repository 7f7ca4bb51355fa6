/*
 * Immutable pair of strings from a login attempt, filled only by the constructor.
 */
package com.dorvino.sleep.data.model;

/**
 * 登录结果：userId 为 "true" 表示登录成功，displayName 为提示信息
 */
public class LoggedInUser {

    /**
     * Success is held as text rather than a boolean, so callers compare strings, e.g.
     * "true".equals(getUserId()).
     */
    private String userId;
    private String displayName;

    public LoggedInUser(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
