package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.resources.IdRes;
import app.resources.StringIds;

/**
 * The searchlight page of a cloud camera shows the mode the camera is in; the mode picked in its
 * mode list is set on the cloud and shown when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchlightConfigActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void thePickedModeIsSetAndReadBack() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("light@example.com", "secret9");
        Intent intent = new Intent(app, SearchlightConfigActivity.class)
                .putExtra("device", DeviceFixture.bindCloudDevice("8L0000IPC0003", "Drive", "").toDevice());
        String manual = app.getString(StringIds.device_function_manual);
        String duskToDawn = app.getString(StringIds.device_function_dusk_to_dawn);

        ActivityController<SearchlightConfigActivity> page = Robolectric.buildActivity(SearchlightConfigActivity.class, intent).setup();
        TextView mode = page.get().findViewById(IdRes.searchlight_mode);
        DeviceFixture.waitUntil(() -> manual.contentEquals(mode.getText()));
        assertEquals(manual, mode.getText().toString());
        page.get().findViewById(IdRes.device_function_searchlight_mode).performClick();
        ShadowLooper.idleMainLooper();
        SingleWheelPickerDialog picker = (SingleWheelPickerDialog) page.get().getSupportFragmentManager().findFragmentByTag("SingleWheelPickerDialog");
        ((WheelPicker) picker.getDialog().findViewById(IdRes.wheel_vertical_view)).setCurrentPosition(1, false);
        // the picker drops a confirm within a tap interval of the last one
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        picker.getDialog().findViewById(IdRes.confirm_btn).performClick();
        DeviceFixture.waitUntil(() -> duskToDawn.contentEquals(mode.getText()));
        page.pause().stop().destroy();

        ActivityController<SearchlightConfigActivity> again = Robolectric.buildActivity(SearchlightConfigActivity.class, intent).setup();
        TextView read = again.get().findViewById(IdRes.searchlight_mode);
        DeviceFixture.waitUntil(() -> duskToDawn.contentEquals(read.getText()));
        assertEquals(duskToDawn, read.getText().toString());
        again.pause().stop().destroy();
    }
}
