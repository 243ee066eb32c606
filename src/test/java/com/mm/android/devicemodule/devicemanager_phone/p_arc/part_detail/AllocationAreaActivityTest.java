package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.HubFixture;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.resources.IdRes;
import provider.AppContext;

/**
 * A part's edit page opens the area choice, which shows the part's area chosen; choosing another
 * area and confirming moves the part's zone there on the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class AllocationAreaActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void movesAPartToAnotherArea() throws Exception {
        DeviceEntity hub = HubFixture.hubOnAccount();
        AlarmPartEntity garageDoor = AppContext.getCloudServiceApi().getAlarmParts(HubFixture.HUB, "admin", "hub24680", 1, 5000).get(0);
        assertEquals("Garage door", garageDoor.getName());
        Bundle part = new Bundle();
        part.putSerializable("device", hub);
        part.putSerializable("device_part", garageDoor);
        Activity edit = Robolectric.buildActivity(ArcPartEditActivity.class, HubFixture.open(ArcPartEditActivity.class, part)).setup().get();
        edit.findViewById(IdRes.arc_part_ll_allocation_area).performClick();
        Activity choice = HubFixture.follow(edit);
        SwipeRecyclerView areas = choice.findViewById(IdRes.arc_allocation_rv);
        HubFixture.waitFor(() -> areas.getOriginAdapter() != null && areas.getOriginAdapter().getItemCount() == 2);

        HubFixture.laidOut(areas).findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.gate_area_item).performClick();
        choice.findViewById(IdRes.title_right_text).performClick();

        HubFixture.waitFor(choice::isFinishing);
        List<AreaRoomBean> rooms = AppContext.getCloudServiceApi().getAreaRooms(HubFixture.HUB, "admin", "hub24680", 5000);
        assertEquals(Arrays.asList(0, 1, 4, 2), rooms.get(0).getZone());
        assertEquals(Arrays.asList(3), rooms.get(1).getZone());
    }
}
