/*
 * Obtains media-encryption view keys (VKs) from devices through the NetSDK and reports them on the
 * EventBus as VKEvent posts. A single shared instance either handles one device at a time on the
 * RxThread pool (attachVkForDevice) or processes queued ids one after another in a polling loop
 * (startAttachLoop). Both paths log in, read the device's encryption config and skip devices whose
 * key-frame encryption is off. They then fetch the current VK and register this object as the
 * attach callback, recording each attach in attachHandles. invoke uses that map to turn later key
 * pushes back into events, and stop detaches every recorded attach before calling INetSDK.Cleanup.
 */
package com.mm.android.base.devicemain;

import android.content.Context;

import com.company.NetSDK.CB_fAttachVK;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_ATTACH_VK;
import com.company.NetSDK.NET_IN_GET_VKINFO;
import com.company.NetSDK.NET_MEDIA_ENCRYPT_INFO;
import com.company.NetSDK.NET_OUT_ATTACH_VK;
import com.company.NetSDK.NET_OUT_GET_VKINFO;
import com.company.NetSDK.NET_VKINFO;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import provider.AppContext;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * The instance itself is passed as cbAttachVK in every AttachVK call, so key pushes from the SDK
 * for all attached devices and channels arrive at its invoke method.
 */
public class DeviceVkManager implements CB_fAttachVK {
    /**
     * Work queue for the polling loop, read from the head while holding the DeviceVkManager class
     * lock. Ids above 1000000 are account channel ids offset by 1000000, and lower ids are local
     * channel ids.
     */
    private LinkedList<Integer> pendingIds = new LinkedList<>();
    /**
     * Written only by the polling loop after a successful GetVK, holding the latest key for each
     * processed queue id.
     */
    private HashMap<Integer, String> vkByChannel = new HashMap<>(); //channelId, vk
    /**
     * Each value is the login handle and the attach handle joined by a comma, e.g. handle 12345
     * and attach 678 give "12345,678". invoke matches on this exact text and stop splits it to get
     * the attach handle. Guarded by synchronizing on the map itself.
     */
    private HashMap<Integer, String> attachHandles = new HashMap<>(); //key为channelId或deviceId
    private ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Loop exit flag: set by stop and checked at the top of each polling iteration.
     */
    private boolean stopped = false;
    /**
     * Runs attachVkForDevice tasks on its thread pool.
     */
    RxThread rxThread = new RxThread();

    /**
     * Private so that the nested holder below creates the only instance; JVM class initialisation
     * builds it once, on the first getInstance call.
     */
    private DeviceVkManager() {
    }

    private static class SingletonHolder {
        private static final DeviceVkManager instance = new DeviceVkManager();

        static DeviceVkManager getInstance() {
            return instance;
        }
    }

