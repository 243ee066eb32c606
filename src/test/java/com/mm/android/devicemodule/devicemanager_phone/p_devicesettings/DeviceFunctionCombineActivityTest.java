/*
 * Robolectric test that opens the local recorder's settings hub the way the router does. It
 * navigates the route with the device and a channel number of -1, then takes the intent
 * Robolectric recorded as started on the application. It builds the hub from that intent and
 * presses its edit and remote-config rows, checking the activity and extras of each intent the hub
 * starts.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.TeleConfigListActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.login.LoginModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.mm.android.DMSSVDP.R;
import router.Router;

/**
 * The settings hub of the local recorder, opened by the router path the play page uses: it shows
 * the recorder's name and its rows; the edit row opens the device edit page and the remote-config
 * row, once the recorder has answered, the remote-config list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceFunctionCombineActivityTest {

    @Test
    public void theHubShowsItsRowsAndOpensThem() {
        Application app = (Application) DeviceFixture.start();
        Router.init(app);
        // The router and a logged-out state are set up before the recorder is added and the hub
        // opened.
        LoginModule.instance().logOutAll();
        int deviceId = DeviceFixture.addRecorder("admin1234");
        // navigate() starts the activity through the application, where the shadow records it. The
        // hub itself is built below from that recorded intent.
        Router.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                .withObject("device", DeviceManager.instance().getDeviceByID(deviceId)).withInt("channelNum", -1).navigate();
        Intent opened = shadowOf(app).getNextStartedActivity();

        // setup() takes the hub through create, start and resume, so its views are filled before
        // they are read.
        DeviceFunctionCombineActivity hub = Robolectric.buildActivity(DeviceFunctionCombineActivity.class, opened).setup().get();
        assertEquals("Recorder", ((TextView) hub.findViewById(R.id.title_center)).getText().toString());
        View remoteConfig = hub.findViewById(R.id.device_function_cloud_remote_config);
        assertEquals(View.VISIBLE, remoteConfig.getVisibility());

        hub.findViewById(R.id.device_function_edit).performClick();
        // The edit row starts the device edit page at once, with no wait.
        assertEquals(DeviceDetailActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        remoteConfig.performClick();
        // The remote-config row starts its page only after the recorder has answered, so the test
        // waits for a started activity before taking it.
        DeviceFixture.waitUntil(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent remote = shadowOf(hub).getNextStartedActivity();
        assertEquals(TeleConfigListActivity.class.getName(), remote.getComponent().getClassName());
        // The list page receives the device by its id under the extra "id". The -1 default makes a
        // missing extra fail the comparison.
        assertEquals(deviceId, remote.getIntExtra("id", -1));
    }
}
