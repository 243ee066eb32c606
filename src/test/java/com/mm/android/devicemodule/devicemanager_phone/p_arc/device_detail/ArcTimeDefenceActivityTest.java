package com.mm.android.devicemodule.devicemanager_phone.p_arc.device_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.telberen.client.cloud.CloudServer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import app.resources.IdRes;
import provider.AppContext;

/**
 * A timed-arming plan is added on the add page (name, area, time, weekday picked on their pages)
 * and the plan list, reloaded, reads it back from the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcTimeDefenceActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void addsATimedArmingPlanAndReadsItBack() throws Exception {
        HubFixture.hubOnAccount();
        Activity plans = Robolectric.buildActivity(ArcTimeDefenceActivity.class,
                new Intent().putExtra("deviceSN", HubFixture.HUB)).setup().get();
        plans.findViewById(IdRes.title_right_text).performClick();
        Activity add = HubFixture.follow(plans);
        ((EditText) add.findViewById(IdRes.time_defence_edit_name)).setText("Night");

        add.findViewById(IdRes.arc_time_defence_area_setting).performClick();
        Activity area = HubFixture.follow(add);
        ListView areas = area.findViewById(IdRes.area_list);
        HubFixture.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 2);
        areas.getAdapter().getView(1, null, areas).performClick();
        area.findViewById(IdRes.title_right_text).performClick();
        HubFixture.returnResult(add, area);

        add.findViewById(IdRes.arc_time_defence_time_setting).performClick();
        HubFixture.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        add.findViewById(IdRes.arc_time_defence_repeat_setting).performClick();
        Activity week = HubFixture.follow(add);
        ListView days = week.findViewById(IdRes.list);
        days.getAdapter().getView(2, null, days).performClick();
        week.findViewById(IdRes.title_left_image).performClick();
        HubFixture.returnResult(add, week);

        add.findViewById(IdRes.title_right_text).performClick();
        HubFixture.waitFor(add::isFinishing);
        HubFixture.returnResult(plans, add);

        SwipeRecyclerView list = plans.findViewById(IdRes.time_list);
        HubFixture.waitFor(() -> list.getOriginAdapter().getItemCount() == 1);
        assertTrue(HubFixture.text(HubFixture.laidOut(list)).contains("Night"));
        List<ArcTimeDefenceBean> stored = AppContext.getCloudServiceApi().getArcTimeDefenceList(HubFixture.HUB, "admin", "hub24680", 5000);
        assertEquals("Night", stored.get(0).getTimeName());
        assertEquals(Arrays.asList(1), stored.get(0).getProfileAddress());
        assertEquals(Arrays.asList("Garage"), stored.get(0).getProfileAddressName());
    }
}
