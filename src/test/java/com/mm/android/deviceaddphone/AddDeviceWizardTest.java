package com.mm.android.deviceaddphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.deviceaddphone.p_cloudImport.CloudDeviceImportFragment;
import com.mm.android.deviceaddphone.p_deivceType.AddDeviceTypeSelectFragment;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.SDKDEV_WLAN_INFO;
import com.company.NetSDK.SdkDevices;
import com.mm.android.playmodule.base.PlayPwdDialogFragment;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceDetailFragment;
import com.mm.android.deviceaddphone.p_init.InitCloudAccessFragment;
import com.mm.android.deviceaddphone.p_init.InitPwdFragment;
import com.mm.android.deviceaddphone.p_onlinesearch.OnlineSearchFragment;
import com.mm.android.deviceaddphone.p_scan.AddEditFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragment;
import com.mm.android.deviceaddphone.p_scan.OfflineTipFragment;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceModifyPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.TeleConfigListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.door.DoorDeviceDetailActivity;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep0Fragment;
import com.mm.android.deviceaddphone.p_timezone.TimeZoneConfigActivity;
import com.mm.android.deviceaddphone.p_timezone.TimeZoneSumTimeActivity;
import com.mm.android.deviceaddphone.p_scan.AppealCancelFragment;
import com.mm.android.deviceaddphone.p_scan.BindByOtherFragment;
import com.mm.android.devicemodule.ShadowXmlParse;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep1GuideFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep2GateSelectFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep3TipLightFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep3UnPairFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep5PairSuccessFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep6DistributionAreaFragment;
import com.mm.android.deviceaddphone.p_detector.AddDetectorStep7CreateAreaFragment;
import com.mm.android.phone.kotlin.UniNewHelperActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep1Fragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep2Fragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep1PowerTipFragment;
import com.mm.android.deviceaddphone.p_wired.WiredStep2SameNetTipFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep1GuideFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2SetWifiErrorFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep3EditInfoFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep4WifiConfigFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep5ShowWifiListFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep7ConfirmNetFragment;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.DeviceManagerContext;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.phone.remoteconfig.ModifyPasswordActivity;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.playback.camera.PlaybackFragmentTest;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.zip.DeflaterOutputStream;

import app.device4.DeviceSettings;
import app.resources.StringIds;
import provider.AppContext;
import router.Router;

