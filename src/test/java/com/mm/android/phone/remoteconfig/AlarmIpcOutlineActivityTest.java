package com.mm.android.phone.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.ShadowXmlParse;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * The recorder's network-abort alarm (it has no flash light), walked from the main screen's device
 * tab: the recorder's settings, remote config, alarm, network abort for its first channel; its rows
 * and save button drawn, switched, saved, and read back when the row opens the page again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXmlParse.class)
public class AlarmIpcOutlineActivityTest {
    private SettingsWalk walk;

    @After
    public void tearDown() {
        SettingsWalk.close(walk);
    }

    @Test
    public void theNetworkAbortAlarmOfARecorderWithoutFlashLightIsSavedAndReadBack() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        // the first entry takes the devices a splash handed on; those of an earlier test's splash would stay
        WeakDataHolder.getInstance().clearData("topDevices");
        WeakDataHolder.getInstance().clearData("originalDevices");
        walk = new SettingsWalk(MainScreen.signedIn("settings@example.com", "Secret123"));
        Activity remote = walk.row("Recorder", R.id.device_function_cloud_remote_config);

        tapRow(remote, StringIds.remote_type_alarm);
        Activity alarm = openNetworkAbort(remote);
        assertTrue(SettingsWalk.drawn(alarm, R.id.alarm_startup_layout) && SettingsWalk.drawn(alarm, R.id.alarm_detail_layout)
                && SettingsWalk.drawn(alarm, R.id.title_right_image));
        // the stand-in recorder keeps what an earlier test saved: the switch turns to the other state
        String turned = "on".equals(alarm.findViewById(R.id.alarm_startup).getTag()) ? "off" : "on";
        alarm.findViewById(R.id.alarm_startup_layout).performClick();
        alarm.findViewById(R.id.title_right_image).performClick();
        MainScreen.waitFor(() -> alarm.getString(StringIds.common_msg_save_cfg_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(alarm.getString(StringIds.common_msg_save_cfg_success), ShadowToast.getTextOfLatestToast());
        assertTrue(SettingsWalk.drawn(alarm, R.id.title_left_image));
        alarm.findViewById(R.id.title_left_image).performClick();
        walk.returnTo(remote);

        // opened again, the page reads the alarm as switched
        Activity again = openNetworkAbort(remote);
        MainScreen.waitFor(() -> again.findViewById(R.id.alarm_startup).isSelected() == "on".equals(turned));
        assertEquals(turned, again.findViewById(R.id.alarm_startup).getTag());
    }

    /** The remote config's network abort row (in its alarm list), for the first channel: the page it opens. */
    private Activity openNetworkAbort(Activity remote) {
        tapRow(remote, StringIds.remote_type_alarm_ipc_outline);
        Intent chooser = shadowOf(remote).getNextStartedActivityForResult().intent;
        shadowOf(remote).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("channelNum", 0));
        return walk.follow(remote, AlarmIpcOutlineActivity.class);
    }

    /** Taps the remote-config list's row with that title, a second after the last tap. */
    private static void tapRow(Activity remote, int title) {
        MainScreen.pastTapInterval();
        ListView rows = remote.findViewById(R.id.list);
        String text = remote.getString(title);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            android.view.View row = rows.getAdapter().getView(i, null, rows);
            if (text.contentEquals(((TextView) row.findViewById(R.id.changel_item_cname)).getText())
                    || text.contentEquals(((TextView) row.findViewById(R.id.changel_item_dname)).getText())) {
                rows.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
