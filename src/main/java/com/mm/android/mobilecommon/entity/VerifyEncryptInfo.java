/*
 * Pairs an access token with a validity flag; a fresh object has a null token and valid false, so
 * it reads as not valid until setValid(true) is called.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class VerifyEncryptInfo implements Serializable {
    private String accessToken;
    private boolean valid;

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
