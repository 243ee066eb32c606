package com.mm.android.messagemodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.widget.BadgeView;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.MessagePlayBackAndPreviewActivity;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.message.AlarmMessageManager;
import com.mm.android.DMSSVDP.R;

/**
 * The alarm messages of a cloud device's channel, walked to from the signed-in main screen
 * (message tab, cloud, the channel's row) and listed from the in-memory cloud one day at a time:
 * only the channel's and the day's, marked read, and deleted on the cloud, the tab keeping the row;
 * a channel's row held and deleted goes with the channel's alarms on the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessageActivityTest {
    private static final String ACCOUNT = "viewer@example.com";
    private static final String PASSWORD = "Secret123";
    private static final String DEVICE = "8L0000NVR0001";
    private ActivityController<CCTVMainActivity> screen;

    @After
    public void tearDown() {
        MainScreen.close(screen);
        // the app's alarm caches outlive a test in the host, and the next test's cloud numbers its alarms from 1 again
        AlarmMessageManager.getInstance().release();
        AlarmMessageManager.getInstance().clearAlarms();
        AlarmMessageManager.getInstance().clearAllCache(true);
    }

    /** The device reports an alarm of the channel, days before today at 10:00. */
    private static long alarm(String channel, int daysAgo) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, -daysAgo);
        time.set(Calendar.HOUR_OF_DAY, 10);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        return MemoryCloud.get().addAlarm(DEVICE, channel, "videoMotion", TimeUtils.getNewRequestTime(time.getTimeInMillis()));
    }

    /** The list's rows of the type given, with their list positions (rows come after the list's headers). */
    private static <T> List<Object[]> rows(View page, Class<T> type) {
        PullToRefreshListView list = page.findViewById(R.id.refresh_layout);
        List<Object[]> rows = new ArrayList<>();
        ListAdapter adapter = list == null ? null : list.getRefreshableView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                rows.add(new Object[]{i, adapter.getItem(i)});
            }
        }
        return rows;
    }

    /** Whether the alarm list shows just the alarm with this id. */
    private static boolean listsOnly(View page, long id) {
        List<Object[]> shown = rows(page, UniAlarmMessageInfo.class);
        return shown.size() == 1 && ((UniAlarmMessageInfo) shown.get(0)[1]).getId() == id;
    }

    /** Taps a row of the list as a user does, the list drawn and the row laid out in it with a size. */
    private static void tap(View page, int position) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.refresh_layout)).getRefreshableView();
        // The lists drop a tap within their double-tap interval of the last one (kept across tests).
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(page.getRootView(), R.id.refresh_layout));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(row.isShown() && row.getHeight() > 0);
        list.performItemClick(row, position, position);
    }

    @Test
    public void theChannelsAlarmsOfADayAreListedMarkedReadAndDeleted() throws Exception {
        MainScreen.signIn(ACCOUNT, PASSWORD);
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", DEVICE), ACCOUNT, PASSWORD);
        long today = alarm("0", 0);
        alarm("1", 0);
        long yesterday = alarm("0", 1);
        screen = MainScreen.open();
        View centre = MainScreen.messageTab(screen.get()).getView();
        centre.findViewById(R.id.cloud).performClick();
        // The cloud list shows each channel's latest alarm; the first channel's row opens its alarms.
        Object[][] gate = new Object[1][];
        MainScreen.waitFor(() -> {
            for (Object[] row : rows(centre, UniChannelLatestMessageInfo.class)) {
                gate[0] = "0".equals(((UniChannelLatestMessageInfo) row[1]).getChildId()) ? row : gate[0];
            }
            return gate[0] != null;
        });
        assertEquals(today, ((UniChannelLatestMessageInfo) gate[0][1]).getId());
        // the row shows the channel's name as the device list keeps it (after its device's) and its
        // alarm's time (today's: the time of day), and the unread alarms light the tab's red dot
        ListView rows = ((PullToRefreshListView) centre.findViewById(R.id.refresh_layout)).getRefreshableView();
        View shown = rows.getAdapter().getView((Integer) gate[0][0], null, rows);
        assertEquals("8L0000NVR0001-Gate", ((TextView) shown.findViewById(R.id.channel_name_tv)).getText().toString());
        assertEquals("10:00:00", ((TextView) shown.findViewById(R.id.time_tv)).getText().toString());
        // its unread alarms show on the badge at its icon's corner
        View laidOut = rows.getChildAt((Integer) gate[0][0] - rows.getFirstVisiblePosition());
        View badge = ((ViewGroup) laidOut.findViewById(R.id.icon_badge_view).getParent()).getChildAt(1);
        assertEquals("2", ((BadgeView) badge).getText().toString());
        assertTrue(badge.getGlobalVisibleRect(new Rect()));
        ImageView dot = screen.get().findViewById(com.mm.android.DMSSVDP.R.id.menu_message_red);
        MainScreen.waitFor(() -> shadowOf(dot.getDrawable()).getCreatedFromResId()
                == com.mm.android.DMSSVDP.R.drawable.common_softkey_message_unread_selector);
        tap(centre, (Integer) gate[0][0]);
        ActivityController<AlarmMessageActivity> alarms = Robolectric.buildActivity(AlarmMessageActivity.class,
                MainScreen.opened(AlarmMessageActivity.class)).setup();
        AlarmMessageActivity activity = alarms.get();
        View list = activity.findViewById(android.R.id.content);
        MainScreen.waitFor(() -> listsOnly(list, today));

        // Yesterday in the day bar.
        ((ViewGroup) activity.findViewById(R.id.message_day_bar)).getChildAt(1).performClick();
        MainScreen.waitFor(() -> listsOnly(list, yesterday));
        Object[] row = rows(list, UniAlarmMessageInfo.class).get(0);
        // the row shows the alarm's time of day
        ListView alarmRows = ((PullToRefreshListView) list.findViewById(R.id.refresh_layout)).getRefreshableView();
        View alarmRow = alarmRows.getAdapter().getView((Integer) row[0], null, alarmRows);
        assertEquals("10:00:00", ((TextView) alarmRow.findViewById(R.id.time_tv)).getText().toString());
        tap(list, (Integer) row[0]);
        assertEquals(UniMessageInfo.ReadType.Readed, ((UniAlarmMessageInfo) row[1]).getReadType());
        // and its clip plays as the channel's
        assertTrue(MainScreen.opened(MessagePlayBackAndPreviewActivity.class).getStringExtra("msg").startsWith("8L0000NVR0001-Gate::"));

        activity.findViewById(com.mm.android.DMSSVDP.R.id.ll_title_right).performClick();
        activity.findViewById(R.id.message_select_all).performClick();
        activity.findViewById(R.id.message_delete).performClick();
        MainScreen.waitFor(() -> rows(list, UniAlarmMessageInfo.class).isEmpty() && cloudAlarms() == 2);
        // Yesterday's alarm of the channel is gone from the cloud; the other two stay.
        assertEquals(2, cloudAlarms());
        alarms.pause().stop().destroy();
        // The message tab keeps the channel's row (with today's alarm, which the cloud still holds).
        assertTrue(rows(centre, UniChannelLatestMessageInfo.class).stream().anyMatch(
                shownRow -> ((UniChannelLatestMessageInfo) shownRow[1]).getId() == today));
    }

    @Test
    public void aChannelsRowHeldAndDeletedStaysGoneAfterAPullDownItsAlarmsGoneOnTheCloud() throws Exception {
        MainScreen.signIn(ACCOUNT, PASSWORD);
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", DEVICE), ACCOUNT, PASSWORD);
        alarm("0", 0);
        alarm("0", 1);
        long other = alarm("1", 0);
        screen = MainScreen.open();
        View centre = MainScreen.messageTab(screen.get()).getView();
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.cloud));
        centre.findViewById(R.id.cloud).performClick();
        MainScreen.waitFor(() -> rows(centre, UniChannelLatestMessageInfo.class).size() == 2
                && !((PullToRefreshListView) centre.findViewById(R.id.refresh_layout)).isRefreshing());
        PullToRefreshListView pull = centre.findViewById(R.id.refresh_layout);
        Object[] gate = rows(centre, UniChannelLatestMessageInfo.class).stream()
                .filter(row -> "0".equals(((UniChannelLatestMessageInfo) row[1]).getChildId())).findFirst().get();
        hold(centre, (Integer) gate[0]);
        MainScreen.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), com.mm.android.mobilecommon.R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(com.mm.android.mobilecommon.R.id.common_alertdialog_confirm).performClick();
        MainScreen.waitFor(() -> rows(centre, UniChannelLatestMessageInfo.class).size() == 1);

        // pulled down: the cloud lists the other channel's row alone, and holds only its alarm
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(centre.getRootView(), R.id.refresh_layout));
        float x = pull.getWidth() / 2f;
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, pull.getHeight() / 2f, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, pull.getHeight() / 2f, 0));
        assertTrue(pull.isRefreshing());
        MainScreen.waitFor(() -> !pull.isRefreshing());
        List<Object[]> shown = rows(centre, UniChannelLatestMessageInfo.class);
        assertEquals(1, shown.size());
        assertEquals(other, ((UniChannelLatestMessageInfo) shown.get(0)[1]).getId());
        assertEquals(1, cloudAlarms());
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void alarmsReadByATapOrMarkedReadShowReadAndStayReadWhenTheDayLoadsAgain() throws Exception {
        MainScreen.signIn(ACCOUNT, PASSWORD);
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", DEVICE), ACCOUNT, PASSWORD);
        long tapped = alarm("0", 0);
        alarm("0", 0);
        screen = MainScreen.open();
        View centre = MainScreen.messageTab(screen.get()).getView();
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.cloud));
        centre.findViewById(R.id.cloud).performClick();
        MainScreen.waitFor(() -> !rows(centre, UniChannelLatestMessageInfo.class).isEmpty());
        tap(centre, (Integer) rows(centre, UniChannelLatestMessageInfo.class).get(0)[0]);
        ActivityController<AlarmMessageActivity> alarms = Robolectric.buildActivity(AlarmMessageActivity.class,
                MainScreen.opened(AlarmMessageActivity.class)).setup();
        AlarmMessageActivity activity = alarms.get();
        View list = activity.findViewById(android.R.id.content);
        listedFromTheCloud(list, 2);

        // the day loaded again brings a new alarm; one is read by a tap, its clip page (which loads the same day) opens, and back
        alarm("0", 0);
        assertTrue(SettingsWalk.drawn(activity, R.id.message_day_bar));
        ((ViewGroup) activity.findViewById(R.id.message_day_bar)).getChildAt(0).performClick();
        listedFromTheCloud(list, 3);
        for (Object[] row : rows(list, UniAlarmMessageInfo.class)) {
            if (((UniAlarmMessageInfo) row[1]).getId() == tapped) {
                tap(list, (Integer) row[0]);
            }
        }
        alarms.pause().stop();
        ActivityController<MessagePlayBackAndPreviewActivity> clip = Robolectric.buildActivity(MessagePlayBackAndPreviewActivity.class,
                MainScreen.opened(MessagePlayBackAndPreviewActivity.class)).setup();
        View clipPage = clip.get().findViewById(android.R.id.content);
        listedFromTheCloud(clipPage, 3);
        clip.pause().stop().destroy();
        alarms.restart().resume();
        // the other two, selected on the edit bar and marked read, show read at once and when the day is loaded again
        assertTrue(SettingsWalk.drawn(activity, com.mm.android.DMSSVDP.R.id.ll_title_right));
        activity.findViewById(com.mm.android.DMSSVDP.R.id.ll_title_right).performClick();
        for (Object[] row : rows(list, UniAlarmMessageInfo.class)) {
            if (((UniAlarmMessageInfo) row[1]).getId() != tapped) {
                assertNotEquals(UniMessageInfo.ReadType.Readed, ((UniAlarmMessageInfo) row[1]).getReadType());
                tap(list, (Integer) row[0]);
            }
        }
        assertTrue(SettingsWalk.drawn(activity, R.id.message_mark_read));
        activity.findViewById(R.id.message_mark_read).performClick();
        assertAllShownRead(list);
        assertTrue(SettingsWalk.drawn(activity, R.id.message_day_bar));
        ((ViewGroup) activity.findViewById(R.id.message_day_bar)).getChildAt(0).performClick();
        listedFromTheCloud(list, 3);
        assertAllShownRead(list);
        alarms.pause().stop().destroy();
    }

    /** Holds a row of the list as a user does: pressed where it is drawn, past the long-press time, let go. */
    private static void hold(View page, int position) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.refresh_layout)).getRefreshableView();
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(page.getRootView(), R.id.refresh_layout));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(row.isShown() && row.getHeight() > 0);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits until the list shows that many alarms and its refresh from the cloud has ended. */
    private static void listedFromTheCloud(View page, int alarms) {
        MainScreen.pastTapInterval();
        MainScreen.waitFor(() -> page.findViewById(R.id.refresh_layout) != null && !((PullToRefreshListView) page.findViewById(R.id.refresh_layout)).isRefreshing()
                && rows(page, UniAlarmMessageInfo.class).size() == alarms);
    }

    /** Each alarm row of the list is read and drawn without the unread mark. */
    private static void assertAllShownRead(View page) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.refresh_layout)).getRefreshableView();
        for (Object[] row : rows(page, UniAlarmMessageInfo.class)) {
            assertEquals(UniMessageInfo.ReadType.Readed, ((UniAlarmMessageInfo) row[1]).getReadType());
            View shown = list.getAdapter().getView((Integer) row[0], null, list);
            assertEquals(View.GONE, shown.findViewById(R.id.mark_img).getVisibility());
        }
    }

    private static int cloudAlarms() {
        try {
            return MemoryCloud.get().call("AlarmMessageList", new JSONObject().put("deviceId", DEVICE), ACCOUNT, PASSWORD)
                    .optJSONObject("data").optJSONArray("alarms").length();
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
