package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;

import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.res.ids.IdRes;
import provider.AppContext;

/**
 * The live view's siren and white light, on a cloud camera that has both (stubs-devices.properties
 * "spot", reached through the cloud platform), opened from the signed-in main screen's device tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewSirenLightTest {
    private static final String CAMERA = "8L0000IPC0007";
    private static final String ACCOUNT = "light@example.com";
    private static final String PASSWORD = "Secret123";
    private ActivityController<PlayActivity> play;

    @After
    public void close() {
        if (play != null) {
            play.pause().stop().destroy();
        }
        HubFixture.closeDeviceList();
    }

    @Test
    public void theSirenSoundsOnTheChannelWithItsCountdown() throws Exception {
        PlayActivity activity = liveView();
        TextView countdown = activity.findViewById(IdRes.siren_count_txt);
        View siren = activity.findViewById(IdRes.menu_siren);
        assertEquals(View.VISIBLE, siren.getVisibility());

        siren.performClick();
        // the siren asks first, then starts on the window's channel and counts its 30 seconds down
        ShadowDialog.getLatestDialog().findViewById(com.mm.android.mobilecommon.R.id.common_alertdialog_confirm).performClick();
        MainScreen.waitFor(() -> countdown.getVisibility() == View.VISIBLE);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("[1-9][0-9]*S"));
        assertTrue(status().getInt("time") > 0);

        // a tap while it counts stops it
        siren.performClick();
        MainScreen.waitFor(() -> countdown.getVisibility() == View.GONE);
        assertEquals(0, status().getInt("time"));
    }

    @Test
    public void theWhiteLightIsSwitchedOnTheChannel() throws Exception {
        PlayActivity activity = liveView();
        View light = activity.findViewById(IdRes.menu_light);
        assertEquals(View.VISIBLE, light.getVisibility());

        light.performClick();
        MainScreen.waitFor(light::isSelected);
        assertEquals("on", status().getString("whiteLight"));
    }

    /** The camera's siren and lights as the cloud keeps them. */
    private static JSONObject status() throws Exception {
        return MemoryCloud.get().call("SirenLightsStatusQuery", new JSONObject().put("deviceId", CAMERA), ACCOUNT, PASSWORD)
                .getJSONObject("data");
    }

    /** Signs in with the camera bound, taps its card in the device tab and gives the live view playing it. */
    private PlayActivity liveView() throws Exception {
        Thread.interrupted();
        DeviceFixture.start();
        MainScreen.signIn(ACCOUNT, PASSWORD);
        AppContext.getCloudServiceApi().bindDeviceWithDetails(CAMERA, "", "", "", "", "", "admin", "spot1357", "", 5000);
        RecyclerView list = HubFixture.deviceList();
        HubFixture.waitFor(() -> HubFixture.card(list, CAMERA) != null);
        HubFixture.card(list, CAMERA).findViewById(app.resources.IdRes.item_iv_device_playall).performClick();
        Intent opened = MainScreen.opened(PlayActivity.class);
        play = Robolectric.buildActivity(PlayActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PlayWindow window = play.get().findViewById(IdRes.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        return play.get();
    }
}
