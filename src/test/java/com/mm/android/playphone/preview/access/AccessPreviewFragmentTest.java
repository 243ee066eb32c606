package com.mm.android.playphone.preview.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.playmodule.base.PlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.res.ids.IdRes;
import app.res.ids.StringRes2;
import provider.AppContext;

/**
 * The access control live view, opened as the access control page opens it (the device id in
 * "gIds", play type access), on the stand-in recorder: the door opens, and full screen shows the
 * landscape bar.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessPreviewFragmentTest {

    /** The play screen the test opened (a screen left open would still take the app's events). */
    private static ActivityController<PlayActivity> screen;

    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theDoorOpensFromTheLiveView() {
        DeviceFixture.start();
        Bundle bundle = new Bundle();
        bundle.putInt("gIds", DeviceFixture.addRecorder("admin1234"));
        bundle.putBoolean("play_show_settings", false);
        bundle.putBoolean("play_show_none", true);
        AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.access.ordinal(), RuntimeEnvironment.getApplication());
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity activity = screen.get();
        PlayWindow window = activity.findViewById(IdRes.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        assertTrue(SettingsWalk.drawn(activity, IdRes.lock_btn));
        activity.findViewById(IdRes.lock_btn).performClick();
        waitUntil(() -> activity.getString(StringRes2.open_access_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Recorder", ((TextView) activity.findViewById(IdRes.tv_title_center)).getText().toString());

        // full screen turns the phone: the landscape bar takes the upright bars' place
        assertTrue(SettingsWalk.drawn(activity, IdRes.window_fullscreen));
        activity.findViewById(IdRes.window_fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        screen.configurationChange();
        assertTrue(SettingsWalk.drawn(activity, IdRes.bottom_control_view_hor));
        assertFalse(SettingsWalk.drawn(activity, IdRes.bottom_control_view));
    }

    /** Runs the main looper until the condition holds, while the login and door control answer on worker threads. */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
    }
}
