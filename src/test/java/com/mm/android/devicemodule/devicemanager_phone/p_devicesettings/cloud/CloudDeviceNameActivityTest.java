/*
 * Walks from the device's settings hub to its edit page and on to the name screen under
 * Robolectric, building each activity from the intent the previous one started. After a new name
 * is saved and the screen finishes with RESULT_OK, the test checks the name in the local device
 * table and in the cloud's device list.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * A cloud device renamed on its name screen, opened from its settings hub's edit page, is renamed on
 * the cloud account and in the stored list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudDeviceNameActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void theNewNameReachesTheCloudAndTheStoredDevice() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("owner@example.com", "secret9");
        DeviceEntity device = DeviceFixture.bindCloudDevice("8L0000NVR0001", "Recorder", "admin1234");
        // the device's settings hub, its edit row, then the edit page's name row
        Intent hubIntent = new Intent(app, DeviceFunctionCombineActivity.class).putExtra("device", device.toDevice());
        Activity hub = Robolectric.buildActivity(DeviceFunctionCombineActivity.class, hubIntent).setup().get();
        hub.findViewById(R.id.device_function_edit).performClick();
        // getNextStartedActivity gives the intent the hub started on the edit-row click, and the
        // edit page is built from it.
        Activity edit = Robolectric.buildActivity(CloudDeviceEditActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // The edit page shows the serial of the device passed to the hub.
        assertEquals("8L0000NVR0001", ((TextView) edit.findViewById(R.id.sn_text)).getText().toString());
        edit.findViewById(R.id.name_text_layout).performClick();
        // The name screen is started for a result, and its intent is used as it is.
        Intent intent = shadowOf(edit).getNextStartedActivityForResult().intent;
        CloudDeviceNameActivity activity = Robolectric.buildActivity(CloudDeviceNameActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.name_text)).setText("Front recorder");
        activity.findViewById(R.id.title_right_text).performClick();
        // The save finishes the screen, and the test waits for that before checking results.
        DeviceFixture.waitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Looked up by serial in the stored device table for the signed-in account's user name.
        assertEquals("Front recorder", DeviceDao.getInstance(app, AppContext.getAccountProvider().getUsername(3))
                .getDeviceBySN("8L0000NVR0001").getDeviceName());
        // Asks the cloud for the account's device list; with one device bound, entry 0 is the
        // renamed recorder.
        JSONObject listed = MemoryCloud.get().call("DeviceOpenList", null, "owner@example.com", "secret9");
        assertEquals("Front recorder", listed.getJSONObject("data").getJSONArray("deviceList").getJSONObject(0).getString("name"));
    }
}
