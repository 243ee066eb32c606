package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlOpenRecordActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.widget.MessageDateView;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.resources.IdRes;

/**
 * The settings of the device file's local devices walked from the device tab's cards: the access
 * control device's open records.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDeviceSettingsWalkTest {
    private ActivityController<CCTVMainActivity> main;
    private RecyclerView list;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
        MainScreen.close(main);
    }

    @Test
    public void theOpenRecordsRowListsTheDoorsRecords() throws Exception {
        signedInWith(4, "10.20.0.16", "access2468", "Office door", "Door");
        Activity records = row("Office door", IdRes.device_function_open_door_record);
        assertTrue(records instanceof AccessControlOpenRecordActivity);
        // yesterday on the date bar: the door's records of that day
        MessageDateView days = records.findViewById(IdRes.alarm_message_date_view);
        ViewGroup strip = (ViewGroup) ((ViewGroup) days.getChildAt(1)).getChildAt(0);
        strip.getChildAt(strip.getChildCount() - 2).performClick();
        ViewPager pager = records.findViewById(IdRes.alarm_message_viewpager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        DeviceFixture.waitUntil(() -> text(page.getView()).contains("Alice"));
        assertTrue(text(page.getView()).contains("Bob"));
    }

    /** Stores the local device of the device file and signs in, on the main screen's device tab. */
    private void signedInWith(int type, String address, String password, String name, String... channels) throws Exception {
        DeviceFixture.start();
        Device device = new Device();
        device.setType(type);
        device.setIp(address);
        device.setPort("37777");
        device.setUserName("admin");
        device.setPassWord(password);
        device.setDeviceName(name);
        device.setChannelCount(channels.length);
        DeviceManager.instance().addDevice(device);
        ChannelManager.instance().insertChannelsByDid(DBHelper.instance().getSequence("devices"), channels);
        main = MainScreen.signedIn("local@example.com", "Secret123");
        list = main.get().findViewById(IdRes.rv_devices_list);
    }

    /** From the device tab's card of the device, its settings hub and the row given: the page the row opens. */
    private Activity row(String device, int row) {
        ActivityController<DeviceFunctionCombineActivity> hub = MainScreen.settingsHub(list, device);
        opened.add(hub);
        hub.get().findViewById(row).performClick();
        return follow(hub.get());
    }

    /** The page the screen started (waits for it), opened with its intent. */
    private Activity follow(Activity from) {
        Intent[] started = new Intent[1];
        MainScreen.waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
        try {
            ActivityController<? extends Activity> page = Robolectric.buildActivity(
                    Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup();
            opened.add(page);
            return page.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** All the text a view tree shows, joined by newlines. */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
