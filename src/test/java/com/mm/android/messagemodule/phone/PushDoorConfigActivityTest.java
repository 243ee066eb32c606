package com.mm.android.messagemodule.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.eventbus.MainThreadEvents;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.util.AlarmDataHelper;
import app.resources4.IdRes;
import app.resources4.StringRes2;
import provider.AppContext;

/**
 * A door station's pushes to the phone, switched on and saved on its push settings screen: the
 * alarm push provider subscribes the phone at the station and the station is stored subscribed.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDoorConfigActivityTest {

    @Test
    public void savedSwitchSubscribesThePhoneAtTheDoorStation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        LoginModule.instance().logOutAll();
        MainThreadEvents.unblock();
        // The phone's push channel, as the application picks it where Google's push service is.
        AlarmDataHelper.setPushType(app, "google");
        DoorDevice door = DeviceFixture.frontDoor();
        door.setUid("8L0000VTO0002");
        DeviceManager.instance().addDevice(door);
        int id = DeviceManager.instance().getDeviceByUID("8L0000VTO0002").getId();

        NET_OUT_GET_MOBILE_PUSHER_CAPS caps = new NET_OUT_GET_MOBILE_PUSHER_CAPS();
        caps.bAddNotification = true;
        caps.bSupportPriority = true;
        Intent intent = new Intent(app, PushDoorConfigActivity.class).putExtra("deviceId", id)
                .putExtra("RPCCaps", caps).putExtra("VTOShortNumber", "9901");
        PushDoorConfigActivity<?> screen = Robolectric.buildActivity(PushDoorConfigActivity.class, intent).setup().get();
        screen.findViewById(IdRes.push_config_enable_img).performClick();
        screen.findViewById(IdRes.title_right_text).performClick();

        long end = System.currentTimeMillis() + 60_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(app.getString(StringRes2.push_push_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((DoorDevice) DeviceManager.instance().getDeviceByID(id)).getSubscribe());
    }
}
