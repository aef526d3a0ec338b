/*
 * Immutable pair of user id and token, fixed in the constructor; NineGame reads the id for login
 * statistics.
 */
package com.torlelia.framework.callback;

public class UserInfo {
    private final String userId;
    private final String token;

    public UserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