    public static DeviceVkManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Queues a background task that logs in to one device and fetches its channel-0 VK. Every
     * outcome posts one VKEvent with 0 as its first argument and the device id second: an empty
     * key when the device is missing or skipped, when login fails or encryption is disabled,
     * "getcapsbutclosed" when GetVK fails, and the key otherwise.
     */
    public void attachVkForDevice(final String deviceId) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() throws BusinessException {
                Context context = AppContext.getAppProvider().getAppContext();
                Device device = null;
                boolean time = false;
                // A non-numeric deviceId throws NumberFormatException here, inside the task,
                // before any event is posted.
                int devId = Integer.valueOf(deviceId);
                // Ids at or above 1000000 come from the account's DeviceDao, e.g. 1000042 is
                // looked up there as is. Smaller ids come from the local DeviceManager, which
                // never sets the time flag.
                if (devId >= 1000000) {
                    DeviceEntity deviceEntity = DeviceDao.getInstance(context, AppContext.getAccountProvider().getUsername(3)).getDeviceById(devId);
                    if (deviceEntity != null) {
                        // A platform value of 2 sets the time flag, which sends the device to the
                        // empty-key branch below.
                        time = deviceEntity.getDevPlatform() == 2;
                        device = deviceEntity.toDevice();
                    }
                } else {
                    device = DeviceManager.instance().getDeviceByID(devId);
                }
                if (device != null && !time) {
                    // For DAO-sourced devices the stored password is replaced by AesDecrypt256 of
                    // the login password and the stored value. The replacement happens before
                    // login, because getLoginHandle receives this device object.
                    if (device.getId() >= 1000000) {
                        String pwd = AppContext.getUserProvider().getLoginPassword();
                        String devPwd = device.getPassWord();
                        pwd = Easy4IpComponentApi.instance().AesDecrypt256(pwd, devPwd);
                        device.setPassWord(pwd);
                    }
                    LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                    long handle = loginHandle.handle;
                    // A zero handle is treated as a failed login.
                    if (handle == 0) {
                        LogHelper.d("dmssopt", "BasePreviewPresenter, login device failed...", null);
                        EventBus.getDefault().post(new VKEvent(0, devId, ""));
                    } else {
                        NET_MEDIA_ENCRYPT_INFO media_encrypt_info = new NET_MEDIA_ENCRYPT_INFO();
                        LogHelper.d("dmssopt", "BasePreviewPresenter, before call GetConfig...", null);
                        // 9: media encryption config
                        boolean configRet = INetSDK.GetConfig(handle, 9, -1, media_encrypt_info, 5000, null);
                        LogHelper.d("dmssopt", "BasePreviewPresenter, after call GetConfig...", null);
                        if (configRet) {
                            LogHelper.d("dmssopt", "BasePreviewPresenter, GetConfig output: " + media_encrypt_info.toString(), null);
                            // A successful read with key-frame encryption off ends the task with
                            // an empty key and without any GetVK call.
                            if (!media_encrypt_info.bKeyFrameEncryptEnable) {
                                LogHelper.d("dmssopt", "BasePreviewPresenter, frame encrypt DISABLE", null);
                                EventBus.getDefault().post(new VKEvent(0, devId, ""));
                                return;
                            }
                            LogHelper.d("dmssopt", "BasePreviewPresenter, frame encrypt ENABLE", null);
                        } else {
                            // The error is compared in hex text form. Only "80000015" stops the
                            // task; any other config failure still falls through to GetVK.
                            int error = INetSDK.GetLastError();
                            String errorStr = Integer.toHexString(error);
                            LogHelper.d("dmssopt", "BasePreviewPresenter, GetConfig return error:" + errorStr, null);
                            if (errorStr.equals("80000015")) {
                                EventBus.getDefault().post(new VKEvent(0, devId, ""));
                                return;
                            }
                        }
                        NET_IN_GET_VKINFO inGetVKInfo = new NET_IN_GET_VKINFO();
                        // Channel 0 is used for the device-wide key.
                        inGetVKInfo.nChannelID = 0;
                        NET_OUT_GET_VKINFO outGetVKInfo = new NET_OUT_GET_VKINFO();
                        LogHelper.d("dmssopt", "VKManager.addTask, before call GetVK...", null);
                        boolean getVkRet = INetSDK.GetVK(handle, inGetVKInfo, outGetVKInfo, 5000);
                        LogHelper.d("dmssopt", "VKManager.addTask, after call GetVK...", null);
                        if (getVkRet) {
                            NET_VKINFO vkInfo = outGetVKInfo.stuVKInfo;
                            String vk = StringUtility.getVk(vkInfo.szVKID, vkInfo.szVK);
                            // The key is posted before AttachVK, so listeners receive it even when
                            // the attach returns 0.
                            EventBus.getDefault().post(new VKEvent(0, devId, vk));

                            NET_IN_ATTACH_VK inAttachVk = new NET_IN_ATTACH_VK();
                            inAttachVk.nChannelID = 0;
                            inAttachVk.cbAttachVK = DeviceVkManager.this;
                            NET_OUT_ATTACH_VK outAttachVk = new NET_OUT_ATTACH_VK();
                            LogHelper.d("dmssopt", "VKManager, before call AttachVK...", null);
                            long attachHandle = INetSDK.AttachVK(handle, inAttachVk, outAttachVk, 5000);
                            LogHelper.d("dmssopt", "VKManager, after call AttachVK...", null);
                            if (attachHandle != 0) {
                                synchronized (attachHandles) {
                                    // Keyed by device id; invoke later reports this id as both ids
                                    // of its event.
                                    attachHandles.put(devId, handle + "," + attachHandle);
                                }
                            }
                        } else {
                            EventBus.getDefault().post(new VKEvent(0, devId, "getcapsbutclosed"));
                        }
                    }
                } else {
                    EventBus.getDefault().post(new VKEvent(0, devId, ""));
                }
            }
        };
        // doTask runs on the RxThread pool, so the method returns at once, before any event is
        // posted.
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }


    /**
     * Builds the polling loop for pendingIds. Each pass takes the queue head, resolves its channel
     * and device, and runs the same login, config and GetVK steps as attachVkForDevice, using the
     * channel's number. It posts VKEvent(id, key) in the two-argument form and removes the head on
     * every path.
     */
    public void startAttachLoop(final Context context) {
        // the thread is created but never started
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        while (!stopped) {
                            // The class lock keeps the check, the head read and the removeFirst of
                            // one pass together.
                            synchronized (DeviceVkManager.class) {
                                if (pendingIds.size() > 0) {
                                    // The head stays queued until its outcome is posted, then each
                                    // branch removes it explicitly.
                                    int pendingId = pendingIds.getFirst();
                                    Channel channel = null;
                                    Device device = null;
                                    boolean time = false;
                                    // Example: queue id 1000005 loads account channel 5, then its
                                    // device by the channel's serial number. Exactly 1000000 takes
                                    // the local branch.
                                    if (pendingId > 1000000) {
                                        ChannelEntity channelEntity = ChannelDao.getInstance(context, AppContext.getAccountProvider().getUsername(3)).getChannelEntityById(pendingId - 1000000);
                                        if (channelEntity != null) {
                                            channel = channelEntity.toChannel();
                                        }
                                        if (channel != null) {
                                            DeviceEntity deviceEntity = DeviceDao.getInstance(context, AppContext.getAccountProvider().getUsername(3)).getDeviceBySN(channel.getChannelEntity().getDeviceSN());
                                            if (deviceEntity != null) {
                                                time = deviceEntity.getDevPlatform() == 2;
                                                device = deviceEntity.toDevice();
                                            }
                                        }
                                    } else {
                                        channel = ChannelManager.instance().getChannelByID(pendingId);
                                        device = DeviceManager.instance().getDeviceByChannelID(pendingId);
                                    }
                                    // Any unresolved channel or device, or a set time flag, ends
                                    // this id with an empty key.
                                    if (channel == null || device == null || time) {
                                        EventBus.getDefault().post(new VKEvent(pendingId, ""));
                                        pendingIds.removeFirst();
                                        // This continue, like the later ones, skips the 200 ms
                                        // sleep, so the next queued id is handled at once; only
                                        // the success path sleeps.
                                        continue;
                                    }

                                    if (device.getId() >= 1000000) {
                                        String pwd = AppContext.getUserProvider().getLoginPassword();
                                        String devPwd = device.getPassWord();
                                        pwd = Easy4IpComponentApi.instance().AesDecrypt256(pwd, devPwd);
                                        device.setPassWord(pwd);
                                    }
                                    LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                                    long handle = loginHandle.handle;
                                    if (handle == 0) {
                                        LogHelper.d("dmssopt", "BasePreviewPresenter, login device failed...", null);
                                        EventBus.getDefault().post(new VKEvent(pendingId, ""));
                                        pendingIds.removeFirst();
                                        continue;
                                    } else {
                                        NET_MEDIA_ENCRYPT_INFO media_encrypt_info = new NET_MEDIA_ENCRYPT_INFO();
                                        LogHelper.d("dmssopt", "BasePreviewPresenter, before call GetConfig...", null);
                                        // 9: media encryption config
                                        boolean configRet = INetSDK.GetConfig(handle, 9, -1, media_encrypt_info, 5000, null);
                                        LogHelper.d("dmssopt", "BasePreviewPresenter, after call GetConfig...", null);
                                        if (configRet) {
                                            LogHelper.d("dmssopt", "BasePreviewPresenter, GetConfig output: " + media_encrypt_info.toString(), null);
                                            if (!media_encrypt_info.bKeyFrameEncryptEnable) {
                                                LogHelper.d("dmssopt", "BasePreviewPresenter, frame encrypt DISABLE", null);
                                                EventBus.getDefault().post(new VKEvent(pendingId, ""));
                                                pendingIds.removeFirst();
                                                continue;
                                            }
                                            LogHelper.d("dmssopt", "BasePreviewPresenter, frame encrypt ENABLE", null);
                                        } else {
                                            int error = INetSDK.GetLastError();
                                            String errorStr = Integer.toHexString(error);
                                            LogHelper.d("dmssopt", "BasePreviewPresenter, GetConfig return error:" + errorStr, null);
                                            if (errorStr.equals("80000015")) {
                                                EventBus.getDefault().post(new VKEvent(pendingId, ""));
                                                pendingIds.removeFirst();
                                                continue;
                                            }
                                        }
                                        NET_IN_GET_VKINFO inGetVKInfo = new NET_IN_GET_VKINFO();
                                        // Unlike the device path, the key is requested for this
                                        // channel's number rather than 0.
                                        inGetVKInfo.nChannelID = channel.getNum();
                                        NET_OUT_GET_VKINFO outGetVKInfo = new NET_OUT_GET_VKINFO();
                                        LogHelper.d("dmssopt", "VKManager, before call GetVK...", null);
                                        boolean getVkRet = INetSDK.GetVK(handle, inGetVKInfo, outGetVKInfo, 5000);
                                        LogHelper.d("dmssopt", "VKManager, after call GetVK...", null);
                                        if (getVkRet) {
                                            NET_VKINFO vkInfo = outGetVKInfo.stuVKInfo;
                                            String vk = StringUtility.getVk(vkInfo.szVKID, vkInfo.szVK);
                                            // Cached under the queue id, including its 1000000
                                            // offset.
                                            vkByChannel.put(pendingId, vk);
                                            EventBus.getDefault().post(new VKEvent(pendingId, vk));

                                            NET_IN_ATTACH_VK inAttachVk = new NET_IN_ATTACH_VK();
                                            inAttachVk.nChannelID = channel.getNum();
                                            inAttachVk.cbAttachVK = DeviceVkManager.this;
                                            NET_OUT_ATTACH_VK outAttachVk = new NET_OUT_ATTACH_VK();
                                            LogHelper.d("dmssopt", "VKManager, before call AttachVK...", null);
                                            long attachHandle = INetSDK.AttachVK(handle, inAttachVk, outAttachVk, 5000);
                                            LogHelper.d("dmssopt", "VKManager, after call AttachVK...", null);
                                            if (attachHandle != 0) {
                                                synchronized (attachHandles) {
                                                    // Keyed by queue id, so invoke reports a push with
                                                    // that same id.
                                                    attachHandles.put(pendingId, handle + "," + attachHandle);
                                                }
                                            }
                                        } else {
                                            EventBus.getDefault().post(new VKEvent(pendingId, "getcapsbutclosed"));
                                            pendingIds.removeFirst();
                                            continue;
                                        }
                                        pendingIds.removeFirst();
                                    }
                                }
                            }
                            // Polls every 200 ms once a pass ends without continue; an interrupt
                            // is printed and the loop goes on.
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Ends the polling loop and, on a new thread, detaches every recorded attach and then cleans
     * up the SDK. Cleanup comes last so that each DetachVK runs first.
     */
    public void stop() {
        stopped = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (attachHandles.size() > 0) {
                    Set<Map.Entry<Integer, String>> entrySet;
                    synchronized (attachHandles) {
                        // Iterates a copy so that puts from running tasks or lookups in invoke
                        // cannot change the set during the detach calls.
                        entrySet = new HashMap<>(attachHandles).entrySet();
                    }
                    for (Map.Entry<Integer, String> entry : entrySet) {
                        String handle = entry.getValue();
                        String[] strings = handle.split(",");
                        // Only well-formed "login,attach" values are detached; the second part is
                        // the attach handle, and a malformed number is printed and skipped.
                        if (strings.length == 2) {
                            try {
                                INetSDK.DetachVK(Long.parseLong(strings[1]), 5000);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                INetSDK.Cleanup();
            }
        }).start();
    }

    @Override
    public void invoke(long lHandle, long lAttachHandle, int nEventID, NET_VKINFO pVKInfo) {
        int channelId = -1;
        synchronized (attachHandles) {
            Set<Map.Entry<Integer, String>> entrySet = attachHandles.entrySet();
            for (Map.Entry<Integer, String> entry : entrySet) {
                if (entry.getValue().equals(lHandle + "," + lAttachHandle)) {
                    channelId = entry.getKey();
                    break;
                }
            }
        }

        // Pushes for attaches not in the map, e.g. ones whose AttachVK result was 0 and so never
        // recorded, are ignored.
        if (channelId == -1) {
            return;
        }

        String vk = StringUtility.getVk(pVKInfo.szVKID, pVKInfo.szVK);
        EventBus.getDefault().post(new VKEvent(channelId, channelId, vk));
    }
}
