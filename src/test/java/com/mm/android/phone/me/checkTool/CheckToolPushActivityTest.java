package com.mm.android.phone.me.checkTool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.eventbus.MainThreadEvents;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.AppContext;
import app.common.util.AlarmDataHelper;

/**
 * Check tools: the push check of a subscribed door station (the stand-in's "door") logs in, reads
 * its pusher capabilities and push results, subscribes the phone again and reports no problem.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckToolPushActivityTest {

    @Test
    public void pushCheckOfADoorStationSucceeds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalCommonProviderData.getInstance().setContext(app);
        DBHelper.instance().init(app);
        DBHelper.instance().initDataBase(app, DBHelper.DB_TYPE.PHONE);
        AppContext.getStartupService().start(app);
        LoginModule.instance().logOutAll();
        MainThreadEvents.unblock();
        // The phone's push channel, as the application picks it where Google's push service is.
        AlarmDataHelper.setPushType(app, "google");
        DoorDevice door = DeviceFixture.frontDoor();
        door.setSubscribe(1);
        DeviceManager.instance().addDevice(door);

        // The me tab's check tool row opens the hub; its push tool lists the door stations.
        CheckToolActivity tools = Robolectric.buildActivity(CheckToolActivity.class).setup().get();
        GridView grid = tools.findViewById(R.id.tool_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("TOOL_PUSH".equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        CheckToolDeviceSelectActivity select = Robolectric.buildActivity(CheckToolDeviceSelectActivity.class,
                shadowOf(tools).getNextStartedActivity()).setup().get();
        ListView devices = select.findViewById(R.id.device_list);
        devices.performItemClick(null, 0, 0);
        CheckToolPushActivity check = Robolectric.buildActivity(CheckToolPushActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();

        TextView state = check.findViewById(R.id.check_state_text);
        String success = app.getString(R.string.check_success_text);
        for (int i = 0; i < 6000 && !success.contentEquals(state.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(success, state.getText().toString());
    }
}
