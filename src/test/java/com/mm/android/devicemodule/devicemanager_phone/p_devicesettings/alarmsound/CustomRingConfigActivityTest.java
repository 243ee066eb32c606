package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SirenConfigActivity;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.resources.IdRes;
import provider.AppContext;

/**
 * The siren's sound of a cloud camera: a custom ring uploaded to the device is picked in the ring
 * list the siren page opens, kept by the cloud, and shown when the siren page opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomRingConfigActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void aCustomRingIsChosenSavedAndReadBack() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("owner@example.com", "secret9");
        DeviceEntity camera = DeviceFixture.bindCloudDevice("8L0000IPC0003", "Drive", "");
        UploadRingRequest upload = new UploadRingRequest();
        upload.setName("Bark");
        upload.setType(UploadRingRequest.RingType.aac);
        upload.setUrl("memory://rings/bark");
        upload.setRelateType(Device.RelateType.device);
        AppContext.getCloudServiceApi().uploadRingRequest("8L0000IPC0003", "", upload, 5000);
        Intent sirenIntent = new Intent(app, SirenConfigActivity.class).putExtra("device", camera.toDevice());

        SirenConfigActivity siren = Robolectric.buildActivity(SirenConfigActivity.class, sirenIntent).setup().get();
        TextView sound = siren.findViewById(IdRes.siren_sound_value);
        DeviceFixture.waitUntil(() -> "Chime".contentEquals(sound.getText()));
        sound.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(siren).getNextStartedActivityForResult();

        CustomRingConfigActivity<?> rings = Robolectric.buildActivity(CustomRingConfigActivity.class, opened.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = rings.findViewById(IdRes.ringtone_listview);
        DeviceFixture.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 2, 2);
        rings.onBackPressed();
        // The list's first load already set a result with the old name; the save's answer sets the new one.
        DeviceFixture.waitUntil(() -> shadowOf(rings).getResultCode() == Activity.RESULT_OK
                && "Bark".equals(shadowOf(rings).getResultIntent().getStringExtra("RINGTONE_NAME")));
        shadowOf(siren).receiveResult(opened.intent, shadowOf(rings).getResultCode(), shadowOf(rings).getResultIntent());
        assertEquals("Bark", sound.getText().toString());
        siren.finish();

        SirenConfigActivity again = Robolectric.buildActivity(SirenConfigActivity.class, sirenIntent).setup().get();
        TextView read = again.findViewById(IdRes.siren_sound_value);
        DeviceFixture.waitUntil(() -> "Bark".contentEquals(read.getText()));
        assertEquals("Bark", read.getText().toString());
    }
}
