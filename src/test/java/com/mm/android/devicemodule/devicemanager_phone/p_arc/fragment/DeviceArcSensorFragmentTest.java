package com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.DeviceArcSensorAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail.ArcPartActivity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.IdRes;
import provider.AppContext;

/**
 * The hub home's part tab lists the hub's parts; a part, opened as its row opens it, is renamed
 * through its edit pages, and the hub keeps the new name.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceArcSensorFragmentTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void listsTheHubsPartsAndRenamesOne() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        TelriLorArcHomeActivity<?> home = HubFixture.home(hub, false);
        SwipeRecyclerView list = parts(home).getView().findViewById(IdRes.rv);
        HubFixture.waitFor(() -> list.getAdapter().getItemCount() == 5);
        String shown = HubFixture.text(HubFixture.laidOut(list));
        assertTrue(shown, shown.contains("Hall detector") && shown.contains("Front door") && shown.contains("Siren") && shown.contains("Keypad"));

        Intent row = new Intent(home, ArcPartActivity.class)
                .putExtra("allAreaDatas", home.getAllAreas())
                .putExtra("device", hub)
                .putExtra("device_part", ((DeviceArcSensorAdapter) list.getOriginAdapter()).getData(0));
        Activity part = Robolectric.buildActivity(ArcPartActivity.class, row).setup().get();
        part.findViewById(IdRes.title_right_image).performClick();
        HubFixture.waitFor(() -> org.robolectric.Shadows.shadowOf(part).peekNextStartedActivity() != null);
        Activity edit = HubFixture.follow(part);
        edit.findViewById(IdRes.arc_part_ll_edit).performClick();
        Activity name = HubFixture.follow(edit);
        ((EditText) name.findViewById(IdRes.arc_part_et_edit_name)).setText("Hall motion");
        name.findViewById(IdRes.title_right_text).performClick();

        HubFixture.waitFor(() -> "Hall motion".equals(AppContext.getCloudServiceApi()
                .getAlarmParts(HubFixture.HUB, "admin", "hub24680", null, 5000).get(0).getName()));
        assertEquals("Hall motion", ((DeviceArcSensorAdapter) list.getOriginAdapter()).getData(0).getName());
    }

    private static DeviceArcSensorFragment<?> parts(TelriLorArcHomeActivity<?> home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceArcSensorFragment) {
                return (DeviceArcSensorFragment<?>) f;
            }
        }
        throw new AssertionError("no part tab");
    }
}
