package com.mm.android.phone.storage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.telberen.client.cloud.CloudServer;

import java.util.Collections;
import java.util.LinkedList;

import provider.AppContext;

/**
 * Cloud storage: of the signed-in account's recorder, only the channel with cloud storage bought
 * on the in-memory cloud is listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CloudStorageFragmentTest {
    private static final String RECORDER = "8L0000NVR0001";

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void channelsWithCloudStorageAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("keeper@example.com", "secret9");
        AppContext.getCloudServiceApi().bindDeviceWithDetails(RECORDER, "", "", "", "", "", "admin", "admin1234", "", 5000);
        MemoryCloud.get().buyCloudStorage(RECORDER, 1, 30);
        // What the main screen's device list fetch keeps of the account's recorder: the device
        // and its channels, and that the fetch is over.
        String user = AppContext.getUserProvider().getUsername(3);
        DeviceEntity recorder = new DeviceEntity();
        recorder.setSN(RECORDER);
        recorder.setDeviceName("Recorder");
        recorder.setDevPlatform(2);
        DeviceDao.getInstance(app, user).updateAll(new LinkedList<>(Collections.singletonList(recorder)));
        LinkedList<ChannelEntity> channels = new LinkedList<>();
        for (int num = 0; num < 2; num++) {
            ChannelEntity channel = new ChannelEntity();
            channel.setDeviceSN(RECORDER);
            channel.setNum(num);
            channel.setName(num == 0 ? "Gate" : "Yard");
            channels.add(channel);
        }
        ChannelDao.getInstance(app, user).updateAll(channels);
        MyApplication.getInstance().setDeviceListQueryOver(true);

        // The page the app's navigator (ModuleNavigatorImpl.getPhotoFragment) hands the main
        // screen's container for a signed-in user.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CloudStorageFragment<?> page = new CloudStorageFragment<>();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        GridView grid = page.getView().findViewById(R.id.cloud_storage_gv);
        AccountScreens.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);

        assertEquals(1, grid.getAdapter().getCount());
        ChannelEntity channel = (ChannelEntity) grid.getAdapter().getItem(0);
        assertEquals(RECORDER, channel.getDeviceSN());
        assertEquals(1, channel.getNum());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }
}
