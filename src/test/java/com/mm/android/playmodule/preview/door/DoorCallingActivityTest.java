/*
 * Gives the call push of a stored door device to the push dispatcher and builds the calling
 * activity that this starts. It checks that the door's picture plays, that answering swaps the
 * call controls for the answered ones with talk selected, and that the unlock's confirmed dialog
 * shows the open-door success toast. The page field is shared with tearDown, which destroys the
 * activity even when an assertion fails partway.
 */
package com.mm.android.playmodule.preview.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.push2.DoorCallPushDispatcher;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * A door station of the device stand-in calls while the app runs (its call push, as the push
 * service hands it on): the calling page opens and plays the door's picture, answering opens the
 * talk, and the answered call's unlock opens the door.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorCallingActivityTest {
    /**
     * Stays null until the calling page is built, so tearDown checks for null.
     */
    private ActivityController<DoorCallingActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void answeringTheDoorStationsCallOpensTheTalkAndItsUnlockTheDoor() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        // The talk opened on answering uses the microphone, so the permission is granted before
        // the call arrives.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        DoorDevice door = DeviceFixture.frontDoor();
        door.setUid("8L0000VTO0002");
        // addDevice reports failure as false; the device is then read back by its uid to get the
        // id assigned on insert, which the one channel is tied to.
        assertTrue(DeviceManager.instance().addDevice(door));
        Device stored = DeviceManager.instance().getDeviceByUID("8L0000VTO0002");
        assertNotNull(stored);
        ChannelManager.instance().insertChannelsByDid(stored.getId(), new String[]{"Front door"});

        // The push names the uid set above, so the dispatcher finds the stored door; the page it
        // starts is the next started activity.
        DoorCallPushDispatcher.getInstance().onPushReceived(app,
                "Front door::8L0000VTO0002::0::NoAnswerCall::2024-05-02 18:00:00::8001::call-1", 1);
        Intent call = MainScreen.opened(DoorCallingActivity.class);
        page = Robolectric.buildActivity(DoorCallingActivity.class, call).setup();
        DoorCallingActivity activity = page.get();
        // Three seconds of looper time let the calling page's picture reach the playing state
        // before it is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        PlayWindow window = activity.findViewById(R.id.play_window);
        assertEquals(PlayWindow.STATUS_PLAYING, window.getPlayerStatus(0));

        // Both call buttons must be drawn with a picture before answering, not only laid out.
        assertTrue(pictureDrawn(activity, R.id.call_hungup_btn));
        assertTrue(pictureDrawn(activity, R.id.call_answer_btn));
        activity.findViewById(R.id.call_answer_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);

        // After answering, the calling controls are hidden and the answered ones show, with talk
        // already on.
        assertEquals(View.GONE, activity.findViewById(R.id.call_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.answered_container).getVisibility());
        assertTrue(activity.findViewById(R.id.talk_btn).isSelected());

        assertTrue(pictureDrawn(activity, R.id.lock_btn));
        activity.findViewById(R.id.lock_btn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The unlock asks for confirmation first, and its confirm button comes from the common
        // module's resources.
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), com.mm.android.mobilecommon.R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(com.mm.android.mobilecommon.R.id.common_alertdialog_confirm).performClick();
        // The test waits until the latest toast is the open-door success text, which only comes
        // after the unlock completes.
        MainScreen.waitFor(() -> activity.getString(R.string.open_door_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the page draws the picture control with a picture of its own size (an empty patch has none). */
    private static boolean pictureDrawn(Activity page, int id) {
        // The && means the picture is checked only for a control that is drawn.
        return SettingsWalk.drawn(page, id) && SettingsWalk.pictured(page.findViewById(id));
    }
}
