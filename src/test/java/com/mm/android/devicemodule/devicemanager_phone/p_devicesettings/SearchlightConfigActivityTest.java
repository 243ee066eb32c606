package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ScheduleTimeListActivity;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import provider.AppContext;

/**
 * The searchlight row of a cloud camera with a searchlight, on its settings from the device tab's
 * card: its page shows the mode the camera is in; the mode picked in its mode list is set on the
 * cloud and shown when the page opens again; in the schedule mode, the periods added to its week
 * schedule are saved on the cloud and shown when the schedule opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchlightConfigActivityTest {
    private SettingsWalk walk;

    @After
    public void tearDown() {
        SettingsWalk.close(walk);
    }

    @Test
    public void thePickedModeIsSetAndReadBack() throws Exception {
        SearchlightConfigActivity page = searchlightOfTheCamera();
        String manual = page.getString(StringIds.device_function_manual);
        String duskToDawn = page.getString(StringIds.device_function_dusk_to_dawn);

        TextView mode = page.findViewById(R.id.searchlight_mode);
        DeviceFixture.waitUntil(() -> manual.contentEquals(mode.getText()));
        assertEquals(manual, mode.getText().toString());
        pickMode(page, 1);
        DeviceFixture.waitUntil(() -> duskToDawn.contentEquals(mode.getText()));

        Activity again = walk.row("8L0000IPC0003", R.id.device_function_searchlight_setting);
        TextView read = again.findViewById(R.id.searchlight_mode);
        DeviceFixture.waitUntil(() -> duskToDawn.contentEquals(read.getText()));
        assertEquals(duskToDawn, read.getText().toString());
    }

    @Test
    public void twoPeriodsAddedToTheScheduleAreSavedAndShownAgain() throws Exception {
        ScheduleTimeListActivity list = scheduleOfTheCamera();
        assertTrue(SettingsWalk.drawn(list, R.id.ll_no_result));

        // the first period on Sunday (the day shown) and Monday, the second on Sunday alone
        addPeriod(list, 18, 30, 23, 15, true);
        assertEquals(Arrays.asList("18:30 - 23:15"), periodsShown(list));
        addPeriod(list, 6, 0, 7, 45, false);
        assertEquals(Arrays.asList("18:30 - 23:15", "06:00 - 07:45"), periodsShown(list));
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(list, R.id.ll_title_right));
        list.findViewById(R.id.ll_title_right).performClick();
        DeviceFixture.waitUntil(list::isFinishing);

        List<TimeSlice> held = AppContext.getService().getLightTimeSection("8L0000IPC0003", Collections.singletonList(0), 5000)
                .getChannels().get(0).getRules();
        assertEquals(3, held.size());
        assertEquals(Arrays.asList("Sunday", "T183000", "T231500", "Sunday", "T060000", "T074500", "Monday", "T183000", "T231500"),
                Arrays.asList(held.get(0).getPeriod(), held.get(0).getBeginTime(), held.get(0).getEndTime(), held.get(1).getPeriod(),
                        held.get(1).getBeginTime(), held.get(1).getEndTime(), held.get(2).getPeriod(), held.get(2).getBeginTime(), held.get(2).getEndTime()));

        SearchlightConfigActivity again = (SearchlightConfigActivity) walk.row("8L0000IPC0003", R.id.device_function_searchlight_setting);
        String schedule = again.getString(StringIds.device_function_schedule_mode);
        DeviceFixture.waitUntil(() -> schedule.contentEquals(((TextView) again.findViewById(R.id.searchlight_mode)).getText()));
        assertEquals(Arrays.asList("18:30 - 23:15", "06:00 - 07:45"), periodsShown(scheduleOf(again)));
    }

    @Test
    public void aLongPressedPeriodAsksToDeleteItAndOpensNoEditor() throws Exception {
        ScheduleTimeListActivity list = scheduleOfTheCamera();
        addPeriod(list, 18, 30, 23, 15, false);
        assertEquals(Arrays.asList("18:30 - 23:15"), periodsShown(list));

        View period = ((RecyclerView) list.findViewById(R.id.rv_period)).getChildAt(0).findViewById(R.id.detect_time);
        assertTrue(period.getWidth() > 0 && period.getHeight() > 0);
        // held past the long-press time, then lifted
        float x = period.getWidth() / 2f;
        float y = period.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        period.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        period.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();

        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /** The camera's searchlight page put in schedule mode: its schedule's period list. */
    private ScheduleTimeListActivity scheduleOfTheCamera() throws Exception {
        SearchlightConfigActivity page = searchlightOfTheCamera();
        String schedule = page.getString(StringIds.device_function_schedule_mode);
        TextView mode = page.findViewById(R.id.searchlight_mode);
        DeviceFixture.waitUntil(() -> mode.getText().length() > 0);
        pickMode(page, 3);
        DeviceFixture.waitUntil(() -> schedule.contentEquals(mode.getText()));
        return scheduleOf(page);
    }

    /** Signed in with the camera with a searchlight bound: its searchlight page, from its card's settings. */
    private SearchlightConfigActivity searchlightOfTheCamera() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("light@example.com", "Secret123");
        AppContext.getCloudServiceApi().bindDevice("8L0000IPC0003", "", "", "", "", "", "admin", "", "", 5000);
        walk = new SettingsWalk(MainScreen.open());
        return (SearchlightConfigActivity) walk.row("8L0000IPC0003", R.id.device_function_searchlight_setting);
    }

    /** The mode picked at the position given in the page's mode list. */
    private static void pickMode(SearchlightConfigActivity page, int position) {
        assertTrue(SettingsWalk.drawn(page, R.id.device_function_searchlight_mode));
        page.findViewById(R.id.device_function_searchlight_mode).performClick();
        ShadowLooper.idleMainLooper();
        SingleWheelPickerDialog picker = (SingleWheelPickerDialog) page.getSupportFragmentManager().findFragmentByTag("SingleWheelPickerDialog");
        ((WheelPicker) picker.getDialog().findViewById(R.id.wheel_vertical_view)).setCurrentPosition(position, false);
        // the picker drops a confirm within a tap interval of the last one
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(picker.getDialog().getWindow(), R.id.confirm_btn));
        picker.getDialog().findViewById(R.id.confirm_btn).performClick();
    }

    /** The schedule list the page's schedule row opens. */
    private ScheduleTimeListActivity scheduleOf(SearchlightConfigActivity page) {
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(page, R.id.device_time_section_setting));
        page.findViewById(R.id.device_time_section_setting).performClick();
        return (ScheduleTimeListActivity) walk.follow(page);
    }

    /** A period added from the list's add button, on the day shown and, if asked, on Monday too. */
    private void addPeriod(ScheduleTimeListActivity list, int beginHour, int beginMinute, int endHour, int endMinute, boolean monday) {
        assertTrue(SettingsWalk.drawn(list, R.id.iv_add_new_detect_time));
        list.findViewById(R.id.iv_add_new_detect_time).performClick();
        Activity setting = walk.follow(list);
        TimePicker begin = setting.findViewById(R.id.schedule_time_begin);
        TimePicker end = setting.findViewById(R.id.schedule_time_end);
        begin.setHour(beginHour);
        begin.setMinute(beginMinute);
        end.setHour(endHour);
        end.setMinute(endMinute);
        if (monday) {
            assertTrue(SettingsWalk.drawn(setting, R.id.schedule_time_days));
            View day = ((ViewGroup) setting.findViewById(R.id.schedule_time_days)).getChildAt(1);
            assertTrue(day.getWidth() > 0 && day.getHeight() > 0);
            day.performClick();
        }
        assertTrue(SettingsWalk.drawn(setting, R.id.schedule_time_save));
        setting.findViewById(R.id.schedule_time_save).performClick();
        assertTrue(setting.isFinishing());
    }

    /** The periods the list draws for the day shown (none while it shows its no-period tip). */
    private static List<String> periodsShown(ScheduleTimeListActivity list) {
        List<String> shown = new ArrayList<>();
        if (SettingsWalk.drawn(list, R.id.rv_period)) {
            RecyclerView periods = list.findViewById(R.id.rv_period);
            for (int i = 0; i < periods.getChildCount(); i++) {
                shown.add(((TextView) periods.getChildAt(i).findViewById(R.id.detect_time)).getText().toString());
            }
        }
        return shown;
    }
}
