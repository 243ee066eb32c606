/*
 * Adds a wired alarm box straight into the phone database. It then opens TelrilorInActivity with
 * the extras the remote-config list gives it, switches the input on, raises the record delay on
 * its sub-page and saves to the box. A second, fresh page starts from an empty config, and only
 * after it picks the first input from the channel list does it show the saved switch state and
 * delay, so the values can only come from the box. HubFixture follows sub-pages and returns their
 * results.
 */
package com.mm.android.phone.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An input of the wired alarm box of the device file (10.20.0.15), opened as the remote-config
 * list opens it: switched on with a longer record delay and saved to the box; a fresh page that
 * picks the input reads both back from the box.
 */
@RunWith(RobolectricTestRunner.class)
public class TelrilorInActivityTest {

    @After
    public void tearDown() {
        // Logs out so this box's login does not carry over to later tests.
        LoginModule.instance().logOutAll();
    }

    @Test
    public void anInputIsSwitchedOnSavedAndReadBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int box = localBox(app);
        Activity page = open(app, box);
        assertTrue(SettingsWalk.drawn(page, R.id.alarm_startup_layout) && SettingsWalk.drawn(page, R.id.alarm_detail_layout));
        // Switches the input on; the later read-back expects the tag "on".
        page.findViewById(R.id.alarm_startup_layout).performClick();
        // the record delay is one of the details, which their switch shows
        page.findViewById(R.id.alarm_detail_layout).performClick();
        assertTrue(SettingsWalk.drawn(page, R.id.alarm_record_delay_layout));
        page.findViewById(R.id.alarm_record_delay_layout).performClick();
        Activity delay = HubFixture.follow(page);
        ((SeekBar) delay.findViewById(R.id.seek)).setProgress(20);
        assertTrue(SettingsWalk.drawn(delay, R.id.title_left_image));
        delay.findViewById(R.id.title_left_image).performClick();
        // The delay page's result reaches the input page only when handed back here.
        HubFixture.returnResult(page, delay);
        assertTrue(SettingsWalk.drawn(page, R.id.title_right_image));
        page.findViewById(R.id.title_right_image).performClick();
        String saved = app.getString(R.string.common_msg_save_cfg_success);
        // String.valueOf guards against a null latest toast while no toast has been shown yet.
        HubFixture.waitFor(() -> saved.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        Activity again = open(app, box);
        // A fresh page shows "off" before an input is picked, so the later "on" can only come from
        // the box.
        assertEquals("off", again.findViewById(R.id.alarm_startup).getTag());
        assertTrue(SettingsWalk.drawn(again, R.id.alarm_channel_layout));
        again.findViewById(R.id.alarm_channel_layout).performClick();
        Activity inputs = HubFixture.follow(again);
        ListView rows = inputs.findViewById(R.id.list);
        // Row 0 is the first input, the same one that was saved above.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        HubFixture.returnResult(again, inputs);
        String second = app.getString(R.string.remote_second);
        // The delay text is the number followed by the seconds unit, and it appears only once the
        // box has answered.
        HubFixture.waitFor(() -> ("30" + second).equals(((TextView) again.findViewById(R.id.alarm_record_delay)).getText().toString()));
        assertEquals("on", again.findViewById(R.id.alarm_startup).getTag());
    }

    /** The input page with the extras the remote-config list gives it: two inputs, a fresh config. */
    private static Activity open(Context app, int box) {
        // The alarm-box input list holds indexes 0 and 1, matching the input count of 2.
        Intent intent = new Intent(app, TelrilorInActivity.class)
                .putExtra("deviceId", box)
                .putExtra("alarmInCount", 2)
                .putExtra("alarmboxin", new ArrayList<>(Arrays.asList(0, 1)))
                .putExtra("alamrNetInfo", new CFG_LOCAL_EXT_ALARME_INFO());
        Activity page = Robolectric.buildActivity(TelrilorInActivity.class, intent).setup().get();
        // Runs the page's posted work so its rows are drawn before they are checked.
        ShadowLooper.shadowMainLooper().idle();
        return page;
    }

    /** The box as added to the phone by its address (a wired alarm box: type 2); its row id. */
    private static int localBox(Context app) {
        GlobalCommonProviderData.getInstance().setContext(app);
        DBHelper.instance().init(app);
        // The database must be set up before addDevice can store the box.
        DBHelper.instance().initDataBase(app, DBHelper.DB_TYPE.PHONE);
        Device box = new Device();
        box.setType(2);
        box.setIp("10.20.0.15");
        box.setPort("37777");
        box.setUserName("admin");
        box.setPassWord("box13579");
        box.setDeviceName("Alarm box");
        assertTrue(DeviceManager.instance().addDevice(box));
        // The table's sequence value is the id the insert just used, provided no other row was
        // added in between.
        return DBHelper.instance().getSequence("devices");
    }
}
