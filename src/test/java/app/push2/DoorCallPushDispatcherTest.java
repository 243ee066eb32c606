package app.push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mm.android.devicemodule.DeviceFixture;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.mm.db.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import provider.AppContext;
import push.PushMessageStore;
import router.Router;

/** A door station's call arrives as the app receives it while in front: the calling screen opens. */
@RunWith(RobolectricTestRunner.class)
public class DoorCallPushDispatcherTest {

    @Test
    public void anIncomingDoorCallOpensTheCallingScreenAndIsStored() {
        Application app = RuntimeEnvironment.getApplication();
        // The services the application starts (MyApplication's initServices and local database).
        Router.init(app);
        AppContext.getStartupService().start(app);
        GlobalCommonProviderData.getInstance().setContext(app);
        DBHelper.instance().init(app);
        DBHelper.instance().initDataBase(app, DBHelper.DB_TYPE.PHONE);
        DoorDevice door = DeviceFixture.frontDoor();
        door.setUid("8L0000VTO0002");
        DeviceManager.instance().addDevice(door);

        DoorCallPushDispatcher.getInstance().onPushReceived(app,
                "Front door::8L0000VTO0002::0::NoAnswerCall::2024-05-02 18:00:00::8001::call-1", 1);

        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("com.mm.android.playmodule.preview.door.DoorCallingActivity", call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("NoAnswerCall", false));
        assertTrue(call.getStringExtra("msg").contains("NoAnswerCall"));
        assertEquals(1, PushMessageStore.getInstance().getMessages(1).size());
    }
}
