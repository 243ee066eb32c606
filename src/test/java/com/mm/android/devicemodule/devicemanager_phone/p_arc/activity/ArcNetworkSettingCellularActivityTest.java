package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicRightInputView;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.IdRes;

/**
 * The hub's cellular network, opened from its network page: the modem is switched on and a second
 * SIM card's APN and dial number are given; the page opened again shows them with the first
 * card's APN the hub had.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcNetworkSettingCellularActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void switchesTheModemOnAndSetsASecondSim() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        hub.setAbility("WLAN,SIMCA");
        Activity cellular = openCellular(hub);
        HubFixture.waitFor(() -> "internet.example".equals(input(cellular, IdRes.dbriv_apn1).getRightEtText()));
        DHBasicTextView modem = cellular.findViewById(IdRes.dbtv_cellular_switch);
        assertFalse(modem.getRightIvView().isSelected());
        modem.getRightIvView().performClick();
        input(cellular, IdRes.dbriv_apn2).setRightEtText("backup.example");
        input(cellular, IdRes.dbriv_dail_number2).setRightEtText("*99#");
        cellular.findViewById(IdRes.arc_wired_network_setting_cellular_title).findViewById(IdRes.ll_title_right).performClick();
        HubFixture.waitFor(cellular::isFinishing);

        Activity again = openCellular(hub);
        HubFixture.waitFor(() -> "backup.example".equals(input(again, IdRes.dbriv_apn2).getRightEtText()));
        assertTrue(((DHBasicTextView) again.findViewById(IdRes.dbtv_cellular_switch)).getRightIvView().isSelected());
        assertEquals("*99#", input(again, IdRes.dbriv_dail_number2).getRightEtText());
        assertEquals("internet.example", input(again, IdRes.dbriv_apn1).getRightEtText());
    }

    /** The hub's network page as the hub's device page opens it, and its cellular entry tapped. */
    private static Activity openCellular(DeviceEntity hub) {
        Device device = new Device();
        device.setIp(HubFixture.HUB);
        device.setCloudDevice(hub);
        Activity network = Robolectric.buildActivity(ArcNetWorkSettingActivity.class, new Intent()
                .putExtra("device", device).putExtra("deviceSN", HubFixture.HUB)).setup().get();
        network.findViewById(IdRes.dbtv_arc_network_setting_cellular).performClick();
        return HubFixture.follow(network);
    }

    private static DHBasicRightInputView input(Activity page, int id) {
        return page.findViewById(id);
    }
}
