package com.mm.android.messagemodule.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import app.common.util.AlarmDataHelper;
import app.resources4.IdRes;
import router.Router;

/**
 * A recorder's motion detection push for its first channel, reached from the signed-in main
 * screen's message tab (subscribe, then the recorder in the device push list): subscribed on the
 * device stand-in, kept, and shown checked when the page opens next, which loads a subscribed
 * device's pushes by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PushConfigActivityTest {

    @Test
    public void aChannelsSubscriptionIsSavedAndReadBack() throws Exception {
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
        ActivityController<CCTVMainActivity> screen = MainScreen.signedIn("subscriber@example.com", "Secret123");
        MainScreen.messageTab(screen.get());
        // The local list's subscribe button lists the devices; the recorder's row opens its pushes.
        screen.get().findViewById(IdRes.title_subscribe).performClick();
        ActivityController<DevicePushActivity> devicePush = Robolectric.buildActivity(DevicePushActivity.class,
                MainScreen.opened(DevicePushActivity.class)).setup();
        ListView rows = devicePush.get().findViewById(IdRes.device_listview);
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if (String.valueOf(deviceId).equals(((TextView) row.findViewById(IdRes.device_push_desc)).getHint().toString())) {
                rows.performItemClick(row, i, i);
            }
        }
        Intent intent = MainScreen.opened(PushConfigActivity.class);

        PushConfigActivity page = Robolectric.buildActivity(PushConfigActivity.class, intent).setup().get();
        // The page drops a tap within its double-tap interval of the last one (kept across tests).
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        page.findViewById(IdRes.push_config_enable_img).performClick();
        View motion = videoMotionRow(page);
        assertFalse(motion.findViewById(IdRes.device_arrow).isSelected());
        motion.findViewById(IdRes.device_arrow).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        page.findViewById(IdRes.sub_save_btn).performClick();
        MainScreen.waitFor(page::isFinishing);
        assertEquals(129, Shadows.shadowOf(page).getResultCode());

        PushConfigActivity again = Robolectric.buildActivity(PushConfigActivity.class, intent).setup().get();
        assertTrue(videoMotionRow(again).findViewById(IdRes.device_arrow).isSelected());
        devicePush.pause().stop().destroy();
        MainScreen.close(screen);
    }

    /** The motion detection row, once the page has loaded the device's push types. */
    private static View videoMotionRow(PushConfigActivity page) {
        ListView list = page.findViewById(IdRes.common_list);
        MainScreen.waitFor(() -> list.getAdapter().getCount() > 0);
        return list.getAdapter().getView(0, null, list);
    }
}
