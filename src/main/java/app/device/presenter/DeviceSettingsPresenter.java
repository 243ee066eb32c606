/*
 * Drives a device settings screen: it reads the device from the launching intent, decides which
 * settings rows the view shows, and routes upgrade, push subscription, preview, push configuration
 * and delete actions to two delegate presenters or to device and cloud services.
 * dispatchIntentData has to run first, because it sets the device and builds both delegates that
 * the device-based methods dereference. Ids at or above 1000000 take the cloud path through
 * DeviceDao and ChannelDao, and lower ids the local path through DeviceManager, ChannelManager and
 * LoginModule. Slow work runs on new threads and reports back through mView, and the delete
 * listeners in this package call back into unbindCloudDevice and deleteLocalDevice.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.cloud.buss.task.UnBindDeviceTask;
import com.cloud.buss.task.UnShareConfigTask;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_OUT_FIND_GROUP_INFO;
import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS;
import com.company.NetSDK.NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT;
import com.mm.android.deviceaddbase.helper.TelriLorHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.eventbus.event.TelrilorEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SynchronizeLocalDeviceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import provider.AppContext;
import app.resources.StringIds;
import alarm.AlarmPartManager;
import localpush.LocalDeviceRegistry;
import push.PushMessageStore;
import app.device.DeviceConfigManager;
import app.devicecontrol.DeviceCommandService;
import app.devicecontrol.FillLightConfig;
import app.devicecontrol.SearchCondition;
import app.devicesettings.telrilor.TelriLorSettingsPresenter;
import app.contract.DeviceUpgradeView;
import app.contract.WifiDevicePresenter;
import app.model.DeviceSettingsModel;

import org.greenrobot.eventbus.EventBus;

/**
 * T is the view contract and M the command model. The constructor fills model with a
 * FillLightConfig whatever M is declared as, and model is used only for the two fill-light
 * commands.
 */
