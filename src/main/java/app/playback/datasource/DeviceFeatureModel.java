/*
 * Carries out per-window device actions: LeTrack rule toggling, siren and light control, PTZ and
 * lens moves, door opening, wiper, talk, message-upload and siren-light capability checks, PTZ
 * rights, and saving and restoring the window layout. Most public methods wrap their work in a
 * BaseRxOnSubscribe or DeviceLoginTask, hand it to taskRunner, and answer through the caller's
 * Handler. In those replies what 1 carries a result and what 2 a failure code, usually from
 * INetSDK.GetLastError(). Device-side calls go through INetSDK, NetSDKDispatcher and login handles
 * from LoginModule, while cloud-side calls go through AppContext.deviceService(). The LeTrack
 * toggle shares analyseRules and three flags across queryLetrackRule and applyLetrackRules, so
 * those two run back to back under a lock on the instance.
 */
package app.playback.datasource;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import provider.AppContext;
import record.FetchResult;
import playback.control.PlayWindowController;

import com.company.NetSDK.CFG_ANALYSEGLOBAL_INFO;
import com.company.NetSDK.CFG_ANALYSERULES_INFO;
import com.company.NetSDK.CFG_CAP_ACCESSCONTROL;
import com.company.NetSDK.CFG_IVS_LETRACK_INFO;
import com.company.NetSDK.CFG_PTZ_PROTOCOL_CAPS_INFO;
import com.company.NetSDK.CFG_VIDEO_TALK_PHONE_GENERAL;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CTRL_ACCESS_OPEN;
import com.company.NetSDK.NET_IN_ADJUSTRELATIVELENSFOCUS;
import com.company.NetSDK.NET_IN_GETLENSINFO;
import com.company.NetSDK.NET_IN_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.NET_OUT_ADJUSTRELATIVELENSFOCUS;
import com.company.NetSDK.NET_OUT_GETLENSINFO;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS;
import com.company.NetSDK.SDK_PRODUCTION_DEFNITION;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryDoorPreviewEntity;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.WhiteLightModeInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.mobilecommon.mm.db.GroupManager;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.playmodule.base.DeviceLoginTask;
import com.mm.android.playmodule.dipatcher.NetSDKDispatcher;
import com.mm.android.playmodule.dipatcher.PTZDispatcher.PtzOperationType;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Relies on members not declared here, such as taskRunner, getDeviceBySn, getChannelBySnAndNum and
 * the memory-preview store calls, which come from its supertypes.
 */
public class DeviceFeatureModel extends PlaybackDataSourceImpl implements PlaybackControlSource {

    /**
     * Rules buffer built with 100 and reused by every toggle; the device read fills it, and then
     * it is edited in place and written back whole.
     */
    private CFG_ANALYSERULES_INFO analyseRules = new CFG_ANALYSERULES_INFO(100);

    /**
     * Last LeTrack enabled state read from the device; applyLetrackRules flips it after a
     * successful write so that it matches what was written.
     */
    private boolean letrackEnabled = false;
    /**
     * Set by switchLeTrackRule just before the read, so that applyLetrackRules inverts each LeTrack
     * rule's bRuleEnable.
     */
    private boolean invertRule = false;
    /**
     * Records that a LeTrack rule has been seen. switchLeTrackRule uses it to tell a device without
     * the rule (4002) from a failed read (4003).
     */
    private boolean letrackFound = false;
    /**
     * Application context taken once when the instance is created, and used for ability checks and
     * group lookups.
     */
    Context context2 = AppContext.core().getAppContext();

    /**
     * List object returned by getGroupList and read by getGroup; each getGroupList call replaces
     * its contents in place, so a caller holding the list sees later refreshes.
     */
    private List<Group> groups = new ArrayList<Group>();


    /**
     * Reads the channel's VideoAnalyseRule config into analyseRules. Returns true only if the read
     * succeeded and at least one LeTrack rule is present. letrackFound is cleared first, so after
     * a call it reflects only this read; switchLeTrackRule combines it with the SDK's last error
     * to tell a device without the rule apart from a failed read.
     */
    private boolean queryLetrackRule(LoginHandle handle,int channel){
        letrackFound = false;
        // The device writes into the shared buffer with a 1 MB (1024 * 1024) limit;
        // applyLetrackRules later writes this same object back, so no other read may land in
        // between.
        boolean ret = NetSDKDispatcher.getDevConfig("VideoAnalyseRule", analyseRules, handle.handle, channel, 1024 * 1024);
        if (ret) {
            boolean hasLetrack = false;
            // If several LeTrack rules exist, letrackEnabled ends up holding the state of the last
            // one in the buffer.
            for (int i = 0; i < analyseRules.nRuleCount; i++) {
                // 366: LeTrack 规则类型
                if (analyseRules.pRuleBuf[i].dwRuleType == 366) {
                    CFG_IVS_LETRACK_INFO letrackInfo = (CFG_IVS_LETRACK_INFO) analyseRules.pIvsRuleBuf[i];
                    letrackEnabled = letrackInfo.bRuleEnable;
                    hasLetrack = true;
                    letrackFound = true;
                }
            }
            // A successful read with no LeTrack rule still yields false, which lets the caller
            // answer 4002 rather than 4003.
            ret = hasLetrack;
        }
        return ret;
    }


