package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcAreaFragment;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.resources.IdRes;
import provider.AppContext;

/**
 * The hub home's add button creates an area on the hub and shows it; the area's edit button
 * renames it there.
 */
@RunWith(RobolectricTestRunner.class)
public class EditArcAreaActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void createsAnAreaAndRenamesIt() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        TelriLorArcHomeActivity<?> home = HubFixture.home(hub, true);
        DeviceArcAreaFragment<?> areas = (DeviceArcAreaFragment<?>) home.getSupportFragmentManager().findFragmentById(IdRes.fl_content);
        HubFixture.waitFor(() -> areas.getAreaCount() == 2);

        home.findViewById(IdRes.ll_add_operation).performClick();
        save(HubFixture.follow(home), "Office");
        HubFixture.waitFor(() -> areas.getAreaCount() == 3);
        assertEquals("Office", areas(2).getName());

        HubFixture.laidOut(areas.getView().findViewById(IdRes.rv)).findViewHolderForAdapterPosition(2)
                .itemView.findViewById(IdRes.rl_area_more).performClick();
        save(HubFixture.follow(home), "Study");
        HubFixture.waitFor(() -> "Study".equals(areas(2).getName()));
        assertEquals("Study", areas.getAllAreas().get(2).getName());
    }

    /** Types the name into the area page and taps its save button. */
    private static void save(Activity page, String name) {
        ((EditText) page.findViewById(IdRes.tv_area_name)).setText(name);
        page.findViewById(IdRes.create_care_area_title).findViewById(IdRes.ll_title_right).performClick();
    }

    private static AreaRoomBean areas(int id) throws Exception {
        List<AreaRoomBean> rooms = AppContext.getCloudServiceApi().getAreaRooms(HubFixture.HUB, "admin", "hub24680", 5000);
        return rooms.get(id);
    }
}
