package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mm.android.DMSSVDP.R;

/**
 * The signal check of a part, opened from the part's edit page (from the device list's hub card):
 * started, the hub runs the part's signal test and the page shows the signal the part reports
 * (level 4 of 5: the third bar icon); stopped, the hub ends the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcPartSingleIntensityCheckActivityTest {

    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
    }

    @Test
    public void showsThePartsSignalWhileTheHubChecksIt() throws Exception {
        Activity edit = HubFixture.firstPartEditPage();
        assertTrue(SettingsWalk.drawnScrolledTo(edit, R.id.arc_part_rl_single_intensity_check));
        edit.findViewById(R.id.arc_part_rl_single_intensity_check).performClick();
        Activity check = HubFixture.follow(edit);

        assertTrue(SettingsWalk.drawn(check, R.id.btn_next_ll));
        check.findViewById(R.id.btn_next_ll).performClick();
        View icon = check.findViewById(R.id.single_check_iv);
        HubFixture.waitFor(() -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.detection_signal_3_n);
        assertTrue(HubFixture.hubPart("PIR00001").getBoolean("testEnable"));
        assertEquals("SignalStrength", HubFixture.hubPart("PIR00001").getString("testFunctionType"));

        check.findViewById(R.id.btn_next_ll).performClick();
        HubFixture.waitFor(() -> !HubFixture.hubPart("PIR00001").getBoolean("testEnable"));
    }
}
