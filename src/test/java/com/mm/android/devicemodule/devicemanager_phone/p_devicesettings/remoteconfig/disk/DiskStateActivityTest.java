/*
 * Opens the disk screen for a stored recorder with a hand-built state of two disks and checks the
 * free and total sizes each row shows. It then formats through the password dialog and waits until
 * the rows show each disk's whole space as free. Sizes are given in megabytes: the asserts show
 * 512 as "512 M" and 1024 as "1.00 G".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.mm.android.DMSSVDP.R;

/**
 * The recorder's storage: each disk it reports shows its free and total space; formatting (with
 * the device password) formats every disk, after which each shows all its space free.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskStateActivityTest {

    @Test
    public void theDisksShowTheirSpaceAndAreAllFreeAfterFormatting() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // Disk 0 is 1024 in total with 512 free. Disk 1 is 2048 in total and its free space is
        // left at the field default of 0, so it starts as "0 M".
        SDK_HARDDISK_STATE disks = new SDK_HARDDISK_STATE();
        disks.dwDiskNum = 2;
        disks.stDisks[0].dwVolume = 1024;
        disks.stDisks[0].dwFreeSpace = 512;
        disks.stDisks[1].bDiskNum = 1;
        disks.stDisks[1].dwVolume = 2048;
        disks.stDisks[1].dwStatus = 1;
        // The screen takes the disks from the "disk_info" extra and the device from "deviceId";
        // setup() runs it through to resumed.
        DiskStateActivity activity = Robolectric.buildActivity(DiskStateActivity.class,
                new Intent(app, DiskStateActivity.class).putExtra("deviceId", deviceId).putExtra("disk_info", disks)).setup().get();
        ViewGroup rows = activity.findViewById(R.id.disk_layout_parent);
        // There is one row per reported disk, since dwDiskNum is 2.
        assertEquals(2, rows.getChildCount());
        assertEquals("512 M", text(rows, 0, R.id.disk_item_free_value));
        assertEquals("1.00 G", text(rows, 0, R.id.disk_item_total_value));
        assertEquals("0 M", text(rows, 1, R.id.disk_item_free_value));

        assertTrue(SettingsWalk.drawn(activity, R.id.rtv_format));
        activity.findViewById(R.id.rtv_format).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_edit)).setText("admin1234");
        assertTrue(SettingsWalk.drawn(dialog.getWindow(), R.id.pwd_confirm_btn));
        dialog.findViewById(R.id.pwd_confirm_btn).performClick();
        // Formatting is asynchronous. Disk 1 is the one waited on because its free text changes
        // from "0 M" to "2.00 G", so that change shows the rows were reloaded.
        DeviceFixture.waitUntil(() -> text(rows, 1, R.id.disk_item_free_value).equals("2.00 G"));

        // After the format each disk's free space equals its volume: 1024 shows as "1.00 G" and
        // 2048 as "2.00 G".
        assertEquals("1.00 G", text(rows, 0, R.id.disk_item_free_value));
        assertEquals("2.00 G", text(rows, 1, R.id.disk_item_free_value));
    }

    /**
     * Reads the text of one view inside the given row. The cast fails if the id is not a TextView,
     * and getChildAt returns null past the last row.
     */
    private static String text(ViewGroup rows, int row, int id) {
        return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
    }
}
