/*
 * Takes a door station with one channel, stored under a fixed UID, through the signed-in main
 * screen to its push page via the settings hub's subscribe row. The test switches push on, sets a
 * period on the time dialog's two pickers, confirms and saves, then checks the stored device is
 * subscribed. It also opens the page again and checks the period reads back. The walk field is
 * shared between the test and the teardown, and the pushPage and pickers helpers serve the test.
 */
package com.mm.android.messagemodule.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.common.util.AlarmDataHelper;
import com.mm.android.DMSSVDP.R;

/**
 * A door station's pushes to the phone, from its card's settings (the subscribe row): the station
 * takes push time sections, so with the switch on the page offers its time row; a period picked
 * there is saved with the subscription at the station and reads back when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDoorConfigActivityTest {
    private SettingsWalk walk;

    @After
    public void close() {
        SettingsWalk.close(walk);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPushPeriodIsSavedWithTheSubscriptionAndReadBack() throws Exception {
        AlarmDataHelper.setPushType(DeviceFixture.start(), "google");
        DoorDevice door = DeviceFixture.frontDoor();
        door.setDeviceType(3);
        door.setUid("8L0000VTO0002");
        DeviceManager.instance().addDevice(door);
        // The id is read back by UID because addDevice assigns it. It keys the channel insert and
        // the subscribe check after saving.
        int id = DeviceManager.instance().getDeviceByUID("8L0000VTO0002").getId();
        ChannelManager.instance().insertChannelsByDid(id, new String[]{"Front door"});
        walk = new SettingsWalk(MainScreen.signedIn("doorpush@example.com", "Secret123"));

        Activity push = pushPage();
        assertTrue(SettingsWalk.drawn(push, R.id.push_config_enable_img));
        push.findViewById(R.id.push_config_enable_img).performClick();
        assertTrue(SettingsWalk.drawn(push, R.id.time_section_layout));
        push.findViewById(R.id.time_section_layout).performClick();
        // Runs the queued fragment transaction so the time dialog can be found by its tag on the
        // next line.
        ShadowLooper.idleMainLooper();
        Dialog period = ((DialogFragment) ((FragmentActivity) push).getSupportFragmentManager()
                .findFragmentByTag("MessagePushTimeSelectDialog")).getDialog();
        List<TimePicker> times = new ArrayList<>();
        // The recursive walk adds pickers in view-tree order, so index 0 is the start time and
        // index 1 the end time.
        pickers(period.getWindow().getDecorView(), times);
        times.get(0).setHour(22);
        times.get(0).setMinute(0);
        times.get(1).setHour(6);
        times.get(1).setMinute(30);
        assertTrue(SettingsWalk.drawn(period.getWindow(), android.R.id.button1));
        period.findViewById(android.R.id.button1).performClick();
        // The period 22:00 to 06:30 ends earlier in the day than it starts, so the shown value
        // puts the next-day string before the end time.
        String shown = "22:00-" + push.getString(R.string.next_day) + "06:30";
        assertEquals(shown, ((TextView) push.findViewById(R.id.time_section_value)).getText().toString());

        assertTrue(SettingsWalk.drawn(push, R.id.title_right_text));
        push.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(push::isFinishing);
        // A subscribe value of 1 on the stored device shows the save reached the database, not
        // just the page.
        assertEquals(1, ((DoorDevice) DeviceManager.instance().getDeviceByID(id)).getSubscribe());

        // A fresh page is built through the hub again, so its value comes from what was saved.
        Activity again = pushPage();
        assertTrue(SettingsWalk.drawn(again, R.id.time_section_layout));
        assertEquals(shown, ((TextView) again.findViewById(R.id.time_section_value)).getText().toString());
    }

    /** The door station's push page, from its card's settings hub and the hub's subscribe row. */
    private Activity pushPage() {
        Activity hub = walk.hub("Front door").get();
        assertTrue(SettingsWalk.drawnScrolledTo(hub, R.id.device_function_subscribe));
        hub.findViewById(R.id.device_function_subscribe).performClick();
        return walk.follow(hub, PushDoorConfigActivity.class);
    }

    /**
     * Walks the tree depth-first, taking children in index order; views that are neither a picker
     * nor a group are skipped.
     */
    private static void pickers(View view, List<TimePicker> into) {
        if (view instanceof TimePicker) {
            into.add((TimePicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
