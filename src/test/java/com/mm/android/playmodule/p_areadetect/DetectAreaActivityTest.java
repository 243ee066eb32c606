/*
 * Opens the motion area editor through the router with a recorder channel's id and a motion config
 * of 18 rows by 22 columns. It then touches the grid's top left corner, presses back, and reads
 * the config the activity returns. Only cell [0][0] must be set, and its right-hand neighbour must
 * stay clear.
 */
package com.mm.android.playmodule.p_areadetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.mobilecommon.mm.db.ChannelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import com.mm.android.DMSSVDP.R;
import router.Router;

/**
 * The motion area editor on a recorder channel, opened through the route the motion settings use
 * with the channel's motion config: a drawn cell goes back in the config.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectAreaActivityTest {

    @Test
    public void aDrawnCellIsReturnedInTheMotionConfig() {
        DeviceFixture.start();
        int channelId = ChannelManager.instance().getNormalChannelIdsByDid(DeviceFixture.addRecorder("admin1234")).get(0);
        CFG_MOTION_INFO motion = new CFG_MOTION_INFO();
        motion.nMotionRow = 18;
        motion.nMotionCol = 22;
        // navigation() starts the activity from the application, so the intent is taken from the
        // application's shadow on the next line.
        Router.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity").withInt("channel_id", channelId)
                .withSerializable("motionDetect", motion).navigation();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DetectAreaActivity activity = Robolectric.buildActivity(DetectAreaActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // A touch in the top left corner of the grid switches that cell on.
        View grid = activity.findViewById(R.id.motion_areaView);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (1, 1) with no matching up event is enough to switch on the cell
        // under it.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(SettingsWalk.drawn(activity, R.id.motion_area_setting_back_btn));
        activity.findViewById(R.id.motion_area_setting_back_btn).performClick();

        // The result comes back under the same "motionDetect" key the config was sent with.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        CFG_MOTION_INFO result = (CFG_MOTION_INFO) Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("motionDetect");
        assertEquals(1, result.byRegion[0][0]);
        // The cell next to the touched one stays 0, so one touch sets one cell and not the whole
        // row.
        assertEquals(0, result.byRegion[0][1]);
    }
}
