/*
 * Opens the password screen under Robolectric for a device built in the test with its password
 * stored encrypted. The change helper fills both fields, saves and returns the next toast. A wrong
 * old password must give the error toast and leave the screen open. The right one must give the
 * success toast, finish the screen and let a direct login with the new password succeed.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.account2.AccountManager;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * A cloud device's password, changed on the device: a wrong old password is refused and the page
 * stays; the right one changes it, so the device then takes the new password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudDeviceModifyPwdActivityTest {

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesIt() {
        Application app = (Application) DeviceFixture.start();
        AccountManager.getInstance().saveLoginAccount("owner@example.com", "account-pass");
        DeviceEntity device = new DeviceEntity();
        device.setSN("8L0000NVR0001");
        device.setUserName("admin");
        // The device password is stored through AesEncrypt256, together with the account password
        // saved just before.
        device.setPassWord(Easy4IpComponentApi.instance().AesEncrypt256("account-pass", "admin1234"));
        // Ends any session for this device before the screen opens.
        LoginModule.instance().logOut(device.toDevice().getId());
        CloudDeviceModifyPwdActivity activity = Robolectric.buildActivity(CloudDeviceModifyPwdActivity.class,
                new Intent(app, CloudDeviceModifyPwdActivity.class).putExtra("device", device)).setup().get();

        String refused = change(activity, "wrong111", "Newpass123");
        assertEquals(app.getString(StringIds.common_msg_pwd_modify_pwd_error), refused);
        assertTrue(!activity.isFinishing());

        assertEquals(app.getString(StringIds.common_msg_pwd_modify_success), change(activity, "admin1234", "Newpass123"));
        assertTrue(activity.isFinishing());
        // A non-zero handle from the login counts as success with the new password.
        assertNotEquals(0, login("Newpass123"));

        // Cleanup: logs in with the new password, calls ModifyPassword with both passwords, logs
        // out the handle and the device's session, and clears the saved account password.
        long handle = login("Newpass123");
        INetSDK.ModifyPassword(handle, "admin", "Newpass123", "admin1234", 5000);
        INetSDK.Logout(handle);
        LoginModule.instance().logOut(device.toDevice().getId());
        AccountManager.getInstance().clearLoginPassword();
    }

    /** Fills both fields, saves and gives the text of the toast that answers. */
    private static String change(CloudDeviceModifyPwdActivity activity, String oldPwd, String newPwd) {
        ((EditText) activity.findViewById(R.id.password_old_text)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.password_new_text)).setText(newPwd);
        // Counting toasts first makes the wait match only a toast shown after this click;
        // otherwise the earlier toast would end the wait and its text would be returned.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    private static long login(String password) {
        // Logs in directly as admin with the given password and returns the SDK's login handle.
        return INetSDK.LoginEx2("10.20.0.11", 37777, "admin", password, 0, null, new NET_DEVICEINFO_Ex(), 0);
    }
}
