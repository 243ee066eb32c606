// Stand-in for me.weyye.hipermission.PermissionCallback (HiPermission library, not served by any
// registry): the answer to one permission request.
package me.weyye.hipermission;

/**
 * Told the outcome of {@link HiPermission#checkSinglePermission}: onGuarantee when the permission is
 * held, onDeny when the user (or the system) refused it. onClose and onFinish belong to the
 * library's multi-permission dialog, which nothing here starts, so they are never called.
 */
public interface PermissionCallback {

    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
