package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.IdRes;

/**
 * The hub's settings page: its sound, tamper alarm and system check switches are turned on, each
 * kept by the hub, and the page opened again shows them on, while the all-areas switch is untouched.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcDeviceSettingActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void switchesAreSavedOnTheHubAndReadBack() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        Activity settings = open(hub);
        boolean allAreas = icon(settings, IdRes.all_defence_area).isSelected();
        for (int id : new int[]{IdRes.sound_set_area, IdRes.protect_link_warning_area, IdRes.system_integrity_check_area}) {
            View icon = icon(settings, id);
            assertFalse(icon.isSelected());
            icon.performClick();
            HubFixture.waitFor(icon::isSelected);
        }

        Activity again = open(hub);
        for (int id : new int[]{IdRes.sound_set_area, IdRes.protect_link_warning_area, IdRes.system_integrity_check_area}) {
            View icon = icon(again, id);
            HubFixture.waitFor(icon::isSelected);
        }
        assertEquals(allAreas, icon(again, IdRes.all_defence_area).isSelected());
    }

    /** The settings page as the hub's device page opens it. */
    private static Activity open(DeviceEntity hub) {
        Device device = new Device();
        device.setIp(HubFixture.HUB);
        device.setCloudDevice(hub);
        return Robolectric.buildActivity(ArcDeviceSettingActivity.class, new Intent().putExtra("device", device)).setup().get();
    }

    private static View icon(Activity page, int row) {
        return ((DHBasicTextView) page.findViewById(row)).getRightIvView();
    }
}
