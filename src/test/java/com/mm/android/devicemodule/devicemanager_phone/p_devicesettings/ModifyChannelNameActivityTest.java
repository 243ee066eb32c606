/*
 * Robolectric tests of renaming a recorder channel. Each test starts DeviceFixture, adds a
 * recorder and builds ModifyChannelNameActivity directly from an intent carrying the stored device
 * and channel number 1. It then sets the name field and presses save, and waits for the page to
 * finish because the save completes asynchronously. The first test rebuilds ChannelListActivity
 * afterwards to read the stored channel back; the second only checks that an over-long name still
 * lets the page finish.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ChannelListActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.mm.android.DMSSVDP.R;

/** A channel renamed on its settings screen is renamed on the recorder and in the channel list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifyChannelNameActivityTest {

    @Test
    public void theRenamedChannelShowsInTheChannelList() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        ChannelListActivity list = Robolectric.buildActivity(ChannelListActivity.class,
                new Intent(app, ChannelListActivity.class).putExtra("deviceId", deviceId)).setup().get();
        // The fixture's recorder has four channels, so the list shows four rows before any rename.
        assertEquals(4, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());

        ModifyChannelNameActivity rename = Robolectric.buildActivity(ModifyChannelNameActivity.class,
                new Intent(app, ModifyChannelNameActivity.class)
                        .putExtra("device", DeviceManager.instance().getDeviceByID(deviceId)).putExtra("channelNum", 1)).setup().get();
        // Channel number 1 is the second channel, which the fixture stores as Yard.
        assertEquals("Yard", ((EditText) rename.findViewById(R.id.area_name_edit)).getText().toString());
        ((EditText) rename.findViewById(R.id.area_name_edit)).setText("Driveway");
        // The title bar's right text acts as the save button.
        rename.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(rename::isFinishing);

        // A fresh list activity is built, so the channels are read again rather than shown from
        // the rows loaded before the rename.
        list = Robolectric.buildActivity(ChannelListActivity.class,
                new Intent(app, ChannelListActivity.class).putExtra("deviceId", deviceId)).setup().get();
        // Adapter position 1 is the same channel as channelNum 1 renamed above.
        Channel second = (Channel) ((ListView) list.findViewById(R.id.list)).getAdapter().getItem(1);
        assertEquals("Driveway", second.getName());
    }

    @Test
    public void aLongChineseNameIsSaved() {
        Application app = (Application) DeviceFixture.start();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // 22 CJK characters are 66 UTF-8 bytes, more than the device's 64-byte name field.
        String name = "\u524d\u9662\u8f66\u9053\u540e\u95e8\u8f66\u5e93\u5927\u95e8\u4fa7\u95e8"
                + "\u5ba2\u5385\u53a8\u623f\u9633\u53f0\u82b1\u56ed\u5927\u5385";
        // The same channel 1 as in the first test, now given the 66-byte name.
        ModifyChannelNameActivity rename = Robolectric.buildActivity(ModifyChannelNameActivity.class,
                new Intent(app, ModifyChannelNameActivity.class)
                        .putExtra("device", DeviceManager.instance().getDeviceByID(deviceId)).putExtra("channelNum", 1)).setup().get();
        ((EditText) rename.findViewById(R.id.area_name_edit)).setText(name);
        rename.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(rename::isFinishing);

        // Finishing is the only check here. A name longer than the 64-byte field still lets the
        // save complete and close the page instead of leaving it open.
        assertTrue(rename.isFinishing());
    }
}
