/*
 * Checks that a recorder channel's live view handles turning the phone itself, on a portrait
 * screen whose long side is 1920. The test opens the live view from the device tab and waits for
 * playback. It switches the qualifiers to landscape and back with configurationChange on the same
 * controller, checking the layout and playback in between. It then taps the title's back area. The
 * test destroys the screen itself and nulls the field, so close skips it.
 */
package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.DMSSVDP.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The live view of a recorder's channel turns with the phone: the page itself takes the turn (its
 * window spreads over the landscape screen and keeps playing), turns back and closes from its back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class PreviewTurnTest {
    private ActivityController<CCTVMainActivity> main;
    /**
     * Null once the test has destroyed the screen itself, which close checks for.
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
    public void theLiveViewTurnsToLandscapeAndBackAndCloses() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        main = MainScreen.signedIn("turn@example.com", "Secret123");
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);
        play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Recorder", "Yard")).setup();
        PlayActivity page = play.get();
        PlayWindow window = page.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        RuntimeEnvironment.setQualifiers("+land");
        play.configurationChange();
        // The same instance means the activity took the change rather than being recreated, so the
        // playing window survives.
        assertSame(page, play.get());
        assertTrue(SettingsWalk.drawn(page, R.id.land_control_container));
        assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
        // 1920 is the long side of the w1080dp-h1920dp screen, so the window container spans the
        // whole landscape width.
        assertEquals(1920, page.findViewById(R.id.play_window_container).getWidth());
        assertEquals(PlayWindow.STATUS_PLAYING, window.getPlayerStatus(0));

        RuntimeEnvironment.setQualifiers("+port");
        play.configurationChange();
        assertTrue(SettingsWalk.drawn(page, R.id.ll_title_left));
        page.findViewById(R.id.ll_title_left).performClick();
        // The back area finishes the page rather than only turning it.
        assertTrue(page.isFinishing());
        play.pause().stop().destroy();
        // Destroyed here and nulled so close does not destroy it a second time.
        play = null;
    }
}
