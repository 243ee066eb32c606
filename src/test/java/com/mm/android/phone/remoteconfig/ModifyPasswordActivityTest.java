/*
 * Changes a recorder's password through ModifyPasswordActivity in one test: first with a wrong old
 * password, then with the right one. After each attempt it checks whether the screen finished and
 * which password the device record holds. After the change it also checks that the app holds a
 * login handle. Afterwards restorePassword logs in to the device directly through INetSDK and sets
 * the old password again, so later test classes find the device as listed.
 */
package com.mm.android.phone.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The device password change: the recorder refuses a wrong old password and keeps its account;
 * with the right one it takes the new password, which the app then stores and logs in with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifyPasswordActivityTest {

    /** Gives the recorder its listed password back: the device stand-in keeps it for the test classes after this one. */
    @After
    public void restorePassword() {
        // A zero handle means this login failed, for example because the test stopped before the
        // change, so there is nothing to restore.
        long handle = INetSDK.LoginEx2("10.20.0.11", 37777, "admin", "newpass123", 0, null, new NET_DEVICEINFO_Ex(), Integer.valueOf(0));
        if (handle != 0) {
            INetSDK.ModifyPassword(handle, "admin", "newpass123", "admin1234", 5000);
        }
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent(app, ModifyPasswordActivity.class).putExtra("deviceId", deviceId)).setup().get();

        submit(activity, "wrong999", "newpass123");
        // A refusal shows up only as a toast, so the test waits for one before checking that the
        // screen stayed open and the record kept the old password.
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(activity.isFinishing());
        assertEquals("admin1234", DeviceManager.instance().getDeviceByID(deviceId).getPassWord());

        submit(activity, "admin1234", "newpass123");
        // The screen finishing is the sign that the change succeeded.
        DeviceFixture.waitUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("newpass123", DeviceManager.instance().getDeviceByID(deviceId).getPassWord());
        // A non-zero handle shows the app logged in again with the stored new password.
        assertTrue(LoginModule.instance().getLoginHandle(DeviceManager.instance().getDeviceByID(deviceId)).handle != 0);
    }

    private static void submit(ModifyPasswordActivity activity, String oldPassword, String newPassword) {
        ((EditText) activity.findViewById(R.id.password_old_text)).setText(oldPassword);
        ((EditText) activity.findViewById(R.id.password_new_text)).setText(newPassword);
        // The title's right image submits both fields.
        activity.findViewById(R.id.title_right_image).performClick();
    }
}
