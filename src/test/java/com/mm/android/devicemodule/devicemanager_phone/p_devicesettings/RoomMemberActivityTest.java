package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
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
 * A door station room's members: the room picked in the station's room list; another account
 * added there by its e-mail is a member of the room on the cloud.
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
