package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.resources.IdRes;
import provider.AppContext;

/**
 * The settings of the device file's cloud cameras walked from the device tab's cards: the defence
 * settings of the camera of the defence kind, the Wi-Fi of the camera on Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsWalkTest {
    private SettingsWalk walk;

    @After
    public void close() {
        SettingsWalk.close(walk);
    }

    @Test
    public void theDefenceSwitchesTurnedOnReadOnWhenTheRowOpensAgain() throws Exception {
        signedInWith("8L0000IPC0012", "pir97531");
        Activity defence = walk.row("8L0000IPC0012", IdRes.device_function_area_setting);
        assertTrue(defence instanceof DefenceSettingActivity);
        DeviceFixture.waitUntil(() -> switchedOn(defence, IdRes.motion_switch) != null);
        assertEquals(false, switchedOn(defence, IdRes.motion_switch));
        defence.findViewById(IdRes.motion_switch).performClick();
        DeviceFixture.waitUntil(() -> Boolean.TRUE.equals(switchedOn(defence, IdRes.motion_switch)));

        // with motion detection on, the page offers human detection
        Activity again = walk.row("8L0000IPC0012", IdRes.device_function_area_setting);
        DeviceFixture.waitUntil(() -> switchedOn(again, IdRes.human_detect_switch) != null);
        assertEquals(true, switchedOn(again, IdRes.motion_switch));
        assertEquals(false, switchedOn(again, IdRes.human_detect_switch));
        again.findViewById(IdRes.human_detect_switch).performClick();
        DeviceFixture.waitUntil(() -> Boolean.TRUE.equals(switchedOn(again, IdRes.human_detect_switch)));

        Activity third = walk.row("8L0000IPC0012", IdRes.device_function_area_setting);
        DeviceFixture.waitUntil(() -> switchedOn(third, IdRes.human_detect_switch) != null);
        assertEquals(true, switchedOn(third, IdRes.human_detect_switch));
    }

    @Test
    public void theCameraJoinsTheWifiNetworkPickedOnItsWifiRow() throws Exception {
        signedInWith("8L0000IPC0013", "wifi2468");
        ActivityController<DeviceFunctionCombineActivity> hub = walk.hub("8L0000IPC0013");
        hub.get().findViewById(IdRes.device_function_wifi_setting).performClick();
        Intent started = shadowOf(hub.get()).getNextStartedActivityForResult().intent;
        DeviceWifiConfigListActivity<?> wifi = (DeviceWifiConfigListActivity<?>) walk.open(started);
        ListView networks = wifi.findViewById(IdRes.select_wifi_list);
        DeviceFixture.waitUntil(() -> networks.getAdapter() != null);
        assertEquals("HomeNet", ((TextView) wifi.findViewById(IdRes.selected_wifi_name)).getText().toString());
        assertEquals("CafeOpen", ((WifiInfo) networks.getAdapter().getItem(0)).getSSID());

        shadowOf(networks).performItemClick(0);
        DeviceFixture.waitUntil(wifi::isFinishing);
        shadowOf(hub.get()).receiveResult(started, shadowOf(wifi).getResultCode(), shadowOf(wifi).getResultIntent());
        assertEquals("CafeOpen", ((TextView) hub.get().findViewById(IdRes.device_function_wifi_setting_value)).getText().toString());
        DeviceWifiConfigListActivity<?> again = (DeviceWifiConfigListActivity<?>) walk.open(started);
        DeviceFixture.waitUntil(() -> "CafeOpen".contentEquals(((TextView) again.findViewById(IdRes.selected_wifi_name)).getText()));
    }

    /** Whether the page's switch shows on (its tag 1) or off (-1); null until the page read it. */
    private static Boolean switchedOn(Activity page, int id) {
        Object tag = page.findViewById(id).getTag();
        return tag == null ? null : Integer.valueOf(1).equals(tag);
    }

    /** Signed in with the device bound (with its password), on the main screen's device tab. */
    private void signedInWith(String serial, String password) throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("cameras@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDeviceWithDetails(serial, "", "", "", "", "", "admin", password, "", 5000);
        walk = new SettingsWalk(MainScreen.open());
    }
}
