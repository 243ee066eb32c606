/*
 * Runs the device settings screen's background work: each load or save method starts a
 * device-module call through BaseRxOnSubscribe and RxThread, and the result comes back as a
 * Message to a handler that updates the view. Wifi info, audio encoding state, share status,
 * subscription config with face database info, and defence mode checks all follow this pattern.
 * Upgrade state comes from CloudUpgradeManager, with this presenter as the listener;
 * onUpgradeStateResult stores status, percent and version in fields that openUpgradePage reads.
 * The pending flag and the latch let openUpgradePage wait when it is called before that result
 * arrives; with no stored version it opens nothing.
 */
package app.devicesettings.telrilor;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe.SubscribeActivity;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.resources.StringIds;

import provider.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import app.contract.DeviceUpgradeView;

import app.devicecontrol.ShareServiceImpl;

import app.model.DeviceSettingsModel;

import app.upgrade.CloudUpgradeCallback;
import app.upgrade.CloudUpgradeManager;

public class DeviceSettingsPresenter<T extends DeviceUpgradeView> implements CloudUpgradeCallback.Listener {

    /**
     * The view is held weakly, so callbacks that finish after the screen is gone find null; most
     * handlers check for this before touching the view.
     */
    protected WeakReference<T> viewRef;
    /**
     * True from the moment requestUpgradeState sends a request until onUpgradeStateResult runs;
     * openUpgradePage uses it to decide between waiting on stateLatch and acting at once.
     */
    private boolean upgradeStatePending = false;
    /**
     * This is a single-count latch that only onUpgradeStateResult counts down. Once it is open it
     * stays open until a new state request replaces it.
     */
    private CountDownLatch stateLatch = new CountDownLatch(1);
    /**
     * Together with upgradeStatus and upgradePercent, this holds the last upgrade-state result; it
     * is null until the first result arrives, and then openUpgradePage opens no page.
     */
    private DeviceVersion deviceVersion;
    private String upgradeStatus;
    private String upgradePercent;
    private Handler uiHandler;
    /**
     * Set by the wifi handler even when the link is disabled, so getCurWifiInfo can return a
     * non-null value that was never shown.
     */
    private CurWifiInfo curWifiInfo;
    private DeviceSettingsModel dataSource;
    /**
     * Used only by checkDeviceShared to query the friends a device is shared with.
     */
    private ShareServiceImpl shareQueryHelper;


    public DeviceSettingsPresenter(T view, DeviceSettingsModel dataSource, Handler uiHandler) {
        super();
        viewRef = new WeakReference(view);
        this.dataSource = dataSource;
        this.uiHandler = uiHandler;
        shareQueryHelper = new ShareServiceImpl();
    }

