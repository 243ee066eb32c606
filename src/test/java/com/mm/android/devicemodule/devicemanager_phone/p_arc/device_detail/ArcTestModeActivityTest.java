package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.telberen.client.cloud.CloudServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.IdRes;

/**
 * Test mode lists the hub's areas; an area lists its detectors (not its siren), and turning a
 * detector's test on sets the hub's part to the sensitivity test.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcTestModeActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void turnsOnTheTestOfADetectorInAnArea() throws Exception {
        HubFixture.hubOnAccount();
        Activity areas = Robolectric.buildActivity(ArcTestModeActivity.class,
                new Intent().putExtra("deviceSN", HubFixture.HUB)).setup().get();
        ListView areaList = areas.findViewById(IdRes.test_mode_area_list);
        HubFixture.waitFor(() -> areaList.getAdapter() != null && areaList.getAdapter().getCount() == 2);
        areaList.performItemClick(null, 1, 1);

        Activity garage = HubFixture.follow(areas);
        ListView parts = garage.findViewById(IdRes.test_mode_area_parts_list);
        HubFixture.waitFor(() -> parts.getAdapter() != null && parts.getAdapter().getCount() == 1);
        assertTrue(HubFixture.text(parts.getAdapter().getView(0, null, parts)).contains("Garage door"));
        parts.getAdapter().getView(0, null, parts).findViewById(IdRes.item_select_iv).performClick();

        HubFixture.waitFor(() -> parts.getAdapter().getView(0, null, parts).findViewById(IdRes.item_select_iv).isSelected());
        JSONObject door = HubFixture.hubPart("MAG00002");
        assertTrue(door.getBoolean("testEnable"));
        assertEquals("Sensitivity", door.getString("testFunctionType"));
    }
}
