package com.mm.android.messagemodule.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.cloud.CloudServiceApi;
import app.device.ApiClient2;
import app.resources4.IdRes;
import provider.AppContext;
import router.Router;

/**
 * The alarm messages of a cloud device's channel, listed from the in-memory cloud one day at a
 * time: only the channel's and the day's, marked read, and deleted on the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmMessageActivityTest {
    private static final String ACCOUNT = "viewer@example.com";
    private static final String DEVICE = "8L0000NVR0001";

    @Before
    public void setUp() throws Exception {
        MemoryCloud.get().reset();
        ApiClient2.getClient().setHost(CloudServer.start(), 0);
        Application app = RuntimeEnvironment.getApplication();
        Router.init(app);
        AppContext.getStartupService().start(app);
        CloudServiceApi cloud = AppContext.getCloudServiceApi();
        UniAccountUniversalInfo account = UniAccountUniversalInfo.createChangeEmailInfo(ACCOUNT, UniAccountUniversalInfo.Usage.Register);
        account.setPassword("secret9");
        cloud.logoutCurrentAccount(account, 5000);
        account.setValideCode(MemoryCloud.get().issuedCode(ACCOUNT));
        cloud.bindAccountEmail(account, "DE", 5000);
        ApiClient2.getClient().setAuth(ACCOUNT, "secret9");
        cloud.bindDeviceWithDetails(DEVICE, "", "", "", "", "", "admin", "admin1234", "", 5000);
    }

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    /** The device reports an alarm of the channel, days before today at 10:00. */
    private static long alarm(String channel, int daysAgo) {
        Calendar time = Calendar.getInstance();
        time.add(Calendar.DAY_OF_MONTH, -daysAgo);
        time.set(Calendar.HOUR_OF_DAY, 10);
        return MemoryCloud.get().addAlarm(DEVICE, channel, "videoMotion", TimeUtils.getNewRequestTime(time.getTimeInMillis()));
    }

    /** Runs the main looper until the list shows what is asked (the cloud answers on worker threads; 60 s at most). */
    private static void waitForWork(BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            // Runs what is due on the main thread, the pull-to-refresh delay included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether the list shows just the alarm with this id. */
    private static boolean listsOnly(AlarmMessageActivity activity, long id) {
        List<UniAlarmMessageInfo> shown = shown(activity);
        return shown.size() == 1 && shown.get(0).getId() == id;
    }

    /** The alarms the list shows (its rows come after the pull indicator). */
    private static List<UniAlarmMessageInfo> shown(AlarmMessageActivity activity) {
        ListAdapter list = ((PullToRefreshListView) activity.findViewById(IdRes.refresh_layout)).getRefreshableView().getAdapter();
        List<UniAlarmMessageInfo> shown = new ArrayList<>();
        for (int i = 0; list != null && i < list.getCount(); i++) {
            if (list.getItem(i) instanceof UniAlarmMessageInfo) {
                shown.add((UniAlarmMessageInfo) list.getItem(i));
            }
        }
        return shown;
    }

    @Test
    public void theChannelsAlarmsOfADayAreListedMarkedReadAndDeleted() {
        long today = alarm("0", 0);
        alarm("1", 0);
        long yesterday = alarm("0", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmMessageActivity.class)
                .putExtra(AlarmMessageFragment.KEY_DEVICE_ID, DEVICE)
                .putExtra(AlarmMessageFragment.KEY_CHILD_ID, "0")
                .putExtra("CHANNEL_NAME", "Gate");
        AlarmMessageActivity activity = Robolectric.buildActivity(AlarmMessageActivity.class, intent).setup().get();
        waitForWork(() -> listsOnly(activity, today));

        assertEquals(today, shown(activity).get(0).getId());

        activity.showDay(1);
        waitForWork(() -> listsOnly(activity, yesterday));
        UniAlarmMessageInfo message = shown(activity).get(0);

        ListView rows = ((PullToRefreshListView) activity.findViewById(IdRes.refresh_layout)).getRefreshableView();
        rows.performItemClick(null, 1, 1);
        assertEquals(UniMessageInfo.ReadType.Readed, message.getReadType());

        activity.findViewById(com.mm.android.DMSSVDP.R.id.ll_title_right).performClick();
        activity.findViewById(IdRes.message_select_all).performClick();
        activity.findViewById(IdRes.message_delete).performClick();
        waitForWork(() -> shown(activity).isEmpty() && cloudAlarms() == 2);
        // Yesterday's alarm of the channel is gone from the cloud; the other two stay.
        assertEquals(2, cloudAlarms());
    }

    private static int cloudAlarms() {
        return MemoryCloud.get().call("AlarmMessageList", allAlarms(), ACCOUNT, "secret9")
                .optJSONObject("data").optJSONArray("alarms").length();
    }

    private static org.json.JSONObject allAlarms() {
        try {
            return new org.json.JSONObject().put("deviceId", DEVICE);
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