    /**
     * Devices with an id below 1000000, or without the WLAN ability, are never queried; shared
     * devices also return early when their type is 11 or when their local channel 0 record is
     * missing or lacks both configure functions.
     */
    public void loadCurrentWifiInfo(final Device device) {
        if (device.getId() < 1000000 || !device.getCloudDevice().hasAbility("WLAN")) {
            return;
        }
        // 若为分享设备，需要分享的权限
        if (device.getCloudDevice().getIsShared() == 1) {
            if (device.getCloudDevice().getDeviceType() == 11) {
                return;
            }
            // Looks up channel 0 of this serial number in the local channel store of the current
            // account; a shared device whose channel 0 has only "configure" still passes the check
            // below.
            ChannelEntity channelEntity = ChannelDao.getInstance(AppContext.getAppModule().getAppContext(), AppContext.getAccountModule().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), 0);
            if (channelEntity == null) {
                return;
            }
            if (!channelEntity.hasFunction("seniorConfigure") && !channelEntity.hasFunction("configure")) {

                return;
            }
        }
        LogHelper.d("blue", "start get cur wifi info", null);
        // The no-argument Handler constructor binds to the calling thread's Looper, so this method
        // must run on a thread that has one, such as the main thread.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                LogHelper.d("blue", "over get cur wifi info", null);
                // The request can take a long time; if the view is gone or inactive by then, the
                // result is dropped and curWifiInfo keeps its old value.
                if (null == viewRef || null == viewRef.get()) {
                    return;
                }
                if (!viewRef.get().isViewActive()) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        curWifiInfo = (CurWifiInfo) msg.obj;
                        if (null != getCurWifiInfo() && getCurWifiInfo().isLinkEnable()) {
                            // Only the SSID reaches the view; a disabled link leaves the wifi text
                            // unchanged.
                            viewRef.get().showWifiSettingText(getCurWifiInfo().getSSID());
                        } else {
                            LogHelper.d("blue", "isLinkEnable false", null);
                        }
                        break;
                        default:
                            break;
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                CurWifiInfo curWifiInfo = AppContext.getDeviceModule().getCurWifiInfo(device.getCloudDevice().getSN(), 45000);
                // getHander can return null, in which case the result is discarded without a
                // message.
                Handler handler = getHander();
                if (null != handler) {
                    handler.obtainMessage(1, curWifiInfo).sendToTarget();
                }
            }
        };
        new RxThread().createThread(task);
    }

    public CurWifiInfo getCurWifiInfo() {
        return curWifiInfo;
    }

    /**
     * Reads channel 0's status for one audio ability and reports it to the view; a result whose
     * array is empty or has no key 0 leaves the view untouched, while any message other than 1
     * shows the feature as unavailable.
     */
    public void loadAudioEncodeAbility(final Device device) {
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what) {
                    case 1:
                        AbilityStatusInfo abilityStatusInfo = (AbilityStatusInfo) msg.obj;
                        SparseArray<HashMap<String, String>> array = abilityStatusInfo.getChannelArray();
                        if (null != array && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                if (array.keyAt(i) == 0) {
                                    HashMap<String, String> map = array.valueAt(i);
                                    Set<String> set = map.keySet();
                                    // The view is called once per key; a value of "on", in any
                                    // case, means enabled, and if several keys are present the
                                    // last call decides what is shown.
                                    for (String key : set) {
                                        if (null != viewRef && null != viewRef.get()) {
                                            viewRef.get().showAudioRecordingState(true, "on".equalsIgnoreCase(map.get(key)));
                                        }
                                    }
                                    return;
                                }

                            }
                        }
                        break;
                    default:
                        if (null != viewRef && null != viewRef.get()) {
                            viewRef.get().showAudioRecordingState(false, false);
                        }
                        break;
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // AudioEncodeControl and AudioEncodeControlV2 both use the key
                // "audioEncodeControl", and AECV3 uses "aecv3"; a device with none of the three
                // sends an empty list.
                List<String> params = new ArrayList<>();
                if (device.getCloudDevice().hasAbility("AudioEncodeControl")) {
                    params.add("audioEncodeControl");
                } else if (device.getCloudDevice().hasAbility("AudioEncodeControlV2")) {
                    params.add("audioEncodeControl");
                } else if (device.getCloudDevice().hasAbility("AECV3")) {
                    params.add("aecv3");
                }
                HashMap<String, List<String>> map = new HashMap<>();
                // The channel key "0" matches the SparseArray key 0 that the handler looks for.
                map.put(String.valueOf(0), params);
                AbilityStatusInfo info = AppContext.getDeviceModule().getAbilityStatus(device.getCloudDevice().getSN(), null, map, 15000);
                handler.obtainMessage(1, info).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Devices shared with this account show the be-shared text without a network call; devices
     * with an id below 1000000 or of type 6 are not queried, and all others have their friend list
     * fetched.
     */
    public void checkDeviceShared(final Device device) {
        if (null == viewRef) {
            return;
        }
        if (null == viewRef) {
            return;
        }
        if (device.getCloudDevice() != null && device.getCloudDevice().getIsShared() == 1) {
            viewRef.get().showShareText(viewRef.get().getContextInfo().getString(StringIds.device_function_share_be_shared));
            return;
        }
        if (device.getId() < 1000000) {
            return;
        }
        if (device.getCloudDevice().getDeviceType() == 6) {
            return;
        }

        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                switch (msg.what) {
                    // Only message code 1000 is handled; any other code, including failures,
                    // leaves the share text as it is.
                    case 1000:
                        if (null == viewRef || null == viewRef.get()) {
                            break;
                        }
                        List<ShareFriendInfo> friendsList = (List<ShareFriendInfo>) msg.obj;
                        if (null != friendsList && friendsList.size() > 0) {
                            // Friends with share type "1" are skipped; one entry of any other type
                            // is enough. For example, a list with types "1" and "1" shows nothing,
                            // while "1" and "2" shows the has-share text.
                            boolean hasShare = false;
                            for (ShareFriendInfo friendInfo : friendsList) {
                                if ("1".equals(friendInfo.getShareType())) {
                                    continue;
                                }
                                hasShare = true;
                            }
                            if (hasShare) {
                                viewRef.get().showShareText(viewRef.get().getContextInfo().getString(StringIds.device_function_share_has_share));
                            }
                        } else {
                            // A null or empty friend list clears the share text.
                            viewRef.get().showShareText("");
                        }
                        break;
                }
            }
        };
        // The device's getIp value is what identifies the device to the share query.
        shareQueryHelper.queryShareFriends(handler, device.getIp());
    }

    /**
     * Shows a progress dialog, fetches the subscription config on a background thread, trims each
     * event's channel list, and on success chains into loadFaceDbAndOpenSubscribe; a null bean or
     * any other message code shows a get-config-failed toast.
     */
    public void loadSubscribeConfig(final int channelNum, final DeviceEntity entity) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        DHBaseHandler handler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBussiness(Message msg) {
                // The dialog is hidden in every branch, and loadFaceDbAndOpenSubscribe opens its
                // own dialog for the second request.
                viewRef.get().hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        SubscribeFullBean subscribeFullBean = (SubscribeFullBean) msg.obj;
                        if (subscribeFullBean != null) {
                            loadFaceDbAndOpenSubscribe(channelNum, entity, subscribeFullBean);
                        } else {
                            viewRef.get().showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
                        }
                        break;
                    default:
                        viewRef.get().showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);

                }
            }

        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo uniUserInfo =  AppContext.getUserModule().getUserInfo();
                SubscribeFullBean faceDBCloudInfo = AppContext.getDeviceModule()
                        .getSubscribeInfo(String.valueOf(uniUserInfo.getUserId()), entity.getSN(), 15000);
                if (faceDBCloudInfo != null) {

                    // The channel numbers stored locally for this serial number are what the
                    // returned events are filtered against.
                    List<ChannelEntity> localChannelList = ChannelDao.getInstance(AppContext.getAppModule().getAppContext(), AppContext.getAccountModule().getUsername(3)).getChannelListBySN(entity.getSN());
                    List<Integer> channelList = new ArrayList<>();

                    for (ChannelEntity channelEntity : localChannelList) {
                        channelList.add(channelEntity.getNum());
                    }
                    LogHelper.d("blue", "channelList = " + channelList.toString(), null);
                    for (SubscribeBean subscribeBean : faceDBCloudInfo.getEvents()) {
                        if (subscribeBean.getNums() != null) {
                            LogHelper.d("blue", "alarmId = " + subscribeBean.getAlarmId() + ", subscribeBean.getNums() = " + subscribeBean.getNums().toString(), null);
                            // alarm ids 14, 15 and 16 keep the channel numbers as returned
                            if (subscribeBean.getAlarmId() == 14
                                    || subscribeBean.getAlarmId() == 15
                                    || subscribeBean.getAlarmId() == 16) {
                                LogHelper.d("blue", "device alarm , no change", null);
                            } else {

                                // For other alarms, only numbers also present locally are kept, in
                                // local order, with duplicates kept. Local [0,1,2] and returned
                                // [2,0,2] give [0,2,2].
                                List<Integer> finalNums = new ArrayList<>();
                                for (Integer channel : channelList) {
                                    for (Integer chanelGet : subscribeBean.getNums()) {
                                        if (chanelGet == channel) {
                                            finalNums.add(channel);
                                        }
                                    }
                                }
                                LogHelper.d("blue", "finalNums = " + finalNums.toString(), null);
                                subscribeBean.setNums(finalNums);
                            }
                        }

                    }
                }
                // A null bean is sent as well, and the handler turns it into the failure toast.
                handler.obtainMessage(1, faceDBCloudInfo).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Fetches the face database info using the device's serial number, user name and password,
     * then opens SubscribeActivity with the subscription bean, channel number and device entity.
     */
    private void loadFaceDbAndOpenSubscribe(final int channelNum, final DeviceEntity entity, final SubscribeFullBean subscribeFullBean) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);

        DHBaseHandler handler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBussiness(Message msg) {
                viewRef.get().hideProgressDialog();
                Intent intent = new Intent();
                intent.putExtra("fullBean", subscribeFullBean);
                intent.putExtra("channelNum", channelNum);
                intent.putExtra("deviceEntity", entity);
                switch (msg.what) {
                    case 1:
                        // The face database extra is added only for message code 1, so
                        // SubscribeActivity must handle a missing faceDBInfos extra.
                        intent.putExtra("faceDBInfos", (FaceDBCloudInfo)msg.obj);
                        break;
                }
                // The subscription page opens whatever the outcome of the face database request.
                viewRef.get().startTargetActivity(intent, SubscribeActivity.class);
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSN = entity.getSN();
                String deviceUserName = entity.getUserName();
                String devicePassword = entity.getRealPwd();
                FaceDBCloudInfo faceDBCloudInfo = AppContext.getDeviceModule()
                        .getFaceDBCloudInfo(deviceSN, deviceUserName, devicePassword, 15000);
                handler.obtainMessage(1, faceDBCloudInfo).sendToTarget();
            }
        };

        new RxThread().createThread(task);
    }

    /**
     * Only devices with an id of at least 1000000 are considered, and only if their platform is 2
     * or their capacity string contains "CloudUpdate". For example, a capacity of "A,CloudUpdate"
     * qualifies on any platform.
     */
    public void requestUpgradeState(Device device) {
        if (device.getId() < 1000000) {
            return;
        }
        DeviceEntity deviceEntity = device.getCloudDevice();
        String capacity = deviceEntity.getCapacity();
        if (deviceEntity.getDevPlatform() == 2
                || (capacity != null && capacity.contains("CloudUpdate"))) {
            LogHelper.d("blue", "device go get upgrade state", null);
            // A latch is replaced only once it has been released, so a new wait blocks until this
            // request answers; while an earlier request is still outstanding, both share the same
            // latch.
            if (stateLatch.getCount() == 0) {
                stateLatch = new CountDownLatch(1);
            }
            upgradeStatePending = true;
            CloudUpgradeManager.getInstance().requestUpgradeState(deviceEntity, this);
        } else {
            LogHelper.d("blue", "device not contains upgrade condition", null);
        }

    }

    /**
     * The fields are written before countDown so that the thread waiting in openUpgradePage reads
     * this result. countDown runs even when version is null, which releases the waiter after a
     * failed request; the result code itself is only logged.
     */
    @Override
    public void onUpgradeStateResult(int result, String status, String percent, DeviceVersion version) {
        LogHelper.d("blue", "get cloud upgrade state result = " + result, null);
        upgradeStatePending = false;
        upgradeStatus = status;
        upgradePercent = percent;
        deviceVersion = version;
        stateLatch.countDown();
        if (version != null) {
            if (null != viewRef && null != viewRef.get()) {
                viewRef.get().showDeviceVersion(status, percent, version);
            }
        } else {
            LogHelper.d("blue", "cloud upgrade state get failed", null);
        }
    }


    /**
     * If a state request is outstanding, a worker thread waits for its answer and then picks the
     * page; otherwise the page is chosen at once from the stored values. An upgradable version
     * opens CloudUpgradeActivity, and a non-empty software version opens
     * CloudUpgradeLatestActivity; otherwise nothing opens.
     */
    public void openUpgradePage(final Device device) {
        if (upgradeStatePending) {
            viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // await has no timeout and returns only after onUpgradeStateResult counts
                        // down; after an interrupt the code goes on with whatever values are
                        // stored.
                        stateLatch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    viewRef.get().hideProgressDialog();

                    if (deviceVersion != null && deviceVersion.isCanBeUpgrade()) {
                        Intent intent = new Intent();
                        intent.putExtra("devSN", device.getCloudDevice().getSN());
                        intent.putExtra("upgradeStatus", upgradeStatus);
                        intent.putExtra("upgradePercent", upgradePercent);
                        // The extra key is spelled "deviecVersion", and the receiving activity
                        // must read that exact string.
                        intent.putExtra("deviecVersion", deviceVersion);
                        viewRef.get().startTargetActivity(intent, CloudUpgradeActivity.class);
                    } else if (deviceVersion != null && !TextUtils.isEmpty(deviceVersion.getSWVersion())) {
                        Intent intent = new Intent();
                        intent.putExtra("currentVersion", deviceVersion.getSWVersion());
                        viewRef.get().startTargetActivity(intent, CloudUpgradeLatestActivity.class);
                    }
                }
            }).start();
        } else {
            // Same choice as the waiting branch, made on the calling thread from the values
            // already stored.
            if (deviceVersion != null && deviceVersion.isCanBeUpgrade()) {
                Intent intent = new Intent();
                intent.putExtra("devSN", device.getCloudDevice().getSN());
                intent.putExtra("upgradeStatus", upgradeStatus);
                intent.putExtra("upgradePercent", upgradePercent);
                intent.putExtra("deviecVersion", deviceVersion);
                viewRef.get().startTargetActivity(intent, CloudUpgradeActivity.class);
            } else if (deviceVersion != null && !TextUtils.isEmpty(deviceVersion.getSWVersion())) {
                Intent intent = new Intent();
                intent.putExtra("currentVersion", deviceVersion.getSWVersion());
                viewRef.get().startTargetActivity(intent, CloudUpgradeLatestActivity.class);
            }
        }
    }

    /**
     * Writes "on" or "off" for channel 0's audio ability key, chosen by the same rules as
     * loadAudioEncodeAbility; a true result updates the view to the new state, false shows a
     * save-failed toast, and any other message code is shown as a business error.
     */
    public void saveAudioEncodeConfig(final boolean enable, final Device device) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                viewRef.get().hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        Boolean respone = (Boolean) msg.obj;
                        if (respone) {
                            viewRef.get().showAudioRecordingState(true, enable);
                        } else {
                            viewRef.get().showToastInfo(StringIds.common_msg_save_cfg_failed, Toast.LENGTH_SHORT);
                        }
                        break;
                    default:
                        // This branch assumes the message object is a BusinessException.
                        viewRef.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, viewRef.get().getContextInfo()), 0);
                        break;
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> params = new ArrayList<>();
                if (device.getCloudDevice().hasAbility("AudioEncodeControl")) {
                    params.add("audioEncodeControl");
                } else if (device.getCloudDevice().hasAbility("AudioEncodeControlV2")) {
                    params.add("audioEncodeControl");
                } else if (device.getCloudDevice().hasAbility("AECV3")) {
                    params.add("aecv3");
                }
                AbilityStatusInfo info = new AbilityStatusInfo();
                SparseArray<HashMap<String, String>> sparseArray = new SparseArray<>();
                HashMap<String, String> map = new HashMap<>();
                // When no audio ability matched, the map stays empty, and an empty setting is
                // still sent for channel 0.
                for (String param : params) {
                    map.put(param, enable ? "on" : "off");
                }
                sparseArray.put(0, map);
                info.setChannelArray(sparseArray);
                boolean result = AppContext.getDeviceModule().setAbilityStatus(device.getCloudDevice().getSN(), String.valueOf(0), info, 30000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    /**
     * Uses the given room list, or fetches one from the device when region is null; if any enabled
     * room is in mode "p1" or "T", in any case, a toast asks the user to disarm first, and
     * otherwise the device settings open. A null or empty list shows the get-config-failed toast.
     */
    public void checkDefenceSettingsAvailable(Device device, ArrayList<AreaRoomBean> region) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);

        DHBaseHandler handler = new DHBaseHandler(viewRef) {
            @Override
            protected void handleBussiness(Message msg) {
                viewRef.get().hideProgressDialog();
                switch (msg.what) {
                    case 1:
                        List<AreaRoomBean> roomBeanList = (List<AreaRoomBean>) msg.obj;
                        if (roomBeanList!=null&& roomBeanList.size()>0){
                            List<AreaRoomBean> defMode = new ArrayList<>();
                            for (AreaRoomBean roomBean : roomBeanList) {
                                if (roomBean.isEnable()) {
                                    // Rooms [enabled "p1", disabled "T"] give one match and the
                                    // toast, while [disabled "p1"] alone gives none and opens the
                                    // settings.
                                    if ("p1".equalsIgnoreCase(roomBean.getMode())|| "T".equalsIgnoreCase(roomBean.getMode()))
                                        defMode.add(roomBean);
                                }
                            }
                            if (defMode.size()>0){
                                viewRef.get().showToastInfo(StringIds.defence_is_setting_please_dis, 0);
                            }else viewRef.get().openArcDeviceSettings();
                        }else viewRef.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                        break;
                    default:
                        viewRef.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                }
            }
        };

        if (region == null) {
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    // The area list is fetched with the device's serial number, user name and
                    // password.
                    ArrayList<AreaRoomBean> areaRoomBeans = AppContext.getDeviceModule().getAreaRoomList(device.getCloudDevice().getSN(),
                            device.getUserName(), device.getPassWord(), 30 * 1000);
                    handler.obtainMessage(1, areaRoomBeans).sendToTarget();
                }
            };
            new RxThread().createThread(task);
        } else {
            // A supplied list needs no background call, but it still goes through the handler, so
            // it is handled later on the handler's thread by the same code as a fetched list.
            handler.obtainMessage(1, region).sendToTarget();
        }
    }
}
