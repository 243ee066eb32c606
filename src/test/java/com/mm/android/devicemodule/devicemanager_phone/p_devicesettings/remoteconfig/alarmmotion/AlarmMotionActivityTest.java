/*
 * Checks that a period switched on in the alarm input's week schedule is saved on the recorder.
 * The test opens AlarmMotionActivity for a stored recorder with an empty config and follows its
 * detect row to WeekDetectTimeListActivity. There it checks the first period and confirms, then
 * saves on the motion screen. It waits for the save toast and queries the alarm-in config for
 * channel 0 through AlarmConfigManager's listener.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import alarmconfig.AlarmConfigManager;
import com.mm.android.DMSSVDP.R;

/**
 * The alarm input (motion) settings open its week schedule; a period switched on there comes
 * back, is saved on the recorder with the config, and the next read of the config holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmMotionActivityTest {

    @Test
    public void aPeriodSwitchedOnInTheWeekScheduleIsSavedAndReadBack() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // One alarm input and one output, and a config with all default fields, so any enabled
        // period must come from this test.
        Intent intent = new Intent(app, AlarmMotionActivity.class).putExtra("deviceId", deviceId)
                .putExtra("alarmInCount", 1).putExtra("alarmOutCount", 1)
                .putExtra("alarmMotionInfo", new CFG_ALARMIN_INFO());
        AlarmMotionActivity motion = Robolectric.buildActivity(AlarmMotionActivity.class, intent).setup().get();
        // Runs the work the screen posted while it was being set up before its views are tapped.
        shadowOf(Looper.getMainLooper()).idle();

        motion.findViewById(R.id.alarm_detect_layout).performClick();
        Intent weekIntent = shadowOf(motion).getNextStartedActivity();
        assertEquals(WeekDetectTimeListActivity.class.getName(), weekIntent.getComponent().getClassName());
        WeekDetectTimeListActivity week = Robolectric.buildActivity(WeekDetectTimeListActivity.class, weekIntent).setup().get();
        RecyclerView periods = week.findViewById(R.id.rv_period);
        // RecyclerView creates no children until measured and laid out; without this,
        // getChildAt(0) would be null.
        periods.measure(0, 0);
        periods.layout(0, 0, 1000, 2000);
        // Checks the first period of the schedule, the first section of the first day.
        periods.getChildAt(0).findViewById(R.id.detect_time_check).performClick();
        week.findViewById(R.id.ll_title_right).performClick();
        AtomicReference<CFG_ALARMIN_INFO> read = new AtomicReference<>();
        // Saves the config, with the period, on the recorder; the toast is the save's answer.
        motion.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        // The listener is set after the save has answered, so it catches only the read below.
        AlarmConfigManager.getInstance().setListener(new AlarmConfigManager.AlarmConfigListener() {
            @Override
            public void onGetConfigResult(int result, LoginHandle handle, Integer in, Integer out, CFG_ALARMIN_INFO info) {
                read.set(info);
            }

            @Override
            public void onSaveConfigResult(int result) {
            }
        });
        AlarmConfigManager.getInstance().queryAlarmInConfig(DeviceManager.instance().getDeviceByID(deviceId), 0);
        DeviceFixture.waitUntil(() -> read.get() != null);
        // The checked period comes back with record mask 1, while the next section of the same day
        // stays 0, so only the one period changed.
        CFG_TIME_SECTION first = read.get().stuTimeSection[0][0];
        assertEquals(1, first.dwRecordMask);
        assertEquals(0, read.get().stuTimeSection[0][1].dwRecordMask);
    }
}
