/*
 * Walks from the hub's function page into its network settings and checks the cellular, Wi-Fi and
 * wired rows. It then opens the cellular page and waits until SIM 1's APN has loaded. It checks
 * the page's thirteen rows for name and top-to-bottom order, turns the modem switch on, types four
 * SIM 1 fields and saves from the title bar. Finally it reopens the cellular page from the same
 * network page and reads every value back. The open, apart and input helpers are shared by both
 * visits, and the teardown hands the device list to HubFixture for closing after the test.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicRightInputView;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * The hub's network settings, opened from the device list's hub card through the hub's function page:
 * its cellular, Wi-Fi and wired rows named one under another; the cellular page's switch row and each
 * SIM card's named rows, laid out one under another, and SIM 1's dial-up settings with the switch on
 * saved by the title's save and read back when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcNetworkSettingActivityTest {

    /**
     * Expected top-to-bottom order of the network page's rows; index i is checked against the name
     * at index i of the array passed with it to apart.
     */
    private static final int[] NETWORK_ROWS = {R.id.dbtv_arc_network_setting_cellular, R.id.dbtv_arc_network_setting_wifi,
            R.id.dbtv_arc_wired_network_setting};
    /**
     * Thirteen ids: the modem switch, then SIM 1's heading and five fields, then SIM 2's. Entry i
     * is paired with CELLULAR_NAMES[i], so both arrays must keep the same length and order.
     */
    private static final int[] CELLULAR_ROWS = {R.id.dbtv_cellular_switch, R.id.tv_sim1, R.id.dbriv_apn1, R.id.dbriv_username1,
            R.id.dbriv_password1, R.id.dbriv_auth_mode1, R.id.dbriv_dail_number1, R.id.tv_sim2, R.id.dbriv_apn2,
            R.id.dbriv_username2, R.id.dbriv_password2, R.id.dbriv_auth_mode2, R.id.dbriv_dail_number2};
    /**
     * SIM 2's field names repeat SIM 1's, so those rows are told apart only by their position in
     * the page's order.
     */
    private static final int[] CELLULAR_NAMES = {StringIds.text_wired_network_setting_cellular, StringIds.text_cellular_sim1,
            StringIds.text_cellular_apn, StringIds.text_cellular_user_name, StringIds.text_cellular_password,
            StringIds.text_cellular_auth_mode, StringIds.text_cellular_dail_number, StringIds.text_cellular_sim2,
            StringIds.text_cellular_apn, StringIds.text_cellular_user_name, StringIds.text_cellular_password,
            StringIds.text_cellular_auth_mode, StringIds.text_cellular_dail_number};

    /**
     * Runs after each test, including a failing one.
     */
    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
    }

    @Test
    public void cellularSettingsAreSavedAndReadBack() throws Exception {
        Activity function = HubFixture.functionPage();
        // The test fails here unless the row is drawn once scrolled to, so the click below is only
        // made on a row the walk could show.
        assertTrue(SettingsWalk.drawnScrolledTo(function, R.id.device_function_cloud_gate_network_setting));
        function.findViewById(R.id.device_function_cloud_gate_network_setting).performClick();
        // Returns the activity that the click started on top of the function page.
        Activity network = HubFixture.follow(function);
        apart(network, NETWORK_ROWS, new int[]{StringIds.text_wired_network_setting_cellular, StringIds.device_wifi_network,
                StringIds.text_wired_network});

        Activity cellular = open(network);
        // The cellular page fills its fields after it opens, so the name and order checks and the
        // typing wait until SIM 1's APN shows "internet.example".
        HubFixture.waitFor(() -> "internet.example".equals(input(cellular, R.id.dbriv_apn1).getRightEtText()));
        apart(cellular, CELLULAR_ROWS, CELLULAR_NAMES);
        ImageView modem = cellular.<DHBasicTextView>findViewById(R.id.dbtv_cellular_switch).getRightIvView();
        // Before tapping, requires the switch row drawn after scrolling, the icon laid out with a
        // nonzero width, and an image on it.
        assertTrue(SettingsWalk.drawnScrolledTo(cellular, R.id.dbtv_cellular_switch) && modem.getWidth() > 0 && SettingsWalk.pictured(modem));
        modem.performClick();
        String[] typed = {"mobile", "sim#1", "PAP", "*99#"};
        int[] sim1 = {R.id.dbriv_username1, R.id.dbriv_password1, R.id.dbriv_auth_mode1, R.id.dbriv_dail_number1};
        for (int i = 0; i < sim1.length; i++) {
            assertTrue(SettingsWalk.drawnScrolledTo(cellular, sim1[i]));
            input(cellular, sim1[i]).setRightEtText(typed[i]);
        }
        // Saving is done with the title bar's right control, which must be drawn first.
        assertTrue(SettingsWalk.drawn(cellular, R.id.ll_title_right));
        cellular.findViewById(R.id.ll_title_right).performClick();
        // Saving finishes the page; waiting for that keeps the reopening below from racing the
        // save.
        HubFixture.waitFor(cellular::isFinishing);

        // Reopened from the network page, which is still open under the finished cellular page.
        Activity again = open(network);
        // Waits on the dial number, the last field typed, as the sign that the saved settings have
        // loaded.
        HubFixture.waitFor(() -> "*99#".equals(input(again, R.id.dbriv_dail_number1).getRightEtText()));
        for (int i = 0; i < sim1.length; i++) {
            assertEquals(typed[i], input(again, sim1[i]).getRightEtText());
        }
        assertEquals("internet.example", input(again, R.id.dbriv_apn1).getRightEtText());
        // A selected switch icon means the modem's on state was saved along with the fields.
        assertTrue(again.<DHBasicTextView>findViewById(R.id.dbtv_cellular_switch).getRightIvView().isSelected());
    }

    /** The network page's cellular row, seen drawn, tapped: the cellular page it opens. */
    private static Activity open(Activity network) {
        assertTrue(SettingsWalk.drawn(network, R.id.dbtv_arc_network_setting_cellular));
        network.findViewById(R.id.dbtv_arc_network_setting_cellular).performClick();
        return HubFixture.follow(network);
    }

    /** Each row, in the order given, shows its name first and lies below the one before it on the page. */
    private static void apart(Activity page, int[] rows, int[] names) {
        // Each row's text must start with its own name followed by a line break; on failure, the
        // assertion message is the row's full text.
        for (int i = 0; i < rows.length; i++) {
            View row = page.findViewById(rows[i]);
            assertTrue(HubFixture.text(row), HubFixture.text(row).startsWith(page.getString(names[i]) + "\n"));
        }
        // Vertical order is left to SettingsWalk, using the same id order as the name check.
        SettingsWalk.oneUnderAnother(page, rows);
    }

    /**
     * The generic findViewById infers DHBasicRightInputView from the return type, so an id of
     * another view type fails with a cast error here.
     */
    private static DHBasicRightInputView input(Activity page, int id) {
        return page.findViewById(id);
    }
}
