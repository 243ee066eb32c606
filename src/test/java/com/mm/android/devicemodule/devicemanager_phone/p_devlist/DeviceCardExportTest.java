/*
 * Hosts the device list fragment in a bare FragmentActivity, waits for the stored recorder's row
 * and then exports it. The export button starts picking, a row click picks the recorder, and the
 * device card button asks about a password. Declining starts the QR code page with the card in
 * "encodeResult". The recorder is then deleted and the card imported, which must add back exactly
 * one device with the same name and address.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.deviceaddbase.helper.DeviceImporter;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.QRCodeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * The device card exported from the device list: the export button starts picking, the recorder
 * picked is written into the card the QR code page shows, and an import of that card stores the
 * recorder again once it was deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCardExportTest {

    @Test
    public void thePickedRecorderIsExportedAndImportedFromItsCard() {
        DeviceFixture.start();
        int id = DeviceFixture.addRecorder("admin1234");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppContext.getFragmentProvider().getDeviceListFragment()).commitNow();
        ListView list = host.findViewById(R.id.device_listview);
        // The list fills asynchronously, so the row is looked up by name once it appears, using
        // rowOf shared from DeviceListFragmentTest.
        DeviceFixture.waitUntil(() -> DeviceListFragmentTest.rowOf(list, "Recorder") >= 0);

        host.findViewById(R.id.device_export_img).performClick();
        int row = DeviceListFragmentTest.rowOf(list, "Recorder");
        // The position is passed as both row and id, and no view is passed.
        list.performItemClick(null, row, row);
        host.findViewById(R.id.device_manager_device_card).performClick();
        // without a password the card is written at once
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_cancel));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_cancel).performClick();
        // The QR page start is only recorded, so the card is read from the intent's extra.
        Intent shown = shadowOf(host).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), shown.getComponent().getClassName());

        DeviceManager.instance().delDeviceById(id);
        // Because the recorder was deleted first, the import has to store it anew. The first list
        // in the result holds the ids it added.
        List<Integer> added = DeviceImporter.getInstance().importDevices(shown.getStringExtra("encodeResult")).get(0);
        assertEquals(1, added.size());
        Device stored = DeviceManager.instance().getDeviceByID(added.get(0));
        assertEquals("Recorder", stored.getDeviceName());
        // The name and address must survive the round trip through the card.
        assertEquals("10.20.0.11", stored.getIp());
        // Tearing the host down keeps the fragment from handling app events during later tests.
        controller.pause().stop().destroy();
    }
}
