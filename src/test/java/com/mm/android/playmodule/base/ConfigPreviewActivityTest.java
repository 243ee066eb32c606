/*
 * Opens the remote-config list of channel 1 of a recorder added with password admin1234, clicks
 * the row titled with the preview string, and checks that the started config preview activity
 * hosts a PreviewFragment whose play window reaches the playing state. The main looper is idled by
 * hand throughout, so each step sees the work queued by the one before. The list must take the row
 * click, which is why the wait on the shared fast-click check comes first. Both controllers are
 * destroyed at the end, newest first.
 */
package com.mm.android.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.ShadowXmlParse;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.TeleConfigListActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playphone.preview.camera.PreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * Live preview while a channel's camera config is edited: the remote-config list of one recorder
 * channel (as the channel's settings open it) opens the config preview on that channel, which plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXmlParse.class)
public class ConfigPreviewActivityTest {

    @Test
    public void thePreviewRowPlaysTheChannel() {
        DeviceFixture.start();
        // The recorder is read back by the id the fixture returns, so the intent below carries
        // both that id and the stored Device object.
        Device recorder = DeviceManager.instance().getDeviceByID(DeviceFixture.addRecorder("admin1234"));
        Intent intent = new Intent(DeviceFixture.start(), TeleConfigListActivity.class)
                .putExtra("notSupportEventManager", false).putExtra("ioCount", 0).putExtra("hasFlash", false)
                .putExtra("telriLorInCount", 0).putExtra("telriLorOutCount", 0)
                .putExtra("telriLorInArr", new ArrayList<Integer>()).putExtra("telriLorOutArr", new ArrayList<Integer>())
                .putExtra("id", recorder.getId()).putExtra("channelNum", 1).putExtra("device", recorder);
        // setup() runs create, start and resume, so the list's rows exist once the looper has
        // idled.
        ActivityController<TeleConfigListActivity> list = Robolectric.buildActivity(TeleConfigListActivity.class, intent).setup();
        // the list ignores a click within half a second of the last one it took (in this JVM, this check's included)
        while (UIUtils.isFastDoubleClick(500L)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
        // This second of idling puts the row click past the 500 ms window opened by the last
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView rows = list.get().findViewById(R.id.list);
        // contentEquals compares the resource string with the CharSequence the TextView holds,
        // whatever its type.
        String preview = list.get().getString(StringIds.fun_preview);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // getView with a null convert view builds a fresh row, so titles can be read even for
            // rows not laid out on screen.
            TextView title = rows.getAdapter().getView(i, null, rows).findViewById(R.id.changel_item_cname);
            if (preview.contentEquals(title.getText())) {
                // Every row whose title matches is clicked; if none matches, nothing starts and
                // opened below is null.
                rows.performItemClick(null, i, i);
            }
        }

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfigPreviewActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ConfigPreviewActivity> play = Robolectric.buildActivity(ConfigPreviewActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof PreviewFragment);
        PlayWindow window = play.get().findViewById(R.id.play_window);
        // The deadline is wall-clock time, while each round advances the looper by 50 ms; after 60
        // s the assertion below reports the last status.
        long end = System.currentTimeMillis() + 60_000;
        while (window.getPlayerStatus(0) != PlayWindow.STATUS_PLAYING && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(PlayWindow.STATUS_PLAYING, window.getPlayerStatus(0));
        play.pause().stop().destroy();
        list.pause().stop().destroy();
    }
}
