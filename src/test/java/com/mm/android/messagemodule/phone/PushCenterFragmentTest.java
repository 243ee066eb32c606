/*
 * Covers the main screen's local message list, fed by pushes written straight into
 * PushMessageStore, and alarm hubs stored in the phone database. setUp starts the services and the
 * phone database that hub() and the list need. The first test checks the row count and the
 * door-station filter. The second cancels an alarm through the popup list of hubs and then
 * confirms on the hub itself, with a direct NetSDK login, that the alarm is cleared. The third
 * links zone 2 of a hub to a recorder channel through preferences and follows a zone alarm's row
 * to the events page. waitFor pumps the main looper while hub answers arrive on worker threads.
 */
package com.mm.android.messagemodule.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;


import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CLIENT_ALARM_STATE;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playphone.playback.camera.PlaybackFragment;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.mm.db.PushMsgHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;
import push.PushMessageStore;
import router.Router;

/**
 * The signed-in main screen's message tab (its local list) lists the pushes local devices sent,
 * and cancels an alarm hub's alarm: refused by the hub for a wrong account, then cleared on the hub;
 * a hub's zone alarm opens the events page of the zone's camera (its recording, then its live view).
 * The list's filter keeps one kind of push.
 */
@RunWith(RobolectricTestRunner.class)
public class PushCenterFragmentTest {
    private Application app;
    private ActivityController<CCTVMainActivity> screen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The services the application starts (MyApplication's initServices and local database).
        Router.init(app);
        AppContext.getStartupService().start(app);
        GlobalCommonProviderData.getInstance().setContext(app);
        DBHelper.instance().init(app);
        DBHelper.instance().initDataBase(app, DBHelper.DB_TYPE.PHONE);
    }

    /**
     * Each call stores another type-2 device with the same uid and address, differing only in name
     * and password.
     */
    private static Device hub(String name, String password) {
        Device hub = new Device();
        hub.setType(2);
        hub.setUid("8L0000ARC0004");
        hub.setIp("10.20.0.14");
        hub.setPort("37777");
        hub.setUserName("admin");
        hub.setPassWord(password);
        hub.setDeviceName(name);
        // The hub is stored with two channels.
        hub.setChannelCount(2);
        DeviceManager.instance().addDevice(hub);
        // Returns the object passed to addDevice, not a row read back, so callers use only its
        // address and uid.
        return hub;
    }

    /** A pushed message as the push dispatchers store it (store type: 0 camera, 1 door, 2 alarm box). */
    private static void pushed(String device, int type, String alarmType, String time) {
        PushMsgHolder holder = new PushMsgHolder();
        holder.mStrDevName = device;
        holder.mStrUID = device;
        holder.mStrChnNum = "0";
        holder.mBelongType = type;
        holder.mStrAlarmType = alarmType;
        holder.mStrDateTime = time;
        // The parsed form joins fields with "::", e.g. for "Hub" and "AlarmLocal":
        // "Hub::1::0::AlarmLocal::<time>::0::0::0".
        holder.mParseMsg = device + "::1::0::" + alarmType + "::" + time + "::0::0::0";
        PushMessageStore.getInstance().save(holder);
    }

    /**
     * Signs in afresh and keeps the controller in screen, so tearDown can close it.
     */
    private CCTVMainActivity showMessageTab() throws Exception {
        screen = MainScreen.signedIn("local@example.com", "Secret123");
        MainScreen.messageTab(screen.get());
        return screen.get();
    }

    @After
    public void tearDown() {
        MainScreen.close(screen);
    }

