package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.CloudServer;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import provider.AppContext;

/**
 * A door station room's members: the room picked in the station's room list; another account
 * added there by its e-mail is a member of the room on the cloud, and its delete confirm names it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMemberActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    /**
     * From the main screen, the door station's card opens its rooms under their title bar; a room
     * opens its members, titled above their list (none yet: the no-data tip in its place); another
     * account added there by its e-mail is a member of the room on the cloud, and the page counts
     * it; the rooms' back, drawn, goes back.
     */
    @Test
    public void theDoorCardOpensItsRoomsWhereAnAccountAddedByItsEmailIsCounted() throws Exception {
        DeviceFixture.start();
        MainScreen.signIn("owner@example.com", "secret9");
        AccountScreens.signedUp("tenant@example.com", "secret8");
        AppContext.getCloudServiceApi().bindDevice("8L0000VTO0002", "", "", "", "", "", "admin", "door5678", "", 5000);
        SettingsWalk walk = new SettingsWalk(MainScreen.open());
        try {
            MainScreen.waitFor(() -> MainScreen.deviceCard(walk.list, "8L0000VTO0002") != null);
            MainScreen.deviceCard(walk.list, "8L0000VTO0002").findViewById(R.id.item_cl_device_root).performClick();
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

            assertTrue(SettingsWalk.drawn(members, R.id.ll_title_right));
            members.findViewById(R.id.ll_title_right).performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            assertTrue(SettingsWalk.drawn(add.getWindow(), R.id.username_edit));
            ((AccountInputLayout) add.findViewById(R.id.username_edit)).setText("tenant@example.com");
            assertTrue(SettingsWalk.drawn(add.getWindow(), R.id.confirm_btn));
            add.findViewById(R.id.confirm_btn).performClick();
            MainScreen.waitFor(() -> members.findViewById(R.id.tv_member_count).isShown());
            assertTrue(SettingsWalk.drawn(members, R.id.tv_member_count));
            String count = ((TextView) members.findViewById(R.id.tv_member_count)).getText().toString();
            assertEquals(members.getString(R.string.text_member_count, 1), count);
            assertTrue(count, count.contains("1"));
            List<RoomMemberBean> added = AppContext.getCloudServiceApi().getRoomMembers("8L0000VTO0002", "101", 1, 20, 5000);
            assertEquals(1, added.size());
            assertEquals("tenant@example.com", added.get(0).getUserName());
            // the member's row swiped open: its delete asks to confirm, naming the member
            SwipeMenuLayout row = (SwipeMenuLayout) ((RecyclerView) members.findViewById(R.id.rv_member)).getChildAt(0);
            row.smoothOpenRightMenu(0);
            // the next frame draws the row scrolled open
            row.computeScroll();
            assertTrue(row.isRightMenuOpen() && SettingsWalk.drawn(members, R.id.swipe_right));
            ((ViewGroup) row.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertTrue(SettingsWalk.drawn(confirm.getWindow(), R.id.common_alertdialog_msg));
            String asked = ((TextView) confirm.findViewById(R.id.common_alertdialog_msg)).getText().toString();
            assertEquals(members.getString(R.string.text_delete_member, "tenant@example.com"), asked);
            assertTrue(asked, asked.contains("tenant@example.com"));
            confirm.dismiss();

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
}
