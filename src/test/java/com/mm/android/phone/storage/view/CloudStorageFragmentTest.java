package com.mm.android.phone.storage.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.MemoryCloud;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.telberen.client.cloud.CloudServer;

import java.time.Duration;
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
    private ActivityController<FragmentActivity> host;

    @After
    public void tearDown() {
        // The page leaves the app-wide event bus only when it is destroyed: left alive, it would
        // answer the device list events of the tests that follow.
        if (host != null) {
            host.pause().stop().destroy();
        }
        AccountScreens.signOut();
        CloudServer.stop();
    }

    @Test
    public void channelsWithCloudStorageAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getStartupService().start(app);
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("keeper@example.com", "secret9");
        AppContext.getCloudServiceApi().bindDevice(RECORDER, "", "", "", "", "", "admin", "admin1234", "", 5000);
        MemoryCloud.get().buyCloudStorage(RECORDER, 1, 30);
        // The login's own events reach the main thread before the page opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // What the main screen's device list fetch keeps of the account's recorder: the device
        // and its channels.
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

        // The page the app's navigator (ModuleNavigatorImpl.getCloudStorageFragment) hands the main
        // screen's container for a signed-in user.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        CloudStorageFragment<?> page = new CloudStorageFragment<>();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        GridView grid = page.getView().findViewById(R.id.cloud_storage_gv);
        // The fetch reports its end as DeviceListTask does; the page loads then.
        EventBus.getDefault().post(new QueryDeviceListEvent("CODE_QUERY_DEVICE_OVER", new Bundle()));
        for (int i = 0; i < 6000 && (grid.getAdapter() == null || grid.getAdapter().getCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }

        assertEquals(1, grid.getAdapter().getCount());
        ChannelEntity channel = (ChannelEntity) grid.getAdapter().getItem(0);
        assertEquals(RECORDER, channel.getDeviceSN());
        assertEquals(1, channel.getNum());
        assertEquals(View.VISIBLE, grid.getVisibility());
    }
}
