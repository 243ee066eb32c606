package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.phone.main.MainScreen;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.resources.IdRes;
import provider.AppContext;

/**
 * A door station room's members: the room picked in the station's room list; another account
 * added there by its e-mail is a member of the room on the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMemberActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    /**
     * From the main screen, the door station's card opens its rooms under their title bar; a room
     * opens its members, titled above their list (none yet: the no-data tip in its place); the
     * rooms' back, drawn, goes back.
     */
    @Test
    public void theDoorCardOpensItsRoomsWhoseBackGoesBack() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("owner@example.com", "secret9");
        AppContext.getCloudServiceApi().bindDeviceWithDetails("8L0000VTO0002", "", "", "", "", "", "admin", "door5678", "", 5000);
        SettingsWalk walk = new SettingsWalk(MainScreen.open());
        try {
            MainScreen.waitFor(() -> MainScreen.deviceCard(walk.list, "8L0000VTO0002") != null);
            MainScreen.deviceCard(walk.list, "8L0000VTO0002").findViewById(IdRes.item_cl_device_root).performClick();
            Activity rooms = walk.follow(walk.main.get(), PersonManagementActivity.class);
            RecyclerView roomList = rooms.findViewById(R.id.rv_rooms);
            MainScreen.waitFor(() -> roomList.getAdapter().getItemCount() == 2);
            assertTrue(SettingsWalk.drawn(rooms, R.id.cl_content_view));
            roomList.getChildAt(0).performClick();

            Activity members = walk.follow(rooms, RoomMemberActivity.class);
            MainScreen.waitFor(() -> members.findViewById(R.id.ll_no_data).isShown());
            assertTrue(SettingsWalk.drawn(members, R.id.title_room_member));
            assertTrue(SettingsWalk.drawn(members, R.id.rv_member));
            View title = members.findViewById(R.id.title_room_member);
            assertTrue(at(title) + title.getHeight() <= at(members.findViewById(R.id.rv_member)));
            assertTrue(SettingsWalk.drawn(members, R.id.tv_no_result_tip));
            members.findViewById(R.id.ll_title_left).performClick();
            assertTrue(members.isFinishing());

            walk.returnTo(rooms);
            assertTrue(SettingsWalk.drawn(rooms, R.id.ll_title_left));
            rooms.findViewById(R.id.ll_title_left).performClick();
            assertTrue(rooms.isFinishing());
        } finally {
            SettingsWalk.close(walk);
        }
    }

    /** Where the view's top is in its window. */
    private static int at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @Config(application = Application.class)
    public void anAccountAddedByItsEmailIsAMemberOfTheRoom() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("tenant@example.com", "secret8");
        DeviceFixture.register("owner@example.com", "secret9");
        DeviceEntity door = DeviceFixture.bindCloudDevice("8L0000VTO0002", "Front door", "door5678");
        // the device tab opens the door station's rooms with the device
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.DEVICE, door.toDevice());
        ActivityController<PersonManagementActivity> rooms = Robolectric.buildActivity(PersonManagementActivity.class,
                new Intent(app, PersonManagementActivity.class).putExtra(AppConstant.BUNDLE_KEY, bundle)).setup();
        RecyclerView roomList = rooms.get().findViewById(R.id.rv_rooms);
        DeviceFixture.waitUntil(() -> roomList.getAdapter().getItemCount() == 2);
        roomList.measure(0, 0);
        roomList.layout(0, 0, 1080, 2000);
        roomList.getChildAt(0).performClick();
        Intent opened = shadowOf(rooms.get()).getNextStartedActivity();

        ActivityController<RoomMemberActivity> page = Robolectric.buildActivity(RoomMemberActivity.class, opened).setup();
        page.get().findViewById(R.id.ll_title_right).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((AccountInputLayout) add.findViewById(R.id.username_edit)).setText("tenant@example.com");
        assertTrue(SettingsWalk.drawn(add.getWindow(), R.id.confirm_btn));
        add.findViewById(R.id.confirm_btn).performClick();
        RecyclerView list = page.get().findViewById(R.id.rv_member);
        DeviceFixture.waitUntil(() -> list.getAdapter().getItemCount() == 1);

        List<RoomMemberBean> members = AppContext.getCloudServiceApi().getRoomMembers("8L0000VTO0002", "101", 1, 20, 5000);
        assertEquals(1, members.size());
        assertEquals("tenant@example.com", members.get(0).getUserName());
        page.pause().stop().destroy();
        rooms.pause().stop().destroy();
    }
}
