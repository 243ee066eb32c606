/*
 * Exercises PTZ from a recorder channel's live view by reading the camera position that
 * SdkDevices.ptzPosition reports before and after each gesture. Every test starts DeviceFixture,
 * adds a recorder, and signs in to get the main screen. It then builds a PlayActivity from the
 * intent that channelLiveView makes for the "Recorder" card's "Yard" channel, and waits until
 * window 0 plays. The main and play fields are shared with close, which tears down the play screen
 * first and then the main screen.
 */
package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.company.NetSDK.SdkDevices;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playmodule.views.popwindow.PtzPopWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.mm.android.DMSSVDP.R;

/**
 * PTZ from the live view of a recorder's channel opened on the device tab: the PTZ panel's rudder
 * turns that channel's camera, which keeps where it was turned; with the phone turned, the PTZ
 * bar's zoom buttons zoom it. The more bar's PTZ button opens the panel on a tap whose finger
 * moves a pixel.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewPtzTest {
    /**
     * Kept as fields so close can shut down whatever a test managed to open.
     */
    private ActivityController<CCTVMainActivity> main;
    private ActivityController<PlayActivity> play;

    @After
    public void close() {
        // play stays null if a test fails before the live view is built, so only a built screen is
        // destroyed.
        if (play != null) {
            play.pause().stop().destroy();
        }
        MainScreen.close(main);
    }

    @Test
    public void theRudderPushedUpTurnsTheChannelsCameraUp() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        main = MainScreen.signedIn("ptz@example.com", "Secret123");
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Recorder", "Yard")).setup();
        PlayWindow window = play.get().findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        // Snapshot of the position array; the rudder test compares indices 0 and 2 for no change
        // and index 1 for a rise.
        int[] before = SdkDevices.ptzPosition("10.20.0.11", 37777, 1);

        play.get().findViewById(R.id.menu_cloud).performClick();
        // The panel opens as a popup, so the test waits for the application's latest popup to be a
        // PtzPopWindow.
        MainScreen.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PtzPopWindow);
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View rudder = panel.getContentView();
        // Gives the panel's content a fixed 400 by 400 size and layout so the touch point below
        // has known geometry.
        rudder.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rudder.layout(0, 0, 400, 400);
        long now = SystemClock.uptimeMillis();
        // The point (200, 20) is centred horizontally and 20 pixels from the top of the 400 by 400
        // rudder, which is a push straight up.
        rudder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 20, 0));
        // The release comes 300 ms later at the same point, so the gesture is a held press with no
        // drag.
        rudder.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 200, 20, 0));

        // The camera moves asynchronously, so the test waits for index 1 to grow before taking the
        // final reading.
        MainScreen.waitFor(() -> SdkDevices.ptzPosition("10.20.0.11", 37777, 1)[1] > before[1]);
        int[] after = SdkDevices.ptzPosition("10.20.0.11", 37777, 1);
        // Indices 0 and 2 unchanged mean only the one axis moved.
        assertEquals(before[0], after[0]);
        assertEquals(before[2], after[2]);
        assertTrue(after[1] > before[1]);
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void holdingZoomPlusThenMinusInLandscapeZoomsTheChannelsCameraInAndBack() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        main = MainScreen.signedIn("zoom@example.com", "Secret123");
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Recorder", "Yard")).setup();
        PlayActivity page = play.get();
        PlayWindow window = page.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        int before = zoom();
        RuntimeEnvironment.setQualifiers("+land");
        // configurationChange delivers the landscape qualifiers to the running activity, which
        // brings in the landscape PTZ bar.
        play.configurationChange();
        assertTrue(SettingsWalk.drawn(page, R.id.ptz_btn));
        // The zoom entry sits behind the landscape PTZ button, so both clicks are needed before
        // the plus and minus buttons appear.
        page.findViewById(R.id.ptz_btn).performClick();
        MainScreen.waitFor(() -> SettingsWalk.drawn(page, R.id.menu_hor_ptz_zoom));
        page.findViewById(R.id.menu_hor_ptz_zoom).performClick();
        MainScreen.waitFor(() -> SettingsWalk.drawn(page, R.id.child_plus));
        assertTrue(SettingsWalk.drawn(page, R.id.child_minus));

        // The lens moves by its step at the press and again at the release; each is awaited in turn.
        touch(page.findViewById(R.id.child_plus), MotionEvent.ACTION_DOWN);
        MainScreen.waitFor(() -> zoom() > before);
        int pressed = zoom();
        touch(page.findViewById(R.id.child_plus), MotionEvent.ACTION_UP);
        MainScreen.waitFor(() -> zoom() > pressed);
        int zoomed = zoom();
        touch(page.findViewById(R.id.child_minus), MotionEvent.ACTION_DOWN);
        MainScreen.waitFor(() -> zoom() < zoomed);
        touch(page.findViewById(R.id.child_minus), MotionEvent.ACTION_UP);
        // With equal steps at each press and release, the readings run before, before+s,
        // before+2s, then back to before+s and before, so the final wait expects the exact
        // starting zoom.
        MainScreen.waitFor(() -> zoom() == before);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnTheMoreBarsPtzButtonWithASlightJitterOpensThePtzPanel() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        main = MainScreen.signedIn("jitter@example.com", "Secret123");
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Recorder", "Yard")).setup();
        PlayActivity page = play.get();
        PlayWindow window = page.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        assertTrue(SettingsWalk.drawn(page, R.id.expand_control));
        // The PTZ button lives in the more bar, which must be expanded first.
        page.findViewById(R.id.expand_control).performClick();
        View bar = page.findViewById(R.id.bottom_control_view);
        // The touch goes to the bar rather than the button, so the button's position is taken
        // relative to the bar.
        View ptz = page.findViewById(R.id.menu_cloud);
        // the bar has opened far enough to show the whole button
        MainScreen.waitFor(() -> SettingsWalk.drawn(page, R.id.menu_cloud)
                && page.findViewById(R.id.expand_view).getHeight() >= ptz.getBottom());

        // the finger lifts one pixel below where it came down on the button, as a finger does
        int[] barAt = new int[2];
        int[] at = new int[2];
        bar.getLocationInWindow(barAt);
        ptz.getLocationInWindow(at);
        // Window position of the button minus the bar's, plus half the size; for example, a button
        // at (300, 1500) that is 100 by 80, with the bar at (0, 1400), gives (350, 140).
        float x = at[0] - barAt[0] + ptz.getWidth() / 2f;
        float y = at[1] - barAt[1] + ptz.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release is one pixel lower than the press, and the bar's own touch handling must
        // still treat the pair as a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y + 1, 0));
        MainScreen.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PtzPopWindow);
    }

    /** The zoom of the recorder's camera on channel 1, as the device stand-in keeps it. */
    private static int zoom() {
        // Index 2 of the position array for the same arguments as the rudder test is the zoom that
        // the landscape test compares.
        return SdkDevices.ptzPosition("10.20.0.11", 37777, 1)[2];
    }

    private static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        // Sends one event at (5, 5) in the button's own coordinates, with the down time equal to
        // the event time; callers pair a DOWN with a later UP.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
    }
}
