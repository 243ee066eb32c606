package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.resources.IdRes;
import provider.AppContext;

/**
 * The settings of the device file's cloud cameras walked from the device tab's cards: the defence
 * settings of the camera of the defence kind, the Wi-Fi of the camera on Wi-Fi.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsWalkTest {
    private ActivityController<CCTVMainActivity> main;
    private RecyclerView list;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
        MainScreen.close(main);
    }

    @Test
    public void theDefenceSwitchesTurnedOnReadOnWhenTheRowOpensAgain() throws Exception {
        signedInWith("8L0000IPC0012", "pir97531");
        Activity defence = row("8L0000IPC0012", IdRes.device_function_area_setting);
        assertTrue(defence instanceof DefenceSettingActivity);
        DeviceFixture.waitUntil(() -> switchedOn(defence, IdRes.motion_switch) != null);
        assertEquals(false, switchedOn(defence, IdRes.motion_switch));
        defence.findViewById(IdRes.motion_switch).performClick();
        DeviceFixture.waitUntil(() -> Boolean.TRUE.equals(switchedOn(defence, IdRes.motion_switch)));

        // with motion detection on, the page offers human detection
        Activity again = row("8L0000IPC0012", IdRes.device_function_area_setting);
        DeviceFixture.waitUntil(() -> switchedOn(again, IdRes.human_detect_switch) != null);
        assertEquals(true, switchedOn(again, IdRes.motion_switch));
        assertEquals(false, switchedOn(again, IdRes.human_detect_switch));
        again.findViewById(IdRes.human_detect_switch).performClick();
        DeviceFixture.waitUntil(() -> Boolean.TRUE.equals(switchedOn(again, IdRes.human_detect_switch)));

        Activity third = row("8L0000IPC0012", IdRes.device_function_area_setting);
        DeviceFixture.waitUntil(() -> switchedOn(third, IdRes.human_detect_switch) != null);
        assertEquals(true, switchedOn(third, IdRes.human_detect_switch));
    }

    @Test
    public void theCameraJoinsTheWifiNetworkPickedOnItsWifiRow() throws Exception {
        signedInWith("8L0000IPC0013", "wifi2468");
        ActivityController<DeviceFunctionCombineActivity> hub = MainScreen.settingsHub(list, "8L0000IPC0013");
        opened.add(hub);
        hub.get().findViewById(IdRes.device_function_wifi_setting).performClick();
        Intent started = shadowOf(hub.get()).getNextStartedActivityForResult().intent;
        DeviceWifiConfigListActivity<?> wifi = (DeviceWifiConfigListActivity<?>) open(started);
        ListView networks = wifi.findViewById(IdRes.select_wifi_list);
        DeviceFixture.waitUntil(() -> networks.getAdapter() != null);
        assertEquals("HomeNet", ((TextView) wifi.findViewById(IdRes.selected_wifi_name)).getText().toString());
        assertEquals("CafeOpen", ((WifiInfo) networks.getAdapter().getItem(0)).getSSID());

        shadowOf(networks).performItemClick(0);
        DeviceFixture.waitUntil(wifi::isFinishing);
        shadowOf(hub.get()).receiveResult(started, shadowOf(wifi).getResultCode(), shadowOf(wifi).getResultIntent());
        assertEquals("CafeOpen", ((TextView) hub.get().findViewById(IdRes.device_function_wifi_setting_value)).getText().toString());
        DeviceWifiConfigListActivity<?> again = (DeviceWifiConfigListActivity<?>) open(started);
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
        main = MainScreen.open();
        list = main.get().findViewById(IdRes.rv_devices_list);
    }

    /** From the device tab's card of the device, its settings hub and the row given: the page the row opens. */
    private Activity row(String device, int row) {
        ActivityController<DeviceFunctionCombineActivity> hub = MainScreen.settingsHub(list, device);
        opened.add(hub);
        hub.get().findViewById(row).performClick();
        Intent[] started = new Intent[1];
        MainScreen.waitFor(() -> (started[0] = shadowOf(hub.get()).getNextStartedActivity()) != null && started[0].getComponent() != null);
        return open(started[0]);
    }

    private Activity open(Intent intent) {
        try {
            ActivityController<? extends Activity> page = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(page);
            return page.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
