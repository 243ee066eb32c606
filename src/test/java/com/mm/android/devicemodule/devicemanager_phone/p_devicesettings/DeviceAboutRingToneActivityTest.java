package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.resources.IdRes;

/**
 * The door station's ringtone, opened as its settings open it: the ringtone tapped and saved is
 * the one the page shows checked when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceAboutRingToneActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void theTappedRingtoneIsSavedAndReadBack() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("door@example.com", "secret9");
        Intent intent = new Intent(app, DeviceAboutRingToneActivity.class)
                .putExtra("devSN", DeviceFixture.bindCloudDevice("8L0000VTO0002", "Front door", "door5678").toDevice().getIp());

        ActivityController<DeviceAboutRingToneActivity> page = Robolectric.buildActivity(DeviceAboutRingToneActivity.class, intent).setup();
        ListView rings = page.get().findViewById(IdRes.ringtone_lv);
        // the tapped ringtone is played as a preview
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        DeviceFixture.waitUntil(() -> rings.getAdapter() != null && rings.getAdapter().getCount() == 3);
        rings.getAdapter().getView(2, null, rings).findViewById(IdRes.ringtone_root).performClick();
        page.get().findViewById(IdRes.title_right_text).performClick();
        DeviceFixture.waitUntil(page.get()::isFinishing);
        page.pause().stop().destroy();

        ActivityController<DeviceAboutRingToneActivity> again = Robolectric.buildActivity(DeviceAboutRingToneActivity.class, intent).setup();
        ListView read = again.get().findViewById(IdRes.ringtone_lv);
        DeviceFixture.waitUntil(() -> read.getAdapter() != null && read.getAdapter().getCount() == 3);
        RingsInfo checked = (RingsInfo) read.getAdapter().getItem(2);
        assertEquals("Birdsong", checked.getRingsName());
        assertTrue(checked.isChecked());
        again.pause().stop().destroy();
    }
}
