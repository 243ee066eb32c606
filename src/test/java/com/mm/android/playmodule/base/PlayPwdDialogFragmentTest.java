package com.mm.android.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * The password prompt of a live window whose device refuses the stored password: the lock
 * opens it, and the password typed there is stored for the device and the window plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayPwdDialogFragmentTest {

    private ActivityController<PlayActivity> screen;

    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
    }

    @Test
    public void theRightPasswordTypedAtTheLockIsStoredAndTheWindowPlays() {
        DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("wrong");
        // stored by its address (an IP-type device), as the lock test of the preview does
        Device stored = DeviceManager.instance().getDeviceByID(deviceId);
        stored.setDeviceType(1);
        DeviceManager.instance().updateDevice(stored);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gIds", new ArrayList<>(ChannelManager.instance().getNormalChannelIdsByDid(deviceId).subList(0, 1)));
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.preview.ordinal(), RuntimeEnvironment.getApplication());
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        screen = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity activity = screen.get();
        View lock = activity.findViewById(R.id.lock_img);
        waitUntil(() -> activity.findViewById(R.id.lock_view).getVisibility() == View.VISIBLE);

        lock.performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment") != null);
        PlayPwdDialogFragment dialog = (PlayPwdDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PwdDialogFragment");
        View prompt = dialog.getView();
        ((EditText) prompt.findViewById(R.id.pwd_edit)).setText("admin1234");
        // taps soon after the last one the app took (a static time, maybe of an earlier test) are dropped
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(SettingsWalk.drawn(dialog.getDialog().getWindow(), R.id.pwd_confirm_btn));
        prompt.findViewById(R.id.pwd_confirm_btn).performClick();

        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        assertEquals("admin1234", DeviceManager.instance().getDeviceByID(deviceId).getPassWord());
    }

    /** Runs the main looper until the condition holds, while the logins answer on worker threads. */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
    }
}
