package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.resources.IdRes;
import provider.AppContext;

/**
 * A chime's doorbells, opened as the chime's settings open it: the account's doorbell checked and
 * saved links it to the chime on the cloud, and shows checked when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AboutDBConfig1x7ActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void aCheckedDoorbellIsSavedAndReadBack() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("chime@example.com", "secret9");
        DeviceEntity chime = DeviceFixture.bindCloudDevice("8L0000CHM0007", "Chime", "");
        DeviceEntity doorbell = DeviceFixture.bindCloudDevice("8L0000VTO0002", "Front door", "door5678");
        doorbell.setDeviceType(6);
        DeviceDao.getInstance(app, AppContext.getAccountProvider().getUsername(3)).updateDevice(doorbell);
        Intent intent = new Intent(app, AboutDBConfig1x7Activity.class).putExtra("deviceEntity", chime);

        ActivityController<AboutDBConfig1x7Activity> page = Robolectric.buildActivity(AboutDBConfig1x7Activity.class, intent).setup();
        ListView doorbells = page.get().findViewById(IdRes.chime_doorbell_list);
        DeviceFixture.waitUntil(() -> doorbells.getCount() == 1);
        doorbells.performItemClick(doorbells.getAdapter().getView(0, null, doorbells), 0, 0);
        Object before = doorbells.getAdapter();
        page.get().findViewById(IdRes.chime_save).performClick();
        // a save the cloud took is followed by the page reading the doorbells again
        DeviceFixture.waitUntil(() -> doorbells.getAdapter() != before);
        page.pause().stop().destroy();

        ActivityController<AboutDBConfig1x7Activity> again = Robolectric.buildActivity(AboutDBConfig1x7Activity.class, intent).setup();
        ListView read = again.get().findViewById(IdRes.chime_doorbell_list);
        DeviceFixture.waitUntil(() -> read.getCount() == 1);
        assertTrue(read.isItemChecked(0));
        again.pause().stop().destroy();
    }
}
