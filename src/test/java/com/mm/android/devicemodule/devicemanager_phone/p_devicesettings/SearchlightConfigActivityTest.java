package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.resources.IdRes;
import app.resources.StringIds;
import provider.AppContext;

/**
 * The searchlight row of a cloud camera with a searchlight, on its settings from the device tab's
 * card: its page shows the mode the camera is in; the mode picked in its mode list is set on the
 * cloud and shown when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchlightConfigActivityTest {
    private SettingsWalk walk;

    @After
    public void tearDown() {
        SettingsWalk.close(walk);
    }

    @Test
    public void thePickedModeIsSetAndReadBack() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("light@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDeviceWithDetails("8L0000IPC0003", "", "", "", "", "", "admin", "", "", 5000);
        walk = new SettingsWalk(MainScreen.open());
        SearchlightConfigActivity page = (SearchlightConfigActivity) walk.row("8L0000IPC0003", IdRes.device_function_searchlight_setting);
        String manual = page.getString(StringIds.device_function_manual);
        String duskToDawn = page.getString(StringIds.device_function_dusk_to_dawn);

        TextView mode = page.findViewById(IdRes.searchlight_mode);
        DeviceFixture.waitUntil(() -> manual.contentEquals(mode.getText()));
        assertEquals(manual, mode.getText().toString());
        page.findViewById(IdRes.device_function_searchlight_mode).performClick();
        ShadowLooper.idleMainLooper();
        SingleWheelPickerDialog picker = (SingleWheelPickerDialog) page.getSupportFragmentManager().findFragmentByTag("SingleWheelPickerDialog");
        ((WheelPicker) picker.getDialog().findViewById(IdRes.wheel_vertical_view)).setCurrentPosition(1, false);
        // the picker drops a confirm within a tap interval of the last one
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(picker.getDialog().getWindow(), IdRes.confirm_btn));
        picker.getDialog().findViewById(IdRes.confirm_btn).performClick();
        DeviceFixture.waitUntil(() -> duskToDawn.contentEquals(mode.getText()));

        Activity again = walk.row("8L0000IPC0003", IdRes.device_function_searchlight_setting);
        TextView read = again.findViewById(IdRes.searchlight_mode);
        DeviceFixture.waitUntil(() -> duskToDawn.contentEquals(read.getText()));
        assertEquals(duskToDawn, read.getText().toString());
    }
}
