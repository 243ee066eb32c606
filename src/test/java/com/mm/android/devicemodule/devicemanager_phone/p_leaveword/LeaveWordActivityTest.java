package com.mm.android.devicemodule.devicemanager_phone.p_leaveword;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.SDCardUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import com.mm.android.DMSSVDP.R;

/**
 * The door station's leave-word messages (two, left on two days) are found on the station and
 * listed under the day each was left, with the picture of each fetched from the station.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LeaveWordActivityTest {

    @Test
    public void theStationsMessagesAreListedByDay() {
        Application app = (Application) DeviceFixture.start();
        LoginModule.instance().logOutAll();
        DoorDevice door = DeviceFixture.frontDoor();
        DeviceManager.instance().addDevice(door);
        int id = DBHelper.instance().getSequence("devices");

        ActivityController<LeaveWordActivity> page = Robolectric.buildActivity(LeaveWordActivity.class,
                new Intent(app, LeaveWordActivity.class).putExtra("deviceId", id).putExtra("channelId", 0)).setup();
        RecyclerView list = page.get().findViewById(R.id.rv_list);
        DeviceFixture.waitUntil(() -> list.getAdapter().getItemCount() > 0);

        // rows of three: the first day's header, its message and a filler; the second day's header and message
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        assertArrayEquals(new int[]{1, 0, 0, 1, 0}, types);
        // the first message shows its length (18:05:00 to 18:05:20)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView length = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.time_tv);
        assertEquals("00:00:20", length.getText().toString());
        // each message's picture is fetched from the station into the leave-word folder
        File pictures = new File(SDCardUtil.getLeaveWordPath() + MD5Helper.encode("10.20.0.12"));
        DeviceFixture.waitUntil(() -> pictures.list() != null && pictures.list().length == 2);
        assertEquals(2, pictures.list().length);
        page.pause().stop().destroy();
        // the login kept for the station's id is not handed to the next test's device of that id
        LoginModule.instance().logOutAll();
    }
}
