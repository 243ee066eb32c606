/*
 * Drives the hub's screens end to end under Robolectric, through the helpers of HubFixture. Most
 * tests start with homeFromDeviceList or functionPage, which sign in and bind the hub on the
 * in-memory cloud. Each screen a tap starts is then built with follow, or with MainScreen.opened
 * for area pages. Because cloud answers arrive on worker threads, every check on loaded data runs
 * inside waitFor. Outcomes are checked twice: on the screens, and on the hub itself, through the
 * cloud API and hubPart. The private helpers at the end repeat the taps the tests share, and area
 * reads the hub's area list afresh on each call.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.ArcAreaDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcAreaFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.phone.main.MainScreen;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import provider.AppContext;

/**
 * The hub's jobs walked from the device list: the hub's card opens its home, where an area's row opens
 * its page and areas are armed, disarmed, created, renamed and deleted, and a part is renamed and moved to
 * another area (from its edit page, and from its swipe menu's area list, where areas are added too); the home's
 * settings button opens the hub's function page, whose rows lead to its timed arming, test mode,
 * alarm phone numbers and network settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HubWalkTest {

    /**
     * Runs after each test, even a failed one. It closes the main screen the test opened and signs
     * the account out, so the next test signs in and binds the hub anew.
     */
    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
    }

    /**
     * One long walk on a single hub home. Later steps rely on earlier ones: the area created here
     * becomes the third row that is renamed, and the part's area choices count that area.
     */
    @Test
    public void areasAndPartsFromTheDeviceList() throws Exception {
        TelriLorArcHomeActivity<?> home = HubFixture.homeFromDeviceList();
        // The area tab is the fragment in fl_content, which the home shows first.
        DeviceArcAreaFragment<?> areas = (DeviceArcAreaFragment<?>) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The hub starts with two areas, Home at index 0 and Garage at index 1, as the area list
        // test confirms by name.
        HubFixture.waitFor(() -> areas.getAreaCount() == 2);

        // the garage's row opens the garage's page, which lists its parts
        HubFixture.tap(HubFixture.laidOut(areas.getView().findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView);
        // The area page is not taken with follow; it is built and set up from the intent
        // MainScreen.opened gives for ArcAreaDetailActivity.
        ActivityController<?> garage = Robolectric.buildActivity(ArcAreaDetailActivity.class, MainScreen.opened(ArcAreaDetailActivity.class)).setup();
        SwipeRecyclerView garageParts = garage.get().findViewById(R.id.rv);
        // The check uses getOriginAdapter, the adapter the page set on the swipe list, rather than
        // the list's wrapping adapter; the garage holds two parts.
        HubFixture.waitFor(() -> garageParts.getOriginAdapter().getItemCount() == 2);
        // Laying the list out first creates the row views; text then gathers every TextView under
        // them.
        String listed = HubFixture.text(HubFixture.laidOut(garageParts));
        assertTrue(listed, listed.contains("Garage door") && listed.contains("Siren"));
        String page = HubFixture.text(garage.get().getWindow().getDecorView());
        // No load-failure message anywhere on the page means the garage's details came back from
        // the cloud.
        assertFalse(page, page.contains(garage.get().getString(StringIds.text_get_failed)));
        // The area page is destroyed before the test goes back to the home.
        garage.pause().stop().destroy();

        // arm and disarm the garage; the hub refuses to arm the home area (its front door is open)
        chooseMode(areas, 1, R.id.rtv_outdoor);
        // The mode is read back from the hub, not from the row: "T" after the outdoor button, "D"
        // after disarm.
        HubFixture.waitFor(() -> "T".equals(area(1).getMode()));
        chooseMode(areas, 1, R.id.rtv_disarm);
        HubFixture.waitFor(() -> "D".equals(area(1).getMode()));
        // Home holds the open front door, so this arm is refused and a dialog names that part.
        chooseMode(areas, 0, R.id.rtv_outdoor);
        HubFixture.waitFor(() -> HubFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Front door: Door open (Home)"));
        // Home's mode is still "D" after the refusal, so the hub was left unchanged.
        assertEquals("D", area(0).getMode());
        // The refusal dialog is dismissed before the next taps on the home.
        ShadowDialog.getLatestDialog().dismiss();

        // a new area, then renamed
        assertTrue(SettingsWalk.drawn(home, R.id.ll_add_operation));
        home.findViewById(R.id.ll_add_operation).performClick();
        // saveArea fills the name field and taps save on the page the add button started.
        saveArea(HubFixture.follow(home), "Office");
        HubFixture.waitFor(() -> areas.getAreaCount() == 3);
        // The new area is added after Home and Garage, so it reads back at index 2.
        assertEquals("Office", area(2).getName());
        // The third row's more button opens the same area page, now with the existing name, and
        // saveArea overwrites it.
        HubFixture.laidOut(areas.getView().findViewById(R.id.rv)).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.rl_area_more).performClick();
        saveArea(HubFixture.follow(home), "Study");
        // The rename is confirmed on the hub's own list, not on the row.
        HubFixture.waitFor(() -> "Study".equals(area(2).getName()));

        // the part tab lists the parts; the first one's row opens it, its edit page renames it and moves it
        SwipeRecyclerView parts = HubFixture.partTab(home);
        // The part tab lists all five parts: three in Home and two in Garage, as the move test's
        // page counts show.
        HubFixture.waitFor(() -> parts.getAdapter().getItemCount() == 5);
        String shown = HubFixture.text(HubFixture.laidOut(parts));
        assertTrue(shown, shown.contains("Hall detector") && shown.contains("Siren") && shown.contains("Keypad"));
        // tap climbs from the row to the nearest view with a click listener.
        HubFixture.tap(parts.findViewHolderForAdapterPosition(0).itemView);
        Activity part = HubFixture.follow(home);
        assertTrue(SettingsWalk.drawn(part, R.id.title_right_image));
        // The title bar's right image on the part page opens the part's edit page.
        part.findViewById(R.id.title_right_image).performClick();
        Activity edit = HubFixture.follow(part);
        // Both the name row and the area row must be drawn on screen before they are tapped.
        assertTrue(SettingsWalk.drawn(edit, R.id.arc_part_ll_edit) && SettingsWalk.drawn(edit, R.id.arc_part_ll_allocation_area));
        edit.findViewById(R.id.arc_part_ll_edit).performClick();
        Activity name = HubFixture.follow(edit);
        ((EditText) name.findViewById(R.id.arc_part_et_edit_name)).setText("Hall motion");
        // The name is saved from the title bar's right text.
        name.findViewById(R.id.title_right_text).performClick();
        // The first part's serial is PIR00001; its stored name on the hub must change before the
        // part tab is checked.
        HubFixture.waitFor(() -> "Hall motion".equals(HubFixture.hubPart("PIR00001").getString("name")));
        // The part tab refreshes on its own, still showing the new name.
        HubFixture.waitFor(() -> HubFixture.text(HubFixture.laidOut(parts)).contains("Hall motion"));

        edit.findViewById(R.id.arc_part_ll_allocation_area).performClick();
        Activity choice = HubFixture.follow(edit);
        SwipeRecyclerView choices = choice.findViewById(R.id.arc_allocation_rv);
        // There are three choices now, Home, Garage and the renamed Study. The null check covers
        // the time before the page has set an adapter.
        HubFixture.waitFor(() -> choices.getOriginAdapter() != null && choices.getOriginAdapter().getItemCount() == 3);
        // Position 1 is Garage; the click goes to the row's gate_area_item, not to the row itself.
        HubFixture.laidOut(choices).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gate_area_item).performClick();
        choice.findViewById(R.id.title_right_text).performClick();
        // The choice page finishes once the hub accepts the move.
        HubFixture.waitFor(choice::isFinishing);
        // The move is checked on the hub: the garage's zone list, read back from the cloud, must
        // come in exactly this order.
        assertEquals(Arrays.asList(2, 3, 0), area(1).getZone());
    }

    /**
     * From the device list, an area added on the hub home (its page shows no delete), then its row's
     * more: the edit page draws its title, name, name tip and delete one under another, and the delete,
     * confirmed, takes the area off the hub and the home's list.
     */
    @Test
    public void anAreaDeletedFromItsEditPage() throws Exception {
        TelriLorArcHomeActivity<?> home = HubFixture.homeFromDeviceList();
        DeviceArcAreaFragment<?> areas = (DeviceArcAreaFragment<?>) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        HubFixture.waitFor(() -> areas.getAreaCount() == 2);
        assertTrue(SettingsWalk.drawn(home, R.id.ll_add_operation));
        home.findViewById(R.id.ll_add_operation).performClick();
        Activity create = HubFixture.follow(home);
        // A page opened by add keeps its delete row hidden.
        assertFalse(create.findViewById(R.id.rl_delete).isShown());
        saveArea(create, "Office");
        HubFixture.waitFor(() -> areas.getAreaCount() == 3);
        // The new area sits at position 2; its more button is checked by hand for visibility and
        // size, because a row's views have no id of their own for SettingsWalk.drawn.
        View more = HubFixture.laidOut(areas.getView().findViewById(R.id.rv)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_area_more);
        assertTrue(more.isShown() && more.getWidth() > 0 && more.getHeight() > 0);
        more.performClick();

        Activity edit = HubFixture.follow(home);
        // The edit page's title, name, name tip and delete row must be drawn in that vertical
        // order.
        SettingsWalk.oneUnderAnother(edit, R.id.create_care_area_title, R.id.tv_area_name, R.id.tv_name_tip, R.id.rtv_delete_area);
        assertEquals("Office", ((TextView) edit.findViewById(R.id.tv_area_name)).getText().toString());
        assertTrue(((TextView) edit.findViewById(R.id.tv_name_tip)).length() > 0 && ((TextView) edit.findViewById(R.id.rtv_delete_area)).length() > 0);
        edit.findViewById(R.id.rtv_delete_area).performClick();
        // The confirm button is looked up in the latest dialog's window, the delete's
        // confirmation.
        assertTrue(SettingsWalk.drawn(ShadowDialog.getLatestDialog().getWindow(), R.id.common_alertdialog_confirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.common_alertdialog_confirm).performClick();
        // The delete is checked three ways: the edit page finishes, the home's list drops back to
        // two, and the hub's list holds two areas.
        HubFixture.waitFor(edit::isFinishing);
        HubFixture.waitFor(() -> areas.getAreaCount() == 2);
        assertEquals(2, AppContext.getCloudServiceApi().getAreaRooms(HubFixture.HUB, "admin", "hub24680", 5000).size());
    }

    /**
     * From the device list, the hub home's part tab: the hall detector's row swiped, its move pressed,
     * the area list checks its area (home) and the garage's row, then confirm, moves it; the area tab's
     * garage page lists it and the home page no longer does.
     */
    @Test
    public void aDetectorMovedFromItsSwipeMenu() throws Exception {
        TelriLorArcHomeActivity<?> home = HubFixture.homeFromDeviceList();
        DeviceArcAreaFragment<?> areas = (DeviceArcAreaFragment<?>) home.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // areaList gives the move page for the first part, the hall detector, once it shows both
        // areas.
        Activity move = areaList(home, areas);
        RecyclerView rows = move.findViewById(R.id.rv);
        View garage = HubFixture.drawnRow(move, rows, 1);
        // Row 0 (Home), the detector's current area, shows its check mark; Garage at row 1 does
        // not.
        assertTrue(HubFixture.drawn(move, HubFixture.drawnRow(move, rows, 0).findViewById(R.id.iv_selected)));
        assertFalse(garage.findViewById(R.id.iv_selected).isShown());
        assertEquals("Garage", ((TextView) garage.findViewById(R.id.tv_area_name)).getText().toString());
        // Tapping inside the garage row climbs to its clickable view and selects Garage.
        HubFixture.tap(garage.findViewById(R.id.root_view));
        // Choosing another area enables save in the title bar.
        assertTrue(SettingsWalk.drawn(move, R.id.ll_title_right) && move.findViewById(R.id.ll_title_right).isEnabled());
        move.findViewById(R.id.ll_title_right).performClick();
        HubFixture.waitFor(move::isFinishing);

        assertTrue(SettingsWalk.drawn(home, R.id.stv_switch));
        // The switch turns the home back to its area tab; the wait lasts until that fragment is
        // visible again.
        home.findViewById(R.id.stv_switch).performClick();
        HubFixture.waitFor(areas::isVisible);
        // After the move Garage lists three parts and Home two, so each page is read only once its
        // count has settled.
        assertTrue(areaPage(home, areas, 1, 3).contains("Hall detector"));
        assertFalse(areaPage(home, areas, 0, 2).contains("Hall detector"));
    }

    /**
     * From the device list, the area list the part tab's move opens: its add opens the new area page,
     * which draws its name field under its title; a blank name keeps save off, and two areas are added.
     */
    @Test
    public void twoAreasAddedFromTheAreaList() throws Exception {
        TelriLorArcHomeActivity<?> home = HubFixture.homeFromDeviceList();
        // The area list is opened from the part tab's swipe menu, with the home's area fragment
        // used to wait for the areas first.
        Activity move = areaList(home, (DeviceArcAreaFragment<?>) home.getSupportFragmentManager().findFragmentById(R.id.fl_content));
        SwipeRecyclerView rows = move.findViewById(R.id.rv);
        // Each round adds one area from the same move page, which stays open in between.
        for (String name : new String[]{"Office", "Study"}) {
            assertTrue(SettingsWalk.drawn(move, R.id.create_new_area_tv));
            move.findViewById(R.id.create_new_area_tv).performClick();
            Activity create = HubFixture.follow(move);
            SettingsWalk.oneUnderAnother(create, R.id.edit_care_area_title, R.id.cpt_modify_area_name);
            EditText field = create.findViewById(R.id.cpt_modify_area_name);
            assertEquals(create.getString(StringIds.area_name), field.getHint().toString());
            // The name field spans the full screen width.
            assertEquals(create.getResources().getDisplayMetrics().widthPixels, field.getWidth());
            // A name made only of spaces keeps save disabled; a real name enables it.
            field.setText("  ");
            assertFalse(create.findViewById(R.id.ll_title_right).isEnabled());
            field.setText(name);
            assertTrue(SettingsWalk.drawn(create, R.id.ll_title_right) && create.findViewById(R.id.ll_title_right).isEnabled());
            create.findViewById(R.id.ll_title_right).performClick();
            HubFixture.waitFor(create::isFinishing);
        }
        // The open move page lists all four areas.
        HubFixture.waitFor(() -> rows.getOriginAdapter().getItemCount() == 4);
        // The hub keeps areas in creation order after Home and Garage.
        assertEquals(Arrays.asList("Home", "Garage", "Office", "Study"), Arrays.asList(area(0).getName(), area(1).getName(), area(2).getName(), area(3).getName()));
        String listed = HubFixture.text(HubFixture.laidOut(rows));
        assertTrue(listed, listed.contains("Office") && listed.contains("Study"));
    }

    @Test
    public void settingsFromTheDeviceList() throws Exception {
        // functionPage walks from the device list to the hub's function page; settings taps its
        // settings row.
        Activity settings = HubFixture.settings(HubFixture.functionPage());

        // a timed-arming plan for the garage on Tuesdays
        for (int row : new int[]{R.id.time_defence_area, R.id.test_mode_area, R.id.phone_manage_area}) {
            // All three rows the test uses must be drawn before any is tapped.
            assertTrue(SettingsWalk.drawn(settings, row));
        }
        settings.findViewById(R.id.time_defence_area).performClick();
        Activity plans = HubFixture.follow(settings);
        // The plan list's title-bar right text opens the page for a new plan.
        plans.findViewById(R.id.title_right_text).performClick();
        Activity add = HubFixture.follow(plans);
        for (int row : new int[]{R.id.time_defence_edit_name, R.id.arc_time_defence_area_setting, R.id.arc_time_defence_time_setting,
                R.id.arc_time_defence_repeat_setting, R.id.title_right_text}) {
            assertTrue(SettingsWalk.drawn(add, row));
        }
        ((EditText) add.findViewById(R.id.time_defence_edit_name)).setText("Night");
        add.findViewById(R.id.arc_time_defence_area_setting).performClick();
        Activity area = HubFixture.follow(add);
        ListView areaList = area.findViewById(R.id.area_list);
        // The area picker loads both areas from the cloud; the null check covers the time before
        // its adapter is set.
        HubFixture.waitFor(() -> areaList.getAdapter() != null && areaList.getAdapter().getCount() == 2);
        // The click goes to the row view the adapter builds for position 1, Garage, handed no view
        // to reuse.
        areaList.getAdapter().getView(1, null, areaList).performClick();
        area.findViewById(R.id.title_right_text).performClick();
        // The add page started the picker for a result; returnResult asserts the picker is
        // finishing and delivers its result to the add page.
        HubFixture.returnResult(add, area);
        add.findViewById(R.id.arc_time_defence_time_setting).performClick();
        // The time setting opens an AlertDialog; its positive button accepts the time it shows.
        HubFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.findViewById(R.id.arc_time_defence_repeat_setting).performClick();
        Activity week = HubFixture.follow(add);
        ListView days = week.findViewById(R.id.list);
        // Position 2 is the Tuesday named above.
        days.getAdapter().getView(2, null, days).performClick();
        assertTrue(SettingsWalk.drawn(week, R.id.title_left_image));
        week.findViewById(R.id.title_left_image).performClick();
        HubFixture.returnResult(add, week);
        add.findViewById(R.id.title_right_text).performClick();
        HubFixture.waitFor(add::isFinishing);
        // The finished add page's result goes back to the plan list, which then shows one plan.
        HubFixture.returnResult(plans, add);
        SwipeRecyclerView planList = plans.findViewById(R.id.time_list);
        HubFixture.waitFor(() -> planList.getOriginAdapter().getItemCount() == 1);
        // The plan is read from the hub: its name, and Garage as its only area.
        ArcTimeDefenceBean plan = AppContext.getCloudServiceApi().getArcTimeDefenceList(HubFixture.HUB, "admin", "hub24680", 5000).get(0);
        assertEquals("Night", plan.getTimeName());
        assertEquals(Arrays.asList("Garage"), plan.getProfileAddressName());

        // test mode of the garage door
        settings.findViewById(R.id.test_mode_area).performClick();
        Activity testAreas = HubFixture.follow(settings);
        ListView testAreaList = testAreas.findViewById(R.id.test_mode_area_list);
        HubFixture.waitFor(() -> testAreaList.getAdapter() != null && testAreaList.getAdapter().getCount() == 2);
        // Position 1 of the test-mode area list, with id 1, is Garage.
        testAreaList.performItemClick(null, 1, 1);
        Activity garage = HubFixture.follow(testAreas);
        ListView testParts = garage.findViewById(R.id.test_mode_area_parts_list);
        // The garage's test-mode page lists one part.
        HubFixture.waitFor(() -> testParts.getAdapter() != null && testParts.getAdapter().getCount() == 1);
        // Its select icon turns test mode on. The hub's stored part MAG00002 then reports
        // testEnable and a test type of Sensitivity.
        testParts.getAdapter().getView(0, null, testParts).findViewById(R.id.item_select_iv).performClick();
        HubFixture.waitFor(() -> HubFixture.hubPart("MAG00002").optBoolean("testEnable"));
        assertEquals("Sensitivity", HubFixture.hubPart("MAG00002").getString("testFunctionType"));

        // an alarm phone number
        settings.findViewById(R.id.phone_manage_area).performClick();
        Activity phones = HubFixture.follow(settings);
        RecyclerView phoneList = phones.findViewById(R.id.phone_list);
        // The phone list's adapter is set once the hub's numbers have loaded.
        HubFixture.waitFor(() -> phoneList.getAdapter() != null);
        phones.findViewById(R.id.title_right_text).performClick();
        Activity phone = HubFixture.follow(phones);
        ((EditText) phone.findViewById(R.id.phone_name)).setText("+4915112345678");
        // The alarm check is selected for the number before save.
        phone.findViewById(R.id.phone_manage_alarm_check).performClick();
        phone.findViewById(R.id.title_right_text).performClick();
        HubFixture.waitFor(phone::isFinishing);
        // The new-number page was started for a result; returnResult delivers it, and the list
        // then shows one row.
        HubFixture.returnResult(phones, phone);
        HubFixture.waitFor(() -> phoneList.getAdapter().getItemCount() == 1);
        assertTrue(HubFixture.text(HubFixture.laidOut(phoneList)).contains("+4915112345678"));
        // opened again, it shows its events and takes a new number
        HubFixture.tap(phoneList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.device_module_phone_manage_text));
        Activity edit = HubFixture.follow(phones);
        // The edit page shows the events saved earlier: alarm on, error off.
        assertTrue(edit.findViewById(R.id.phone_manage_alarm_check).isSelected());
        assertFalse(edit.findViewById(R.id.phone_manage_error_check).isSelected());
        ((EditText) edit.findViewById(R.id.phone_name)).setText("+4915187654321");
        edit.findViewById(R.id.title_right_text).performClick();
        HubFixture.waitFor(edit::isFinishing);
        HubFixture.returnResult(phones, edit);
        // The new number replaces the old one in place, so the list still holds one row.
        HubFixture.waitFor(() -> HubFixture.text(HubFixture.laidOut(phoneList)).contains("+4915187654321"));
        assertEquals(1, phoneList.getAdapter().getItemCount());
    }

    @Test
    public void networkFromTheDeviceList() throws Exception {
        Activity function = HubFixture.functionPage();
        function.findViewById(R.id.device_function_cloud_gate_network_setting).performClick();
        Activity network = HubFixture.follow(function);

        // the wired address, saved and read back
        network.findViewById(R.id.dbtv_arc_wired_network_setting).performClick();
        Activity wired = HubFixture.follow(network);
        EditText ip = wired.findViewById(R.id.ip_edit);
        // The wait lasts until the page has filled the address from the hub, before the test types
        // over it.
        HubFixture.waitFor(() -> ip.getText().length() > 0);
        ip.setText("10.20.0.40");
        // Save is the right part of the page's own title bar.
        wired.findViewById(R.id.arc_wired_network_setting_title).findViewById(R.id.ll_title_right).performClick();
        HubFixture.waitFor(wired::isFinishing);
        network.findViewById(R.id.dbtv_arc_wired_network_setting).performClick();
        // The wired page is opened again, and the address is read back from the hub.
        EditText ipAgain = HubFixture.follow(network).findViewById(R.id.ip_edit);
        HubFixture.waitFor(() -> "10.20.0.40".equals(ipAgain.getText().toString()));

        // the Wi-Fi networks the hub sees, the one it is on apart
        network.findViewById(R.id.dbtv_arc_network_setting_wifi).performClick();
        Activity wifi = HubFixture.follow(network);
        ListView networks = wifi.findViewById(R.id.select_wifi_list);
        HubFixture.waitFor(() -> networks.getAdapter() != null);
        // The network the hub is on is shown apart, in selected_wifi_name; the list's first entry
        // is another network.
        assertEquals("HomeNet", ((TextView) wifi.findViewById(R.id.selected_wifi_name)).getText().toString());
        assertEquals("Garden", ((WifiInfo) networks.getAdapter().getItem(0)).getSSID());
    }

    /**
     * Once the home shows its areas, the part tab's first part (the hall detector) swiped and its move
     * pressed: the area list it opens, once it shows the two areas.
     */
    private static Activity areaList(TelriLorArcHomeActivity<?> home, DeviceArcAreaFragment<?> areas) throws Exception {
        // The areas must have loaded before the part tab is used.
        HubFixture.waitFor(() -> areas.getAreaCount() == 2);
        SwipeRecyclerView parts = HubFixture.partTab(home);
        HubFixture.waitFor(() -> parts.getAdapter().getItemCount() == 5);
        // The first row is swiped open, and its menu button showing the move text is tapped.
        HubFixture.tap(HubFixture.swipeMenuButton(home, parts, 0, home.getString(StringIds.device_arc_area_detail_move)));
        Activity move = HubFixture.follow(home);
        SwipeRecyclerView rows = move.findViewById(R.id.rv);
        // The move page has loaded both areas before it is returned.
        HubFixture.waitFor(() -> rows.getOriginAdapter().getItemCount() == 2);
        return move;
    }

    /** The area tab's row at position tapped: the text of the area's page, once it lists the count of parts. */
    private static String areaPage(TelriLorArcHomeActivity<?> home, DeviceArcAreaFragment<?> areas, int position, int count) throws Exception {
        // drawnRow asserts the row is drawn on the home before tap climbs from it to its click
        // listener.
        HubFixture.tap(HubFixture.drawnRow(home, areas.getView().findViewById(R.id.rv), position));
        // The area page is built from the intent MainScreen.opened gives for
        // ArcAreaDetailActivity.
        ActivityController<?> page = Robolectric.buildActivity(ArcAreaDetailActivity.class, MainScreen.opened(ArcAreaDetailActivity.class)).setup();
        SwipeRecyclerView parts = page.get().findViewById(R.id.rv);
        // The text is gathered only after the list holds the expected count, so a page still
        // loading isn't read.
        HubFixture.waitFor(() -> parts.getOriginAdapter().getItemCount() == count);
        String listed = HubFixture.text(HubFixture.laidOut(parts));
        // The page is destroyed before returning, so a second call builds a fresh one.
        page.pause().stop().destroy();
        return listed;
    }

    /** Taps the status of the area at position, then the mode's button in the dialog it opens. */
    private static void chooseMode(DeviceArcAreaFragment<?> areas, int position, int modeButton) {
        // Laying the list out creates the row views, so the holder at position exists.
        RecyclerView list = HubFixture.laidOut(areas.getView().findViewById(R.id.rv));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rtv_area_status).performClick();
        // The latest dialog is the mode dialog the status tap just opened; it must be showing
        // before its button is tapped.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(modeButton).performClick();
    }

    /** Types the name into the area page and taps its save button. */
    private static void saveArea(Activity page, String name) {
        ((EditText) page.findViewById(R.id.tv_area_name)).setText(name);
        // Save is the right part of the create_care_area_title bar, used by both the create and
        // the edit pages.
        page.findViewById(R.id.create_care_area_title).findViewById(R.id.ll_title_right).performClick();
    }

    private static AreaRoomBean area(int index) throws Exception {
        // Every call asks the cloud again, so the value reflects the hub after the latest change.
        // A position past the list's end throws.
        List<AreaRoomBean> rooms = AppContext.getCloudServiceApi().getAreaRooms(HubFixture.HUB, "admin", "hub24680", 5000);
        return rooms.get(index);
    }
}
