package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.widget.BubbleSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mm.android.DMSSVDP.R;

/**
 * The hub's heartbeat, opened from the device list's hub card through the hub's function page and
 * settings (the device list's refresh has stored the hub's parts on the phone): a new interval and
 * offline count saved, and the page opened again shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcHeartKeepActivityTest {

    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
    }

    @Test
    public void savesTheHeartbeatAndReadsItBack() throws Exception {
        Activity settings = HubFixture.settings(HubFixture.functionPage());
        Activity heartbeat = open(settings);
        BubbleSeekBar interval = heartbeat.findViewById(R.id.enter_defence_seekbar);
        BubbleSeekBar offline = heartbeat.findViewById(R.id.out_defence_seekbar);
        HubFixture.waitFor(() -> interval.getProgressWithOffset() == 60);
        assertEquals(3, offline.getProgressWithOffset());
        interval.setProgressWithOffset(120);
        offline.setProgressWithOffset(5);
        heartbeat.findViewById(R.id.title_right_text).performClick();
        HubFixture.waitFor(heartbeat::isFinishing);

        Activity again = open(settings);
        BubbleSeekBar intervalAgain = again.findViewById(R.id.enter_defence_seekbar);
        HubFixture.waitFor(() -> intervalAgain.getProgressWithOffset() == 120);
        assertEquals(5, again.<BubbleSeekBar>findViewById(R.id.out_defence_seekbar).getProgressWithOffset());
    }

    /** The settings' heartbeat row tapped. */
    private static Activity open(Activity settings) {
        assertTrue(SettingsWalk.drawn(settings, R.id.heart_keep_area));
        settings.findViewById(R.id.heart_keep_area).performClick();
        return HubFixture.follow(settings);
    }
}
