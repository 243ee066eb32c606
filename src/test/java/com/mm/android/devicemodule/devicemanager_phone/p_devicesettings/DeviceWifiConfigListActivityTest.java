package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.resources.IdRes;

/**
 * The Wi-Fi list of a cloud recorder shows the network it is on apart from the others; an open
 * network joins at a click, one with a password opens the password screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceWifiConfigListActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void theRecorderJoinsTheNetworkPicked() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("owner@example.com", "secret9");
        Intent intent = new Intent(app, DeviceWifiConfigListActivity.class)
                .putExtra("deviceEntity", DeviceFixture.bindCloudDevice("8L0000NVR0001", "Recorder", "admin1234"));
        DeviceWifiConfigListActivity<?> activity = Robolectric.buildActivity(DeviceWifiConfigListActivity.class, intent).setup().get();
        ListView list = activity.findViewById(IdRes.select_wifi_list);
        DeviceFixture.waitUntil(() -> list.getAdapter() != null);

        assertEquals("HomeNet", ((TextView) activity.findViewById(IdRes.selected_wifi_name)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("CafeOpen", ((WifiInfo) list.getAdapter().getItem(0)).getSSID());
        shadowOf(list).performItemClick(0);
        DeviceFixture.waitUntil(activity::isFinishing);

        assertEquals(302, shadowOf(activity).getResultCode());
        assertEquals("CafeOpen", ((CurWifiInfo) shadowOf(activity).getResultIntent().getSerializableExtra("curWifiInfo")).getSSID());
        assertEquals("CafeOpen", MemoryCloud.get().call("WifiCurrentConnectionInfo", new org.json.JSONObject().put("deviceId", "8L0000NVR0001"),
                "owner@example.com", "secret9").getJSONObject("data").getString("ssid"));

        DeviceWifiConfigListActivity<?> again = Robolectric.buildActivity(DeviceWifiConfigListActivity.class, intent).setup().get();
        ListView secured = again.findViewById(IdRes.select_wifi_list);
        DeviceFixture.waitUntil(() -> secured.getAdapter() != null);
        shadowOf(secured).performItemClick(0);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(DeviceWifiPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("HomeNet", ((WifiInfo) next.getSerializableExtra("wifiInfo")).getSSID());
    }
}
