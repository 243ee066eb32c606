package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mm.android.DMSSVDP.R;

/**
 * The hub's status page, opened from the device list's hub card through the hub's function page:
 * the firmware the hub runs, its wired link up, its modem (off) down, and its first SIM card, the
 * one with settings, online.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcStatusActivityTest {

    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
    }

    @Test
    public void showsTheHubsState() throws Exception {
        Activity function = HubFixture.functionPage();
        function.findViewById(R.id.device_function_cloud_gate_state).performClick();
        Activity status = HubFixture.follow(function);
        DHBasicTextView version = status.findViewById(R.id.dbtv_arc_version);
        HubFixture.waitFor(() -> HubFixture.text(version).contains("V1.000.0000000.2"));

        assertEquals(R.drawable.telrilor_body_connect_n, icon(status.<DHBasicTextView>findViewById(R.id.dbtv_eth_link_status).getRightIvView()));
        assertEquals(R.drawable.telrilor_body_disconnect_n, icon(status.<DHBasicTextView>findViewById(R.id.dbtv_gsm_link_status).getRightIvView()));
        assertEquals(R.drawable.telrilor_body_sim1_n, icon(status.findViewById(R.id.iv_sim_right1)));
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
