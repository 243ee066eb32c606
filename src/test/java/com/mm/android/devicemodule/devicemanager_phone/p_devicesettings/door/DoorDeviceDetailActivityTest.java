package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.door;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.util.AlarmDataHelper;
import app.resources.IdRes;

/**
 * The door station's edit page, opened as the device settings open it, shows its room in place of
 * the login; its push switch subscribes the phone at the station for that room and stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorDeviceDetailActivityTest {

    @Test
    public void theRoomIsShownAndThePushSwitchSubscribesAtTheStation() {
        Application app = (Application) DeviceFixture.start();
        AlarmDataHelper.setPushType(app, "google");
        DoorDevice door = DeviceFixture.frontDoor();
        door.setDeviceType(3);
        door.setUid("8L0000VTO0002");
        door.setmRoomNo("3");
        DeviceManager.instance().addDevice(door);
        int id = DeviceManager.instance().getDeviceByUID("8L0000VTO0002").getId();

        Intent intent = new Intent(app, DoorDeviceDetailActivity.class).putExtra("type", "edit").putExtra("id", id)
                .putExtra("ip", "10.20.0.12").putExtra("name", "Front door");
        DoorDeviceDetailActivity detail = Robolectric.buildActivity(DoorDeviceDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(IdRes.roomNoRow).getVisibility());
        assertEquals("4", ((TextView) detail.findViewById(IdRes.room_no_name)).getText().toString());

        detail.findViewById(IdRes.subscribeitemimage).performClick();
        DeviceFixture.waitUntil(() -> ((DoorDevice) DeviceManager.instance().getDeviceByID(id)).getSubscribe() == 1);
        assertEquals(1, ((DoorDevice) DeviceManager.instance().getDeviceByID(id)).getSubscribe());
    }
}
