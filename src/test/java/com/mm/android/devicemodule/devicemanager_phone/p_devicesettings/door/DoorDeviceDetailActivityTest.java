package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.ShadowXmlParse;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.base.dialog.ProgressDialogFragment;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.phone.main.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.common.util.AlarmDataHelper;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

/**
 * The door station's edit page, opened from the device tab's card through its settings' edit row,
 * shows its room in place of the login; its push switch subscribes the phone at the station for that
 * room and stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowXmlParse.class)
public class DoorDeviceDetailActivityTest {
    private SettingsWalk walk;
    private int id;

    @After
    public void close() {
        SettingsWalk.close(walk);
    }

    /** The stand-in's door station stored (room 3, added by that type: 3 its address as typed, 0 its serial) and its edit page opened from the device tab. */
    private Activity editPage(int type) throws Exception {
        AlarmDataHelper.setPushType(DeviceFixture.start(), "google");
        DoorDevice door = DeviceFixture.frontDoor();
        door.setDeviceType(type);
        door.setUid("8L0000VTO0002");
        door.setmRoomNo("3");
        DeviceManager.instance().addDevice(door);
        id = DeviceManager.instance().getDeviceByUID("8L0000VTO0002").getId();
        ChannelManager.instance().insertChannelsByDid(id, new String[]{"Front door"});
        walk = new SettingsWalk(MainScreen.signedIn("door@example.com", "Secret123"));
        return walk.row("Front door", R.id.device_function_edit);
    }

    private DoorDevice stored() {
        return (DoorDevice) DeviceManager.instance().getDeviceByID(id);
    }

    @Test
    public void theRoomIsShownAndThePushSwitchSubscribesAtTheStation() throws Exception {
        Activity detail = editPage(3);
        assertTrue(detail instanceof DoorDeviceDetailActivity);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.roomNoRow).getVisibility());
        assertEquals("4", ((TextView) detail.findViewById(R.id.room_no_name)).getText().toString());

        assertTrue(SettingsWalk.drawn(detail, R.id.subscribeitemimage));
        detail.findViewById(R.id.subscribeitemimage).performClick();
        DeviceFixture.waitUntil(() -> stored().getSubscribe() == 1);
        assertEquals(1, stored().getSubscribe());
    }

    /**
     * After the push switch and a save the station refuses (a wrong port: no login there), a rename
     * with the port mended is saved: each attempt that ends lets the page save again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aRenameIsSavedAfterTheSwitchAndARefusedSave() throws Exception {
        Activity detail = editPage(3);
        assertTrue(SettingsWalk.drawn(detail, R.id.subscribeitemimage));
        detail.findViewById(R.id.subscribeitemimage).performClick();
        // the switch's work ends with its wait dialog gone
        ShadowLooper.idleMainLooper();
        DeviceFixture.waitUntil(() -> !waiting(detail));
        assertEquals(1, stored().getSubscribe());

        EditText port = detail.findViewById(R.id.device_edit_port);
        EditText name = detail.findViewById(R.id.device_edit_name);
        port.setText("37778");
        assertTrue(SettingsWalk.drawn(detail, R.id.title_right_text));
        ShadowToast.reset();
        detail.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // the message for no device at the address (the stand-in's code)
        assertEquals(AppContext.commonProvider().getErrorString(detail, -2147483540, ""), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertEquals("37777", stored().getPort());

        port.setText("37777");
        name.setText("Porch door");
        assertTrue(SettingsWalk.drawn(detail, R.id.title_right_text));
        detail.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(detail::isFinishing);
        assertEquals("Porch door", stored().getDeviceName());
    }

    /**
     * A scanned code "serial,user,password,room" whose room is no plain number (the station answers
     * its call settings) fills in the login and keeps the page open with the room row.
     */
    @Test
    public void aScannedRoomThatIsNoNumberKeepsThePageOpen() throws Exception {
        Activity detail = editPage(0);
        View scan = ((ViewGroup) detail.findViewById(R.id.sn_row)).getChildAt(2);
        SettingsWalk.laidOutOnScreen(detail.getWindow().getDecorView());
        assertTrue(scan.isShown() && scan.getWidth() > 0 && scan.getHeight() > 0);
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scan.performClick();
        CaptureActivity scanner = (CaptureActivity) walk.follow(detail, CaptureActivity.class);
        scanner.onDecodeResult("8L0000VTO0002,admin,door5678,1-2", null, 0, 0);
        shadowOf(detail).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ShadowLooper.idleMainLooper();
        DeviceFixture.waitUntil(() -> !waiting(detail));

        assertFalse(detail.isFinishing());
        assertEquals("admin", ((EditText) detail.findViewById(R.id.device_edit_user_name)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.roomNoRow).getVisibility());
    }

    private static boolean waiting(Activity page) {
        return ((FragmentActivity) page).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProgressDialogFragment && f.isAdded());
    }
}
