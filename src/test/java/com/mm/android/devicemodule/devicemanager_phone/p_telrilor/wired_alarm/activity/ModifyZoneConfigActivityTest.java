package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.widget.SwitchButton;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mm.android.DMSSVDP.R;
import app.wired.WiredDeviceManager;

/**
 * The wired alarm box of the device file (10.20.0.15), stored on the phone: its card in the main
 * screen's device list opens the box page, where an area opened from the area list shows its zones; a zone, opened
 * from there, is renamed and bypassed, and the area's zone list shows both when the zone page is left; a zone's
 * linked camera is picked from the phone's recorder.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyZoneConfigActivityTest {
    /** The area page the zone was opened from. */
    private Activity areaPage;

    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
        LoginModule.instance().logOutAll();
    }

    @Test
    public void renamesAndBypassesAZone() throws Exception {
        localBox();
        Activity zone = secondZone();
        Activity area = areaPage;
        ListView zones = area.findViewById(R.id.zones_list);
        zone.findViewById(R.id.unwired_alarm_box_rl).performClick();
        Activity name = HubFixture.follow(zone);
        ((EditText) name.findViewById(R.id.et_name)).setText("Back door");
        name.findViewById(R.id.title_right_text).performClick();
        HubFixture.returnResult(zone, name);
        assertEquals("Back door", ((TextView) zone.findViewById(R.id.zone_name_et)).getText().toString());

        SwitchButton bypass = zone.findViewById(R.id.bypass_btn);
        bypass.performClick();
        HubFixture.waitFor(bypass::isChecked);
        assertTrue(WiredDeviceManager.getInstance().getBypassMode());
        assertEquals(3, WiredDeviceManager.bypassModeResult.arrModes[1]);

        assertTrue(SettingsWalk.drawn(zone, R.id.title_left_image));
        zone.findViewById(R.id.title_left_image).performClick();
        HubFixture.returnResult(area, zone);
        String shown = HubFixture.text(zones.getAdapter().getView(1, null, zones));
        assertTrue(shown, shown.contains("Back door") && shown.contains(zone.getString(app.resources.StringIds.bypass_state_bypassed)));
    }

    @Test
    public void aZonesCameraIsPickedFromTheRecordersChannelsAndKeptWhenTheListIsLeftByItsBackButton() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        localBox();
        Activity zone = secondZone();

        zone.findViewById(R.id.related_ipc_rl).performClick();
        Activity link = HubFixture.follow(zone);
        ExpandableListView cameras = link.findViewById(R.id.link_device_list);
        assertEquals(1, cameras.getExpandableListAdapter().getGroupCount());
        cameras.expandGroup(0);
        // rows: the recorder, then its channels Gate, Yard ...
        cameras.performItemClick(null, 2, 2);
        link.findViewById(R.id.title_right_text).performClick();
        HubFixture.returnResult(zone, link);
        assertEquals("Yard", ((TextView) zone.findViewById(R.id.related_ipc_tv)).getText().toString());

        // the list opened again and left by its back button keeps the camera
        zone.findViewById(R.id.related_ipc_rl).performClick();
        Activity again = HubFixture.follow(zone);
        again.findViewById(R.id.title_left_image).performClick();
        HubFixture.returnResult(zone, again);
        assertEquals("Yard", ((TextView) zone.findViewById(R.id.related_ipc_tv)).getText().toString());
        assertTrue(zone.findViewById(R.id.start_preview_tv).isEnabled());
    }

    /**
     * The box's card in the main screen's device list, its first area from the box page's list and the area's second
     * zone: the zone's page (the area's page is kept in {@link #areaPage}).
     */
    private Activity secondZone() throws Exception {
        MainScreen.signIn("box@example.com", "Secret123");
        RecyclerView devices = HubFixture.deviceList();
        HubFixture.waitFor(() -> MainScreen.deviceCard(devices, "Alarm box") != null);
        MainScreen.deviceCard(devices, "Alarm box").findViewById(R.id.item_cl_device_root).performClick();
        Activity host = HubFixture.follow(HubFixture.mainScreen());
        RecyclerView areas = host.findViewById(R.id.wired_device_list);
        HubFixture.waitFor(() -> areas.getAdapter().getItemCount() == 2);
        HubFixture.tap(HubFixture.laidOut(areas).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_area_name));

        areaPage = HubFixture.follow(host);
        ListView zones = areaPage.findViewById(R.id.zones_list);
        assertEquals(2, zones.getAdapter().getCount());
        assertTrue(HubFixture.text(zones.getAdapter().getView(1, null, zones)).contains("Zone2"));
        zones.performItemClick(null, 1, 1);
        return HubFixture.follow(areaPage);
    }

    /** The box as added to the phone by its address (a wired alarm box: type 2). */
    private static Device localBox() {
        Context app = RuntimeEnvironment.getApplication();
        GlobalCommonProviderData.getInstance().setContext(app);
        DBHelper.instance().init(app);
        DBHelper.instance().initDataBase(app, DBHelper.DB_TYPE.PHONE);
        Device box = new Device();
        box.setType(2);
        box.setIp("10.20.0.15");
        box.setPort("37777");
        box.setUserName("admin");
        box.setPassWord("box13579");
        box.setDeviceName("Alarm box");
        assertTrue(DeviceManager.instance().addDevice(box));
        return DeviceManager.instance().getDeviceByID(DBHelper.instance().getSequence("devices"));
    }
}
