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

import app.resources.IdRes;

/**
 * PTZ from the live view of a recorder's channel opened on the device tab: the PTZ panel's rudder
 * turns that channel's camera, which keeps where it was turned.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewPtzTest {
    private ActivityController<CCTVMainActivity> main;
    private ActivityController<PlayActivity> play;

    @After
    public void close() {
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
        RecyclerView list = main.get().findViewById(IdRes.rv_devices_list);
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Recorder", "Yard")).setup();
        PlayWindow window = play.get().findViewById(app.res.ids.IdRes.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        int[] before = SdkDevices.ptzPosition("10.20.0.11", 37777, 1);

        play.get().findViewById(app.res.ids.IdRes.menu_cloud).performClick();
        MainScreen.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PtzPopWindow);
        PopupWindow panel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View rudder = panel.getContentView();
        rudder.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rudder.layout(0, 0, 400, 400);
        long now = SystemClock.uptimeMillis();
        rudder.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 20, 0));
        rudder.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 200, 20, 0));

        MainScreen.waitFor(() -> SdkDevices.ptzPosition("10.20.0.11", 37777, 1)[1] > before[1]);
        int[] after = SdkDevices.ptzPosition("10.20.0.11", 37777, 1);
        assertEquals(before[0], after[0]);
        assertEquals(before[2], after[2]);
        assertTrue(after[1] > before[1]);
    }
}
