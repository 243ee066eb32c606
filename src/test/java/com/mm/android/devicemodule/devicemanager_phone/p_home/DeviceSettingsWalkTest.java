package com.mm.android.devicemodule.devicemanager_phone.p_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.ModifyChannelNameActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.mm.android.DMSSVDP.R;

/**
 * The device settings walked from the device tab: the recorder row's more button, the menu's
 * details entry opens the settings hub; its edit row renames the recorder, which the hub and the
 * device tab then show. A channel's settings, opened from its live view, rename the channel, which
 * the device tab then shows under the recorder's card, still open.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsWalkTest {
    private ActivityController<FragmentActivity> page;
    private ActivityController<CCTVMainActivity> main;

    /** The device tab leaves the app's events to the pages of the next tests. */
    @After
    public void closeTheTab() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        MainScreen.close(main);
    }

    @Test
    public void theRecorderIsRenamedFromItsSettingsOpenedInTheDeviceTab() {
        DeviceFixture.start();
        int id = DeviceFixture.addRecorder("admin1234");
        page = HomeFragmentTest.firstEntry();
        RecyclerView list = page.get().findViewById(R.id.rv_devices_list);
        ActivityController<DeviceFunctionCombineActivity> settings = MainScreen.settingsHub(list, "Recorder");
        DeviceFunctionCombineActivity hub = settings.get();

        // a channel's name is edited from the channel's settings (the live view's), not the device's
        assertEquals(View.GONE, hub.findViewById(R.id.device_function_channel_name).getVisibility());
        hub.findViewById(R.id.device_function_edit).performClick();
        Intent edit = shadowOf(hub).getNextStartedActivity();
        ActivityController<DeviceDetailActivity> editor = Robolectric.buildActivity(DeviceDetailActivity.class, edit).setup();
        ((EditText) editor.get().findViewById(R.id.device_edit_name)).setText("Shop");
        assertTrue(SettingsWalk.drawn(editor.get(), R.id.title_right_text));
        editor.get().findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(editor.get()::isFinishing);
        shadowOf(hub).receiveResult(edit, Activity.RESULT_OK, null);
        DeviceFixture.waitUntil(() -> MainScreen.deviceCard(list, "Shop") != null);

        assertEquals("Shop", DeviceManager.instance().getDeviceByID(id).getDeviceName());
        assertEquals("Shop", ((TextView) hub.findViewById(R.id.title_center)).getText().toString());
        assertEquals(true, MainScreen.deviceCard(list, "Shop") != null);
        editor.destroy();
        settings.pause().stop().destroy();
    }

    @Test
    public void aRecordersChannelIsRenamedFromItsLiveViewsSettings() throws Exception {
        DeviceFixture.start();
        int id = DeviceFixture.addRecorder("admin1234");
        main = MainScreen.signedIn("settings@example.com", "Secret123");
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Recorder", "Yard")).setup();
        PlayWindow window = play.get().findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        // the title's settings button opens the settings of the window's channel
        play.get().findViewById(R.id.ll_title_right2).performClick();
        ActivityController<DeviceFunctionCombineActivity> settings =
                Robolectric.buildActivity(DeviceFunctionCombineActivity.class, MainScreen.opened(DeviceFunctionCombineActivity.class)).setup();
        DeviceFunctionCombineActivity hub = settings.get();
        hub.findViewById(R.id.device_function_channel_name).performClick();
        ActivityController<ModifyChannelNameActivity> editor =
                Robolectric.buildActivity(ModifyChannelNameActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
        ((EditText) editor.get().findViewById(R.id.area_name_edit)).setText("Backyard");
        editor.get().findViewById(R.id.title_right_text).performClick();
        MainScreen.waitFor(editor.get()::isFinishing);

        assertEquals("Backyard", ChannelManager.instance().getChannelByDIDAndNum(id, 1).getName());
        assertEquals("Backyard", ((TextView) hub.findViewById(R.id.device_function_channel_name_value)).getText().toString());
        // the device tab reloads its list with the new name, under the recorder's card the user opened
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "Backyard") != null);
        editor.destroy();
        settings.pause().stop().destroy();
        play.pause().stop().destroy();
    }
}
