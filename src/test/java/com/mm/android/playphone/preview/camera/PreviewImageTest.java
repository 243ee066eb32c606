/*
 * Drives the live view's picture and fisheye controls with Robolectric, checking each result
 * either on the recorder's stored configuration or on the play window's fisheye state. Each test
 * opens a PlayActivity through PreviewFragmentTest.open and waits until window 0 reports
 * STATUS_PLAYING. It then clicks the config bar and waits for the panel it expects. The brightness
 * test writes a known value with setNewDevConfig and reads it back through the brightness helper.
 * closeScreen tears down the screen held in PreviewFragmentTest.screen after every test.
 */
package com.mm.android.playphone.preview.camera;

import static com.mm.android.playphone.preview.camera.PreviewFragmentTest.open;
import static com.mm.android.playphone.preview.camera.PreviewFragmentTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.company.NetSDK.AV_CFG_ChannelVideoColor;
import com.android.dahua.dhplaycomponent.common.CorrectMode;
import com.android.dahua.dhplaycomponent.common.InstallType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.playmodule.base.PlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.mm.android.DMSSVDP.R;

/** The picture adjustment and fisheye controls of the live view, on the stand-in recorder's channels. */
@RunWith(RobolectricTestRunner.class)
public class PreviewImageTest {

    @After
    public void closeScreen() {
        // Runs after every test, stepping the screen through pause, stop and destroy in lifecycle
        // order so a playing screen does not carry into the next test.
        PreviewFragmentTest.screen.pause().stop().destroy();
    }

    @Test
    public void theBrightnessPlusRaisesTheChannelsBrightnessByOneStep() {
        int deviceId = DeviceFixture.addRecorder("admin1234");
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        // Seeds one colour entry with brightness 50 before the screen opens, so the plus step
        // starts from a known value.
        AV_CFG_ChannelVideoColor color = new AV_CFG_ChannelVideoColor();
        color.nColorNum = 1;
        color.stuColor[0].nBrightness = 50;
        IN_SetNewDevConfig in = new IN_SetNewDevConfig();
        in.nCommand = "VideoColor";
        in.nCommandObject = color;
        // Uses the same login handle lookup that brightness() uses, so the value is written and
        // read back over the same login.
        long handle = LoginModule.instance().getLoginHandle(device).handle;
        ConfigManager.instance().setNewDevConfig(handle, in, new OUT_SetNewDevConfig());
        PlayActivity activity = open(deviceId, 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        // The buttons are used only once window 0 plays.
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        // the config bar's brightness button shows the colour buttons; plus steps the value up
        activity.findViewById(R.id.bright_img).performClick();
        // The colour panel is added after the click, so its plus button is looked up only once it
        // exists.
        waitUntil(() -> activity.findViewById(R.id.child_plus) != null);
        // Being present is not enough; the button must be drawn on screen before a click counts as
        // a user's tap.
        assertTrue(SettingsWalk.drawn(activity, R.id.child_plus));
        activity.findViewById(R.id.child_plus).performClick();
        // A single plus from the seeded 50 must reach 60, so the step this test expects is 10.
        waitUntil(() -> brightness(device) == 60);
        // the screen has taken the answer (its wait dialog is closed) before it is closed
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
    }

    @Test
    public void fisheyeIsRefusedOnAStreamThatIsNotFisheye() {
        // Opens channel 1 of a freshly added recorder.
        PlayActivity activity = open(DeviceFixture.addRecorder("admin1234"), 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        // the stand-in player's streams are never fisheye streams
        activity.findViewById(R.id.menu_fisheye).performClick();
        // The refusal shows only as a toast, so the test waits for the latest toast text to equal
        // the not-supported string.
        waitUntil(() -> activity.getString(R.string.livepreview_function_paas_not_support).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFisheyeChannelTakesAViewChoiceAndTurnsBackToNormal() {
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // the recorder's fourth channel sends a fisheye picture (stubs-devices.properties: nvr.fisheye)
        PlayActivity activity = open(ChannelManager.instance().getNormalChannelIdsByDid(deviceId).subList(3, 4));
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        View fisheye = activity.findViewById(R.id.menu_fisheye);

        // on: the view choice panel shows; its VR button gives the player the ceiling mount and phone correction
        fisheye.performClick();
        waitUntil(() -> activity.findViewById(R.id.child_minus) != null);
        // The fisheye button stays selected while the mode is on, and the off step checks that it
        // clears.
        assertTrue(fisheye.isSelected());
        assertTrue(SettingsWalk.drawn(activity, R.id.child_minus));
        activity.findViewById(R.id.child_minus).performClick();
        // getFishEyeOptInfo(0) gives window 0's mount type and correction mode as a two-int array,
        // compared against the ceiling mount and phone correction values.
        assertArrayEquals(new int[]{InstallType.getValue(InstallType.FISHEYEMOUNT_MODE_CEIL),
                CorrectMode.getValue(CorrectMode.FISHEYECALIBRATE_MODE_PHONE)}, window.getFishEyeOptInfo(0));

        // off: the panel goes and the player's window leaves fisheye
        fisheye.performClick();
        // The panel is removed rather than hidden, so its minus button can no longer be found.
        waitUntil(() -> activity.findViewById(R.id.child_minus) == null);
        assertFalse(fisheye.isSelected());
        // Null here means window 0 carries no fisheye options at all.
        assertNull(window.getFishEyeOptInfo(0));
    }

    /** The brightness of channel 0's first colour entry as the device keeps it. */
    private static int brightness(Device device) {
        // Fills a fresh AV_CFG_ChannelVideoColor passed as outData through getNewDevConfig, then
        // returns the first entry's brightness, so each call reflects what the device holds at
        // that moment.
        long handle = LoginModule.instance().getLoginHandle(device).handle;
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nStrCommand = "VideoColor";
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        AV_CFG_ChannelVideoColor color = new AV_CFG_ChannelVideoColor();
        out.outData = color;
        ConfigManager.instance().getNewDevConfig(handle, in, out);
        return color.stuColor[0].nBrightness;
    }
}
