/*
 * Builds, enriches and reorders the app's device lists for both local devices and cloud-account
 * devices, and logs into devices through the SDK to rebuild their stored gateway and alarm-part
 * records. Each interface method wraps its work in a BaseRxOnSubscribe run by the shared RxThread;
 * results that are reported go to the caller's handler as message what 1, while setStreamConfigs
 * reports nothing. getDevicesByType assembles lists from DeviceManager and the per-account
 * DeviceDao, fillChannelLists attaches channels, and deleteDevices probes capabilities and
 * rewrites AlarmPartManager records through insertGatewayParts, insertTelriLorParts and
 * mergeArcAlarmParts. Device ids below 1000000 are local devices; larger ids are cloud devices
 * whose DAO id is the id minus 1000000.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.CFG_CAP_LOWRATEWPAN;
import com.company.NetSDK.CFG_COMMGLOBAL_INFO;
import com.company.NetSDK.CFG_PRODUCT_DEFINITION_INFO;
import com.company.NetSDK.CFG_SCENE_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_GET_WIRELESS_DEVICE_STATE;
import com.company.NetSDK.NET_IN_GET_REMOTELOWRATEWPAN_CAPS;
import com.company.NetSDK.NET_OUT_GET_REMOTELOWRATEWPAN_CAPS;
import com.company.NetSDK.NET_WIRELESS_DEVICE_INFO;
import com.google.gson.Gson;
import com.mm.android.deviceaddbase.helper.TelriLorHelper;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cache.DeviceAbilityCache;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.stream.ChannelStreamConfig;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import alarm.AlarmPartManager;
import app.flag.FlagSingleton;
import app.resources.StringIds;
import provider.AppContext;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

public class DeviceQueryManager implements DeviceOperationService {
    /**
     * Application context taken once from the app provider at construction; used to open the
     * per-account DAOs and to read gateway name strings.
     */
    Context context;
    /**
     * One RxThread per manager; every asynchronous method hands its task to it through
     * createThread, so the handler callbacks arrive after the calling method has returned.
     */
    RxThread rxThread;
    /**
     * Number of cloud devices found by the last `all` query in getDevicesByType, not counting the
     * -1/-2 placeholder rows; no other device type changes it.
     */
    int cloudCount = 0;

    public DeviceQueryManager() {
        this.context = AppContext.appProvider().getAppContext();
        this.rxThread = new RxThread();
    }

    /*
     * 查询当前账号下所有云设备的码流配置，结果通过 handler 回调
     */
    @Override
    public void initDevices(final DHBaseHandler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The DAO is scoped to the account name from getUsername(3); when it is null, or
                // the account has no devices, no request is made and the handler receives nothing.
                DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.accountProvider().getUsername(3));
                if (deviceDao != null) {
                    List<DeviceEntity> deviceList = deviceDao.getALLDeviceList();
                    if (deviceList != null && deviceList.size() > 0) {
                        // Joins the serial numbers with commas and no trailing separator: SNs A,
                        // B, C give "A,", "B," and then "C", making "A,B,C"; one device gives just
                        // "A".
                        StringBuilder sns = new StringBuilder();
                        if (deviceList.size() == 1) {
                            sns.append(deviceList.get(0).getSN());
                        } else {
                            for (int i = 0; i < deviceList.size(); i++) {
                                if (i == deviceList.size() - 1) {
                                    sns.append(deviceList.get(i).getSN());
                                } else {
                                    sns.append(deviceList.get(i).getSN() + ",");
                                }
                            }
                        }

                        String deviceSns = sns.toString();
                        // All devices are queried in one batched request with a 15000 ms timeout.
                        List<DeviceStreamConfig> deviceStreamConfigList = AppContext.deviceService().getStreamConfigs(deviceSns, 15000);
                        // A null or empty result sends no message, so a caller cannot tell "no
                        // configs" apart from "not finished" by the message alone.
                        if (deviceStreamConfigList != null && deviceStreamConfigList.size() > 0) {
                            handler.obtainMessage(1, deviceStreamConfigList).sendToTarget();
                        }
                    }
                }


            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    @Override
    public void setStreamConfigs(final Context context, final List<DeviceStreamConfig> configs) {
        // Created with a null handler: this task only writes to the DAOs and never reports back.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                if (configs != null && configs.size() > 0) {
                    for (DeviceStreamConfig streamConfig : configs) {

                        // Configs without a device id are skipped, because the id is the serial
                        // number used for every lookup below.
                        if (streamConfig != null && StringUtils.notNullNorEmpty(streamConfig.getDeviceId())) {
                            // The device DAO here is keyed by the GlobalCommonProviderData
                            // username, while the channel DAO below is keyed by getUsername(3).
                            DeviceDao deviceDao = DeviceDao.getInstance(context, GlobalCommonProviderData.getInstance().getUsername());
                            String deviceSn = streamConfig.getDeviceId();
                            DeviceEntity deviceEntity = deviceDao.getDeviceBySN(deviceSn);
                            if (deviceEntity != null) {
                                // The enable string is parsed as an int and stored as the play
                                // stream size; a non-numeric value throws NumberFormatException,
                                // which ends doTask and leaves the remaining configs unprocessed.
                                deviceEntity.setVideoPlayStreamSize(Integer.parseInt(streamConfig.getEnable()));
                                deviceDao.updateDevice(deviceEntity);
                            }
                            List<ChannelStreamConfig> channelStreamConfigs = streamConfig.getChannels();
                            if (channelStreamConfigs != null && channelStreamConfigs.size() > 0) {
                                for (ChannelStreamConfig channelStreamConfig : channelStreamConfigs) {
                                    if (channelStreamConfig != null && StringUtils.notNullNorEmpty(channelStreamConfig.getChannelId())) {
                                        ChannelDao channelDao = ChannelDao.getInstance(context, AppContext.accountProvider().getUsername(3));
                                        // The channel id string is parsed as the channel number
                                        // and paired with the device serial number to find the
                                        // stored channel.
                                        ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(deviceSn, Integer.parseInt(channelStreamConfig.getChannelId()));
                                        if (channelEntity != null) {
                                            channelEntity.setVideoPlayStreamSize(Integer.parseInt(channelStreamConfig.getEnable()));
                                            channelDao.updateChannel(channelEntity);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }


    @Override
    public void setDeviceType(final DeviceConstantHelper.DeviceType type, final boolean isCloud, Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                // The list is built on the worker thread because getDevicesByType reads the
                // databases and may register devices for P2P; an empty list is still sent.
                List<Device> deviceList = getDevicesByType(type, isCloud);
                handler.obtainMessage(1, deviceList).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }

    /*
     * 查询设备的网关、配件能力及云端报警网关状态，更新后的设备通过 handler 回调
     * @param devices 设备数组
     * @param handler
     */
    @Override
    public void deleteDevices(final List<Device> devices, final Handler handler) {
        // Returns before scheduling anything, so for a null or empty list the handler gets no
        // message at all.
        if (devices == null || devices.size() == 0) {
            return;
        }
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {

                // Collects only the devices refreshed in this pass; devices skipped because their
                // abilities are already cached, or whose login handle is 0, are left out of the
                // result.
                List<Device> deviceList = new ArrayList<>();
                // Requests for cloud devices of type 11, gathered so they can be sent in a single
                // batch after the loop.
                List<ArcDeviceReq> arcDeviceReqList = new ArrayList<>();

                for (Device device : devices) {
                    if (device.getId() < 1000000) {  //本地设备
                        // Among local devices only type 0 with more than one channel is probed for
                        // gateways; single-channel devices are passed over.
                        if (device.getType() == 0 && device.getChannelCount() > 1) {
                            //本地查询xvr是否支持433网关、usb设备及摄像头
                            if (!DeviceAbilityCache.newInstance().hasAbility(device.getId(), "AGUSB")
                                    && !DeviceAbilityCache.newInstance().hasAbility(device.getId(), "AGCamera")) {
                                LogHelper.d("mingyu", "QueryIotCapTask is enter ", null);
                                // A handle of 0 means no session is available, and the device is
                                // then neither probed nor returned.
                                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                                if (handle.handle != 0) {
                                    boolean usbCap = check433Gateway(handle);
                                    boolean cameraCap = checkCoaxialAlarm(handle);
                                    // The coaxial-alarm result goes in as the first argument,
                                    // which controls the per-channel camera gateways, and the 433
                                    // gateway result as the second, which controls the single USB
                                    // gateway.
                                    insertGatewayParts(cameraCap, usbCap, device, handle);
                                    deviceList.add(device);
                                }
                            } else {
                                LogHelper.d("mingyu", "getIotCap cache", null);
                            }
                        }

                        // Type 2 devices must be TelriLorDevice instances, since
                        // insertTelriLorParts casts them.
                        if (device.getType() == 2) {
                            //获取报警主机配件
                            insertTelriLorParts(device);
                            // Type 2 devices are returned whether or not insertTelriLorParts
                            // managed to read the device config.
                            deviceList.add(device);
                        }
                    } else { //cloud
                        // Overwrites the caller's Device password with its AES-256 decryption,
                        // keyed by the account login password; the type 11 request below is built
                        // from this decrypted value.
                        device.setPassWord(Easy4IpComponentApi.instance().AesDecrypt256(AppContext.loginProvider().getLoginPassword(), device.getPassWord()));
                        if (device.getCloudDevice() != null) {
                            // Cloud types 2, 3, 7, 8, 9 and 10 with more than one channel get the
                            // same ability-cache check and SDK probe as local type 0 devices.
                            if ((device.getCloudDevice().getDeviceType() == 2 || device.getCloudDevice().getDeviceType() == 3 || device.getCloudDevice().getDeviceType() == 7 || device.getCloudDevice().getDeviceType() == 8 || device.getCloudDevice().getDeviceType() == 9 || device.getCloudDevice().getDeviceType() == 10) && device.getCloudDevice().getChannelCount() > 1) {
                                //本地查询xvr是否支持433网关、usb设备及摄像头
                                if (!DeviceAbilityCache.newInstance().hasAbility(device.getId(), "AGUSB")
                                        && !DeviceAbilityCache.newInstance().hasAbility(device.getId(), "AGCamera")) {
                                    LogHelper.d("mingyu", "QueryIotCapTask is enter ", null);
                                    LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                                    if (handle.handle != 0) {
                                        boolean usbCap = check433Gateway(handle);
                                        boolean cameraCap = checkCoaxialAlarm(handle);
                                        insertGatewayParts(cameraCap, usbCap, device, handle);
                                        deviceList.add(device);
                                    }
                                } else {
                                    LogHelper.d("mingyu", "getIotCap cache", null);
                                }

                            }
                            // Type 11 is checked separately from the probe above and regardless of
                            // channel count; these devices are queued for the batch query instead
                            // of being logged into.
                            if (device.getCloudDevice().getDeviceType() == 11) {
                                arcDeviceReqList.add(new ArcDeviceReq(device.getCloudDevice().getSN(), device.getUserName(), device.getPassWord()));
                            }

                        }

                    }
                }


                if (arcDeviceReqList.size() > 0) {
                    // One request with a 60000 ms timeout covers every queued type 11 device.
                    List<ArcDeviceInfo> arcDeviceInfoList = AppContext.deviceService().queryArcDevices(arcDeviceReqList, 60000);
                    LogUtil.i("check arc device arcDeviceInfoList:" + arcDeviceInfoList);
                    if (arcDeviceInfoList != null && arcDeviceInfoList.size() > 0) {
                        for (ArcDeviceInfo arcDeviceInfo : arcDeviceInfoList) {
                            // Each returned entry updates the first device whose cloud serial
                            // number equals its device id, and the break stops the search there;
                            // entries that match no device are ignored.
                            for (Device device : devices) {
                                if (device != null && device.getCloudDevice() != null) {
                                    if (arcDeviceInfo.getDeviceId().equals(String.valueOf(device.getCloudDevice().getSN()))) {
                                        LogUtil.i("check arc device arcGateWayPartInsert: " + arcDeviceInfo + "\n");
                                        // The stored alarm parts are rewritten before the status
                                        // fields are applied to the device, and the updated device
                                        // is then added to the result.
                                        mergeArcAlarmParts(arcDeviceInfo);//合并云端报警与数据库已存的报警配件
                                        deviceList.add(applyArcDeviceInfo(device, arcDeviceInfo));
                                        break;
                                    }
                                }
                            }
                        }
                        // Posted once after all matches, and only when the batch returned at least
                        // one entry.
                        EventBus.getDefault().post(new QueryDeviceListEvent("CODE_QUERY_ARC_ALRM_PARTS"));
                    }
                }

                // Once the task has run, the message is always sent, even when the list is empty.
                handler.obtainMessage(1, deviceList).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }


    /*
     * 填充通道列表，并把置顶设备移到列表最前；
     * handler.obtainMessage().sendToTarget()为回调通知主线程更新View；
     * @param devices 设备数组
     * @param handler
     */
    @Override
    public void addDevices(final List<Device> devices, final Handler handler) {
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                // Channels are filled first, so a device moved to the front below already carries
                // its channel list.
                fillChannelLists(devices);

                // Stored top-device records; with none stored, the list is sent back in its
                // original order.
                List<Device> allTopDevice = DeviceManager.instance().getAllTopDevice();
                if (allTopDevice != null && allTopDevice.size() > 0) {
                    for (int i = 0; i < devices.size(); i++) {
                        for (int j = 0; j < allTopDevice.size(); j++) {
                            // A record with an empty user name is a local pin: it is matched only
                            // against non-cloud devices, and ip, port and type must all be equal.
                            if (allTopDevice.get(j).getUserName() == null || allTopDevice.get(j).getUserName().isEmpty()) {
                                if (devices.get(i).isFromCloud()) {
                                    continue;
                                }
                                if (devices.get(i).getIp().equals(allTopDevice.get(j).getIp()) && devices.get(i).getPort().equals(allTopDevice.get(j).getPort()) && devices.get(i).getType() == allTopDevice.get(j).getType()) {
                                    LogUtil.d("mingyu", "local allTopDevice enter");
                                    Device device = devices.get(i);
                                    // The stored sort value is copied onto the device so the pin
                                    // order survives the move.
                                    device.setSort(allTopDevice.get(j).getSort());
                                    device.setTopDevice(true);
                                    // Moves the matched device to index 0 of the caller's list:
                                    // for [A, B, C] where C matches, the list becomes [C, A, B].
                                    devices.remove(device);
                                    devices.add(0, device);
                                }
                            } else {
                                // A record with a user name is a cloud pin: it is matched only
                                // against cloud devices, and by ip alone.
                                if (!devices.get(i).isFromCloud()) {
                                    continue;
                                }
                                if (devices.get(i).getIp().equals(allTopDevice.get(j).getIp())) {
                                    LogUtil.d("mingyu", "cloud allTopDevice enter");
                                    Device device = devices.get(i);
                                    device.setSort(allTopDevice.get(j).getSort());
                                    device.setTopDevice(true);
                                    devices.remove(device);
                                    devices.add(0, device);
                                }
                            }
                        }
                    }
                }
                LogUtil.d("mingyu", "allTopDevice end:");
                LogUtil.d("mingyu", "devices:");
                // The same list object passed in, now reordered, is sent back.
                handler.obtainMessage(1, devices).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }


    /*
     * 切换设备的置顶状态
     * @param device 设备
     * @param handler
     */
    @Override
    public void modifyDevice(final Device device, final Handler handler) {
        // A null device schedules nothing, so no message is sent.
        if (device == null) {
            return;
        }
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The stored pin is toggled from the device's current flag; this method reads the
                // flag on the Device object but does not change it, and sends that object back.
                if (device.isTopDevice()) {
                    if (device.getId() < 1000000) {
                        // Local devices are unpinned by ip alone, cloud devices by ip together
                        // with the current account name.
                        DeviceManager.instance().cancelDeviceByIp(device.getIp());
                    } else {
                        DeviceManager.instance().cancelDeviceByIpAndUserName(device.getIp(), AppContext.accountProvider().getUsername(3));
                    }
                } else {
                    if (device.getId() < 1000000) {
                        // For a local device, clearAllTopDevice runs before insertToTopDevice, so
                        // the new pin is written after the existing top records are cleared.
                        DeviceManager.instance().clearAllTopDevice();
                        DeviceManager.instance().insertToTopDevice(device, false, null);
                    } else {
                        // Cloud devices go through one account-scoped call that takes the current
                        // account name.
                        DeviceManager.instance().clearAccountInsertToTopDevice(device, AppContext.accountProvider().getUsername(3));
                    }
                }
                handler.obtainMessage(1, device).sendToTarget();
            }
        };
        rxThread.createThread(rxOnSubscribe);
    }


    /**
     * Asks a logged-in device for its product definition and reports whether it declares any
     * coaxial alarm inputs.
     */
    private boolean checkCoaxialAlarm(LoginHandle handle) {
        CFG_PRODUCT_DEFINITION_INFO productDefinitionInfo = new CFG_PRODUCT_DEFINITION_INFO();
        String szCommand = "magicBox.getProductDefinition";
        // An 8 KB character buffer receives the device's reply for ParseData to read.
        char[] chBuffer = new char[1024 * 8];
        Integer nerror = new Integer(0);
        boolean result = false;
        // Uses a 5000 ms timeout; if the query or the parse fails, the method returns false.
        if (INetSDK.QueryNewSystemInfo(handle.handle, szCommand, 0, chBuffer, nerror, 5000)) {
            if (INetSDK.ParseData(szCommand, chBuffer, productDefinitionInfo, null)) {
                // True only for a positive coaxial alarm count.
                if (productDefinitionInfo.nCoaxialAlarmCount > 0) {
                    LogHelper.d("mingyu", "getCameraCap true", null);
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Asks a logged-in device for its low-rate WPAN capabilities and reports whether it has any
     * 433 gateway.
     */
    private boolean check433Gateway(LoginHandle handle) {
        CFG_CAP_LOWRATEWPAN cap_lowratewpan = new CFG_CAP_LOWRATEWPAN();
        String szCommand = "LowRateWPAN.getCaps";
        // A 1 KB buffer is used here, smaller than the one used for the product definition query.
        char[] chBuffer = new char[1024];
        Integer nerror = new Integer(0);
        boolean result = false;
        if (INetSDK.QueryNewSystemInfo(handle.handle, szCommand, 0, chBuffer, nerror, 5000)) {
            if (INetSDK.ParseData(szCommand, chBuffer, cap_lowratewpan, null)) {
                // Any nonzero gateway count, negative values included, gives true.
                if (cap_lowratewpan.n433GatewayCount != 0) {
                    LogHelper.d("mingyu", "getUsbCap true", null);
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Replaces the stored alarm parts of one device with the list fetched from the cloud, keeping
     * the channel ids already assigned to matching parts.
     */
    private void mergeArcAlarmParts(ArcDeviceInfo arcDeviceInfo) {

        String did  = arcDeviceInfo.getDeviceId();
        List<AlarmPartEntity> alarmPartEntities = arcDeviceInfo.getSystemInfoList();
        LogUtil.i("alarmPartEntities: " + alarmPartEntities);
        // Stored parts are looked up by the device id from the fetched entry.
        List<AlarmPartEntity> partEntities = AlarmPartManager.getInstance().getPartEntities(context, did);
        if (partEntities != null && partEntities.size() > 0 && alarmPartEntities != null && alarmPartEntities.size() > 0) {

            // Each fetched part whose serial number equals a stored part's takes that stored
            // part's channel id: stored SN X on channel 3 with fetched SN X gives an inserted X on
            // channel 3.
            for (int i = 0; i < partEntities.size(); i++) {  //存于数据库中配件列表
                for (int j = 0; j < alarmPartEntities.size(); j++) {    //查询到的配件列表
                    if (partEntities.get(i).getSn().equals(alarmPartEntities.get(j).getSn())) {
                        alarmPartEntities.get(j).setChannelId(partEntities.get(i).getChannelId());
                    }
                }
            }
        }

        // All stored parts of the device are deleted before the insert, so stored parts missing
        // from the fetched list are dropped; when the fetched list is null the device is left with
        // no stored parts.
        AlarmPartManager.getInstance().deletePartEntities(context, did);
        if (alarmPartEntities != null)
            AlarmPartManager.getInstance().insertPartEntities(context, alarmPartEntities);
    }

    /**
     * 把云端查询到的电量、网络及供电状态写入设备
     *
     * @param device
     * @param info
     * @return
     */
    private Device applyArcDeviceInfo(Device device, ArcDeviceInfo info) {

        // Writes into the device's cloud entity in place; the only caller checks that the entity
        // is non-null, and the same Device is returned.
        DeviceEntity deviceEntity = device.getCloudDevice();  //原设备基本参数
        deviceEntity.setBatteryPercent(info.getBatteryPercent());
        deviceEntity.setEthState(info.getEthState());
        deviceEntity.setWifiState(info.getWifiState());
        deviceEntity.setCellularState(info.getCellularState());
        deviceEntity.setWifiIntensity(info.getWifiIntensity());
        deviceEntity.setCellulIntensity(info.getCellulIntensity());
        deviceEntity.setPowerType(info.getPowerType());

        return device;
    }

    /**
     * Reads the scene config and part lists from the alarm box, updates the local part records and
     * sets them as the device's children. The device must be an TelriLorDevice. Nothing changes
     * when the config read fails.
     */
    public void insertTelriLorParts(Device device) {

        // This session handle serves the config read, the part query in TelriLorHelper and the
        // wireless device pages below.
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);

        CFG_COMMGLOBAL_INFO cfg_commglobal_info = new CFG_COMMGLOBAL_INFO(50);
        IN_GetNewDevConfig inParam = new IN_GetNewDevConfig();
        // Channel -1 together with the "CommGlobal" command asks for the device's global scene
        // configuration.
        inParam.nChannelID = -1;
        inParam.nStrCommand = "CommGlobal";
        OUT_GetNewDevConfig outParam = new OUT_GetNewDevConfig();
        outParam.outData = cfg_commglobal_info;
        boolean bSuccess = CommonConfigServer.instance().getNewDevConfig(handle.handle, inParam, outParam);
        LogUtil.d("mingyu", "telriLorParInsert devConfig:" + bSuccess);
        if (bSuccess) {
            LogUtil.d("mingyu", "telriLorParInsert info:" + new Gson().toJson(cfg_commglobal_info));
            CFG_SCENE_INFO cfg_scene_info = null;
            if (cfg_commglobal_info.bEnable) {
                // Picks the active scene entry: scene 1 or 5 reads index 1, scene 2 reads index 0,
                // scene 8 reads index 2, and any other scene reads index 0; when the config is
                // disabled the entry stays null.
                switch (cfg_commglobal_info.emCurrentScene) {
                    case 1:
                        cfg_scene_info = cfg_commglobal_info.stuScense[1];
                        break;
                    case 2:
                        cfg_scene_info = cfg_commglobal_info.stuScense[0];
                        break;
                    case 5:
                        cfg_scene_info = cfg_commglobal_info.stuScense[1];
                        break;
                    case 8:
                        cfg_scene_info = cfg_commglobal_info.stuScense[2];
                        break;
                    default:
                        cfg_scene_info = cfg_commglobal_info.stuScense[0];
                        break;
                }
            }

            List<AlarmPart> partsList;
            // Maps each part's SN name to the state reported by the device, used below to set the
            // state of wireless parts.
            HashMap<String, Boolean> hmAlarmParts = new HashMap<String, Boolean>();

            //获取报警主机 基本信息
            partsList = TelriLorHelper.getAlarmParts(context.getApplicationContext(), handle, (TelriLorDevice) device);
            LogUtil.d("mingyu", "telriLorParInsert HomeModel list:" + new Gson().toJson(partsList));
            if (partsList != null && partsList.size() > 0) {
                hmAlarmParts.clear();
                for (AlarmPart part : partsList) {
                    hmAlarmParts.put(part.getSnName(), part.getState());
                }
                // Parts are saved before the stored map and list are read below, so those reads
                // already include the parts just fetched.
                AlarmPartManager.getInstance().saveAlarmParts(partsList);
            }

            //获取部件的状态
            ArrayList<AlarmPart> alarmPartList = new ArrayList<AlarmPart>();

            // Stored parts keyed by SN name for this device's ip; the objects taken from this map
            // are the ones updated, collected and later compared in the deletion pass.
            Map<String, AlarmPart> localParts = AlarmPartManager.getInstance().getAlarmPartMap(device.getIp());
            if (cfg_scene_info != null) {
                ArrayUtils.subarray(cfg_scene_info.pnAlarmInChannels, 0, cfg_scene_info.nRetAlarmInChannelsCount);
            }

            // Stored part list for the same ip, scanned for type 9 parts.
            List<AlarmPart> alarmPartLists = AlarmPartManager.getInstance().getAlarmParts(device.getIp());
            LogUtil.d("mingyu", "telriLorParInsert HomeModel partsList:");
            for (int i = 0; i < alarmPartLists.size(); i++) {
                AlarmPart part = alarmPartLists.get(i);
                // Only parts of type 9 are handled here; their enable flag follows the current
                // scene mode.
                if (alarmPartLists.get(i).getPartType() == 9) {
                    AlarmPart alarmPart = localParts.get(part.getSnName());
                    // HOME is the default mode: scene 1 gives OUTSIDE, scene 8 gives CUSTOM, and
                    // scene 2, 5 or any other value keeps HOME.
                    TelriLorHelper.TelriLorMode stayMode = TelriLorHelper.TelriLorMode.HOME;
                    if (cfg_commglobal_info.bEnable) {
                        switch (cfg_commglobal_info.emCurrentScene) {
                            case 1:
                                stayMode = TelriLorHelper.TelriLorMode.OUTSIDE;
                                break;
                            case 2:
                                stayMode = TelriLorHelper.TelriLorMode.HOME;
                                break;
                            case 8:
                                stayMode = TelriLorHelper.TelriLorMode.CUSTOM;
                                break;
                            default:
                                break;
                        }
                        if (alarmPart != null)
                            alarmPart.setEnable(TelriLorHelper.isEnabledInMode(stayMode, alarmPartLists.get(i)));
                    } else {
                        if (alarmPart != null)
                            alarmPart.setEnable(false);
                    }
                    if (alarmPart != null)
                        alarmPart.setState(true);
                    // The part is added to the result list even when no stored part matched its SN
                    // name.
                    alarmPartList.add(alarmPart);
                }
            }

            //获取无线配件信息
            List<NET_WIRELESS_DEVICE_INFO> wirelessDeviceList = queryWirelessDevices(handle, 20);

            if (wirelessDeviceList != null) {
                for (int i = 0; i < wirelessDeviceList.size(); i++) {
                    NET_WIRELESS_DEVICE_INFO deviceState = wirelessDeviceList.get(i);

                    String sn;
                    try {
                        // The serial number bytes are decoded as UTF-8; on failure the empty
                        // string is used, which is then looked up in the stored-part map like any
                        // other key.
                        sn = new String(deviceState.szSerialNumber, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        sn = "";
                    }

                    AlarmPart alarmPart = localParts.get(sn);
                    if (alarmPart != null) {
                        // Enabled when the online state equals 2, and the power state flag is
                        // likewise true only when it equals 2.
                        alarmPart.setEnable(deviceState.emOnlineState == 2);
                        // The state is overwritten only when the device's part list contained this
                        // SN name; otherwise the stored state is kept.
                        if (hmAlarmParts.containsKey(alarmPart.getSnName()))
                            alarmPart.setState(hmAlarmParts.get(alarmPart.getSnName()));
                        alarmPart.setPowerState(deviceState.emPowerState == 2);
                        alarmPartList.add(alarmPart);
                    }
                }
            }

            //删除设备上已不存在的本地配件
            for (AlarmPart part : localParts.values()) {
                // Stored parts that neither loop collected are deleted, identified by SN name and
                // alarm box serial number.
                if (!alarmPartList.contains(part)) {
                    AlarmPartManager.getInstance().deleteAlarmPart(part.getSnName(), part.getAlarmboxsn());
                }
            }

            // The collected parts are saved and then attached to the device, which must be a
            // TelriLorDevice for the cast.
            AlarmPartManager.getInstance().saveAlarmParts(alarmPartList);
            ((TelriLorDevice) device).setChildDevices(alarmPartList);
            LogUtil.d("mingyu", "telriLorParInsert HomeModel data:");
        }
    }

    //分页查询无线设备状态
    private List<NET_WIRELESS_DEVICE_INFO> queryWirelessDevices(LoginHandle handle, int nMaxWirelessDeviceNum) {
        // The state struct is created with 40 entries, and the loop below stops once the start
        // index reaches 40.
        NET_GET_WIRELESS_DEVICE_STATE wirelessDeviceInfo = new NET_GET_WIRELESS_DEVICE_STATE(40);
        wirelessDeviceInfo.nStartIndex = 0;
        List<NET_WIRELESS_DEVICE_INFO> stateList = null;
        // Command 5497 with a 10000 ms timeout; the loop also ends as soon as a query returns
        // false.
        while (INetSDK.QueryDevState(handle.handle, 5497, wirelessDeviceInfo, 10 * 1000)) {
            // Each successful page is appended to the list, so the result holds every page read.
            // It is null when the first query fails.
            if (stateList == null) {
                stateList = new ArrayList<NET_WIRELESS_DEVICE_INFO>();
            }
            for (int i = 0; i < wirelessDeviceInfo.nRetQueryNum; i++) {
                stateList.add(wirelessDeviceInfo.pstuDeviceInfo[i]);
                // The SDK fills the same entries on every page, so a kept entry gets a fresh slot.
                wirelessDeviceInfo.pstuDeviceInfo[i] = new NET_WIRELESS_DEVICE_INFO();
            }
            // The start index advances by the page size: with nQueryNum 20 the pages start at 0
            // and 20, and the loop stops when the index reaches 40.
            wirelessDeviceInfo.nStartIndex += wirelessDeviceInfo.nQueryNum;
            if (wirelessDeviceInfo.nStartIndex >= 40) {
                break;
            }
        }
        return stateList;
    }

    /**
     * Builds the camera and USB gateway entries for a device, stores them on the device and
     * replaces its stored gateway records.
     */
    public void insertGatewayParts(boolean result433, boolean resultXVR, Device device, LoginHandle handle) {

        // A null device returns before any SDK query or store change.
        if (device == null) {
            return;
        }
        LogUtil.d("mingyu", "HomeModel xvrGateWayPartInsert is enter cameraCap:" + result433 + "--usbCap:" + resultXVR);

        // Collects every gateway from both branches, for the store rewrite at the end.
        List<GatewayInfo> infos  = new LinkedList<>();

        if (result433) {
            ArrayList<GatewayInfo> cameraGatewayInfos = new ArrayList<>();

            NET_IN_GET_REMOTELOWRATEWPAN_CAPS netInGetRemotelowratewpanCaps = new NET_IN_GET_REMOTELOWRATEWPAN_CAPS();
            // Requests every channel in turn: a device with 4 channels sends channels 0, 1, 2 and
            // 3.
            netInGetRemotelowratewpanCaps.nChannelCount = device.getChannelCount();
            for (int i = 0; i < device.getChannelCount(); i++) {
                netInGetRemotelowratewpanCaps.stChannels[i] = i;
            }
            NET_OUT_GET_REMOTELOWRATEWPAN_CAPS netOutGetRemotelowratewpanCaps = new NET_OUT_GET_REMOTELOWRATEWPAN_CAPS();

            // Uses a 5000 ms timeout; when it fails no camera gateways are added, and the device
            // gets an empty camera list.
            boolean result = INetSDK.GetRemoteLowRateWPANCaps(handle.handle, netInGetRemotelowratewpanCaps, netOutGetRemotelowratewpanCaps, 5000);
            if (result) {


                // Only channels that report wireless gateway support produce an entry, and the
                // channel index becomes the gateway id.
                for (int i = 0; i < netOutGetRemotelowratewpanCaps.nRetChannelCount; i++) {
                    if (netOutGetRemotelowratewpanCaps.stCaps[i].bSupportWirelessGateway) {
                        String channelId = "" + i;
                        // The name is the string resource followed by the 1-based channel number
                        // in two digits: channel 0 gives "01", channel 9 gives "10".
                        GatewayInfo gatewayInfo = new GatewayInfo(channelId, String.format(context.getApplicationContext().getString(StringIds.gateway_camera) + "%02d", i + 1), 0, AlarmPart.CAMERACAP, device.getIp());
                        infos.add(gatewayInfo);
                        cameraGatewayInfos.add(gatewayInfo);

                    }
                }

            }

            // The device's camera list is set whenever the first flag is true, even when it ends
            // up empty.
            device.setGatewayCameraPartInfos(cameraGatewayInfos);
        } else {
            device.setGatewayCameraPartInfos(new ArrayList<GatewayInfo>());
        }

        if (resultXVR) {
            String channelId = "" + 0;
            // The USB gateway is a single entry with id "0", index 1 and the name suffix "01".
            GatewayInfo gatewayInfo = new GatewayInfo(channelId, context.getApplicationContext().getString(StringIds.gateway_usb) + "01", 1, AlarmPart.USBCAP, device.getIp());

            infos.add(gatewayInfo);

            ArrayList<GatewayInfo> usbGatewayInfos = new ArrayList<>();
            usbGatewayInfos.add(gatewayInfo);
            device.setGatewayUsbPartInfos(usbGatewayInfos);
        } else {
            device.setGatewayUsbPartInfos(new ArrayList<GatewayInfo>());
        }

        // Both stored gateway sets for this ip are deleted before the insert, so the store ends up
        // holding exactly this pass's entries; with both flags false the ip's gateways are just
        // cleared.
        AlarmPartManager.getInstance().deleteCameraGateways(device.getIp());
        AlarmPartManager.getInstance().deleteUsbGateways(device.getIp());

        for (int i = 0; i < infos.size(); i++) {
            AlarmPartManager.getInstance().insertGatewayInfo(infos.get(i));
        }
        LogUtil.d("mingyu", "HomeModel xvrGateWayPartInsert:" + new Gson().toJson(infos));

    }


    /**
     * Returns the devices for one type; composite types build their lists by calling this method
     * recursively for simpler types.
     */
    public List<Device> getDevicesByType(DeviceConstantHelper.DeviceType type, boolean isCloud) {
        List<Device> deviceList = new ArrayList<>();
        LogUtil.d("mingyu", "getDevicesByType is enter type:" + type + "--size:" + deviceList.size());
        switch (type) {
            // Local lists are gathered first (common, door, alarm box, wired alarm, door access)
            // so they can be registered for P2P, and they are appended after the cloud block.
            case all:
                List<Device> allLocal = new ArrayList<>();
                allLocal.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_common, isCloud));
                allLocal.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_door, isCloud));
                allLocal.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_telrilor, isCloud));
                allLocal.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_wired_alarm, isCloud));
                allLocal.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_door_access, isCloud));
                if (allLocal.size() > 0) {
                    // Registration happens only when at least one local device exists.
                    List<DeviceLoginParams> deviceLoginParams = LoginSAASModule.instance().getDeviceLoginParamsForLocal(allLocal);
                    LoginSAASModule.instance().addP2PDevices(deviceLoginParams);
                }
                //云端设备列表前后的占位项
                if (OEMMoudle.instance().isNeedCloudAccount() && isCloud) {
                    // Placeholder rows with id -1 before and -2 after the cloud block are added
                    // only when cloud accounts are needed and isCloud is true; for example 2 cloud
                    // and 3 local devices give [-1, c1, c2, -2, l1, l2, l3].
                    Device deviceTop = new Device();
                    deviceTop.setId(-1);
                    deviceList.add(deviceTop);
                }
                List<Device> cloudList = getDevicesByType(DeviceConstantHelper.DeviceType.cloud, isCloud);
                deviceList.addAll(cloudList);
                if (OEMMoudle.instance().isNeedCloudAccount() && isCloud) {
                    Device deviceBottom = new Device();
                    deviceBottom.setId(-2);
                    deviceList.add(deviceBottom);
                }
                // The count covers the cloud devices only, without the placeholder rows.
                cloudCount = cloudList.size();
                deviceList.addAll(allLocal);
                break;
            // Type code 0 gives ordinary local devices, and each one gets its camera and USB
            // gateway lists from the store by ip.
            case local_common:
                //本地账号
                deviceList = DeviceManager.instance().getAllDevice(0);
                //如果是本地帐号加载对应的网关
                for (int i = 0; i < deviceList.size(); i++) {
                    ArrayList<GatewayInfo> partList1 = (ArrayList<GatewayInfo>) AlarmPartManager.getInstance().getGatewayInfos(deviceList.get(i).getIp(), AlarmPart.CAMERACAP);
                    deviceList.get(i).setGatewayCameraPartInfos(partList1);
                    ArrayList<GatewayInfo> gatewayInfoList = (ArrayList<GatewayInfo>) AlarmPartManager.getInstance().getGatewayInfos(deviceList.get(i).getIp(), AlarmPart.USBCAP);
                    deviceList.get(i).setGatewayUsbPartInfos(gatewayInfoList);
                }

                break;
            // The cloud cases return an empty list when there is no login password or when the
            // FlagSingleton flag is enabled.
            case cloud_common:
                //云账号
                if (TextUtils.isEmpty(AppContext.loginProvider().getLoginPassword())) {
                    return deviceList;
                }
                String account = AppContext.accountProvider().getUsername(3);
                if (FlagSingleton.getInstance().isEnabled()) {
                    return deviceList;
                } else {
                    DeviceDao deviceDao = DeviceDao.getInstance(context, account);
                    // cloud_common reads getDeviceList, while the cloud case below reads
                    // getALLDeviceList.
                    List<DeviceEntity> deviceEntityList = deviceDao.getDeviceList();
                    for (DeviceEntity deviceEntity : deviceEntityList) {
                        deviceList.add(deviceEntity.toDevice());
                    }
                }
                break;
            // Type code 1 gives local door devices; codes 4, 3 and 2 below give door access, wired
            // alarm and alarm box devices.
            case local_door:
                //增加门口机设备
                deviceList = DeviceManager.instance().getAllDevice(1);

                break;
            case cloud_door:
                if (TextUtils.isEmpty(AppContext.loginProvider().getLoginPassword())) {
                    return deviceList;
                }
                String account2 = AppContext.accountProvider().getUsername(3);
                if (FlagSingleton.getInstance().isEnabled()) {
                    return deviceList;
                } else {
                    DeviceDao deviceDao = DeviceDao.getInstance(context, account2);
                    List<DeviceEntity> deviceEntityList = deviceDao.getDoorDeviceList();
                    for (DeviceEntity deviceEntity : deviceEntityList) {
                        deviceList.add(deviceEntity.toDevice());
                    }
                }
                break;
            case local_door_access:
                deviceList = DeviceManager.instance().getAllDevice(4);

                break;
            case local_wired_alarm:
                deviceList = DeviceManager.instance().getAllDevice(3);

                break;
            // Each alarm box device gets its stored alarm parts, looked up by ip, as child
            // devices.
            case local_telrilor:
                //增加报警主机
                deviceList = DeviceManager.instance().getAllDevice(2);
                for (int i = 0; i < deviceList.size(); i++) {
                    // Every row of type 2 must be an TelriLorDevice for this cast to succeed.
                    ArrayList<AlarmPart> partList = (ArrayList<AlarmPart>) AlarmPartManager.getInstance().getAlarmParts(deviceList.get(i).getIp());
                    ((TelriLorDevice) deviceList.get(i)).setChildDevices(partList);
                }
                break;
            // Reads every device of the account, registers them all for P2P with the login
            // password, and then converts them.
            case cloud:
                if (TextUtils.isEmpty(AppContext.loginProvider().getLoginPassword())) {
                    return deviceList;
                }
                String account3 = AppContext.accountProvider().getUsername(3);
                if (FlagSingleton.getInstance().isEnabled()) {
                    return deviceList;
                } else {
                    DeviceDao deviceDao = DeviceDao.getInstance(context, account3);
                    List<DeviceEntity> deviceEntityList = deviceDao.getALLDeviceList();
                    List<DeviceLoginParams> deviceLoginParams = LoginSAASModule.instance().getDeviceLoginParams(deviceEntityList, AppContext.loginProvider().getLoginPassword());
                    LoginSAASModule.instance().addP2PDevices(deviceLoginParams);
                    for (DeviceEntity deviceEntity : deviceEntityList) {
                        Device device = deviceEntity.toDevice();
                        // Only cloud type 3 devices have their camera and USB gateway lists
                        // loaded.
                        if (device.getCloudDevice().getDeviceType() == 3) {
                            ArrayList<GatewayInfo> partList1 = (ArrayList<GatewayInfo>) AlarmPartManager.getInstance().getGatewayInfos(device.getIp(), AlarmPart.CAMERACAP);
                            device.setGatewayCameraPartInfos(partList1);
                            //加载网关
                            ArrayList<GatewayInfo> gatewayInfoList = (ArrayList<GatewayInfo>) AlarmPartManager.getInstance().getGatewayInfos(device.getIp(), AlarmPart.USBCAP);
                            device.setGatewayUsbPartInfos(gatewayInfoList);
                        }
                        deviceList.add(device);
                    }
                }
                break;
            // Concatenates two composite lists, each carrying its own placeholder pair, so with
            // placeholders on the result holds two -1/-2 pairs.
            case common_with_door:
                deviceList.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.all_common, isCloud));
                deviceList.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.all_door, isCloud));
                break;
            case all_common:
                if (OEMMoudle.instance().isNeedCloudAccount() && isCloud) {
                    Device deviceTop1 = new Device();
                    deviceTop1.setId(-1);
                    deviceList.add(deviceTop1);
                }
                deviceList.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.cloud_common, isCloud));
                if (OEMMoudle.instance().isNeedCloudAccount() && isCloud) {
                    Device deviceBottom1 = new Device();
                    deviceBottom1.setId(-2);
                    deviceList.add(deviceBottom1);
                }
                deviceList.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_common, isCloud));
                break;
            case all_door:
                if (OEMMoudle.instance().isNeedCloudAccount() && isCloud) {
                    Device deviceTop1 = new Device();
                    deviceTop1.setId(-1);
                    deviceList.add(deviceTop1);
                }
                deviceList.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.cloud_door, isCloud));
                if (OEMMoudle.instance().isNeedCloudAccount() && isCloud) {
                    Device deviceBottom1 = new Device();
                    deviceBottom1.setId(-2);
                    deviceList.add(deviceBottom1);
                }
                deviceList.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_door, isCloud));

                break;
            // Alarm lists are local only and get no placeholder rows.
            case all_alarm:
                deviceList.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_telrilor, isCloud));
                deviceList.addAll(getDevicesByType(DeviceConstantHelper.DeviceType.local_wired_alarm, isCloud));

                break;
        }

        return deviceList;
    }


    /*
     * 为每个设备加载通道列表：云设备从云端数据库读取，本地设备从本地通道表读取
     *
     * @param devices 设备集合
     */
    public void fillChannelLists(List<Device> devices) {
        // A null list is ignored; every device in a non-null list gets a channel list set.
        if (devices == null) {
            return;
        }
        for (Device device : devices) {
            ArrayList<Channel> channelList = new ArrayList<>();
            int did = device.getId();
            // Local devices read their channels from ChannelManager by device id.
            if (did < 1000000) {
                channelList = (ArrayList<Channel>) ChannelManager.instance().getNormalChannelsByDid(did);
            } else {
                DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.accountProvider().getUsername(3));
                // Cloud ids are offset by 1000000: id 1000007 reads DAO device 7, and its channels
                // are then looked up by that device's serial number.
                DeviceEntity deviceEntity = deviceDao.getDeviceById(did - 1000000);
                if (deviceEntity != null) {
                    ChannelDao channelDao = ChannelDao.getInstance(context, AppContext.accountProvider().getUsername(3));
                    List<ChannelEntity> channelEntityList = channelDao.getChannelListBySN(deviceEntity.getSN());
                    if (channelEntityList != null && channelEntityList.size() > 0) {
                        for (ChannelEntity channelEntity : channelEntityList) {
                            channelList.add(channelEntity.toChannel());
                        }
                    }
                }
            }
            // A cloud device whose DAO record or channels are missing still gets an empty,
            // non-null list.
            device.setChannelList(channelList);
        }
    }

}
