/*
 * Finds a device's row in the device list by name, a lookup that DeviceCardExportTest also uses.
 * The test adds a recorder, hosts the list fragment, long-presses the recorder's row and confirms
 * the dialog. It then checks that both the row and the stored device are gone.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * No application is set in Config, so Robolectric uses the one the manifest names.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceListFragmentTest {

    /** The row of the device with that name in the device manager's list, or -1. */
    static int rowOf(ListView list, String name) {
        // The adapter is checked on every pass, so a list without one yields -1 instead of
        // failing. Items that are not a Device are skipped, and the first matching name wins.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Device && name.equals(((Device) item).getDeviceName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aLongPressedLocalDeviceIsDeletedAfterTheConfirmation() {
        DeviceFixture.start();
        int id = DeviceFixture.addRecorder("admin1234");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppContext.getFragmentProvider().getDeviceListFragment()).commitNow();
        ListView list = host.findViewById(R.id.device_listview);
        // The list loads asynchronously, and the wait ends once the recorder's row appears.
        DeviceFixture.waitUntil(() -> rowOf(list, "Recorder") >= 0);

        int row = rowOf(list, "Recorder");
        // The long-press listener is called directly, with a null view and the row as both
        // position and id.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();
        // Deletion is asynchronous, and the wait ends when the row disappears.
        DeviceFixture.waitUntil(() -> rowOf(list, "Recorder") < 0);

        assertEquals(-1, rowOf(list, "Recorder"));
        // The device must also be gone from the device manager, not just from the list.
        assertNull(DeviceManager.instance().getDeviceByID(id));
        // the page leaves the app's events to the pages of the next tests
        controller.pause().stop().destroy();
    }
}
