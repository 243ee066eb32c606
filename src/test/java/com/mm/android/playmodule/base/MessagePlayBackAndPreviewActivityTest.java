package com.mm.android.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.messagemodule.phone.PerimeterDetailActivity;
import com.mm.android.messagemodulephone.p_local.MessageLocalChannelTimeFragment;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playphone.preview.camera.MessagePlayBackAndPreviewFragment;
import com.mm.db.PushMsgHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import com.mm.android.DMSSVDP.R;
import push.PushMessageStore;
import router.Router;

/**
 * A recorder's cross-region alarm in the signed-in main screen's message tab (local list) opens
 * its picture page, and the picture page opens the alarm's clip (stubs-devices.properties: "nvr"
 * channel 0 records an alarm 2024-05-01 12:00-12:05) on the message playback page, above the
 * channel's messages. Native graphics decode the picture as Android does.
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

        ActivityController<CCTVMainActivity> screen = MainScreen.signedIn("pictures@example.com", "Secret123");
        CCTVMainActivity main = screen.get();
        MainScreen.messageTab(main);
        ListView list = (ListView) main.findViewById(R.id.device_listview);
        MainScreen.waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // A tap on the first message (the list's pull indicator is row 0).
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);

        Intent picture = MainScreen.opened(PerimeterDetailActivity.class);
        PerimeterDetailActivity detail = Robolectric.buildActivity(PerimeterDetailActivity.class, picture).setup().get();
        // The picture the device keeps for the alarm shows (LoadImageView's first child).
        ImageView shown = (ImageView) ((ViewGroup) detail.findViewById(R.id.big_img)).getChildAt(0);
        MainScreen.waitFor(() -> shown.getDrawable() != null);
        // across the page, with the button to its clip under it
        assertEquals(detail.findViewById(android.R.id.content).getWidth(), shown.getWidth());
        assertTrue(detail.findViewById(R.id.picture).getGlobalVisibleRect(new Rect()));
        detail.findViewById(R.id.picture).performClick();

        Intent clip = MainScreen.opened(MessagePlayBackAndPreviewActivity.class);
        MessagePlayBackAndPreviewActivity page = Robolectric.buildActivity(MessagePlayBackAndPreviewActivity.class, clip).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MessagePlayBackAndPreviewFragment);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.message_fl) instanceof MessageLocalChannelTimeFragment);
        PlayWindow window = page.findViewById(R.id.play_window);
        MainScreen.waitFor(() -> window.getPlayerStatus(0) == PlayWindow.STATUS_PLAYING);
        MainScreen.close(screen);
    }
}
