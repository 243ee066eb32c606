/*
 * Holds three flags read before an account is cancelled: whether the user has bound devices,
 * whether devices are shared to the user, and whether the user is an open-platform user. Each flag
 * starts false and changes only through its setter.
 */
package com.mm.android.mobilecommon.entity.user;

import com.mm.android.mobilecommon.entity.DataInfo;

public class AccountCancellationInfo extends DataInfo {
    /**
     *
     * 该用户是否已经绑定设备
     */
    private boolean hasBindDev;

    /**
     *
     * 该用户作为被共享者，是否有共享设备
     */
    private boolean hasShareDev;

    /**
     *
     * 是否开放平台用户:true-开放平台用户 false-非开放平台用户
     */
    private boolean isOpenPlatformUser;

    public boolean isHasBindDev() {
        return hasBindDev;
    }

    public boolean isHasShareDev() {
        return hasShareDev;
    }

    public boolean isOpenPlatformUser() {
        return isOpenPlatformUser;
    }

    public void setHasBindDev(boolean hasBindDev) {
        this.hasBindDev = hasBindDev;
    }

    public void setHasShareDev(boolean hasShareDev) {
        this.hasShareDev = hasShareDev;
    }

    public void setOpenPlatformUser(boolean openPlatformUser) {
        isOpenPlatformUser = openPlatformUser;
    }

    @Override
    public String toString() {
        // Prints all three flags on one line for logs, in the same order as the fields.
        return "AccountCancellationInfo{" +
                "hasBindDev=" + hasBindDev +
                ", hasShareDev=" + hasShareDev +
                ", isOpenPlatformUser=" + isOpenPlatformUser +
                '}';
    }
}
