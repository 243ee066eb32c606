/*
 * Drives the time zone screen under Robolectric for a bound recorder. It picks a city on the
 * picker screen, turns summer time on, enters its range on the summer time screen, and saves.
 * Results from the picker and the summer time screen are handed back by hand. A screen opened
 * afresh must then show the city, the switch on and both dates.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.phone.main.MainScreen;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.mm.android.DMSSVDP.R;

/**
 * A cloud device's time zone and summer time, picked on its time zone screen (the city from the
 * picker's list) and the summer time screen it opens, are saved on the cloud and shown again when
 * the screen reads them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudDeviceTimeZoneActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void theChosenZoneAndSummerTimeAreSavedAndReadBack() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("owner@example.com", "secret9");
        DeviceEntity device = DeviceFixture.bindCloudDevice("8L0000NVR0001", "Recorder", "admin1234");
        CloudDeviceTimeZoneActivity zone = open(app, device);

        press(zone, R.id.add_device_time_zone);
        // The picker is started for a result, and its intent goes through MainScreen.declared
        // before the picker is built from it.
        Intent picker = MainScreen.declared(shadowOf(zone).getNextStartedActivityForResult().intent);
        // the picker lists the cities with their zones; a tap on one picks it
        CloudDeviceSelectTimeZoneActivity cities = Robolectric.buildActivity(CloudDeviceSelectTimeZoneActivity.class, picker).setup().get();
        ListView list = cities.findViewById(R.id.time_zone_list);
        // Measured and laid out at 1080 by 4000 so the list has row views; row 3 must exist for
        // getChildAt(3).
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals("(GMT+01:00)Berlin", ((TextView) list.getChildAt(3).findViewById(R.id.time_zone_name)).getText().toString());
        // Clicking position 3 picks Berlin, the city that row shows, and sets the picker's result.
        list.performItemClick(list.getChildAt(3), 3, 3);
        // Robolectric does not pass results between activities built this way, so the picker's
        // code and data are delivered to the zone screen directly.
        shadowOf(zone).receiveResult(picker, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        press(zone, R.id.add_device_summer_time_switch);
        press(zone, R.id.add_device_summer_time_select);
        Intent summerIntent = shadowOf(zone).getNextStartedActivityForResult().intent;
        assertEquals(SummerTimeActivity.class.getName(), summerIntent.getComponent().getClassName());
        SummerTimeActivity summer = Robolectric.buildActivity(SummerTimeActivity.class, summerIntent).setup().get();
        ((EditText) summer.findViewById(R.id.summer_time_from)).setText("03-29 02:00");
        ((EditText) summer.findViewById(R.id.summer_time_to)).setText("10-25 03:00");
        // Saving sets the summer time screen's result, which the next line hands to the zone
        // screen.
        summer.findViewById(R.id.title_right_text).performClick();
        shadowOf(zone).receiveResult(summerIntent, shadowOf(summer).getResultCode(), shadowOf(summer).getResultIntent());
        press(zone, R.id.title_right_text);
        // The zone screen finishes after its save, and the test waits for that before reading
        // back.
        DeviceFixture.waitUntil(zone::isFinishing);
        assertTrue(zone.isFinishing());

        CloudDeviceTimeZoneActivity reread = open(app, device);
        assertEquals("(GMT+01:00)Berlin", ((TextView) reread.findViewById(R.id.add_device_timezone_utc)).getText().toString());
        // Selected here means summer time came back on from the saved setting.
        assertTrue(reread.findViewById(R.id.add_device_summer_time_switch).isSelected());
        assertEquals("03-29 02:00", ((TextView) reread.findViewById(R.id.add_device_date_time_from)).getText().toString());
        assertEquals("10-25 03:00", ((TextView) reread.findViewById(R.id.add_device_date_time_to)).getText().toString());
    }

    /** A tap on the screen's control, which it draws with a size on the phone's screen. */
    private static void press(CloudDeviceTimeZoneActivity zone, int id) {
        // Fails the test if the control has no drawn size, so a tap never goes to a control that
        // is not on screen.
        assertTrue(SettingsWalk.drawn(zone, id));
        zone.findViewById(id).performClick();
    }

    private static CloudDeviceTimeZoneActivity open(Application app, DeviceEntity device) {
        CloudDeviceTimeZoneActivity activity = Robolectric.buildActivity(CloudDeviceTimeZoneActivity.class,
                new Intent(app, CloudDeviceTimeZoneActivity.class).putExtra("deviceEntity", device).putExtra("type", 1)).setup().get();
        // The zone label stays empty until the screen's read fills it, so waiting here keeps
        // callers from reading a half-loaded screen.
        DeviceFixture.waitUntil(() -> !((TextView) activity.findViewById(R.id.add_device_timezone_utc)).getText().toString().isEmpty());
        return activity;
    }
}
