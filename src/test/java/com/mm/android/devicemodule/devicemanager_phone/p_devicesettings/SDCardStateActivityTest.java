/*
 * Drives the SD card screen of a recorder added through the fixture: a refresh click loads the
 * used and free space, a format confirmed in its dialog is followed by another refresh, and the
 * texts are compared before and after. Each wait polls through DeviceFixture.waitUntil until the
 * screen's text or the toast count changes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.mm.android.DMSSVDP.R;

/**
 * The recorder's SD card: a refresh shows the used and free space the device reports (32 GB in
 * all); after a confirmed format the card reads all free.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDCardStateActivityTest {

    @Test
    public void theCardShowsItsSpaceAndIsAllFreeAfterFormatting() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        SDCardStateActivity activity = Robolectric.buildActivity(SDCardStateActivity.class,
                new Intent(app, SDCardStateActivity.class).putExtra("DeviceId", deviceId)).setup().get();
        TextView used = activity.findViewById(R.id.device_sdcard_used_text);
        TextView free = activity.findViewById(R.id.device_sdcard_unuse_text);
        // Before any refresh the free text reads "0.00 GB", which the wait below takes as the sign
        // that no data has arrived yet.
        assertEquals("0.00 GB", free.getText().toString());

        assertTrue(SettingsWalk.drawn(activity, R.id.device_sdcard_save_state) && SettingsWalk.drawn(activity, R.id.device_sdcard_format));
        activity.findViewById(R.id.device_sdcard_save_state).performClick();
        DeviceFixture.waitUntil(() -> !free.getText().toString().equals("0.00 GB"));
        // The two parsed values must add up to 32 within 0.001, e.g. 12.50 used and 19.50 free.
        assertEquals(32f, gb(used) + gb(free), 0.001f);

        activity.findViewById(R.id.device_sdcard_format).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The toast count is taken before confirming, so the wait below only passes on a toast
        // shown after the format.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(SettingsWalk.drawn(confirm.getWindow(), R.id.common_alertdialog_confirm));
        confirm.findViewById(R.id.common_alertdialog_confirm).performClick();
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The texts are loaded again by a fresh refresh; the wait ends when used reads "0.00 GB".
        activity.findViewById(R.id.device_sdcard_save_state).performClick();
        DeviceFixture.waitUntil(() -> used.getText().toString().equals("0.00 GB"));

        assertEquals("0.00 GB", used.getText().toString());
        assertEquals("32.00 GB", free.getText().toString());
    }

    private static float gb(TextView text) {
        // Strips the " GB" suffix and parses the rest, so "19.50 GB" gives 19.5; text that is not
        // a number throws NumberFormatException and fails the test.
        return Float.parseFloat(text.getText().toString().replace(" GB", ""));
    }
}
