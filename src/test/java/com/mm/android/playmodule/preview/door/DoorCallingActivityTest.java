package com.mm.android.playmodule.preview.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import app.res.ids.IdRes;
import provider.AppContext;

/**
 * A door station of the device stand-in rings (DoorCallingActivity with its call message): the
 * page plays the door's picture, and answering opens the talk with it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorCallingActivityTest {

    @Test
    public void answeringTheDoorStationsCallOpensTheTalk() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DoorDevice door = DeviceFixture.frontDoor();
        door.setUid("8L0000VTO0002");
        assertTrue(DeviceManager.instance().addDevice(door));
        Device stored = DeviceManager.instance().getDeviceByUID("8L0000VTO0002");
        assertNotNull(stored);
        ChannelManager.instance().insertChannelsByDid(stored.getId(), new String[]{"Front door"});

        String call = "Call::0::0::" + stored.getId() + "::0::0::2024-05-02 18:00:00";
        Intent intent = new Intent(app, DoorCallingActivity.class).putExtra("msg", call);
        DoorCallingActivity activity = Robolectric.buildActivity(DoorCallingActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        PlayWindow window = activity.findViewById(IdRes.play_window);
        assertEquals(PlayWindow.STATUS_PLAYING, window.getPlayerStatus(0));

        activity.findViewById(IdRes.call_answer_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        assertEquals(View.GONE, activity.findViewById(IdRes.call_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.answered_container).getVisibility());
        assertTrue(activity.findViewById(IdRes.talk_btn).isSelected());
    }
}
