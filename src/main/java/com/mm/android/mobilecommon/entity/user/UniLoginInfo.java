/*
 * Read-only result of a login: session id, token and user name, each exposed by a getter with no
 * setter.
 */
package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

public class UniLoginInfo implements Serializable {
    private String sessionId;
    private String token;
    private String username;

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }
}
