/*
 * Opens the record plan editor for channel 1 of a stored recorder, starting from an empty plan. It
 * edits a period through the result the date picker would return, sets the normal toggle and
 * saves. Once the editor finishes, it reads the plan back from the recorder through
 * RecordConfigManager. The read-back, not the screen, is what shows the edit reached the recorder.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.DateSettingActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import com.mm.android.DMSSVDP.R;
import recordconfig.RecordConfigManager;

/** The record plan editor writes an edited period to the recorder, where the next read finds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordPlanSettingActivityTest {

    @Test
    public void anEditedPeriodIsSavedOnTheRecorderAndReadBack() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // An empty CFG_RECORD_INFO is the starting plan. channelNum 1 matches the channel that is
        // read back below.
        Intent intent = new Intent(app, RecordPlanSettingActivity.class)
                .putExtra("deviceId", deviceId).putExtra("time", new CFG_RECORD_INFO()).putExtra("channelNum", 1);
        RecordPlanSettingActivity activity = Robolectric.buildActivity(RecordPlanSettingActivity.class, intent).setup().get();

        assertTrue(SettingsWalk.drawn(activity, R.id.detect_time1_layout) && SettingsWalk.drawn(activity, R.id.time1_normal)
                && SettingsWalk.drawn(activity, R.id.title_right_text));
        activity.findViewById(R.id.detect_time1_layout).performClick();
        // The period row starts DateSettingActivity for a result. Robolectric only records that
        // start, so the picker's answer is fed back by hand.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DateSettingActivity.class.getName(), picker.getComponent().getClassName());
        // Index 0 selects the first period slot. The string is begin-end, so "08:00:00" gives
        // nBeginHour 8 and "17:30:59" gives nEndMin 30.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("index", 0).putExtra("time", "08:00:00-17:30:59"));
        activity.findViewById(R.id.time1_normal).performClick();
        activity.findViewById(R.id.title_right_text).performClick();
        // Saving is asynchronous, so the test waits for the editor to finish and then checks the
        // OK result it set.
        DeviceFixture.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        AtomicReference<CFG_RECORD_INFO> read = new AtomicReference<>();
        RecordConfigManager.instance().requestRecordInfo(DeviceManager.instance().getDeviceByID(deviceId), 1,
                (result, info) -> read.set(result == 0 ? info : null));
        DeviceFixture.waitUntil(() -> read.get() != null);
        // [0][0] is the slot the edited period was written to.
        CFG_TIME_SECTION first = read.get().stuTimeSection[0][0];
        assertEquals(8, first.nBeginHour);
        assertEquals(30, first.nEndMin);
        // The time1_normal toggle is expected to set bit 0x4 of the period's record mask.
        assertTrue((first.dwRecordMask & 0x4) != 0);
    }
}
