package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.playmodule.base.PlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.res.ids.IdRes;
import app.res.ids.StringRes2;
import provider.AppContext;

/**
 * Live view of the stand-in recorder's channels, opened as the device list opens it (the play
 * module's startPlay on the preview type, with the channel ids in "gIds").
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewFragmentTest {

    @Test
    public void twoChannelsPlayInASplit() {
        PlayActivity activity = open(DeviceFixture.addRecorder("admin1234"), 2);
        PlayWindow window = activity.findViewById(IdRes.play_window);
        activity.findViewById(IdRes.spilt_switch).performClick();
        waitUntil(() -> window.getPlayerStatus(1) == PlayWindow.STATUS_PLAYING);

        assertEquals(PlayWindow.STATUS_PLAYING, window.getPlayerStatus(0));
    }

    @Test
    public void aDeviceThatRefusesTheLoginShowsItsPasswordLock() {
        PlayActivity activity = open(addRecorderByAddress("wrong"), 1);
        View lock = activity.findViewById(IdRes.lock_view);
        waitUntil(() -> lock.getVisibility() == View.VISIBLE);

        TextView tip = activity.findViewById(IdRes.dev_pwd_lock_tip_txt);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(activity.getString(StringRes2.common_msg_pwd_modify_login_error), tip.getText().toString());
        assertEquals(PlayWindow.STATUS_STOPPED, ((PlayWindow) activity.findViewById(IdRes.play_window)).getPlayerStatus(0));
    }

    /** The stand-in recorder stored by its address (an IP-type device), with the password given. */
    private static int addRecorderByAddress(String password) {
        DeviceFixture.start();
        int id = DeviceFixture.addRecorder(password);
        Device device = DeviceManager.instance().getDeviceByID(id);
        device.setDeviceType(1);
        DeviceManager.instance().updateDevice(device);
        return id;
    }

    /**
     * Opens the play screen on the first count channels of the device, with the bundle the device
     * list gives the play module's startPlay; the preview page goes in as PlayActivity puts the
     * page provider's createPreviewFragment (the provider, ModuleNavigatorImpl, is not in the build).
     */
    private static PlayActivity open(int deviceId, int count) {
        DeviceFixture.start();
        List<Integer> ids = ChannelManager.instance().getNormalChannelIdsByDid(deviceId);
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gIds", new ArrayList<>(ids.subList(0, count)));
        bundle.putBoolean("play_show_settings", true);
        bundle.putBoolean("play_show_none", false);
        AppContext.getPlayProvider().startPlay(bundle, -1, RuntimeEnvironment.getApplication());
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(IdRes.content, PreviewFragment.newInstance(intent.getBundleExtra("play_param"))).commitNow();
        return activity;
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
