/*
 * Signs in, stores a door station with one channel, feeds a push text to DoorCallPushDispatcher,
 * then taps the one posted notification and opens the started DoorCallingActivity to check that
 * its fragment gets the same message and shows the device name.
 */
package app.push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.preview.door.DoorCallingActivity;
import com.mm.android.playphone.preview.door.DoorCallingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import com.mm.android.DMSSVDP.R;

/**
 * An alarm of the signed-in user's door station arrives as a push while the app is not in front:
 * a notification is posted, and tapping it opens the door page of that alarm's device.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushNotificationTest {
    /**
     * Kept so tearDown can run the opened page through pause, stop and destroy, also when an
     * assertion fails.
     */
    private ActivityController<DoorCallingActivity> page;

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        MainScreen.close(null);
    }

    @Test
    public void anAlarmPushPostsANotificationThatOpensItsDevicesPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainScreen.signIn("owner@example.com", "Secret123");
        DoorDevice door = new DoorDevice();
        door.setType(1);
        door.setUid("8L0000VTO0003");
        door.setIp("10.20.0.13");
        door.setPort("37777");
        door.setUserName("admin");
        door.setPassWord("door5678");
        door.setDeviceName("Back door");
        door.setChannelCount(1);
        DeviceManager.instance().addDevice(door);
        // Read back by UID to get the id the store assigned; the channels and the alarm's message
        // are tied to that id.
        Device stored = DeviceManager.instance().getDeviceByUID("8L0000VTO0003");
        ChannelManager.instance().insertChannelsByDid(stored.getId(), new String[]{"Back door"});

        // Fields are separated by ::, here the device name, the serial, 0, the alarm type and a
        // time.
        DoorCallPushDispatcher.getInstance().onPushReceived(app, "Back door::8L0000VTO0003::0::AlarmLocal::2024-05-02 18:00:00");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        notification.contentIntent.send();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(DoorCallingActivity.class.getName(), tapped.getComponent().getClassName());
        String message = tapped.getStringExtra("msg");
        // Index 3 of the push held AlarmLocal; in the tapped message it must hold the stored
        // device id while AlarmLocal still appears as its own field, so the message is rebuilt
        // with the local id.
        assertTrue(message, message.contains("::AlarmLocal::") && message.split("::")[3].equals(String.valueOf(stored.getId())));

        page = Robolectric.buildActivity(DoorCallingActivity.class, tapped).setup();
        // Three seconds of idle let delayed posts on the page run before the fragment is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        DoorCallingFragment fragment = (DoorCallingFragment) page.get().getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(message, fragment.getArguments().getString("msg"));
        // The title is the name given to the stored device.
        assertEquals("Back door", ((TextView) fragment.getView().findViewById(R.id.door_calling_title)).getText().toString());
    }
}
