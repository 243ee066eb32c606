/*
 * Carries one avatar URL string with a getter and setter; it reads null until set.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

public class UploadImageInfo implements Serializable {
    private String avatarUrl;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
