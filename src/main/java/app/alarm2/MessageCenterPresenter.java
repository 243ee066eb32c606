/*
 * Drives the message-center list. It merges the latest cloud messages for each device channel with
 * locally stored push alarms, keeps them sorted in MessageCenterManager, shows them through the
 * view, and routes notification bundles to the right detail screen. loadMessages starts two
 * separate jobs: a worker thread that sends device channels to the cloud message service ten
 * devices at a time, and a push-center query answered on a handler. It then waits on refreshLatch
 * until both report or 20 seconds pass. Shared fields carry state between calls: currentType picks
 * the device set and local alarm filter, currentIndex and pendingKeys track paging, and
 * linkChannelNums holds channels found by the alarm-config tasks for openPushDetail. Deletes,
 * detail opening and read marking go through the bound swipe adapter, so bindAdapter has to run
 * before them.
 */
package app.alarm2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.messagemodule.phone.FaceDetectDetail;
import com.mm.android.messagemodule.phone.FaceDetectStrangerDetail;
import com.mm.android.messagemodule.phone.PerimeterDetailActivity;
import com.mm.android.messagemodule.ui.activity.BreakMsgDetailActivity;
import com.mm.android.mobilecommon.base.dialog.ProgressDialogFragment;
import com.mm.android.messagemodulephone.p_local.AnatomyTempDetectActivity;
import com.mm.android.messagemodulephone.p_local.TrafficJunctionActivity;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.common.AppNotificationBean;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.telrilor.CancelMessageAlarm;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.db.Messages;
import com.mm.db.PushMsgHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.message.contract.MessagePresenter;
import app.message.contract.PushMessageView;
import app.message.store.UniMessageView;
import app.message2.MessageCenterManager;
import com.mm.android.DMSSVDP.R;

import alarm.AlarmPartManager;
import localpush.LocalDeviceRegistry;
import push.PushMessageStore;
import telrilor.TelriLorSubscribeTask;
import provider.AppContext;
import alarm.AlarmInfoTask;
import helper.AlarmMessageHelper;
import router.Router;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Every view call goes through mView.get(); only the clearMessages handler checks it for null
 * first, so the other paths expect an attached view.
 */
