/*
 * Drives the recorder's remote-config list through its motion, record and storage rows with
 * Robolectric. Each test stores a recorder, opens the list with the extras the settings screens
 * pass, and taps rows through click, which steps the main looper clock first so the app's
 * double-tap guard does not drop the tap. Where a row first opens a channel chooser, the test
 * feeds it channel 1 and follows the next started activity. The motion test then reads the saved
 * config straight from the recorder to check that the switch changed.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.devicemodule.ShadowXmlParse;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SettingsWalk;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.DiskStateActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect.MotionDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordPlanConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordPlanSettingActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.device.motion.MotionConfigHelper;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * The recorder's remote-config list, opened with the extras the device settings give it: its
 * motion detection row opens the motion screen for the channel picked, whose switch is saved on
 * the recorder and read back; its record row shows the picked channel's recording plan; its storage
 * row shows the recorder's disks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowXmlParse.class)
public class TeleConfigListActivityTest {

    @Test
    public void motionDetectionSwitchedOnIsSavedAndReadBack() {
        Device recorder = openRecorder();
        TeleConfigListActivity<?> list = openList(recorder);
        // The first tap targets a group row and the second its child row; click matches either
        // title column.
        click(list, StringIds.remote_type_video_detect);
        click(list, StringIds.remote_type_video_detect_motion);
        // getNext consumes the chooser intent, so the following wait watches for the next activity
        // the list starts.
        Intent chooser = shadowOf(list).getNextStartedActivityForResult().intent;
        // Answers the chooser as if channel 1 was picked, which leads the list to start the screen
        // for that channel.
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("channelNum", 1));
        // the chooser stays the last started activity until the screen its result asks for starts
        DeviceFixture.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != chooser);
        Intent motionIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(MotionDetectConfigActivity.class.getName(), motionIntent.getComponent().getClassName());

        MotionDetectConfigActivity motion = Robolectric.buildActivity(MotionDetectConfigActivity.class, motionIntent).setup().get();
        // Captures the enable flag passed in before the switch is toggled, so the final check
        // expects its opposite whatever the recorder held.
        boolean wasOn = ((CFG_MOTION_INFO) motionIntent.getSerializableExtra("motionDetect")).bEnable;
        assertTrue(SettingsWalk.drawn(motion, R.id.config_enable));
        motion.findViewById(R.id.config_enable).performClick();
        // The title's right text saves the toggled config to the recorder; the toast that follows
        // is the save's answer.
        motion.findViewById(R.id.title_right_text).performClick();
        DeviceFixture.waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(motion.getString(StringIds.motion_area_save_succeed), ShadowToast.getTextOfLatestToast());

        AtomicReference<CFG_MOTION_INFO> read = new AtomicReference<>();
        // Queries channel 1 directly, outside the screen; the callback may come on another thread,
        // hence the AtomicReference.
        MotionConfigHelper.getInstance().requestMotion(recorder, 1, (code, handle, out, info) -> read.set(info));
        DeviceFixture.waitUntil(() -> read.get() != null);
        assertEquals(!wasOn, read.get().bEnable);
    }

    @Test
    public void theStorageRowShowsTheRecordersDisk() {
        Device recorder = openRecorder();
        TeleConfigListActivity<?> list = openList(recorder);
        click(list, StringIds.remote_type_storage);
        // The disk screen starts only after the list has read the disks, so this waits for it.
        DeviceFixture.waitUntil(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent diskIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(DiskStateActivity.class.getName(), diskIntent.getComponent().getClassName());
        SDK_HARDDISK_STATE disks = (SDK_HARDDISK_STATE) diskIntent.getSerializableExtra("disk_info");
        // The disk state travels in the intent, so its count is checked before the screen is
        // built.
        assertEquals(1, disks.dwDiskNum);

        DiskStateActivity<?> disk = Robolectric.buildActivity(DiskStateActivity.class, diskIntent).setup().get();
        ViewGroup rows = disk.findViewById(R.id.disk_layout_parent);
        // The first disk row's total size as the screen formats it.
        assertEquals("32.00 G", ((TextView) rows.getChildAt(0).findViewById(R.id.disk_item_total_value)).getText().toString());
    }

    @Test
    public void theRecordRowShowsThePickedChannelsPlanAndOpensItsEditor() {
        Device recorder = openRecorder();
        TeleConfigListActivity<?> list = openList(recorder);
        click(list, StringIds.remote_record);
        Intent chooser = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("channelNum", 1));
        // the chooser stays the last started activity until the screen its result asks for starts
        DeviceFixture.waitUntil(() -> shadowOf(list).peekNextStartedActivity() != chooser);
        Intent planIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(RecordPlanConfigActivity.class.getName(), planIntent.getComponent().getClassName());

        RecordPlanConfigActivity plan = Robolectric.buildActivity(RecordPlanConfigActivity.class, planIntent).setup().get();
        // The plan screen labels the chosen channel by its name, here that of channel 1.
        assertEquals("Yard", ((TextView) plan.findViewById(R.id.channel_choose_text)).getText().toString());
        plan.findViewById(R.id.title_right_image).performClick();
        Intent editor = shadowOf(plan).getNextStartedActivityForResult().intent;
        assertEquals(RecordPlanSettingActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the same channel number the chooser returned.
        assertEquals(1, editor.getIntExtra("channelNum", -1));
    }

    private static Device openRecorder() {
        DeviceFixture.start();
        // addRecorder stores a recorder with that password and returns its id, which is read back
        // as a full Device.
        return DeviceManager.instance().getDeviceByID(DeviceFixture.addRecorder("admin1234"));
    }

    /** Started as the device settings start it (TelriLorSettingsPresenter.goRemoteConfig with the caps it read). */
    private static TeleConfigListActivity<?> openList(Device recorder) {
        // No IO or alarm-box inputs and outputs, with empty lists, and channel -1, so no channel
        // is fixed before a chooser runs.
        Intent intent = new Intent(DeviceFixture.start(), TeleConfigListActivity.class)
                .putExtra("notSupportEventManager", false).putExtra("ioCount", 0).putExtra("hasFlash", false)
                .putExtra("telriLorInCount", 0).putExtra("telriLorOutCount", 0)
                .putExtra("telriLorInArr", new ArrayList<Integer>()).putExtra("telriLorOutArr", new ArrayList<Integer>())
                .putExtra("id", recorder.getId()).putExtra("channelNum", -1).putExtra("device", recorder);
        return Robolectric.buildActivity(TeleConfigListActivity.class, intent).setup().get();
    }

    /**
     * Clicks the row with that title, as a finger would: the app ignores clicks closer than half a
     * second to the last one it took (in this JVM, whichever test made it), so the clock moves on first.
     */
    private static void click(TeleConfigListActivity<?> list, int title) {
        // isFastDoubleClick keeps a last-click time shared across the JVM, so the clock is
        // advanced one minute at a time until a tap would be accepted.
        while (UIUtils.isFastDoubleClick(500L)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
        // The probe call itself may count as a click, so one more second passes to keep the real
        // tap more than 500 ms after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView rows = list.findViewById(R.id.list);
        String text = list.getString(title);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is inflated fresh from the adapter, so matching does not depend on which
            // rows are laid out on screen.
            android.view.View row = rows.getAdapter().getView(i, null, rows);
            TextView group = row.findViewById(R.id.changel_item_cname);
            TextView child = row.findViewById(R.id.changel_item_dname);
            // A group row's title sits in one text view and a child row's in the other, so either
            // may match.
            if (text.contentEquals(group.getText()) || text.contentEquals(child.getText())) {
                // performItemClick returns false when no listener handled the tap, which fails the
                // test here.
                assertTrue(rows.performItemClick(row, i, i));
                return;
            }
        }
        // Reached only when no row in the adapter carries the title.
        throw new AssertionError("no row " + text);
    }
}
