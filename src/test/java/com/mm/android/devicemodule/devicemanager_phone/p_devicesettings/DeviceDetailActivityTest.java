package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.resources.IdRes;

/**
 * The recorder's edit page, opened as the device settings open it, shows the stored device; a new
 * name saved there logs in to the recorder, stores the name and reads the channel names back from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceDetailActivityTest {

    @Test
    public void aRenameIsSavedAndTheChannelNamesAreReadFromTheRecorder() {
        Application app = (Application) DeviceFixture.start();
        int id = DeviceFixture.addRecorder("admin1234");
        Device recorder = DeviceManager.instance().getDeviceByID(id);
        recorder.setPlaybackType(2);
        DeviceManager.instance().updateDevice(recorder);
        ChannelManager.instance().updateChannelNames(id, new String[]{"1", "2", "3", "4"});
        Intent intent = new Intent(app, DeviceDetailActivity.class).putExtra("type", "edit").putExtra("id", id)
                .putExtra("name", "Recorder").putExtra("isDoorAccess", false);
        DeviceDetailActivity detail = Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
        EditText name = detail.findViewById(IdRes.device_edit_name);
        assertEquals("Recorder", name.getText().toString());
        assertEquals("Recorder", ((TextView) detail.findViewById(IdRes.title_center)).getText().toString());

        name.setText("Shop");
        detail.findViewById(IdRes.title_right_text).performClick();
        DeviceFixture.waitUntil(detail::isFinishing);

        assertTrue(detail.isFinishing());
        assertEquals("Shop", DeviceManager.instance().getDeviceByID(id).getDeviceName());
        List<String> onRecorder = new ArrayList<>();
        ChannelNameModule.instance().getChannelNames(LoginModule.instance().getLoginHandle(DeviceManager.instance().getDeviceByID(id)), -1, onRecorder);
        assertEquals(4, onRecorder.size());
        assertEquals(onRecorder, ChannelManager.instance().getNormalChannelNamesByDid(id));
    }
}
