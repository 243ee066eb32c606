package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.base.dialog.ProgressDialogFragment;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import com.mm.android.DMSSVDP.R;

/**
 * The wired alarm box's alarm sound (the box of the device file, 10.20.0.15): its settings hub's sound
 * row opens the value picker with the three levels, and the level picked is set on the box, as the
 * row opened again shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonSpinnerActivityTest {

    @After
    public void tearDown() {
        LoginModule.instance().logOutAll();
    }

    @Test
    public void theSoundLevelPickedIsSetOnTheBox() {
        DeviceFixture.start();
        TelriLorDevice box = new TelriLorDevice();
        box.setType(2);
        box.setDeviceName("Box");
        box.setIp("10.20.0.15");
        box.setPort("37777");
        box.setUserName("admin");
        box.setPassWord("box13579");
        DeviceManager.instance().addDevice(box);
        Intent hubIntent = new Intent(DeviceFixture.start(), DeviceFunctionCombineActivity.class)
                .putExtra("device", DeviceManager.instance().getDeviceByID(DBHelper.instance().getSequence("devices")));
        DeviceFunctionCombineActivity<?> hub = Robolectric.buildActivity(DeviceFunctionCombineActivity.class, hubIntent).setup().get();

        Intent pickerIntent = openSoundPicker(hub);
        CommonSpinnerActivity picker = Robolectric.buildActivity(CommonSpinnerActivity.class, pickerIntent).setup().get();
        ListView levels = picker.findViewById(R.id.list);
        assertEquals(3, levels.getAdapter().getCount());
        levels.performItemClick(levels.getAdapter().getView(2, null, levels), 2, 2);
        shadowOf(hub).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the hub waits (its progress dialog up) until the box has taken the level
        DeviceFixture.waitUntil(() -> hub.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ProgressDialogFragment && f.isAdded()));

        assertEquals(Arrays.asList(2), openSoundPicker(hub).getIntegerArrayListExtra("item_selected_ids"));
    }

    /** Taps the hub's sound row and gives the picker it opens once the box has answered. */
    private static Intent openSoundPicker(DeviceFunctionCombineActivity<?> hub) {
        hub.findViewById(R.id.device_function_telrilor_sound_set).performClick();
        DeviceFixture.waitUntil(() -> shadowOf(hub).peekNextStartedActivityForResult() != null);
        Intent opened = MainScreen.declared(shadowOf(hub).getNextStartedActivityForResult().intent);
        assertEquals(CommonSpinnerActivity.class.getName(), opened.getComponent().getClassName());
        return opened;
    }
}
