package com.mm.android.messagemodule.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.common.util.AlarmDataHelper;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;
import router.Router;

import java.util.Collections;

/**
 * The device push list reached from the message tab's subscribe button: a door station's row has
 * its push switch, drawn, which subscribes the phone at the station.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePushActivityTest {
    private ActivityController<CCTVMainActivity> screen;
    private ActivityController<DevicePushActivity> devicePush;

    @After
    public void tearDown() {
        if (devicePush != null) {
            devicePush.pause().stop().destroy();
        }
        MainScreen.close(screen);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDoorStationsSwitchSubscribesItsPush() throws Exception {
        Application app = (Application) DeviceFixture.start();
        Router.init(app);
        AlarmDataHelper.setPushType(app, "google");
        DoorDevice door = DeviceFixture.frontDoor();
        door.setUid("8L0000VTO0002");
        DeviceManager.instance().addDevice(door);
        int id = DeviceManager.instance().getDeviceByUID("8L0000VTO0002").getId();
        screen = MainScreen.signedIn("doorpush@example.com", "Secret123");
        MainScreen.messageTab(screen.get());
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.title_subscribe));
        assertTrue(SettingsWalk.pictured(screen.get().findViewById(R.id.title_subscribe)));
        screen.get().findViewById(R.id.title_subscribe).performClick();
        devicePush = Robolectric.buildActivity(DevicePushActivity.class, MainScreen.opened(DevicePushActivity.class)).setup();

        pressSwitch(id);
        DeviceFixture.waitUntil(() -> ((DoorDevice) DeviceManager.instance().getDeviceByID(id)).getSubscribe() == 1);
        assertEquals(1, ((DoorDevice) DeviceManager.instance().getDeviceByID(id)).getSubscribe());
        // the list is drawn again with the door's switch on
        DeviceFixture.waitUntil(() -> deviceRow(devicePush.get(), id).findViewById(R.id.device_push_switch).isSelected());
        assertTrue(deviceRow(devicePush.get(), id).findViewById(R.id.device_push_switch).isSelected());
    }

    /**
     * The cloud doorbell's switch turns its alarm push on; the next start's device list (showing the
     * name another phone of the account gave it meanwhile) keeps it on, and the switch turns it off.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theCloudDoorbellsSwitchTurnsItsAlarmPushOnAndOff() throws Exception {
        int id = switchedOn("bellpush@example.com", "8L0000DBL0010", "bell2468");

        devicePush.pause().stop().destroy();
        screen.pause().stop().destroy();
        AppContext.getCloudServiceApi().modifyDeviceName("8L0000DBL0010", "Front bell", "", 5000);
        screen = MainScreen.open();
        devicePush = cloudPushPage(screen, "Front bell");
        assertTrue(deviceRow(devicePush.get(), id).findViewById(R.id.device_push_switch).isSelected());
        pressSwitch(id);
        DeviceFixture.waitUntil(() -> !deviceRow(devicePush.get(), id).findViewById(R.id.device_push_switch).isSelected());
    }

    /** The chime's switch (a device with no channels on the cloud) turns its alarm push on, the cloud holds it, and off. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theChimesSwitchTurnsItsAlarmPushOnAndOff() throws Exception {
        int id = switchedOn("chimepush@example.com", "8L0000CHM0011", "chime1357");
        assertEquals("on", chimeMotionDetect());
        pressSwitch(id);
        DeviceFixture.waitUntil(() -> !deviceRow(devicePush.get(), id).findViewById(R.id.device_push_switch).isSelected());
        assertEquals("off", chimeMotionDetect());
    }

    /**
     * Signed in with the cloud device bound, from the main screen its push list row's switch pressed until it shows on;
     * the row's id.
     */
    private int switchedOn(String account, String serial, String password) throws Exception {
        signedInWithCloudDevice(account, serial, password);
        screen = MainScreen.open();
        devicePush = cloudPushPage(screen, serial);
        int id = cloudRowId(serial);
        pressSwitch(id);
        DeviceFixture.waitUntil(() -> deviceRow(devicePush.get(), id).findViewById(R.id.device_push_switch).isSelected());
        return id;
    }

    /** The chime's motion detection switch as the cloud holds it. */
    private static String chimeMotionDetect() throws Exception {
        return AppContext.getCloudServiceApi().getAbilityStatus("8L0000CHM0011", Collections.singletonList("motionDetect"), null, 5000).getDeviceMap().get("motionDetect");
    }

    /** Signed in, with pushes by Google, the cloud device bound with its device login, as a user binds it. */
    static void signedInWithCloudDevice(String account, String serial, String password) throws Exception {
        Application app = (Application) DeviceFixture.start();
        Router.init(app);
        AlarmDataHelper.setPushType(app, "google");
        MainScreen.signIn(account, "Secret123");
        AppContext.getCloudServiceApi().bindDevice(serial, "", "", "", "", "", "admin", password, "", 5000);
    }

    /** The cloud device's id on the push list (its row's hint): its local row id offset by 1000000. */
    static int cloudRowId(String serial) {
        return DeviceDao.getInstance(RuntimeEnvironment.getApplication(), AppContext.getUserProvider().getUsername(3)).getDeviceBySN(serial).getId() + 1000000;
    }

    /** Once the device tab shows the card given: the message tab's cloud list, its subscribe button and the push page it opens. */
    static ActivityController<DevicePushActivity> cloudPushPage(ActivityController<CCTVMainActivity> screen, String shown) {
        RecyclerView devices = screen.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(devices, shown) != null);
        MainScreen.messageTab(screen.get());
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.cloud));
        screen.get().findViewById(R.id.cloud).performClick();
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.title_subscribe));
        screen.get().findViewById(R.id.title_subscribe).performClick();
        return Robolectric.buildActivity(DevicePushActivity.class, MainScreen.opened(DevicePushActivity.class)).setup();
    }

    /** Presses the push switch of the device's row, drawn. */
    private void pressSwitch(int id) {
        View pushSwitch = deviceRow(devicePush.get(), id).findViewById(R.id.device_push_switch);
        assertTrue(pushSwitch.isShown() && pushSwitch.getWidth() > 0 && pushSwitch.getHeight() > 0);
        pushSwitch.performClick();
    }

    /** The list's row of the device, laid out on the phone's screen (its id is the row's hint). */
    static View deviceRow(DevicePushActivity page, int id) {
        SettingsWalk.drawn(page, R.id.device_listview);
        ListView rows = page.findViewById(R.id.device_listview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView desc = rows.getChildAt(i).findViewById(R.id.device_push_desc);
            if (desc != null && String.valueOf(id).equals(String.valueOf(desc.getHint()))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("the list shows no row of the device");
    }
}
