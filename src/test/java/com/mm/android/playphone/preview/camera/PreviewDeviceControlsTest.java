/*
 * Drives the live view's device-control buttons under Robolectric and checks each effect on the
 * recorder through the same SDK calls the app uses. Each test adds a recorder with DeviceFixture,
 * opens its channel with PreviewFragmentTest.open or, for the XVR, from the signed-in main screen.
 * It then waits with PreviewFragmentTest.waitUntil until the first window plays before pressing a
 * menu button. The play screen's controller lives in the shared static PreviewFragmentTest.screen,
 * which closeScreen tears down after every test. main is set only by the test that starts from the
 * main screen.
 */
package com.mm.android.playphone.preview.camera;

import static com.mm.android.playphone.preview.camera.PreviewFragmentTest.open;
import static com.mm.android.playphone.preview.camera.PreviewFragmentTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playmodule.views.popwindow.PirPopWindow;
import com.mm.android.playmodule.views.popwindow.RainBrushPopWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

import app.res.R;

/**
 * The live view's alarm output panel, wiper bar and PIR panel, on the stand-in recorder (two alarm outputs
 * switched on and off); the alarm output panel also on the XVR (two outputs with trigger modes).
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewDeviceControlsTest {

    /** The main screen a test began on, if it began at the app's start. */
    private ActivityController<CCTVMainActivity> main;

    /**
     * Every test here sets PreviewFragmentTest.screen before it ends, so the pause-stop-destroy
     * chain always has a controller to act on.
     */
    @After
    public void closeScreen() {
        PreviewFragmentTest.screen.pause().stop().destroy();
        // JUnit makes a fresh instance per test, so main is null unless that test signed in
        // through MainScreen.
        if (main != null) {
            MainScreen.close(main);
        }
    }

    @Test
    public void anAlarmOutputIsSwitchedOnTheDevice() {
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // Writes the two off states from outputs() to the device before the screen opens, so the
        // check below starts from both outputs off whatever an earlier test left.
        INetSDK.IOControl(login(deviceId), 2, outputs(), 2);
        PlayActivity activity = open(deviceId, 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        activity.findViewById(R.id.menu_alarm).performClick();
        // The alarm panel is a popup window, not part of the activity's view tree, so it is
        // reached through the application shadow's latest popup.
        ViewGroup rows = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.alarm_layout);
        // The rows appear only once the device has answered, one per output; clicking row 1 acts
        // on the output whose index is 1.
        waitUntil(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).performClick();

        ALARM_CONTROL[] states = outputs();
        // Each pass refills the same states array from the device; the wait ends only when the
        // query succeeds and output 1 reads 1, and output 0 must still read 0, so the click
        // switched only its own row.
        waitUntil(() -> INetSDK.QueryIOControlState(login(deviceId), 2, states, new Integer(2), 0) && states[1].state == 1);
        assertEquals(0, states[0].state);
    }

    /**
     * From the start, the XVR's channel's live view: its alarm out popup names each output's trigger
     * choices, the one the device has marked; another one pressed is the output's mode on the device.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void anAlarmOutputsTriggerModeIsSetOnTheDevice() throws Exception {
        DeviceFixture.start();
        Device xvr = new Device();
        xvr.setIp("10.20.0.18");
        xvr.setPort("37777");
        xvr.setUserName("admin");
        xvr.setPassWord("xvr97531");
        xvr.setDeviceName("Shop recorder");
        xvr.setChannelCount(2);
        DeviceManager.instance().addDevice(xvr);
        // The new device's id is read as the devices table's current sequence, that is the row
        // addDevice just inserted.
        int deviceId = DBHelper.instance().getSequence("devices");
        // The channel names matter: channelLiveView below finds the row "Shop" under the device
        // "Shop recorder".
        ChannelManager.instance().insertChannelsByDid(deviceId, new String[]{"Shop", "Store"});
        main = MainScreen.signedIn("alarmout@example.com", "Secret123");
        RecyclerView list = main.get().findViewById(R.id.rv_devices_list);
        // Stored in the shared static so closeScreen destroys this play screen like the ones open
        // makes.
        PreviewFragmentTest.screen = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(list, "Shop recorder", "Shop")).setup();
        PlayActivity activity = PreviewFragmentTest.screen.get();
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        assertTrue(SettingsWalk.drawn(activity, R.id.expand_control));
        // In this layout menu_alarm can be drawn only after the expand control is pressed, hence
        // the wait for it before the click.
        activity.findViewById(R.id.expand_control).performClick();
        waitUntil(() -> SettingsWalk.drawn(activity, R.id.menu_alarm));
        activity.findViewById(R.id.menu_alarm).performClick();
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup rows = popup.findViewById(R.id.alarm_layout);
        waitUntil(() -> rows.getChildCount() == 2);
        // the first output's choices by mode (0 off, 1 manual, 2 auto): the one marked, then the next
        int[] choices = {R.id.device_alarm_trigger_off, R.id.device_alarm_trigger_manual, R.id.device_alarm_trigger_auto};
        // mode ends as the index of the selected choice in row 0; it stays -1 if none is selected,
        // and if several were selected the last one would win.
        int mode = -1;
        for (int i = 0; i < choices.length; i++) {
            assertTrue(SettingsWalk.drawn(popup, choices[i]));
            mode = rows.getChildAt(0).findViewById(choices[i]).isSelected() ? i : mode;
        }
        // Example: mode 1 (manual) gives next 2 (auto), mode 2 wraps to 0 (off), and an unmarked
        // -1 gives 0.
        int next = (mode + 1) % 3;
        assertTrue(SettingsWalk.drawn(popup, choices[next]));
        rows.getChildAt(0).findViewById(choices[next]).performClick();

        TRIGGER_MODE_CONTROL[] modes = {new TRIGGER_MODE_CONTROL(), new TRIGGER_MODE_CONTROL()};
        // Query type 3 reads trigger modes instead of on/off states; the wait ends when output 0's
        // mode equals the pressed choice's index, relying on the choices array being in mode
        // order.
        waitUntil(() -> INetSDK.QueryIOControlState(login(deviceId), 3, modes, new Integer(2), 0) && modes[0].mode == next);
    }

    @Test
    public void theWiperIsStartedOnTheChannel() {
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // The first channel's PTZ protocol has a wiper.
        char[] caps = "{\"bWiper\":true}".toCharArray();
        // Stores the capability JSON for channel 0 under ptz.getCurrentProtocolCaps; the length
        // passed is the char count of the array.
        INetSDK.SetNewDevConfig(login(deviceId), "ptz.getCurrentProtocolCaps", 0, caps, caps.length, null, null, 0);
        PlayActivity activity = open(deviceId, 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        activity.findViewById(R.id.menu_wiper).performClick();
        waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof RainBrushPopWindow);
        // the wait dialog closes when the device has told that the channel has a wiper
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The start button is pressed only after no DialogFragment is attached, so the wait dialog
        // cannot cover the popup.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof DialogFragment));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rainbrush_start).performClick();
        // The success toast is the only sign checked that the device took the start command.
        waitUntil(() -> activity.getString(R.string.rain_brush_control_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePirPanelSwitchesTheChannelsSpeaker() throws Exception {
        int deviceId = DeviceFixture.addRecorder("admin1234");
        PlayActivity activity = open(deviceId, 1);
        PlayWindow window = activity.findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);

        // the first channel's camera has a light and a speaker on the coaxial cable
        activity.findViewById(R.id.menu_pir).performClick();
        waitUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PirPopWindow);
        View sound = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pir_sound);
        sound.performClick();
        // The wait ends when the panel marks the speaker button selected.
        waitUntil(sound::isSelected);

        // The recorder's coaxial outputs can only be read through outputsOn; the set must hold the
        // entry "speaker/0".
        assertTrue(outputsOn(deviceId).contains("speaker/0"));
    }

    /** The device's open login. */
    private static long login(int deviceId) {
        // Returns the handle LoginModule keeps for the stored device, the same login the screen
        // plays through, so queries made with it see the state the screen changed.
        return LoginModule.instance().getLoginHandle(DeviceManager.instance().getDeviceByID(deviceId)).handle;
    }

    /** The outputs the stand-in recorder keeps switched on (it has no query for its coaxial ones). */
    private static Set<?> outputsOn(int deviceId) throws Exception {
        // Reaches by reflection into the private static device(long) of SdkState, which maps a
        // login handle to its recorder object, and then into that object's private outputsOn
        // field. Renaming either member breaks this at run time, not at compile time.
        Method device = Class.forName("com.company.NetSDK.SdkState").getDeclaredMethod("device", long.class);
        device.setAccessible(true);
        Object recorder = device.invoke(null, login(deviceId));
        Field outputs = recorder.getClass().getDeclaredField("outputsOn");
        outputs.setAccessible(true);
        return (Set<?>) outputs.get(recorder);
    }

    /** Both outputs of the recorder, off. */
    private static ALARM_CONTROL[] outputs() {
        // Each call builds fresh entries, so a caller can let a query overwrite them; only the
        // second entry's index is set, to 1.
        ALARM_CONTROL[] outputs = {new ALARM_CONTROL(), new ALARM_CONTROL()};
        outputs[1].index = 1;
        return outputs;
    }
}
