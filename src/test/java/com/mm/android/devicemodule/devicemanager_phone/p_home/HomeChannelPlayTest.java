package com.mm.android.devicemodule.devicemanager_phone.p_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.messagemodule.ui.activity.AlarmMessageActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.MessagePlayBackAndPreviewActivity;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.mm.android.playphone.preview.door.DoorPreviewFragment;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import com.mm.android.DMSSVDP.R;

/**
 * Live view started from the main screen's device tab: a tap on a local recorder's channel opens the preview page
 * on it (a cloud recorder's arrow lists and folds its channels too), the recorder's play button all its channels,
 * a door station's play button its door preview; a cloud camera's alarm listed under its live view opens its clip.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeChannelPlayTest {
    private ActivityController<CCTVMainActivity> screen;
    private ActivityController<PlayActivity> play;

    @After
    public void close() {
        if (play != null) {
            play.pause().stop().destroy();
        }
        MainScreen.close(screen);
    }

    @Test
    public void aRecordersChannelOpensTheLiveViewOnIt() throws Exception {
        DeviceFixture.start();
        int recorder = DeviceFixture.addRecorder("admin1234");
        int yard = ChannelManager.instance().getNormalChannelIdsByDid(recorder).get(1);
        screen = MainScreen.signedIn("liveview@example.com", "Secret123");
        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);

        // the tab lists devices as a tree: the recorder's arrow shows its channels, a channel's row plays it
        Intent opened = MainScreen.channelLiveView(list, "Recorder", "Yard");
        assertEquals(Collections.singletonList(yard), opened.getBundleExtra("play_param").getIntegerArrayList("gIds"));
        play = Robolectric.buildActivity(PlayActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof PreviewFragment);
        // its single window plays the channel on the player stand-in, without first finding the window empty
        waitPlaying(play.get());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(ShadowToast.showedToast(play.get().getString(R.string.no_camera_play_tip)));
    }

    /** A recorder bound on the cloud shows its card's arrow, which lists its channels and folds them again. */
    @Test
    public void aCloudRecordersArrowListsItsChannelsAndFoldsThem() throws Exception {
        screen = MainScreen.withCloudDevice("cloudlist@example.com", "8L0000NVR0001", "admin1234");
        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);
        View arrow = MainScreen.deviceCard(list, "8L0000NVR0001").findViewById(R.id.item_iv_expend_channel);
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.item_iv_expend_channel) && SettingsWalk.pictured(arrow));
        arrow.performClick();
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "Gate") != null && MainScreen.deviceCard(list, "Hall") != null);
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.item_iv_expend_channel));
        MainScreen.deviceCard(list, "8L0000NVR0001").findViewById(R.id.item_iv_expend_channel).performClick();
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "Gate") == null && MainScreen.deviceCard(list, "Hall") == null);
    }

    @Test
    public void aDoorStationsPlayButtonOpensItsDoorPreview() throws Exception {
        DeviceFixture.start();
        DoorDevice door = DeviceFixture.frontDoor();
        DeviceManager.instance().addDevice(door);
        ChannelManager.instance().insertChannelsByDid(DBHelper.instance().getSequence("devices"), new String[]{"Front door"});
        screen = MainScreen.signedIn("liveview@example.com", "Secret123");
        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "Front door") != null);

        MainScreen.deviceCard(list, "Front door").findViewById(R.id.item_iv_device_playall).performClick();
        Intent opened = MainScreen.opened(PlayActivity.class);
        assertEquals(AppDefine.PlayType.door.ordinal(), opened.getIntExtra("play_type", -1));
        play = Robolectric.buildActivity(PlayActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(play.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof DoorPreviewFragment);
        waitPlaying(play.get());
    }

    @Test
    public void aRecordersChannelsPlayPageByPageAndInFourWindows() throws Exception {
        PlayWindow window = playAll();
        // one window to a page: a swipe to the next page plays the recorder's second channel there
        int width = window.getWidth();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width * 0.9f, 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, width * 0.5f, 100, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, width * 0.1f, 100, 0));
        MainScreen.waitFor(() -> window.getPlayerStatus(1) == PlayWindow.STATUS_PLAYING);
        assertEquals(1, window.getCurrentPage());

        // four windows to a page: each plays its channel
        play.get().findViewById(R.id.spilt_switch).performClick();
        for (int i = 0; i < 4; i++) {
            int index = i;
            MainScreen.waitFor(() -> window.getPlayerStatus(index) == PlayWindow.STATUS_PLAYING);
        }
    }

    @Test
    public void aTapOnAWindowOfFourShowsItsChannelsMessages() throws Exception {
        PlayWindow window = playAll();
        play.get().findViewById(R.id.spilt_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the recorder was stored by its address, without a push uid: its channels have no messages
        window.getWindow(2).performClick();
        PreviewFragment<?> preview = (PreviewFragment<?>) play.get().getSupportFragmentManager().findFragmentById(R.id.content);
        Fragment[] messages = new Fragment[1];
        MainScreen.waitFor(() -> (messages[0] = preview.getChildFragmentManager().findFragmentById(R.id.message_fl)) != null
                && messages[0].getView() != null && "2".equals(messages[0].getArguments().getString("channelNum")));
        assertEquals(View.VISIBLE, messages[0].getView().findViewById(R.id.empty_message_lv).getVisibility());
    }

    /** The day's alarms the message tab's alarm list brought in are listed under the live view; a tap opens the clip. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCloudCamerasAlarmUnderItsLiveViewOpensItsClip() throws Exception {
        screen = MainScreen.withCloudDevice("liveview@example.com", "8L0000IPC0007", "spot1357");
        MemoryCloud.get().addAlarm("8L0000IPC0007", "0", "videoMotion", TimeUtils.getNewRequestTime(System.currentTimeMillis()));
        View centre = MainScreen.messageTab(screen.get()).getView();
        centre.findViewById(R.id.cloud).performClick();
        int row = firstMessage(centre);
        ListView channels = ((PullToRefreshListView) centre.findViewById(R.id.refresh_layout)).getRefreshableView();
        MainScreen.pastTapInterval();
        channels.performItemClick(channels.getAdapter().getView(row, null, channels), row, row);
        ActivityController<AlarmMessageActivity> alarms = Robolectric.buildActivity(AlarmMessageActivity.class, MainScreen.opened(AlarmMessageActivity.class)).setup();
        firstMessage(alarms.get().findViewById(android.R.id.content));
        // a user's pause on the list (its refresh due runs) before going back
        MainScreen.pastTapInterval();
        alarms.pause().stop().destroy();
        screen.get().findViewById(R.id.menu_index).performClick();
        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "8L0000IPC0007") != null);
        MainScreen.deviceCard(list, "8L0000IPC0007").findViewById(R.id.item_iv_device_playall).performClick();
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.opened(PlayActivity.class)).setup();
        waitPlaying(play.get());
        ((PlayWindow) play.get().findViewById(R.id.play_window)).getWindow(0).performClick();
        // the window's channel's list (it takes the place of the empty one) shows the alarm
        RecyclerView[] rows = new RecyclerView[1];
        MainScreen.waitFor(() -> (rows[0] = play.get().findViewById(R.id.refresh_layout)).getAdapter() != null
                && rows[0].getAdapter().getItemCount() > 0);
        assertTrue(SettingsWalk.drawn(play.get(), R.id.refresh_layout));

        // the clip page is told the camera has one channel, and opens on the alarm's device
        rows[0].getChildAt(0).performClick();
        Intent clip = MainScreen.opened(MessagePlayBackAndPreviewActivity.class);
        assertEquals(1, clip.getIntExtra("deviceType", -1));
        Robolectric.buildActivity(MessagePlayBackAndPreviewActivity.class, clip).setup().pause().stop().destroy();
    }

    /** The position of the first message row in the page's list (after its pull indicator), once the list shows one. */
    private static int firstMessage(View page) {
        int[] row = {-1};
        MainScreen.waitFor(() -> {
            PullToRefreshListView list = page.findViewById(R.id.refresh_layout);
            for (int i = 0; row[0] < 0 && list != null && list.getRefreshableView().getAdapter() != null
                    && i < list.getRefreshableView().getAdapter().getCount(); i++) {
                row[0] = list.getRefreshableView().getAdapter().getItem(i) instanceof UniMessageInfo ? i : -1;
            }
            return row[0] >= 0;
        });
        return row[0];
    }

    /** Opens the recorder's channels from its card's play button and gives the play window once the first plays. */
    private PlayWindow playAll() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        screen = MainScreen.signedIn("liveview@example.com", "Secret123");
        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "Recorder") != null);
        MainScreen.deviceCard(list, "Recorder").findViewById(R.id.item_iv_device_playall).performClick();
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.opened(PlayActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        waitPlaying(play.get());
        return play.get().findViewById(R.id.play_window);
    }

    /** Runs the main looper until the play screen's first window plays (on the player stand-in). */
    private static void waitPlaying(PlayActivity play) {
        PlayWindow window = play.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
    }
}