public class DeviceSettingsPresenter<T extends DeviceUpgradeView, M extends DeviceCommandService>
        extends BasePresenter<T> implements WifiDevicePresenter, DeviceSettingsModel, UnShareConfigTask.OnShareConfigResultListener {
    /**
     * Replaced in dispatchIntentData and again in reloadDevice. The delete dialog listeners
     * capture the value current when the dialog is built.
     */
    private Device device;
    private M model;
    /**
     * Delegate that receives the upgrade calls for local type 1 devices plus the linkage,
     * TelriLor, wired-page, XVR protect and remote-config calls. It is built in dispatchIntentData
     * with dialogHandler.
     */
    private TelriLorSettingsPresenter alarmControl;
    /**
     * Delegate for the remaining upgrade calls and for Wi-Fi info, audio encoding, share checks,
     * defence settings and the cloud subscribe config. It is built with deviceHandler.
     */
    private app.devicesettings.telrilor.DeviceSettingsPresenter cloudControl;
    private int channelNum = -1;
    /**
     * These three flags and faceDBInfo are filled by loadPushCaps after a login, and only
     * openAlarmPlayer reads them, when it builds the intent for a local device. loadPushCaps
     * therefore has to run before it.
     */
    private boolean supportPushEventSchedule = false;
    private boolean supportRPCPush = false;
    private boolean supportFaceDB = false;
    private NET_OUT_FIND_GROUP_INFO faceDBInfo = null;

    /**
     * Area and room list taken from the intent and passed unchanged to
     * cloudControl.checkDefenceSettingsAvailable.
     */
    private ArrayList<AreaRoomBean> allAreaDatas = null;

    /**
     * model is created here, so the fill-light commands have their model at once. Every method
     * that uses device still needs dispatchIntentData first.
     */
    public DeviceSettingsPresenter(T view) {
        super(view);
        this.model = (M) new FillLightConfig();
    }

    /**
     * Must be called before the device-based methods. A null intent leaves device, both delegates
     * and the channel state unset.
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.allAreaDatas = (ArrayList<AreaRoomBean>) intent.getSerializableExtra("allAreaDatas");

            this.device = (Device) intent.getSerializableExtra("device");

            // Ids from 1000000 on belong to cloud devices, lower ids to local ones.
            if (this.device.getId() >= 1000000) {
                // Cloud ids carry an offset of 1000000 over the DeviceDao id, so id 1000005 loads
                // row 5. The stored entity replaces the intent copy after its password is set from
                // getRealPwd(). If the row is missing, the intent copy is kept.
                DeviceEntity device = DeviceDao
                    .getInstance(AppContext.getAppModule().getAppContext(), AppContext.getUserModule().getUsername(3)).getDeviceById(this.device.getId() - 1000000);
                if (device != null) {
                    device.setPassWord(device.getRealPwd());
                    this.device = device.toDevice();
                }
            } else if (this.device.getType() == 2) {
                // For local type 2 devices, only the alarm flag is refreshed from DeviceManager.
                // The rest of the intent copy is kept.
                Device device = DeviceManager.instance().getDeviceByID(this.device.getId());
                if (device != null) {
                    this.device.setAlarm(device.isAlarm());
                }
            }

            // A channel number is kept only for multi-channel type 0 devices. Otherwise channelNum
            // stays -1, which every getChannelNum() check treats as "whole device".
            if (this.device.getType() == 0 && this.device.getChannelCount() > 1) {
                channelNum = intent.getIntExtra("channelNum", -1);
            }
            // Read from the raw extra for every device, unlike channelNum, so the two can
            // disagree. For example, a type 1 device opened with channelNum 2 gets
            // noChannelSelected false while channelNum stays -1.
            noChannelSelected = intent.getIntExtra("channelNum", -1) == -1;
            // The delegates are built last so that they receive this presenter, the current view
            // and the handlers after device is set.
            cloudControl = new app.devicesettings.telrilor.DeviceSettingsPresenter<>(this.mView.get(), this, deviceHandler);
            alarmControl = new TelriLorSettingsPresenter<>(this.mView.get(), this, dialogHandler);
        }
    }

    /**
     * Local type 1 devices (id below 1000000) go to alarmControl. All others, cloud type 1 devices
     * included, open the cloud upgrade page. requestUpgradeState uses the same split.
     */
    @Override
    public void startUpgrade() {
        if (this.device.getType() == 1 && this.device.getId() < 1000000) {
            alarmControl.checkUpgradeState(device);
        } else {
            cloudControl.openUpgradePage(device);
        }
    }

    @Override
    public void setDisableLinkageEnabled(boolean enabled) {
        alarmControl.setDisableLinkageEnabled(enabled, device);
    }

    @Override
    public void checkDefenceSettingsAvailable() {
        cloudControl.checkDefenceSettingsAvailable(device, allAreaDatas);
    }

    @Override
    public void setPushSubscribed(boolean isSecure) {
        // The progress dialog is hidden by onSubscribeResult when the matching subscribe or cancel
        // result for this device id arrives.
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // Type 1 devices call setAlarmRead with isSecure as the value on the cloud path in both
        // directions. Local type 1 devices send a new IN_PushAlarm through pushAlarm to subscribe
        // and through updateAlarm to unsubscribe.
        if (device.getType() == 1) {
            if (isSecure) {
                if (device.getId() >= 1000000) {
                    AppContext.getPushProvider().setAlarmRead(device.getId(), isSecure);
                } else {
                    AppContext.getPushProvider().pushAlarm(device.getId(), new IN_PushAlarm(), "");
                }
            } else {
                if (device.getId() >= 1000000) {
                    AppContext.getPushProvider().setAlarmRead(device.getId(), isSecure);
                } else {
                    AppContext.getPushProvider().updateAlarm(device.getId(), new IN_PushAlarm());
                }
            }
        } else if (device.getType() == 2 || device.getType() == 3) {
            // Types 2 and 3 use selectAlarm to subscribe and removeAlarm to unsubscribe.
            if (isSecure) {
                AppContext.getPushProvider().selectAlarm(device.getId());
            } else {
                AppContext.getPushProvider().removeAlarm(device.getId());
            }
        }
        else if (device.getType() == 4) {
            // Type 4 uses onAlarmCount and dismissAlarm. Types outside 1 to 4 make no push call
            // here.
            if (isSecure) {
                AppContext.getPushProvider().onAlarmCount(device.getId());
            } else {
                AppContext.getPushProvider().dismissAlarm(device.getId());
            }
        }
    }

    /**
     * Cloud devices are looked up by serial number, which the device holds in its ip field
     * (showDeviceSettings and startCloudPreview use the same key). A missing row keeps the old
     * object. Local devices are looked up by id, and the field takes whatever DeviceManager
     * returns.
     */
    @Override
    public void reloadDevice() {
        if (device.getId() >= 1000000) {
            DeviceEntity tmpDevice = DeviceDao.getInstance(
                    AppContext.getAppModule().getAppContext(), AppContext.getUserModule().getUsername(3))
                .getDeviceBySN(device.getIp());
            if (tmpDevice != null) {
                tmpDevice.setPassWord(tmpDevice.getRealPwd());
                device = tmpDevice.toDevice();
            }
        } else {
            device = DeviceManager.instance().getDeviceByID(device.getId());
        }
    }

    /**
     * Set in dispatchIntentData from the raw channelNum extra. It is true when the extra was
     * absent or -1.
     */
    private boolean noChannelSelected;

    public boolean isChannelUnspecified() {
        return noChannelSelected;
    }

    @Override
    public CurWifiInfo getCurWifiInfo() {
        return cloudControl.getCurWifiInfo();
    }

    /**
     * A shared cloud device (getIsShared() == 1) gets only the unshare dialog. An owned cloud
     * device gets the unbind dialog with its cloud-storage checkbox, and a local device gets the
     * local delete dialog.
     */
    @Override
    public void showDeleteDialog() {
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getIsShared() == 1) {
                showUnshareDialog(device);
            } else {
                showDeleteCloudDialog(device);
            }
        } else {
            showDeleteLocalDialog(device);
        }
    }

    @Override
    public void saveAudioEncodeConfig(boolean isChecked) {
        cloudControl.saveAudioEncodeConfig(isChecked, device);
    }

    /**
     * Type 3 is tested before the id, so a type 3 device takes the wired-zone preview whether its
     * id is cloud or local.
     */
    @Override
    public void startPreview() {
        if (getDevice().getType() == 3) {
            playWiredAlarmPreview(getDevice());
        } else if (getDevice().getId() >= 1000000) {
            startCloudPreview(getDevice());
        } else {
            startLocalPreview(getDevice());
        }
    }

    @Override
    public void reloadTelriLorData() {
        alarmControl.reloadTelriLorData(device);
    }

    /**
     * Sets each settings row by its numeric id, using the device kind, cloud device type,
     * platform, abilities and selected channel. Rows 104, 303, 304, 305, 310, 311 and 600 to 602
     * are only ever set VISIBLE here, and rows 401 and 403 only ever GONE, so otherwise they keep
     * the view's own state. Row 501 is written twice, so the later app-wide hide wins.
     */
    @Override
    public void showDeviceSettings() {
        if (device.getId() >= 1000000) {
            mView.get().showDeviceName(device.getCloudDevice().getDeviceName());
        } else {
            mView.get().showDeviceName(device.getDeviceName());
            // Fill-light config is loaded only for local devices that have one channel or a chosen
            // channel.
            if (device.getChannelCount() == 1 || getChannelNum() != -1) {
                mView.get().loadFillLightConfig();
            }
        }

        // With a channel chosen, row 100 is swapped for row 101 and the channel's own name is
        // shown. The name is looked up by serial number on the cloud path and by device id on the
        // local path, and a missing channel record leaves the name unchanged.
        if (getChannelNum() != -1) {
            mView.get().setRowVisibility(100, View.GONE);
            mView.get().setRowVisibility(101, View.VISIBLE);
            if (device.getId() >= 1000000) {
                ChannelEntity channel = ChannelDao.getInstance(
                        AppContext.getAppModule().getAppContext(), AppContext.getUserModule().getUsername(3))
                    .getChannelBySNAndNum(device.getIp(), getChannelNum());
                if (channel != null) {
                    mView.get().showChannelName(channel.getName());
                }
            } else {
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), getChannelNum());
                if (channel != null) {
                    mView.get().showChannelName(channel.getName());
                }
            }
        }

        // Example: a cloud type 12 device with four channels and no channel chosen fails the first
        // test (more than one channel and channelNum -1). It still shows row 102 through the type
        // 12 branch, so type 12 shows the row in every case.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDeviceType() != 6
                    && (device.getCloudDevice().getChannelCount() <= 1 || getChannelNum() != -1)
                    && device.getCloudDevice().getDeviceType() != 11) {
                mView.get().setRowVisibility(102, View.VISIBLE);
            } else if (device.getCloudDevice().getDeviceType() == 12) {
                mView.get().setRowVisibility(102, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(102, View.GONE);
            }
        }


        // Row 105 appears only for a cloud device viewed as a whole that reports at least one of
        // the three audio-encode abilities. The three log lines only record which of them matched.
        if (device.getId() >= 1000000
            && getChannelNum() == -1
            && (device.getCloudDevice().hasAbility("AudioEncodeControl")
            || device.getCloudDevice().hasAbility("AudioEncodeControlV2")
            || device.getCloudDevice().hasAbility("AECV3"))) {
            LogHelper.d("blue", "audio ability AudioEncodeControl = " + device.getCloudDevice().hasAbility("AudioEncodeControl"),null);
            LogHelper.d("blue", "audio ability AudioEncodeControlV2 = " + device.getCloudDevice().hasAbility("AudioEncodeControlV2"),null);
            LogHelper.d("blue", "audio ability AECV3 = " + device.getCloudDevice().hasAbility("AECV3"),null);

            mView.get().setRowVisibility(105, View.VISIBLE);
        } else {
            mView.get().setRowVisibility(105, View.GONE);
        }

        // Login mode 100 sets the share text for cloud devices. Row 103 needs a platform other
        // than 0 and a type outside 5, 6, 8, 9, 11 and 12.
        if (device.getId() >= 1000000) {
            if (AppContext.getAppModule().getLoginMode() == 100) {
                mView.get().showShareText(mView.get().getContextInfo().getString(StringIds.fix_device_function_motion_setting));
            }

            if (device.getCloudDevice().getDeviceType() != 5
                    && device.getCloudDevice().getDeviceType() != 9
                    && device.getCloudDevice().getDeviceType() != 8
                    && device.getCloudDevice().getDeviceType() != 6
                    && device.getCloudDevice().getDeviceType() != 11
                    && device.getCloudDevice().getDeviceType() != 12
                    && device.getCloudDevice().getDevPlatform() != 0) {
                mView.get().setRowVisibility(103, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(103, View.GONE);
            }

            // Cloud type 5 devices get a switch in place of the arrow, checked from
            // device.isAlarm().
            if (device.getCloudDevice().getDeviceType() == 5) {
                mView.get().setSubscribeArrowVisibility(8);
                mView.get().setSubscribeSwitchVisibility(View.VISIBLE);
                mView.get().setSubscribeChecked(device.isAlarm());
            }

        } else {
            // Local types 2 and 3 also get the switch in place of the arrow. It is checked when
            // device.isAlarm() is true and unchecked otherwise.
            if (device.getType() == 3 || device.getType() == 2) {
                mView.get().setSubscribeArrowVisibility(8);
                mView.get().setSubscribeSwitchVisibility(View.VISIBLE);

                if ((device.getType() == 3 || device.getType() == 2 || device.getType() == 4) && device.isAlarm()) {
                    mView.get().setSubscribeChecked(true);
                } else if (device.getType() == 1 && ((DoorDevice) device).getSubscribe() == 1) {
                    mView.get().setSubscribeChecked(true);
                } else {
                    mView.get().setSubscribeChecked(false);
                }
            }
        }

        // A multi-channel cloud device with no channel chosen shows row 104 as soon as any channel
        // has the CCR ability. With a channel chosen, only that channel counts, and a missing
        // channel record leaves the row as it is. A single-channel device uses the device's own
        // CustomRing ability.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getChannelCount() > 1) {
                if (channelNum == -1) {
                    List<ChannelEntity> channels = ChannelDao.getInstance(AppContext.getAppModule().getAppContext(),
                        AppContext.getUserModule().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());

                    for (ChannelEntity channel : channels) {
                        LogHelper.d("blue", "channel ability = " + channel.getAbility(),null);
                        if (channel.hasAbility("CCR")) {
                            mView.get().setRowVisibility(104, View.VISIBLE);
                            break;
                        }
                    }
                } else {
                    ChannelEntity channel = ChannelDao.getInstance(AppContext.getAppModule().getAppContext(),
                        AppContext.getUserModule().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum);
                    LogHelper.d("blue", "channel ability = " + (channel != null ? channel.getAbility() : null),null);

                    if (channel != null && channel.hasAbility("CCR")) {
                        mView.get().setRowVisibility(104, View.VISIBLE);
                    }
                }

            } else {
                if (device.getCloudDevice().hasAbility("CustomRing")) {
                    mView.get().setRowVisibility(104, View.VISIBLE);
                }
            }
        }

        // Rows 201, 202, 203 and 306 all need a cloud device on platform 2. Row 201 also needs
        // type 5, and the others need type 6.
        if (device.getId() >= 1000000
                && device.getCloudDevice().getDevPlatform() == 2
                && device.getCloudDevice().getDeviceType() == 5) {
            mView.get().setRowVisibility(201, View.VISIBLE);
        } else {
            mView.get().setRowVisibility(201, View.GONE);
        }

        if (device.getId() >= 1000000
                && device.getCloudDevice().getDevPlatform() == 2
                && device.getCloudDevice().getDeviceType() == 6) {
            mView.get().setRowVisibility(202, View.VISIBLE);
            mView.get().setRowVisibility(203, View.VISIBLE);
        } else {
            mView.get().setRowVisibility(202, View.GONE);
            mView.get().setRowVisibility(203, View.GONE);
        }

        // Row 301 follows local type 3 in both directions, and row 311 is only ever shown for it.
        if (device.getId() < 1000000
                && device.getType() == 3) {
            mView.get().setRowVisibility(301, View.VISIBLE);
        } else {
            mView.get().setRowVisibility(301, View.GONE);
        }

        if (device.getId() < 1000000
                && device.getType() == 3) {
            mView.get().setRowVisibility(311, View.VISIBLE);
        }

        // Row 302 needs a cloud device on platform 2 of type 5 or 12.
        if (device.getId() >= 1000000
                && device.getCloudDevice().getDevPlatform() == 2
                && (device.getCloudDevice().getDeviceType() == 5
                || device.getCloudDevice().getDeviceType() == 12)) {
            mView.get().setRowVisibility(302, View.VISIBLE);
        } else {
            mView.get().setRowVisibility(302, View.GONE);
        }

        // Rows 303 to 305 are shown for cloud type 8 or 9, the SearchLight ability and the
        // WhiteLight ability respectively.
        if (device.getId() >= 1000000
                && (device.getCloudDevice().getDeviceType() == 9
                || device.getCloudDevice().getDeviceType() == 8)) {
            mView.get().setRowVisibility(303, View.VISIBLE);
        }

        if (device.getId() >= 1000000
                && device.getCloudDevice().hasAbility("SearchLight")) {
            mView.get().setRowVisibility(304, View.VISIBLE);
        }

        if (device.getId() >= 1000000
                && device.getCloudDevice().hasAbility("WhiteLight")) {
            mView.get().setRowVisibility(305, View.VISIBLE);
        }

        if (device.getId() >= 1000000
                && device.getCloudDevice().getDevPlatform() == 2
                && device.getCloudDevice().getDeviceType() == 6) {
            mView.get().setRowVisibility(306, View.VISIBLE);
        } else {
            mView.get().setRowVisibility(306, View.GONE);
        }

        // Rows 307 and 309 belong to local type 2, and row 310 is only ever shown for local type
        // 4.
        if (device.getId() < 1000000
                && device.getType() == 2) {
            mView.get().setRowVisibility(307, View.VISIBLE);
            mView.get().setRowVisibility(309, View.VISIBLE);
        } else {
            mView.get().setRowVisibility(307, View.GONE);
            mView.get().setRowVisibility(309, View.GONE);
        }

        if (device.getId() < 1000000
                && device.getType() == 4) {
            mView.get().setRowVisibility(310, View.VISIBLE);
        }

        // Rows 600 to 602 are shown only for cloud type 11.
        if (device.getId() >= 1000000 && device.getCloudDevice().getDeviceType() == 11) {
            mView.get().setRowVisibility(600, View.VISIBLE);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice().getDeviceType() == 11) {
            mView.get().setRowVisibility(601, View.VISIBLE);
        }

        if (device.getId() >= 1000000 && device.getCloudDevice().getDeviceType() == 11) {
            mView.get().setRowVisibility(602, View.VISIBLE);
        }

        // Row 401 is hidden for cloud types 6 and 11 and for local types 2, 3 and 4.
        if (device.getId() >= 1000000
                && (device.getCloudDevice().getDeviceType() == 6
                || device.getCloudDevice().getDeviceType() == 11)) {
            mView.get().setRowVisibility(401, View.GONE);
        }

        if (device.getId() < 1000000
                && (device.getType() == 3
                || device.getType() == 2
                || device.getType() == 4)) {
            mView.get().setRowVisibility(401, View.GONE);
        }

        // Row 402 needs a cloud device whose platform is not 0 and whose type is not 6. It is
        // hidden for every local device.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDevPlatform() != 0
                    && device.getCloudDevice().getDeviceType() != 6) {
                mView.get().setRowVisibility(402, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(402, View.GONE);
            }
        } else {
            mView.get().setRowVisibility(402, View.GONE);
        }

        // Row 403 is hidden for every local device and for cloud devices that lack the WLAN
        // ability or are type 11.
        if (device.getId() >= 1000000) {
            if (!device.getCloudDevice().hasAbility("WLAN")
                    || (device.getCloudDevice().getDeviceType() == 11)) {
                mView.get().setRowVisibility(403, View.GONE);
            }
        } else {
            mView.get().setRowVisibility(403, View.GONE);
        }

        // The encryption text is the common_button_open string when getEncryptMode() is 1, and
        // empty otherwise.
        if (device.getId() >= 1000000
                && device.getCloudDevice().getDevPlatform() == 2
                && device.getCloudDevice().getDeviceType() != 6
                && device.getCloudDevice().getDeviceType() != 11) {
            mView.get().setRowVisibility(404, View.VISIBLE);
            mView.get().showEncryptionText(
                    device.getCloudDevice().getEncryptMode() == 1
                            ? mView.get().getContextInfo().getString(StringIds.common_button_open) : "");
        } else {
            mView.get().setRowVisibility(404, View.GONE);
        }

        // Row 405 shows for every cloud device except type 6 on platform 2, and never for local
        // devices.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDevPlatform() == 2
                    && device.getCloudDevice().getDeviceType() == 6) {
                mView.get().setRowVisibility(405, View.GONE);
            } else {
                mView.get().setRowVisibility(405, View.VISIBLE);
            }
        } else {
            mView.get().setRowVisibility(405, View.GONE);
        }

        // Row 406 shows for cloud devices whose platform is not 0, and among local devices only
        // for type 1.
        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDevPlatform() == 0) {
                mView.get().setRowVisibility(406, View.GONE);
            } else {
                mView.get().setRowVisibility(406, View.VISIBLE);
            }
        } else {
            if (device.getType() == 1) {
                mView.get().setRowVisibility(406, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(406, View.GONE);
            }
        }

        // Rows 501 and 502 follow the same rule: cloud types outside 5, 6, 8, 9, 11 and 12, and
        // local types outside 1 to 4.
        if (device.getId() >= 1000000) { // CLOUD
            if (device.getCloudDevice().getDeviceType() != 6
                    && device.getCloudDevice().getDeviceType() != 5
                    && device.getCloudDevice().getDeviceType() != 8
                    && device.getCloudDevice().getDeviceType() != 9
                    && device.getCloudDevice().getDeviceType() != 11
                    && device.getCloudDevice().getDeviceType() != 12) {
                mView.get().setRowVisibility(501, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(501, View.GONE);
            }
        } else { // LOCAL
            if (device.getType() != 1
                    && device.getType() != 2
                    && device.getType() != 3
                    && device.getType() != 4) {
                mView.get().setRowVisibility(501, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(501, View.GONE);
            }
        }


        // Row 504 follows isWifiConnected(), which is true for cloud types 5, 8 and 9. Local
        // devices leave the row untouched.
        if (device.getId() >= 1000000) {
            if (isWifiConnected()) {
                mView.get().setRowVisibility(504, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(504, View.GONE);
            }
        }

        // This runs after row 501 was set from the device, so the app-wide hide overrides the
        // per-device result. If it ran earlier, the device rules could show the row again.
        if (AppContext.getInstance().isAlarmSwitchHidden()) {
            mView.get().setRowVisibility(501, View.GONE);
        }

        if (device.getId() >= 1000000) {
            if (device.getCloudDevice().getDeviceType() != 6
                    && device.getCloudDevice().getDeviceType() != 5
                    && device.getCloudDevice().getDeviceType() != 8
                    && device.getCloudDevice().getDeviceType() != 9
                    && device.getCloudDevice().getDeviceType() != 11
                    && device.getCloudDevice().getDeviceType() != 12) {
                mView.get().setRowVisibility(502, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(502, View.GONE);
            }
        } else {
            if ((device.getType() != 1)
                    && device.getType() != 2
                    && device.getType() != 3
                    && device.getType() != 4) {
                mView.get().setRowVisibility(502, View.VISIBLE);
            } else {
                mView.get().setRowVisibility(502, View.GONE);
            }
        }

        // Row 503 shows only for local type 0 devices.
        if (device.getId() < 1000000 && device.getType() == 0) {
            mView.get().setRowVisibility(503, View.VISIBLE);
        } else {
            mView.get().setRowVisibility(503, View.GONE);
        }

        // Dividers are recomputed after all visibility changes, so they match the final set of
        // visible rows.
        mView.get().updateDividers();
        // The offline flag is true only when getIsOnline() equals "false" ignoring case. Any other
        // value, null included, counts as online.
        if (device.getId() >= 1000000) {
            mView.get().showDeviceState("false".equalsIgnoreCase(device.getCloudDevice().getIsOnline()),
                    device.getCloudDevice().getIsShared() == 1);
        }
    }

    /**
     * Nothing happens once the view is gone. Any reply hides the wait dialog: what 1 shows the new
     * setting, 3014 shows not supported, and any other value shows config failed.
     */
    @Override
    public void setFillLightConfig(Context context, int devId, int gId) {
        if (mView != null && mView.get() != null) {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            LCBusinessHandler businessHandler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        mView.get().showFillLightConfigSet(devId, gId);
                    } else if (msg.what == 3014) {
                        mView.get().showNotSupported();
                    } else {
                        mView.get().showConfigFailed();
                    }
                }
            };
            // The request carries the current channelNum, so -1 addresses the whole device.
            model.sendDeviceCommand(device, getChannelNum(), devId, gId, businessHandler);
        }
    }

    @Override
    public void checkDeviceShared() {
        cloudControl.checkDeviceShared(this.device);
    }

    @Override
    public void loadAudioEncodeAbility() {
        // Only cloud devices have the audio-recording row (105) whose switch this loads.
        if (device.getId() >= 1000000) {
            cloudControl.loadAudioEncodeAbility(device);
        }
    }

    @Override
    public void loadTelriLorInfo() {
        alarmControl.loadTelriLorInfo(device);
    }

    @Override
    public void requestUpgradeState() {
        if (device.getType() == 1 && device.getId() < 1000000) {
            alarmControl.checkLocalUpgrade(device, false);
        } else {
            cloudControl.requestUpgradeState(device);
        }
    }

    /**
     * Results for other device ids are ignored and leave the dialog open. setSubscribeChecked is
     * called only for the two success actions, and the failure actions only show a toast.
     */
    @Override
    public void onSubscribeResult(String action, Bundle bundle) {
        if (bundle.getInt("deviceId", -1) == device.getId()) {
            mView.get().hideProgressDialog();
            if ("message_subscribe_success".equals(action)) {
                mView.get().showToastInfo(StringIds.push_push_success);
                mView.get().setSubscribeChecked(true);
            } else if ("message_subscribe_failed".equals(action)) {
                mView.get().showToastInfo(StringIds.push_push_failed);
            } else if ("message_cancel_subscribe_success".equals(action)) {
                mView.get().showToastInfo(StringIds.push_cancel_push);
                mView.get().setSubscribeChecked(false);
            } else if ("message_cancel_subscribe_failed".equals(action)) {
                mView.get().showToastInfo(StringIds.push_cancel_push_failed);
            }
        }
    }

    /**
     * Receives nothing of its own. Messages posted here by TelriLorSettingsPresenter are dropped.
     */
    Handler dialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Passed to cloudControl. Its handleMessage is empty, so messages sent to it have no effect
     * here.
     */
    Handler deviceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void openWiredCommonPage(int position) {
        alarmControl.openWiredCommonPage(position, device);
    }

    @Override
    public void loadCurrentWifiInfo() {
        cloudControl.loadCurrentWifiInfo(device);
    }

    /**
     * Looks up by the cloud serial number. A stored type 11 device returns false before the
     * channel check. Otherwise channel 0 decides: true if it lists seniorConfigure or configure,
     * and false when no channel 0 record exists.
     */
    @Override
    public boolean hasConfigureFunction() {
        DeviceEntity deviceEntity = DeviceDao.getInstance(AppContext.getAppModule().getAppContext(), AppContext.getUserModule().getUsername(3)).getDeviceBySN(device.getCloudDevice().getSN());
        if (deviceEntity != null) {
            if (deviceEntity.getDeviceType() == 11) {
                return false;
            }
        }

        ChannelEntity channel = ChannelDao.getInstance(
                AppContext.getAppModule().getAppContext(), AppContext.getUserModule().getUsername(3))
            .getChannelBySNAndNum(device.getCloudDevice().getSN(), 0);
        if (channel == null) {
            return false;
        }

        return channel.hasFunction("seniorConfigure") || channel.hasFunction("configure");
    }

    @Override
    public void queryTelriLorStatus(int position) {
        alarmControl.queryTelriLorStatus(position, device);
    }

    /**
     * Maps manager.getDeviceId() 4, 1 or 5 to deviceTypes[0], [1] or [2] and returns that text's
     * index in deviceQRFormats. Example: id 1, deviceTypes[1] "B" and the list ["A","B"] give 1. A
     * text not in the list gives -1, and any other id gives 0.
     */
    @Override
    public int getLightStatePosition(SearchCondition manager, ArrayList<String> deviceQRFormats, String[] deviceTypes) {
        int index = 0;
        if (manager.getDeviceId() == 4) {
            index = deviceQRFormats.indexOf(deviceTypes[0]);
        } else if (manager.getDeviceId() == 1) {
            index = deviceQRFormats.indexOf(deviceTypes[1]);
        } else if (manager.getDeviceId() == 5) {
            index = deviceQRFormats.indexOf(deviceTypes[2]);
        }
        return index;
    }

    @Override
    public void addLightStateTexts(ArrayList<String> deviceQRFormats, List<Integer> deviceTypes, String[] deviceTypes1) {
        // Same 4/1/5 to [0]/[1]/[2] mapping as getLightStatePosition. Types outside it are skipped, and
        // output order follows the input list.
        for (int deviceType : deviceTypes) {
            if (deviceType == 4) {
                deviceQRFormats.add(deviceTypes1[0]);
            } else if (deviceType == 1) {
                deviceQRFormats.add(deviceTypes1[1]);
            } else if (deviceType == 5) {
                deviceQRFormats.add(deviceTypes1[2]);
            }
        }
    }

    @Override
    public int getLightStateOfText(String type, String[] deviceTypes) {
        // Inverse of the getLightStatePosition mapping: [0] gives 4, [1] gives 1, [2] gives 5. No match
        // gives 0, so deviceTypes needs at least three entries.
        int index = 0;
        if (deviceTypes[0].equals(type)) {
            index = 4;
        } else if (deviceTypes[1].equals(type)) {
            index = 1;
        } else if (deviceTypes[2].equals(type)) {
            index = 5;
        }
        return index;
    }

    @Override
    public int getLightModeOfText(String type, String[] deviceTypes) {
        // A different mapping from getLightStateOfText: [0] gives 5, [1] gives 2, [2] gives 4, and no
        // match gives 0.
        int index = 0;
        if (deviceTypes[0].equals(type)) {
            index = 5;
        } else if (deviceTypes[1].equals(type)) {
            index = 2;
        } else if (deviceTypes[2].equals(type)) {
            index = 4;
        }
        return index;
    }

    /**
     * Depends only on the cloud device type, not on any network state, and dereferences
     * getCloudDevice(). The one caller here invokes it only for ids at or above 1000000.
     */
    @Override
    public boolean isWifiConnected() {
        return device.getCloudDevice().getDeviceType() == 5
                || device.getCloudDevice().getDeviceType() == 8
                || device.getCloudDevice().getDeviceType() == 9;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public int getChannelNum() {
        return channelNum;
    }

    /** A device with more than one channel is a recorder. */
    @Override
    public boolean isXvrDevice() {
        return device.getChannelCount() > 1;
    }

    /**
     * newSsid goes to loadAlarmChannelIds as the serial number of a storage-capacity request. A
     * reply with what 1 carries a List of Long values for showStorageSpace, and any other reply
     * shows the storage error using arg1.
     */
    @Override
    public void queryAlarmChannelIds(String newSsid) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        loadAlarmChannelIds(newSsid, new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message message) {
                mView.get().hideProgressDialog();
                if (message.what == 1) {
                    List<Long> ids = (List<Long>) message.obj;
                    mView.get().showStorageSpace(ids);
                } else {
                    mView.get().showStorageError(message.arg1);
                }
            }
        });
    }

    @Override
    public void loadTelriLorConfig() {
        alarmControl.loadTelriLorConfig(device);
    }

    @Override
    public void goRemoteConfig() {
        alarmControl.goRemoteConfig(device);
    }

    /**
     * No wait dialog is shown. A reply with what 1 carries the config as a SearchCondition in
     * msg.obj, and any other reply hides the fill-light view.
     */
    @Override
    public void loadFillLightConfig(Context context) {
        if (mView != null && mView.get() != null) {
            LCBusinessHandler businessHandle = new LCBusinessHandler(context)
            {
                @Override
                public void handleBusiness(android.os.Message msg)
                {
                    if (msg.what == 1)
                    {
                        mView.get().showFillLightConfig((SearchCondition) msg.obj);
                    }
                    else
                    {
                        mView.get().hideFillLightView();
                    }
                }
            };
            model.sendDeviceCommand(device, getChannelNum(), businessHandle);
        }
    }

    /**
     * Called back by the UnShareConfigTask started in showUnshareDialog. Code 20000 removes the
     * stored DeviceDao row by the cloud device's own id, announces the deletion globally and by
     * serial number, and closes the page. Any other code only shows a toast, so the page stays
     * open.
     */
    @Override
    public void onShareConfigResult(int code) {
        mView.get().hideProgressDialog();
        if (code == 20000) {
            DeviceDao.getInstance(AppContext.getAppModule().getAppContext(), AppContext.getAccountModule().getUsername(3)).deleteById(getDevice().getCloudDevice().getId());
            notifyDeviceDeleted();

            Bundle bundle = new Bundle();
            bundle.putString("sn", getDevice().getCloudDevice().getSN());
            new DeviceManagerCommonEvent("device_delete_cloud_action", bundle).notifyEvent();
            mView.get().closePage();
        } else {
            mView.get().showToastInfo(StringIds.play_module_delete_failed, 0);
        }
    }

    @Override
    public void queryXvrProtectState() {
        alarmControl.queryXvrProtectState(device);
    }

    @Override
    public void queryDisableLinkageState() {
        alarmControl.queryDisableLinkageState(device);
    }

    /**
     * Removes a local device on a new thread. The two branches differ in order: a push-subscribed
     * device first has its pushes stopped over a login handle and logs out last, while an
     * unsubscribed device logs out first because it needs no push stop.
     */
    protected void deleteLocalDevice(final Device device) {
        if (PushManager.instance().isDeviceSubscribed(device.getId())) {
            new Thread() {
                @Override
                public void run() {
                    DeviceManager.instance().delDeviceById(device.getId());

                    Bundle bundle = new Bundle();
                    bundle.putString("uid", device.getUid());
                    new DeviceManagerCommonEvent("device_delete_local_action", bundle).notifyEvent();

                    String token = AppContext.getPushProvider().getPushRegisterId();
                    LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                    if (device.getType() == 2) {
                        // The push key is the package name with dots replaced by underscores plus
                        // "_telrilor". Example: "a.b.c" becomes "a_b_c_telrilor".
                        AppContext.getPushProvider().stopTelriLorPush(loginHandle.handle, token, mView.get().getActivity().getPackageName().replace(".", "_") + "_telrilor", 1000L, 3, device.getUid(), device.getDeviceName(), "");
                    } else {
                        // Devices other than type 2 stop alarm push by sending the push register
                        // id as strRegisterID over the same handle.
                        IN_PushAlarmStop inPushAlarmStop = new IN_PushAlarmStop();
                        inPushAlarmStop.strRegisterID = token;
                        DeviceConfigManager.instance().stopAlarmPush(loginHandle.handle, inPushAlarmStop);
                    }
                    ChannelManager.instance().deleteChannelsByDid(device.getId());
                    PushManager.instance().delPushByDeviceId(device.getId());

                    // Per-type cleanup: types 0 and 1 clear the app's device data, type 2 its
                    // alarm parts and registry entry by ip, and type 3 its wired-zone preferences.
                    // Stored push messages go by uid for types 2 and 3 and by device id for all
                    // others.
                    if (device.getType() == 0) {
                        AppContext.getInstance().deleteDeviceData(device.getId(), device.getType());
                    } else if (device.getType() == 1) {
                        AppContext.getInstance().deleteDeviceData(device.getId(), device.getType());
                    } else if (device.getType() == 2) {
                        AlarmPartManager.instance().deleteAlarmParts(device.getIp());

                        LocalDeviceRegistry.instance().deleteByIp(device.getIp());
                    } else if (device.getType() == 3) {
                        clearWiredZonePrefs(device);
                    }

                    if (device.getType() != 2
                            && device.getType() != 3) {
                        PushMessageStore.instance().deleteByDeviceId(device.getId());
                    } else {
                        PushMessageStore.instance().deleteByUid(device.getUid());
                    }
                    // logOut comes last on this path, after the handle fetched above was used to
                    // stop the pushes.
                    LoginModule.instance().logOut(device.getId());

                    // The view may be gone when the thread finishes. The deleted notification and
                    // page close are then skipped, although every store has already been cleaned.
                    if (mView != null && mView.get() != null) {
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDeviceDeleted();
                                mView.get().closePage();
                            }
                        });
                    }
                }
            }.start();
        } else {
            new Thread() {
                @Override
                public void run() {
                    LoginModule.instance().logOut(device.getId());

                    DeviceManager.instance().delDeviceById(device.getId());
                    ChannelManager.instance().deleteChannelsByDid(device.getId());
                    PushManager.instance().delPushByDeviceId(device.getId());

                    Bundle bundle = new Bundle();
                    bundle.putString("uid", device.getUid());
                    new DeviceManagerCommonEvent("device_delete_local_action", bundle).notifyEvent();

                    if (device.getType() == 0) {
                        AppContext.getInstance().deleteDeviceData(device.getId(), device.getType());
                    } else if (device.getType() == 1) {
                        AppContext.getInstance().deleteDeviceData(device.getId(), device.getType());
                    } else if (device.getType() == 2) {
                        AlarmPartManager.instance().deleteAlarmParts(device.getIp());

                        LocalDeviceRegistry.instance().deleteByIp(device.getIp());
                    } else if (device.getType() == 3) {
                        clearWiredZonePrefs(device);
                    }

                    if (device.getType() != 2
                            && device.getType() != 3) {
                        PushMessageStore.instance().deleteByDeviceId(device.getId());
                    } else {
                        PushMessageStore.instance().deleteByUid(device.getUid());
                    }

                    if (mView != null && mView.get() != null) {
                        mView.get().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDeviceDeleted();
                                mView.get().closePage();
                            }
                        });
                    }
                }
            }.start();
        }
    }

    /**
     * Logs in on a new thread. A zero handle means the login failed, and errorCode picks the
     * reaction shown on the UI thread. Any other handle opens the player for the device type. The
     * wait dialog is hidden on both paths.
     */
    private void startLocalPreview(final Device device) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogHelper.d("blue", "startPreviewByLocal", null);
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                LogHelper.d("blue", "get handle over", null);
                // errorCode and leftLogTimes are read only on this failure path.
                if (loginHandle.handle == 0) {
                    LinkedList<Device> devLists = new LinkedList<Device>();
                    devLists.add(device);

                    // Error 199 triggers a re-add through the new login mode, and its switch case
                    // only breaks, so the user sees nothing more.
                    if (loginHandle.errorCode == 199) {
                        retryLoginAddDevices(loginHandle, devLists);
                    }

                    mView.get().getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.get().hideProgressDialog();
                            switch (loginHandle.errorCode) {
                                case 199: {
                                    break;
                                }
                                case -2147483548:
                                case -2147483547:
                                case -2147483531:
                                case 201:
                                case 202:
                                case 217: {
                                    // The retry-count prompt is used only while 1 to 5 attempts
                                    // remain. A count of 0 or more than 5 falls back to the
                                    // generic error text for the code.
                                    if (loginHandle.leftLogTimes > 0 && loginHandle.leftLogTimes <= 5) {
                                        String strPromt = String.format(mView.get().getActivity().getResources().getString(StringIds.device_add_login_error_count), loginHandle.leftLogTimes, loginHandle.leftLogTimes);
                                        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(strPromt).setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setCancelable(false).show();
                                    } else {
                                        int errorCode = loginHandle.errorCode;
                                        String errorMsg = AppContext.getErrorHelper().getErrorMessage(mView.get().getActivity(), errorCode, "");
                                        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(errorMsg).setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                            @Override
                                            public void onClick(CommonAlertDialog dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        }).setCancelable(false).show();
                                    }
                                    break;
                                }
                                // These two codes show the lock message with only a cancel button.
                                case -2147483544:
                                case 205: {
                                    new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(StringIds.device_add_lock_tag).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(CommonAlertDialog dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).setCancelable(false).show();
                                    break;
                                }
                                // Code 220 shows its message with show(true) and without
                                // setCancelable(false), unlike the other dialogs here.
                                case 220: {
                                    new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(StringIds.gx_login_with_compatible_mode_fail).setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                        @Override
                                        public void onClick(CommonAlertDialog dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show(true);
                                    break;
                                }
                                // Any unlisted code shows the generic error text as a toast
                                // instead of a dialog.
                                default:
                                    String errorMsg = AppContext.getErrorHelper().getErrorMessage(mView.get().getActivity(), loginHandle.errorCode, "");
                                    mView.get().showToastInfo(errorMsg, 0);
                                    break;
                            }
                        }
                    });
                } else {
                    if (device.getType() == 2 && device instanceof TelriLorDevice) {
                        // Loaded parts are saved only when the list is non-empty. The
                        // TelrilorEvent is posted either way before the alarm-box player starts.
                        final ArrayList<AlarmPart> mAlarmPartArray = TelriLorHelper.getAlarmParts(mView.get().getActivity(), loginHandle, (TelriLorDevice) device);
                        if (mAlarmPartArray != null && mAlarmPartArray.size() > 0) {
                            AlarmPartManager.instance().saveAlarmParts(mAlarmPartArray);
                        }
                        EventBus.getDefault().post(new TelrilorEvent(""));

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("telriLorInfo", device);
                        bundle.putBoolean("play_show_settings", false);
                        bundle.putBoolean("play_show_none", true);
                        // Play type 4 is passed straight to startPlay, with the two flags that
                        // startPlayer would add set inline above.
                        AppContext.getPlayModule().startPlay(bundle, 4);
                    } else if (device.getType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("gIds", device.getId());
                        startPlayer(bundle, AppDefine.PlayType.door.ordinal());
                    } else if (device.getType() == 4) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("gIds", device.getId());
                        startPlayer(bundle, AppDefine.PlayType.access.ordinal());
                    } else if (device.getType() == 0) {
                        LogHelper.d("blue", "update channel name start", null);
                        List<String> channelName = new ArrayList<String>();
                        // Channel names are refreshed from the device only when getChannelNames
                        // returns 0. Either way the preview uses the stored normal channels, in a
                        // single window when there is at most one.
                        int ret = ChannelNameModule.instance().getChannelNames(loginHandle, -1, channelName);
                        if (ret == 0) {
                            ChannelManager.instance().updateChannelNames(device.getId(), channelName.toArray(new String[0]));
                        }
                        LogHelper.d("blue", "update channel name over", null);
                        ArrayList<Integer> gIds = new ArrayList<Integer>();
                        List<Channel> channelList = ChannelManager.instance().getNormalChannelsByDid(device.getId());
                        for (Channel channel : channelList) {
                            gIds.add(channel.getId());
                        }

                        Bundle bundle = new Bundle();
                        if (gIds.size() <= 1) {
                            bundle.putBoolean("play_with_single_window", true);
                        }
                        bundle.putIntegerArrayList("gIds", gIds);

                        startPlayer(bundle, AppDefine.PlayType.preview.ordinal());
                    } else if (device.getType() == 3) {
                        // Wired alarm devices preview up to four distinct channel ids from the
                        // wired-zone preferences, the same way playWiredAlarmPreview does.
                        ArrayList<Integer> gIds = new ArrayList();
                        Map<String, Integer> wiredZoneChannels = getWiredZoneChannels(device);
                        if (wiredZoneChannels != null && wiredZoneChannels.entrySet().size() != 0) {
                            for (Map.Entry<String, Integer> wiredZoneChannel : wiredZoneChannels.entrySet()) {
                                if (!gIds.contains(wiredZoneChannel.getValue())) {
                                    gIds.add(wiredZoneChannel.getValue());
                                    if (gIds.size() >= 4)
                                        break;
                                }
                            }
                        }

                        Bundle bundle = new Bundle();
                        bundle.putIntegerArrayList("gIds", gIds);
                        bundle.putSerializable("alarm_device", device);
                        bundle.putBoolean("isPushWireAlarm", true);
                        startPlayer(bundle, AppDefine.PlayType.preview.ordinal());
                    }

                    mView.get().hideProgressDialog();
                }
            }
        }).start();
    }

    /**
     * Rebuilds login parameters for the given devices and adds them through LoginSAASModule with
     * the common login type. It does nothing unless errorCode is 199.
     */
    private void retryLoginAddDevices(LoginHandle loginHandle, LinkedList<Device> newDevices) {
        if (loginHandle.errorCode == 199) {
            List<DeviceLoginParams> devLogins = LoginSAASModule.instance().getDeviceLoginParamsForLocal(newDevices);

            LoginSAASModule.instance().addDeviceWithNewMode(devLogins, LoginModule.LOGIN_COMMON_TYPE);
        }
    }

    /**
     * The serial number comes from device.getIp(), as in reloadDevice. Type 5 opens the door
     * player, and every other type opens the preview player, in a single window when the device
     * has at most one channel.
     */
    private void startCloudPreview(Device device) {
        Bundle bundle = new Bundle();
        bundle.putString("previewType", "cloud");
        bundle.putString("deviceSN", device.getIp());

        if (device.getCloudDevice().getDeviceType() == 5) {
            startPlayer(bundle, AppDefine.PlayType.door.ordinal());
        }
        else {
            if (device.getChannelCount() <= 1) {
                bundle.putBoolean("play_with_single_window", true);
            }
            startPlayer(bundle, AppDefine.PlayType.preview.ordinal());
        }
    }

    /**
     * Adds the two player flags shared by the preview paths here before handing the bundle to the
     * play module.
     */
    private void startPlayer(Bundle bundle, int type) {
        bundle.putBoolean("play_show_settings", false);
        bundle.putBoolean("play_show_none", true);
        AppContext.getPlayModule().startPlay(bundle, type);
    }

    /**
     * Blocking login called from worker threads. It returns the handle, or 0 after showing the
     * error toast. Cloud ids are mapped back to their DeviceDao row by subtracting 1000000 and
     * logged in with the account login password, and local ids use the DeviceManager record.
     */
    private long loginDevice(final int fDeviceId) {
        long fLoginHandle = 0;

        if (fDeviceId >= 1000000) {
            String username = AppContext.getUserModule().getUsername(3);
            DeviceEntity deviceEntity = DeviceDao.getInstance(AppContext.getAppModule().getAppContext(), username).getDeviceById(fDeviceId - 1000000);
            LoginHandle loginHandle = LoginModule.instance().getLoginCloudHandle(deviceEntity, AppContext.getLoginInfo().getLoginPassword());
            fLoginHandle = loginHandle.handle;
            if (fLoginHandle == 0) {
                LogHelper.d("blue", "INetSDK.GetLastError = " + INetSDK.GetLastError(), null);
                LogHelper.i("blue", "login devcie failed:" + fDeviceId, null);
                int errorCode = loginHandle.errorCode;
                mView.get().showToastInfo(AppContext.getErrorHelper().getErrorMessage(errorCode, AppContext.getAppModule().getAppContext()));
            }
        } else {
            Device fDevice = DeviceManager.instance().getDeviceByID(fDeviceId);
            LoginHandle loginHandle = LoginModule.instance().getLoginHandle(fDevice);
            fLoginHandle = loginHandle.handle;
            if (fLoginHandle == 0) {
                LogHelper.i("blue", "login devcie failed:" + fDeviceId, null);
                int errorCode = loginHandle.errorCode;
                mView.get().showToastInfo(AppContext.getErrorHelper().getErrorMessage(errorCode, AppContext.getAppModule().getAppContext()));
            }
        }

        return fLoginHandle;
    }

    /**
     * Cloud type 0 devices on platform 2 skip the login and open with an alarm input count of 0.
     * Other type 0 devices log in on a new thread and use the IO control state, queried with
     * timeout 5000, as the count (0 when the query fails). They then load push caps before
     * openAlarmPlayer reads them. Other cloud types and local types outside 0, 1 and 4 do nothing.
     */
    @Override
    public void openPushSettings() {
        final int tmpId = getDevice().getId();
        if (tmpId >= 1000000) {
            String username = AppContext.getUserModule().getUsername(3);
            DeviceEntity deviceEntity = DeviceDao.getInstance(AppContext.getAppModule().getAppContext(), username).getDeviceById(tmpId - 1000000);
            if (deviceEntity.getDevPlatform() == 2) {
                if (getDevice().getType() == 0) {
                    openAlarmPlayer(0, tmpId);
                }
            } else {
                if (getDevice().getType() == 0) {
                    mView.get().showProgressDialog(StringIds.common_msg_wait, false);
                    new Thread() {
                        public void run() {
                            long loginHandle = loginDevice(tmpId);
                            if (loginHandle != 0) {
                                int access = 0;
                                Integer status = new Integer(0);
                                if (INetSDK.QueryIOControlState(loginHandle, 1, null, status, 5000)) {
                                    access = status;
                                }
                                loadPushCaps(loginHandle);
                                openAlarmPlayer(access, tmpId);
                            }
                            mView.get().hideProgressDialog();
                        }
                    }.start();
                }
            }
        } else {
            if (getDevice().getType() == 0) {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
                new Thread() {
                    public void run() {
                        long loginHandle = loginDevice(tmpId);
                        if (loginHandle != 0) {
                            int access = 0;
                            Integer status = new Integer(0);
                            if (INetSDK.QueryIOControlState(loginHandle, 1, null, status, 5000)) {
                                access = status;
                            }
                            loadPushCaps(loginHandle);
                            openAlarmPlayer(access, tmpId);
                        }
                        mView.get().hideProgressDialog();
                    }
                }.start();
            } else if (getDevice().getType() == 1) {
                mView.get().showProgressDialog(StringIds.common_msg_wait, false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final long loginHandle = loginDevice(tmpId);
                        if (loginHandle != 0) {
                            // Type 1 devices fetch the caps directly. The short number is read
                            // only when bIsSupportCallNoAnswered or bIsSupportProfileAlarmTransmit
                            // is set, and an empty string is sent otherwise.
                            NET_OUT_GET_MOBILE_PUSHER_CAPS caps = DeviceConfigManager.instance().getMobilePusherCaps(loginHandle);
                            NET_SUPPORT_CHANNEL_SUBSCRIBE_EVENT subscribeEvent = caps.stuChannelSubscribeEvent;
                            String vtoShortNumber = "";
                            if (subscribeEvent.bIsSupportCallNoAnswered || subscribeEvent.bIsSupportProfileAlarmTransmit) {
                                vtoShortNumber = DeviceConfigManager.instance().getVtoShortNumber(loginHandle);
                                LogHelper.d("blue", "vtoShortNumber = " + vtoShortNumber, null);
                            }
                            mView.get().hideProgressDialog();
                            Intent intent = new Intent();
                            intent.putExtra("deviceId", tmpId);
                            intent.putExtra("RPCCaps", caps);
                            intent.putExtra("VTOShortNumber", vtoShortNumber);
                            mView.get().startTargetActivityForResult(intent, 0, AppContext.getPushProvider().getDoorPushConfigActivity());
                        } else {
                            mView.get().hideProgressDialog();
                        }
                    }
                }).start();
            } else if (getDevice().getType() == 4) {
                // Type 4 needs no login, and only the id goes to the access push config page.
                Intent it = new Intent();
                it.putExtra("deviceId", tmpId);
                mView.get().startTargetActivity(it, AppContext.getPushProvider().getDoorAccessPushConfigActivity());
            }
        }
    }

    /**
     * Collects channel ids in key order from getWiredZoneChannels, skipping repeats and stopping
     * at four. Example: slots 1, 2 and 3 holding 7, 9 and 7 give [7, 9]. An empty map still starts
     * the preview with an empty list.
     */
    private void playWiredAlarmPreview(Device device) {
        ArrayList<Integer> gIds = new ArrayList();
        Map<String, Integer> wiredZoneChannels = getWiredZoneChannels(device);
        if (wiredZoneChannels != null && wiredZoneChannels.entrySet().size() != 0) {
            for (Map.Entry<String, Integer> wiredZoneChannel : wiredZoneChannels.entrySet()) {
                if (!gIds.contains(wiredZoneChannel.getValue())) {
                    gIds.add(wiredZoneChannel.getValue());
                    if (gIds.size() >= 4)
                        break;
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gIds", gIds);
        bundle.putSerializable("alarm_device", device);
        bundle.putBoolean("isPushWireAlarm", true);
        startPlayer(bundle, AppDefine.PlayType.preview.ordinal());
    }

    /**
     * Calls deleteBind for the serial number on its own thread with timeout 15000 and does not
     * wait. A BusinessException is only printed, and the caller never learns the outcome.
     */
    private void sendRemoteCommand(final String deviceSN) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppContext.getCloudService().deleteBind(deviceSN, 15000);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs the storage-capacity request on an RxThread and, when a handler was given, posts what 1
     * with the id list to it.
     */
    private void loadAlarmChannelIds(final String deviceSN, final DHBaseHandler handler) {
        BaseRxOnSubscribe rxTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                List<Long> ids = AppContext.getCloudService().getStorageCapacity(deviceSN, 15000);
                if (handler != null) {
                    handler.obtainMessage(1, ids).sendToTarget();
                }
            }
        };
        new RxThread().createThread(rxTask);
    }

    /**
     * For cloud ids, login mode 101 hands the subscribe config for the current channel to
     * cloudControl, and other modes open the cloud push config page with the id offset back by
     * 1000000. Local ids open the push config page with the capability fields from loadPushCaps.
     * isDirectVTO is true only for a device that has a VTO and exactly one channel.
     */
    private void openAlarmPlayer(int status, int tmpId) {
        if (tmpId >= 1000000) {
            DeviceEntity deviceEntity = DeviceDao.getInstance(AppContext.getAppModule().getAppContext(), AppContext.getUserModule().getUsername(3)).getDeviceById(tmpId - 1000000);
            if (AppContext.getAppModule().getLoginMode() == 101) {
                cloudControl.loadSubscribeConfig(getChannelNum(), deviceEntity);
            } else {
                Intent it = new Intent();
                it.putExtra("isDirectVTO", false);
                it.putExtra("name", deviceEntity.getDeviceName());
                it.putExtra("deviceId", deviceEntity.getId() + 1000000);
                it.putExtra("uid", (device).getUid());
                it.putExtra("alarmInCount", status);
                it.putExtra("channelNum", channelNum);
                mView.get().startTargetActivityForResult(it, 0, AppContext.getPushProvider().getCloudPushConfigActivity());
            }
        } else {
            Device device = DeviceManager.instance().getDeviceByID(tmpId);
            Intent it = new Intent();
            boolean isDirectVTO = device.isHasVTO() && device.getChannelCount() == 1;
            it.putExtra("isDirectVTO", isDirectVTO);
            it.putExtra("name", device.getDeviceName());
            it.putExtra("deviceId", device.getId());
            it.putExtra("uid", (this.device).getUid());
            it.putExtra("alarmInCount", status);
            it.putExtra("supportPushEventSchedule", supportPushEventSchedule);
            it.putExtra("supportRPCPush", supportRPCPush);
            it.putExtra("supportFaceDB", supportFaceDB);
            it.putExtra("faceDBInfo", faceDBInfo);
            it.putExtra("channelNum", channelNum);

            mView.get().startTargetActivityForResult(it, 0, AppContext.getPushProvider().getPushConfigActivity());
        }
    }

    /**
     * Runs UnBindDeviceTask on a new cached pool, passing the checkbox value as
     * deleteCloudStorage. Any code but 20000 hides the dialog and shows a toast. On 20000 the
     * remote unbind is sent without waiting, and the stored login, DeviceDao row, channels, type
     * 11 alarm parts, app data and messages are cleared, with the SN event posted, only when a
     * login password is stored. The page closes either way.
     */
    void unbindCloudDevice(final Device fDevice, boolean deleteCloudStorage) {
        UnBindDeviceTask task = new UnBindDeviceTask(fDevice.getCloudDevice().getSN(), deleteCloudStorage, new UnBindDeviceTask.OnUnBindDeviceResultListener() {
            @Override
            public void onUnBindDeviceResult(int code) {
                if (code != 20000) {
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(StringIds.cloud_delete_device_error, 0);
                } else {
                    sendRemoteCommand(fDevice.getCloudDevice().getSN());

                    if (!TextUtils.isEmpty(AppContext.getLoginInfo().getLoginPassword())) {
                        LoginModule.instance().logOut(fDevice.getId());

                        String username = AppContext.getUserModule().getUsername(3);
                        DeviceDao.getInstance(mView.get().getActivity(), username).deleteById(fDevice.getCloudDevice().getId());
                        ChannelDao.getInstance(mView.get().getActivity(), username).deleteBySn(fDevice.getCloudDevice().getSN());

                        if (fDevice.getCloudDevice().getDeviceType() == 11) {
                            AlarmPartDao.getInstance(mView.get().getActivity(), username).delAllArcDeviceGateWayPartsByDeviceSn(fDevice.getCloudDevice().getSN());
                        }

                        AppContext.getInstance().deleteDeviceData(fDevice.getId(), 0);
                        AppContext.getMessageManager().removeDevices(Collections.singletonList(fDevice.getCloudDevice().getSN()));

                        Bundle bundle = new Bundle();
                        bundle.putString("sn", fDevice.getCloudDevice().getSN());
                        new DeviceManagerCommonEvent("device_delete_cloud_action", bundle).notifyEvent();
                    }

                    mView.get().hideProgressDialog();
                    notifyDeviceDeleted();
                    mView.get().closePage();
                }
            }
        });
        task.executeOnExecutor(Executors.newCachedThreadPool(), new String[0]);
    }

    /**
     * Broadcasts DEVICE_DELETED. Each delete path here calls it before closing the page.
     */
    private void notifyDeviceDeleted() {
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_DELETED);
    }

    /**
     * Resets zone slots 1 to 8 in the per-ip preferences file that getWiredZoneChannels reads.
     * Names and serials become empty and channel ids become -1, the value that
     * getWiredZoneChannels skips.
     */
    private void clearWiredZonePrefs(Device device) {
        SharedPreferences sp = AppContext.getAppModule().getAppContext().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + device.getIp(), 0);
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor e = sp.edit();
        for (int i = 1; i < 9; i++) {
            e.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + i, "");
            e.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + i, -1);
            e.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + i, "");
            e.commit();
        }
    }

    /**
     * Returns the per-ip preference entries whose key contains the CHANNELID prefix and whose
     * value is not -1, keyed by preference key. The TreeMap orders keys as strings, which matches
     * slot order for slots 1 to 8 because each has one digit. Values must be stored as int, as
     * clearWiredZonePrefs writes them, or the cast throws.
     */
    private Map<String, Integer> getWiredZoneChannels(Device device) {
        Map<String, Integer> wiredZoneChannels = new TreeMap<>();
        SharedPreferences sp = mView.get().getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + device.getIp(), 0);
        if (sp == null) {
            return null;
        }
        Map<String, Object> all = (Map<String, Object>) sp.getAll();
        if (all != null) {
            for (Map.Entry<String, Object> entry : all.entrySet()) {
                if (entry.getKey().contains("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_")) {
                    int channelId = (int) entry.getValue();
                    if (channelId != -1) {
                        wiredZoneChannels.put(entry.getKey(), channelId);
                    }
                }
            }
        }

        List<Map.Entry<String, Integer>> entries = new ArrayList(wiredZoneChannels.entrySet());

        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        wiredZoneChannels.clear();
        for (Map.Entry<String, Integer> entry : entries) {
            wiredZoneChannels.put(entry.getKey(), entry.getValue());
        }

        return wiredZoneChannels;
    }

    /**
     * Needs a live login handle, and the openPushSettings workers call it right before
     * openAlarmPlayer. Face DB support needs bAddNotification and the FaceComparision channel
     * ability. The group info is then read into a fresh faceDBInfo, and whether that read worked
     * is only logged.
     */
    public void loadPushCaps(long lLoginHandle) {
        // GET_MOBILE_PUSHER_CAPS
        NET_OUT_GET_MOBILE_PUSHER_CAPS caps = DeviceConfigManager.instance().getMobilePusherCaps(lLoginHandle);
        supportPushEventSchedule = caps.bPushEventSchedule;
        LogHelper.d("blue", "mSupportPushEventSchedule = " + supportPushEventSchedule, null);

        supportRPCPush = caps.bAddNotification;
        LogHelper.d("blue", "mSupportRPCPush = " + supportRPCPush, null);

        faceDBInfo = new NET_OUT_FIND_GROUP_INFO(20);
        if (caps.bAddNotification && DeviceConfigManager.instance().isChannelAbilitySupported(lLoginHandle, device.getChannelCount(), "FaceComparision")) {
            supportFaceDB = true;
            if (DeviceConfigManager.instance().findFaceGroupInfo(lLoginHandle, faceDBInfo)) {
                LogHelper.d("blue", "face db get success", null);
            } else {
                LogHelper.d("blue", "face db get failed", null);
            }

            LogHelper.d("blue", "mSupportFaceDB = " + supportFaceDB, null);
        }
    }

    /**
     * The checkbox state lives in an AtomicBoolean shared with DeleteClickListener, which reads it
     * when delete is tapped. Ids below 1000000 get the generic push-cancel message, and higher ids
     * get the cloud-service message.
     */
    protected void showDeleteCloudDialog(final Device device) {
        int message = StringIds.device_delete_push_cancel;
        if (device.getId() >= 1000000) {
            message = StringIds.Device_Delete_Clean_Cloud_Service_Msg_VDP;
        }

        final AtomicBoolean isClearCloudService = new AtomicBoolean(false);

        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(message)
            .setCancelable(false).setNegativeButton(StringIds.common_cancel, null)
            .setIsShowCloudServiceTip(true)
            .setOnDeleteCloudServerCheckListener(new CommonAlertDialog.OnDeleteCloudServerListener() {
                @Override
                public void onIsChecked(boolean isChecked) {
                    isClearCloudService.set(isChecked);
                }
            })
            .setPositiveButton(StringIds.common_title_del, new DeleteClickListener(this, device, isClearCloudService)).show();
    }

    /**
     * Delete goes to LocalDeleteClickListener, and cancel has an empty listener.
     */
    protected void showDeleteLocalDialog(Device device) {
        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(StringIds.device_delete_push_cancel)
            .setCancelable(false).setPositiveButton(StringIds.common_title_del, new LocalDeleteClickListener(this, device))
            .setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                }
            }).show();
    }

    /**
     * The user id is the numeric login user id as a string in login mode 100, and the open user id
     * in other modes. The task reports to onShareConfigResult through this presenter, which hides
     * the wait dialog shown here.
     */
    protected void showUnshareDialog(final Device device) {
        new CommonAlertDialog.Builder(mView.get().getActivity()).setMessage(StringIds.dev_msg_delete)
            .setCancelable(false).setNegativeButton(StringIds.common_cancel, null)
            .setPositiveButton(StringIds.common_title_del, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    mView.get().showProgressDialog(StringIds.common_msg_wait, false);
                    List devices = new ArrayList<>();
                    devices.add(device.getCloudDevice());
                    new UnShareConfigTask(AppContext.getAppModule().getLoginMode() == 100
                            ? String.valueOf(AppContext.getLoginInfo().getUserId())
                            : AppContext.getLoginInfo().getUserInfo().getOpenUserId(), devices, DeviceSettingsPresenter.this)
                        .executeOnExecutor(Executors.newCachedThreadPool(), new Integer[0]);
                }
            }).show();
    }

    /**
     * Builds the account-scoped key that LocalDeleteTask sends. It is the ip plus a label from
     * getType() (0 CCTV, 1 DOOR, 2 ALARM, others stay CCTV), with the port added for
     * getDeviceType() 3, passed through getEncryptStr with the shown username. Example: type 1,
     * device type 3, ip "X" and port 80 give "X_80_DOOR". A getDeviceType() outside 0 to 5 leaves
     * the string empty.
     */
    protected String buildWiredZoneKey(Device device) {
        String PREFS_NAME = "CCTV";
        switch (device.getType()) {
            case 0:
                PREFS_NAME = "CCTV";
                break;
            case 1:
                PREFS_NAME = "DOOR";
                break;
            case 2:
                PREFS_NAME = "ALARM";
                break;
        }

        String encryptStr = "";
        switch (device.getDeviceType()) {
            case 0:
                encryptStr = device.getIp() + "_" + PREFS_NAME;
                break;
            case 1:
                encryptStr = device.getIp() + "_" + PREFS_NAME;
                break;
            case 2:
                encryptStr = device.getIp() + "_" + PREFS_NAME;
                break;
            case 3:
                encryptStr = device.getIp() + "_" + device.getPort() + "_" + PREFS_NAME;
                break;
            case 4:
                encryptStr = device.getIp() + "_" + PREFS_NAME;
                break;
            case 5:
                encryptStr = device.getIp() + "_" + PREFS_NAME;
                break;
        }

        return SynchronizeLocalDeviceHelper.getEncryptStr(AppContext.getLoginInfo().getShowUsername(), encryptStr);
    }

}
