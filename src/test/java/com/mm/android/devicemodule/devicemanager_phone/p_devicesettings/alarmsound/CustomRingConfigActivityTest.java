package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SirenConfigActivity;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * The siren's sound of a cloud camera with custom rings, from the siren row of its settings on the
 * device tab's card: a custom ring uploaded to the device is picked in the ring list the siren page
 * opens, kept by the cloud, and shown when the siren page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomRingConfigActivityTest {
    private SettingsWalk walk;

    @After
    public void tearDown() {
        SettingsWalk.close(walk);
    }

    @Test
    public void aCustomRingIsChosenSavedAndReadBack() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("owner@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDevice("8L0000IPC0003", "", "", "", "", "", "admin", "", "", 5000);
        UploadRingRequest upload = new UploadRingRequest();
        upload.setName("Bark");
        upload.setType(UploadRingRequest.RingType.aac);
        upload.setUrl("memory://rings/bark");
        upload.setRelateType(Device.RelateType.device);
        AppContext.getCloudServiceApi().addSound("8L0000IPC0003", "", upload, 5000);
        walk = new SettingsWalk(MainScreen.open());

        Activity siren = walk.row("8L0000IPC0003", R.id.device_function_bell_setting);
        assertTrue(siren instanceof SirenConfigActivity);
        TextView sound = siren.findViewById(R.id.siren_sound_value);
        DeviceFixture.waitUntil(() -> "Chime".contentEquals(sound.getText()));
        sound.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(siren).getNextStartedActivityForResult();

        CustomRingConfigActivity<?> rings = (CustomRingConfigActivity<?>) walk.open(opened.intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = rings.findViewById(R.id.ringtone_listview);
        DeviceFixture.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 2, 2);
        rings.onBackPressed();
        // The list's first load already set a result with the old name; the save's answer sets the new one.
        DeviceFixture.waitUntil(() -> shadowOf(rings).getResultCode() == Activity.RESULT_OK
                && "Bark".equals(shadowOf(rings).getResultIntent().getStringExtra("RINGTONE_NAME")));
        shadowOf(siren).receiveResult(opened.intent, shadowOf(rings).getResultCode(), shadowOf(rings).getResultIntent());
        assertEquals("Bark", sound.getText().toString());

        Activity again = walk.row("8L0000IPC0003", R.id.device_function_bell_setting);
        TextView read = again.findViewById(R.id.siren_sound_value);
        DeviceFixture.waitUntil(() -> "Bark".contentEquals(read.getText()));
        assertEquals("Bark", read.getText().toString());
    }
}
