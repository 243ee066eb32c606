/*
 * Keeps the app's device list. Cloud devices come from the per-user DeviceDao and local devices
 * from DeviceManager, and removing a device also deletes its channels, push records, stored data
 * and login. getDevices is the core: composite device types call it again for each leaf type and
 * join the results. loadDevices and updateDevice run their work on the shared RxThread and post
 * results to the caller's Handler. The all case also records how many cloud devices it found,
 * which getDeviceCount later returns.
 */
package app.devicecontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;

import provider.AppContext;
import alarm.AlarmPartManager;
import localpush.LocalDeviceRegistry;
import push.PushMessageStore;
import app.flag.FlagSingleton;
import app.device.DeviceConfigManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceRepositoryImpl implements DeviceListSource {

    /**
     * One worker shared by updateDevice and loadDevices; each call submits its own task to it.
     */
    RxThread rxThread = new RxThread();
    /**
     * Application context taken once when the object is built, and used for the DeviceDao and
     * ChannelDao lookups below.
     */
    Context context = AppContext.getAppProvider().getContext();
    /**
     * Cloud device count from the latest getDevices call with type all, markers excluded. It
     * starts at 0, and other types leave it unchanged.
     */
    int cloudDeviceCount = 0;

    /**
     * Removes a device on the worker. When getFromCloudLocal is 1, the OEM module asks for
     * synchronization and a cloud password is stored, the device is first removed from the
     * synchronization list with a 15000 timeout. If that returns false, the caller gets what 2
     * with INetSDK.GetLastError() as obj, and the local data is kept. Otherwise removeDevice does
     * the local cleanup and posts what 1.
     */
    @Override
    public void updateDevice(final Device device, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String password = AppContext.getCloudAccountProvider().getLoginPassword();
                if (device.getFromCloudLocal() == 1 && OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(password)) {
                    // The key is the encrypted string that buildSynchronizeKey makes from the
                    // device's IP, optional port and kind.
                    String key = buildSynchronizeKey(device);

                    boolean result = AppContext.getDeviceCommandProvider().removeSynchronizedDevice(key, 15000);
                    if (result) {
                        removeDevice(device, handler);
                    } else {
                        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    }
                } else {
                    removeDevice(device, handler);
                }

            }
        };
        rxThread.createThread(task);
    }

    /**
     * Deletes the DeviceDao row with this id for the user from getUsername(3); this runs on the
     * calling thread, not on the worker.
     */
    @Override
    public void selectIndex(int index) {
        String username = AppContext.getUserProvider().getUsername(3);
        DeviceDao deviceDao = DeviceDao.getInstance(context, username);
        deviceDao.deleteById(index);
    }

    /**
     * Runs getDevices on the worker and posts the resulting list as obj of a what 1 message.
     */
    @Override
    public void loadDevices(final DeviceConstantHelper.DeviceType deviceType, final boolean isNeedCloudAccount, final boolean isSearch, final String searchKeyword, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                List<Device> devices = getDevices(deviceType, isNeedCloudAccount, isSearch, searchKeyword);
                handler.obtainMessage(1, devices).sendToTarget();
            }
        };
        rxThread.createThread(task);
    }

    /**
     * Deletes every local trace of a device and then posts a bare what 1 message. Both branches
     * delete the same records. Only a device that PushManager reports as subscribed also has push
     * stopped on the device, using a login handle fetched before logOut is called, so in that
     * branch the logout comes last.
     */
    private void removeDevice(Device device, Handler handler) {
        PushManager pushManager = PushManager.instance();
        boolean isSubDevice = pushManager.isDeviceSubscribed(device.getId());
        if (isSubDevice) {
            DeviceManager.instance().delDeviceById(device.getId());

            // The push register id and login handle are read before logOut, which this branch
            // calls only after push is stopped.
            String registerId = AppContext.getPushProvider().getPushRegisterId();
            LoginHandle handle = com.mm.android.mobilecommon.login.LoginModule.instance().getLoginHandle(device);
            // Type 2 devices stop push through the TelriLor call with their UID and name. Every
            // other type sends DeviceConfigManager an IN_PushAlarmStop with just strRegisterID
            // set.
            if (device.getType() == 2) {
                // The subscription name comes from the package name with dots replaced, e.g.
                // "com.example.app" gives "com_example_app_telrilor".
                AppContext.getPushProvider().stopTelriLorPush(handle.handle, registerId, context.getPackageName().replace(".", "_") + "_telrilor", 1000L, 3, device.getUid(), device.getDeviceName(), "");
            } else {
                IN_PushAlarmStop pushAlarmStop = new IN_PushAlarmStop();
                pushAlarmStop.strRegisterID = registerId;
                DeviceConfigManager.instance().stopAlarmPush(handle.handle, pushAlarmStop);
            }


            // Channel and push rows are deleted next, in the same order as in the unsubscribed
            // branch.
            com.mm.android.mobilecommon.mm.db.ChannelManager.instance().deleteChannelsByDid(device.getId());

            PushManager.instance().delPushByDeviceId(device.getId());

            // Types 0 and 1 drop stored device data, type 2 removes alarm parts and the local
            // registry entry by IP, and type 3 clears its wired alarm zone settings; other types
            // skip this step.
            if (device.getType() == 0) {

                AppContext.getDeviceDataProvider().deleteDeviceData(device.getId(), device.getType());
            } else if (device.getType() == 1) {

                AppContext.getDeviceDataProvider().deleteDeviceData(device.getId(), device.getType());
            } else if (device.getType() == 2) {

                AlarmPartManager.instance().removePartsByIp(device.getIp());
                LocalDeviceRegistry.instance().removeDeviceByIp(device.getIp());
            } else if (device.getType() == 3) {
                clearWiredAlarmZones(device);
            }
            // Push messages of types 2 and 3 are removed by UID, and those of all other types by
            // device id.
            if (device.getType() == 2 || device.getType() == 3) {
                PushMessageStore.instance().removeByUid(device.getUid());
            } else {
                PushMessageStore.instance().removeByDeviceId(device.getId());
            }

            com.mm.android.mobilecommon.login.LoginModule.instance().logOut(device.getId());
        } else {
            // Here no push stop is sent, and logout happens before the records are deleted.
            com.mm.android.mobilecommon.login.LoginModule.instance().logOut(device.getId());
            //delete device in device table
            DeviceManager.instance().delDeviceById(device.getId());

            //delete channel by device id
            com.mm.android.mobilecommon.mm.db.ChannelManager.instance().deleteChannelsByDid(device.getId());

            //delete push by devid
            PushManager.instance().delPushByDeviceId(device.getId());

            // Same per-type cleanup as in the subscribed branch.
            if (device.getType() == 0) {

                AppContext.getDeviceDataProvider().deleteDeviceData(device.getId(), device.getType());
            } else if (device.getType() == 1) {

                AppContext.getDeviceDataProvider().deleteDeviceData(device.getId(), device.getType());
            } else if (device.getType() == 2) {

                AlarmPartManager.instance().removePartsByIp(device.getIp());
                LocalDeviceRegistry.instance().removeDeviceByIp(device.getIp());
            } else if (device.getType() == 3) {
                clearWiredAlarmZones(device);
            }
            if (device.getType() == 2 || device.getType() == 3) {
                PushMessageStore.instance().removeByUid(device.getUid());
            } else {
                PushMessageStore.instance().removeByDeviceId(device.getId());
            }
        }
        // Sent after either branch, so the caller sees what 1 with no obj whenever removal
        // finishes without throwing.
        handler.obtainMessage(1).sendToTarget();

    }

    /**
     * Resets wired alarm zones 1 to 8 in the preferences file named WIRED_ALARM_DEVICE_ZONE_
     * followed by the device IP. Each zone's SN and name become empty strings and its channel id
     * becomes -1. For zone 3 the keys are WIRED_ALARM_DEVICE_ZONE_IPC_SN_3,
     * WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_3 and WIRED_ALARM_DEVICE_ZONE_IPC_NAME_3.
     */
    private void clearWiredAlarmZones(Device device) {
        String wiredAlarm = "WIRED_ALARM_DEVICE_ZONE_" + device.getIp();
        SharedPreferences share = AppContext.getAppProvider().getContext().getSharedPreferences(wiredAlarm, Context.MODE_PRIVATE);
        if (share == null) {
            return;
        }
        SharedPreferences.Editor ed = share.edit();

        for (int i = 1; i < 9; i++) {
            ed.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + i, "");
            ed.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + i, -1);
            ed.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + i, "");
            // commit runs inside the loop, so each zone is written synchronously before the next
            // one is set.
            ed.commit();
        }
    }

    /**
     * Builds a device list for one DeviceType. Composite types recurse into leaf types and
     * concatenate their lists; cloud leaf types read the cloud user's DeviceDao, and local leaf
     * types read DeviceManager. Only the cloud case and the local_* cases use isSearch and
     * searchKeyword, while the other cloud leaves ignore them. A type with no case returns an
     * empty list.
     */
    @Override
    public List<Device> getDevices(DeviceConstantHelper.DeviceType deviceType, boolean isNeedCloudAccount, boolean isSearch, String searchKeyword) {
        List<Device> devices = new ArrayList<>();
        switch (deviceType) {
            // Alarm devices: telrilor first, then wired alarm, with no marker entries.
            case all_alarm:

                devices.addAll(getDevices(DeviceConstantHelper.DeviceType.local_telrilor, isNeedCloudAccount, isSearch, searchKeyword));
                devices.addAll(getDevices(DeviceConstantHelper.DeviceType.local_wired_alarm, isNeedCloudAccount, isSearch, searchKeyword));
                break;

            // When the OEM module needs a cloud account and the caller asks for it, a bare Device
            // with id -1 goes before the cloud list and one with id -2 before the local list. The
            // two door cases below follow the same pattern with door lists.
            case all_common:

                if (OEMMoudle.instance().isNeedCloudAccount()) {
                    if (isNeedCloudAccount) {
                        Device cloudDevice = new Device();
                        cloudDevice.setId(-1);
                        devices.add(cloudDevice);
                    }
                }

                // Recursive calls pass every argument on unchanged, so the search settings reach
                // the leaf types.
                devices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.cloud_common, isNeedCloudAccount, isSearch, searchKeyword));

                if (OEMMoudle.instance().isNeedCloudAccount()) {
                    if (isNeedCloudAccount) {
                        Device cloudDevice = new Device();
                        cloudDevice.setId(-2);
                        devices.add(cloudDevice);
                    }
                }

                devices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.local_common, isNeedCloudAccount, isSearch, searchKeyword));
                break;

            case all_only_door:

                if (OEMMoudle.instance().isNeedCloudAccount()) {
                    if (isNeedCloudAccount) {
                        Device cloudDevice = new Device();
                        cloudDevice.setId(-1);
                        devices.add(cloudDevice);
                    }
                }

                devices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.cloud_only_door, isNeedCloudAccount, isSearch, searchKeyword));

                if (OEMMoudle.instance().isNeedCloudAccount()) {
                    if (isNeedCloudAccount) {
                        Device cloudDevice = new Device();
                        cloudDevice.setId(-2);
                        devices.add(cloudDevice);
                    }
                }

                devices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.local_door, isNeedCloudAccount, isSearch, searchKeyword));
                break;

            case all_door:

                if (OEMMoudle.instance().isNeedCloudAccount()) {
                    if (isNeedCloudAccount) {
                        Device cloudDevice = new Device();
                        cloudDevice.setId(-1);
                        devices.add(cloudDevice);
                    }
                }

                devices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.cloud_door, isNeedCloudAccount, isSearch, searchKeyword));

                if (OEMMoudle.instance().isNeedCloudAccount()) {
                    if (isNeedCloudAccount) {
                        Device cloudDevice = new Device();
                        cloudDevice.setId(-2);
                        devices.add(cloudDevice);
                    }
                }

                devices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.local_door, isNeedCloudAccount, isSearch, searchKeyword));
                break;

            // Joins the cloud common, cloud only-door, local common and local door lists in that
            // order, with no markers.
            case common_with_door:

                devices.addAll(getDevices(DeviceConstantHelper.DeviceType.cloud_common, isNeedCloudAccount, isSearch, searchKeyword));
                devices.addAll(getDevices(DeviceConstantHelper.DeviceType.cloud_only_door, isNeedCloudAccount, isSearch, searchKeyword));
                devices.addAll(getDevices(DeviceConstantHelper.DeviceType.local_common, isNeedCloudAccount, isSearch, searchKeyword));
                devices.addAll(getDevices(DeviceConstantHelper.DeviceType.local_door, isNeedCloudAccount, isSearch, searchKeyword));
                break;

            // Local devices of all five local types are gathered first so they can be registered
            // for P2P login, but they are appended after the cloud list. With 3 cloud devices, 2
            // local devices and markers enabled, the result is -1, three cloud, -2, two local,
            // which is seven entries, and cloudDeviceCount becomes 3.
            case all:

                List<Device> localDevices = new ArrayList<Device>();
                localDevices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.local_common, isNeedCloudAccount, isSearch, searchKeyword));
                localDevices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.local_door, isNeedCloudAccount, isSearch, searchKeyword));
                localDevices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.local_telrilor, isNeedCloudAccount, isSearch, searchKeyword));
                localDevices.addAll(getDevices(com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType.local_wired_alarm, isNeedCloudAccount, isSearch, searchKeyword));
                localDevices.addAll(getDevices(DeviceConstantHelper.DeviceType.local_door_access, isNeedCloudAccount, isSearch, searchKeyword));

                // P2P registration is skipped when no local device exists.
                if (localDevices.size() > 0) {
                    List<DeviceLoginParams> mList = LoginSAASModule.instance().getDeviceLoginParamsForLocal(localDevices);
                    LoginSAASModule.instance().addP2PDevices(mList);
                }

                if (OEMMoudle.instance().isNeedCloudAccount()) {
                    if (isNeedCloudAccount) {
                        Device cloudDevice = new Device();
                        cloudDevice.setId(-1);
                        devices.add(cloudDevice);
                    }
                }

                // Markers are added to devices, not to this list, so its size counts only real
                // cloud devices.
                List<Device> cloudDevice = getDevices(DeviceConstantHelper.DeviceType.cloud, isNeedCloudAccount, isSearch, searchKeyword);
                devices.addAll(cloudDevice);

                if (OEMMoudle.instance().isNeedCloudAccount()) {
                    if (isNeedCloudAccount) {
                        Device ldevice = new Device();
                        ldevice.setId(-2);
                        devices.add(ldevice);
                    }
                }

                cloudDeviceCount = cloudDevice.size();
                devices.addAll(localDevices);
                break;

            // Each cloud leaf returns an empty list unless a cloud login password is stored and
            // FlagSingleton is not enabled.
            case cloud_common:
                String password = AppContext.getCloudAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(password)) {
                    String username2 = AppContext.getCloudUserProvider().getUsername(3);
                    if (!FlagSingleton.getInstance().isEnabled()) {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, username2);
                        List<DeviceEntity> deviceEntities = deviceDao.getDeviceList();
                        // Each DeviceEntity is converted with toDevice into the new list.
                        for (DeviceEntity each : deviceEntities) {
                            devices.add(each.toDevice());
                        }
                    }
                }
                break;

            case local_common:
                // The numbers 0 to 4 passed to DeviceManager select local_common, local_door,
                // local_wired_alarm (3), local_telrilor (2) and local_door_access (4).
                if (isSearch) {
                    // Local leaves replace the new ArrayList with DeviceManager's own result, so
                    // the returned object is exactly what getDeviceByLike or getAllDevice
                    // returned. The second argument selects the local kind.
                    List<Device> devices10 = DeviceManager.instance().getDeviceByLike(searchKeyword, 0);

                    devices = devices10;
                } else {
                    List<Device> devices9 = DeviceManager.instance().getAllDevice(0);
                    devices = devices9;
                }
                break;

            case cloud_only_door:

                String cloudpassword2 = AppContext.getCloudAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(cloudpassword2)) {
                    String cloudUsername2 = AppContext.getCloudUserProvider().getUsername(3);
                    if (!FlagSingleton.getInstance().isEnabled()) {
                        DeviceDao deviceDao4 = DeviceDao.getInstance(context, cloudUsername2);
                        List<DeviceEntity> doorDevices = deviceDao4.getAllDeviceListWithNeed(5, 12);
                        for (DeviceEntity each : doorDevices) {
                            devices.add(each.toDevice());
                        }
                    }
                }
                break;

            case cloud_door:
                String cloudPassword3 = AppContext.getCloudAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(cloudPassword3)) {
                    String cloudUsername3 = AppContext.getCloudUserProvider().getUsername(3);
                    if (!FlagSingleton.getInstance().isEnabled()) {
                        DeviceDao deviceDao3 = DeviceDao.getInstance(context, cloudUsername3);
                        List<DeviceEntity> doorDevices = deviceDao3.getDoorDeviceList();
                        for (DeviceEntity each : doorDevices) {
                            devices.add(each.toDevice());
                        }
                    }
                }
                break;

            case local_door:
                if (isSearch) {
                    List<Device> deviceList2 = DeviceManager.instance().getDeviceByLike(searchKeyword, 1);
                    devices = deviceList2;
                } else {
                    List<Device> doorcloud = DeviceManager.instance().getAllDevice(1);
                    devices = doorcloud;
                }
                break;

            case cloud_arc:
                String password2 = AppContext.getCloudAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(password2)) {
                    String username = AppContext.getCloudUserProvider().getUsername(3);
                    if (!FlagSingleton.getInstance().isEnabled()) {
                        DeviceDao deviceDao2 = DeviceDao.getInstance(context, username);
                        // cloud_arc is reached only when asked for directly; none of the composite
                        // cases above includes it.
                        List<DeviceEntity> alarmCenterEntities = deviceDao2.getArcDeviceList();
                        for (DeviceEntity each : alarmCenterEntities) {
                            devices.add(each.toDevice());
                        }
                    }
                }
                break;

            case local_wired_alarm:
                if (isSearch) {
                    List<Device> allAlarmDevice = DeviceManager.instance().getDeviceByLike(searchKeyword, 3);
                    devices = allAlarmDevice;
                } else {
                    List<Device> allAlarmDevice = DeviceManager.instance().getAllDevice(3);
                    devices = allAlarmDevice;
                }
                break;

            case local_telrilor:
                if (isSearch) {
                    List<Device> allAlarmDevice = DeviceManager.instance().getDeviceByLike(searchKeyword, 2);
                    devices = allAlarmDevice;
                } else {
                    List<Device> allAlarmDevice = DeviceManager.instance().getAllDevice(2);
                    devices = allAlarmDevice;
                }

                break;

            case local_door_access:
                if (isSearch) {
                    List<Device> deviceList2 = DeviceManager.instance().getDeviceByLike(searchKeyword, 4);
                    devices = deviceList2;
                } else {
                    devices = DeviceManager.instance().getAllDevice(4);
                }
                break;

            case cloud:
                String password5 = AppContext.getCloudAccountProvider().getLoginPassword();
                if (!TextUtils.isEmpty(password5)) {
                    String username2 = AppContext.getCloudUserProvider().getUsername(3);
                    if (!FlagSingleton.getInstance().isEnabled()) {
                        DeviceDao deviceDao4 = DeviceDao.getInstance(context, username2);
                        List<DeviceEntity> deviceEntities = null;
                        // A search filters cloud entries by name and skips P2P registration. The
                        // full listing also registers every cloud device for P2P login, using the
                        // stored cloud password.
                        if (isSearch) {
                            //搜索
                            DeviceDao mdeviceDao = deviceDao4.getInstance(context, username2);
                            deviceEntities = mdeviceDao.getAllDeviceListLikeName(searchKeyword);
                        } else {
                            deviceEntities = deviceDao4.getALLDeviceList();
                            List<DeviceLoginParams> mList = LoginSAASModule.instance().getDeviceLoginParams(deviceEntities, AppContext.getCloudAccountProvider().getLoginPassword());
                            LoginSAASModule.instance().addP2PDevices(mList);
                        }
                        for (DeviceEntity each : deviceEntities) {
                            devices.add(each.toDevice());
                        }
                    }
                }
                break;
        }
        return devices;
    }

    /**
     * Builds the encrypted synchronization key of a local device.
     *
     * @param device The local device for which the synchronized key is required.
     * @return The synchronized key for the given local device.
     */
    protected String buildSynchronizeKey(Device device) {
        String result = "";
        String type = "CCTV";
        // getType picks the suffix: 0 gives CCTV, 1 gives DOOR, 2 gives ALARM, and any other value
        // keeps the CCTV default.
        switch (device.getType()) {
            case 0:
                type = "CCTV";
                break;
            case 2:
                type = "ALARM";
                break;
            case 1:
                type = "DOOR";
                break;
        }
        // getDeviceType 3 adds the port, so a type 1 device of that kind on port 8000 gives
        // IP_8000_DOOR before encryption. Values 0, 1, 2, 4 and 5 give IP_TYPE, and any other
        // value leaves result unchanged.
        switch (device.getDeviceType()) {
            case 0:
            case 1:
            case 2:
            case 4:
            case 5:
                result = device.getIp() + "_" + type;
                break;

            case 3:
                result = device.getIp() + "_" + device.getPort() + "_" + type;
                break;

            default:
                break;
        }

        // The plain key is encrypted together with the cloud account's show username from
        // getShowUsername.
        return SynchronizeLocalDeviceHelper.getEncryptStr(AppContext.getCloudAccountProvider().getShowUsername(), result);
    }

    /**
     * Deletes the ChannelDao rows whose serial number equals the given string for the user from
     * getUsername(3), on the calling thread.
     */
    @Override
    public void setKeyword(String s) {
        String username = AppContext.getUserProvider().getUsername(3);
        ChannelDao deviceDao = ChannelDao.getInstance(context, username);
        deviceDao.deleteBySn(s);
    }

    /**
     * Returns the count saved by the latest getDevices call of type all, or 0 if none has run yet.
     */
    @Override
    public int getDeviceCount() {
        return cloudDeviceCount;
    }
}