    /** Runs the main looper until the condition holds (the hubs answer on worker threads; 60 s at most). */
    private static void waitFor(BooleanSupplier done) {
        // Up to 3000 rounds of 20 ms make about 60 s; on timeout it returns quietly and the
        // assertion that follows reports the failure.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            // Runs what worker threads posted to the main thread, such as list updates and toasts.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the test as a failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void theLocalListShowsThePushesOfLocalDevices() throws Exception {
        // One push for each store type: camera, door and alarm box.
        pushed("Yard camera", 0, "VideoMotion", "2024-05-01 12:00:00");
        pushed("Front door", 1, "ProfileAlarmTransmit", "2024-05-01 12:05:00");
        pushed("Hub", 2, "AlarmLocal", "2024-05-01 12:10:00");

        CCTVMainActivity activity = showMessageTab();

        ListView list = (ListView) activity.findViewById(R.id.device_listview);
        // Rows are counted without headers and footers, e.g. an adapter count of 5 with one header
        // and one footer gives 3.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // the filter, drawn with its picture, keeps the door station's push
        assertTrue(SettingsWalk.drawn(activity, R.id.title_filter));
        assertTrue(SettingsWalk.pictured(activity.findViewById(R.id.title_filter)));
        activity.findViewById(R.id.title_filter).performClick();
        // The filter opens as a popup, and its content view holds the menu items.
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(SettingsWalk.drawn(menu, R.id.push_vto_message));
        menu.findViewById(R.id.push_vto_message).performClick();
        // Only the door station's push, store type 1, should remain.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    @Test
    public void aHubAlarmIsCancelledOnceTheHubTakesTheAccount() throws Exception {
        // Both hubs share one uid and address, so only the password decides whether the hub
        // accepts the cancel.
        hub("Hub (old password)", "wrong-pass");
        hub("Hub", "hub24680");
        pushed("Hub", 2, "AlarmLocal", "2024-05-01 12:10:00");
        CCTVMainActivity activity = showMessageTab();
        activity.findViewById(R.id.alarm_cancle).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView devices = (ListView) popup.getContentView().findViewById(R.id.alarmcancel_list);

        // Position 1 is expected to be the hub with the wrong password, since its cancel must
        // fail.
        devices.performItemClick(null, 1, 1);
        String failed = app.getString(R.string.telrilor_message_cancel_alarm_failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.telrilor_message_cancel_alarm_failed), ShadowToast.getTextOfLatestToast());

        // Position 2 is the hub with the right password, so the hub should accept the cancel.
        devices.performItemClick(null, 2, 2);
        String cancelled = app.getString(R.string.telrilor_message_cancel_alarm_success);
        waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(app.getString(R.string.telrilor_message_cancel_alarm_success), ShadowToast.getTextOfLatestToast());
        // Logs into the hub directly, outside the app, to read its alarm state independently.
        long handle = INetSDK.LoginEx2("10.20.0.14", 37777, "admin", "hub24680", 0, null, new NET_DEVICEINFO_Ex(), 0);
        NET_CLIENT_ALARM_STATE state = new NET_CLIENT_ALARM_STATE();
        INetSDK.QueryDevState(handle, 0, state, 1000);
        // No alarm left on the hub confirms the cancel reached it, not just the toast.
        assertFalse(state.bAlarm);
    }

    @Test
    public void aHubsZoneAlarmOpensTheEventsOfTheZonesCamera() throws Exception {
        int recorder = DeviceFixture.addRecorder("admin1234");
        // Index 1 of the recorder's channels is the camera the zone will be linked to.
        int yard = ChannelManager.instance().getChannelsByDid(recorder).get(1).getId();
        Device box = hub("Hub", "hub24680");
        // zone 2 linked to the Yard camera, as the zone page saves it
        app.getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + box.getIp(), 0).edit()
                .putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_2", yard).commit();
        PushMsgHolder holder = new PushMsgHolder();
        holder.mStrDevName = "Hub";
        holder.mStrUID = box.getUid();
        holder.mBelongType = 2;
        holder.mStrAlarmType = "AreaAlarm";
        holder.mStrDateTime = "2024-05-01 12:10:00";
        // The zone and channel numbers on the push pick the zone whose linked camera the events
        // page opens.
        holder.mRealChannelNum = 1;
        // Zone 2 matches the _2 suffix of the preference key saved above.
        holder.mZoneNo = 2;
        PushMessageStore.getInstance().save(holder);
        CCTVMainActivity activity = showMessageTab();
        ListView list = (ListView) activity.findViewById(R.id.device_listview);
        // Exactly one message row beyond the headers; no footers are counted here.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == list.getHeaderViewsCount() + 1);

        assertTrue(SettingsWalk.drawn(activity, R.id.device_listview));
        // With the list at its top, the first row after the headers has the same child index as
        // its adapter position.
        int row = list.getHeaderViewsCount();
        // A nonzero height shows the row was laid out, so the click is on a visible row.
        assertTrue(list.getChildAt(row).getHeight() > 0);
        list.performItemClick(list.getChildAt(row), row, row);
        // The intent the row click started, which must name EventsTabActivity.
        Intent started = MainScreen.opened(EventsTabActivity.class);
        // the page is registered: the intent resolves through the manifest
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));
        ActivityController<EventsTabActivity> page = Robolectric.buildActivity(EventsTabActivity.class, started).setup();
        EventsTabActivity events = page.get();
        // Flushes the page's fragment transaction before the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // The events page opens on the recording first.
        assertTrue(events.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PlaybackFragment);

        assertTrue(SettingsWalk.drawn(events, R.id.tag_live));
        // The live tag swaps the same container to the live view.
        events.findViewById(R.id.tag_live).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PreviewFragment);
        // a page left open would still take the app's events
        page.pause().stop().destroy();
    }
}
