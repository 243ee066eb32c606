package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.ShadowXmlParse;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.util.AlarmDataHelper;
import app.resources.IdRes;

/**
 * The door station's edit page, opened from the device tab's card through its settings' edit row,
 * shows its room in place of the login; its push switch subscribes the phone at the station for that
 * room and stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXmlParse.class)
public class DoorDeviceDetailActivityTest {
    private SettingsWalk walk;

    @After
    public void close() {
        SettingsWalk.close(walk);
    }

    @Test
    public void theRoomIsShownAndThePushSwitchSubscribesAtTheStation() throws Exception {
        AlarmDataHelper.setPushType(DeviceFixture.start(), "google");
        DoorDevice door = DeviceFixture.frontDoor();
        door.setDeviceType(3);
        door.setUid("8L0000VTO0002");
        door.setmRoomNo("3");
        DeviceManager.instance().addDevice(door);
        int id = DeviceManager.instance().getDeviceByUID("8L0000VTO0002").getId();
        ChannelManager.instance().insertChannelsByDid(id, new String[]{"Front door"});
        walk = new SettingsWalk(MainScreen.signedIn("door@example.com", "Secret123"));

        Activity detail = walk.row("Front door", IdRes.device_function_edit);
        assertTrue(detail instanceof DoorDeviceDetailActivity);
        assertEquals(View.VISIBLE, detail.findViewById(IdRes.roomNoRow).getVisibility());
        assertEquals("4", ((TextView) detail.findViewById(IdRes.room_no_name)).getText().toString());

        assertTrue(SettingsWalk.drawn(detail, IdRes.subscribeitemimage));
        detail.findViewById(IdRes.subscribeitemimage).performClick();
        DeviceFixture.waitUntil(() -> ((DoorDevice) DeviceManager.instance().getDeviceByID(id)).getSubscribe() == 1);
        assertEquals(1, ((DoorDevice) DeviceManager.instance().getDeviceByID(id)).getSubscribe());
    }
}
