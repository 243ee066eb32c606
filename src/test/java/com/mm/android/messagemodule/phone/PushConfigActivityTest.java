package com.mm.android.messagemodule.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.messagemodule.common.PushNode;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import app.common.util.AlarmDataHelper;
import com.mm.android.DMSSVDP.R;
import router.Router;

/**
 * A recorder's motion detection push for its first channel, reached from the signed-in main
 * screen's message tab (subscribe, then the recorder in the device push list): subscribed on the
 * device stand-in, kept, and shown checked when the page opens next, which loads a subscribed
 * device's pushes by itself; an alarm input's push picked under "Other alarm"; and a cloud
 * camera's push page, from the cloud list, with its event types.
 */
@RunWith(RobolectricTestRunner.class)
public class PushConfigActivityTest {

    private ActivityController<CCTVMainActivity> screen;
    private ActivityController<DevicePushActivity> devicePush;

    @After
    public void tearDown() {
        if (devicePush != null) {
            devicePush.pause().stop().destroy();
        }
        MainScreen.close(screen);
    }

    /** The recorder's push page (its start intent), opened from the message tab. */
    private Intent recorderPushPage() throws Exception {
        Application app = (Application) DeviceFixture.start();
        Router.init(app);
        // The device stand-ins start again from their settings file (tests before may have changed a password).
        java.lang.reflect.Field devices = Class.forName("com.company.NetSDK.SdkDevices").getDeclaredField("devices");
        devices.setAccessible(true);
        devices.set(null, null);
        // The push channel MyApplication.initPushService records on a phone with Play services (its
        // Firebase set-up can't run here: config.xml names no Firebase key); the token is the stand-in's.
        AlarmDataHelper.setPushType(app, "google");
        Device recorder = new Device();
        recorder.setUid("8L0000NVR0001");
        recorder.setIp("10.20.0.11");
        recorder.setPort("37777");
        recorder.setUserName("admin");
        recorder.setPassWord("admin1234");
        recorder.setDeviceName("Recorder");
        recorder.setChannelCount(4);
        DeviceManager.instance().addDevice(recorder);
        int deviceId = DBHelper.instance().getSequence("devices");
        ChannelManager.instance().insertChannelsByDid(deviceId, new String[]{"Gate", "Yard", "Garage", "Hall"});
        screen = MainScreen.signedIn("subscriber@example.com", "Secret123");
        MainScreen.messageTab(screen.get());
        // The local list's subscribe button lists the devices; the recorder's row opens its pushes.
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.title_subscribe));
        screen.get().findViewById(R.id.title_subscribe).performClick();
        devicePush = Robolectric.buildActivity(DevicePushActivity.class,
                MainScreen.opened(DevicePushActivity.class)).setup();
        ListView rows = devicePush.get().findViewById(R.id.device_listview);
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (String.valueOf(deviceId).equals(((TextView) row.findViewById(R.id.device_push_desc)).getHint().toString())) {
                rows.performItemClick(row, i, i);
            }
        }
        return MainScreen.opened(PushConfigActivity.class);
    }

    /** The page of the intent given, with push switched on. */
    private static PushConfigActivity pushOn(Intent intent) {
        PushConfigActivity page = Robolectric.buildActivity(PushConfigActivity.class, intent).setup().get();
        // The page drops a tap within its double-tap interval of the last one (kept across tests).
        MainScreen.pastTapInterval();
        page.findViewById(R.id.push_config_enable_img).performClick();
        return page;
    }

    @Test
    public void aChannelsSubscriptionIsSavedAndReadBack() throws Exception {
        Intent intent = recorderPushPage();
        PushConfigActivity page = pushOn(intent);
        View motion = videoMotionRow(page);
        assertFalse(motion.findViewById(R.id.device_arrow).isSelected());
        motion.findViewById(R.id.device_arrow).performClick();
        MainScreen.pastTapInterval();
        page.findViewById(R.id.sub_save_btn).performClick();
        MainScreen.waitFor(page::isFinishing);
        assertEquals(129, Shadows.shadowOf(page).getResultCode());

        PushConfigActivity again = Robolectric.buildActivity(PushConfigActivity.class, intent).setup().get();
        assertTrue(videoMotionRow(again).findViewById(R.id.device_arrow).isSelected());
    }

    /**
     * "Other alarm" opens the picker of its kinds (a heading each, over its channels or inputs),
     * where the recorder's first alarm input is picked: saved, it is picked when the page opens next.
     */
    @Test
    public void anAlarmInputIsPickedUnderOtherAlarm() throws Exception {
        Intent intent = recorderPushPage();
        PushConfigActivity page = pushOn(intent);
        Intent toPicker = openOtherAlarm(page);
        assertNotNull(page.getPackageManager().resolveActivity(toPicker, 0));
        PushSelectActivity picker = Robolectric.buildActivity(PushSelectActivity.class, toPicker).setup().get();
        ListView kinds = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        int heading = 0;
        while (!"AlarmLocal".equals(((PushNode) kinds.getAdapter().getItem(heading)).getType())) {
            heading++;
        }
        assertNull(((CheckedTextView) kinds.getAdapter().getView(heading, null, kinds)).getCheckMarkDrawable());
        kinds.performItemClick(kinds.getAdapter().getView(heading + 1, null, kinds), heading + 1, heading + 1);
        picker.onBackPressed();
        Shadows.shadowOf(page).receiveResult(toPicker, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        MainScreen.pastTapInterval();
        page.findViewById(R.id.sub_save_btn).performClick();
        MainScreen.waitFor(page::isFinishing);

        PushConfigActivity again = Robolectric.buildActivity(PushConfigActivity.class, intent).setup().get();
        ArrayList<PushNode> kindsAgain = (ArrayList<PushNode>) openOtherAlarm(again).getSerializableExtra("data");
        for (PushNode kind : kindsAgain) {
            if ("AlarmLocal".equals(kind.getType())) {
                assertTrue(kind.getPushItems().get(0).isChecked());
                assertFalse(kind.getPushItems().get(1).isChecked());
            }
        }
    }

    /**
     * A cloud camera bound with its device login, as a user binds it: its row on the message tab's
     * cloud push list opens its push page, which, switched on, logs in to it and lists its event types.
     */
    @Test
    public void aCloudCamerasPushPageListsItsEventTypes() throws Exception {
        DevicePushActivityTest.signedInWithCloudDevice("campush@example.com", "8L0000IPC0012", "pir97531");
        screen = MainScreen.open();
        devicePush = DevicePushActivityTest.cloudPushPage(screen, "8L0000IPC0012");
        int id = DevicePushActivityTest.cloudRowId("8L0000IPC0012");
        View row = DevicePushActivityTest.deviceRow(devicePush.get(), id);
        ListView rows = devicePush.get().findViewById(R.id.device_listview);
        rows.performItemClick(row, rows.getPositionForView(row), rows.getPositionForView(row));
        PushConfigActivity page = pushOn(MainScreen.opened(PushConfigActivity.class));

        ListView types = page.findViewById(R.id.common_list);
        MainScreen.waitFor(() -> types.getAdapter().getCount() > 0);
        PushNode motion = (PushNode) types.getAdapter().getItem(0);
        assertEquals("VideoMotion", motion.getType());
        assertEquals("Garden", motion.getPushItems().get(0).getTitle());
        // the page's wait dialog goes once the load has ended
        MainScreen.waitFor(() -> page.getSupportFragmentManager().getFragments().isEmpty());
    }

    /** Taps the page's last row, "Other alarm": the picker it opens (its start intent). */
    private static Intent openOtherAlarm(PushConfigActivity page) {
        ListView list = page.findViewById(R.id.common_list);
        MainScreen.waitFor(() -> list.getAdapter().getCount() > 0);
        int other = list.getAdapter().getCount() - 1;
        assertEquals(27, ((PushNode) list.getAdapter().getItem(other)).getId());
        list.performItemClick(list.getAdapter().getView(other, null, list), other, other);
        return MainScreen.opened(PushSelectActivity.class);
    }

    /** The motion detection row, once the page has loaded the device's push types. */
    private static View videoMotionRow(PushConfigActivity page) {
        ListView list = page.findViewById(R.id.common_list);
        MainScreen.waitFor(() -> list.getAdapter().getCount() > 0);
        return list.getAdapter().getView(0, null, list);
    }
}
