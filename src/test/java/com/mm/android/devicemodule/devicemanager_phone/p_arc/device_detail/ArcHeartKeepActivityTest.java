package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.BubbleSeekBar;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alarm.AlarmPartManager;
import app.resources.IdRes;
import provider.AppContext;

/**
 * The hub's heartbeat, opened from the hub's settings once the phone keeps the hub's parts (as
 * the device list's refresh stores them): a new interval and offline count saved, and the page
 * opened again shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcHeartKeepActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void savesTheHeartbeatAndReadsItBack() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        Context app = RuntimeEnvironment.getApplication();
        AlarmPartManager.getInstance().insertPartEntities(app,
                AppContext.getCloudServiceApi().getAlarmParts(HubFixture.HUB, "admin", "hub24680", null, 5000));

        Activity heartbeat = open(hub);
        BubbleSeekBar interval = heartbeat.findViewById(IdRes.enter_defence_seekbar);
        BubbleSeekBar offline = heartbeat.findViewById(IdRes.out_defence_seekbar);
        HubFixture.waitFor(() -> interval.getProgressWithOffset() == 60);
        assertEquals(3, offline.getProgressWithOffset());
        interval.setProgressWithOffset(120);
        offline.setProgressWithOffset(5);
        heartbeat.findViewById(IdRes.title_right_text).performClick();
        HubFixture.waitFor(heartbeat::isFinishing);

        Activity again = open(hub);
        BubbleSeekBar intervalAgain = again.findViewById(IdRes.enter_defence_seekbar);
        HubFixture.waitFor(() -> intervalAgain.getProgressWithOffset() == 120);
        assertEquals(5, again.<BubbleSeekBar>findViewById(IdRes.out_defence_seekbar).getProgressWithOffset());
    }

    /** The hub's settings as its device page opens them, and their heartbeat row tapped. */
    private static Activity open(DeviceEntity hub) {
        Device device = new Device();
        device.setIp(HubFixture.HUB);
        device.setCloudDevice(hub);
        Activity settings = Robolectric.buildActivity(ArcDeviceSettingActivity.class, new Intent().putExtra("device", device)).setup().get();
        settings.findViewById(IdRes.heart_keep_area).performClick();
        return HubFixture.follow(settings);
    }
}
