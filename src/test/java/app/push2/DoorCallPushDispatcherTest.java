/*
 * Checks how the door-call push dispatcher reacts to two pushes while a signed-in main screen is
 * open. A door with uid 8L0000VTO0002 is first put into the DeviceManager singleton, so that
 * station belongs to the phone. The first push carries another uid and must start no activity. The
 * second push carries the added uid and must open DoorCallingActivity and leave exactly one entry
 * in the PushMessageStore singleton. The screen field holds the main screen from the test to
 * close().
 */
package app.push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.phone.main.CCTVMainActivity;
import com.mm.android.phone.main.MainScreen;
import com.mm.android.playmodule.preview.door.DoorCallingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import push.PushMessageStore;

/**
 * A door station's call arrives as the app receives it while in front, on the signed-in user's main
 * screen: a call of a station the phone doesn't hold is foreign and passes, the own station's opens
 * the calling screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorCallPushDispatcherTest {
    /**
     * Set by the test and released in close(), so a main screen is not left open for later test
     * classes.
     */
    private ActivityController<CCTVMainActivity> screen;

    @After
    public void close() {
        MainScreen.close(screen);
    }

    @Test
    public void aCallOfAStationNotOnThePhonePassesAndTheOwnStationsCallOpensTheCallingScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DeviceFixture.start();
        DoorDevice door = DeviceFixture.frontDoor();
        // This uid must equal the second "::" field of the second push below. The first push's uid
        // differs, so its station is not on the phone.
        door.setUid("8L0000VTO0002");
        DeviceManager.instance().addDevice(door);
        screen = MainScreen.signedIn("local@example.com", "Secret123");
        // Drains every activity the sign-in started, so the later getNextStartedActivity calls see
        // only what the dispatcher starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the pages the start opened
        }

        DoorCallPushDispatcher.getInstance().onPushReceived(app,
                "Gate station::8L0000VTO9999::0::NoAnswerCall::2024-05-02 17:59:00::8001::call-0", 1);
        // Null here means the push for the station not on the phone started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        DoorCallPushDispatcher.getInstance().onPushReceived(app,
                "Front door::8L0000VTO0002::0::NoAnswerCall::2024-05-02 18:00:00::8001::call-1", 1);

        // The kind field "NoAnswerCall" of the push must come through as a true boolean extra of
        // that name, and the raw push text as "msg".
        Intent call = MainScreen.opened(DoorCallingActivity.class);
        assertTrue(call.getBooleanExtra("NoAnswerCall", false));
        assertTrue(call.getStringExtra("msg").contains("NoAnswerCall"));
        // Both pushes passed 1 as their last argument, yet exactly one message is expected under
        // 1, so the foreign push may not be stored there.
        assertEquals(1, PushMessageStore.getInstance().getMessages(1).size());
    }
}
