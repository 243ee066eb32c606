/*
 * Checks that a long press on the live view's talk button opens the device's talk and that lifting
 * the finger leaves it open. The test grants the microphone permission and builds the recorder
 * channel's live view from the device tab. It holds the button past the long-press timeout, then
 * releases, and judges the talk state only by the latest toast. close destroys the play screen if
 * one was built, then the main screen.
 */
package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.mm.android.DMSSVDP.R;

/**
 * Talk from the live view of a recorder's channel opened on the device tab: holding the talk button
 * opens the device's talk, which stays open when the finger lifts.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTalkTest {
    private ActivityController<CCTVMainActivity> main;
    /**
     * Null until the live view is built, which close checks before destroying it.
     */
    private ActivityController<PlayActivity> play;

    @After
    public void close() {
        if (play != null) {
            play.pause().stop().destroy();
        }
        MainScreen.close(main);
    }

    @Test
    public void holdingTheTalkButtonOpensTheDevicesTalkThatStaysOpenOnRelease() throws Exception {
        // Talk records audio, so the permission is granted up front rather than left to a prompt
        // the test cannot answer.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        main = MainScreen.signedIn("talk@example.com", "Secret123");
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Recorder", "Yard")).setup();
        PlayActivity page = play.get();
        PlayWindow window = page.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        assertTrue(SettingsWalk.drawn(page, R.id.menu_talk));

        View talk = page.findViewById(R.id.menu_talk);
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advances the main looper 100 ms past the long-press timeout while the finger is still
        // down, so the long press fires.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        MainScreen.waitFor(() -> page.getString(R.string.device_talk_open).equals(ShadowToast.getTextOfLatestToast()));
        now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // A second of idle time after the release lets any reaction to the lift post its toast
        // before the check.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The latest toast is still the talk-open text, so nothing after the release replaced it.
        assertEquals(page.getString(R.string.device_talk_open), ShadowToast.getTextOfLatestToast());
    }
}