    /**
     * Sends one short PTZ move: a start command with the stop flag false, a 200 ms pause on the
     * calling thread, then the same command with the stop flag true. The third parameter byte is
     * always 0.
     */
    private void sendPtzPulse(long handle, int channel, int control, byte param1, byte param2){
        INetSDK.SDKPTZControl(handle, channel, control, param1, param2, (byte) 0, false);
        try {
            // If the sleep is interrupted, the exception is only printed and the stop command is
            // still sent.
            Thread.sleep(200L);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        INetSDK.SDKPTZControl(handle, channel, control, param1, param2, (byte) 0, true);
    }

    /**
     * Switches the channel's VideoAnalyseGlobal scene type to LeTrack by a read-modify-write with
     * a 4096-byte limit; returns true only if both the read and the write succeed.
     */
    private boolean configureLetrackScene(LoginHandle handle,int channel){
        CFG_ANALYSEGLOBAL_INFO analyseGlobalInfo = new CFG_ANALYSEGLOBAL_INFO(10, 10);
        boolean ret = NetSDKDispatcher.getDevConfig("VideoAnalyseGlobal", analyseGlobalInfo, handle.handle, channel, 4096);
        if (ret) {
            // The field is zero-filled before the seven bytes of "LeTrack" are copied in, so a
            // longer previous scene name cannot leave trailing characters behind.
            Arrays.fill(analyseGlobalInfo.szSceneType, (byte) 0);
            System.arraycopy("LeTrack".getBytes(), 0, analyseGlobalInfo.szSceneType, 0, "LeTrack".getBytes().length);
            analyseGlobalInfo.szSceneTypeList[0] = "".getBytes();
            ret = NetSDKDispatcher.setDevConfig("VideoAnalyseGlobal", analyseGlobalInfo, handle.handle, channel, 4096);
            if (ret) {
                return true;
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Writes analyseRules back to the device after editing every LeTrack rule, then sets the scene
     * through configureLetrackScene. Returns -1 if the rule write fails and 4003 if the scene
     * write fails. Otherwise it flips letrackEnabled and returns 4005 when the rule was on before
     * (now off) or 4004 when it was off (now on). It expects queryLetrackRule to have just filled
     * analyseRules.
     */
    private int applyLetrackRules(LoginHandle handle,int channel){
        int giveBackValue = -1;
        for (int i = 0; i < analyseRules.nRuleCount; i++) {
            if (analyseRules.pRuleBuf[i].dwRuleType == 366) {
                CFG_IVS_LETRACK_INFO letrackInfo = (CFG_IVS_LETRACK_INFO) analyseRules.pIvsRuleBuf[i];
                // Inversion happens only while invertRule is set; with it clear, the rules would
                // be written back with only their time sections changed.
                if (invertRule) {
                    letrackInfo.bRuleEnable = !letrackInfo.bRuleEnable;
                }

                // Every one of the 7 x 10 time sections of each LeTrack rule is set to span
                // 00:00:00 to 23:59:59 with record mask 22.
                for (int j = 0; j < 7; j++) {
                    for (int n = 0; n < 10; n++) {
                        letrackInfo.stuTimeSection[j][n].dwRecordMask = 22;
                        letrackInfo.stuTimeSection[j][n].nBeginHour = 0;
                        letrackInfo.stuTimeSection[j][n].nBeginMin = 0;
                        letrackInfo.stuTimeSection[j][n].nBeginSec = 0;
                        letrackInfo.stuTimeSection[j][n].nEndHour = 23;
                        letrackInfo.stuTimeSection[j][n].nEndMin = 59;
                        letrackInfo.stuTimeSection[j][n].nEndSec = 59;
                    }
                }
            }
        }
        // The whole buffer is written, including any non-LeTrack rules, which go back as they were
        // read.
        boolean ret = NetSDKDispatcher.setDevConfig("VideoAnalyseRule", analyseRules, handle.handle, channel, 1024 * 1024);
        if (ret) {
            // The scene is set only after the rule write succeeds; if the scene write then fails,
            // the rules are already on the device, but 4003 is reported and letrackEnabled stays
            // as read.
            ret = configureLetrackScene(handle, channel);
            if (!ret) {
                giveBackValue = 4003;
            } else {
                // E.g. a rule read as enabled was just written disabled, so letrackEnabled goes
                // from true to false and 4005 is returned.
                if (letrackEnabled) {
                    letrackEnabled = false;
                    giveBackValue = 4005;
                } else {
                    letrackEnabled = true;
                    giveBackValue = 4004;
                }
                // invertRule is cleared only on this success path; switchLeTrackRule sets it true
                // again before every read.
                invertRule = false;
            }
        }
        return giveBackValue;
    }


    /**
     * 设置声光状态，支持通道警笛时按通道下发
     */
    @Override
    public void startSiren(final WindowInfo windowInfo, final boolean isOpen, final String streamType, final Handler handler){
        // Runs on a background task and posts the SoundCameraStatusInfo returned by the cloud
        // service as obj of what 1.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<Integer> list = new ArrayList<>();
                list.add(windowInfo.getChannelNum());
                boolean hasAbility = PlayHelper.cameraHasAbility(context2, windowInfo.getCameraInfo().getCameraParam(), "ChnSiren");
                // A channel siren is used only when opening on a camera with the ChnSiren ability;
                // a close request, or a camera without that ability, goes to the device-wide
                // startSiren. Both calls use a 15000 ms timeout.
                SoundCameraStatusInfo result = (isOpen && hasAbility) ?
                        AppContext.deviceService().startChannelsSiren(windowInfo.getDeviceSn(),streamType, list, 15000) :
                        AppContext.deviceService().startSiren(windowInfo.getDeviceSn(), streamType, 15000);
                Message message = handler.obtainMessage(1, result);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    /**
     * 保存窗口布局记录
     */
    @Override
    public void saveWindowLayout(final boolean isDoor, final int split, final List<WindowInfo> windowList, final Handler handler){
        // Saves the current split and windows as the layout that loadWindowLayout restores.
        // Windows with ids below 1000000 are collected as channel ids into a FetchResult that is
        // passed to syncRecordInfo. The others are stored as memory preview records of serial
        // number and channel number, in the door or the normal store according to isDoor.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                final FetchResult result = new FetchResult();

                // Old records in this store are deleted first, so the saved set replaces the
                // previous layout rather than adding to it; a window list with no high-id windows
                // leaves the store empty.
                deleteMemoryPreviews(isDoor);
                result.setSplit(split);

                List<Integer> cloudIds = new ArrayList<>();
                for (WindowInfo windowInfo : windowList) {
                    // The window channel id must be a decimal string; otherwise parseInt throws
                    // NumberFormatException and the task leaves before any reply is posted here.
                    int windowChnId = Integer.parseInt(windowInfo.getWindowChannelId());
                    // Window ids of 1000000 or more are cloud windows; loadWindowLayout builds them as
                    // channel id + 1000000, so cloud channel 42 becomes 1000042. Below that, the
                    // id is a local channel.
                    if (windowChnId < 1000000) {
                        Channel currChannel = PlayHelper.getWindowChannel(windowInfo);
                        // A window whose channel no longer resolves is left out of the saved list
                        // instead of failing the save.
                        if (currChannel == null) {
                            continue;
                        }
                        int channelId = currChannel.getId();
                        cloudIds.add(channelId);
                    } else {
                        // Each such window becomes one record carrying the split, the device
                        // serial number and the channel number; loadWindowLayout later maps these
                        // back to channel ids.
                        if (isDoor) {
                            List<MemoryDoorPreviewEntity> memoryDoorPreviewEntities = new ArrayList<>();
                            MemoryDoorPreviewEntity memoryDoorPreviewEntity = new MemoryDoorPreviewEntity();
                            memoryDoorPreviewEntity.setSplit(split);
                            memoryDoorPreviewEntity.setSn(windowInfo.getDeviceSn());
                            memoryDoorPreviewEntity.setChannelNum(windowInfo.getChannelNum());
                            memoryDoorPreviewEntities.add(memoryDoorPreviewEntity);
                            addMemoryDoorPreview(memoryDoorPreviewEntity);
                        }else{
                            List<MemoryPreviewEntity> memoryPreviewEntities = new ArrayList<>();
                            MemoryPreviewEntity memoryPreviewEntity = new MemoryPreviewEntity();
                            memoryPreviewEntity.setSplit(split);
                            memoryPreviewEntity.setSn(windowInfo.getDeviceSn());
                            memoryPreviewEntity.setChannelNum(windowInfo.getChannelNum());
                            memoryPreviewEntities.add(memoryPreviewEntity);
                            addMemoryPreview(memoryPreviewEntity);
                        }
                    }
                }
                result.setChannelIds(cloudIds);

                // syncRecordInfo receives the split and the low-id channel list, and the reply is
                // true on what 1 once it returns.
                syncRecordInfo(result, isDoor);
                Message message = handler.obtainMessage(1, true);
                message.sendToTarget();
            }
        };
        taskRunner.createThreadWithThreadPool(observer);
    }

    /**
     * 查询门禁组数，两组返回9001，否则9002
     */
    @Override
    public void queryAccessGroupCount(final WindowInfo windowInfo, final Handler handler){
        // Chooses the path by device. A cloud-backed device of type 12 is asked through the device
        // service with its IP and credentials; any other device goes through a login and the
        // accessControlManager.getCaps query. Both paths answer what 1 with 9001 for exactly two
        // access-control groups, 9002 for any other count, and -1 on failure.
        Device device = PlayHelper.getWindowDevice(windowInfo);
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 12) {
            BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    String result = AppContext.deviceService().getAccessControlGroups(device.getIp(),
                            device.getUserName(), device.getPassWord(), 15000);
                    // A null reply from the service counts as a failure.
                    if (result == null) {
                        Message message = handler.obtainMessage(1, -1);
                        message.sendToTarget();
                        return;
                    }
                    try {
                        // The service returns the count as text: "2" gives 9001, "1" gives 9002,
                        // and a non-number such as "abc" is caught below and gives -1.
                        if (Integer.valueOf(result) == 2) {
                            Message message = handler.obtainMessage(1, 9001);
                            message.sendToTarget();
                        } else {
                            Message message = handler.obtainMessage(1, 9002);
                            message.sendToTarget();
                        }
                    } catch (NumberFormatException e) {
                        Message message = handler.obtainMessage(1, -1);
                        message.sendToTarget();
                    }
                }
            };
            taskRunner.createThread(observer);
        } else {
            DeviceLoginTask loginTask = new DeviceLoginTask(handler, windowInfo) {
                @Override
                public void onLoginResult(int result, long handle) {
                    CFG_CAP_ACCESSCONTROL info = new CFG_CAP_ACCESSCONTROL();
                    // The raw query reply goes into a 10240-char buffer (1024 * 10) with a 5000 ms
                    // timeout, and is then parsed into CFG_CAP_ACCESSCONTROL.
                    char[] szBuffer = new char[1024 * 10];
                    boolean query = INetSDK.QueryNewSystemInfo(handle, "accessControlManager.getCaps", 0,
                            szBuffer, new Integer(0), 5000);
                    if (!query) {
                        Message message = handler.obtainMessage(1, -1);
                        message.sendToTarget();
                        return;
                    }
                    boolean parse = INetSDK.ParseData("accessControlManager.getCaps", szBuffer, info, null);
                    if (!parse) {
                        Message message = handler.obtainMessage(1, -1);
                        message.sendToTarget();
                    } else {
                        if (info.nAccessControlGroups == 2) {
                            Message message = handler.obtainMessage(1, 9001);
                            message.sendToTarget();
                        } else {
                            Message message = handler.obtainMessage(1, 9002);
                            message.sendToTarget();
                        }
                    }
                }
            };
            taskRunner.createThread(loginTask);
        }
    }

