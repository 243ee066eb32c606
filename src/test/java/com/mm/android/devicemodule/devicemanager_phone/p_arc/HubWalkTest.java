package com.mm.android.devicemodule.devicemanager_phone.p_arc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcAreaFragment;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.usermodule.AccountScreens;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.resources.IdRes;
import provider.AppContext;

/**
 * The hub's jobs walked from the device list: the hub's card opens its home, where areas are armed,
 * disarmed, created and renamed, and a part is renamed and moved to another area.
 */
@RunWith(RobolectricTestRunner.class)
public class HubWalkTest {

    @After
    public void tearDown() {
        HubFixture.closeDeviceList();
        AccountScreens.signOut();
    }

    @Test
    public void areasAndPartsFromTheDeviceList() throws Exception {
        TelriLorArcHomeActivity<?> home = HubFixture.homeFromDeviceList();
        DeviceArcAreaFragment<?> areas = (DeviceArcAreaFragment<?>) home.getSupportFragmentManager().findFragmentById(IdRes.fl_content);
        HubFixture.waitFor(() -> areas.getAreaCount() == 2);

        // arm and disarm the garage; the hub refuses to arm the home area (its front door is open)
        chooseMode(areas, 1, IdRes.rtv_outdoor);
        HubFixture.waitFor(() -> "T".equals(area(1).getMode()));
        chooseMode(areas, 1, IdRes.rtv_disarm);
        HubFixture.waitFor(() -> "D".equals(area(1).getMode()));
        chooseMode(areas, 0, IdRes.rtv_outdoor);
        HubFixture.waitFor(() -> HubFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Front door: Door open (Home)"));
        assertEquals("D", area(0).getMode());
        ShadowDialog.getLatestDialog().dismiss();

        // a new area, then renamed
        home.findViewById(IdRes.ll_add_operation).performClick();
        saveArea(HubFixture.follow(home), "Office");
        HubFixture.waitFor(() -> areas.getAreaCount() == 3);
        assertEquals("Office", area(2).getName());
        HubFixture.laidOut(areas.getView().findViewById(IdRes.rv)).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(IdRes.rl_area_more).performClick();
        saveArea(HubFixture.follow(home), "Study");
        HubFixture.waitFor(() -> "Study".equals(area(2).getName()));

        // the part tab lists the parts; the first one's row opens it, its edit page renames it and moves it
        home.findViewById(IdRes.stv_switch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        SwipeRecyclerView parts = HubFixture.partList(home);
        HubFixture.waitFor(() -> parts.getAdapter().getItemCount() == 5);
        String shown = HubFixture.text(HubFixture.laidOut(parts));
        assertTrue(shown, shown.contains("Hall detector") && shown.contains("Siren") && shown.contains("Keypad"));
        HubFixture.tap(parts.findViewHolderForAdapterPosition(0).itemView);
        Activity part = HubFixture.follow(home);
        part.findViewById(IdRes.title_right_image).performClick();
        HubFixture.waitFor(() -> shadowOf(part).peekNextStartedActivity() != null);
        Activity edit = HubFixture.follow(part);
        edit.findViewById(IdRes.arc_part_ll_edit).performClick();
        Activity name = HubFixture.follow(edit);
        ((EditText) name.findViewById(IdRes.arc_part_et_edit_name)).setText("Hall motion");
        name.findViewById(IdRes.title_right_text).performClick();
        HubFixture.waitFor(() -> "Hall motion".equals(HubFixture.hubPart("PIR00001").getString("name")));

        edit.findViewById(IdRes.arc_part_ll_allocation_area).performClick();
        Activity choice = HubFixture.follow(edit);
        SwipeRecyclerView choices = choice.findViewById(IdRes.arc_allocation_rv);
        HubFixture.waitFor(() -> choices.getOriginAdapter() != null && choices.getOriginAdapter().getItemCount() == 3);
        HubFixture.laidOut(choices).findViewHolderForAdapterPosition(1).itemView.findViewById(IdRes.gate_area_item).performClick();
        choice.findViewById(IdRes.title_right_text).performClick();
        HubFixture.waitFor(choice::isFinishing);
        assertEquals(Arrays.asList(2, 3, 0), area(1).getZone());
    }

    /** Taps the status of the area at position, then the mode's button in the dialog it opens. */
    private static void chooseMode(DeviceArcAreaFragment<?> areas, int position, int modeButton) {
        RecyclerView list = HubFixture.laidOut(areas.getView().findViewById(IdRes.rv));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(IdRes.rtv_area_status).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(modeButton).performClick();
    }

    /** Types the name into the area page and taps its save button. */
    private static void saveArea(Activity page, String name) {
        ((EditText) page.findViewById(IdRes.tv_area_name)).setText(name);
        page.findViewById(IdRes.create_care_area_title).findViewById(IdRes.ll_title_right).performClick();
    }

    private static AreaRoomBean area(int index) throws Exception {
        List<AreaRoomBean> rooms = AppContext.getCloudServiceApi().getAreaRooms(HubFixture.HUB, "admin", "hub24680", 5000);
        return rooms.get(index);
    }
}
