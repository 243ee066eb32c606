package com.mm.android.playphone.playback.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.haibin.calendarview.CalendarView;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.pfile.FilePlayActivity;
import com.mm.android.playmodule.views.timebar.DateSeekBar;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.device.ApiRequestHelper;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * Playback of a recorder channel's day (stubs-devices.properties: "nvr" records on 2024-05-01), reached as a user
 * does: the device tab's channel, its live view's playback button and the date picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackFragmentTest {

    /** The recorder's serial (stubs-devices.properties: "nvr"). */
    private static final String RECORDER = "8L0000NVR0001";

    /** The play screen the test opened (a screen left open would still take the app's events). */
    private static ActivityController<PlayActivity> screen;
    private static ActivityController<CCTVMainActivity> main;

    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
        MainScreen.close(main);
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void theDaysRecordsPlayAndPlayFaster() throws Exception {
        PlayActivity activity = open();
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        assertTrue(menuNamesWhole(activity));

        // the speed button shows the speed panel over the window, whose faster button steps the speed up
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawnScrolledTo(activity, R.id.playBackspeed));
        activity.findViewById(R.id.playBackspeed).performClick();
        assertTrue(SettingsWalk.drawn(activity, R.id.playBackfast));
        activity.findViewById(R.id.playBackfast).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2X", ((TextView) activity.findViewById(R.id.play_speed_txt)).getText().toString().trim());
    }

    @Test
    public void aCutOfTheRecordIsMarkedAndOfferedForSaving() throws Exception {
        PlayActivity activity = open();
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        activity.findViewById(R.id.playback_menucut).performClick();
        waitUntil(() -> activity.findViewById(R.id.playBackMenu).getVisibility() == View.VISIBLE);

        // 08:05 to 08:10 on the day's bar (its progress counts seconds from the first record, 08:00).
        DateSeekBar bar = activity.findViewById(R.id.playBackSeekBar);
        bar.setProgress(300);
        activity.findViewById(R.id.cut_start).performClick();
        bar.setProgress(600);
        activity.findViewById(R.id.cut_stop).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.mm.android.mobilecommon.R.id.common_alertdialog_msg);
        assertEquals(activity.getString(R.string.device_record_save_tip, "08:05:00", "08:10:00"), message.getText().toString());

        // Confirming downloads the range into the phone's video folder.
        File folder = new File(SDCardUtil.getSDCardPath(), "snapshot/video");
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), com.mm.android.mobilecommon.R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(com.mm.android.mobilecommon.R.id.common_alertdialog_confirm).performClick();
        waitUntil(() -> activity.getString(R.string.pb_start_download_record).equals(ShadowToast.getTextOfLatestToast()));
        String[] clips = folder.list((dir, name) -> name.endsWith(".dav"));
        assertEquals(1, clips.length);
    }

    @Test
    public void aSeekMovesThePlayPosition() throws Exception {
        PlayActivity activity = open();
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        DateSeekBar bar = activity.findViewById(R.id.playBackSeekBar);
        // The bar counts seconds from the first record (08:00): 08:10.
        drag(bar, 600);
        // Past the day's last record the bar goes back to where the player is.
        drag(bar, 15 * 3600);
        assertEquals(600, bar.getProgress(), 0.5);
    }

    @Test
    public void aPausedDayGoesOnFromWhereItWasPaused() throws Exception {
        PlayActivity activity = open();
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        DateSeekBar bar = activity.findViewById(R.id.playBackSeekBar);
        // 08:10 on the day's bar (it counts seconds from the first record, 08:00)
        drag(bar, 600);
        // the play button pauses the day, and a second tap plays on from the same place
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawnScrolledTo(activity, R.id.playBackPlay));
        activity.findViewById(R.id.playBackPlay).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayWindow.STATUS_PAUSE, window.getPlayerStatus(0));
        MainScreen.pastTapInterval();
        activity.findViewById(R.id.playBackPlay).performClick();
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        assertEquals(600, bar.getProgress(), 0.5);
    }

    @Test
    public void theSmartHumanTypeCanBePickedForTheRecorder() throws Exception {
        PlayActivity activity = open(R.string.push_type_smartmotionhuman);
        TextView type = activity.findViewById(R.id.date_view).findViewById(R.id.record_type_txt);
        waitUntil(() -> activity.getString(R.string.push_type_smartmotionhuman).contentEquals(type.getText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRecordOfTheDaysListPlaysInTheFilePlayer() throws Exception {
        PlayActivity activity = open();
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        activity.findViewById(R.id.playback_record).performClick();
        Intent listIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayBackRecordInfoActivity.class.getName(), listIntent.getComponent().getClassName());
        screen.pause();

        ActivityController<PlayBackRecordInfoActivity> list = Robolectric.buildActivity(PlayBackRecordInfoActivity.class, listIntent).setup();
        RecyclerView records = list.get().findViewById(R.id.rv_list);
        waitUntil(() -> tile(records) != null);
        // the day's two recordings, 08:00 and 12:00, each a tile
        assertEquals(2, tiles(records).size());
        tile(records).performClick();
        Intent fileIntent = Shadows.shadowOf(list.get()).getNextStartedActivity();
        assertEquals(FilePlayActivity.class.getName(), fileIntent.getComponent().getClassName());
        ActivityController<FilePlayActivity> file = Robolectric.buildActivity(FilePlayActivity.class, fileIntent).setup();
        PlayWindow fileWindow = file.get().findViewById(R.id.play_window);
        waitUntil(() -> fileWindow.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        // upright, the window spreads over the page's width at 4:3, as the live view's does
        assertTrue(SettingsWalk.drawn(file.get(), R.id.play_window));
        View frame = file.get().findViewById(R.id.play_window_container);
        assertEquals(((View) frame.getParent()).getWidth(), frame.getWidth());
        assertEquals(frame.getWidth() * 3 / 4, frame.getHeight());
        file.pause().stop().destroy();
        list.pause().stop().destroy();
        screen.resume();
    }

    @Test
    public void theAlarmTypeListsOnlyTheAlarmRecord() throws Exception {
        PlayActivity activity = open(R.string.pb_record_alarm);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        activity.findViewById(R.id.playback_record).performClick();
        Intent listIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        screen.pause();
        ActivityController<PlayBackRecordInfoActivity> list = Robolectric.buildActivity(PlayBackRecordInfoActivity.class, listIntent).setup();
        RecyclerView records = list.get().findViewById(R.id.rv_list);
        waitUntil(() -> tile(records) != null);
        // the channel's 12:00 alarm recording, not its 08:00 one
        assertEquals(1, tiles(records).size());
        list.pause().stop().destroy();
        screen.resume();
    }

    @Test
    public void aRecorderBoundOnAnotherPhoneOfTheAccountPlaysLiveAndTheDay() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("playback@example.com", "Secret123");
        // the account's other phone binds the recorder with its device account, in the form the bind sends it
        MemoryCloud.get().call("UserDeviceBind", new JSONObject().put("deviceId", RECORDER).put("deviceName", "Recorder")
                .put("deviceUsername", StringUtils.getRTSPAuthPassword("admin", RECORDER))
                .put("devicePassword", StringUtils.getRTSPAuthPassword("admin1234", RECORDER)), "playback@example.com", "Secret123");
        main = MainScreen.open();
        PlayWindow window = pickDay(R.string.pb_record_all).findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
    }

    @Test
    public void aRecorderSharedByAnotherAccountPlaysLiveAndTheDay() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("playback@example.com", "Secret123");
        // its owner binds it and shares it with this account, the device login in the form the share sends it
        AccountScreens.signedUp("owner@example.com", "Secret456");
        MemoryCloud.get().call("UserDeviceBind", new JSONObject().put("deviceId", RECORDER).put("deviceName", "Recorder")
                .put("deviceUsername", StringUtils.getRTSPAuthPassword("admin", RECORDER))
                .put("devicePassword", StringUtils.getRTSPAuthPassword("admin1234", RECORDER)), "owner@example.com", "Secret456");
        MemoryCloud.get().call("SetBatchShareDevice", new JSONObject().put("account", "playback@example.com").put("operateType", "0")
                .put("deviceList", new JSONArray().put(new JSONObject().put("deviceCode", RECORDER).put("deviceName", "Recorder")
                        .put("devName", ApiRequestHelper.encrypt("admin", RECORDER)).put("devPassword", ApiRequestHelper.encrypt("admin1234", RECORDER)))),
                "owner@example.com", "Secret456");
        main = MainScreen.open();
        PlayWindow window = pickDay(R.string.pb_record_all).findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
    }

    @Test
    public void aCloudCamerasStorageOpensItsCloudRecordsAndPlaysOne() throws Exception {
        // the cloud camera "pircam" with a storage package on its channel, which uploaded a record today
        String camera = "8L0000IPC0012";
        DeviceFixture.start();
        MainScreen.signIn("cloudplay@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDevice(camera, "", "", "", "", "", "admin", "pir97531", "", 5000);
        MemoryCloud.get().buyCloudStorage(camera, 0, 30);
        long midnight = TimeUtils.getBeginDate(new Date()).getTime();
        MemoryCloud.get().addCloudRecord(camera, 0, midnight + 60_000L, midnight + 120_000L);
        main = MainScreen.open();
        RecyclerView devices = main.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(devices, camera) != null);
        MainScreen.deviceCard(devices, camera).findViewById(R.id.item_iv_device_playall).performClick();
        screen = Robolectric.buildActivity(PlayActivity.class, MainScreen.opened(PlayActivity.class)).setup();
        PlayActivity activity = screen.get();
        PlayWindow live = activity.findViewById(R.id.play_window);
        waitUntil(() -> live.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        activity.findViewById(R.id.home_menu_playback).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlaybackFragment);

        // the playback page's cloud storage button opens the storage page, which lists the channel
        View cloud = activity.findViewById(R.id.playback_go_cloud_storeage);
        waitUntil(cloud::isEnabled);
        assertTrue(cloud.isShown());
        cloud.performClick();
        List<ActivityController<ContainActivity>> pages = new ArrayList<>();
        pages.add(Robolectric.buildActivity(ContainActivity.class, MainScreen.opened(ContainActivity.class)).setup());
        GridView channels = pages.get(0).get().findViewById(com.mm.android.DMSSVDP.R.id.cloud_storage_gv);
        waitUntil(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 1);
        // its channel opens the channel's cloud records, and the record plays in cloud playback
        assertTrue(SettingsWalk.drawn(pages.get(0).get(), com.mm.android.DMSSVDP.R.id.channel_fl));
        pages.get(0).get().findViewById(com.mm.android.DMSSVDP.R.id.channel_fl).performClick();
        pages.add(Robolectric.buildActivity(ContainActivity.class, MainScreen.opened(ContainActivity.class)).setup());
        GridView records = pages.get(1).get().findViewById(com.mm.android.DMSSVDP.R.id.pull_to_refresh_record_grid_view).findViewById(android.R.id.list);
        waitUntil(() -> records.getAdapter().getCount() == 1);
        MainScreen.pastTapInterval();
        records.performItemClick(records.getChildAt(0), 0, 0);
        pages.add(Robolectric.buildActivity(ContainActivity.class, MainScreen.opened(ContainActivity.class)).setup());
        TextView length = pages.get(2).get().findViewById(com.mm.android.DMSSVDP.R.id.playback_cloud_all_time);
        waitUntil(() -> "00:02:00".contentEquals(length.getText()));
        for (ActivityController<ContainActivity> page : pages) {
            page.pause().stop().destroy();
        }
    }

    /**
     * Whether, on the page laid out at the phone's size (1080x1920), each shown button of the bottom menu has its
     * name under it (the button's next view) as wide as its words.
     */
    private static boolean menuNamesWhole(PlayActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ViewGroup menu = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottom_control_view)).getChildAt(0);
        for (int i = 0; i + 1 < menu.getChildCount(); i += 2) {
            TextView name = (TextView) menu.getChildAt(i + 1);
            if (menu.getChildAt(i).isShown() && !(name.isShown() && name.getWidth() >= name.getPaint().measureText(name.getText().toString()))) {
                return false;
            }
        }
        return true;
    }

    /** The first record tile the list shows. */
    private static View tile(RecyclerView records) {
        List<View> shown = tiles(records);
        return shown.isEmpty() ? null : shown.get(0);
    }

    /** The record tiles the list shows. */
    private static List<View> tiles(RecyclerView records) {
        records.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        records.layout(0, 0, 1080, 1920);
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < records.getChildCount(); i++) {
            View row = records.getChildAt(i);
            // view type 0: a record (1 is an hour's title)
            if (records.getAdapter().getItemViewType(records.getChildAdapterPosition(row)) == 0
                    && row.findViewById(R.id.item_container).getVisibility() == View.VISIBLE) {
                shown.add(row.findViewById(R.id.root_view));
            }
        }
        return shown;
    }

    /** Drags the day bar to the given second and lets it go. */
    private static void drag(DateSeekBar bar, int second) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bar.setProgress(second);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
    }

    /**
     * Opens the recorder's first channel from the main screen's device tab, its live view's playback button and,
     * in the date picker, 1 May 2024, the day the channel records (the page opens on today).
     */
    private static PlayActivity open() throws Exception {
        return open(R.string.pb_record_all);
    }

    /** As {@link #open()}, with the record type of the name given picked in the date picker. */
    private static PlayActivity open(int type) throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        main = MainScreen.signedIn("playback@example.com", "Secret123");
        return pickDay(type);
    }

    /** As {@link #open(int)}, from the main screen open on the device tab that lists the recorder. */
    private static PlayActivity pickDay(int type) throws Exception {
        screen = playBack(main.get(), "Recorder", type);
        return screen.get();
    }

    /**
     * From the main screen's device tab, the recorder's first channel ("Gate"), its live view's playback button
     * and, in the date picker, 1 May 2024 with the record type of the name given: the play screen (for the
     * caller to close).
     */
    public static ActivityController<PlayActivity> playBack(CCTVMainActivity main, String recorder, int type) throws Exception {
        RecyclerView list = main.findViewById(R.id.rv_devices_list);
        ActivityController<PlayActivity> screen = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, recorder, "Gate")).setup();
        PlayActivity activity = screen.get();
        PlayWindow live = activity.findViewById(R.id.play_window);
        waitUntil(() -> live.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        activity.findViewById(R.id.home_menu_playback).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof PlaybackFragment);
        // taps within a second of the last one are dropped
        MainScreen.pastTapInterval();
        activity.findViewById(R.id.info_view).performClick();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlaybackDateActivity.class.getName(), picker.intent.getComponent().getClassName());
        screen.pause();
        ActivityController<PlaybackDateActivity> dates = Robolectric.buildActivity(PlaybackDateActivity.class, picker.intent).setup();
        ((CalendarView) dates.get().findViewById(R.id.calendarView)).scrollToCalendar(2024, 5, 1);
        RecyclerView types = dates.get().findViewById(R.id.record_type_list);
        assertTrue(SettingsWalk.drawn(dates.get(), R.id.record_type_list));
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, 1920);
        for (int i = 0; i < types.getChildCount(); i++) {
            if (((TextView) types.getChildAt(i).findViewById(R.id.record_type_txt)).getText().toString().equals(activity.getString(type))) {
                types.getChildAt(i).performClick();
            }
        }
        assertTrue(SettingsWalk.drawn(dates.get(), R.id.ok_btn));
        dates.get().findViewById(R.id.ok_btn).performClick();
        Shadows.shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Shadows.shadowOf(dates.get()).getResultIntent());
        screen.resume();
        dates.pause().stop().destroy();
        return screen;
    }

    /** Runs the main looper until the condition holds, while the record queries answer on worker threads. */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
    }
}
