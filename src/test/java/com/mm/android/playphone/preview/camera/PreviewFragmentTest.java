/*
 * Covers the live view page in PlayActivity: split view, encode settings, a refused login,
 * snapshot and recording files, PTZ, favourites and talk. open builds the bundle the device list
 * would give, passes it to the play provider's startPlay, then builds PlayActivity from the intent
 * that call started. It stores the controller in the static screen, which closeScreen and
 * PreviewDeviceControlsTest both use. waitUntil is the shared wait: it advances the main looper in
 * 100 ms steps and yields so answers from worker threads can land, failing after 60 seconds of
 * wall time.
 */
package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.company.NetSDK.CFG_ENCODE_INFO;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mm.params.EncodeCapabilities;
import com.mm.android.mobilecommon.mm.params.VideoStandar;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playmodule.views.popwindow.FavoritePopWindow;
import com.mm.android.playmodule.views.popwindow.PtzPopWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.encode.EncodeConfigManager;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * Live view of the stand-in recorder's channels, opened as the device list opens it (the play
 * module's startPlay on the preview type, with the channel ids in "gIds").
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewFragmentTest {

    /** The play screen the test opened (a screen left open would still take the app's events). */
    static ActivityController<PlayActivity> screen;

    @After
    public void closeScreen() {
        // Each test here calls open, which sets screen, before this runs.
        screen.pause().stop().destroy();
    }

    @Test
    public void twoChannelsPlayInASplit() {
        PlayActivity activity = open(DeviceFixture.addRecorder("admin1234"), 2);
        PlayWindow window = activity.findViewById(R.id.play_window);
        // The split switch brings the second channel into play; the wait is on window 1, and
        // window 0 must still be playing afterwards.
        activity.findViewById(R.id.spilt_switch).performClick();
        waitUntil(() -> window.getPlayerStatus(1) == PlayWindow.STATUS_PLAYING);

        assertEquals(PlayWindow.STATUS_PLAYING, window.getPlayerStatus(0));
    }

    @Test
    public void encodeSettingsAreReadAndSavedBack() {
        int deviceId = DeviceFixture.addRecorder("admin1234");
        PlayActivity activity = open(deviceId, 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        // The stream bar's edit button of the main stream: its presenter's setStreamSize ends in the page's onDeviceReady.
        ((PreviewFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.content)).onDeviceReady(2);
        // The encode panel is a popup; it is ready once its content shows and the progress bar is
        // gone.
        View panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> panel.findViewById(R.id.content_view).getVisibility() == View.VISIBLE
                && panel.findViewById(R.id.progress_bar).getVisibility() == View.GONE);

        // The bit rates run 256, 320 ... 4096 kbit/s: one step down the wheel picks 320, and confirm saves it.
        View bitRate = panel.findViewById(R.id.wheel_bit_rate);
        // The touch starts a third of the wheel's height plus one pixel down, inside the second
        // visible item, and moves to y 0, a one-item drag upward; for a height of 300 it starts at
        // y 101.
        int item = bitRate.getHeight() / 3 + 1;
        bitRate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, item, 0));
        bitRate.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
        panel.findViewById(R.id.conform).performClick();
        waitUntil(() -> activity.getString(app.res.R.string.common_msg_save_cfg_success).equals(ShadowToast.getTextOfLatestToast()));

        // A one-element array lets the anonymous listener hand the result to the waitUntil
        // condition; -1 means no answer yet.
        int[] saved = {-1};
        EncodeConfigManager.getInstance().setListener(new EncodeConfigManager.EncodeConfigListener() {
            public void onEncodeError(int result) {
            }

            public void onEncodeInfoLoaded(int result, CFG_ENCODE_INFO info, EncodeCapabilities caps, VideoStandar standard,
                                           ArrayList<String> names) {
            }

            public void onStateChanged(int result) {
            }

            public void onEncodeInfo(int result, CFG_ENCODE_INFO info, EncodeCapabilities caps, VideoStandar standard) {
                saved[0] = info.stuMainStream[0].stuVideoFormat.nBitRate;
            }
        });
        // Reads the config back from the device for channel 0; only onEncodeInfo fills saved, with
        // the main stream's bit rate.
        EncodeConfigManager.getInstance().queryEncodeConfig(DeviceManager.instance().getDeviceByID(deviceId), 0);
        waitUntil(() -> saved[0] != -1);
        assertEquals(320, saved[0]);
    }

    @Test
    public void aDeviceThatRefusesTheLoginShowsItsPasswordLock() {
        // The device stored with the password "wrong" is the one whose login the recorder refuses.
        PlayActivity activity = open(addRecorderByAddress("wrong"), 1);
        View lock = activity.findViewById(R.id.lock_view);
        waitUntil(() -> lock.getVisibility() == View.VISIBLE);

        TextView tip = activity.findViewById(R.id.dev_pwd_lock_tip_txt);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(R.string.common_msg_pwd_modify_login_error), tip.getText().toString());
        // The refused login leaves window 0 stopped, never playing.
        assertEquals(PlayWindow.STATUS_STOPPED, ((PlayWindow) activity.findViewById(R.id.play_window)).getPlayerStatus(0));
    }

    @Test
    public void aSnapshotIsSavedAsAFile() {
        PlayActivity activity = open(DeviceFixture.addRecorder("admin1234"), 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(SDCardUtil.getSDCardPath(), "snapshot");
        // Counting files before the click keeps the check independent of snapshots earlier tests
        // left in the folder.
        int before = files(folder, ".jpg");

        activity.findViewById(R.id.home_menu_capture).performClick();
        waitUntil(() -> files(folder, ".jpg") > before);
    }

    @Test
    public void aRecordingIsSavedAsAFile() throws InterruptedException {
        PlayActivity activity = open(DeviceFixture.addRecorder("admin1234"), 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        // A phone with a card of 4 GB free.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 1 << 20 blocks, all free and available; at Robolectric's default 4096-byte
        // block that is 1,048,576 × 4096 bytes, 4 GiB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        File folder = new File(SDCardUtil.getSDCardPath(), "snapshot/video");
        int before = files(folder, ".mp4");

        activity.findViewById(R.id.home_menu_record).performClick();
        // The page ignores a stop within a second of the start.
        Thread.sleep(1100);
        activity.findViewById(R.id.home_menu_record).performClick();
        // Recordings land under snapshot/video as .mp4 files, counted like the snapshots.
        waitUntil(() -> files(folder, ".mp4") > before);
    }

    @Test
    public void aRecordingWithoutACardLeavesTheWindowOutOfRecording() {
        PlayActivity activity = open(DeviceFixture.addRecorder("admin1234"), 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        // A phone without a card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);

        activity.findViewById(R.id.home_menu_record).performClick();
        // The no-card refusal needs only the posted work to run, so one idle replaces a wait loop.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.common_msg_no_sdcard), ShadowToast.getTextOfLatestToast());
        // record_view staying GONE shows the window never entered recording.
        assertEquals(View.GONE, window.findViewById(R.id.record_view).getVisibility());
    }

    @Test
    public void thePtzPanelOpensWhereTheDeviceAllowsIt() {
        PlayActivity activity = open(DeviceFixture.addRecorder("admin1234"), 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        // After the recorder grants the PTZ right, the window goes into PTZ mode with its panel.
        activity.findViewById(R.id.menu_cloud).performClick();
        // The PTZ panel counts as open only when it is both the latest popup and showing.
        waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PtzPopWindow
                && Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theChannelIsAddedToAFavouriteGroup() {
        int deviceId = DeviceFixture.addRecorder("admin1234");
        PlayActivity activity = open(deviceId, 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        String user = AppContext.getAccountProvider().getUsername(3);
        for (Group old : GroupManager.instance().getAllGroups(activity, user)) {
            GroupManager.instance().delGroupById(old.getGroupId());
        }
        Group group = new Group();
        group.setGroupName("Entrances");
        // The single group "Entrances" is what the list's row 1 holds below.
        GroupManager.instance().addGroup(group);

        // taps soon after the last one the app took (a static time, maybe of an earlier test) are dropped
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        // Together with the call above, two idle seconds on the looper clock put this click past
        // the app's tap interval.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.favorite_switch).performClick();
        waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof FavoritePopWindow);
        ListView groups = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.favorite_list);
        // the phone's list starts with a blank header row
        groups.performItemClick(null, 1, 1);
        // Waits on the stored group rather than the UI; it must then hold exactly the first normal
        // channel, index 0.
        waitUntil(() -> !GroupManager.instance().getGroupById(group.getGroupId(), activity, user).getChannelIds().isEmpty());
        assertEquals(ChannelManager.instance().getNormalChannelIdsByDid(deviceId).subList(0, 1),
                GroupManager.instance().getGroupById(group.getGroupId(), activity, user).getChannelIds());
    }

    @Test
    public void theTalkButtonOpensTalk() {
        // RECORD_AUDIO is granted before the screen opens, ahead of the talk button's use.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        PlayActivity activity = open(DeviceFixture.addRecorder("admin1234"), 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        // A local recorder's channel has no talk permission of its own: the talk is the device's.
        activity.findViewById(R.id.menu_talk).performClick();
        waitUntil(() -> activity.getString(R.string.device_talk_open).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The files in the folder whose names end so. */
    private static int files(File folder, String ending) {
        // The filter counts only regular files with the ending; folder.list returns null when the
        // folder does not exist yet, and that counts as 0.
        String[] names = folder.list((dir, name) -> name.endsWith(ending) && new File(dir, name).isFile());
        return names == null ? 0 : names.length;
    }

    /** The stand-in recorder stored by its address (an IP-type device), with the password given. */
    private static int addRecorderByAddress(String password) {
        DeviceFixture.start();
        int id = DeviceFixture.addRecorder(password);
        Device device = DeviceManager.instance().getDeviceByID(id);
        // The device row is rewritten with type 1 after DeviceFixture.addRecorder has stored it.
        device.setDeviceType(1);
        DeviceManager.instance().updateDevice(device);
        return id;
    }

    /**
     * Opens the play screen on the first count channels of the device, with the bundle the device
     * list gives the play module's startPlay; PlayActivity puts in the preview page.
     */
    static PlayActivity open(int deviceId, int count) {
        // count must not exceed the device's normal channels, or subList throws; channels are
        // taken in the order ChannelManager returns them.
        return open(ChannelManager.instance().getNormalChannelIdsByDid(deviceId).subList(0, count));
    }

    /** Opens the live view of these channels. */
    static PlayActivity open(List<Integer> channelIds) {
        DeviceFixture.start();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gIds", new ArrayList<>(channelIds));
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        // startPlay only starts an activity; Robolectric does not launch it, so its intent is
        // taken from the application shadow and built here.
        AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.preview.ordinal(), RuntimeEnvironment.getApplication());
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity activity = screen.get();
        // Runs work posted during setup before the caller looks at the views.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the main looper until the condition holds, while the logins answer on worker threads. */
    static void waitUntil(BooleanSupplier condition) {
        // The 60 s deadline is wall-clock time, while idleFor only moves the looper's clock by 100
        // ms a pass; the condition is checked first, so one already true returns at once.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // Yields so worker threads answering logins and queries can run between passes.
            Thread.yield();
        }
    }
}
