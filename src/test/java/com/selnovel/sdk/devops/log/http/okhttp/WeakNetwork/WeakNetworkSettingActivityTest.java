/*
 * Checks that the weak network screen writes each change straight into the shared config, with no
 * save step, and that a fresh screen shows that config back.
 */
package com.selnovel.sdk.devops.log.http.okhttp.WeakNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.mm.android.DMSSVDP.R;
import network.WeakNetworkConfig;

@RunWith(RobolectricTestRunner.class)
public class WeakNetworkSettingActivityTest {

    /** The switch, the chosen mode and the typed values are kept and shown again on the next visit. */
    @Test
    public void timeoutModeIsSavedAndRestored() {
        // The config is a shared instance that outlives a screen, so it is reset to off and mode 0
        // before the first screen reads it.
        WeakNetworkConfig.getInstance().setEnabled(false);
        WeakNetworkConfig.getInstance().setMode(0);
        WeakNetworkSettingActivity screen = Robolectric.buildActivity(WeakNetworkSettingActivity.class).setup().get();
        // While weak network is off, the mode choices are hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.radio_group).getVisibility());

        ((Switch) screen.findViewById(R.id.switch_weak_network)).setChecked(true);
        // The time_out button selects mode 1, as the assertion below shows.
        screen.findViewById(R.id.time_out).performClick();
        ((EditText) screen.findViewById(R.id.et_timeout)).setText("3000");
        ((EditText) screen.findViewById(R.id.et_request_speed)).setText("");

        assertTrue(WeakNetworkConfig.getInstance().isEnabled());
        assertEquals(1, WeakNetworkConfig.getInstance().getMode());
        assertEquals(3000, WeakNetworkConfig.getInstance().getTimeout());
        // The emptied speed field is read as 0.
        assertEquals(0, WeakNetworkConfig.getInstance().getRequestSpeed());

        // A new screen shows the mode group again, with the timeout choice and its typed value,
        // all read back from the config.
        WeakNetworkSettingActivity again = Robolectric.buildActivity(WeakNetworkSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.radio_group).getVisibility());
        assertEquals(R.id.time_out, ((RadioGroup) again.findViewById(R.id.radio_group)).getCheckedRadioButtonId());
        assertEquals("3000", ((EditText) again.findViewById(R.id.et_timeout)).getText().toString());
    }
}