    /**
     * 切换 LeTrack 规则开关
     */
    @Override
    public void switchLeTrackRule(final WindowInfo windowInfo, final Handler handler){
        // Toggles the channel's LeTrack rule and answers what 1 with a code. 4001 means the window
        // has no device, 4002 the device has no LeTrack rule, and 4003 a failed read or scene
        // write. 4004 means the rule is now on, 4005 now off, and -1 that writing the rules
        // failed.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask(){
                int giveBackValue = -1;
                Device device = PlayHelper.getWindowDevice(windowInfo);
                if (device == null) {
                    Message message = handler.obtainMessage(1, 4001);
                    message.sendToTarget();
                    return;
                }
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // A handle of 0 means the login failed; obtainMessage(what, arg1, arg2) puts 5001
                // in arg1 and the login error code in arg2, and leaves obj null.
                if (loginHandle.handle == 0) {
                    Message message = handler.obtainMessage(1, 5001, loginHandle.errorCode);
                    message.sendToTarget();
                    return;
                }

                // The lock keeps two toggles from interleaving on the shared buffer and on the
                // invertRule, letrackFound and letrackEnabled flags between the read and the
                // write.
                synchronized (DeviceFeatureModel.this) {
                invertRule = true;
                boolean ret = queryLetrackRule(loginHandle, windowInfo.getChannelNum());
                if (!ret) {
                    // If no rule was seen and the SDK reports no error, the read itself worked but
                    // the device has no LeTrack rule (4002); anything else counts as a failed read
                    // (4003).
                    if (!letrackFound && INetSDK.GetLastError() == 0) {
                        giveBackValue = 4002;
                    } else {
                        giveBackValue = 4003;
                    }
                    Message message = handler.obtainMessage(1, giveBackValue);
                    message.sendToTarget();
                    return;
                }

                // Runs while the buffer still holds this read, under the same lock.
                giveBackValue = applyLetrackRules(loginHandle, windowInfo.getChannelNum());
                Message message = handler.obtainMessage(1, giveBackValue);
                message.sendToTarget();
                }
            }
        };
        taskRunner.createThread(observer);
    }

    @Override
    public void setRealPlayPolicy(final int windowIndex,final PlayWindowController controller,final int playPolicy, final Handler handler) {
        // Calls the controller on a background task and posts its long result as obj of what 1.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask(){
                long record = controller.setRealPlayPolicy(windowIndex,playPolicy);
                Message message = handler.obtainMessage(1, record);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    /**
     * 查询是否支持雨刷
     */
    @Override
    public void queryWiperSupport(final WindowInfo windowInfo, final Handler handler) {
        // Answers what 1 with true or false for wiper support. It checks the bWiper capability
        // first, then looks for an auxiliary function named Wiper. When the capability query or
        // parse fails, or the PTZ caps report neither a wiper nor aux functions, it defers to
        // queryRainBrushControl, which answers on the same handler from the production definition.
        DeviceLoginTask loginTask = new DeviceLoginTask(handler,windowInfo) {
            @Override
            public void onLoginResult(int result, long handle) {
                CFG_PTZ_PROTOCOL_CAPS_INFO cfgPtzProtocolCapsInfo = new CFG_PTZ_PROTOCOL_CAPS_INFO();
                char[] szBuffer = new char[1024 * 10];
                boolean query = INetSDK.QueryNewSystemInfo(handle, "ptz.getCurrentProtocolCaps", windowInfo.getChannelNum(),
                        szBuffer, new Integer(0), 5000);
                if (query) {
                    boolean parse = INetSDK.ParseData("ptz.getCurrentProtocolCaps", szBuffer, cfgPtzProtocolCapsInfo, null);
                    if (!parse) {
                        queryRainBrushControl(windowInfo,handler);
                    } else {
                        if (cfgPtzProtocolCapsInfo.bWiper) {
                            Message message = handler.obtainMessage(1, true);
                            message.sendToTarget();
                        } else {
                            if (cfgPtzProtocolCapsInfo.bAux) {
                                for (int i = 0; i < cfgPtzProtocolCapsInfo.szAuxs.length; i++) {
                                    // Aux names come as fixed-size byte arrays; trim() removes
                                    // every char up to U+0020, including NUL padding, so a
                                    // zero-padded "Wiper" still matches, in any letter case.
                                    String auxName = new String(cfgPtzProtocolCapsInfo.szAuxs[i]).trim();
                                    if ("Wiper".equalsIgnoreCase(auxName)) {
                                        Message message = handler.obtainMessage(1, true);
                                        message.sendToTarget();
                                        return;
                                    }
                                }
                                // When aux functions are present but none is named Wiper, the
                                // answer is false, with no fallback to the rain-brush query.
                                Message message = handler.obtainMessage(1, false);
                                message.sendToTarget();
                            } else {
                                queryRainBrushControl(windowInfo,handler);
                            }
                        }
                    }
                } else {
                    // The fallback is started as its own login task before the failure is logged
                    // and this task returns.
                    queryRainBrushControl(windowInfo,handler);
                    LogHelper.d("gdmss", "INetSDK.QueryNewSystemInfo CFG_CAP_CMD_PTZ error", null);
                    return;
                }
            }
        };
        taskRunner.createThread(loginTask);
    }

    /**
     * 查询云台控制权限
     */
    @Override
    public void queryPtzPermission(final WindowInfo windowInfo, final boolean isCloudMask,final Handler handler) {
        // Answers what 1 with a PTZ permission code: 3001 allowed, 3002 denied by the rights
        // query, 3003 when the device cannot be found or the rights query reports error -7777, and
        // 3004 when a masked cloud channel lacks the PTZ ability.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask(){
                int giveBackValue = 3001;
                int windowChnId = Integer.parseInt(windowInfo.getWindowChannelId());
                Device currDevice = null;
                // For these windows the device comes from the cloud record found by serial number,
                // and the real password is copied onto the converted Device for the login below.
                if (windowChnId >= 1000000) {
                    DeviceEntity operationDevice = getDeviceBySn(windowInfo.getDeviceSn());
                    if (operationDevice == null) {
                        giveBackValue = 3003;
                        Message message = handler.obtainMessage(1, giveBackValue);
                        message.sendToTarget();
                        return;
                    }
                    String cloudPassword = operationDevice.getRealPwd();
                    currDevice = operationDevice.toDevice();
                    currDevice.setPassWord(cloudPassword);
                    if (isCloudMask){
                        int currChannelId = Integer.parseInt(windowInfo.getCurrentChannelId());

                        // With the cloud mask, only the channel ability is checked and no rights
                        // query is made. The offset is removed from both ids, so window id 1000042
                        // and current id 1000007 are checked as 42 and 7.
                        if (!hasAbility(windowChnId - 1000000, currChannelId - 1000000, "PTZ")) {
                            giveBackValue = 3004;
                        }
                        Message message = handler.obtainMessage(1, giveBackValue);
                        message.sendToTarget();
                        return;
                    }
                } else {
                    currDevice = PlayHelper.getWindowDevice(windowInfo);
                }

                if (currDevice != null) {
                    IN_QueryRights in = new IN_QueryRights();
                    in.nUserName = currDevice.getUserName();
                    in.right = new String("MPTZ");
                    OUT_QueryRights out = new OUT_QueryRights();
                    LoginHandle loginHandle = LoginModule.instance().getLoginHandle(currDevice);
                    // Asks for the MPTZ right of the device's user over the login handle.
                    boolean ret = CommonConfigServer.instance().queryPTZRights(loginHandle.handle, in, out);
                    // An out error code of -7777 decides the answer as 3003 before the boolean
                    // result is looked at.
                    if (out.nErrorCode == -7777) {
                        giveBackValue = 3003;
                    } else {
                        if (ret) {
                            giveBackValue = 3001;
                        } else {
                            giveBackValue = 3002;
                        }
                    }
                } else {
                    giveBackValue = 3003;
                }

                Message message = handler.obtainMessage(1, giveBackValue);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    /**
     * 发送一次云台控制：开始后200毫秒停止
     */
    @Override
    public void sendPtzStep(final int control, final byte params1, final byte params2, final WindowInfo windowInfo){
        // Sends a 200 ms PTZ pulse for the window's channel on a pooled background task. There is
        // no handler, so a missing device or login (a null handle or handle 0) ends the task
        // silently.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                Device device = PlayHelper.getWindowDevice(windowInfo);
                if (device == null) {
                    return;
                }
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle == null || loginHandle.handle == 0)
                    return;

                sendPtzPulse(loginHandle.handle,windowInfo.getChannelNum(),control,params1,params2);
            }
        };
        taskRunner.createThreadWithThreadPool(observer);
    }

    /**
     * 获取动检区域
     */
    @Override
    public void getMotionRegion(final String deviceSn, final String searchDate, final Handler handler) {
        // Fetches the motion region for the device and date from the cloud service, with a 15000
        // ms timeout, and posts it as obj of what 1.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                MotionRegionInfo info = AppContext.deviceService().getMotionRegion(deviceSn, searchDate, 15000);
                Message message = handler.obtainMessage(1, info);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    /**
     * 开门
     */
    @Override
    public void openDoor(final WindowInfo windowInfo,final int time,final Handler handler) {
        // Opens the door either through the cloud device service, for a cloud-backed device of
        // type 12, or through a device login and ControlDevice. Success posts what 1 with 0.
        // Failure posts what 2 with -1 on the service path, or with the SDK's last error on the
        // login path.
        Device device = PlayHelper.getWindowDevice(windowInfo);
        if (device != null && device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 12) {
            BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    boolean result = false;
                    result = AppContext.deviceService().openDoor(device.getIp(),
                            device.getUserName(), device.getPassWord(), time, 15000);
                    if (result) {
                        Message message = handler.obtainMessage(1, 0);
                        message.sendToTarget();
                    } else {
                        Message message = handler.obtainMessage(2, -1);
                        message.sendToTarget();
                    }
                }
            };
            taskRunner.createThread(observer);
        } else {
            DeviceLoginTask loginTask = new DeviceLoginTask(handler,windowInfo) {
                @Override
                public void onLoginResult(int result, long handle) {
                    NET_CTRL_ACCESS_OPEN ctrlOpen = new NET_CTRL_ACCESS_OPEN();
                    // The caller's time value is carried in nChannelID, with no target id, for
                    // control command 254 and a 10000 ms timeout.
                    ctrlOpen.nChannelID = time;
                    ctrlOpen.szTargetID = null;
                    boolean res = INetSDK.ControlDevice(handle, 254, ctrlOpen, 10000);
                    if (res) {
                        Message message = handler.obtainMessage(1, 0);
                        message.sendToTarget();
                    } else {
                        int errorCode = INetSDK.GetLastError();
                        Message message = handler.obtainMessage(2, errorCode);
                        message.sendToTarget();
                    }
                }
            };
            taskRunner.createThread(loginTask);
        }

    }

    /**
     * 控制ptz协议，聚焦走设备登录控制，其余走云端接口
     */
    @Override
    public void controlPtz(final PtzOperationType operation, final boolean isStop, final WindowInfo windowInfo, final boolean isLongPress, final int speed){
        // Focus goes through sendPtzCommand over a device login, with focus_add as 6, focus_dec as 7
        // and speed as the second step byte. All other operations go to the cloud with pan/tilt
        // speeds of ±0.625, zoom speeds of ±0.5 and a direction code. Cloud errors are only
        // printed, and nothing is reported to a handler.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                int status = -1;
                // Focus is sent through sendPtzCommand as control 6 or 7; that method tries a
                // relative lens adjustment first for these controls, so the speed byte matters
                // only when GetLensInfo fails there.
                if (operation == PtzOperationType.focus_add || operation == PtzOperationType.focus_dec) {
                    switch (operation) {
                        case focus_add:
                            status = 6;
                            break;
                        case focus_dec:
                            status = 7;
                            break;
                    }
                    // (byte) speed keeps the low 8 bits, so speeds above 127 wrap; e.g. 200
                    // becomes -56.
                    sendPtzCommand(status, isStop, (byte) 0, (byte) speed, windowInfo);
                } else {
                    // The move duration passed to the cloud is 200 ms, or 10000 ms for a
                    // long-pressed zoom in or zoom out.
                    long interval = 200;
                    if (isLongPress && (operation == PtzOperationType.zoomin
                            || operation == PtzOperationType.zoomout)) {
                        interval = 10000;
                    }

                    double panSpeed = 0;  //云台水平速度
                    double tiltSpeed = 0;  //云台垂直速度
                    double zoomSpeed = 0;  //镜头变倍速度
                    String direction = "";
                    if (!isStop) {
                        switch (operation) {
                            case left:
                                direction = "2";
                                panSpeed = -0.625;
                                tiltSpeed = 0;
                                zoomSpeed = 0;
                                break;
                            case right:
                                direction = "3";
                                panSpeed = 0.625;
                                tiltSpeed = 0;
                                zoomSpeed = 0;
                                break;
                            case up:
                                direction = "0";
                                panSpeed = 0;
                                tiltSpeed = 0.625;
                                zoomSpeed = 0;
                                break;
                            case down:
                                direction = "1";
                                panSpeed = 0;
                                tiltSpeed = -0.625;
                                zoomSpeed = 0;
                                break;
                            case leftUp:
                                direction = "4";
                                panSpeed = -0.625;
                                tiltSpeed = 0.625;
                                zoomSpeed = 0;
                                break;
                            case leftDown:
                                direction = "5";
                                panSpeed = -0.625;
                                tiltSpeed = -0.625;
                                zoomSpeed = 0;
                                break;
                            case rightUp:
                                direction = "6";
                                panSpeed = 0.625;
                                tiltSpeed = 0.625;
                                zoomSpeed = 0;
                                break;
                            case rightDown:
                                direction = "7";
                                panSpeed = 0.625;
                                tiltSpeed = -0.625;
                                zoomSpeed = 0;
                                break;
                            case zoomin:
                                direction = "9";
                                panSpeed = 0;
                                tiltSpeed = 0;
                                zoomSpeed = -0.5;
                                break;
                            case zoomout:
                                direction = "8";
                                panSpeed = 0;
                                tiltSpeed = 0;
                                zoomSpeed = 0.5;
                                break;
                            default:
                                direction = "";
                                panSpeed = 0;
                                tiltSpeed = 0;
                                zoomSpeed = 0;
                                break;
                        }
                    } else {
                        // A stop sends direction "10" with all speeds 0, whatever the operation.
                        direction = "10";
                        panSpeed = 0;
                        tiltSpeed = 0;
                        zoomSpeed = 0;
                    }
                    try {
                        // The channel number is sent as a decimal string, with a 15000 ms timeout.
                        AppContext.deviceService().movePtz(windowInfo.getDeviceSn(), "" + windowInfo.getChannelNum(), panSpeed, tiltSpeed, zoomSpeed, interval, direction, 15000);
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        taskRunner.createThreadWithThreadPool(observer);
    }

    /**
     * 以门禁开门参数下发设备控制命令
     */
    @Override
    public void sendDoorControl(final WindowInfo windowInfo, final int control, final Handler handler) {
        // Sends the caller's control command with an access-open parameter for channel 0 over a
        // device login, and answers what 1 with 0 on success or what 2 with the SDK's last error.
        DeviceLoginTask loginTask = new DeviceLoginTask(handler,windowInfo) {
            @Override
            public void onLoginResult(int result, long handle) {
                NET_CTRL_ACCESS_OPEN ctrlOpen = new NET_CTRL_ACCESS_OPEN();
                ctrlOpen.nChannelID = 0;
                boolean res = INetSDK.ControlDevice(handle, control, ctrlOpen, 10000);
                if (res) {
                    Message message = handler.obtainMessage(1, 0);
                    message.sendToTarget();
                } else {
                    int errorCode = INetSDK.GetLastError();
                    Message message = handler.obtainMessage(2, errorCode);
                    message.sendToTarget();
                }
            }
        };
        taskRunner.createThread(loginTask);
    }

    /**
     * 得到相关分组
     * @param type
     * @return
     */
    @Override
    public Group getGroup(int type) {
        // The type argument is used directly as an index into the groups loaded by the last
        // getGroupList call, so it must be below that list's size; with no groups loaded the
        // result is null.
        if (groups != null && groups.size() > 0) {
            return groups.get(type);
        }
        return null;
    }

    @Override
    public List<Group> getGroupList(int showDeviceType) {
        // Reloads all groups of the given type for the current account into the shared list, and
        // returns that same list object.
        if (groups != null) {
            groups.clear();
            groups.addAll(GroupManager.instance().getAllGroupsByType(context2,showDeviceType, AppContext.account().getUsername(3)));
        }

        return groups;
    }

    /**
     * 设置白光灯或探照灯开关
     */
    @Override
    public void setLightSwitch(final WindowInfo windowInfo, final boolean isOpen, final Handler handler){
        // Switches the white light or, if the camera has the SearchLight ability, the search light
        // on or off through the cloud service. It posts a WhiteLightModeInfo holding the
        // search-light flag, the switch result and the current search-light mode name.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                final boolean hasSearchLight = PlayHelper.cameraHasAbility(context2, windowInfo.getCameraInfo().getCameraParam(), "SearchLight");
                String searchLightType = "";
                if (hasSearchLight) {
                    ResponseMapInfo result = AppContext.deviceService().getSearchLightWorkMode(windowInfo.getDeviceSn(), 15000);
                    TreeMap<Integer, String> searchLightTypes = result.getResponseMap();
                    // The mode name is taken only when the reply gives an index other than -1 and
                    // the map has a non-null entry at that index; otherwise the initial value is
                    // kept and still normalized.
                    if ((result.getIndex() != -1) && (searchLightTypes != null) && (!searchLightTypes.isEmpty()) && (searchLightTypes.get(result.getIndex()) != null)) {
                        searchLightType = searchLightTypes.get(result.getIndex());
                    }
                    searchLightType = PlayHelper.normalizeRecordMode(searchLightType);
                }
                // The ability name decides which light is switched: searchLight when the camera
                // has SearchLight, whiteLight otherwise.
                String ability = hasSearchLight ? DeviceEntity.Ability.searchLight.name() : DeviceEntity.Ability.whiteLight.name();
                final boolean isResult = AppContext.deviceService().setLightEnable(windowInfo.getDeviceSn(), String.valueOf(windowInfo.getChannelNum()), ability, isOpen, 15000);
                String finalSearchLightType = searchLightType;
                WhiteLightModeInfo info = new WhiteLightModeInfo(hasSearchLight,isResult, finalSearchLightType);
                Message message = handler.obtainMessage(1, info);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    /**
     * 查询留言上传能力
     */
    @Override
    public void queryMessageUploadAbility(final WindowInfo windowInfo, final Handler handler) {
        // Reads the VideoTalkPhoneGeneral config over a device login and answers whether
        // leave-message upload is enabled.
        DeviceLoginTask loginTask = new DeviceLoginTask(handler, windowInfo) {
            @Override
            public void onLoginResult(int result, long handle) {
                CFG_VIDEO_TALK_PHONE_GENERAL cfgVideoTalkPhoneGeneral = new CFG_VIDEO_TALK_PHONE_GENERAL();
                Integer iError = new Integer(0);
                char[] szBuffer = new char[1024 * 10];
                // Channel -1 is passed, with a 10240-char buffer and a 10000 ms timeout.
                boolean getDevice = INetSDK.GetNewDevConfig(handle, "VideoTalkPhoneGeneral", -1, szBuffer, 1024 * 10, iError, 10000);
                if (getDevice) {
                    boolean parse = INetSDK.ParseData("VideoTalkPhoneGeneral", szBuffer, cfgVideoTalkPhoneGeneral, null);
                    if (parse) {
                        LogHelper.i("queryLeaveWordAbility", "ParseData true!", null);
                        Message message = Message.obtain();
                        message.what = 1;
                        // On success obj holds bLeaveMessageUpload and arg1 the window's channel
                        // id when known; otherwise arg1 keeps the 0 that a freshly obtained
                        // Message has.
                        message.obj = cfgVideoTalkPhoneGeneral.bLeaveMessageUpload;
                        if (windowInfo != null && windowInfo.getChannel() != null) {
                            message.arg1 = windowInfo.getChannel().getId();
                        }
                        handler.sendMessage(message);
                    } else {
                        LogHelper.i("queryLeaveWordAbility", "ParseData false!", null);
                        // A parse failure is reported as false on what 1, not as an error.
                        Message message = handler.obtainMessage(1, false);
                        message.sendToTarget();
                    }
                } else {
                    LogHelper.i("queryLeaveWordAbility", "RemoteSpeackCaps Failed!", null);
                    int errCode = INetSDK.GetLastError();
                    // Only a failed config read uses what 2, carrying the SDK's last error.
                    Message message = handler.obtainMessage(2, errCode);
                    message.sendToTarget();
                }
            }
        };
        taskRunner.createThread(loginTask);
    }

    /**
     * 获取声光相机状态
     */
    @Override
    public void getSoundLightStatus(final WindowInfo windowInfo,final String isOpen, final Handler handler){
        // Posts the siren-light status from the cloud service, or null when the window is null,
        // lacks the light ability or is offline; isOpen is passed to the service unchanged.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                SoundCameraStatusInfo result = null;
                if (windowInfo != null) {
                    boolean hasLight = PlayHelper.hasLightAbility(context2, windowInfo.getCameraInfo().getCameraParam());
                    boolean isOnline = PlayHelper.isWindowOnline(windowInfo, context2);
                    if (hasLight && isOnline) {
                        result = AppContext.deviceService().getSirenLightsStatus(windowInfo.getDeviceSn(), isOpen, 15000);
                    }
                }
                Message message = handler.obtainMessage(1, result);
                message.sendToTarget();
            }
        };
        taskRunner.createThreadWithThreadPool(observer);
    }

    /**
     * 设置警笛，支持通道警笛时按通道下发
     */
    @Override
    public void stopSiren(final WindowInfo windowInfo, final boolean isOpen,final Handler handler){
        // Uses the same rule as startSiren: a channel siren only when opening with ChnSiren,
        // otherwise the device siren.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                final boolean isResult;
                List<Integer> list = new ArrayList<>();
                list.add(windowInfo.getChannelNum());
                boolean hasAbility = PlayHelper.cameraHasAbility(context2,windowInfo.getCameraInfo().getCameraParam(), "ChnSiren");
                if (isOpen && hasAbility) {
                    isResult = AppContext.deviceService().stopChannelsSiren(windowInfo.getDeviceSn(), list, 15000);
                } else {
                    isResult = AppContext.deviceService().stopSiren(windowInfo.getDeviceSn(), 15000);
                }
                // Posts the boolean stop result as obj of what 1.
                Message message = handler.obtainMessage(1, isResult);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    /**
     * 查询是否支持雨刷控制
     */
    public void queryRainBrushControl(final WindowInfo windowInfo, final Handler handler) {
        // Queries the device production definition over a login and answers what 1 with
        // bRainBrushControl, or what 2 with the SDK's last error; queryWiperSupport also uses it
        // as a fallback.
        DeviceLoginTask loginTask = new DeviceLoginTask(handler, windowInfo) {
            @Override
            public void onLoginResult(int result, long handle) {
                SDK_PRODUCTION_DEFNITION info = new SDK_PRODUCTION_DEFNITION();
                boolean ret = INetSDK.QueryProductionDefinition(handle, info, 5000);
                if (ret) {
                    boolean bRainBrushControl = info.bRainBrushControl;
                    Message message = handler.obtainMessage(1, bRainBrushControl);
                    message.sendToTarget();
                } else {
                    int errorCode = INetSDK.GetLastError();
                    Message message = handler.obtainMessage(2, errorCode);
                    message.sendToTarget();
                }
            }
        };
        taskRunner.createThread(loginTask);
    }

    /**
     * Answers what 1 with whether the window supports talk. A cloud device is checked against the
     * AudioTalkV1 ability and answered at once on the calling thread. Otherwise a login task reads
     * bTalkTransfer from the production definition, and a failed query answers false rather than
     * an error.
     */
    public void queryTalkPermission(WindowInfo windowInfo,boolean isCloudDevice, Handler handler){
        if (isCloudDevice) {
            handler.obtainMessage(1, PlayHelper.cameraHasAbility(AppContext.core().getAppContext(), windowInfo.getCameraInfo().cameraParam, DeviceEntity.Ability.AudioTalkV1.name())).sendToTarget();
        } else {
            DeviceLoginTask loginTask = new DeviceLoginTask(handler, windowInfo) {
                @Override
                public void onLoginResult(int result, long handle) {
                    boolean isSupport;
                    SDK_PRODUCTION_DEFNITION info = new SDK_PRODUCTION_DEFNITION();
                    LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, before call QueryProductionDefinition...", null);
                    boolean result2 = INetSDK.QueryProductionDefinition(handle, info, 5000);
                    LogHelper.i("talkopt", "PreviewModel.hasChannelTalkPermission, after call QueryProductionDefinition...", null);
                    if (result2) {
                        isSupport = info.bTalkTransfer;
                    } else {
                        isSupport = false;
                    }
                    handler.obtainMessage(1, isSupport).sendToTarget();
                }
            };
            taskRunner.createThread(loginTask);
        }
    }

    /**
     * 云台控制，变倍(4、5)和聚焦(6、7)优先使用镜头相对调节
     */
    @Override
    public void sendPtzCommand(final int control,final boolean isStop,final byte hbSpeed, final byte vcSpeed, final WindowInfo windowInfo){
        // Zoom (4, 5) and focus (6, 7) first try a relative lens adjustment after a successful
        // GetLensInfo. If lens info fails they fall back to SDKPTZControl. All other controls go
        // straight to SDKPTZControl, with isStop as the stop flag. In the lens path, isStop,
        // hbSpeed and vcSpeed are not used.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                // As in sendPtzStep there is no handler, so a missing device or login ends the
                // task silently.
                Device device = PlayHelper.getWindowDevice(windowInfo);
                if (device == null) {
                    return;
                }
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle == null || loginHandle.handle == 0)
                    return;
                // The lens mapping below treats 4 and 5 as zoom and 6 and 7 as focus; GetLensInfo
                // serves only as a success check before the relative adjustment, and its lens type
                // is only logged.
                if(control == 4 || control == 5 || control == 6 || control == 7){
                    NET_IN_GETLENSINFO getlensinfo_in = new  NET_IN_GETLENSINFO();
                    NET_OUT_GETLENSINFO   getlensinfo_out = new   NET_OUT_GETLENSINFO();
                    getlensinfo_in.nChannel =  windowInfo.getChannelNum();
                    boolean bRet = INetSDK.GetLensInfo(loginHandle.handle, getlensinfo_in, getlensinfo_out, 5000);
                    if(!bRet) {
                        LogHelper.d("waylen","GetLensInfo Failed!",null);
                        LogHelper.d("PTZOPT", "before call INetSDK.SDKPTZControl...", null);
                        INetSDK.SDKPTZControl(loginHandle.handle, windowInfo.getChannelNum(), control, hbSpeed, vcSpeed, (byte) 0, isStop);
                        LogHelper.d("PTZOPT", "after call INetSDK.SDKPTZControl...", null);
                    }else{
                        LogHelper.d("waylen","镜头类型"+getlensinfo_out.emLensType,null);
                        NET_IN_ADJUSTRELATIVELENSFOCUS adjustrelativelensfocus_in = new NET_IN_ADJUSTRELATIVELENSFOCUS();
                        NET_OUT_ADJUSTRELATIVELENSFOCUS adjustrelativelensfocus_out = new NET_OUT_ADJUSTRELATIVELENSFOCUS();
                        adjustrelativelensfocus_in.nChannel = windowInfo.getChannelNum();
                        adjustrelativelensfocus_in.stuCmdInfo.emLensAction = 0;
                        // getLoginMode() gives the step size, and the sign sets the direction: 7
                        // negates focus and 5 negates zoom, while 6 and 4 use the value as is.
                        // E.g. a value of 3 with control 5 sends zoom -3 and focus 0.
                        int magnitude = getLoginMode();

                        if(control == 7 || control == 6) {
                            adjustrelativelensfocus_in.stuCmdInfo.nZoom = 0;
                            if(control == 7)
                                adjustrelativelensfocus_in.stuCmdInfo.nFocus = -magnitude;
                            else
                                adjustrelativelensfocus_in.stuCmdInfo.nFocus = magnitude;
                        }else{
                            adjustrelativelensfocus_in.stuCmdInfo.nFocus = 0;
                            if(control == 5)
                                adjustrelativelensfocus_in.stuCmdInfo.nZoom = -magnitude;
                            else
                                adjustrelativelensfocus_in.stuCmdInfo.nZoom = magnitude;
                        }

                        // The outcome is only logged; nothing is reported to the caller, and no
                        // SDKPTZControl follows a failed adjustment.
                        bRet = INetSDK.AdjustRelativeLensFocus(loginHandle.handle,adjustrelativelensfocus_in,adjustrelativelensfocus_out,5000);
                        if(!bRet){
                            LogHelper.d("waylen","AdjustRelativeLensFocus Failed!",null);
                        }else{
                            LogHelper.d("waylen","AdjustRelativeLensFocus Success!",null);
                        }
                    }
                }else{
                    LogHelper.d("PTZOPT", "before call INetSDK.SDKPTZControl...389"
                            + ", control:" + control
                            + ", step1:" + (int) hbSpeed
                            + ", step2:" + (int) vcSpeed
                            + ", isStop:" + isStop, null);
                    INetSDK.SDKPTZControl(loginHandle.handle, windowInfo.getChannelNum(), control, hbSpeed, vcSpeed, (byte)0, isStop);
                    LogHelper.d("PTZOPT", "after call INetSDK.SDKPTZControl...389", null);
                }
            }
        };
        taskRunner.createThreadWithThreadPool(observer);
    }

    /**
     * 读取窗口布局记录
     */
    @Override
    public void loadWindowLayout(final boolean isCloudMask,final Handler handler){
        // Rebuilds the saved window layout and posts a FetchResult of window ids and split on what
        // 1. Stored memory preview records come first, as channel id + 1000000, followed by the
        // channel ids from getCloudRecords. The split stays 1 when nothing is stored.
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                int split = 1;
                List<Integer> windowList = new ArrayList<Integer>();
                // An empty login password is treated as local guest mode, in which the stored
                // preview records are skipped and only the cloud records count.
                boolean isLocalGuest = TextUtils.isEmpty(AppContext.session().getLoginPassword());
                if (!isLocalGuest) {
                    // 游客模式不读取本地窗口记录
                    if (isCloudMask) {
                        // isCloudMask selects the door preview store, the one saveWindowLayout
                        // writes when isDoor is true.
                        List<MemoryDoorPreviewEntity> result = getMemoryDoorPreviewList();
                        if (result != null && result.size() > 0) {
                            // The split is taken from the first record, since saveWindowLayout stores
                            // the same split on every entry. Records whose channel no longer
                            // resolves are dropped.
                            split = result.get(0).getSplit();
                            for (int i = 0; i < result.size(); i++) {
                                ChannelEntity channel = getChannelBySnAndNum(result.get(i).getSn(), result.get(i).getChannelNum());
                                if (channel != null) {
                                    // The offset puts these ids in the range that saveWindowLayout
                                    // writes back as memory preview records on the next save.
                                    int id = channel.getId() + 1000000;
                                    windowList.add(id);
                                }
                            }
                        }
                    } else {
                        List<MemoryPreviewEntity> result = getMemoryPreviewList2();
                        if (result != null && result.size() > 0) {
                            split = result.get(0).getSplit();
                            for (int i = 0; i < result.size(); i++) {
                                ChannelEntity channel = getChannelBySnAndNum(result.get(i).getSn(), result.get(i).getChannelNum());
                                if (channel != null) {
                                    int id = channel.getId() + 1000000;
                                    windowList.add(id);
                                }
                            }
                        }
                    }
                }

                FetchResult cloudRecords = getCloudRecords(isCloudMask);
                if (cloudRecords != null) {
                    // A non-null cloud result overrides the split taken from the stored records,
                    // and its ids are appended unchanged after the offset ones.
                    split = cloudRecords.getSplit();
                    for (int i = 0; i < cloudRecords.getChannelIds().size(); i++) {
                        windowList.add((Integer) cloudRecords.getChannelIds().get(i));
                    }
                }
                final FetchResult result = new FetchResult();
                result.setChannelIds(windowList);
                result.setSplit(split);
                Message message = handler.obtainMessage(1, result);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    @Override
    public void querySirenLightSupport(final WindowInfo windowInfo, final boolean isCloudDevice, final Handler handler) {
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask(){
                // Answers what 1 with a support code: 6001 supported, 6002 not supported, 6003
                // when the cloud device or channel is not found. A local login or capability
                // failure answers what 2 with the SDK's last error instead.
                int giveBackValue = 6002;
                if (isCloudDevice) {
                    DeviceEntity deviceEntity = getDeviceBySn(windowInfo.getDeviceSn());
                    ChannelEntity channelEntity = getChannelBySnAndNum(windowInfo.getDeviceSn(), windowInfo.getChannelNum());
                    if (channelEntity == null || deviceEntity == null) {
                        giveBackValue = 6003;
                        Message message = handler.obtainMessage(1, giveBackValue);
                        message.sendToTarget();
                        return;
                    }
                    // For a single-channel cloud device, any one of the Siren, WhiteLight,
                    // SearchLight or WLV2 substrings in the device ability is enough. Matching is
                    // by substring, so a longer ability name that contains Siren also counts.
                    if (deviceEntity.getChannelCount() == 1) {
                        String deviceAbility = deviceEntity.getAbility();
                        if (deviceAbility.contains("Siren") || deviceAbility.contains("WhiteLight") || deviceAbility.contains("SearchLight") || deviceAbility.contains("WLV2")) {
                            giveBackValue = 6001;
                            Message message = handler.obtainMessage(1, giveBackValue);
                            message.sendToTarget();
                            return;
                        }
                    }
                    String channelAbility = channelEntity.getAbility();
                    if (channelAbility == null || channelAbility.isEmpty()) {
                        giveBackValue = 6002;
                        Message message = handler.obtainMessage(1, giveBackValue);
                        message.sendToTarget();
                        return;
                    }
                    // At channel level Siren counts only together with WhiteLight: a channel
                    // ability of only Siren gives 6002, while SearchLight alone or WLV2 alone
                    // gives 6001.
                    if ((channelAbility.contains("Siren") && channelAbility.contains("WhiteLight")) || channelAbility.contains("SearchLight") || channelAbility.contains("WLV2")) {
                        giveBackValue = 6001;
                    }
                } else {
                    Device device = PlayHelper.getWindowDevice(windowInfo);
                    if (device == null) {
                        giveBackValue = 6002;
                    } else {
                        NET_IN_GET_COAXIAL_CONTROL_IO_CAPS inParam = new NET_IN_GET_COAXIAL_CONTROL_IO_CAPS();
                        inParam.nChannel = windowInfo.getChannelNum();
                        LoginHandle playLoginHandle = LoginModule.instance().getLoginHandle(device);
                        // The login handle is checked before the capability query; a handle of 0
                        // answers what 2 with the SDK's last error.
                        if (playLoginHandle.handle == 0) {
                            int errorCode = INetSDK.GetLastError();
                            Message message = handler.obtainMessage(2, errorCode);
                            message.sendToTarget();
                            return;
                        }
                        NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS stuCoaxialIOCAPS = new NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS();
                        // Capability type 30 is read into the coaxial control IO caps with a 10000
                        // ms timeout; support for either light or speaker control gives 6001.
                        if (INetSDK.GetDevCaps(playLoginHandle.handle, 30, inParam, stuCoaxialIOCAPS, 10000)) {
                            if (stuCoaxialIOCAPS.bSupportControlLight || stuCoaxialIOCAPS.bSupportControlSpeaker) {
                                giveBackValue = 6001;
                            }
                        } else {
                            int errorCode = INetSDK.GetLastError();
                            Message message = handler.obtainMessage(2, errorCode);
                            message.sendToTarget();
                            return;
                        }
                    }
                }
                Message message = handler.obtainMessage(1, giveBackValue);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    /**
     * Verifies the device code for the device and channel serial numbers through the cloud
     * service, with a 15000 ms timeout, and posts the boolean result as obj of what 1.
     */
    @Override
    public void loginChannel(final String deviceSn, final String channelSn,final String deviceCode, final Handler handler){
        BaseRxOnSubscribe observer = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result = AppContext.deviceService().verifyDeviceCode(deviceSn, channelSn, deviceCode, 15000);
                Message message = handler.obtainMessage(1, result);
                message.sendToTarget();
            }
        };
        taskRunner.createThread(observer);
    }

    @Override
    public void logoutDevice(String sn) {
        // Logs out on the calling thread: the cloud record found by serial number is converted to
        // a Device and its id is logged out; an unknown serial number does nothing.
        DeviceEntity device = getDeviceBySn(sn);
        if (device != null) {
            LoginModule.instance().logOut(device.toDevice().getId());
        }
    }
}
