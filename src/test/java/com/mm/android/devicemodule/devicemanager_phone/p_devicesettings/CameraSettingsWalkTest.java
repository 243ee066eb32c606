/*
 * Binds one camera per test to a freshly started fixture account, then opens rows of that camera's
 * settings from the device tab through SettingsWalk. Most tests change a value, reopen the same
 * row and check that the camera kept it. The cases cover defence switches and sensitivity, Wi-Fi,
 * password, push, storage card and time zone, plus a refused switch and a camera listed with no
 * ability. signedInWith must run first in each test, because it creates the walk field that the
 * teardown closes. The toast helpers count toasts before a click and wait for a newer one, so they
 * read only the answer to that click.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.SdkDevices;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.DiskStateActivity;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.phone.main.MainScreen;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import provider.AppContext;

/**
 * The settings of the device file's cloud cameras walked from the device tab's cards: the defence
 * settings, detection sensitivity, storage card (formatted with the device password) and time zone (never set before) of the camera of the defence kind
 * (and the defence settings of one the cloud lists with no ability), the
 * Wi-Fi of the camera on Wi-Fi (an open network, then the keyed one with a wrong and the right key), the password and push subscription of the camera with a white light.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsWalkTest {
    /**
     * Created by signedInWith on the main screen; every row, hub, follow and open call in the
     * tests goes through it.
     */
    private SettingsWalk walk;

    /**
     * Runs after each test, including a failing one, handing the walk to SettingsWalk.close.
     */
    @After
    public void close() {
        SettingsWalk.close(walk);
    }

    @Test
    public void theDefenceSwitchesTurnedOnReadOnWhenTheRowOpensAgain() throws Exception {
        // Creates the walk and binds camera 8L0000IPC0012 with its password; nothing before this
        // line may use walk.
        signedInWith("8L0000IPC0012", "pir97531");
        Activity defence = walk.row("8L0000IPC0012", R.id.device_function_area_setting);
        assertTrue(defence instanceof DefenceSettingActivity);
        // the page reads the switch and the sensitivity from the camera, each on its own
        DeviceFixture.waitUntil(() -> switchedOn(defence, R.id.motion_switch) != null && SettingsWalk.drawn(defence, R.id.stall_value));
        // false means the page has read the switch as off (tag -1), which differs from null, not
        // yet read.
        assertEquals(false, switchedOn(defence, R.id.motion_switch));
        assertTrue(SettingsWalk.drawn(defence, R.id.motion_switch) && SettingsWalk.drawn(defence, R.id.stall_value));
        defence.findViewById(R.id.motion_switch).performClick();
        // The tag only turns to 1 once the page has handled the click, so the test waits for it
        // rather than checking at once.
        DeviceFixture.waitUntil(() -> Boolean.TRUE.equals(switchedOn(defence, R.id.motion_switch)));

        // with motion detection on, the page offers human detection
        Activity again = walk.row("8L0000IPC0012", R.id.device_function_area_setting);
        DeviceFixture.waitUntil(() -> switchedOn(again, R.id.human_detect_switch) != null && SettingsWalk.drawn(again, R.id.human_detect_switch));
        assertEquals(true, switchedOn(again, R.id.motion_switch));
        assertEquals(false, switchedOn(again, R.id.human_detect_switch));
        assertTrue(SettingsWalk.drawn(again, R.id.human_detect_switch));
        again.findViewById(R.id.human_detect_switch).performClick();
        DeviceFixture.waitUntil(() -> Boolean.TRUE.equals(switchedOn(again, R.id.human_detect_switch)));

        // A third opening checks that the human detection switch turned on above was kept.
        Activity third = walk.row("8L0000IPC0012", R.id.device_function_area_setting);
        DeviceFixture.waitUntil(() -> switchedOn(third, R.id.human_detect_switch) != null);
        assertEquals(true, switchedOn(third, R.id.human_detect_switch));

        // motion detection switched off (human detection on) reads off again
        third.findViewById(R.id.motion_switch).performClick();
        // Turning motion detection off while human detection is on must leave the switch reading
        // off.
        DeviceFixture.waitUntil(() -> Boolean.FALSE.equals(switchedOn(third, R.id.motion_switch)));
        Activity fourth = walk.row("8L0000IPC0012", R.id.device_function_area_setting);
        DeviceFixture.waitUntil(() -> switchedOn(fourth, R.id.motion_switch) != null);
        // Reopened, the motion switch still reads off, so the off state was kept and not just
        // shown.
        assertEquals(false, switchedOn(fourth, R.id.motion_switch));
    }

    @Test
    public void theMotionSwitchTheCloudRefusesStaysOffWithTheFailureShown() throws Exception {
        signedInWith("8L0000IPC0012", "pir97531");
        Activity defence = walk.row("8L0000IPC0012", R.id.device_function_area_setting);
        DeviceFixture.waitUntil(() -> switchedOn(defence, R.id.motion_switch) != null);
        // the camera is taken off the account from another phone, so the cloud refuses the switch
        MemoryCloud.get().call("UnBindDevice", new JSONObject().put("deviceId", "8L0000IPC0012"), "cameras@example.com", "Secret123");
        // The row is still drawn after the unbinding, so the click reaches the switch.
        assertTrue(SettingsWalk.drawn(defence, R.id.motion_switch));
        defence.findViewById(R.id.motion_switch).performClick();
        // The failure shows as a toast with the control-failed text, which may come after the
        // click returns.
        DeviceFixture.waitUntil(() -> ShadowToast.showedToast(defence.getString(StringIds.device_function_control_failed)));
        // The tag stays at off, since the refused change is never applied.
        assertEquals(false, switchedOn(defence, R.id.motion_switch));
    }

    @Test
    public void theDefenceRowOfACameraListedWithNoAbilityOpensWithItsMotionRowHidden() throws Exception {
        // This camera is listed by the cloud with no ability.
        signedInWith("8L0000IPC0014", "plain8642");
        Activity defence = walk.row("8L0000IPC0014", R.id.device_function_area_setting);
        // the page reads the camera's alarm configs, then hides the motion row, its switch off
        DeviceFixture.waitUntil(() -> switchedOn(defence, R.id.motion_switch) != null);
        assertEquals(false, switchedOn(defence, R.id.motion_switch));
        // Passes only if the page is still open and the motion layout is not shown.
        assertFalse(defence.isFinishing() || defence.findViewById(R.id.device_function_motion_layout).isShown());
    }

    @Test
    public void theSensitivitySavedReadsBackWhenTheDefenceRowOpensAgain() throws Exception {
        signedInWith("8L0000IPC0012", "pir97531");
        Activity defence = walk.row("8L0000IPC0012", R.id.device_function_area_setting);
        TextView stall = defence.findViewById(R.id.stall_value);
        DeviceFixture.waitUntil(() -> SettingsWalk.drawn(defence, R.id.stall_value));
        // The sensitivity reads "0" before any change.
        assertEquals("0", stall.getText().toString());
        assertTrue(SettingsWalk.drawn(defence, R.id.device_function_stall_value));
        defence.findViewById(R.id.device_function_stall_value).performClick();
        // Returns the sensitivity page started by the click on the sensitivity row.
        Activity sensitivity = walk.follow(defence);
        assertTrue(SettingsWalk.drawn(sensitivity, R.id.device_manager_sensitivity_4));
        // Picks level 4, which the reopened page must show as "4".
        sensitivity.findViewById(R.id.device_manager_sensitivity_4).performClick();
        assertTrue(SettingsWalk.drawn(sensitivity, R.id.title_right_text));
        sensitivity.findViewById(R.id.title_right_text).performClick();
        // Saving finishes the sensitivity page; the reopening waits for that.
        DeviceFixture.waitUntil(sensitivity::isFinishing);

        Activity again = walk.row("8L0000IPC0012", R.id.device_function_area_setting);
        TextView read = again.findViewById(R.id.stall_value);
        DeviceFixture.waitUntil(() -> SettingsWalk.drawn(again, R.id.stall_value));
        assertEquals("4", read.getText().toString());
    }

    @Test
    public void theCameraJoinsTheWifiNetworkPickedOnItsWifiRow() throws Exception {
        signedInWith("8L0000IPC0013", "wifi2468");
        ActivityController<DeviceFunctionCombineActivity> hub = walk.hub("8L0000IPC0013");
        hub.get().findViewById(R.id.device_function_wifi_setting).performClick();
        Intent started = shadowOf(hub.get()).getNextStartedActivityForResult().intent;
        DeviceWifiConfigListActivity<?> wifi = (DeviceWifiConfigListActivity<?>) walk.open(started);
        ListView networks = wifi.findViewById(R.id.select_wifi_list);
        DeviceFixture.waitUntil(() -> networks.getAdapter() != null);
        // The camera starts on HomeNet, while the first network in the list is the open CafeOpen.
        assertEquals("HomeNet", ((TextView) wifi.findViewById(R.id.selected_wifi_name)).getText().toString());
        assertEquals("CafeOpen", ((WifiInfo) networks.getAdapter().getItem(0)).getSSID());
        assertTrue(SettingsWalk.drawn(wifi, R.id.selected_wifi_name) && SettingsWalk.drawn(wifi, R.id.select_wifi_list));

        // Picking the open network needs no key and finishes the list page.
        shadowOf(networks).performItemClick(0);
        DeviceFixture.waitUntil(wifi::isFinishing);
        // Passes the list page's result code and intent back to the function page, which then
        // shows CafeOpen as its Wi-Fi value.
        shadowOf(hub.get()).receiveResult(started, shadowOf(wifi).getResultCode(), shadowOf(wifi).getResultIntent());
        assertEquals("CafeOpen", ((TextView) hub.get().findViewById(R.id.device_function_wifi_setting_value)).getText().toString());
        DeviceWifiConfigListActivity<?> again = (DeviceWifiConfigListActivity<?>) walk.open(started);
        DeviceFixture.waitUntil(() -> "CafeOpen".contentEquals(((TextView) again.findViewById(R.id.selected_wifi_name)).getText()));

        // the home network takes only its own key: a wrong one is refused, the right one joins
        ListView others = again.findViewById(R.id.select_wifi_list);
        DeviceFixture.waitUntil(() -> others.getAdapter() != null);
        // With CafeOpen joined, HomeNet is now the list's first entry.
        assertEquals("HomeNet", ((WifiInfo) others.getAdapter().getItem(0)).getSSID());
        shadowOf(others).performItemClick(0);
        // Picking a keyed network opens the key page instead of finishing the list.
        Activity key = walk.follow(again);
        // A wrong key answers with the login password error toast and leaves the key page open.
        assertEquals(key.getString(StringIds.login_psw_error), join(key, "wrong-key1"));
        assertFalse(key.isFinishing());
        // The returned toast text is ignored here; success is shown by the key page finishing.
        join(key, "home-secret");
        DeviceFixture.waitUntil(key::isFinishing);
        DeviceWifiConfigListActivity<?> third = (DeviceWifiConfigListActivity<?>) walk.open(started);
        DeviceFixture.waitUntil(() -> "HomeNet".contentEquals(((TextView) third.findViewById(R.id.selected_wifi_name)).getText()));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheRightOneChangesTheCamerasPassword() throws Exception {
        signedInWith("8L0000IPC0007", "spot1357");
        Activity hub = walk.hub("8L0000IPC0007").get();
        hub.findViewById(R.id.device_function_edit).performClick();
        Activity edit = walk.follow(hub);
        edit.findViewById(R.id.modify_pwd).performClick();
        Activity page = walk.follow(edit);
        // The finally block sets the camera's password back to spot1357 whatever the assertions
        // do.
        try {
            // A wrong old password answers with the modify-error toast and keeps the page open;
            // the right one answers with the success toast.
            assertEquals(page.getString(StringIds.common_msg_pwd_modify_pwd_error), changePassword(page, "wrong111"));
            assertFalse(page.isFinishing());
            assertEquals(page.getString(StringIds.common_msg_pwd_modify_success), changePassword(page, "spot1357"));
            // the camera (reached by its serial) takes only the new password
            assertEquals(0, INetSDK.LoginEx2("8L0000IPC0007", 37777, "admin", "spot1357", 0, null, new NET_DEVICEINFO_Ex(), 0));
            // A login with the new password must give a nonzero handle, which is then logged out.
            long handle = INetSDK.LoginEx2("8L0000IPC0007", 37777, "admin", "Newpass123", 0, null, new NET_DEVICEINFO_Ex(), 0);
            assertNotEquals(0, handle);
            INetSDK.Logout(handle);
        } finally {
            // Changes the admin password from Newpass123 back to spot1357.
            SdkDevices.changePassword("8L0000IPC0007", "admin", "Newpass123", "spot1357");
        }
    }

    @Test
    public void theCamerasPushSwitchedOnOnItsSubscribePageReadsOnAgain() throws Exception {
        signedInWith("8L0000IPC0007", "spot1357");
        Activity push = walk.row("8L0000IPC0007", R.id.device_function_subscribe);
        View motion = push.findViewById(R.id.push_enable_config_motion_img);
        // The motion icon only becomes visible once the page has read the subscription, so its
        // selected state is checked after that.
        DeviceFixture.waitUntil(() -> motion.getVisibility() == View.VISIBLE);
        assertFalse(motion.isSelected());
        motion.performClick();
        DeviceFixture.waitUntil(motion::isSelected);

        Activity again = walk.row("8L0000IPC0007", R.id.device_function_subscribe);
        View read = again.findViewById(R.id.push_enable_config_motion_img);
        DeviceFixture.waitUntil(() -> read.getVisibility() == View.VISIBLE);
        // Reopened, the icon must read selected and be drawn.
        assertTrue(read.isSelected() && SettingsWalk.drawn(again, R.id.push_enable_config_motion_img));
    }

    @Test
    public void theStorageRowShowsTheCamerasCardWhichTheDevicePasswordFormats() throws Exception {
        signedInWith("8L0000IPC0012", "pir97531");
        Activity disk = walk.row("8L0000IPC0012", R.id.rl_special_device_storage);
        assertTrue(disk instanceof DiskStateActivity);
        // Before formatting the card shows 8.00 G in total and 2.00 G free.
        assertEquals("8.00 G", ((TextView) disk.findViewById(R.id.disk_item_total_value)).getText().toString());
        assertEquals("2.00 G", ((TextView) disk.findViewById(R.id.disk_item_free_value)).getText().toString());

        // With a wrong password, the error toast is checked at once with no wait, and the free
        // space stays 2.00 G.
        format(disk, "wrong111");
        assertTrue(ShadowToast.showedToast(disk.getString(StringIds.mobile_common_bec_account_password_error)));
        assertEquals("2.00 G", ((TextView) disk.findViewById(R.id.disk_item_free_value)).getText().toString());
        format(disk, "pir97531");
        // With the device password, the success toast is awaited, after which free space equals
        // the 8.00 G total.
        DeviceFixture.waitUntil(() -> ShadowToast.showedToast(disk.getString(StringIds.dev_sdcard_format_success)));
        assertEquals("8.00 G", ((TextView) disk.findViewById(R.id.disk_item_free_value)).getText().toString());
        // the camera's card is formatted: the row opened again reads it all free
        Activity again = walk.row("8L0000IPC0012", R.id.rl_special_device_storage);
        assertEquals("8.00 G", ((TextView) again.findViewById(R.id.disk_item_free_value)).getText().toString());
    }

    @Test
    public void theTimeZoneSavedFromTheSettingsIsReadBackWithNoFailureShown() throws Exception {
        signedInWith("8L0000IPC0012", "pir97531");
        FragmentActivity zone = (FragmentActivity) walk.row("8L0000IPC0012", R.id.device_function_cloud_time_zone);
        // the page reads the zone (behind its progress) before it is changed; the camera never had
        // one, so the page shows the phone's
        DeviceFixture.waitUntil(() -> zone.getSupportFragmentManager().getFragments().isEmpty());
        // Keeps the zone text shown before saving; the reopened page must show the same text.
        String shown = ((TextView) zone.findViewById(R.id.add_device_timezone_utc)).getText().toString();
        assertTrue(SettingsWalk.drawn(zone, R.id.add_device_summer_time_switch) && SettingsWalk.drawn(zone, R.id.title_right_text));
        // Toggles summer time and saves, so the change is the switch alone.
        zone.findViewById(R.id.add_device_summer_time_switch).performClick();
        zone.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(zone::isFinishing);

        Activity again = walk.row("8L0000IPC0012", R.id.device_function_cloud_time_zone);
        // Reopened, the summer time switch must read selected.
        DeviceFixture.waitUntil(() -> again.findViewById(R.id.add_device_summer_time_switch).isSelected());
        // The reopened page must show no failed-to-get-config toast.
        assertFalse(ShadowToast.showedToast(again.getString(StringIds.common_msg_get_cfg_failed)));
        assertEquals(shown, ((TextView) again.findViewById(R.id.add_device_timezone_utc)).getText().toString());
    }

    /** Fills the old password given and a new one in, saves and gives the text of the toast that answers. */
    private static String changePassword(Activity page, String old) {
        ((EditText) page.findViewById(R.id.password_old_text)).setText(old);
        ((EditText) page.findViewById(R.id.password_new_text)).setText("Newpass123");
        // The count is taken before the click, so the wait below ends only on a toast shown after
        // it, and its text is returned.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the storage page's format button and confirms the password given in the dialog it shows. */
    private static void format(Activity disk, String password) {
        assertTrue(SettingsWalk.drawn(disk, R.id.rtv_format));
        disk.findViewById(R.id.rtv_format).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_edit)).setText(password);
        assertTrue(SettingsWalk.drawn(dialog.getWindow(), R.id.pwd_confirm_btn));
        dialog.findViewById(R.id.pwd_confirm_btn).performClick();
    }

    /** Types the key given on the Wi-Fi key page, joins and gives the text of the latest toast. */
    private static String join(Activity page, String key) {
        ((EditText) page.findViewById(R.id.set_wifi_pwd)).setText(key);
        // The count is taken before the click; the wait ends on a newer toast or on the page
        // finishing, since a successful join closes the page.
        int toasts = ShadowToast.shownToastCount();
        assertTrue(SettingsWalk.drawn(page, R.id.title_right_join));
        page.findViewById(R.id.title_right_join).performClick();
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > toasts || page.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the page's switch shows on (its tag 1) or off (-1); null until the page read it. */
    private static Boolean switchedOn(Activity page, int id) {
        // The page sets the tag when it has read the switch; a null tag means it has not read it
        // yet.
        Object tag = page.findViewById(id).getTag();
        // For example, tag 1 gives TRUE, tag -1 gives FALSE and null stays null; any other
        // non-null tag also gives FALSE.
        return tag == null ? null : Integer.valueOf(1).equals(tag);
    }

    /** Signed in with the device bound (with its password), on the main screen's device tab. */
    private void signedInWith(String serial, String password) throws Exception {
        // The fixture is started before signing in, once per test.
        DeviceFixture.start();
        MainScreen.signIn("cameras@example.com", "Secret123");
        // Binds the serial to the signed-in account with user admin and the camera's password; the
        // other fields are blank.
        AppContext.getCloudServiceApi().bindDevice(serial, "", "", "", "", "", "admin", password, "", 5000);
        // The walk starts from the main screen's device tab that opens after sign-in.
        walk = new SettingsWalk(MainScreen.open());
    }
}
