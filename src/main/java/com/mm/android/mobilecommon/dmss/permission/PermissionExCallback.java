package com.mm.android.mobilecommon.dmss.permission;

/**
 * Outcome of a permission request.
 */
public interface PermissionExCallback {

    /**
     * The permission is granted.
     */
    void onFinish();

    /**
     * The user refused the permission.
     */
    void onDeny(String permission, int requestCode);

    /**
     * The request could not be shown (no screen to ask from).
     */
    void onClose();
}
