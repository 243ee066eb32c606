package com.mm.android.playphone.preview.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.mm.android.DMSSVDP.R;

/**
 * The access control live view, reached as a user does: the device tab's access control card and its
 * page's live view button, on the stand-in access control device: the door opens, and full screen
 * fills the landscape screen with the window, the landscape bar over it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessPreviewFragmentTest {

    private SettingsWalk walk;
    /** The play screen the walk opened, kept to turn it. */
    private ActivityController<PlayActivity> screen;

    @After
    public void close() {
        SettingsWalk.close(walk);
        // the login kept for the door's device id is not handed to the next test's device of that id
        LoginModule.instance().logOutAll();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theDoorOpensFromTheLiveView() throws Exception {
        DeviceFixture.start();
        DeviceManager.instance().addDevice(DeviceFixture.officeDoor());
        ChannelManager.instance().insertChannelsByDid(DBHelper.instance().getSequence("devices"), new String[]{"Door"});
        walk = new SettingsWalk(MainScreen.signedIn("accessview@example.com", "Secret123"));
        MainScreen.waitFor(() -> MainScreen.deviceCard(walk.list, "Office door") != null);
        MainScreen.deviceCard(walk.list, "Office door").findViewById(R.id.item_cl_device_root).performClick();
        Activity page = walk.open(MainScreen.opened(ContainActivity.class));
        assertTrue(SettingsWalk.drawn(page, R.id.access_control_btn_preview));
        MainScreen.pastTapInterval();
        page.findViewById(R.id.access_control_btn_preview).performClick();
        screen = walk.keep(Robolectric.buildActivity(PlayActivity.class, MainScreen.opened(PlayActivity.class)).setup());
        PlayActivity activity = screen.get();
        PlayWindow window = activity.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        assertTrue(SettingsWalk.drawn(activity, R.id.lock_btn));
        activity.findViewById(R.id.lock_btn).performClick();
        MainScreen.waitFor(() -> activity.getString(R.string.open_access_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Office door", ((TextView) activity.findViewById(R.id.tv_title_center)).getText().toString());

        // upright, the window spreads over the page's width at 4:3, as the live view's does
        View frame = activity.findViewById(R.id.play_window_container);
        assertEquals(((View) frame.getParent()).getWidth(), frame.getWidth());
        assertEquals(frame.getWidth() * 3 / 4, frame.getHeight());
        // full screen turns the phone: the window fills the screen, the landscape bar over it takes the upright bars' place
        assertTrue(SettingsWalk.drawn(activity, R.id.window_fullscreen));
        activity.findViewById(R.id.window_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertTrue(SettingsWalk.drawn(activity, R.id.bottom_control_view_hor));
        assertFalse(SettingsWalk.drawn(activity, R.id.bottom_control_view));
        assertEquals(activity.getWindow().getDecorView().getHeight(), frame.getHeight());
        assertEquals(activity.getWindow().getDecorView().getWidth(), frame.getWidth());
    }
}
