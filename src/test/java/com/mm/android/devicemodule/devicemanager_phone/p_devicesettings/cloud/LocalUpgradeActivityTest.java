/*
 * Exercises the door station's firmware upgrade end to end in Robolectric. A door station is
 * stored and passed to the settings hub; the test polls until the hub's upgrade row reads the "has
 * new" string, taps it and follows the started intent to LocalUpgradeActivity. On that page the
 * current and latest versions are checked, the upgrade is tapped, and the test waits for the
 * completion text. A fresh hub built from the same intent must then settle on the "no new" string.
 * Steps run asynchronously, so each check polls through DeviceFixture.waitUntil before asserting.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Firmware upgrade of the local door station from its settings hub: the hub's check finds the
 * newer firmware the door station is offered, its upgrade row opens the upgrade page
 * (CloudUpgradePresenter), the upgrade runs to completion, and the hub opened again finds nothing
 * newer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalUpgradeActivityTest {

    @Test
    public void theOfferedFirmwareIsInstalled() throws Exception {
        Application app = (Application) DeviceFixture.start();
        // Clears logins, then nulls the static devices field of SdkDevices by reflection, so the
        // hub starts without SDK device state left in the JVM; passing null as the target works
        // only because the field is static.
        LoginModule.instance().logOutAll();
        Field devices = Class.forName("com.company.NetSDK.SdkDevices").getDeclaredField("devices");
        devices.setAccessible(true);
        devices.set(null, null);
        // The same intent is reused for the second hub, so both hubs open the same stored row.
        Intent hubIntent = new Intent(app, DeviceFunctionCombineActivity.class).putExtra("device", addDoorStation());

        // setup() runs create, start and resume, so the hub's upgrade check begins here.
        Activity hub = Robolectric.buildActivity(DeviceFunctionCombineActivity.class, hubIntent).setup().get();
        String hasNew = app.getString(StringIds.device_function_upgrade_has_new);
        // The row text changes only once the hub's check answers, so this polls rather than
        // asserting at once.
        DeviceFixture.waitUntil(() -> hasNew.equals(text(hub, R.id.device_function_cloud_upgrade_value)));
        hub.findViewById(R.id.device_function_cloud_upgrade).performClick();
        // peek does not consume the intent, so the get that follows still returns it.
        DeviceFixture.waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(LocalUpgradeActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the exact intent the hub started, so the page receives the device extras the
        // hub put on it.
        LocalUpgradeActivity page = Robolectric.buildActivity(LocalUpgradeActivity.class, opened).setup().get();
        assertEquals("V1.000.0000000.0", text(page, R.id.current_version));
        assertEquals("V1.001.0000000.0", text(page, R.id.latest_version));
        page.findViewById(R.id.upgrade).performClick();
        String done = app.getString(StringIds.device_settings_cloud_upgrade_complete);
        // Polls until the progress text reaches the completion string; the assertion after it
        // confirms the final value.
        DeviceFixture.waitUntil(() -> done.equals(text(page, R.id.progress_text)));
        assertEquals(done, text(page, R.id.progress_text));
        page.finish();

        // A new activity rather than the old hub, so its check runs again against the upgraded
        // station.
        Activity again = Robolectric.buildActivity(DeviceFunctionCombineActivity.class, hubIntent).setup().get();
        String noNew = app.getString(StringIds.device_function_upgrade_no_new);
        DeviceFixture.waitUntil(() -> noNew.equals(text(again, R.id.device_function_cloud_upgrade_value)));
        assertEquals(noNew, text(again, R.id.device_function_cloud_upgrade_value));
    }

    /** The door station of the device stand-in, stored as a local device. */
    private static DoorDevice addDoorStation() {
        DoorDevice door = DeviceFixture.frontDoor();
        door.setUid("8L0000VTO0002");
        DeviceManager.instance().addDevice(door);
        // Reads the device back by the id DBHelper reports as the devices table's sequence, so the
        // returned object carries the id the database gave it and not the unsaved fixture object.
        return (DoorDevice) DeviceManager.instance().getDeviceByID(DBHelper.instance().getSequence("devices"));
    }

    private static String text(Activity activity, int id) {
        // Casts the found view to TextView; a missing id throws NullPointerException and a view of
        // another type throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
