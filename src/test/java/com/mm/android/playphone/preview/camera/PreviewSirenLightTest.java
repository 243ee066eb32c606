package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.messagemodule.ui.activity.AlarmMessageActivity;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.MessagePlayBackAndPreviewActivity;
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

import java.util.ArrayDeque;
import java.util.Deque;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * The live view's siren and white light, on a cloud camera that has both (stubs-devices.properties
 * "spot", reached through the cloud platform): on the live view opened from the signed-in main
 * screen's device tab, and on the live view an alarm's message page switches to.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewSirenLightTest {
    private static final String CAMERA = "8L0000IPC0007";
    private static final String ACCOUNT = "light@example.com";
    private static final String PASSWORD = "Secret123";
    /** The screens the test opened on top of the main screen, last first. */
    private final Deque<ActivityController<?>> opened = new ArrayDeque<>();

    @After
    public void close() {
        while (!opened.isEmpty()) {
            opened.pop().pause().stop().destroy();
        }
        HubFixture.closeDeviceList();
    }

    @Test
    public void theSirenSoundsOnTheChannelWithItsCountdown() throws Exception {
        Activity activity = liveView();
        TextView countdown = activity.findViewById(R.id.siren_count_txt);
        View siren = activity.findViewById(R.id.menu_siren);
        assertEquals(View.VISIBLE, siren.getVisibility());

        siren.performClick();
        // the siren asks first, then starts on the window's channel and counts its 30 seconds down
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), com.mm.android.mobilecommon.R.id.common_alertdialog_confirm));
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
        Activity activity = liveView();
        View light = activity.findViewById(R.id.menu_light);
        assertEquals(View.VISIBLE, light.getVisibility());

        light.performClick();
        MainScreen.waitFor(light::isSelected);
        assertEquals("on", status().getString("whiteLight"));

        // the live view opened again shows the light on, as the cloud tells it
        opened.pop().pause().stop().destroy();
        View again = playFromCard().findViewById(R.id.menu_light);
        MainScreen.waitFor(again::isSelected);
    }

    @Test
    public void theMessagePagesLiveViewSoundsTheSiren() throws Exception {
        signedInWithCamera();
        MemoryCloud.get().addAlarm(CAMERA, "0", "videoMotion", TimeUtils.getNewRequestTime(System.currentTimeMillis()));
        HubFixture.deviceList();
        // message tab, cloud: the channel's row lists its alarms, an alarm's row opens its message page
        View centre = MainScreen.messageTab((CCTVMainActivity) HubFixture.mainScreen()).getView();
        centre.findViewById(R.id.cloud).performClick();
        MainScreen.waitFor(() -> firstRow(centre) > 0);
        tap(centre, firstRow(centre));
        View alarms = open(AlarmMessageActivity.class).findViewById(android.R.id.content);
        MainScreen.waitFor(() -> firstRow(alarms) > 0);
        tap(alarms, firstRow(alarms));
        Activity page = open(MessagePlayBackAndPreviewActivity.class);
        // the alarm's clip plays; the page's button switches its window to the channel's live view
        shadowOf(Looper.getMainLooper()).idle();
        MainScreen.pastTapInterval();
        page.findViewById(R.id.return_preview_btn).performClick();
        PlayWindow window = page.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        View top = page.findViewById(R.id.top_control_view);
        TextView countdown = top.findViewById(R.id.siren_count_txt);
        assertTrue(SettingsWalk.drawn(page, R.id.menu_siren_container));

        top.findViewById(R.id.menu_siren_container).performClick();
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), com.mm.android.mobilecommon.R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(com.mm.android.mobilecommon.R.id.common_alertdialog_confirm).performClick();
        MainScreen.waitFor(() -> countdown.getText().toString().matches("[1-9][0-9]*S"));
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertTrue(status().getInt("time") > 0);
    }

    /** The list position of the page's first message row (rows come after the list's pull indicator), or -1. */
    private static int firstRow(View page) {
        PullToRefreshListView list = page.findViewById(R.id.refresh_layout);
        ListAdapter adapter = list == null ? null : list.getRefreshableView().getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof UniMessageInfo) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a row of the page's list as a user does. */
    private static void tap(View page, int position) {
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.refresh_layout)).getRefreshableView();
        MainScreen.pastTapInterval();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The camera's siren and lights as the cloud keeps them. */
    private static JSONObject status() throws Exception {
        return MemoryCloud.get().call("SirenLightsStatusQuery", new JSONObject().put("deviceId", CAMERA), ACCOUNT, PASSWORD)
                .getJSONObject("data");
    }

    /** Signs the account in with the camera bound to it. */
    private static void signedInWithCamera() throws Exception {
        Thread.interrupted();
        DeviceFixture.start();
        MainScreen.signIn(ACCOUNT, PASSWORD);
        AppContext.getCloudServiceApi().bindDevice(CAMERA, "", "", "", "", "", "admin", "spot1357", "", 5000);
    }

    /** Opens the screen of this class that the app started last, as the app started it. */
    private Activity open(Class<? extends Activity> type) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, MainScreen.opened(type)).setup();
        opened.push(screen);
        return screen.get();
    }

    /** Signs in with the camera bound and gives the live view its card in the device tab opens. */
    private Activity liveView() throws Exception {
        signedInWithCamera();
        HubFixture.deviceList();
        return playFromCard();
    }

    /** Taps the play button of the camera's card in the device tab and gives the live view playing it. */
    private Activity playFromCard() throws Exception {
        RecyclerView list = HubFixture.mainScreen().findViewById(R.id.rv_devices_list);
        HubFixture.waitFor(() -> MainScreen.deviceCard(list, CAMERA) != null);
        MainScreen.deviceCard(list, CAMERA).findViewById(R.id.item_iv_device_playall).performClick();
        Activity play = open(PlayActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        PlayWindow window = play.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        return play;
    }
}
