/*
 * Opens the device-add page through Router at "/deviceaddmodule/activity/AddDeviceActivity",
 * passing the add way as the int extra "addWay". For add way 100 without the camera permission, it
 * first shows a dialog naming the app, read from the manifest meta-data "app_name". The dialog's
 * positive button asks for the permission through HiPermission. The page then opens from the
 * permission callback whether the permission is granted or denied, with a toast on denial.
 * startAddDeviceWithExtras forwards the caller's Bundle; launchPage sends only the add way.
 */
package com.mm.android.deviceaddbase.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;

import com.mm.android.deviceaddphone.p_wificheck.WifiCheckActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import app.provider2.ActivityNavProvider;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import router.Router;

public class DeviceAddProvider implements ActivityNavProvider {

    /**
     * Nothing is set up or released here, and no other method depends on init or uninit having
     * run.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void uninit() {
    }

    /**
     * The caller's bundle goes with every navigation from this method, so its extras reach the add
     * page on each path.
     */
    @Override
    public void startAddDeviceWithExtras(final Activity activity, final int addWay, final Bundle bundle) {
        // add way 100 needs the camera permission before the add page opens
        if(addWay == 100) {
            if (!HiPermission.checkPermission(activity, Manifest.permission.CAMERA)) {
                // Stays empty if the package lookup fails, so the tip is then formatted with an
                // empty app name.
                String appName = "";
                try {
                    PackageManager pm = activity.getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                    appName = ai.metaData.getString("app_name");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The app name is passed as the only format argument of the camera tip string.
                String permissionTip = String.format(activity.getString(R.string.permission_camera_tips), appName);
                // While the permission is missing, the page opens only from the permission
                // callbacks below, after the user taps the positive button.
                new CommonAlertDialog.Builder(activity)
                        .setMessage(permissionTip)
                        .setPositiveButton(R.string.smartconfig_next, new CommonAlertDialog.OnClickListener() {

                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                HiPermission.create(activity).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                                    // onClose and onFinish do nothing, so neither of them opens
                                    // the page.
                                    @Override
                                    public void onClose() {
                                    }
                                    @Override
                                    public void onFinish() {
                                    }
                                    @Override
                                    public void onDeny(String permission, int position) {
                                        // Denial still opens the add page after the toast, so that
                                        // page is reached without camera access.
                                        Toast.makeText(activity, R.string.permission_refused_tips, Toast.LENGTH_LONG).show();
                                        Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity").with(bundle)
                                                .withInt("addWay", addWay).navigation();
                                    }
                                    @Override
                                    public void onGuarantee(String permission, int position) {
                                        // A granted permission leads to the same route and extras
                                        // as the other branches.
                                        Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity").with(bundle)
                                                .withInt("addWay", addWay).navigation();
                                    }
                                });
                            }
                        }).show();
            } else {
                // The permission is already held, so navigation happens at once with no dialog.
                Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity").with(bundle)
                        .withInt("addWay", addWay).navigation();
            }
        } else {
            // Add ways other than 100 skip the permission check entirely.
            Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity").with(bundle)
                    .withInt("addWay", addWay).navigation();
        }
    }

    /**
     * Same flow as startAddDeviceWithExtras but driven by a Context, and no Bundle is attached on
     * any path, so only "addWay" reaches the page.
     */
    @Override
    public void launchPage(final Context context, final int addWay) {
        // add way 100 needs the camera permission before the add page opens
        if(addWay == 100) {
            if (!HiPermission.checkPermission(context, Manifest.permission.CAMERA)) {
                String appName = "";
                try {
                    PackageManager pm = context.getPackageManager();
                    ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    appName = ai.metaData.getString("app_name");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String permissionTip = String.format(context.getString(R.string.permission_camera_tips), appName);
                // The dialog is built on the given Context rather than on an Activity.
                new CommonAlertDialog.Builder(context)
                        .setMessage(permissionTip)
                        .setPositiveButton(R.string.smartconfig_next, new CommonAlertDialog.OnClickListener() {

                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                HiPermission.create(context).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
                                    @Override
                                    public void onClose() {
                                    }

                                    @Override
                                    public void onFinish() {
                                    }

                                    @Override
                                    public void onDeny(String permission, int position) {
                                        // Toast, then route, as on the denied path of
                                        // startAddDeviceWithExtras.
                                        Toast.makeText(context, R.string.permission_refused_tips, Toast.LENGTH_LONG).show();
                                        Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                                                .withInt("addWay", addWay).navigation();
                                    }

                                    @Override
                                    public void onGuarantee(String permission, int position) {
                                        Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                                                .withInt("addWay", addWay).navigation();
                                    }
                                });
                            }
                        }).show();
            } else {
                Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity")
                        .withInt("addWay", addWay).navigation();
            }
        } else {
            Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity").withInt("addWay", addWay).navigation();
        }
    }

    @Override
    public Class getActivityClass() {
        // Returns the Wi-Fi check activity class, which differs from the page this provider routes
        // to.
        return WifiCheckActivity.class;
    }

}
