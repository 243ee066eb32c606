package com.mm.android.phone.storage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import provider.AppContext;

/**
 * Cloud records: the page a cloud storage channel opens lists that channel's records of today
 * from the in-memory cloud, newest first, and a tapped record opens in cloud playback (its end time
 * on the play bar); a checked record is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CloudRecordQueryFragmentTest {
    private static final String RECORDER = "8L0000NVR0001";
    private long midnight;
    private long eight;
    private ContainActivity host;
    private CloudRecordQueryFragment page;
    private GridView grid;

    @After
    public void tearDown() {
        AccountScreens.signOut();
        CloudServer.stop();
    }

    @Test
    public void recordsOfTheDayAreListedAndOneOpens() throws Exception {
        openTodaysRecords();
        assertEquals(2, grid.getAdapter().getCount());
        RecordInfo newest = (RecordInfo) grid.getAdapter().getItem(0);
        assertEquals(eight, newest.getId());
        assertEquals(midnight + 8 * 3600_000L, newest.getStartTime());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent playback = shadowOf(host).getNextStartedActivity();
        assertEquals(ContainActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(13, playback.getIntExtra("index_type", -1));
        ContainActivity player = Robolectric.buildActivity(ContainActivity.class, playback).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("08:01:00", ((TextView) player.findViewById(R.id.playback_cloud_all_time)).getText().toString());
    }

    @Test
    public void checkedRecordIsDeleted() throws Exception {
        openTodaysRecords();
        // Edit mode (the title's right button), check the 08:00 record, delete and confirm.
        page.getView().findViewById(R.id.ll_title_right).performClick();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        page.getView().findViewById(R.id.ll_video_record_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 6000 && grid.getAdapter().getCount() != 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }

        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(midnight + 60_000L, ((RecordInfo) grid.getAdapter().getItem(0)).getStartTime());
    }

    /**
     * Signs in, has the recorder's channel 1 upload records of today (08:00 and 00:01), of
     * yesterday and of channel 0 to the in-memory cloud, and opens channel 1's record page as a
     * cloud storage channel does; waits for the list.
     */
    private void openTodaysRecords() throws Exception {
        AppContext.getStartupService().start(RuntimeEnvironment.getApplication());
        AccountScreens.pointClientsAtCloud();
        AccountScreens.loggedIn("recorder@example.com", "secret9");
        AppContext.getCloudServiceApi().bindDevice(RECORDER, "", "", "", "", "", "admin", "admin1234", "", 5000);
        MemoryCloud.get().buyCloudStorage(RECORDER, 1, 30);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        midnight = today.getTimeInMillis();
        eight = MemoryCloud.get().addCloudRecord(RECORDER, 1, midnight + 8 * 3600_000L, midnight + 8 * 3600_000L + 60_000L);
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
        host = Robolectric.buildActivity(ContainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page = (CloudRecordQueryFragment) host.getSupportFragmentManager().findFragmentById(R.id.content);
        grid = page.getView().findViewById(R.id.pull_to_refresh_record_grid_view).findViewById(android.R.id.list);
        for (int i = 0; i < 6000 && grid.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // Taps within 500 ms of the last (a static time, maybe of an earlier test) are dropped.
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
