package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mm.android.DMSSVDP.R;

/**
 * The hub's settings page, opened from the device list's hub card through the hub's function page:
 * its sound, tamper alarm and system check switches are turned on, each kept by the hub, and the
 * page opened again shows them on, while the all-areas switch is untouched.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcDeviceSettingActivityTest {

    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
    }

    @Test
    public void switchesAreSavedOnTheHubAndReadBack() throws Exception {
        Activity function = HubFixture.functionPage();
        Activity settings = HubFixture.settings(function);
        boolean allAreas = icon(settings, R.id.all_defence_area).isSelected();
        for (int id : new int[]{R.id.sound_set_area, R.id.protect_link_warning_area, R.id.system_integrity_check_area}) {
            View icon = icon(settings, id);
            assertFalse(icon.isSelected());
            assertTrue(SettingsWalk.drawnScrolledTo(settings, id));
            icon.performClick();
            HubFixture.waitFor(icon::isSelected);
        }

        Activity again = HubFixture.settings(function);
        for (int id : new int[]{R.id.sound_set_area, R.id.protect_link_warning_area, R.id.system_integrity_check_area}) {
            View icon = icon(again, id);
            HubFixture.waitFor(icon::isSelected);
        }
        assertEquals(allAreas, icon(again, R.id.all_defence_area).isSelected());
    }

    private static View icon(Activity page, int row) {
        return ((DHBasicTextView) page.findViewById(row)).getRightIvView();
    }
}
