/*
 * Sets up a wired alarm box in the phone database, attaches the box page fragment to a bare host
 * and waits for its area list to fill. Only then does it open the output-config activity for a
 * siren output. Switching the output on is checked through the static result WiredDeviceManager
 * holds. Renaming it is checked in a preferences file keyed by the box's address. Device logins
 * made along the way live in LoginModule and are dropped after each test, so no session carries
 * over into the next test.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.TelriLorFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model.PGMDataBean;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import app.wired.WiredDeviceManager;

/**
 * A siren output of the wired alarm box of the device file (10.20.0.15), after the box's page
 * logged in: switched on, which the box keeps, and renamed, which the phone keeps under the box.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPGMConfigActivityTest {

    @After
    public void tearDown() {
        // Logs out every device session, so the login opened by the box page does not leak into a
        // later test.
        LoginModule.instance().logOutAll();
    }

    @Test
    public void switchesASirenOutputOnAndRenamesIt() throws Exception {
        // Needed both to store the box and to read the resource and preference values checked at
        // the end.
        Context app = RuntimeEnvironment.getApplication();
        Device box = localBox(app);
        Bundle args = new Bundle();
        // The fragment finds its box through this serializable argument, so the database-read
        // Device with its id is passed, not a fresh object.
        args.putSerializable("telriLorInfo", box);
        TelriLorFragment page = new TelriLorFragment();
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView() on the next line is already
        // non-null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView areas = page.getView().findViewById(R.id.wired_device_list);
        // Two rows in the area list show the box page has finished loading from the box, so the
        // box has been reached before the output page opens.
        HubFixture.waitFor(() -> areas.getAdapter().getItemCount() == 2);

        PGMDataBean siren = new PGMDataBean();
        siren.setName("Siren");
        siren.setEnabled(true);
        siren.setDelay(2);
        siren.setAddress(app.getString(StringIds.pgm_config_state_close));
        // The output page gets both the output's data and the same box, under the keys it reads.
        Intent open = new Intent(app, ModifyPGMConfigActivity.class).putExtra("pgmdata", siren).putExtra("telriLorInfo", box);
        Activity output = Robolectric.buildActivity(ModifyPGMConfigActivity.class, open).setup().get();
        SwitchButton state = output.findViewById(R.id.switch_btn);
        assertFalse(state.isChecked());
        // The click's result comes back asynchronously, so the checked state is polled for rather
        // than read at once.
        state.performClick();
        HubFixture.waitFor(state::isChecked);
        // The output states are read back through WiredDeviceManager, and the call must report
        // true.
        assertTrue(WiredDeviceManager.getInstance().getOutputStateSecondary());
        // Of the states read back, slot 2 must now be on while slot 1 stays off, so the click
        // changed only this siren's entry.
        assertTrue(WiredDeviceManager.outputStateResult.arrStates[2]);
        assertFalse(WiredDeviceManager.outputStateResult.arrStates[1]);

        ((EditText) output.findViewById(R.id.siren_output_name_et)).setText("Yard siren");
        // The title bar's right text saves the name and closes the page.
        output.findViewById(R.id.title_right_text).performClick();
        assertTrue(output.isFinishing());
        // The new name is kept on the phone in a preferences file named after the box's address,
        // under the key for siren output 2; a missing key would give null and fail.
        assertEquals("Yard siren", app.getSharedPreferences("WIRED_ALARM_DEVICE_PGM_10.20.0.15", Context.MODE_PRIVATE)
                .getString("SIREN_OUTPUT_2", null));
    }

    /** The box as added to the phone by its address (a wired alarm box: type 2). */
    private static Device localBox(Context app) {
        // The provider context and the phone database must be set up before DeviceManager can
        // store anything.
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
        // addDevice must report success, or the id read next would not belong to this box.
        assertTrue(DeviceManager.instance().addDevice(box));
        // The box is read back by the last value of the "devices" sequence, so the returned Device
        // carries the id the database gave it.
        return DeviceManager.instance().getDeviceByID(DBHelper.instance().getSequence("devices"));
    }
}
