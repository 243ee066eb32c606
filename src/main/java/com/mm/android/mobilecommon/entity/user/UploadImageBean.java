/*
 * Holds the addresses and MD5 strings of an uploaded picture in two sizes, a full avatar and a
 * small picture, as a Serializable bean that can be passed whole between components.
 */
package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

public class UploadImageBean implements Serializable {
    /**
     * Every field reads null until its setter runs, and each setter stores its argument as given,
     * with no checks.
     */
    private String avatarUrl;
    private String smallPicUrl;
    private String avatarMD5;
    private String smallPicMD5;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setAvatarMD5(String avatarMD5) {
        this.avatarMD5 = avatarMD5;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setSmallPicMD5(String smallPicMD5) {
        this.smallPicMD5 = smallPicMD5;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }
}