public class MessageCenterPresenter<T extends PushMessageView> extends BasePresenter<T>
        implements MessagePresenter {

    /**
     * Set when a logged-in load starts, and cleared by the waiting task in loadMessages once
     * refreshLatch is released or times out.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Cleared by the loadAlarmMessages worker on each of its three exits: no devices, inactive
     * view, or end of paging.
     */
    private AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Set by bindAdapter; deleteMessage, removeAt, refreshAfterDelete and the multi-pane step of
     * showMessageList read rows from it by position.
     */
    private CommonSwipeAdapter swipeAdapter;
    /**
     * Chooses the device-manager call in loadAlarmMessages (0 getAllDevices, 1 getCCTVDevices, 2
     * getDBDevices, 3 getBoxDevices) and the local push filter in showMessageList. loadMessages
     * resets it to 0, while markAllRead, refresh and onTabSelected set it from outside.
     */
    private int currentType = 0;
    /**
     * Cache of the latest cloud message per channel. updateMessageList reads and writes it, and
     * the delete path and removeAt clear entries from it.
     */
    private UniMessageView messageStore;
    private RxThread rxThread;
    /**
     * Counted down once by the loadAlarmMessages thread and once by the clearMessages handler.
     * loadMessages waits on it for up to 20 seconds and then sets it back to null unless a newer
     * load replaced it, so late count-downs read it once and null-check it first.
     */
    private CountDownLatch refreshLatch;
    private int[] linkChannelNums;
    private boolean hasReadMessage = false;
    /**
     * Created on the first showProgress and reused afterwards, so dismissProgress does nothing
     * until one has been shown.
     */
    ProgressDialogFragment progressDialog;

    /**
     * refreshing starts true and is cleared when loadAlarmMessages ends.
     */
    public MessageCenterPresenter(T tView, Activity activity) {
        super(tView);
        this.activity = activity;
        refreshing.set(true);
        messageStore = (AppContext.getMessageProvider());
        rxThread = new RxThread();
    }

    /**
     * Used for dialogs, intents, shared preferences and runOnUiThread; showProgress casts it to
     * FragmentActivity.
     */
    private Activity activity;

    /**
     * Acts only on bundles whose source is 10. With no bean, or a bean without a sensor SN, the
     * local path parses msg as fields split on "::". Otherwise the cloud path resolves devices and
     * channels through the DAOs. Any lookup that finds nothing ends the method without opening a
     * screen.
     */
    private void handleAppNotification(Bundle bundle) {
        if (bundle != null && bundle.getInt("source") == 10) {
            AppNotificationBean appNotificationBean = (AppNotificationBean) bundle.getSerializable("appNotificationBean");
            if (appNotificationBean == null || TextUtils.isEmpty(appNotificationBean.getMsgSensorSN())) {
                String msg = bundle.getString("msg");
                // Field 5 is the local message id. It is marked checked before any lookup, so it
                // stays checked even if a later lookup returns early. Example: for fields name,
                // uid, 2, type, time, 17, message 17 is marked and alarm part 2 is looked up next.
                String msgId = msg.split("::")[5];
                Messages m = LocalDeviceRegistry.getInstance().getMessage(Integer.valueOf(msgId));
                m.setChecked(true);
                LocalDeviceRegistry.getInstance().updateMessage(m);
                Device device = DeviceManager.instance().getDeviceByUID(msg.split("::")[1]);
                if (device == null) {
                    return;
                }
                // Field 2 is the alarm part number on the device found by the UID in field 1.
                AlarmPart alarmPart = AlarmPartManager.getInstance().getAlarmPart(device.getIp(), Integer.valueOf(msg.split("::")[2]));
                if (alarmPart == null) {
                    return;
                }
                // When the part is linked to a channel of a known device, playback opens on that
                // channel; otherwise the push store entry for the same msg decides.
                Device device1 = DeviceManager.instance().getDeviceByChannelID(alarmPart.getAssDeviceChannelId());
                if (device1 != null) {
                    int num = 0;
                    Channel channel = ChannelManager.instance().getChannelByID(alarmPart.getAssDeviceChannelId());
                    if (channel != null) {
                        num = channel.getNum();
                    }
                    // Rebuilt from the linked device's name, its id and its channel number, then
                    // the original type and time fields 3 and 4. The number stays 0 when the
                    // channel record is missing.
                    msg = device1.getDeviceName() + "::" + device1.getId() + "::" + num + "::" + msg.split("::")[3] + "::" + msg.split("::")[4];
                    Bundle b = new Bundle();
                    b.putString("msg", msg);
                    b.putString("belongDeviceUid", device.getUid());
                    // This is the same "-10000" text that buildPushDeviceName compares against
                    // before adding a channel name.
                    b.putString("belongChannelNum", "-10000");
                    b.putInt("deviceType", device.getType());
                    Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(b).navigation();
                } else {
                    String mesage = bundle.getString("msg");
                    int index = PushMessageStore.getInstance().findIndex(mesage);
                    if (index == -1) {
                        return;
                    }
                    PushMsgHolder holder = PushMessageStore.getInstance().getHolder(index);
                    // Only these four alarm types open playback here; any other type ends with no
                    // screen.
                    if ("AreaAlarm".equals(holder.getmStrAlarmType()) || "SystemTamper".equals(holder.getmStrAlarmType())
                            || "ZoneModuleLost".equals(holder.getmStrAlarmType()) || "ACLoss".equals(holder.getmStrAlarmType())) {
                        int zoneId = holder.getmZoneNo();
                        Device zoneDevice = DeviceManager.instance().getDeviceByUID(holder.getmStrUID());
                        if (zoneDevice == null) {
                            return;
                        }
                        // Reads the zone's channel id from shared preferences keyed by this
                        // device's IP and the zone number; -1 means nothing is stored.
                        int chnId = getWiredZoneChannelId(zoneDevice.getIp(), zoneId);
                        if (chnId == -1) {
                            return;
                        }
                        int chnNum = 0;
                        int did = 0;
                        Channel item = ChannelManager.instance().getChannelByID(chnId);
                        if (item != null) {
                            chnNum = item.getNum();
                            did = item.getdId();
                        }
                        // did and chnNum stay 0 when the channel record is missing.
                        String msgStr = zoneDevice.getDeviceName() + "::" + did + "::" + chnNum + "::" + holder.getmStrAlarmType() + "::" + holder.getmStrDateTime();
                        Bundle b = new Bundle();
                        b.putString("msg", msgStr);
                        b.putString("belongDeviceUid", device.getUid());
                        b.putString("belongChannelNum", "-10000");
                        Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(b).navigation();
                    }
                }
            } else {
                // The bean's device id is looked up as a device SN in the DeviceDao scoped by the
                // user name.
                String deviceId = appNotificationBean.getMsgDeviceId();
                DeviceEntity deviceEntity = DeviceDao.getInstance(activity,
                        AppContext.getUserService().getUsername(3)).getDeviceBySN(deviceId);
                if (deviceEntity == null) {
                    return;
                }

                AlarmPartDao alarmPartDao = AlarmPartDao.getInstance(activity, AppContext.getUserService().getUsername(3));
                AlarmPartEntity alarmPart = alarmPartDao.getAlarmPartBySn(appNotificationBean.getMsgSensorSN());
                // Goes on only when the alarm part exists and reports an open channel id. The
                // stored channel id is 1000000 above the DAO id, so 1000007 reads entry 7.
                if (alarmPart != null && alarmPart.isChannelIdOpen()) {
                    ChannelEntity channel = ChannelDao.getInstance(activity,
                            AppContext.getUserService().getUsername(3)).getChannelEntityById(alarmPart.getChannelId() - 1000000);
                    if (channel != null) {
                        DeviceEntity deviceEntity1 = DeviceDao.getInstance(activity,
                                AppContext.getUserService().getUsername(3)).getDeviceBySN(channel.getDeviceSN());
                        // The device id goes back into msg raised by 1000000, so id 7 becomes
                        // "1000007", the form isValidPushBundle and handleAnatomyPush subtract
                        // from. Type-5 devices get channel 0 and deviceType 1 instead of the
                        // channel's number.
                        if (deviceEntity1 != null && deviceEntity1.getDeviceType() != 5) {
                            String msg = deviceEntity1.getDeviceName() + "::"
                                    + (deviceEntity1.getId() + 1000000)
                                    + "::" + channel.getNum() + "::"
                                    + appNotificationBean.getMsgType()
                                    + "::" + appNotificationBean.getMsgDeviceTime();
                            Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                                    .withString("msg", msg)
                                    .withString("belongDeviceSN", deviceEntity.getSN())
                                    .withString("belongChannelNum", appNotificationBean.getMsgChannelId())
                                    .navigation();
                        } else if (deviceEntity1 != null && deviceEntity1.getDeviceType() == 5) {
                            String msg = deviceEntity1.getDeviceName() + "::"
                                    + (deviceEntity1.getId() + 1000000)
                                    + "::0::"
                                    + appNotificationBean.getMsgType()
                                    + "::" + appNotificationBean.getMsgDeviceTime();
                            Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                                    .withString("msg", msg)
                                    .withInt("deviceType", 1)
                                    .withString("belongDeviceSN", deviceEntity.getSN())
                                    .withString("belongChannelNum", appNotificationBean.getMsgChannelId())
                                    .navigation();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true once a bundle with break_push set has been forwarded to BreakMsgDetailActivity,
     * with all its extras plus fromNotification, which ends dispatchBundleData there.
     */
    private boolean handleBreakPush(Bundle bundle) {
        boolean breakPush = bundle.getBoolean("break_push", false);
        if (breakPush) {
            Intent intent = new Intent();
            intent.setClass(activity, BreakMsgDetailActivity.class);
            intent.putExtra("fromNotification", true);
            intent.putExtras(bundle);
            mView.get().openIntent(intent);
            return true;
        }
        return false;
    }

    /**
     * Acts on source 8. A msg known to the push store with type AnatomyTempDetectToPhone opens its
     * detail. Otherwise, only a msg of exactly nine fields whose last field is "true" opens
     * playback: device from field 3 minus 1000000, channel 0, type from field 1 and time from
     * field 6. Example: field 3 "1000012" loads device 12 and sends
     * name::1000012::0::field1::field6.
     */
    private void handleAnatomyPush(Bundle bundle) {
        if (bundle != null && bundle.getInt("source") == 8) {
            String msg = bundle.getString("msg");
            int type = PushMessageStore.getInstance().findIndex(msg);
            if (type != -1) {
                PushMsgHolder holder = PushMessageStore.getInstance().getHolder(type);
                if ("AnatomyTempDetectToPhone".equals(holder.getmStrAlarmType())) {
                    openTrafficOrAnatomyDetail(holder);
                    return;
                }
            }
            String[] split = msg.split("::");
            if (split.length == 9 && split[8].equals("true")) {
                DeviceEntity deviceEntity = DeviceDao.getInstance(activity, AppContext.getUserService().getUsername(3))
                        .getDeviceById(Integer.parseInt(split[3]) - 1000000);
                if (deviceEntity == null) {
                    return;
                }
                Device device = deviceEntity.toDevice();
                Bundle b = new Bundle();
                b.putString("msg", device.getDeviceName() + "::" + split[3] + "::0::" + split[1] + "::" + split[6]);
                Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(b).withInt("deviceType", 1).navigation();
            }
        }
    }

    /**
     * Claims bundles with sys_push set. msgId is parsed into the info id and opened as a user push
     * message; returning true ends dispatchBundleData.
     */
    private boolean handleSysPush(Bundle bundle) {
        boolean sysPush = bundle.getBoolean("sys_push", false);
        if (sysPush) {
            UniPushCenterMessageInfo info = new UniPushCenterMessageInfo();
            info.setId(Integer.valueOf(bundle.getString("msgId")));
            info.mMsgType = UniMessageInfo.MsgType.UserPushMessage;
            mView.get().openUserPushMessage(info);
            return true;
        }
        return false;
    }

    /**
     * Handles every source except 8 and 10, in this order: drop invalid bundles, drop
     * BatteryLowPower alarms, require both flags, then route by the push store entry for msg.
     */
    private void handlePushEvent(Bundle bundle) {
        if (bundle != null && bundle.getInt("source") != 8 && bundle.getInt("source") != 10) {
            // isPushEvent:推送短信打开的
            // isGoToPushTab：check是不是需要跳到推送Tab页
            if (!isValidPushBundle(bundle)) {
                return;
            }
            boolean pushEvent = bundle.getBoolean("isPushEvent", false);
            boolean isGoToPushTab = bundle.getBoolean("isGoToPushTab", false);

            if (bundle.getString("msg") != null) {
                // Field 3 is the alarm type in this msg layout.
                String alarmType = bundle.getString("msg").split("::")[3];
                if ("BatteryLowPower".equals(alarmType)) {
                    return;
                }
            }
            if (!pushEvent || !isGoToPushTab) {
                return;
            }
            String msg = bundle.getString("msg");
            int index = PushMessageStore.getInstance().findIndex(msg);
            // A msg missing from the store, or of any type not matched below, opens the generic
            // detail with push type 0.
            if (index == -1) {
                openPushDetail(bundle.getString("msg"), 0);
            } else if (PushMessageStore.getInstance().getHolder(index).getmStrAlarmType().equals("AlarmLocal") && TextUtils.isEmpty(PushMessageStore.getInstance().getHolder(index).getmPartName())) {
                PushMsgHolder holder = PushMessageStore.getInstance().getHolder(index);
                handleLocalAlarm(bundle.getString("msg"), holder);
            } else if (PushMessageStore.getInstance().getHolder(index).getmStrAlarmType().equals("TelriLorAlarm")) {
                PushMsgHolder msgHolder = PushMessageStore.getInstance().getHolder(index);
                handleTelriLorAlarm(bundle.getString("msg"), msgHolder);
            } else if ("TrafficJunction".equals(PushMessageStore.getInstance().getHolder(index).getmStrAlarmType()) || "AnatomyTempDetectToPhone".equals(PushMessageStore.getInstance().getHolder(index).getmStrAlarmType())) {
                PushMsgHolder msgHolder = PushMessageStore.getInstance().getHolder(index);
                openTrafficOrAnatomyDetail(msgHolder);
            } else {
                openPushDetail(bundle.getString("msg"), 0);
            }
        }
    }

    /**
     * Same as handleSysPush, but keyed by sys_push_real and opened as a system message.
     */
    private boolean handleSysPushReal(Bundle bundle) {
        boolean sysPush = bundle.getBoolean("sys_push_real", false);
        if (sysPush) {
            UniPushCenterMessageInfo info = new UniPushCenterMessageInfo();
            info.setId(Integer.valueOf(bundle.getString("msgId")));
            info.mMsgType = UniMessageInfo.MsgType.SystemMessage;
            mView.get().openSystemMessage(info);
            return true;
        }
        return false;
    }

    public boolean isPushTabShown() {
        return PushMessageStore.getInstance().isTabShown();
    }

    /**
     * Adds one pending key per channel, and one per AP when containAp is set, in the form
     * deviceId$id$ordinal of ChildType. Example: device "SN1" with channels "0" and "1" adds
     * SN1$0$c and SN1$1$c, where c is Channel.ordinal(). loadAlarmMessages compares these keys
     * with each returned info's uuid.
     */
    private void collectDeviceKeys(UniChannelLatestMessageParams params, boolean containAp) {
        List<String> list = params.getChannelIds();
        List<String> channelOptions = params.getApIds();
        for (int i = 0; i < list.size(); i++) {
            String key = params.getDeviceId() + "$" + list.get(i) + "$" + UniChannelLatestMessageInfo.ChildType.Channel.ordinal();
            pendingKeys.add(key);
        }
        if (containAp) {
            for (int i = 0; i < channelOptions.size(); i++) {
                String key = params.getDeviceId() + "$" + channelOptions.get(i) + "$" + UniChannelLatestMessageInfo.ChildType.Ap.ordinal();
                pendingKeys.add(key);
            }
        }
    }

    /**
     * Returns at once when logged out. Otherwise a new thread collects the devices for currentType
     * and pages them to the cloud service; the thread, not the caller, updates the list and counts
     * refreshLatch down.
     */
    private void loadAlarmMessages() {
        LogHelper.d("blue", "getAlarmMessageNew", null);
        if (!AppContext.getLoginService().isLogin()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<UniDeviceInfo> deviceInfos = new ArrayList<>();
                // A currentType outside 0 to 3 leaves the list empty and takes the no-device path.
                switch (currentType) {
                    case 0:
                        deviceInfos.addAll(AppContext.getDeviceManager().getAllDevices(true, true));
                        break;
                    case 1:
                        deviceInfos.addAll(AppContext.getDeviceManager().getCCTVDevices(true, true));
                        break;
                    case 2:
                        deviceInfos.addAll(AppContext.getDeviceManager().getDBDevices(true, true));
                        break;
                    case 3:
                        deviceInfos.addAll(AppContext.getDeviceManager().getBoxDevices(true, true));
                        break;
                }
                // With no devices the list shows only local push alarms, and the latch is counted
                // down so loadMessages does not wait out its limit.
                if (deviceInfos.size() == 0) {
                    showMessageList(null);
                    mView.get().finishLoading();
                    refreshing.set(false);
                    CountDownLatch emptyLatch = refreshLatch;
                    if (emptyLatch != null) {
                        emptyLatch.countDown();
                    }
                    return;
                }
                boolean isTimeout = false;
                // buildPageParams moves currentIndex forward by up to ten devices on each pass, so
                // the loop ends. For example, 23 devices go out as pages 0-9, 10-19 and 20-22.
                while (currentIndex < deviceInfos.size()) {
                    LogHelper.d("blue", "mCurIndex = " + currentIndex, null);
                    List<UniChannelLatestMessageParams> channelLatestMessageParams = buildPageParams(deviceInfos);
                    if (channelLatestMessageParams.size() > 0) {
                        List<UniChannelLatestMessageInfo> result = null;
                        try {
                            result = AppContext.getCloudMessageService().getChannelLatestMessages(channelLatestMessageParams, 15000);
                            if (result != null && result.size() > 0) {
                                for (UniChannelLatestMessageInfo info : result) {
                                    DeviceEntity deviceEntity = DeviceDao.getInstance(AppContext.getAppService().getContext(),
                                            AppContext.getUserService().getUsername(3))
                                            .getDeviceBySN(info.getDeviceId());
                                    // For devices of type 11, the name, type and cloud password
                                    // from the local DeviceDao record are copied onto each
                                    // returned info.
                                    if (deviceEntity != null && deviceEntity.getDeviceType() == 11) {
                                        info.setDeviceName(deviceEntity.getDeviceName());
                                        info.setDeviceType(11);
                                        info.setCloudPwd(deviceEntity.getCloudFreePwd());
                                    }
                                }
                            }
                        } catch (BusinessException e) {
                            // A service error stops all paging. Pages already shown stay, and
                            // isTimeout switches the ending to a failure toast.
                            e.printStackTrace();
                            isTimeout = true;
                            break;
                        }
                        if (result != null && result.size() > 0) {
                            // If the view went inactive during the call, the result is dropped and
                            // the cursor reset, so the next load starts at the first device.
                            if (!mView.get().isViewActive()) {
                                currentIndex = 0;
                                refreshing.set(false);
                                CountDownLatch inactiveLatch = refreshLatch;
                                if (inactiveLatch != null) {
                                    inactiveLatch.countDown();
                                }
                                return;
                            }
                            // Keys answered by this page leave pendingKeys. The rest are channels
                            // with no latest message, and updateMessageList removes them from the
                            // store.
                            for (UniChannelLatestMessageInfo info : result) {
                                if (pendingKeys.contains(info.getUuid())) {
                                    pendingKeys.remove(info.getUuid());
                                }
                            }
                            updateMessageList(result);
                        }
                    }
                }
                LogHelper.d("blue", "while over", null);
                refreshing.set(false);
                // Unread listeners are told once after paging, whether or not it failed.
                postUnreadChangeEvent();
                if (isTimeout) {
                    mView.get().showToastInfo(R.string.cloud_device_list_refresh_fail_toast,Toast.LENGTH_SHORT);
                    mView.get().finishLoadingDelayed();
                } else {
                    // A final pass with no new entries repeats the removal of the last page's
                    // unanswered keys and redraws the list.
                    updateMessageList(new ArrayList<UniChannelLatestMessageInfo>());
                }
                // Reset so the next load starts at the first device.
                currentIndex = 0;
                CountDownLatch doneLatch = refreshLatch;
                if (doneLatch != null) {
                    doneLatch.countDown();
                }
            }
        }).start();
    }

    /**
     * Order matters: unanswered keys are removed before the new entries are stored, then the
     * merged cache is read back and shown with the local alarms. Does nothing while no message
     * provider is set.
     */
    private void updateMessageList(List<UniChannelLatestMessageInfo> list) {
        if (messageStore == null) {
            return;
        }
        messageStore.removeDevices(pendingKeys);
        messageStore.putLatestMessages(list);
        showMessageList(messageStore.getLatestMessages(true, true));
    }

    /**
     * For belongType 0 with a channel number other than "-10000", the channel's name is appended:
     * device "Gate" with channel "Door" gives "Gate-Door". Otherwise, or when the channel is not
     * found, the device name alone is returned.
     */
    private String buildPushDeviceName(PushMsgHolder msgHolder) {
        String channelNamecompose = "";
        String devName = msgHolder.getmStrDevName();
        if (msgHolder.getmBelongType() == 0) {
            if (!msgHolder.getmStrChnNum().equals("-10000")) {
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(msgHolder.getmDeviceId(), Integer.valueOf(msgHolder.getmStrChnNum()));
                if (channel != null) {
                    channelNamecompose = "-" + channel.getName();
                }
            }
        }
        return devName + channelNamecompose;
    }

    /**
     * Page cursor into the device list. buildPageParams writes it, and it is reset to 0 when a
     * load ends.
     */
    private int currentIndex = 0;

    /**
     * Keyed by MsgType name. parsePushCenterInfo and refresh replace it wholesale, and
     * getMessageMap hands it out.
     */
    protected HashMap<String, UniPushCenterMessageInfo> pushCenterInfos = new HashMap<>();
    /**
     * Keys of the current page that are still waiting for a reply; cleared at the start of every
     * page.
     */
    List<String> pendingKeys = new ArrayList<>();

    /**
     * Builds params for the devices from currentIndex up to ten further, clamped to the list end,
     * and moves currentIndex there. Example: at index 20 of 23 devices, 30 exceeds 23, so the page
     * is 20-22 and currentIndex becomes 23. A null list yields no params and leaves the cursor
     * unchanged.
     */
    private List<UniChannelLatestMessageParams> buildPageParams(List<UniDeviceInfo> deviceInfos) {
        pendingKeys.clear();
        List<UniChannelLatestMessageParams> params = new ArrayList<>();
        if (deviceInfos == null) {
            return params;
        }
        boolean containAp;
        int endIndex;
        int curIndex;
        endIndex = deviceInfos.size();
        curIndex = currentIndex;
        if (currentIndex + 10 <= endIndex) {
            endIndex = currentIndex + 10;
        }
        for (int i = curIndex; i < endIndex; i++) {
            UniDeviceInfo deviceInfo = deviceInfos.get(i);
            // AP keys are added only for devices the device manager reports as able to link an AP.
            containAp = AppContext.getDeviceManager().isCanLinkAp(deviceInfo);
            UniChannelLatestMessageParams channelMessageParams
                    = AppContext.getChannelProvider().getLatestMessageParams(deviceInfo.getSnCode(), containAp);
            params.add(channelMessageParams);
            collectDeviceKeys(channelMessageParams, containAp);
        }
        currentIndex = endIndex;
        return params;
    }

    /**
     * Does nothing in single-pane layouts; in multi-pane it posts an event asking for the empty
     * local-push page.
     */
    private void showEmptyFragment() {
        if (AppContext.getLayoutService().isMultiPane()) {
            Bundle option = new Bundle();
            option.putString("message_3page_flag_key", "message_local_push_empty_fragment_flag");
            new MessageCenterEvent("message_3page_action", option).notifyEvent();
        }
    }

    /**
     * Field 3 of msg picks the screen. In multi-pane every type goes to the detail service instead.
     * linkChannelNums holds whatever the last alarm-box or local-alarm lookup stored, and is null
     * until one succeeds.
     */
    private void openPushDetail(String msg, int type) {
        String[] temp = msg.split("::");
        if (AppContext.getLayoutService().isMultiPane()) {
            Bundle b = new Bundle();
            b.putString("msg", msg);
            b.putInt("pushType", type);
            b.putSerializable("linkChannelNums", linkChannelNums);
            b.putBoolean("is_from_notify", true);
            AppContext.getMessageDetailService().openMessageDetail(b);
        } else {
            // A msg with more than 17 fields picks the stranger screen; any other length picks the
            // plain face detail.
            if (temp[3].equals("FaceComparision")) {
                Intent intent = new Intent();
                intent.putExtra("msg", msg);
                intent.putExtra("pushType", type);
                intent.putExtra("linkChannelNums", linkChannelNums);
                intent.putExtra("isFromNotification", true);
                if (temp.length > 17) {
                    intent.setClass(activity, FaceDetectStrangerDetail.class);
                } else {
                    intent.setClass(activity, FaceDetectDetail.class);
                }
                activity.startActivity(intent);
            } else if (temp[3].equals("FaceComparision&FaceDetection")) {
                Intent intent = new Intent();
                intent.putExtra("msg", msg);
                intent.putExtra("pushType", type);
                intent.putExtra("linkChannelNums", linkChannelNums);
                intent.putExtra("isFromNotification", true);
                intent.putExtra("FaceDetection", true);
                intent.setClass(activity, FaceDetectStrangerDetail.class);
                activity.startActivity(intent);
            } else if (temp[3].equals("CrossLineDetection") && temp.length > 12 && !"null".equals(temp[12])) {
                Intent intent = new Intent();
                intent.putExtra("msg", msg);
                intent.putExtra("pushType", type);
                intent.putExtra("linkChannelNums", linkChannelNums);
                intent.setClass(activity, PerimeterDetailActivity.class);
                activity.startActivity(intent);
            } else if (temp[3].equals("CrossRegionDetection") && temp.length > 12 && !"null".equals(temp[12])) {
                Intent intent = new Intent();
                intent.putExtra("msg", msg);
                intent.putExtra("pushType", type);
                intent.putExtra("linkChannelNums", linkChannelNums);
                intent.setClass(activity, PerimeterDetailActivity.class);
                activity.startActivity(intent);
            } else {
                // 打开设备播放画面
                Bundle bundle = new Bundle();
                bundle.putString("msg", msg);
                bundle.putInt("pushType", type);
                bundle.putIntArray("linkChannelNums", linkChannelNums);
                Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(bundle).navigation();
            }
        }
    }

    /**
     * The progress dialog stays up until the task answers. On success, linked channels come from
     * the record mask and are saved under "TelriLorAlarm" before the detail opens.
     */
    private void handleTelriLorAlarm(final String msg, final PushMsgHolder msgHolder) {
        showProgress();
        // The device comes from the holder's device id, and the task queries the config for the
        // alarm's real channel.
        final Device device = DeviceManager.instance().getDeviceByID(msgHolder.getmDeviceId());
        TelriLorSubscribeTask task = new TelriLorSubscribeTask(device, msgHolder.getmRealChannelNum(), new TelriLorSubscribeTask.OnResultListener() {
            @Override
            public void onResult(int result, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO info) {
                dismissProgress();
                if (result != 0) {
                    String message = AppContext.getInstance().getErrorMessage(result, activity);
                    mView.get().showToastInfo(message,Toast.LENGTH_SHORT);
                } else {
                    linkChannelNums = StringUtility.getUseFulChns(info.stuEventHandler.dwRecordMask);
                    for (int i = 0; i < linkChannelNums.length; i++) {
                        LogHelper.i("blue", "alarm channelNum:" + linkChannelNums[i], null);
                    }
                    // With no linked channel the alarm's own channel is used, clamped when it is
                    // not below the device's channel count. With 4 channels, alarm channel 6 or 4
                    // becomes 3.
                    if (linkChannelNums.length == 0) {
                        linkChannelNums = new int[1];
                        int maxChannelCount = ChannelManager.instance().getChannelCountByDid(device.getId());
                        if (msgHolder.getmRealChannelNum() >= maxChannelCount) {
                            linkChannelNums[0] = maxChannelCount - 1;
                        } else {
                            linkChannelNums[0] = msgHolder.getmRealChannelNum();
                        }
                    }
                    // Saved under the alarm's real channel number; the detail then opens with
                    // linkChannelNums holding the same array.
                    saveLinkAlarmChannel(linkChannelNums, device, msgHolder.getmRealChannelNum(), "TelriLorAlarm");
                    openPushDetail(msg, 0);
                }
            }
        });
        task.execute();
    }

    /**
     * Same flow as handleTelriLorAlarm, but it reads the alarm-in config and saves under
     * "AlarmLocal".
     */
    private void handleLocalAlarm(final String msg, final PushMsgHolder msgHolder) {
        showProgress();
        final Device device = DeviceManager.instance().getDeviceByID(msgHolder.getmDeviceId());
        AlarmInfoTask task = new AlarmInfoTask(device, msgHolder.getmRealChannelNum(), new AlarmInfoTask.AlarmInfoListener() {
            @Override
            public void onAlarmInfoResult(int result, CFG_ALARMIN_INFO info) {
                dismissProgress();
                if (result != 0) {
                    String message = AppContext.getInstance().getErrorMessage(result, activity);
                    mView.get().showToastInfo(message,Toast.LENGTH_SHORT);
                } else {
                    linkChannelNums = StringUtility.getUseFulChns(info.stuEventHandler.dwRecordMask);
                    for (int i = 0; i < linkChannelNums.length; i++) {
                        LogHelper.i("blue", "alarm channelNum:" + linkChannelNums[i], null);
                    }
                    // The clamp works as in handleTelriLorAlarm: on an 8-channel device, real
                    // channel 5 gives [5] and channel 9 gives [7].
                    if (linkChannelNums.length == 0) {
                        linkChannelNums = new int[1];
                        int maxChannelCount = ChannelManager.instance().getChannelCountByDid(device.getId());
                        if (msgHolder.getmRealChannelNum() >= maxChannelCount) {
                            linkChannelNums[0] = maxChannelCount - 1;
                        } else {
                            linkChannelNums[0] = msgHolder.getmRealChannelNum();
                        }
                    }
                    // Stored under "AlarmLocal" beside any "TelriLorAlarm" entries for the same
                    // device; see saveLinkAlarmChannel.
                    saveLinkAlarmChannel(linkChannelNums, device, msgHolder.getmRealChannelNum(), "AlarmLocal");
                    openPushDetail(msg, 0);
                }
            }
        });
        task.execute();
    }

    /**
     * Checks that msg names a known device and channel, with device id in field 1 and channel
     * number in field 2. Ids of 1000000 or more are read from the DAOs after subtracting 1000000;
     * for example, x::1000007::2::t needs device 7 and channel 2 under its SN. Smaller ids go to
     * ChannelManager. A missing msg returns false.
     */
    private boolean isValidPushBundle(Bundle bundle) {
        String messageInfo = bundle.getString("msg");
        if (messageInfo == null) {
            return false;
        }
        String[] temp = messageInfo.split("::");
        String sDeviceID = temp[1];
        String sChannelNum = temp[2];
        int deviceId = Integer.parseInt(sDeviceID);
        if (deviceId >= 1000000) {
            DeviceEntity deviceEntity = DeviceDao.getInstance(activity,
                    AppContext.getUserService().getUsername(3)).getDeviceById(deviceId - 1000000);
            if (deviceEntity == null) {
                return false;
            }
            ChannelEntity channelEntity = ChannelDao.getInstance(activity,
                    AppContext.getUserService().getUsername(3)).getChannelBySNAndNum(deviceEntity.getSN(), Integer.parseInt(sChannelNum));
            if (channelEntity == null) {
                return false;
            }
        } else {
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(Integer.parseInt(sDeviceID), Integer.parseInt(sChannelNum));
            if (channel == null) {
                // A missing channel is still accepted for TelriLorAlarm or AlarmLocal, in any
                // letter case, as long as the device itself exists.
                if (("TelriLorAlarm".equalsIgnoreCase(temp[3]) || "AlarmLocal".equalsIgnoreCase(temp[3]))
                        && DeviceManager.instance().getDeviceByID(deviceId) != null) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void clearMessages() {
        if (businessHandler == null) {
            businessHandler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    // Results for a detached or inactive view are ignored.
                    if (mView == null || mView.get() == null || !mView.get().isViewActive()) {
                        return;
                    }
                    // Summaries are parsed only when what is 1 and arg1 is 0. The tab-point event
                    // and the latch count-down follow every result that passes the view check.
                    if (msg.what == 1 && msg.arg1 == 0) {
                        parsePushCenterInfo((HashMap) msg.obj);
                    }
                    new MessageCenterEvent("messag_tab_point_action").notifyEvent();
                    CountDownLatch handlerLatch = refreshLatch;
                    if (handlerLatch != null) {
                        handlerLatch.countDown();
                    }
                }
            };
        }
        messageStore.getPushCenterMessages(businessHandler);
    }

    @Override
    public void loadMessages() {
        currentType = 0;
        AppContext.message().setCloudFilterType(currentType);
        if (!AppContext.getLoginService().isLogin()) {
            showMessageList(null);
            mView.get().finishLoadingDelayed();
        } else {
            loading.set(true);
            // Published to refreshLatch before either job starts, so their count-downs reach this
            // latch and not an older one.
            final CountDownLatch latch = new CountDownLatch(AppContext.getLoginService().isLogin() ? 2 : 1);
            refreshLatch = latch;
            if (rxThread == null) {
                return;
            }
            Observable.OnSubscribe subscribe = new Observable.OnSubscribe() {
                @Override
                public void call(Object o) {
                    try {
                        // Returns when both jobs have counted down or after 20 seconds. The result
                        // is not checked, so finishLoading runs in either case.
                        latch.await(20, TimeUnit.SECONDS);
                        loading.set(false);
                        mView.get().finishLoading();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        if (refreshLatch == latch) {
                            refreshLatch = null;
                        }
                    }
                }
            };
            rxThread.createThread(subscribe);
            loadAlarmMessages();
            clearMessages();
        }
    }

    @Override
    public void deleteMessage(final int position) {
        LogHelper.d("blue", "position = " + position, null);
        LogHelper.d("blue", "selected position = " + mView.get().getSelectedPosition(), null);
        if (swipeAdapter.getItem(position) instanceof UniChannelLatestMessageInfo) {
            final UniChannelLatestMessageInfo s = (UniChannelLatestMessageInfo) swipeAdapter.getItem(position);
            if (s == null) {
                return;
            }
            // Devices whose delete permission is forbidden get no dialog at all.
            if (AppContext.getPermissionService().isDeleteForbidden(s.getDeviceId())) {
                return;
            }
            new CommonAlertDialog.Builder(activity).setMessage(R.string.message_msg_del_confirm)
                    .setPositiveButton(R.string.mobile_common_confirm, new DeleteClickListener(this, s, position))
                    .setNegativeButton(R.string.mobile_common_cancel, null).setCancelable(false).show();
        } else {
            final PushMsgHolder holderItem = (PushMsgHolder) swipeAdapter.getItem(position);
            new CommonAlertDialog.Builder(activity).setMessage(R.string.message_msg_del_confirm)
                    .setPositiveButton(R.string.mobile_common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            // Local deletes are immediate: every stored alarm for this UID and
                            // channel number is removed with no progress dialog, then the list is
                            // redrawn and the manager reloads local messages.
                            PushMessageStore.getInstance().deleteMessages(holderItem.getmStrUID(), holderItem.getmStrChnNum());
                            swipeAdapter.getData().remove(holderItem);
                            refreshAfterDelete(swipeAdapter.getData(), position, mView.get().getSelectedPosition());
                            MessageCenterManager.getInstance().reloadLocalMessages();
                        }
                    })
                    .setNegativeButton(R.string.mobile_common_cancel, null).setCancelable(false).show();
        }
    }

    public void clearMessageList() {
        mView.get().showMessages(new ArrayList<>());
    }

    /**
     * Redraws the list, then in multi-pane keeps the detail pane matched to the selection;
     * selectedType holds the selected row position. Deleting the selected row opens row 0, or the
     * empty page if no row is left. Deleting a row above it shifts the selection up: selected 5
     * with row 2 deleted reopens row 4. Deleting a row below it changes nothing.
     */
    void refreshAfterDelete(List<Object> messages, int adapterPosition, int selectedType) {
        mView.get().showMessages(messages);
        if (AppContext.getLayoutService().isMultiPane()) {
            if (adapterPosition == selectedType) {
                if (swipeAdapter.getCount() > 0) {
                    removeAt(0);
                } else {
                    showEmptyFragment();
                }
            } else if (adapterPosition < selectedType) {
                if (swipeAdapter.getCount() > 0) {
                    removeAt(selectedType - 1);
                } else {
                    showEmptyFragment();
                }
            }
        }
    }

    /**
     * Builds the combined list: cloud entries (none when l is null) plus local alarms for
     * currentType, sorted by MessageCenterManager. Only type 0 lists are saved as the manager's
     * full list, while the tab red point is updated for every type. View work is posted to the UI
     * thread because loadAlarmMessages calls this from its worker.
     */
    private void showMessageList(List<UniChannelLatestMessageInfo> l) {
        final List<Object> messages = new ArrayList<>();
        if (l != null) {
            messages.addAll(l);
        }
        final List<PushMsgHolder> push = PushMessageStore.getInstance().getHolders(currentType);
        messages.addAll(push);
        MessageCenterManager.getInstance().sortMessages(messages);
        if (currentType == 0) {
            MessageCenterManager.getInstance().setMessageList(messages);
        }
        MessageCenterManager.getInstance().updateTabRedPoint(messages);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mView.get().showMessages(messages);
                mView.get().showMessageType(currentType);
                // In multi-pane the first row opens at once through removeAt, which also marks it
                // read; an empty list shows the empty page.
                if (AppContext.getLayoutService().isMultiPane()) {
                    if (swipeAdapter.getCount() > 0) {
                        removeAt(0);
                    } else {
                        showEmptyFragment();
                    }
                }
            }
        });
    }

    /**
     * Returns -1 when there is no activity or no stored entry. Example: devSN "D" and zone 3 read
     * key WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_3 from the file WIRED_ALARM_DEVICE_ZONE_D.
     */
    public int getWiredZoneChannelId(String devSN, int zone) {
        if (activity == null) {
            return -1;
        }
        SharedPreferences prefs = activity.getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + devSN,
                Activity.MODE_PRIVATE);
        if (prefs != null) {
            return prefs.getInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + zone, -1);
        }
        return -1;
    }

    /**
     * Stores per device a JSON object of the form {alarmType: {alarmChannel: [linked channels]}},
     * merging into what is already saved and replacing only the array for this type and channel.
     * Example: saved {"AlarmLocal":{"1":[0]}} plus TelriLorAlarm channel 2 with [0,3] gives
     * {"AlarmLocal":{"1":[0]},"TelriLorAlarm":{"2":[0,3]}}. If the saved text does not parse, the
     * exception is printed and nothing is written.
     */
    private void saveLinkAlarmChannel(int[] linkChannelNums, Device device, int alarmChannelNum,
                                      String alarmType) {
        try {
            JSONArray array = new JSONArray();
            for (int x : linkChannelNums) {
                array.put(x);
            }
            String saveLinkAlarm = DeviceManager.instance().getLinkAlarmChannel(device.getId());
            if (!TextUtils.isEmpty(saveLinkAlarm)) {
                JSONObject old = new JSONObject(saveLinkAlarm);
                if (old.has(alarmType)) {
                    JSONObject typeObject = old.getJSONObject(alarmType);
                    typeObject.put(String.valueOf(alarmChannelNum), array);
                    old.put(alarmType, typeObject);
                } else {
                    JSONObject object = new JSONObject();
                    object.put(String.valueOf(alarmChannelNum), array);
                    old.put(alarmType, object);
                }
                DeviceManager.instance().setLinkAlarmChannel(device.getId(), old.toString());
                LogHelper.d("blue",
                        "no old ,new alarmNum = " + alarmChannelNum + ", saveLinkAlarm = "
                                + old.toString(),
                        null);

            } else {
                JSONObject all = new JSONObject();
                JSONObject oldObject = new JSONObject();
                oldObject.put(String.valueOf(alarmChannelNum), array);
                all.put(alarmType, oldObject);
                DeviceManager.instance().setLinkAlarmChannel(device.getId(), all.toString());
                LogHelper.d("blue",
                        "no old, alarmNum = " + alarmChannelNum + ", saveLinkAlarm = "
                                + all.toString(),
                        null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only TrafficJunction and AnatomyTempDetectToPhone open a screen, each given the holder and
     * its parsed msg; other types do nothing.
     */
    public void openTrafficOrAnatomyDetail(PushMsgHolder holder) {
        if (holder.getmStrAlarmType().equals("TrafficJunction")) {
            Intent intent = new Intent();
            intent.putExtra("msgHolder", holder);
            intent.putExtra("msg", holder.getmParseMsg());
            intent.setClass(activity, TrafficJunctionActivity.class);
            activity.startActivity(intent);
        } else if ("AnatomyTempDetectToPhone".equals(holder.getmStrAlarmType())) {
            Intent intent = new Intent();
            intent.putExtra("msgHolder", holder);
            intent.putExtra("msg", holder.getmParseMsg());
            intent.setClass(activity, AnatomyTempDetectActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void markAllRead() {
        int type = AppContext.message().getMessageFrom();
        currentType = type;
        mView.get().showMessageType(type);
        List<Object> objects = MessageCenterManager.getInstance().getMessagesByType(type);
        List<Object> finalData = new ArrayList<>();
        finalData.addAll(objects);
        mView.get().showMessages(finalData);
        String password = AppContext.getLoginService().getLoginPassword();
        mView.get().setAccountMessageVisibility(TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE);
        mView.get().setAlarmCancelVisibility(isPushTabShown() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindAdapter(CommonSwipeAdapter adapter) {
        this.swipeAdapter = adapter;
    }

    CommonSwipeAdapter getSwipeAdapter() {
        return swipeAdapter;
    }

    UniMessageView getMessageStore() {
        return messageStore;
    }

    protected LCBusinessHandler businessHandler;


    @Override
    public void onItemClick(Object data) {
        Device d = (Device) data;
        if (d != null) {
            showProgress();
            CancelMessageAlarm task = new CancelMessageAlarm(d, new CancelMessageAlarm.OnCancelMessageAlarmListener() {
                @Override
                public void onCancelMessageAlarmResult(int errCode) {
                    dismissProgress();
                    if (errCode == 0) {
                        mView.get().showToastInfo(R.string.telrilor_message_cancel_alarm_success,20000);
                    } else {
                        mView.get().showToastInfo(R.string.telrilor_message_cancel_alarm_failed,Toast.LENGTH_SHORT);
                    }
                }
            });
            task.execute();
        }
    }

    /**
     * Returns one default entry for each of the five push-center types, keyed by MsgType name,
     * each with time 0 and no id set here. CloudAlbum is the only one without a title.
     */
    public HashMap<String, UniPushCenterMessageInfo> buildPushCenterInfos() {
        HashMap<String, UniPushCenterMessageInfo> infos = new HashMap<>();
        Context context = AppContext.getAppService().getContext();
        for (int type = 0; type < 5; type++) {
            UniPushCenterMessageInfo info = new UniPushCenterMessageInfo();
            info.setTime(0l);
            switch (type) {
                case 0:
                    info.mMsgType = UniMessageInfo.MsgType.UserPushMessage;
                    info.mTitle = context.getString(R.string.message_module_personal);
                    break;
                case 1:
                    info.mMsgType = UniMessageInfo.MsgType.SystemMessage;
                    info.mTitle = context.getString(R.string.message_module_system);
                    break;
                case 2:
                    info.mMsgType = UniMessageInfo.MsgType.VideoMessage;
                    info.mTitle = context.getString(R.string.message_message_videomsg);
                    break;
                case 3:
                    info.mMsgType = UniMessageInfo.MsgType.CloudAlbum;
                    break;
                case 4:
                    info.mMsgType = UniMessageInfo.MsgType.FaultOperateMessage;
                    info.mTitle = context.getString(R.string.break_msg);
                    break;
            }
            infos.put(info.mMsgType.name(), info);
        }
        return infos;
    }

    /**
     * A null map keeps the current pushCenterInfos. Otherwise the defaults are rebuilt first, so
     * any type missing from infos goes back to its default entry. An info with id 0 counts as read
     * without calling AlarmMessageHelper.isUnread; any other id is checked with it.
     */
    public void parsePushCenterInfo(HashMap<String, UniPushCenterMessageInfo> infos) {
        if (infos == null) {
            return;
        }
        pushCenterInfos = buildPushCenterInfos();
        for (Map.Entry<String, UniPushCenterMessageInfo> entry : infos.entrySet()) {
            UniPushCenterMessageInfo info = entry.getValue();
            boolean unReadPushMessage = false;
            if (info.getId() != 0l) {
                LogHelper.d("blue", "parsePushCenterInfo info.getId() = " + info.getId(), null);
                LogHelper.d("blue", "info.mMsgType.name() = " + info.mMsgType.name(), null);
                unReadPushMessage = AlarmMessageHelper.isUnread(info.mMsgType.name(), info.getId(), AppContext.getAppService().getContext());
            }
            if (unReadPushMessage) {
                AlarmMessageHelper.markUnread(info.mMsgType);
            } else {
                AlarmMessageHelper.markRead(info.mMsgType);
            }
            mView.get().showUnreadMark(info, unReadPushMessage);
            // Only these three types update a stored id and a red point. The rest are only passed
            // to showUnreadMark.
            switch (info.mMsgType) {
                case UserPushMessage:
                    pushCenterInfos.get(UniMessageInfo.MsgType.UserPushMessage.name()).setId(info.getId());
                    MessageCenterManager.getInstance().setPersonalRedPointAndNotify(unReadPushMessage);
                    break;
                case SystemMessage:
                    pushCenterInfos.get(UniMessageInfo.MsgType.SystemMessage.name()).setId(info.getId());
                    MessageCenterManager.getInstance().setSystemRedPointAndNotify(unReadPushMessage);
                    break;
                case FaultOperateMessage:
                    pushCenterInfos.get(UniMessageInfo.MsgType.FaultOperateMessage.name()).setId(info.getId());
                    MessageCenterManager.getInstance().setBreakRedPointAndNotify(unReadPushMessage);
                    break;
            }
        }
    }

    /**
     * Shows cached state only and starts no network load. The personal, system and break red-point
     * flags drive setPersonalMarkVisibility, setSystemMarkVisibility and setBreakMarkVisibility respectively.
     */
    @Override
    public void refresh() {
        final int type = AppContext.message().getMessageFrom();
        currentType = type;
        mView.get().showMessageType(type);
        mView.get().showMessages(MessageCenterManager.getInstance().getMessagesByType(currentType));
        mView.get().setPersonalMarkVisibility(MessageCenterManager.getInstance().isPersonalRedPoint() ? View.VISIBLE : View.GONE);
        mView.get().setSystemMarkVisibility(MessageCenterManager.getInstance().isSystemRedPoint() ? View.VISIBLE : View.GONE);
        mView.get().setBreakMarkVisibility(MessageCenterManager.getInstance().isBreakRedPoint() ? View.VISIBLE : View.GONE);
        String password = AppContext.getLoginService().getLoginPassword();
        mView.get().setAccountMessageVisibility(TextUtils.isEmpty(password) ? View.GONE : View.VISIBLE);
        mView.get().setAlarmCancelVisibility(isPushTabShown() ? View.VISIBLE : View.GONE);
        // The manager's map replaces pushCenterInfos, so getMessageMap returns it from here on.
        pushCenterInfos = MessageCenterManager.getInstance().getPushCenterInfos();
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            if (handleSysPush(bundle)) {
                return;
            }
            if (handleSysPushReal(bundle)) {
                return;
            }
            if (handleBreakPush(bundle)) {
                return;
            }
            handlePushEvent(bundle);
            handleAnatomyPush(bundle);
            handleAppNotification(bundle);
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
    }

    @Override
    public void onTabSelected(int type) {
        currentType = type;
        clearMessageList();
        AppContext.message().setCloudFilterType(type);
        List<Object> objects = MessageCenterManager.getInstance().getMessagesByType(type);
        mView.get().showMessages(objects);
        MessageCenterManager.getInstance().updateTabRedPoint(objects);
    }

    @Override
    public List<Device> getDevices() {
        List<Device> devices = new ArrayList<>();
        HashSet<String> devSNs = new HashSet<>();
        List<PushMsgHolder> holders = PushMessageStore.getInstance().getHolders(3);
        for (int i = 0; i < holders.size(); i++) {
            devSNs.add(holders.get(i).getmStrUID());
        }
        for (String devSN : devSNs) {
            Device d = DeviceManager.instance().getDeviceByUID(devSN);
            if (d != null && d.getType() == 2) {
                devices.add(d);
            }
        }
        return devices;
    }

    @Override
    public void removeAt(int position) {
        if (swipeAdapter.getItem(position) instanceof UniChannelLatestMessageInfo) {
            UniChannelLatestMessageInfo info = (UniChannelLatestMessageInfo) swipeAdapter.getItem(position);
            mView.get().openAlarmMessages(info);
            mView.get().setSelectedPosition(position);
            messageStore.clearChildMessages(info.getUuid());
            postUnreadChangeEvent();
            hasReadMessage = true;
            MessageCenterManager.getInstance().clearChannelUnread(info);
        } else {
            PushMsgHolder msgHolder = (PushMsgHolder) swipeAdapter.getItem(position);
            String uid = msgHolder.getmStrUID();
            String snchn = msgHolder.getmStrChnNum();
            PushMessageStore.getInstance().markRead(uid, snchn);
            mView.get().openLocalChannelMessages(uid, snchn, buildPushDeviceName(msgHolder));
            mView.get().setSelectedPosition(position);
            MessageCenterManager.getInstance().reloadLocalMessages();

        }
    }

    @Override
    public HashMap<String, UniPushCenterMessageInfo> getMessageMap() {
        return pushCenterInfos;
    }

    /**
     * Posted on the default EventBus; it is also called from the loadAlarmMessages worker thread
     * and from DeleteResultHandler.
     */
    void postUnreadChangeEvent() {
        EventBus.getDefault().post(new UniMessageEvent("event_message_unread_change"));
    }


    /**
     * The activity must be a FragmentActivity, since its support fragment manager hosts the
     * dialog.
     */
    void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
        }
        progressDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "");
    }

    /**
     * Does nothing before the first showProgress or once the activity is gone.
     */
    void dismissProgress() {
        if (activity != null && progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
