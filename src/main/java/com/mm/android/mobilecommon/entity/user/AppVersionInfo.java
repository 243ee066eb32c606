package com.mm.android.mobilecommon.entity.user;

import java.io.Serializable;

/**
 * A newer app version the cloud offers: what the update brings, shown in the update dialog.
 */
public class AppVersionInfo implements Serializable {
    private String updateInfo;

    public String getUpdateInfo() {
        return updateInfo;
    }
}
