package com.mm.android.devicemodule;

import android.content.Context;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.telberen.client.cloud.CloudServer;
import com.telberen.client.cloud.MemoryCloud;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.DeviceManagerContext;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.MainThreadEvents;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.account2.AccountManager;
import app.cloud.CloudServiceApi;
import app.device.ApiClient2;
import provider.AppContext;

/**
 * The device screens' common ground in the tests: the app's services and local database, the
 * recorder of the device stand-in (stubs-devices.properties: "nvr") stored as a local device,
 * and waiting for work the screens hand to worker threads.
 */
public final class DeviceFixture {
    private DeviceFixture() {
    }

    public static Context start() {
        Context context = RuntimeEnvironment.getApplication();
        GlobalCommonProviderData.getInstance().setContext(context);
        DBHelper.instance().init(context);
        DBHelper.instance().initDataBase(context, DBHelper.DB_TYPE.PHONE);
        AppContext.getStartupService().start(context);
        // The app keeps logins by device id from one test to the next, but each test's database numbers
        // its devices from 1 again and the stand-in device's sessions end with the application.
        LoginModule.instance().logOutAll();
        MainThreadEvents.unblock();
        DeviceManagerContext.renew();
        return context;
    }

    /** The stand-in's front door station (10.20.0.12, one channel) as a local device, not yet stored. */
    public static DoorDevice frontDoor() {
        DoorDevice door = new DoorDevice();
        door.setType(1);
        door.setIp("10.20.0.12");
        door.setPort("37777");
        door.setUserName("admin");
        door.setPassWord("door5678");
        door.setDeviceName("Front door");
        door.setChannelCount(1);
        return door;
    }

    /** The stand-in's access control device (10.20.0.16, one door) as a local device, not yet stored. */
    public static Device officeDoor() {
        Device door = new Device();
        door.setType(4);
        door.setIp("10.20.0.16");
        door.setPort("37777");
        door.setUserName("admin");
        door.setPassWord("access2468");
        door.setDeviceName("Office door");
        door.setChannelCount(1);
        return door;
    }

    /** Stores the stand-in recorder (4 channels) as a local device and gives its id. */
    public static int addRecorder(String password) {
        Device device = new Device();
        device.setIp("10.20.0.11");
        device.setPort("37777");
        device.setUserName("admin");
        device.setPassWord(password);
        device.setDeviceName("Recorder");
        device.setChannelCount(4);
        // playback on the extra stream, as the add page stores a new device
        device.setPlaybackType(2);
        DeviceManager.instance().addDevice(device);
        int id = DBHelper.instance().getSequence("devices");
        ChannelManager.instance().insertChannelsByDid(id, new String[]{"Gate", "Yard", "Garage", "Hall"});
        return id;
    }

    /**
     * Points the cloud client at the in-memory cloud (on HTTP) and signs the account up there,
     * signed in as the client's user; gives the cloud service API.
     */
    public static CloudServiceApi signUp(String account, String password) throws Exception {
        MemoryCloud.get().reset();
        ApiClient2.getClient().setHost(CloudServer.start(), 0);
        return register(account, password);
    }

    /** Signs one more account up on the in-memory cloud and signs in as it; gives the cloud service API. */
    public static CloudServiceApi register(String account, String password) throws Exception {
        CloudServiceApi cloud = AppContext.getCloudServiceApi();
        UniAccountUniversalInfo info = UniAccountUniversalInfo.createChangeEmailInfo(account, UniAccountUniversalInfo.Usage.Register);
        info.setPassword(password);
        cloud.requestValidCode(info, 5000);
        info.setValideCode(MemoryCloud.get().issuedCode(account));
        cloud.register(info, "DE", 5000);
        ApiClient2.getClient().setAuth(account, password);
        AccountManager.getInstance().setAccountEmail(account);
        return cloud;
    }

    /**
     * Binds the device to the signed-in account with its account's password (the cloud binds a
     * device only with it) and stores it as the account's cloud device.
     */
    public static DeviceEntity bindCloudDevice(String serial, String name, String password) throws BusinessException {
        AppContext.getCloudServiceApi().bindDevice(serial, "", "", "", "", "", "admin", password, "", 5000);
        DeviceEntity entity = new DeviceEntity();
        entity.setSN(serial);
        entity.setDeviceName(name);
        DeviceDao.getInstance(RuntimeEnvironment.getApplication(), AppContext.getAccountProvider().getUsername(3)).add(entity);
        return DeviceDao.getInstance(RuntimeEnvironment.getApplication(), AppContext.getAccountProvider().getUsername(3)).getDeviceBySN(serial);
    }

    /** Runs the main looper until the condition holds (at most about a minute, for a loaded machine). */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
