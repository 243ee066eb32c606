package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TimePicker;

import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.telberen.client.cloud.CloudServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.resources.IdRes;
import provider.AppContext;

/** A searchlight on-period added to the week schedule and saved is what the cloud gives next. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScheduleTimeListActivityTest {

    @After
    public void tearDown() {
        CloudServer.stop();
    }

    @Test
    public void aPeriodAddedOnSundayIsSavedAndReadBack() throws Exception {
        Application app = (Application) DeviceFixture.start();
        DeviceFixture.signUp("light@example.com", "secret9");
        Device device = new Device();
        device.setCloudDevice(DeviceFixture.bindCloudDevice("8L0000IPC0003", "Drive", ""));
        LightTimeSectionInfo info = new LightTimeSectionInfo();
        ChannelsElement channel = new ChannelsElement();
        channel.setChannelId("0");
        channel.setRules(new ArrayList<TimeSlice>());
        info.getChannels().add(channel);
        Bundle bundle = new Bundle();
        bundle.putSerializable("time_section_info", info);
        bundle.putSerializable("device", device);
        ScheduleTimeListActivity list = Robolectric.buildActivity(ScheduleTimeListActivity.class,
                new Intent(app, ScheduleTimeListActivity.class).putExtra(AppConstant.BUNDLE_KEY, bundle)).setup().get();

        assertTrue(SettingsWalk.drawn(list, IdRes.iv_add_new_detect_time));
        list.findViewById(IdRes.iv_add_new_detect_time).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        ScheduleTimeSettingActivity setting = Robolectric.buildActivity(ScheduleTimeSettingActivity.class, next).setup().get();
        TimePicker begin = setting.findViewById(R.id.schedule_time_begin);
        TimePicker end = setting.findViewById(R.id.schedule_time_end);
        begin.setHour(8);
        begin.setMinute(30);
        end.setHour(17);
        end.setMinute(45);
        setting.findViewById(R.id.schedule_time_save).performClick();
        // save drops a tap within 500 ms of the last one, kept in a static field that an earlier test
        // class may have set ahead of this test's clock: record a tap now, then let the interval pass
        UIUtils.isFastDoubleClick(Long.MIN_VALUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewById(IdRes.ll_title_right).performClick();
        DeviceFixture.waitUntil(list::isFinishing);

        TimeSlice saved = AppContext.getService().getLightTimeSection("8L0000IPC0003", Collections.singletonList(0), 5000)
                .getChannels().get(0).getRules().get(0);
        assertEquals("Sunday", saved.getPeriod());
        assertEquals("T083000", saved.getBeginTime());
        assertEquals("T174500", saved.getEndTime());
    }
}
