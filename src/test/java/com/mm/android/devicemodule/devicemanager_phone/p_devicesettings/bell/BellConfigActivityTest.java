package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.resources.IdRes;

/**
 * The doorbell's ring-sound sheet: the ring tapped is the one the save publishes, and the sheet
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BellConfigActivityTest {
    private final List<Integer> published = new ArrayList<>();

    @Subscribe
    public void onEvent(DeviceManagerCommonEvent event) {
        if (DeviceManagerCommonEvent.BELL_CONFIG_SOUND_INDEX_SELECT_ACTION.equals(event.getCode())) {
            published.add(event.getBundle().getInt("index"));
        }
    }

    @Test
    public void theTappedRingIsPublishedOnSave() {
        Application app = (Application) DeviceFixture.start();
        ArrayList<RingsInfo> rings = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RingsInfo ring = new RingsInfo();
            ring.setIndex(i);
            ring.setRingsName("Ring " + (i + 1));
            ring.setChecked(i == 0);
            rings.add(ring);
        }
        Intent intent = new Intent(app, BellConfigActivity.class).putExtra("configMode", 1)
                .putExtra("devSN", "8L0000VTO0002").putExtra("soundList", rings);
        // the rings are raw sounds of the app: the player plays any of them for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        EventBus.getDefault().register(this);
        try {
            BellConfigActivity sheet = Robolectric.buildActivity(BellConfigActivity.class, intent).setup().get();
            DeviceFixture.waitUntil(() -> sheet.findViewById(IdRes.bellconfig_sound_list) != null);
            ListView list = sheet.findViewById(IdRes.bellconfig_sound_list);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.getChildAt(2).findViewById(IdRes.ringtone_root).performClick();
            sheet.findViewById(IdRes.save_btn).performClick();

            assertEquals(List.of(2), published);
            assertTrue(sheet.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
