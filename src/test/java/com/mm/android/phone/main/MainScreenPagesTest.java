/*
 * Walks the main screen's pages as a user does, each test on a fresh account. Every test opens the
 * screen with MainScreen.signedIn and keeps its controller in the screen field. Each page the app
 * then starts is built with follow, which takes the next started intent of that class and records
 * the page's controller for teardown. Taps go through tap, which first moves the clock past the
 * app's double-tap guard. After each test, close destroys the followed pages and then the main
 * screen.
 */
package com.mm.android.phone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.personcenter.UniDefaultPreviewActivity;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;
import com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol.AccessControlFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.messagemodule.ui.activity.CommonMessageListActivity;
import com.mm.android.messagemodule.ui.activity.PersonalMessageFragment;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.phone.kotlin.UniGeneralSettingActivity;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the main screen reached as a user reaches them: the device tab's add menu and the scan
 * step's gallery button, a new account's first device added from its empty tab, the access control
 * card, the message tab's personal and system messages and the start page picked in the general settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPagesTest {
    /**
     * Stays null if a test fails before signing in; MainScreen.close skips the destroy for null
     * but still frees the tab pages and signs out.
     */
    private ActivityController<CCTVMainActivity> screen;
    /**
     * Starts empty for each test, since JUnit runs each test on a new instance of this class.
     */
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void close() {
        // Followed pages end first, in the order they opened, then MainScreen.close ends the main
        // screen they were reached from.
        for (ActivityController<?> page : pages) {
            page.pause().stop().destroy();
        }
        MainScreen.close(screen);
    }

    private <T extends android.app.Activity> T follow(Class<T> type) {
        // MainScreen.opened waits for the next started intent of this class and asserts the
        // manifest declares it.
        ActivityController<T> page = Robolectric.buildActivity(type, MainScreen.opened(type)).setup();
        pages.add(page);
        // Idling runs the page's posted start-up work before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return page.get();
    }

    /** A tap a second after the last one (the pages drop a tap that follows another too closely). */
    private static void tap(View view) {
        MainScreen.pastTapInterval();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View menuRow(int id) {
        // The add menu is a popup window, not part of the activity's view tree, so its rows are
        // found in the latest popup's content.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        return menu.getContentView().findViewById(id);
    }

    @Test
    public void theAddIconsMenuScansAndTheScanPicksACodeFromThePictures() throws Exception {
        DeviceFixture.start();
        DeviceFixture.addRecorder("admin1234");
        // Granted before the walk, so the scan step and its gallery button don't stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        screen = MainScreen.signedIn("adder@example.com", "Secret123");
        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);
        // Waiting for the recorder's card means the list has loaded before the title's add icon is
        // tapped.
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "Recorder") != null);

        tap(screen.get().findViewById(R.id.ll_title_right));
        tap(menuRow(R.id.device_manager_add_device_type_scan));
        AddDeviceActivity<?> wizard = follow(AddDeviceActivity.class);
        // The scan step is the fragment in the wizard's frame layout; its title's right image is
        // the gallery button.
        Fragment scan = wizard.getSupportFragmentManager().findFragmentById(R.id.adddevice_framelayout);
        tap(scan.getView().findViewById(R.id.title_right_image));
        // The gallery pick is started for a result, so it is read from the wizard's own shadow.
        Intent pick = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }

    /**
     * A new account's empty device tab shows its tip under the title, whose add icon drops the add
     * menu: by address, the recorder added is listed in place of the tip.
     */
    @Test
    public void aNewAccountAddsItsFirstDeviceFromTheEmptyDeviceTab() throws Exception {
        DeviceFixture.start();
        screen = MainScreen.signedIn("newcomer@example.com", "Secret123");
        View tip = screen.get().findViewById(R.id.no_device_tip);
        // The tip becomes visible only after start-up, so it is awaited before being checked as
        // drawn.
        MainScreen.waitFor(() -> tip.getVisibility() == View.VISIBLE);
        assertTrue(SettingsWalk.drawn(screen.get(), R.id.no_device_tip));

        assertTrue(SettingsWalk.drawn(screen.get(), R.id.ll_title_right));
        tap(screen.get().findViewById(R.id.ll_title_right));
        // Checked against the popup's root view, since the row lives in the popup's window.
        assertTrue(SettingsWalk.drawn(menuRow(R.id.device_manager_add_device_type_ip).getRootView(), R.id.device_manager_add_device_type_ip));
        tap(menuRow(R.id.device_manager_add_device_type_ip));
        AddDeviceActivity<?> wizard = follow(AddDeviceActivity.class);
        AdapterView<?> types = wizard.findViewById(R.id.add_select_type_grid);
        // The first type's cell must have a height, that is be laid out, before it is clicked;
        // position 0 picks the first device type, whose form takes the fields below.
        assertTrue(SettingsWalk.drawn(wizard, R.id.add_select_type_grid) && types.getChildAt(0).getHeight() > 0);
        types.performItemClick(types.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) wizard.findViewById(R.id.device_edit_name)).setText("Recorder");
        ((TextView) wizard.findViewById(R.id.device_edit_address)).setText("10.20.0.11");
        ((TextView) wizard.findViewById(R.id.device_edit_port)).setText("37777");
        ((TextView) wizard.findViewById(R.id.device_edit_user_name)).setText("admin");
        ((TextView) wizard.findViewById(R.id.device_edit_password)).setText("admin1234");
        assertTrue(SettingsWalk.drawn(wizard, R.id.title_right_text));
        // The title's right text submits the form; the device is then added and the wizard gives
        // way to the device tab.
        tap(wizard.findViewById(R.id.title_right_text));

        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "Recorder") != null);
        // GONE rather than INVISIBLE: the tip no longer takes space above the list.
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void theAccessControlCardOpensTheDevicesPageWithItsDoorOpenRecords() throws Exception {
        DeviceFixture.start();
        // The door device goes straight into the device manager before sign-in, so its card is
        // listed without the add wizard.
        DeviceManager.instance().addDevice(DeviceFixture.officeDoor());
        screen = MainScreen.signedIn("doorkeeper@example.com", "Secret123");
        RecyclerView list = screen.get().findViewById(R.id.rv_devices_list);
        MainScreen.waitFor(() -> MainScreen.deviceCard(list, "Office door") != null);

        tap(MainScreen.deviceCard(list, "Office door").findViewById(R.id.item_cl_device_root));
        // Tapping the door's card opens ContainActivity hosting the access control fragment, not
        // the play screen.
        ContainActivity page = follow(ContainActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.content) instanceof AccessControlFragment);
        // The records list is the ListView inside the pull-to-refresh widget.
        ListView records = ((PullToRefreshListView) page.findViewById(R.id.access_control_recyclerview)).getRefreshableView();
        // the device file's records (a door opened by an earlier test adds one)
        MainScreen.waitFor(() -> opened(records, "Alice") && opened(records, "Bob"));
    }

    /** Whether the record list shows a door opened by the person. */
    private static boolean opened(ListView list, String person) {
        ListAdapter adapter = list.getAdapter();
        // With no adapter set yet the loop doesn't run and the result is false, so waitFor keeps
        // polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AccessControlOpenRecord && person.equals(((AccessControlOpenRecord) item).personName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMessageTabsHeadOpensThePersonalMessages() throws Exception {
        screen = MainScreen.signedIn("reader@example.com", "Secret123");
        // messageTab switches tabs and returns the tab's fragment; its view holds the cloud entry
        // and its message rows.
        View centre = MainScreen.messageTab(screen.get()).getView();
        tap(centre.findViewById(R.id.cloud));
        tap(centre.findViewById(R.id.personal_news));

        CommonMessageListActivity messages = follow(CommonMessageListActivity.class);
        // The personal messages fragment is first; while loading, the loading dialog adds a second
        // fragment.
        assertTrue(messages.getSupportFragmentManager().getFragments().get(0) instanceof PersonalMessageFragment);
        // the messages load and the page's loading dialog goes
        MainScreen.waitFor(() -> messages.getSupportFragmentManager().getFragments().size() == 1);
    }

    /** The system messages, pulled down, show one the cloud sent after they were opened. */
    @Test
    public void theSystemMessagesPulledDownShowANewOne() throws Exception {
        screen = MainScreen.signedIn("reader@example.com", "Secret123");
        // Added before the page opens, so it is in the first load.
        MemoryCloud.get().addSystemMessage("Maintenance", "Tonight", "2024-05-01 12:00:00");
        View centre = MainScreen.messageTab(screen.get()).getView();
        tap(centre.findViewById(R.id.cloud));
        tap(centre.findViewById(R.id.system_news));
        CommonMessageListActivity messages = follow(CommonMessageListActivity.class);
        PullToRefreshListView pull = messages.findViewById(R.id.refresh_layout);
        MainScreen.waitFor(() -> shows(pull.getRefreshableView(), "Maintenance"));

        // Added after the first load, so only a refresh can show it; pullDownUntil pulls up to six
        // times.
        MemoryCloud.get().addSystemMessage("New version", "Update", "2024-05-02 12:00:00");
        // the list shown is the one the refresh's worker refills, so it is read once the refresh is over
        MainScreen.pullDownUntil(messages, R.id.refresh_layout, () -> !pull.isRefreshing() && shows(pull.getRefreshableView(), "New version"));
    }

    /** Whether the list holds the system message of that title. */
    private static boolean shows(ListView list, String title) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Items of any other type are skipped.
            if (adapter.getItem(i) instanceof UniSystemMessageInfo && title.equals(((UniSystemMessageInfo) adapter.getItem(i)).getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theStartPagePickedInTheGeneralSettingsOpensAtTheNextStart() throws Exception {
        screen = MainScreen.signedIn("door@example.com", "Secret123");
        // The general setting row is in the me tab's page, found through the activity once the tab
        // is shown.
        tap(screen.get().findViewById(R.id.menu_me));
        tap(screen.get().findViewById(R.id.general_setting));
        UniGeneralSettingActivity general = follow(UniGeneralSettingActivity.class);
        tap(general.findViewById(R.id.default_preview_layout));
        // Picking the door row saves the door page as the start page.
        tap(follow(UniDefaultPreviewActivity.class).findViewById(R.id.default_door_layout));

        // The screen is ended and opened again as a new start; MainScreen.open frees the kept tab
        // pages first.
        screen.pause().stop().destroy();
        screen = MainScreen.open();
        Intent start = MainScreen.opened(ContainActivity.class);
        // The start page now opens ContainActivity rather than staying on the device tab, with
        // index type 3 and the from-home-page flag in its bundle.
        assertEquals(3, start.getIntExtra("index_type", -1));
        assertTrue(start.getBundleExtra("index_params").getBoolean("from_home_page"));
    }
}
