/*
 * Builds an alarm box reached by IP, with a schedule holding one enabled period from 08:00 to
 * 12:00 in row 1, which the editor shows as Monday. It opens the schedule page and its period
 * editor, picks Monday, adds 18:30-22:00 as a second period and saves. Each screen that is started
 * is followed, and its result is returned by hand through HubFixture, in the order page, editor,
 * day list, editor, time picker, editor, page. The test then reads the schedule straight from the
 * box with INetSDK.GetConfig, using the box's login handle, to check the stored periods.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.telrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mm.android.DMSSVDP.R;
import task.SetArmScheduleTask;

/**
 * The arm schedule of the wired alarm box of the device file (10.20.0.15): a second Monday period
 * is set on the editor the schedule page opens, saved to the box, and handed back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TelriLorConfigPeriodActivityTest {

    @After
    public void tearDown() {
        // Logs out of every login the save made, so a later test does not reuse this box's handle.
        LoginModule.instance().logOutAll();
    }

    @Test
    public void aPeriodIsAddedAndSavedToTheBox() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The application context is set on the shared provider data before any page is built.
        GlobalCommonProviderData.getInstance().setContext(app);
        TelriLorDevice box = new TelriLorDevice();
        box.setType(2);
        box.setIp("10.20.0.15");
        box.setPort("37777");
        box.setUserName("admin");
        box.setPassWord("box13579");
        // Row 1 of stuTimeSection is Monday's, and only its first slot is filled.
        NET_CFG_ARMSCHEDULE_INFO schedule = new NET_CFG_ARMSCHEDULE_INFO();
        set(schedule.stuTimeSection[1][0], 1, 8, 0, 12, 0);
        Intent open = new Intent(app, TelriLorConfigPeriodActivity.class).putExtra("device", box).putExtra("time", schedule);
        Activity page = Robolectric.buildActivity(TelriLorConfigPeriodActivity.class, open).setup().get();

        page.findViewById(R.id.title_right_image).performClick();
        // The editor is built from the intent the page started when its add button was clicked.
        Activity editor = HubFixture.follow(page);
        assertTrue(SettingsWalk.drawn(editor, R.id.detect_date_layout) && SettingsWalk.drawn(editor, R.id.detect_time2_layout)
                && SettingsWalk.drawn(editor, R.id.title_right_text));
        editor.findViewById(R.id.detect_date_layout).performClick();
        Activity day = HubFixture.follow(editor);
        ListView days = day.findViewById(R.id.list);
        // Position 1 of the day list is Monday, the same index as row 1 of the schedule.
        days.performItemClick(days.getAdapter().getView(1, null, days), 1, 1);
        HubFixture.returnResult(editor, day);
        assertEquals("Mon", ((TextView) editor.findViewById(R.id.detect_date)).getText().toString());
        // The editor shows Monday's existing period from [1][0] in its first time row, with
        // seconds added: 8:00 to 12:00 becomes "08:00:00-12:00:00".
        assertEquals("08:00:00-12:00:00", ((TextView) editor.findViewById(R.id.detect_time1)).getText().toString());

        editor.findViewById(R.id.detect_time2_layout).performClick();
        Activity times = HubFixture.follow(editor);
        // timePicker holds the begin time and timePicker2 holds the end time, giving 18:30 to
        // 22:00.
        pick(times.findViewById(R.id.timePicker), 18, 30);
        pick(times.findViewById(R.id.timePicker2), 22, 0);
        assertTrue(SettingsWalk.drawn(times, R.id.date_ok));
        times.findViewById(R.id.date_ok).performClick();
        HubFixture.returnResult(editor, times);
        editor.findViewById(R.id.title_right_text).performClick();
        // Saving to the box is asynchronous. The wait ends when the editor finishes, and only then
        // is its result returned to the page.
        HubFixture.waitFor(editor::isFinishing);
        HubFixture.returnResult(page, editor);

        NET_CFG_ARMSCHEDULE_INFO stored = new NET_CFG_ARMSCHEDULE_INFO();
        // The handle comes from LoginModule, which holds the login made to this box.
        long login = LoginModule.instance().getLoginHandle(box).handle;
        // GetConfig fills stored in place, and a false return fails the test at this point.
        assertTrue(INetSDK.GetConfig(login, SetArmScheduleTask.ARM_SCHEDULE_CONFIG, -1, stored, 5000, null));
        // The new period lands in Monday's second slot, [1][1].
        SDK_TSECT added = stored.stuTimeSection[1][1];
        assertEquals(1, added.bEnable);
        assertEquals("18:30-22:00", String.format("%02d:%02d-%02d:%02d", added.iBeginHour, added.iBeginMin, added.iEndHour, added.iEndMin));
        // Monday's first period is kept, and the next row's second slot [2][1] stays disabled, so
        // the edit did not spill into another day.
        assertEquals(8, stored.stuTimeSection[1][0].iBeginHour);
        assertEquals(0, stored.stuTimeSection[2][1].bEnable);
    }

    /**
     * Fills one period slot. An enable value of 1 turns it on, which matches the bEnable of 1 read
     * back for the added period.
     */
    private static void set(SDK_TSECT section, int enable, int beginHour, int beginMin, int endHour, int endMin) {
        section.bEnable = enable;
        section.iBeginHour = beginHour;
        section.iBeginMin = beginMin;
        section.iEndHour = endHour;
        section.iEndMin = endMin;
    }

    /**
     * Sets the hour and then the minute, which are the values the time screen reads when its OK
     * button is pressed.
     */
    private static void pick(TimePicker picker, int hour, int minute) {
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }
}
