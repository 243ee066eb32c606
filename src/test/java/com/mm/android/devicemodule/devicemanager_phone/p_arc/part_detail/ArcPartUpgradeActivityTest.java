package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * A part's firmware, opened from its edit page (from the device list's hub card): the version it
 * runs and the newer one the cloud offers are shown; the upgrade, confirmed, runs through download
 * and install, after which the page and the part show the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcPartUpgradeActivityTest {

    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
    }

    @Test
    public void upgradesAPartToTheOfferedFirmware() throws Exception {
        Activity edit = HubFixture.firstPartEditPage();
        assertTrue(SettingsWalk.drawnScrolledTo(edit, R.id.arc_part_ll_cloud_upgrade));
        edit.findViewById(R.id.arc_part_ll_cloud_upgrade).performClick();
        Activity upgrade = HubFixture.follow(edit);

        TextView current = upgrade.findViewById(R.id.current_version);
        HubFixture.waitFor(() -> "V1.0.0".equals(current.getText().toString()));
        assertEquals("V1.1.0", ((TextView) upgrade.findViewById(R.id.latest_version)).getText().toString());
        assertTrue(SettingsWalk.drawn(upgrade, R.id.upgrade));
        upgrade.findViewById(R.id.upgrade).performClick();
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();

        HubFixture.waitFor(() -> "V1.1.0".equals(current.getText().toString()));
        assertEquals("V1.1.0", AppContext.getCloudServiceApi().getArcPartUpgrade(HubFixture.HUB, "PIR00001", 5000).getApVersion());
    }
}
