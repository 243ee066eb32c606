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

    /**
     * One permission of a request was granted (the per-permission answer of a multi-permission
     * request; a single request answers with onFinish).
     */
    void onGuarantee(String permission, int requestCode);
}
