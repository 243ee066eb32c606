package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.IdRes;

/**
 * The hub's network page opens its wired settings, which show what the hub holds; a changed
 * address and DNS server are saved and shown again when the page is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcWiredNetWorkSettingActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void savesTheWiredAddressesAndReadsThemBack() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        Activity wired = openWired(hub);
        EditText ip = wired.findViewById(IdRes.ip_edit);
        HubFixture.waitFor(() -> ip.getText().length() > 0);
        assertEquals("10.20.0.14", ip.getText().toString());
        assertEquals("10.20.0.2", ((EditText) wired.findViewById(IdRes.dns2_edit)).getText().toString());

        ip.setText("10.20.0.40");
        ((EditText) wired.findViewById(IdRes.dns2_edit)).setText("9.9.9.9");
        wired.findViewById(IdRes.arc_wired_network_setting_title).findViewById(IdRes.ll_title_right).performClick();
        HubFixture.waitFor(wired::isFinishing);

        Activity again = openWired(hub);
        EditText ipAgain = again.findViewById(IdRes.ip_edit);
        HubFixture.waitFor(() -> ipAgain.getText().length() > 0);
        assertEquals("10.20.0.40", ipAgain.getText().toString());
        assertEquals("9.9.9.9", ((EditText) again.findViewById(IdRes.dns2_edit)).getText().toString());
        assertEquals("255.255.255.0", ((EditText) again.findViewById(IdRes.subnet_edit)).getText().toString());
        assertTrue(again.findViewById(IdRes.ip_edit).isEnabled());
    }

    /** The hub's network page as the hub's settings open it, and its wired entry tapped. */
    private static Activity openWired(DeviceEntity hub) {
        Device device = new Device();
        device.setIp(HubFixture.HUB);
        device.setCloudDevice(hub);
        Activity network = Robolectric.buildActivity(ArcNetWorkSettingActivity.class, new Intent()
                .putExtra("device", device).putExtra("deviceSN", HubFixture.HUB)).setup().get();
        network.findViewById(IdRes.dbtv_arc_wired_network_setting).performClick();
        return HubFixture.follow(network);
    }
}
