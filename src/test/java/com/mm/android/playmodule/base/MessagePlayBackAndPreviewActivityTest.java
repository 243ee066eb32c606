package com.mm.android.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.messagemodule.phone.PerimeterDetailActivity;
import com.mm.android.messagemodule.phone.PushCenterFragment;
import com.mm.android.messagemodulephone.p_local.MessageLocalChannelTimeFragment;
import com.mm.android.playphone.preview.camera.MessagePlayBackAndPreviewFragment;
import com.mm.db.PushMsgHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.res.ids.IdRes;
import push.PushMessageStore;
import router.Router;

/**
 * A recorder's cross-region alarm in the message tab's local list opens its picture page, and the
 * picture page opens the alarm's clip (stubs-devices.properties: "nvr" channel 0 records an alarm
 * 2024-05-01 12:00-12:05) on the message playback page, above the channel's messages. Native graphics
 * decode the picture as Android does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagePlayBackAndPreviewActivityTest {

    @Test
    public void aMessagesPictureAndClipOpen() throws Exception {
        Application app = (Application) DeviceFixture.start();
        Router.init(app);
        // The device stand-ins start again from their settings file (tests before may have changed a password).
        java.lang.reflect.Field devices = Class.forName("com.company.NetSDK.SdkDevices").getDeclaredField("devices");
        devices.setAccessible(true);
        devices.set(null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Device recorder = new Device();
        recorder.setUid("8L0000NVR0001");
        recorder.setIp("10.20.0.11");
        recorder.setPort("37777");
        recorder.setUserName("admin");
        recorder.setPassWord("admin1234");
        recorder.setDeviceName("Recorder");
        recorder.setChannelCount(4);
        DeviceManager.instance().addDevice(recorder);
        int deviceId = DBHelper.instance().getSequence("devices");
        ChannelManager.instance().insertChannelsByDid(deviceId, new String[]{"Gate", "Yard", "Garage", "Hall"});
        // As the push dispatchers store a device's push: field 11 the alarm id, 12 the picture on the device.
        PushMsgHolder holder = new PushMsgHolder();
        holder.mStrDevName = "Recorder";
        holder.mStrUID = "8L0000NVR0001";
        holder.mStrChnNum = "0";
        holder.mStrAlarmType = "CrossRegionDetection";
        holder.mStrDateTime = "2024-05-01 12:01:00";
        holder.mParseMsg = "Recorder::" + deviceId + "::0::CrossRegionDetection::2024-05-01 12:01:00::0::0::0::0::0::0::7::/mnt/pic/120100.jpg";
        PushMessageStore.getInstance().save(holder);

        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PushCenterFragment tab = new PushCenterFragment();
        Bundle args = new Bundle();
        args.putBoolean("usca", true);
        tab.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ListView list = (ListView) main.findViewById(IdRes.device_listview);
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // The tab counts its rows from 1.
        list.performItemClick(list.getAdapter().getView(list.getHeaderViewsCount(), null, list), 1, 1);

        Intent picture = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PerimeterDetailActivity.class.getName(), picture.getComponent().getClassName());
        PerimeterDetailActivity detail = Robolectric.buildActivity(PerimeterDetailActivity.class, picture).setup().get();
        // The picture the device keeps for the alarm shows (LoadImageView's first child).
        ImageView shown = (ImageView) ((ViewGroup) detail.findViewById(IdRes.big_img)).getChildAt(0);
        waitUntil(() -> shown.getDrawable() != null);
        detail.findViewById(IdRes.picture).performClick();

        Intent clip = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MessagePlayBackAndPreviewActivity.class.getName(), clip.getComponent().getClassName());
        MessagePlayBackAndPreviewActivity page = Robolectric.buildActivity(MessagePlayBackAndPreviewActivity.class, clip).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(IdRes.content) instanceof MessagePlayBackAndPreviewFragment);
        assertTrue(page.getSupportFragmentManager().findFragmentById(IdRes.message_fl) instanceof MessageLocalChannelTimeFragment);
        PlayWindow window = page.findViewById(IdRes.play_window);
        waitUntil(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
    }

    /** Runs the main looper until the condition holds, while the device answers on worker threads. */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
    }
}
