/*
 * Exercises AlarmNetActivity for a stored recorder. The first test switches the network alarm
 * input on, saves, waits for the toast, then fetches the config for channel 0 through
 * AlarmEventDispatcher's listener and expects it enabled. The second opens the screen with a
 * config that has channel -1 and two inputs, picks input 1 through the started picker, and expects
 * the channel label to stay what it first showed.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import app.alarm.AlarmEventDispatcher;
import com.mm.android.DMSSVDP.R;

/** The network alarm input switched on and saved on the recorder is what the next read gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmNetActivityTest {

    @Test
    public void theAlarmSwitchedOnIsSavedAndReadBack() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // The extra keys are spelled as the activity reads them; one input and one output with a
        // default config.
        Intent intent = new Intent(app, AlarmNetActivity.class).putExtra("deviceId", deviceId)
                .putExtra("alarmInCount", 1).putExtra("alarmOutCount", 1)
                .putExtra("alamrNetInfo", new CFG_NETALARMIN_INFO());
        AlarmNetActivity screen = Robolectric.buildActivity(AlarmNetActivity.class, intent).setup().get();
        // Runs the setup work the screen posted, so its views show the passed config before the
        // taps.
        shadowOf(Looper.getMainLooper()).idle();

        // Toggles the startup switch; the default config starts off, so this turns it on.
        screen.findViewById(R.id.alarm_startup_layout).performClick();
        // Saves to the recorder; the toast shown after it marks the save's end.
        screen.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        AtomicReference<CFG_NETALARMIN_INFO> read = new AtomicReference<>();
        // Set only after the save has answered, so the read result is the only one this listener
        // stores.
        AlarmEventDispatcher.getInstance().setListener(new AlarmEventDispatcher.AlarmListener() {
            @Override
            public void onAlarmGet(int error, LoginHandle handle, Integer in, Integer out, CFG_NETALARMIN_INFO info) {
                read.set(info);
            }

            @Override
            public void onAlarmSet(int error) {
            }
        });
        // Reads the config of input 0 back from the recorder, apart from the screen.
        AlarmEventDispatcher.getInstance().fetchAlarmConfig(DeviceManager.instance().getDeviceByID(deviceId), 0);
        DeviceFixture.waitUntil(() -> read.get() != null);
        assertTrue(read.get().bEnable);
    }

    @Test
    public void anAlarmInputPickedForAConfigWithoutChannelShowsTheFirstChannel() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        CFG_NETALARMIN_INFO config = new CFG_NETALARMIN_INFO();
        // Channel -1 sets no channel, so the label first shows what the screen chooses for that
        // case.
        config.nChannelID = -1;
        Intent intent = new Intent(app, AlarmNetActivity.class).putExtra("deviceId", deviceId)
                .putExtra("alarmInCount", 2).putExtra("alarmOutCount", 1)
                .putExtra("alamrNetInfo", config);
        AlarmNetActivity screen = Robolectric.buildActivity(AlarmNetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The label text is recorded before the pick, as the value expected after it.
        String firstChannel = ((TextView) screen.findViewById(R.id.alarm_channel)).getText().toString();

        screen.findViewById(R.id.alarm_in_layout).performClick();
        // Feeds the picker's result back as if input 1 was chosen; the screen handles it through
        // its activity result.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("channelNum", 1));
        assertEquals(firstChannel, ((TextView) screen.findViewById(R.id.alarm_channel)).getText().toString());
    }
}
