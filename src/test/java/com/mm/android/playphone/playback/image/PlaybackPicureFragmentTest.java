/*
 * Opens PlayActivity in picture playback the way the app does. The play provider's startPlay,
 * given a Bundle and the playback_img ordinal, starts an activity on the application, and the test
 * takes that Intent from the application's shadow and builds the activity from it. One test checks
 * the title, end time and seek bar marks for a half-hour range; the other presses the snapshot
 * thumbnail and follows the local files page it opens. Each test assigns the static screen, which
 * closeScreen tears down after it.
 */
package com.mm.android.playphone.playback.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.phone.localfile.view.LocalFileFragment;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playmodule.views.DVRSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.recordview.RecordItem;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * Picture playback of a recorder channel's half hour (stubs-devices.properties: "nvr" records
 * from 08:00 on 2024-05-01), opened through the play module's startPlay as play type playback_img,
 * and its snapshot's way to the local files.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackPicureFragmentTest {

    /** The play screen the test opened (a screen left open would still take the app's events). */
    private static ActivityController<PlayActivity> screen;

    @After
    public void closeScreen() {
        // Walks the activity back down its lifecycle in order; pages the tests build themselves
        // are closed inside those tests.
        screen.pause().stop().destroy();
    }

    @Test
    public void theChannelsPicturesPlayOverTheRange() throws Exception {
        DeviceFixture.start();
        // The returned device id is what the channel lookup below needs; get(0) takes its first
        // normal channel.
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // Locale.US keeps the parse independent of the machine's locale; the times are read in the
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", ChannelManager.instance().getNormalChannelIdsByDid(deviceId).get(0));
        bundle.putSerializable("startTime", format.parse("2024-05-01 08:00:00"));
        bundle.putSerializable("endTime", format.parse("2024-05-01 08:30:00"));
        AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.playback_img.ordinal(), RuntimeEnvironment.getApplication());
        // startPlay does not return the screen, so the Intent it started is taken off the
        // application's shadow.
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity activity = screen.get();

        TextView title = activity.findViewById(R.id.smartpic_text);
        // The title is awaited rather than read at once, since it is filled in after setup.
        waitUntil(() -> "Recorder-Gate".equals(title.getText().toString()));
        assertEquals("08:30:00", ((TextView) activity.findViewById(R.id.playBackEndTime)).getText().toString());
        // the half hour holds one record, 08:00 to 08:30: the seek bar marks it over its whole length
        ArrayList<RecordItem> records = ((DVRSeekBar) activity.findViewById(R.id.playBackSeekBar)).getClipRects();
        assertEquals(1, records.size());
        assertEquals(0, records.get(0).start);
        // Clip marks count seconds from the range start: 08:00 gives 0 and 08:30 gives 30 × 60 =
        // 1800.
        assertEquals(1800, records.get(0).end);
    }

    /** A snapshot's thumbnail, pressed, opens the local files on their pictures. */
    @Test
    public void theSnapshotsThumbnailOpensTheLocalFiles() throws Exception {
        DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", ChannelManager.instance().getNormalChannelIdsByDid(deviceId).get(0));
        // Only the channel is passed here; this test needs no time range.
        AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.playback_img.ordinal(), RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(PlayActivity.class, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();

        View thumbnail = screen.get().findViewById(R.id.snap_picture);
        // A press alone, with no ACTION_UP, is enough for the thumbnail to start the next
        // activity.
        thumbnail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent files = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ContainActivity.class.getName(), files.getComponent().getClassName());
        // The page is told through the snapshot_goto_local_file flag inside the index_params
        // bundle.
        assertTrue(files.getBundleExtra("index_params").getBoolean("snapshot_goto_local_file"));
        ActivityController<ContainActivity> page = Robolectric.buildActivity(ContainActivity.class, files).setup();
        assertTrue(page.get().getSupportFragmentManager().findFragmentById(com.mm.android.DMSSVDP.R.id.content) instanceof LocalFileFragment);
        assertTrue(SettingsWalk.drawn(page.get(), com.mm.android.DMSSVDP.R.id.title_back));
        page.get().findViewById(com.mm.android.DMSSVDP.R.id.title_back).performClick();
        // The title bar's back button finishes the whole page.
        assertTrue(page.get().isFinishing());
        // closeScreen only closes the play screen, so this page is torn down here.
        page.pause().stop().destroy();
    }

    /** Runs the main looper until the condition holds, while the pictures download on worker threads. */
    private static void waitUntil(BooleanSupplier condition) {
        // A wall-clock limit of 60 seconds, separate from the looper clock advanced below.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the paused main looper by 100 ms and runs the tasks that fall due, then
            // yields so worker threads can post their results.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
    }
}