/**
 * The add-device wizard as the device list's add menu opens it (AppContext's add-device provider,
 * the router path), through its real steps on the device and cloud stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceWizardTest {
    /** A phone's screen of 1080 by 1920 pixels. */
    private static final String PHONE = "w360dp-h640dp-xxhdpi";
    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<CCTVMainActivity> main;
    /** The details of a device's card a test opened. */
    private ActivityController<DeviceFunctionCombineActivity> hub;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // What the application's start does for the wizard: the router, the local database, the services.
        Router.init(app);
        GlobalCommonProviderData.getInstance().setContext(app);
        DBHelper.instance().init(app);
        DBHelper.instance().initDataBase(app, DBHelper.DB_TYPE.PHONE);
        AppContext.getStartupService().start(app);
        // Logins are kept by device id, which starts again with each test's new database.
        LoginModule.instance().logOutAll();
        DeviceManagerContext.renew();
        // Nobody signed in to the cloud (tests before may have signed in): a typed serial takes the local path.
        AppContext.getAccountInfo().clearAccount();
        reloadDevices();
        forgetLastTap();
    }

    /** The wizards opened end, so that no step of one test answers the next test's events. */
    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        if (main != null) {
            MainScreen.close(main);
        }
        // A cloud test signs out again, so that the account is not signed in for the next class.
        AccountScreens.signOut();
        CloudServer.stop();
        reloadDevices();
        forgetLastTap();
    }

    /**
     * The device stand-ins start again from their settings file: a test may have changed a password
     * or given the camera waiting for its first account one, which the next test (of any class) would find.
     */
    private static void reloadDevices() throws Exception {
        Field devices = Class.forName("com.company.NetSDK.SdkDevices").getDeclaredField("devices");
        devices.setAccessible(true);
        devices.set(null, null);
    }

    /**
     * The steps ignore a tap too soon after the last one; UIUtils keeps that time (on the clock a
     * test moves on, which starts again with the next test) from one test to the next.
     */
    private static void forgetLastTap() throws Exception {
        Field lastClick = UIUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /**
     * From the device tab's add menu by address: the type step shows its title and its L26 and C26 rows,
     * and its back leaves the wizard; opened again, the type grid shows its types' labels, a wrong password is refused.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void recorderAddedByAddressAfterAWrongPasswordIsRefused() throws Exception {
        AddDeviceActivity<?> left = fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_ip);
        assertTrue(step(left) instanceof AddDeviceTypeSelectFragment);
        assertEquals(app.getString(R.string.device_add_title), ((TextView) left.findViewById(R.id.title_center)).getText().toString());
        int[] rows = {R.id.device_type_l26, R.id.device_type_c26};
        int[] names = {R.string.device_type_l26, R.string.device_type_c26};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(SettingsWalk.drawn(left, rows[i]));
            assertEquals(app.getString(names[i]), ((TextView) ((ViewGroup) left.findViewById(rows[i])).getChildAt(0)).getText().toString());
        }
        press(left, R.id.title_left_image);
        assertTrue(left.isFinishing());

        AddDeviceActivity<?> activity = addMenu(R.id.device_manager_add_device_type_ip);
        AddDeviceTypeSelectFragment<?> types = (AddDeviceTypeSelectFragment<?>) step(activity);
        AdapterView<?> grid = types.getView().findViewById(R.id.add_select_type_grid);
        TextView firstType = grid.getAdapter().getView(0, null, grid).findViewById(R.id.device_type_item_name);
        assertEquals(app.getString(R.string.type_local_first), firstType.getText().toString());
        grid.performItemClick(null, 0, 0);
        final DeviceDetailFragment<?> detail = (DeviceDetailFragment<?>) step(activity);
        View form = detail.getView();
        type(form, R.id.device_edit_name, "Recorder");
        type(form, R.id.device_edit_address, "10.20.0.11");
        type(form, R.id.device_edit_port, "37777");
        type(form, R.id.device_edit_user_name, "admin");
        type(form, R.id.device_edit_password, "wrong");

        tap(form.findViewById(R.id.title_right_text));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(stored("10.20.0.11").isEmpty());

        type(form, R.id.device_edit_password, "admin1234");
        tap(form.findViewById(R.id.title_right_text));
        waitUntil(activity::isFinishing);

        List<Device> added = stored("10.20.0.11");
        assertEquals(1, added.size());
        assertEquals("Recorder", added.get(0).getDeviceName());
        assertEquals(4, added.get(0).getChannelCount());
    }

    /**
     * The recorder added by address after a wrong password once: its edit page (card's details, edit row) shows
     * it as added, by IP/domain with its address, port and streams; its save and login refuses a wrong port,
     * storing nothing of the edit, and stores a new name, under which the recorder still plays.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void recorderAddedByAddressIsRenamedOnItsEditPage() throws Exception {
        Activity edit = editPageOfRecorderAddedByAddress("Shop XVR").get();
        View page = edit.getWindow().getDecorView();
        assertEquals(app.getString(StringIds.ip_domian), ((TextView) page.findViewById(R.id.register_mode_text)).getText().toString());
        assertEquals("10.20.0.18", ((TextView) page.findViewById(R.id.device_edit_address)).getText().toString());
        assertEquals("37777", ((TextView) page.findViewById(R.id.device_edit_port)).getText().toString());
        for (int row : new int[]{R.id.register_mode_row, R.id.address_row, R.id.port_row, R.id.live_preview_row, R.id.playback_row}) {
            assertTrue(app.getResources().getResourceEntryName(row), SettingsWalk.drawn(edit, row));
        }
        assertEquals(app.getString(StringIds.dev_stream_extra), ((TextView) page.findViewById(R.id.play_back_text)).getText().toString());

        type(page, R.id.device_edit_name, "Back office");
        type(page, R.id.device_edit_port, "37778");
        int toasts = ShadowToast.shownToastCount();
        pressOn(edit, R.id.preview_btn);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(app.getString(StringIds.common_connect_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("Shop XVR", stored("10.20.0.18").get(0).getDeviceName());
        assertEquals("37777", stored("10.20.0.18").get(0).getPort());

        type(page, R.id.device_edit_port, "37777");
        pressOn(edit, R.id.preview_btn);
        waitUntil(edit::isFinishing);
        assertEquals("Back office", stored("10.20.0.18").get(0).getDeviceName());
        // back on the details, which hear the page's result, and back on the device tab
        shadowOf(hub.get()).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        pressOn(hub.get(), R.id.title_left_image);
        playsLive("Back office");
    }

    /**
     * The recorder's edit page (from the start, added by address), its password row: a wrong old password is
     * refused, the right one changes it; back on the edit page the field holds the new password, which "save
     * and login" logs in with, and the recorder plays after the next start.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void passwordChangedFromTheEditPageIsTheOneItSavesAndPlaysWith() throws Exception {
        ActivityController<DeviceDetailActivity> edit = editPageOfRecorderAddedByAddress("XVR");
        assertTrue(SettingsWalk.drawnScrolledTo(edit.get(), R.id.modify_password_row));
        tap(edit.get().findViewById(R.id.modify_password_row));
        passwordChangedOnItsPage("xvr97531", "Xvr#2468");

        edit.pause().resume();
        assertEquals("Xvr#2468", ((TextView) edit.get().findViewById(R.id.device_edit_password)).getText().toString());
        pressOn(edit.get(), R.id.preview_btn);
        waitUntil(edit.get()::isFinishing);
        // the next start, a new process with no device logged in
        main.pause().stop().destroy();
        LoginModule.instance().logOutAll();
        main = MainScreen.open();
        playsLive("XVR");
    }

    /**
     * On the device password page the app opened: a wrong old password is refused (a toast, the page stays), then the
     * right one changes it (the page closes).
     */
    private void passwordChangedOnItsPage(String oldPassword, String newPassword) throws Exception {
        ActivityController<ModifyPasswordActivity> page = Robolectric.buildActivity(ModifyPasswordActivity.class, MainScreen.opened(ModifyPasswordActivity.class)).setup();
        opened.add(page);
        View form = page.get().getWindow().getDecorView();
        type(form, R.id.password_old_text, "wrong975");
        type(form, R.id.password_new_text, newPassword);
        int toasts = ShadowToast.shownToastCount();
        pressOn(page.get(), R.id.title_right_image);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(page.get().isFinishing());
        type(form, R.id.password_old_text, oldPassword);
        pressOn(page.get(), R.id.title_right_image);
        waitUntil(page.get()::isFinishing);
    }

    /**
     * Signed in, from the device tab's add icon by address: the recorder "xvr" saved under the name given with a
     * wrong password, refused, then with the right one, plays from its card; then its edit page.
     */
    private ActivityController<DeviceDetailActivity> editPageOfRecorderAddedByAddress(String name) throws Exception {
        AddDeviceActivity<?> activity = addressForm("editor@example.com");
        View form = step(activity).getView();
        type(form, R.id.device_edit_name, name);
        type(form, R.id.device_edit_address, "10.20.0.18");
        type(form, R.id.device_edit_port, "37777");
        type(form, R.id.device_edit_user_name, "admin");
        type(form, R.id.device_edit_password, "wrong");
        press(activity, R.id.title_right_text);
        refusalPutAway();
        assertTrue(stored("10.20.0.18").isEmpty());
        type(form, R.id.device_edit_password, "xvr97531");
        press(activity, R.id.title_right_text);
        waitUntil(activity::isFinishing);
        // the wizard ends with the recorder's live view, put away unseen
        MainScreen.opened(PlayActivity.class);
        playsLive(name);
        return editPage(name);
    }

    /** The details step's refusal of the login: its message, which the user puts away. */
    private static void refusalPutAway() throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_msg) != null);
        pressOn(ShadowDialog.getLatestDialog(), R.id.common_alertdialog_cancel);
    }

    /** The edit page of the device card named: its more, details (kept in {@link #hub}) and edit row. */
    private ActivityController<DeviceDetailActivity> editPage(String name) {
        return editPage(name, DeviceDetailActivity.class);
    }

    /** The edit page of the device card named, which the edit row opens as the page given. */
    private <T extends Activity> ActivityController<T> editPage(String name, Class<T> page) {
        hub = MainScreen.settingsHub(main.get().findViewById(R.id.rv_devices_list), name);
        opened.add(hub);
        pressOn(hub.get(), R.id.device_function_edit);
        ActivityController<T> edit = Robolectric.buildActivity(page, MainScreen.opened(page)).setup();
        opened.add(edit);
        return edit;
    }

    @Test
    public void lanSearchListsTheStandInDevicesAndAddsOne() throws Exception {
        wifiConnected();
        AddDeviceActivity<?> activity = open(102);
        assertTrue(step(activity) instanceof OnlineSearchFragment);
        assertTrue(searchResults(activity).containsAll(Arrays.asList("8L0000NVR0001", "8L0000VTO0002")));

        addSearchResult(activity, "8L0000IPC0013", "10.20.0.23", "Patio", "wifi2468");
        waitUntil(activity::isFinishing);

        // stored as a camera (kind 0)
        assertEquals(1, stored("10.20.0.23").size());
    }

    /**
     * Signed in, from the device tab's add menu, the access control device the LAN search finds,
     * added by its address: the wizard opens its access control page, and so does its card on the
     * device tab.
     */
    @Test
    public void accessControlDeviceAddedByAddressOpensItsPage() throws Exception {
        wifiConnected();
        AddDeviceActivity<?> activity = fromAddMenu("keeper@example.com", R.id.device_manager_add_device_type_online);
        addSearchResult(activity, "8L0000ACS0006", "10.20.0.16", "Office door", "access2468");
        assertEquals(14, MainScreen.opened(ContainActivity.class).getIntExtra("index_type", -1));
        waitUntil(activity::isFinishing);

        RecyclerView cards = main.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(cards, "Office door") != null);
        tap(MainScreen.deviceCard(cards, "Office door").findViewById(R.id.item_cl_device_root));
        assertEquals(14, MainScreen.opened(ContainActivity.class).getIntExtra("index_type", -1));
    }

    /**
     * Signed in, from the device tab's add menu, the door station the LAN search lists, saved with a wrong
     * password, refused, then with the right one: it is stored as a door station at its address and plays; its
     * card's edit page is the door station's, by IP/domain with its address, and its save and login keeps a new name.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void doorStationFoundByTheLanSearchIsStoredAsADoorStation() throws Exception {
        wifiConnected();
        AddDeviceActivity<?> activity = fromAddMenu("door.owner@example.com", R.id.device_manager_add_device_type_online);
        addSearchResult(activity, "8L0000VTO0002", "10.20.0.12", "Porch station", "wrong");
        refusalPutAway();
        assertTrue(stored("10.20.0.12", 1).isEmpty());
        type(step(activity).getView(), R.id.device_edit_password, "door5678");
        press(activity, R.id.title_right_text);
        waitUntil(activity::isFinishing);
        assertEquals(1, stored("10.20.0.12", 1).size());
        playsLive("Porch station");

        Activity edit = editPage("Porch station", DoorDeviceDetailActivity.class).get();
        View page = edit.getWindow().getDecorView();
        assertEquals(app.getString(StringIds.ip_domian), ((TextView) page.findViewById(R.id.register_mode_text)).getText().toString());
        assertEquals("10.20.0.12", ((TextView) page.findViewById(R.id.device_edit_address)).getText().toString());
        type(page, R.id.device_edit_name, "Front porch");
        pressOn(edit, R.id.preview_btn);
        waitUntil(edit::isFinishing);
        assertEquals("Front porch", stored("10.20.0.12", 1).get(0).getDeviceName());
    }

    /**
     * Signed in, from the device tab's add menu, the serial of a camera waiting for its first
     * password, which the cloud has offline: smart config puts it on the Wi-Fi, where it takes its
     * first password, and its details saved it is bound to the account with that password.
     */
    @Test
    public void smartConfigConnectsAnUninitialisedCameraThatTakesItsFirstPassword() throws Exception {
        AddDeviceActivity<?> activity = toSmartConfigGuide();
        press(activity, R.id.wifi_step0_next);
        waitUntil(() -> step(activity) instanceof SmartConfigStep1Fragment);
        type(step(activity).getView(), R.id.wifi_pwd, "home-secret");
        press(activity, R.id.next);
        // the connect step sends the Wi-Fi, then the search finds the camera waiting for its first account
        waitUntil(() -> step(activity) instanceof InitPwdFragment);
        assertTrue(passed(activity, SmartConfigStep2Fragment.class));

        type(step(activity).getView(), R.id.device_init_password, "Garden2024!");
        press(activity, R.id.device_init_sure);
        waitUntil(() -> step(activity) instanceof InitCloudAccessFragment);
        press(activity, R.id.confirm);
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);

        long login = INetSDK.LoginEx2("10.20.0.13", 37777, "admin", "Garden2024!", 0, null, new NET_DEVICEINFO_Ex(), 0);
        assertTrue(login != 0);
        INetSDK.Logout(login);

        View form = step(activity).getView();
        type(form, R.id.device_edit_name, "Garden");
        type(form, R.id.device_edit_user_name, "admin");
        type(form, R.id.device_edit_password, "Garden2024!");
        tap(form.findViewById(R.id.title_right_text));
        waitUntil(activity::isFinishing);
        assertEquals("Garden", DeviceDao.getInstance(app, AppContext.getUserInfo().getUsername(3)).getDeviceBySN("8L0000IPC0003").getDeviceName());
    }

    /**
     * Signed in, from the device tab's add menu, the serial of the camera waiting for its first password,
     * which the cloud has offline: the offline tip's menu takes the wired way, and on the phone's network
     * the search finds the camera waiting for its first password.
     */
    @Test
    public void wiredWayFindsTheUninitialisedCameraOnThePhonesNetwork() throws Exception {
        wifiConnected();
        AddDeviceActivity<?> activity = typeSerial(fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_scan), "8L0000IPC0003");
        offlineTipWay(activity, 0);
        waitUntil(() -> step(activity) instanceof WiredStep1PowerTipFragment);
        press(activity, R.id.wired_step1_next);
        waitUntil(() -> step(activity) instanceof WiredStep2SameNetTipFragment);
        press(activity, R.id.wired_step2_next);
        waitUntil(() -> step(activity) instanceof InitPwdFragment);
    }

    /**
     * Signed in, a door station's room code scanned (serial, account, room index 1203): the details
     * step asks the station for the next room number (its call settings are unset: index plus one),
     * and saving stores the station as a door device with its room.
     */
    @Test
    public void doorStationOfAScannedRoomCodeIsStoredWithItsRoomNumber() throws Exception {
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("door.owner@example.com", "Secret#2024");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AddDeviceActivity<?> activity = open(100);
        ((AddScanFragment<?>) step(activity)).handleDecodeResult("8L0000VTO0002,admin,door5678,1203", null, 0, 0);
        waitUntil(() -> step(activity) instanceof AddEditFragment);
        tap(step(activity).getView().findViewById(R.id.enter_code_next));
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
        View form = step(activity).getView();
        TextView room = form.findViewById(R.id.device_roomnum_show);
        waitUntil(() -> "1204".equals(room.getText().toString()));
        type(form, R.id.device_edit_name, "Front door");
        tap(form.findViewById(R.id.title_right_text));
        waitUntil(activity::isFinishing);

        DoorDevice door = (DoorDevice) DeviceManager.instance().getDeviceBySN("8L0000VTO0002");
        assertEquals("1203", door.getmRoomNo());
        assertEquals("1204", door.getmShowRoomNo());
    }

    /**
     * Signed in, a door station's room code whose room index has a letter in it: the details step
     * cannot count the next room number from it and offers to ask again.
     */
    @Test
    public void doorStationOfARoomCodeWithALetterInItsRoomOffersToAskAgain() throws Exception {
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("door.owner@example.com", "Secret#2024");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AddDeviceActivity<?> activity = open(100);
        ((AddScanFragment<?>) step(activity)).handleDecodeResult("8L0000VTO0002,admin,door5678,12O3", null, 0, 0);
        waitUntil(() -> step(activity) instanceof AddEditFragment);
        tap(step(activity).getView().findViewById(R.id.enter_code_next));
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
        waitUntil(() -> SettingsWalk.drawn(activity, R.id.detail_roomnum_reload));
    }

    /**
     * Signed in, from the device tab's add menu, the serial of the Wi-Fi camera, off the network: the
     * offline tip's menu takes the soft-AP way; on the camera's hotspot the search finds it ready, the
     * login step shows its serial, the camera lists the Wi-Fi networks it sees, refuses a wrong key for
     * the one picked and takes the right one, and once it is on that network the wizard goes on to its
     * details; the camera holds the network and key.
     */
    @Test
    public void softApPutsTheCameraOnTheWifiPicked() throws Exception {
        AddDeviceActivity<?> activity = toSoftApLogin("8L0000IPC0013", "10.20.0.23");
        View login = step(activity).getView();
        assertEquals("8L0000IPC0013", ((TextView) login.findViewById(R.id.deivce_soft_ap_step3_editinfo_edit_sn)).getText().toString());
        type(login, R.id.deivce_soft_ap_step3_editinfo_edit_password, "wifi2468");
        press(activity, R.id.deivce_soft_ap_step3_editinfo_next_btn);
        waitUntil(() -> step(activity) instanceof SoftAPStep4WifiConfigFragment);
        press(activity, R.id.deivce_soft_ap_step4_next);
        waitUntil(() -> step(activity) instanceof SoftAPStep5ShowWifiListFragment);

        ListView networks = activity.findViewById(R.id.deivce_soft_ap_step5_wifi_list);
        waitUntil(() -> networks.getAdapter() != null && networks.getAdapter().getCount() == 2);
        assertEquals("HomeNet", networks.getAdapter().getItem(0));
        assertEquals("CafeOpen", networks.getAdapter().getItem(1));
        assertTrue(SettingsWalk.drawn(activity, R.id.deivce_soft_ap_step5_wifi_list));
        networks.performItemClick(null, 0, 0);
        assertEquals("HomeNet", ((TextView) activity.findViewById(R.id.deivce_soft_ap_step5_ssid)).getText().toString());
        TextView key = activity.findViewById(R.id.deivce_soft_ap_step5_pwd);
        key.setText("not-the-key");
        press(activity, R.id.deivce_soft_ap_step5_next);
        // refused: the field is emptied for another try, on the same step
        waitUntil(() -> key.getText().length() == 0);
        assertTrue(step(activity) instanceof SoftAPStep5ShowWifiListFragment);
        key.setText("home-secret");
        press(activity, R.id.deivce_soft_ap_step5_next);
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
        assertTrue(passed(activity, SoftAPStep7ConfirmNetFragment.class));

        long camera = INetSDK.LoginEx2("10.20.0.23", 37777, "admin", "wifi2468", 0, null, new NET_DEVICEINFO_Ex(), 0);
        SDKDEV_WLAN_INFO[] wifi = {new SDKDEV_WLAN_INFO()};
        assertTrue(INetSDK.GetDevConfig(camera, 21, -1, wifi, null, 5000));
        INetSDK.Logout(camera);
        assertEquals("HomeNet", StringHelper.byteArray2String(wifi[0].szSSID));
        assertEquals("home-secret", StringHelper.byteArray2String(wifi[0].szWPAKeys));
    }

    /**
     * The C26 camera off the network (its guide shows its light blinking), added by soft AP with a
     * wrong device password: the camera on its hotspot refuses the login that asks for its Wi-Fi, the
     * set-Wi-Fi error shows the camera's tip, and its try-again asks the camera again.
     */
    @Test
    public void softApWithAWrongDevicePasswordShowsTheSetWifiError() throws Exception {
        AddDeviceActivity<?> activity = toSoftApLogin("8L0000IPC0012", "10.20.0.22");
        type(step(activity).getView(), R.id.deivce_soft_ap_step3_editinfo_edit_password, "wrong-pass");
        press(activity, R.id.deivce_soft_ap_step3_editinfo_next_btn);
        waitUntil(() -> step(activity) instanceof SoftAPStep4WifiConfigFragment);
        press(activity, R.id.deivce_soft_ap_step4_next);
        waitUntil(() -> step(activity) instanceof SoftAPStep2SetWifiErrorFragment);
        Fragment error = step(activity);
        assertEquals(activity.getString(R.string.device_add_softap_step2_26_error_tips),
                ((TextView) activity.findViewById(R.id.softap_step2_error_tips)).getText().toString());

        press(activity, R.id.deivce_soft_ap_step2_setwifi_error_try_again);
        waitUntil(() -> step(activity) instanceof SoftAPStep2SetWifiErrorFragment && step(activity) != error);
        assertTrue(passed(activity, SoftAPStep4WifiConfigFragment.class));
    }

    /** Signed in, a typed serial of a device online on the cloud goes to its details and is bound to the account. */
    @Test
    public void serialIsAddedToTheSignedInCloudAccount() throws Exception {
        cameraAddedBySerialSignedIn();

        JSONObject state = MemoryCloud.get().call("UserDeviceInfoToBindGet", new JSONObject().put("deviceId", "8L0000IPC0007"),
                "adder@example.com", "Secret#2024");
        assertEquals("bindByMe", state.getJSONObject("data").getString("bindStatus"));
        // and the account's device list holds it
        assertEquals("Porch", DeviceDao.getInstance(app, AppContext.getUserInfo().getUsername(3)).getDeviceBySN("8L0000IPC0007").getDeviceName());
    }

    /**
     * A camera reached by P2P added by its serial, whose password is then changed on the camera: its live view from
     * its card on the device tab shows the lock, and the new password typed at the lock's prompt plays it, also
     * after a pull-down of the device tab.
     */
    @Test
    public void cloudCameraWhosePasswordChangedOnItPlaysWithThePasswordTypedAtTheLock() throws Exception {
        addedBySerialSignedIn("8L0000IPC0013", "Patio cam", "wifi2468");
        // the wizard ends with the camera's live view, put away unseen
        MainScreen.opened(PlayActivity.class);
        assertTrue(SdkDevices.changePassword("8L0000IPC0013", "admin", "wifi2468", "Other2468"));
        ActivityController<PlayActivity> play = liveView("Patio cam");
        opened.add(play);
        // the camera refuses the stored password: the window shows its lock
        waitUntil(() -> play.get().findViewById(R.id.lock_img) != null && SettingsWalk.drawn(play.get(), R.id.lock_img));
        tap(play.get().findViewById(R.id.lock_img));
        waitUntil(() -> play.get().getSupportFragmentManager().findFragmentByTag("PwdDialogFragment") != null);
        PlayPwdDialogFragment prompt = (PlayPwdDialogFragment) play.get().getSupportFragmentManager().findFragmentByTag("PwdDialogFragment");
        type(prompt.getView(), R.id.pwd_edit, "Other2468");
        assertTrue(SettingsWalk.drawn(prompt.getDialog().getWindow(), R.id.pwd_confirm_btn));
        tap(prompt.getView().findViewById(R.id.pwd_confirm_btn));
        PlayWindow window = play.get().findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING && !prompt.isAdded());

        // back on the device tab, pulled down (another phone of the account binds a camera, which the refresh brings)
        opened.remove(play);
        play.pause().stop().destroy();
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000IPC0012").put("deviceName", "Garden"), "adder@example.com", "Secret#2024");
        pullDownUntilShown("Garden");
        playsLive("Patio cam");
    }

    /**
     * A camera reached by P2P added by its serial, whose password is changed on its settings page (its card's
     * details, edit, password): it plays after a pull-down of the device tab and after the next start, and the
     * page then takes the new password as the old one.
     */
    @Test
    public void cloudCameraWhosePasswordChangedOnItsPagePlaysAfterAPullDownAndTheNextStart() throws Exception {
        addedBySerialSignedIn("8L0000IPC0013", "Patio cam", "wifi2468");
        MainScreen.opened(PlayActivity.class);
        String changed = app.getString(StringIds.common_msg_pwd_modify_success);
        assertEquals(changed, changePassword("Patio cam", "wifi2468", "Other2468"));
        // another phone of the account binds a camera, which the pull-down's refresh brings
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000IPC0012").put("deviceName", "Garden"), "adder@example.com", "Secret#2024");
        pullDownUntilShown("Garden");
        playsLive("Patio cam");

        // and one more, which the next start's refresh brings: a new process with no device logged in
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000IPC0007").put("deviceName", "Porch"), "adder@example.com", "Secret#2024");
        main.pause().stop().destroy();
        LoginModule.instance().logOutAll();
        main = MainScreen.open();
        RecyclerView cards = main.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(cards, "Porch") != null);
        playsLive("Patio cam");
        assertEquals(changed, changePassword("Patio cam", "Other2468", "wifi2468"));
    }

    /**
     * A recorder bound to the account, its password changed in its remote config (card's details, remote config row,
     * account, password; a wrong old password refused, the right one taken): it plays from its card right after, after
     * a pull-down of the device tab and after the next start, when its remote config opens again.
     */
    @Test
    @Config(qualifiers = PHONE, shadows = ShadowXmlParse.class)
    public void cloudRecorderWhosePasswordChangedInItsRemoteConfigPlaysAfterAPullDownAndTheNextStart() throws Exception {
        main = MainScreen.withCloudDevice("remote@example.com", "8L0000NVR0001", "admin1234");
        TeleConfigListActivity<?> config = remoteConfig("8L0000NVR0001");
        pressRow(config, StringIds.remote_type_account);
        pressRow(config, StringIds.remote_type_account_pwd_modify);
        passwordChangedOnItsPage("admin1234", "Nvr#2468");
        playsLive("8L0000NVR0001");
        // another phone of the account binds a camera, which the pull-down's refresh brings
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000IPC0012").put("deviceName", "Garden"), "remote@example.com", "Secret123");
        pullDownUntilShown("Garden");
        playsLive("8L0000NVR0001");

        // the next start, a new process with no device logged in
        main.pause().stop().destroy();
        LoginModule.instance().logOutAll();
        main = MainScreen.open();
        playsLive("8L0000NVR0001");
        remoteConfig("8L0000NVR0001");
    }

    /**
     * Signed in, the recorder's typed serial saved with its password: a day of its recordings plays back after a
     * pull-down of the device tab (which brings the camera another phone of the account bound meanwhile) and, bound
     * anew there without a device login, after the next start, with the login the phone keeps.
     */
    @Test
    public void recorderAddedBySerialPlaysBackAfterAPullDownAndTheNextStart() throws Exception {
        AddDeviceActivity<?> activity = typeSerial(fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_scan), "8L0000NVR0001");
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
        type(step(activity).getView(), R.id.device_edit_name, "Recorder");
        type(step(activity).getView(), R.id.device_edit_password, "admin1234");
        tap(step(activity).getView().findViewById(R.id.title_right_text));
        waitUntil(activity::isFinishing);
        // another phone binds a camera (a rename would race the add's own, which renames the recorder on the cloud once it ends)
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000IPC0012").put("deviceName", "Garden"), "adder@example.com", "Secret#2024");
        pullDownUntilShown("Garden");
        playsBack("Recorder");

        // bound anew on another phone with no device login: the cloud's list gives none
        MemoryCloud.get().call("UnBindDevice", new JSONObject().put("deviceId", "8L0000NVR0001"), "adder@example.com", "Secret#2024");
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000NVR0001").put("deviceName", "Store"), "adder@example.com", "Secret#2024");
        main.pause().stop().destroy();
        // the next start, a new process with no device logged in: the main screen as the splash opens it
        LoginModule.instance().logOutAll();
        main = MainScreen.open();
        playsBack("Store");
    }

    /** The device tab pulled down, drawn, until it shows the card of the name given. */
    private void pullDownUntilShown(String card) {
        RecyclerView cards = main.get().findViewById(R.id.rv_devices_list);
        MainScreen.pullDownUntil(main.get(), () -> MainScreen.deviceCard(cards, card) != null);
    }

    /** From the device tab, the live view its card's play button opens (for the test to close). */
    private ActivityController<PlayActivity> liveView(String card) {
        RecyclerView cards = main.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(cards, card) != null);
        View play = MainScreen.deviceCard(cards, card).findViewById(R.id.item_iv_device_playall);
        assertTrue(play.isShown() && play.getWidth() > 0 && play.getHeight() > 0);
        tap(play);
        return Robolectric.buildActivity(PlayActivity.class, MainScreen.opened(PlayActivity.class)).setup();
    }

    /** From the device tab, the card's live view plays; then the user goes back. */
    private void playsLive(String card) throws Exception {
        ActivityController<PlayActivity> screen = liveView(card);
        try {
            PlayWindow window = screen.get().findViewById(R.id.play_window);
            waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** From the device tab, the card's details, edit row and password row: the old and new password saved, the toast that answers. */
    private String changePassword(String card, String oldPassword, String newPassword) throws Exception {
        ActivityController<DeviceFunctionCombineActivity> hub = MainScreen.settingsHub(main.get().findViewById(R.id.rv_devices_list), card);
        opened.add(hub);
        pressOn(hub.get(), R.id.device_function_edit);
        ActivityController<CloudDeviceEditActivity> edit = Robolectric.buildActivity(CloudDeviceEditActivity.class, MainScreen.opened(CloudDeviceEditActivity.class)).setup();
        opened.add(edit);
        pressOn(edit.get(), R.id.modify_pwd);
        ActivityController<CloudDeviceModifyPwdActivity> page = Robolectric.buildActivity(CloudDeviceModifyPwdActivity.class, MainScreen.opened(CloudDeviceModifyPwdActivity.class)).setup();
        opened.add(page);
        type(page.get().getWindow().getDecorView(), R.id.password_old_text, oldPassword);
        type(page.get().getWindow().getDecorView(), R.id.password_new_text, newPassword);
        int toasts = ShadowToast.shownToastCount();
        pressOn(page.get(), R.id.title_right_text);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the device tab, the card's details (kept in {@link #hub}) and remote config row: the remote config it opens. */
    private TeleConfigListActivity<?> remoteConfig(String card) {
        hub = MainScreen.settingsHub(main.get().findViewById(R.id.rv_devices_list), card);
        opened.add(hub);
        pressOn(hub.get(), R.id.device_function_cloud_remote_config);
        ActivityController<TeleConfigListActivity> config = Robolectric.buildActivity(TeleConfigListActivity.class, MainScreen.opened(TeleConfigListActivity.class)).setup();
        opened.add(config);
        return config.get();
    }

    /** A user's tap on the remote config's row of the title given, which its list draws with a size on the screen. */
    private static void pressRow(TeleConfigListActivity<?> config, int title) {
        ListView rows = config.findViewById(R.id.list);
        SettingsWalk.laidOutOnScreen(config.getWindow().getDecorView());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            for (int name : new int[]{R.id.changel_item_cname, R.id.changel_item_dname}) {
                TextView shown = row.findViewById(name);
                if (config.getString(title).contentEquals(shown.getText()) && shown.isShown() && shown.getWidth() > 0 && row.getBottom() <= rows.getHeight()) {
                    MainScreen.pastTapInterval();
                    int at = rows.getFirstVisiblePosition() + i;
                    assertTrue(rows.performItemClick(row, at, rows.getItemIdAtPosition(at)));
                    return;
                }
            }
        }
        fail("no row drawn: " + config.getString(title));
    }

    /** From the device tab, once it shows the recorder of the name given, a day of its recordings plays back. */
    private void playsBack(String recorder) throws Exception {
        RecyclerView cards = main.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(cards, recorder) != null);
        ActivityController<PlayActivity> screen = PlaybackFragmentTest.playBack(main.get(), recorder, R.string.pb_record_all);
        PlayWindow window = screen.get().findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        screen.pause().stop().destroy();
    }

    /**
     * Signed in, the recorder's typed serial saved with its password: right after the add its card's arrow lists its
     * four channels, and its third channel's row plays that channel.
     */
    @Test
    public void recorderAddedBySerialListsItsChannelsAndOnePlays() throws Exception {
        AddDeviceActivity<?> activity = addedBySerialSignedIn("8L0000NVR0001", "Recorder", "admin1234");
        waitUntil(activity::isFinishing);
        // the wizard ends with the recorder's live view, put away unseen
        MainScreen.opened(PlayActivity.class);
        RecyclerView cards = main.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(cards, "Recorder") != null);
        assertTrue(SettingsWalk.drawn(main.get(), R.id.item_iv_expend_channel));
        ActivityController<PlayActivity> play = Robolectric.buildActivity(PlayActivity.class, MainScreen.channelLiveView(cards, "Recorder", "Garage")).setup();
        opened.add(play);
        for (String channel : new String[]{"Gate", "Yard", "Hall"}) {
            assertTrue(channel, MainScreen.deviceCard(cards, channel) != null);
        }
        PlayWindow window = play.get().findViewById(R.id.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
    }

    /** Signed in, a serial of a device offline on the cloud: once it is back, the offline tip's retry goes on to its details. */
    @Test
    public void offlineCloudDeviceRetriedOnceBackGoesToItsDetails() throws Exception {
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("adder@example.com", "Secret#2024");
        MemoryCloud.get().setOnline("8L0000NVR0001", false);
        AddDeviceActivity<?> activity = typeSerial("8L0000NVR0001");
        waitUntil(() -> step(activity) instanceof OfflineTipFragment);
        MemoryCloud.get().setOnline("8L0000NVR0001", true);
        press(activity, R.id.offline_tye_again_btn);
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
    }

    /** The time zone step a cloud add ends with: the city picked is set on the cloud, and the wizard closes. */
    @Test
    public void timeZonePickedAfterACloudAddIsSetForTheDevice() throws Exception {
        Intent zoneStep = cameraAddedBySerialSignedIn();
        Activity wizard = opened.get(0).get();
        TimeZoneConfigActivity<?> zone = Robolectric.buildActivity(TimeZoneConfigActivity.class, zoneStep).setup().get();
        zone.findViewById(R.id.add_device_time_zone).performClick();
        Intent picker = shadowOf(zone).getNextStartedActivityForResult().intent;
        shadowOf(zone).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("city", CityHelper.getHelper().getCityByIndex(app, 3)));
        zone.findViewById(R.id.add_device_tiem_zone_preview).performClick();
        waitUntil(zone::isFinishing);
        shadowOf(wizard).receiveResult(zoneStep, shadowOf(zone).getResultCode(), shadowOf(zone).getResultIntent());
        waitUntil(wizard::isFinishing);

        JSONObject zoneSet = MemoryCloud.get().call("TimeZoneQueryByDay", new JSONObject().put("deviceId", "8L0000IPC0007"),
                "adder@example.com", "Secret#2024").getJSONObject("data");
        assertEquals("3", zoneSet.getString("areaIndex"));
        assertEquals(CityHelper.getHelper().getCityByIndex(app, 3).getTimeZone(), zoneSet.getString("timeZone"));
    }

    /** The time zone step's summer time, switched on with nothing saved before, opens on its default period. */
    @Test
    public void summerTimeOpensOnItsDefaultPeriodWhenNoneWasSaved() throws Exception {
        forgetSavedSummerTime();
        Intent zoneStep = cameraAddedBySerialSignedIn();
        TimeZoneConfigActivity<?> zone = Robolectric.buildActivity(TimeZoneConfigActivity.class, zoneStep).setup().get();
        zone.findViewById(R.id.add_device_summer_time_switch).performClick();
        zone.findViewById(R.id.add_device_summer_time_select).performClick();
        Intent summer = shadowOf(zone).getNextStartedActivityForResult().intent;
        TimeZoneSumTimeActivity<?> period = Robolectric.buildActivity(TimeZoneSumTimeActivity.class, summer).setup().get();
        assertEquals("03-01 00:00", ((TextView) period.findViewById(R.id.summer_time_from_date)).getText().toString());
        assertEquals("11-01 00:00", ((TextView) period.findViewById(R.id.summer_time_to_date)).getText().toString());
    }

    /**
     * The time zone step with summer time switched on and the period its screen offers saved: the
     * wizard ends, and the cloud keeps the device's summer time.
     */
    @Test
    public void wizardFinishesWithSummerTimeOn() throws Exception {
        forgetSavedSummerTime();
        Intent zoneStep = cameraAddedBySerialSignedIn();
        Activity wizard = opened.get(0).get();
        TimeZoneConfigActivity<?> zone = Robolectric.buildActivity(TimeZoneConfigActivity.class, zoneStep).setup().get();
        tap(zone.findViewById(R.id.add_device_summer_time_switch));
        tap(zone.findViewById(R.id.add_device_summer_time_select));
        Intent summer = shadowOf(zone).getNextStartedActivityForResult().intent;
        TimeZoneSumTimeActivity<?> period = Robolectric.buildActivity(TimeZoneSumTimeActivity.class, summer).setup().get();
        assertTrue(SettingsWalk.drawn(period, R.id.title_right_image));
        tap(period.findViewById(R.id.title_right_image));
        shadowOf(zone).receiveResult(summer, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
        assertEquals("03-01 00:00", ((TextView) zone.findViewById(R.id.add_device_date_time_from)).getText().toString());
        tap(zone.findViewById(R.id.add_device_tiem_zone_preview));
        waitUntil(zone::isFinishing);
        shadowOf(wizard).receiveResult(zoneStep, shadowOf(zone).getResultCode(), shadowOf(zone).getResultIntent());
        waitUntil(wizard::isFinishing);

        JSONObject zoneSet = MemoryCloud.get().call("TimeZoneQueryByDay", new JSONObject().put("deviceId", "8L0000IPC0007"),
                "adder@example.com", "Secret#2024").getJSONObject("data");
        assertEquals("03-01 00:00", zoneSet.getString("beginSunTime"));
        assertEquals("11-01 00:00", zoneSet.getString("endSunTime"));
    }

    /** The settings store keeps the first test's preferences, where another test may have saved a summer time period. */
    private static void forgetSavedSummerTime() throws Exception {
        Field store = DssConfigPreferencesUtils.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }

    /**
     * Signed in to a DCloud account (server mode 101, as its sign-in sets it; the standard platform
     * offers no appeal), from the device tab's add menu, the serial of a device another account has
     * bound: its notice names that account, and its appeal, with a photo of the device and one of the
     * purchase taken, is kept by the cloud with both photos.
     */
    @Test
    public void appealAgainstAnotherAccountsBindingIsKeptByTheCloud() throws Exception {
        AddDeviceActivity<?> activity = fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_scan);
        AccountScreens.signedUp("first.owner@example.com", "Secret#2024");
        MemoryCloud.get().call("BindDevice", new JSONObject().put("deviceId", "8L0000NVR0001"), "first.owner@example.com", "Secret#2024");
        int serverMode = AppContext.getAccountProvider().getLoginType();
        AppContext.getAppProvider().sendLoginEvent(101);
        try {
            appealWithPhotos(activity);
        } finally {
            AppContext.getAppProvider().sendLoginEvent(serverMode);
        }

        JSONObject kept = MemoryCloud.get().unbindOrders().get(0);
        assertEquals("8L0000NVR0001", kept.getString("deviceId"));
        assertEquals("adder@example.com", kept.getString("account"));
        assertTrue(kept.getString("deviceImageUrl").startsWith("memory://files/"));
        assertTrue(kept.getString("buyImageUrl").startsWith("memory://files/"));
    }

    /** The bound device's serial typed; its notice, naming the owner; its appeal, a photo taken for each of its two, and commit. */
    private void appealWithPhotos(AddDeviceActivity<?> activity) throws Exception {
        typeSerial(activity, "8L0000NVR0001");
        waitUntil(() -> step(activity) instanceof BindByOtherFragment);
        String notice = ((TextView) step(activity).getView().findViewById(R.id.bind_text)).getText().toString();
        assertEquals(app.getString(R.string.cloud_add_device_bind_by_others_new, "first.owner@example.com"), notice);
        assertTrue(notice, notice.contains("first.owner@example.com"));
        press(activity, R.id.appeal_cancel_btn);
        waitUntil(() -> step(activity) instanceof AppealCancelFragment);
        View appeal = step(activity).getView();
        for (int photo : new int[]{R.id.add_device_cover_add, R.id.add_evidence_add}) {
            press(activity, photo);
            // the menu's first row: take a photo, which the camera hands back
            ListView menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.option_list);
            menu.performItemClick(null, 0, 0);
            ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
            waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        }
        waitUntil(() -> appeal.findViewById(R.id.appeal_commit_btn).isEnabled());
        tap(appeal.findViewById(R.id.appeal_commit_btn));
        // the user is told once the cloud has kept it, and the wait is put away
        waitUntil(() -> app.getString(R.string.commit_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * From the device tab's add menu, the import from a Quick DDNS account: a wrong password is told
     * to the user, the right one stores the account's devices under their DDNS domains.
     */
    @Test
    @Config(shadows = ShadowXmlParse.class)
    public void ddnsImportStoresTheAccountsDevices() throws Exception {
        AddDeviceActivity<?> activity = fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_import);
        View form = step(activity).getView();
        tap(form.findViewById(R.id.ddns_server_row));
        // the third service of the list: Quick DDNS
        ListView services = ShadowAlertDialog.getLatestAlertDialog().getListView();
        services.performItemClick(services.getAdapter().getView(2, null, services), 2, 2);
        type(form, R.id.ddns_username, "shop.owner@example.com");
        type(form, R.id.ddns_password, "Ddns#2023");
        tap(form.findViewById(R.id.ddns_login));
        TextView refused = form.findViewById(R.id.ddns_login_error_tip);
        waitUntil(() -> refused.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.common_msg_pwd_modify_login_error), refused.getText().toString());

        type(form, R.id.ddns_password, "Ddns#2024");
        tap(form.findViewById(R.id.ddns_login));
        waitUntil(activity::isFinishing);

        List<Device> imported = stored("nvr-shop.ddns-one.example");
        assertEquals(1, imported.size());
        assertEquals("nvr-shop", imported.get(0).getDeviceName());
    }

    /**
     * Signed in to the in-memory cloud, from the device tab's add menu, the serial of the camera the
     * cloud platform reaches (the device file's "spot") typed on the scan step, its details saved with
     * its password: the cloud add binds it and (a cloud-platform device) opens the time zone step (the
     * intent it is opened with).
     */
    private Intent cameraAddedBySerialSignedIn() throws Exception {
        return AccountScreens.startedForResult(addedBySerialSignedIn("8L0000IPC0007", "Porch", "spot1357"), TimeZoneConfigActivity.class);
    }

    /** Signed in, from the device tab's add menu, the serial typed on the scan step, its details saved with the name and password. */
    private AddDeviceActivity<?> addedBySerialSignedIn(String serial, String name, String password) throws Exception {
        AddDeviceActivity<?> activity = typeSerial(fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_scan), serial);
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
        View form = step(activity).getView();
        assertEquals(serial, ((TextView) form.findViewById(R.id.device_edit_sn)).getText().toString());
        type(form, R.id.device_edit_name, name);
        type(form, R.id.device_edit_password, password);
        tap(form.findViewById(R.id.title_right_text));
        return activity;
    }

    /**
     * Signed in to a DCloud account (server mode 101, as its sign-in sets it) with the alarm hub
     * bound: from the hub's home (its parts tab, the add button), a detector's typed serial and its
     * kind picked, the detector steps pair it with that hub on the cloud, the pairing wait finds it among
     * the hub's parts and the wizard asks for its name and area.
     */
    @Test
    public void detectorIsAddedToTheHubTheWizardWasOpenedFrom() throws Exception {
        int serverMode = signedInToDCloud();
        try {
            savedWithItsNameInTheFirstArea(detectorPairedFromTheHubsHome(), "Hall 2");
        } finally {
            AppContext.getAppProvider().sendLoginEvent(serverMode);
        }
    }

    /**
     * A paired detector's area step: the first area confirmed and the detector named, it is saved and
     * the wizard ends; the hub holds it on the cloud, and its part list under its name.
     */
    private void savedWithItsNameInTheFirstArea(AddDeviceActivity<?> activity, String name) throws Exception {
        press(activity, R.id.area_item);
        waitUntil(() -> step(activity) instanceof AddDetectorStep6DistributionAreaFragment);
        press(activity, R.id.title_right_text);
        waitUntil(() -> step(activity) instanceof AddDetectorStep5PairSuccessFragment);
        type(step(activity).getView(), R.id.part_name_edit, name);
        press(activity, R.id.add_detector_step5_done);
        waitUntil(activity::isFinishing);

        JSONObject part = MemoryCloud.get().call("GetSmartDevInfo", new JSONObject().put("deviceId", "8L0000ARC0004").put("sn", "PIR00002"),
                "hub.owner@example.com", "Secret#2024").getJSONObject("data").getJSONArray("results").getJSONObject(0);
        assertEquals("PassiveInfrared", part.getString("senseMethod"));
        AlarmPartEntity stored = AlarmPartDao.getInstance(app, AppContext.getUserInfo().getUsername(3)).getAlarmPartBySn("PIR00002");
        assertEquals("8L0000ARC0004", stored.getDeviceSn());
        assertEquals(name, stored.getName());
    }

    /**
     * Signed in to a DCloud account with the alarm hub bound, a detector paired from the hub's home:
     * the area it went into deleted meanwhile, its area step's areas got again and the detector saved
     * with its name, it is in none of them, which shows the error tip and keeps the wizard on the step.
     */
    @Test
    public void detectorWhoseAreaIsDeletedShowsTheErrorTipWhenSaved() throws Exception {
        int serverMode = signedInToDCloud();
        try {
            AddDeviceActivity<?> activity = detectorPairedFromTheHubsHome();
            MemoryCloud.get().call("DeleteRoom", new JSONObject().put("deviceId", "8L0000ARC0004").put("roomId", "0"),
                    "hub.owner@example.com", "Secret#2024");
            press(activity, R.id.reget_area);
            waitUntil(() -> "Garage".contentEquals(((TextView) activity.findViewById(R.id.area_name)).getText()));
            type(step(activity).getView(), R.id.part_name_edit, "Hall 2");
            int toasts = ShadowToast.shownToastCount();
            press(activity, R.id.add_detector_step5_done);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);

            assertEquals(app.getString(StringIds.mobile_common_bec_common_unknown), ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            AppContext.getAppProvider().sendLoginEvent(serverMode);
        }
    }

    /**
     * Signed in to a DCloud account with no hub, from the device tab's add menu, a detector's typed
     * serial and its kind: its guide's add-hub takes the wizard back to its start, where the hub's
     * serial goes on to the hub's details, and saved the hub is the account's. From the add menu the
     * detector again, paired on the hub list: its pairing step's light tip restarts the pairing at the
     * detector's guide, and paired on the hub list a second time (the hub holds it from the first) it
     * is found and added.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void detectorGuideAddsAHubFromTheStartAndPairsAgainAfterTheLightTipsRestart() throws Exception {
        AddDeviceActivity<?> activity = fromAddMenu("hub.owner@example.com", R.id.device_manager_add_device_type_scan);
        int serverMode = AppContext.getAccountProvider().getLoginType();
        AppContext.getAppProvider().sendLoginEvent(101);
        try {
            detectorGuide(activity);
            press(activity, R.id.add_detector_step1_add_gate);
            waitUntil(() -> step(activity) instanceof AddScanFragment);
            typeSerial(activity, "8L0000ARC0004");
            waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
            View form = step(activity).getView();
            assertEquals("8L0000ARC0004", ((TextView) form.findViewById(R.id.device_edit_sn)).getText().toString());
            type(form, R.id.device_edit_name, "Hub");
            type(form, R.id.device_edit_password, "hub24680");
            press(activity, R.id.title_right_text);
            waitUntil(activity::isFinishing);
            // the finished wizard is destroyed, as Android destroys it
            opened.remove(0).pause().stop().destroy();
            DeviceEntity hub = DeviceDao.getInstance(app, AppContext.getUserInfo().getUsername(3)).getARCDeviceList().get(0);
            assertEquals("8L0000ARC0004", hub.getSN());

            AddDeviceActivity<?> again = addMenu(R.id.device_manager_add_device_type_scan);
            detectorGuide(again);
            pairedOnTheHubList(again);
            press(again, R.id.gate_light_tip);
            waitUntil(() -> step(again) instanceof AddDetectorStep3TipLightFragment);
            press(again, R.id.add_detector_step3_tip_restart);
            waitUntil(() -> step(again) instanceof AddDetectorStep1GuideFragment);
            pairedOnTheHubList(again);
            press(again, R.id.add_detector_step3_unpair_next);
            waitUntil(() -> step(again) instanceof AddDetectorStep5PairSuccessFragment);
            savedWithItsNameInTheFirstArea(again, "Porch");
        } finally {
            AppContext.getAppProvider().sendLoginEvent(serverMode);
        }
    }

    /**
     * Signed in to a DCloud account with the alarm hub bound, a detector paired from the hub's home:
     * on its area step an area created by its name is listed, and picked it is the detector's area.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void areaCreatedOnTheDetectorsAreaStepIsListedAndPicked() throws Exception {
        int serverMode = signedInToDCloud();
        try {
            AddDeviceActivity<?> activity = detectorPairedFromTheHubsHome();
            press(activity, R.id.area_item);
            waitUntil(() -> step(activity) instanceof AddDetectorStep6DistributionAreaFragment);
            press(activity, R.id.add_detector_step6_create);
            waitUntil(() -> step(activity) instanceof AddDetectorStep7CreateAreaFragment);
            type(step(activity).getView(), R.id.area_name_edit, "Attic");
            press(activity, R.id.title_right_text);
            waitUntil(() -> step(activity) instanceof AddDetectorStep6DistributionAreaFragment);

            RecyclerView areas = HubFixture.laidOut(activity.findViewById(R.id.area_list));
            int last = areas.getAdapter().getItemCount() - 1;
            View attic = areas.findViewHolderForAdapterPosition(last).itemView;
            assertEquals("Attic", ((TextView) attic.findViewById(R.id.area_item_name)).getText().toString());
            assertTrue(attic.isShown() && attic.getHeight() > 0);
            tap(attic);
            press(activity, R.id.title_right_text);
            waitUntil(() -> step(activity) instanceof AddDetectorStep5PairSuccessFragment);
            assertEquals("Attic", ((TextView) activity.findViewById(R.id.area_name)).getText().toString());
        } finally {
            AppContext.getAppProvider().sendLoginEvent(serverMode);
        }
    }

    /**
     * From the device tab's add menu by address, the recorder's type: the register mode its details
     * offer (the modes of an address add) picked as Quick DDNS shows on the row, still with the same
     * modes offered, and the recorder is stored to log in by its Quick DDNS name; its card's edit page
     * then shows it as Quick DDNS.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void registerModePickedOnTheDetailsIsShownAndAddedWith() throws Exception {
        AddDeviceActivity<?> activity = addressForm("adder@example.com");
        for (int pick = 0; pick < 2; pick++) {
            press(activity, R.id.register_mode_row);
            step(activity);
            // the modes of an address add: the DDNS ones and not P2P
            Dialog modes = ShadowDialog.getLatestDialog();
            assertTrue(SettingsWalk.drawn(modes.getWindow(), R.id.addmode_quick));
            assertFalse(modes.findViewById(R.id.addmode_p2p).isShown());
            tap(modes.findViewById(R.id.addmode_quick));
            step(activity);
        }
        View form = step(activity).getView();
        assertEquals(app.getString(R.string.quick_ddns), ((TextView) form.findViewById(R.id.register_mode_text)).getText().toString());
        type(form, R.id.device_edit_name, "Shop");
        type(form, R.id.device_edit_address, "nvr-shop.ddns-one.example");
        type(form, R.id.device_edit_user_name, "admin");
        type(form, R.id.device_edit_password, "admin1234");
        press(activity, R.id.title_right_text);
        waitUntil(activity::isFinishing);

        List<Device> added = stored("NVR-SHOP.DDNS-ONE.EXAMPLE");
        assertEquals(1, added.size());
        assertEquals(1, added.get(0).getDeviceType());

        // its card's more, details, edit row: the edit page shows it as Quick DDNS, by its name and with no port
        ActivityController<DeviceDetailActivity> edit = editPage("Shop");
        assertEquals(app.getString(R.string.quick_ddns), ((TextView) edit.get().findViewById(R.id.register_mode_text)).getText().toString());
        assertTrue(SettingsWalk.drawn(edit.get(), R.id.device_edit_address));
        assertEquals("NVR-SHOP.DDNS-ONE.EXAMPLE", ((TextView) edit.get().findViewById(R.id.device_edit_address)).getText().toString());
        assertFalse(edit.get().findViewById(R.id.port_row).isShown());
    }

    /**
     * From the device tab's add menu by address, the solar camera, whose firmware lacks the safe login
     * a save asks for: the safe-mode tip opens in its wrap-width form with its message drawn. Its upgrade
     * opens how to upgrade, which its button closes; saved again, its continue adds the camera with
     * the compatible login.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void cameraWithoutTheSafeLoginIsAddedOnContinue() throws Exception {
        AddDeviceActivity<?> activity = addressForm("adder@example.com");
        View form = step(activity).getView();
        type(form, R.id.device_edit_name, "Field camera");
        type(form, R.id.device_edit_address, "10.20.0.19");
        type(form, R.id.device_edit_port, "37777");
        type(form, R.id.device_edit_user_name, "admin");
        type(form, R.id.device_edit_password, "solar8642");

        Dialog safeMode = tip(activity, R.string.login_device_safe_mode_not_surpport);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, safeMode.findViewById(R.id.common_alertdialog_msg).getLayoutParams().width);
        pressOn(safeMode, R.id.common_alertdialog_cancel);
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login_device_how_to_upgrade),
                ((TextView) howTo.findViewById(R.id.common_alertdialog_msg)).getText().toString());
        assertTrue(SettingsWalk.drawn(howTo.getWindow(), R.id.common_alertdialog_msg));
        pressOn(howTo, R.id.common_alertdialog_cancel);
        assertFalse(howTo.isShowing());
        assertTrue(stored("10.20.0.19").isEmpty());

        pressOn(tip(activity, R.string.login_device_safe_mode_not_surpport), R.id.common_alertdialog_confirm);
        waitUntil(activity::isFinishing);
        List<Device> added = stored("10.20.0.19");
        assertEquals(1, added.size());
        assertEquals(LoginModule.LOGIN_COMMON_TYPE, DeviceManager.instance().checkDeviceLoginMode(added.get(0).getId()));
    }

    /** The details step's save pressed: the tip with that message, drawn. */
    private Dialog tip(AddDeviceActivity<?> activity, int message) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        press(activity, R.id.title_right_text);
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_msg) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(message), ((TextView) tip.findViewById(R.id.common_alertdialog_msg)).getText().toString());
        assertTrue(SettingsWalk.drawn(tip.getWindow(), R.id.common_alertdialog_msg));
        return tip;
    }

    /** A user's tap on the dialog's button, which it draws with a size. */
    private static void pressOn(Dialog dialog, int id) {
        assertTrue(SettingsWalk.drawn(dialog.getWindow(), id));
        tap(dialog.findViewById(id));
    }

    /** A user's tap on the page's control, which it draws with a size. */
    private static void pressOn(Activity page, int id) {
        assertTrue(SettingsWalk.drawn(page, id));
        tap(page.findViewById(id));
    }

    /**
     * Signed in, from the device tab's add menu, the typed serial of a camera that never comes on the
     * network, its type picked: smart config waits for it in vain, and the failed step's check help
     * opens the app's help page.
     */
    @Test
    @Config(qualifiers = PHONE)
    public void smartConfigCheckHelpOpensTheHelpPage() throws Exception {
        wifiConnected();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddDeviceActivity<?> activity = typeSerial(fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_scan), "8L0000IPC0099");
        waitUntil(() -> step(activity) instanceof AddDeviceTypeSelectFragment);
        AdapterView<?> grid = step(activity).getView().findViewById(R.id.add_select_type_grid);
        grid.performItemClick(null, 0, 0);
        waitUntil(() -> step(activity) instanceof SmartConfigStep0Fragment);
        press(activity, R.id.wifi_step0_next);
        waitUntil(() -> step(activity) instanceof SmartConfigStep1Fragment);
        type(step(activity).getView(), R.id.wifi_pwd, "home-secret");
        press(activity, R.id.next);
        waitUntil(() -> step(activity) instanceof SmartConfigStep2Fragment);
        // the wait's two minutes run out with no camera found
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2).plusSeconds(5));
        press(activity, R.id.check_help);
        assertEquals(11, MainScreen.opened(UniNewHelperActivity.class).getIntExtra("directP", -1));
    }

    /** Signed in to a DCloud account (server mode 101, as its sign-in sets it); the server mode before, to be set back. */
    private static int signedInToDCloud() throws Exception {
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("hub.owner@example.com", "Secret#2024");
        int serverMode = AppContext.getAccountProvider().getLoginType();
        AppContext.getAppProvider().sendLoginEvent(101);
        return serverMode;
    }

    /**
     * With the alarm hub bound, from its home a detector's guide: the detector steps pair it with that
     * hub on the cloud, and the pairing wait finds it among the hub's parts: its name and area are asked next.
     */
    private AddDeviceActivity<?> detectorPairedFromTheHubsHome() throws Exception {
        AddDeviceActivity<?> activity = detectorGuideFromTheHubsHome(boundHub());
        press(activity, R.id.add_detector_step1_next);
        waitUntil(() -> step(activity) instanceof AddDetectorStep3UnPairFragment);
        press(activity, R.id.add_detector_step3_unpair_next);
        waitUntil(() -> step(activity) instanceof AddDetectorStep5PairSuccessFragment);
        return activity;
    }

    /** From the hub's home (its parts tab, the add button), a detector's typed serial and its kind: the detector's guide. */
    private AddDeviceActivity<?> detectorGuideFromTheHubsHome(DeviceEntity hub) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HubFixture.home(hub, false).findViewById(R.id.ll_add_operation).performClick();
        AddDeviceActivity<?> activity = start(MainScreen.opened(AddDeviceActivity.class));
        detectorGuide(activity);
        return activity;
    }

    /** From the detector's guide, the hub list's hub (the account's one) picked: the hub takes the detector to pair. */
    private void pairedOnTheHubList(AddDeviceActivity<?> activity) throws Exception {
        press(activity, R.id.add_detector_step1_next);
        waitUntil(() -> step(activity) instanceof AddDetectorStep2GateSelectFragment);
        press(activity, R.id.add_detector_step2_next);
        waitUntil(() -> step(activity) instanceof AddDetectorStep3UnPairFragment);
    }

    /** The detector's serial typed on the scan step and its kind picked on the type step: the detector's guide. */
    private void detectorGuide(AddDeviceActivity<?> activity) throws Exception {
        typeSerial(activity, "PIR00002");
        waitUntil(() -> step(activity) instanceof AddDeviceTypeSelectFragment);
        AdapterView<?> detectors = step(activity).getView().findViewById(R.id.add_select_detector_type_grid);
        detectors.performItemClick(null, 0, 0);
        waitUntil(() -> step(activity) instanceof AddDetectorStep1GuideFragment);
    }

    /** The stand-ins' alarm hub bound to the signed-in account and kept with its devices, as the device list keeps it. */
    private DeviceEntity boundHub() throws Exception {
        AppContext.getCloudServiceApi().bindDevice("8L0000ARC0004", "", "", "", "", "", "admin", "hub24680", "", 5000);
        DeviceEntity hub = new DeviceEntity();
        hub.setSN("8L0000ARC0004");
        hub.setDeviceName("Hub");
        hub.setUserName("admin");
        // an alarm hub, as the account's device list stores it (the detector guide offers its next step only then)
        hub.setDeviceType(11);
        hub.setDecodeAes256Token("token");
        hub.setPassWord(Easy4IpComponentApi.instance().AesEncrypt256("token", "hub24680"));
        DeviceDao devices = DeviceDao.getInstance(app, AppContext.getUserInfo().getUsername(3));
        devices.add(hub);
        return devices.getDeviceBySN("8L0000ARC0004");
    }

    /** The DDNS import step offers the DDNS services; the one picked shows on its server row and opens its links. */
    @Test
    public void ddnsImportShowsTheServicePicked() throws Exception {
        AddDeviceActivity<?> activity = open(103);
        waitUntil(() -> step(activity) instanceof CloudDeviceImportFragment);
        View form = step(activity).getView();
        tap(form.findViewById(R.id.ddns_server_row));
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);

        assertEquals(app.getString(R.string.ddns_quick), ((TextView) form.findViewById(R.id.ddns_service_text)).getText().toString());
        assertTrue(form.findViewById(R.id.ddns_register).isClickable());
        assertEquals(View.VISIBLE, form.findViewById(R.id.login_layout).getVisibility());
    }

    /** A scanned device card lists the recorder already stored and a new camera: only the camera is added. */
    @Test
    public void importedCardOfTwoDevicesAddsTheOneNotYetStored() throws Exception {
        DeviceFixture.addRecorder("admin1234");
        JSONArray card = new JSONArray()
                .put(new JSONObject().put("deviceName", "Recorder").put("ip", "10.20.0.11").put("port", "37777")
                        .put("userName", "admin").put("passWord", "admin1234").put("deviceType", 1).put("channelCount", 4))
                .put(new JSONObject().put("deviceName", "Garden").put("ip", "10.20.0.13").put("port", "37777")
                        .put("userName", "admin").put("passWord", "Garden2024!").put("deviceType", 1).put("channelCount", 1));
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(packed)) {
            out.write(card.toString().getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AddDeviceActivity<?> activity = open(100);
        // what the scanner hands on once it has read the card's code
        ((AddScanFragment<?>) step(activity)).handleDecodeResult(Base64.encodeToString(packed.toByteArray(), Base64.NO_WRAP), null, 0, 0);
        waitUntil(activity::isFinishing);

        assertEquals(1, stored("10.20.0.11").size());
        List<Device> garden = stored("10.20.0.13");
        assertEquals(1, garden.size());
        assertEquals("Garden", garden.get(0).getDeviceName());
    }

    /** The uninitialised camera's typed serial: the cloud has it offline, and the offline tip's menu takes smart config. */
    private AddDeviceActivity<?> toSmartConfigGuide() throws Exception {
        wifiConnected();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddDeviceActivity<?> activity = typeSerial(fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_scan), "8L0000IPC0003");
        offlineTipWay(activity, 1);
        waitUntil(() -> step(activity) instanceof SmartConfigStep0Fragment);
        return activity;
    }

    /**
     * Signed in, from the device tab's add menu, the serial of a camera the cloud has off the network,
     * the offline tip's soft-AP way: the guide, then the phone's Wi-Fi settings, where the user joins
     * the camera's hotspot (its gateway is the camera), and back, to the camera's login step.
     */
    private AddDeviceActivity<?> toSoftApLogin(String serial, String address) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddDeviceActivity<?> activity = fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_scan);
        MemoryCloud.get().setOnline(serial, false);
        toSoftApWifiStep(typeSerial(activity, serial));
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("DAP-" + serial);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(hotspot);
        DhcpInfo dhcp = new DhcpInfo();
        for (String part : address.split("\\.")) {
            dhcp.gateway = (dhcp.gateway >>> 8) | Integer.parseInt(part) << 24;
        }
        shadowOf(wifi).setDhcpInfo(dhcp);
        press(activity, R.id.deivce_soft_ap_step2_setwifi_go_wifi_config);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitUntil(() -> step(activity) instanceof SoftAPStep3EditInfoFragment);
        return activity;
    }

    /** The offline tip's soft-AP way, its guide passed (location on): the step that sends the user to join the hotspot. */
    private void toSoftApWifiStep(AddDeviceActivity<?> activity) throws Exception {
        offlineTipWay(activity, 2);
        waitUntil(() -> step(activity) instanceof SoftAPStep1GuideFragment);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        press(activity, R.id.deivce_soft_ap_step_prepare_next);
        waitUntil(() -> step(activity) instanceof SoftAPStep2ManualWifiFragment);
    }

    /**
     * Signed in, from the device tab's add menu, the scanned code ("type,serial") of a soft-AP device the
     * cloud doesn't know: the offline tip's soft-AP way leads to the step that names the device's hotspot.
     */
    @Test
    public void softApStepNamesTheDevicesHotspot() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AddDeviceActivity<?> activity = fromAddMenu("adder@example.com", R.id.device_manager_add_device_type_scan);
        ((AddScanFragment<?>) step(activity)).handleDecodeResult(DeviceSettings.SOFT_AP_TYPE + ",8L0000ARC0098", null, 0, 0);
        waitUntil(() -> step(activity) instanceof AddEditFragment);
        press(activity, R.id.enter_code_next);
        toSoftApWifiStep(activity);
        assertTrue(SettingsWalk.drawn(activity, R.id.softap_step2_error_txt));
        String tip = ((TextView) activity.findViewById(R.id.softap_step2_error_txt)).getText().toString();
        assertEquals(app.getString(R.string.add_device_softap_hot_tips, "AlarmStation-XXXX"), tip);
        assertTrue(tip, tip.contains("AlarmStation-XXXX"));
    }

    /** The offline tip's menu of the ways onto the network (wired, smart config, soft AP, leave): the row given. */
    private void offlineTipWay(AddDeviceActivity<?> activity, int way) throws Exception {
        waitUntil(() -> step(activity) instanceof OfflineTipFragment);
        press(activity, R.id.title_right_image);
        AdapterView<?> menu = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.option_list);
        menu.performItemClick(null, way, 0);
    }

    /** The scan step's typed serial number, as its manual input takes it. */
    private AddDeviceActivity<?> typeSerial(String sn) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return typeSerial(open(100), sn);
    }

    private AddDeviceActivity<?> typeSerial(AddDeviceActivity<?> activity, String sn) throws Exception {
        press(activity, R.id.input_sn_btn);
        waitUntil(() -> step(activity) instanceof AddEditFragment);
        type(step(activity).getView(), R.id.enter_code, sn);
        press(activity, R.id.enter_code_next);
        return activity;
    }

    private void wifiConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The serials the LAN search step lists, once it lists them. */
    private List<String> searchResults(AddDeviceActivity<?> activity) throws Exception {
        AdapterView<?> list = step(activity).getView().findViewById(R.id.device_listview);
        waitUntil(() -> list.getAdapter() != null);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            found.add(((DeviceSearchInfo) list.getAdapter().getItem(i)).getSn());
        }
        return found;
    }

    /**
     * Picks the LAN search's device of that serial and saves its details step, which shows the
     * address the search found, with a name, port 37777 and the password.
     */
    private void addSearchResult(AddDeviceActivity<?> activity, String serial, String address, String name,
                                 String password) throws Exception {
        AdapterView<?> list = step(activity).getView().findViewById(R.id.device_listview);
        int row = searchResults(activity).indexOf(serial);
        // the user scrolls the list to the device's row, which it draws at its top
        list.setSelection(row);
        assertTrue(SettingsWalk.drawn(activity, R.id.device_listview));
        View shown = list.getChildAt(row - list.getFirstVisiblePosition());
        assertTrue(serial, shown != null && shown.getHeight() > 0);
        list.performItemClick(shown, row, 0);
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
        View form = step(activity).getView();
        assertEquals(address, ((TextView) form.findViewById(R.id.device_edit_address)).getText().toString());
        type(form, R.id.device_edit_name, name);
        type(form, R.id.device_edit_port, "37777");
        type(form, R.id.device_edit_password, password);
        press(activity, R.id.title_right_text);
    }

    /** Whether the wizard went through the step (it is on the back stack). */
    private static boolean passed(AddDeviceActivity<?> activity, Class<?> step) {
        for (int i = 0; i < activity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
            if (step.getSimpleName().equals(activity.getSupportFragmentManager().getBackStackEntryAt(i).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Signed in to the in-memory cloud, the wizard as its user opens it: the main screen's device tab,
     * its add icon, then the menu's row given.
     */
    private AddDeviceActivity<?> fromAddMenu(String account, int row) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        main = MainScreen.signedIn(account, "Secret#2024");
        return addMenu(row);
    }

    /** Signed in as the account given, the device tab's add menu by address and its first type, drawn: the details form. */
    private AddDeviceActivity<?> addressForm(String account) throws Exception {
        AddDeviceActivity<?> activity = fromAddMenu(account, R.id.device_manager_add_device_type_ip);
        AdapterView<?> grid = step(activity).getView().findViewById(R.id.add_select_type_grid);
        assertTrue(SettingsWalk.drawn(activity, R.id.add_select_type_grid) && grid.getChildAt(0).getHeight() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitUntil(() -> step(activity) instanceof DeviceDetailFragment);
        return activity;
    }

    /** On the main screen open, its device tab's add icon, then the menu's row given: the wizard. */
    private AddDeviceActivity<?> addMenu(int row) throws Exception {
        // the user looks at the tab (its device list loads) before pressing the add icon
        MainScreen.pastTapInterval();
        assertTrue(SettingsWalk.drawn(main.get(), R.id.ll_title_right));
        tap(main.get().findViewById(R.id.ll_title_right));
        // the menu drops down a moment after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(SettingsWalk.drawn(menu, row));
        tap(menu.findViewById(row));
        return start(MainScreen.opened(AddDeviceActivity.class));
    }

    /** Opens the wizard the way the device list's add menu does, at way {@code addWay}. */
    private AddDeviceActivity<?> open(int addWay) {
        AppContext.getDeviceAddProvider().launchPage(app, addWay);
        return start(shadowOf(app).getNextStartedActivity());
    }

    /** Starts the wizard with the intent the app started it with. */
    private AddDeviceActivity<?> start(Intent intent) {
        ActivityController<AddDeviceActivity> controller = Robolectric.buildActivity(AddDeviceActivity.class, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private Fragment step(AddDeviceActivity<?> activity) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.adddevice_framelayout);
    }

    /** A user's tap, a second after the last (the steps ignore a tap that follows another too closely). */
    private static void tap(View view) {
        MainScreen.pastTapInterval();
        view.performClick();
    }

    /** A user's tap on the step's control, which the step draws with a size on the phone's screen. */
    private void press(AddDeviceActivity<?> activity, int id) {
        step(activity);
        assertTrue("not drawn: " + app.getResources().getResourceEntryName(id), SettingsWalk.drawn(activity, id));
        tap(activity.findViewById(id));
    }

    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * Runs the main looper until the condition holds, while the steps' worker threads answer: 60 s at most,
     * for a loaded machine. The looper's clock moves no faster than the real one, so that a step's own
     * countdown (two minutes) cannot run out while a worker thread is still on its way.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out: " + condition);
    }

    /** The cameras and recorders (kind 0) of the local database at this address. */
    private static List<Device> stored(String address) {
        return stored(address, 0);
    }

    /** The devices of the local database of that kind (0 camera or recorder, 1 door station, 4 access control) at this address. */
    private static List<Device> stored(String address, int type) {
        List<Device> devices = DeviceManager.instance().getAllDevice(type);
        devices.removeIf(d -> !address.equals(d.getIp()));
        return devices;
    }
}
