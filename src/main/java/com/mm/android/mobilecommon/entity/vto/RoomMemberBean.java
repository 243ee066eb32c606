/*
 * Carries one room member as four strings: an email, a name and two ids, an open user id and a
 * user id. Each field has a plain getter and setter, and being Serializable lets the bean travel
 * whole between components.
 */
package com.mm.android.mobilecommon.entity.vto;

import java.io.Serializable;

public class RoomMemberBean implements Serializable {
    private String userEmail;
    private String userName;
    private String userOpenUserId;
    private String userId;

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserOpenUserId() {
        return userOpenUserId;
    }

    public void setUserOpenUserId(String userOpenUserId) {
        this.userOpenUserId = userOpenUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
