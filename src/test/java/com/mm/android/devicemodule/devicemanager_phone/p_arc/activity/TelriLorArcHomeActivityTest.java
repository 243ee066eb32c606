package com.mm.android.devicemodule.devicemanager_phone.p_arc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment.DeviceArcAreaFragment;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.resources.IdRes;
import provider.AppContext;

/**
 * The hub home, opened as the device list's hub card opens it, arms and disarms an area through
 * the area's mode dialog; an arm the hub refuses (a door of the area is open) shows the hub's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class TelriLorArcHomeActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void armsAndDisarmsAnAreaAndTellsWhyAnArmIsRefused() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        TelriLorArcHomeActivity<?> home = HubFixture.home(hub, true);
        DeviceArcAreaFragment<?> areas = (DeviceArcAreaFragment<?>) home.getSupportFragmentManager().findFragmentById(IdRes.fl_content);
        HubFixture.waitFor(() -> areas.getAreaCount() == 2);

        chooseMode(areas, 1, IdRes.rtv_outdoor);
        HubFixture.waitFor(() -> "T".equals(mode(1)));
        chooseMode(areas, 1, IdRes.rtv_disarm);
        HubFixture.waitFor(() -> "D".equals(mode(1)));

        chooseMode(areas, 0, IdRes.rtv_outdoor);
        HubFixture.waitFor(() -> HubFixture.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Front door: Door open (Home)"));
        assertEquals("D", mode(0));
    }

    /** Taps the status of the area at position, then the mode's button in the dialog it opens. */
    private static void chooseMode(DeviceArcAreaFragment<?> areas, int position, int modeButton) {
        RecyclerView list = HubFixture.laidOut(areas.getView().findViewById(IdRes.rv));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(IdRes.rtv_area_status).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(modeButton).performClick();
    }

    private static String mode(int area) throws Exception {
        List<AreaRoomBean> rooms = AppContext.getCloudServiceApi().getAreaRooms(HubFixture.HUB, "admin", "hub24680", 5000);
        return rooms.get(area).getMode();
    }
}
