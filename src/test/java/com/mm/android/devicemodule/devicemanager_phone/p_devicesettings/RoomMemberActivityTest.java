package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.entity.vto.VtoRoomBean;
import com.mm.android.mobilecommon.utils.AppConstant;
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

import provider.AppContext;

/**
 * A door station room's members, opened as the person management opens a room: another account
 * added by its e-mail is a member of the room on the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomMemberActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void anAccountAddedByItsEmailIsAMemberOfTheRoom() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("tenant@example.com", "secret8");
        DeviceFixture.register("owner@example.com", "secret9");
        DeviceFixture.bindCloudDevice("8L0000VTO0002", "Front door");
        VtoRoomBean room = new VtoRoomBean();
        room.setRoomId("101");
        room.setRoomName("Flat 101");
        Bundle bundle = new Bundle();
        bundle.putString(AppConstant.DEVICE_ID, "8L0000VTO0002");
        bundle.putSerializable("vto_room", room);

        ActivityController<RoomMemberActivity> page = Robolectric.buildActivity(RoomMemberActivity.class,
                new Intent(app, RoomMemberActivity.class).putExtra(AppConstant.BUNDLE_KEY, bundle)).setup();
        page.get().findViewById(R.id.ll_title_right).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((AccountInputLayout) add.findViewById(R.id.username_edit)).setText("tenant@example.com");
        add.findViewById(R.id.confirm_btn).performClick();
        RecyclerView list = page.get().findViewById(R.id.rv_member);
        DeviceFixture.waitUntil(() -> list.getAdapter().getItemCount() == 1);

        List<RoomMemberBean> members = AppContext.getCloudServiceApi().getRoomMembers("8L0000VTO0002", "101", 1, 20, 5000);
        assertEquals(1, members.size());
        assertEquals("tenant@example.com", members.get(0).getUserName());
        page.pause().stop().destroy();
    }
}
