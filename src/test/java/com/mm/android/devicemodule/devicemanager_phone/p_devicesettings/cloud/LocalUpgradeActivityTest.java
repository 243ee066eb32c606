package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import app.resources.IdRes;
import app.resources.StringIds;

/**
 * Firmware upgrade of a local recorder through CloudUpgradePresenter: the device's check offers
 * V4.002 over the V4.001 it runs; the upgrade page shows both, the upgrade runs to completion, and
 * the device's next check offers nothing newer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalUpgradeActivityTest {

    @Test
    public void theOfferedFirmwareIsInstalled() throws Exception {
        Application app = (Application) DeviceFixture.start();
        LoginModule.instance().logOutAll();
        Field devices = Class.forName("com.company.NetSDK.SdkDevices").getDeclaredField("devices");
        devices.setAccessible(true);
        devices.set(null, null);
        int deviceId = DeviceFixture.addRecorder("admin1234");
        NET_OUT_CHECK_CLOUD_UPGRADER check = check(deviceId);
        assertEquals(2, check.emState);

        LocalUpgradeActivity activity = Robolectric.buildActivity(LocalUpgradeActivity.class,
                new Intent(app, LocalUpgradeActivity.class).putExtra("deviceId", deviceId)
                        .putExtra("upgradeInfo", check).putExtra("stout_state", false)).setup().get();
        assertEquals("V4.001.0000000.1", text(activity, IdRes.current_version));
        assertEquals("V4.002.0000000.0", text(activity, IdRes.latest_version));

        activity.findViewById(IdRes.upgrade).performClick();
        String done = app.getString(StringIds.device_settings_cloud_upgrade_complete);
        DeviceFixture.waitUntil(() -> done.equals(text(activity, IdRes.progress_text)));

        assertEquals(done, text(activity, IdRes.progress_text));
        assertEquals(1, check(deviceId).emState);
        activity.finish();
    }

    private static NET_OUT_CHECK_CLOUD_UPGRADER check(int deviceId) {
        NET_OUT_CHECK_CLOUD_UPGRADER out = new NET_OUT_CHECK_CLOUD_UPGRADER();
        long handle = LoginModule.instance().getLoginHandle(DeviceManager.instance().getDeviceByID(deviceId)).handle;
        INetSDK.CheckCloudUpgrader(handle, new NET_IN_CHECK_CLOUD_UPGRADER(), out, 5000);
        return out;
    }

    private static String text(LocalUpgradeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
