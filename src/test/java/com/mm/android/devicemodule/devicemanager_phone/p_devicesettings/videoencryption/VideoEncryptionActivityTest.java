/*
 * Signs up a cloud account, binds a recorder to it and turns on video encryption from the device's
 * screen. Clicking the switch brings up a warning dialog, and confirming it starts the password
 * screen. That screen's OK result is handed back by hand, after which the switch must be selected.
 * The cloud is then asked to verify keys derived from the set password and from another password,
 * and only the first must be valid.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.cloud.CloudServiceApi;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * Video encryption of a cloud device: switched on from its screen after the risk warning, with a
 * password set on the password screen; the cloud then holds that password as the device's key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoEncryptionActivityTest {

    @After
    public void tearDown() {
        // Stops the cloud server so the account and key do not carry into the next test.
        CloudServer.stop();
    }

    @Test
    public void encryptionIsSwitchedOnWithAPassword() throws Exception {
        Application app = (Application) DeviceFixture.start();
        CloudServiceApi cloud = DeviceFixture.signUp("owner@example.com", "secret9");
        DeviceEntity recorder = DeviceFixture.bindCloudDevice("8L0000NVR0001", "Recorder", "admin1234");
        // the app type that sets the key with a token from the cloud (another test may have left 101)
        AppContext.getAppProvider().setServerMode(100);

        Intent intent = new Intent(app, VideoEncryptionActivity.class).putExtra("device", recorder.toDevice());
        VideoEncryptionActivity<?> screen = Robolectric.buildActivity(VideoEncryptionActivity.class, intent).setup().get();
        View encryptionSwitch = screen.findViewById(R.id.device_custom_video_switch);
        // Encryption starts off for the newly bound device, so a selected state afterwards can
        // only come from this flow.
        assertFalse(encryptionSwitch.isSelected());
        assertTrue(SettingsWalk.drawn(screen, R.id.device_custom_video_switch));
        encryptionSwitch.performClick();
        // The click first opens the risk warning, and the password screen is started from its
        // confirm button.
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();

        Intent passwordIntent = shadowOf(screen).getNextStartedActivity();
        // Robolectric records the start without running it, so the password screen is built from
        // that intent.
        EncryptionPasswordActivity passwordScreen = Robolectric.buildActivity(EncryptionPasswordActivity.class, passwordIntent).setup().get();
        ((TextView) passwordScreen.findViewById(R.id.input_psw_et)).setText("Secure2024");
        passwordScreen.findViewById(R.id.title_right_text).performClick();
        // Saving is asynchronous, and the wait ends once the password screen finishes.
        DeviceFixture.waitUntil(passwordScreen::isFinishing);
        ShadowActivity result = shadowOf(passwordScreen);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // The switch is checked only after this result is delivered with the same intent that
        // started the password screen.
        shadowOf(screen).receiveResult(passwordIntent, result.getResultCode(), result.getResultIntent());

        assertTrue(encryptionSwitch.isSelected());
        String sn = recorder.getSN();
        // The key on the cloud is checked against the RTSP auth password derived from the typed
        // password and the serial. A key derived from "Other2024" must fail, so a check that
        // accepted any key would be caught.
        assertTrue(cloud.getVerifyEncryptInfo(sn, StringUtils.getRTSPAuthPassword("Secure2024", sn), 5000).isValid());
        assertFalse(cloud.getVerifyEncryptInfo(sn, StringUtils.getRTSPAuthPassword("Other2024", sn), 5000).isValid());
    }
}
