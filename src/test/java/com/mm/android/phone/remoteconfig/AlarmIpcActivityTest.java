/*
 * Two tests share one recorder added before each of them. Each test starts an alarm screen with an
 * intent that carries a config object, switches the alarm on and saves it. It then reads the
 * config back on channel 0 through a separate manager: RemoteConfigManager for the disconnection
 * alarm and ConfigManager2 for the extension input. Saving and reading both answer asynchronously,
 * so each step polls with DeviceFixture.waitUntil before asserting on the enable flag.
 */
package com.mm.android.phone.remoteconfig;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.company.NetSDK.CFG_EXALARMINPUT_INFO;
import com.company.NetSDK.CFG_NET_MONITOR_ABORT_INFO;
import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import config.ConfigManager2;
import config.RemoteConfigManager;

/**
 * The recorder's disconnection alarm and extension alarm input (on a recorder with a flash light):
 * switched on, saved, and read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmIpcActivityTest {
    /**
     * Set again by setUp before every test, so each test works on its own freshly added recorder.
     */
    private Application app;
    private int deviceId;
    private Device device;

    @Before
    public void setUp() {
        app = (Application) DeviceFixture.start();
        // Adds the recorder with that password and keeps its row id, which the screens receive as
        // the "deviceId" extra.
        deviceId = DeviceFixture.addRecorder("admin1234");
        device = DeviceManager.instance().getDeviceByID(deviceId);
    }

    /**
     * Opens the screen with one alarm input, one output and the given config, switches the alarm
     * on and saves.
     */
    private void switchOnAndSave(Class<? extends Activity> screen, java.io.Serializable config) {
        Intent intent = new Intent(app, screen).putExtra("deviceId", deviceId)
                .putExtra("alarmInCount", 1).putExtra("alarmOutCount", 1).putExtra("alamrNetInfo", config);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs the screen's posted work so its rows are drawn before they are checked and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SettingsWalk.drawn(activity, R.id.alarm_startup_layout) && SettingsWalk.drawn(activity, R.id.title_right_image));
        // Clicking the startup row switches the alarm; the title's right image then saves.
        activity.findViewById(R.id.alarm_startup_layout).performClick();
        activity.findViewById(R.id.title_right_image).performClick();
        // Any toast counts, success or failure, because the toast only shows that the save
        // finished; the read-back assertion decides the outcome.
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void theDisconnectionAlarmSwitchedOnIsSavedAndReadBack() {
        CFG_NET_MONITOR_ABORT_INFO config = new CFG_NET_MONITOR_ABORT_INFO();
        config.stuEventHandler.abFlashEn = true;
        switchOnAndSave(AlarmIpcOutlineActivity.class, config);
        AtomicReference<CFG_NET_MONITOR_ABORT_INFO> read = new AtomicReference<>();
        // The listener is added after the save, so the only result it captures is the read-back;
        // the save callback is ignored.
        RemoteConfigManager.getInstance().addConfigListener(new RemoteConfigManager.ConfigListener() {
            @Override
            public void onGetConfigResult(int result, LoginHandle handle, Integer in, Integer out, CFG_NET_MONITOR_ABORT_INFO info) {
                read.set(info);
            }

            @Override
            public void onSaveConfigResult(int result) {
            }
        });
        RemoteConfigManager.getInstance().getConfig(device, 0);
        // The reply can arrive off the main thread, hence the AtomicReference and the poll until
        // it is set.
        DeviceFixture.waitUntil(() -> read.get() != null);
        assertTrue(read.get().bEnable);
    }

    @Test
    public void theExtensionAlarmInputSwitchedOnIsSavedAndReadBack() {
        CFG_EXALARMINPUT_INFO config = new CFG_EXALARMINPUT_INFO();
        config.stuAlarmIn.stuEventHandler.abFlashEn = true;
        switchOnAndSave(AlarmIpcOutsideActivity.class, config);
        AtomicReference<CFG_EXALARMINPUT_INFO> read = new AtomicReference<>();
        ConfigManager2.getInstance().setListener(new ConfigManager2.ConfigListener() {
            @Override
            public void onGetConfigResult(int result, LoginHandle handle, Integer in, Integer out, CFG_EXALARMINPUT_INFO info) {
                read.set(info);
            }

            @Override
            public void onSaveResult(int result) {
            }
        });
        ConfigManager2.getInstance().requestConfig(device, 0);
        DeviceFixture.waitUntil(() -> read.get() != null);
        // For this config the enable flag sits in the nested alarm-input structure, not at the top
        // level.
        assertTrue(read.get().stuAlarmIn.bEnable);
    }
}
