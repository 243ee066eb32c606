package com.mm.android.phone.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.phone.main.ContainActivity;
import com.mm.android.usermodule.AccountScreens;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;

import provider.AppContext;

/**
 * Cloud records: the page a cloud storage channel opens lists that channel's records of today
 * from the in-memory cloud, newest first, and a tapped record opens in cloud playback (its end time
 * on the play bar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CloudRecordQueryFragmentTest {
    private static final String RECORDER = "8L0000NVR0001";

    @After
    public void tearDown() {
        AccountScreens.signOut();
        CloudServer.stop();
    }

    @Test
    public void recordsOfTheDayAreListedAndOneOpens() throws Exception {
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("recorder@example.com", "secret9");
        AppContext.getCloudServiceApi().bindDeviceWithDetails(RECORDER, "", "", "", "", "", "admin", "admin1234", "", 5000);
        MemoryCloud.get().buyCloudStorage(RECORDER, 1, 30);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long midnight = today.getTimeInMillis();
        long eight = MemoryCloud.get().addCloudRecord(RECORDER, 1, midnight + 8 * 3600_000L, midnight + 8 * 3600_000L + 60_000L);
        MemoryCloud.get().addCloudRecord(RECORDER, 1, midnight + 60_000L, midnight + 120_000L);
        // Yesterday's record and another channel's are not listed.
        MemoryCloud.get().addCloudRecord(RECORDER, 1, midnight - 3600_000L, midnight - 3000_000L);
        MemoryCloud.get().addCloudRecord(RECORDER, 0, midnight + 3600_000L, midnight + 3660_000L);

        // What a cloud storage channel starts (ChannelListAdapter): ContainActivity's page 12.
        Bundle args = new Bundle();
        args.putString("CHANNEL_INDEX", "1");
        args.putString("DEVICE_SNCODE", RECORDER);
        args.putInt("CLOUD_STORAGE_PARENT_INDEX", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainActivity.class)
                .putExtra("index_type", 12).putExtra("index_params", args);
        ContainActivity host = Robolectric.buildActivity(ContainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CloudRecordQueryFragment page = (CloudRecordQueryFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);
        GridView grid = page.getView().findViewById(R.id.pull_to_refresh_record_grid_view).findViewById(android.R.id.list);
        for (int i = 0; i < 6000 && grid.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }

        assertEquals(2, grid.getAdapter().getCount());
        RecordInfo newest = (RecordInfo) grid.getAdapter().getItem(0);
        assertEquals(eight, newest.getId());
        assertEquals(midnight + 8 * 3600_000L, newest.getStartTime());

        // Taps within 500 ms of the last (a static time, maybe of an earlier test) are dropped.
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent playback = shadowOf(host).getNextStartedActivity();
        assertEquals(ContainActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(13, playback.getIntExtra("index_type", -1));
        ContainActivity player = Robolectric.buildActivity(ContainActivity.class, playback).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("08:01:00", ((TextView) player.findViewById(R.id.playback_cloud_all_time)).getText().toString());
    }
}
