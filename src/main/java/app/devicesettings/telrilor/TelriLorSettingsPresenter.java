/*
 * Drives a device settings screen: each action shows a wait dialog, runs an SDK query or task off
 * the calling thread, and hands the result to a view held through a weak reference. Cloud upgrade
 * checks share state (cloudUpgradeInfo, cloudUpgradeChecked, localUpgradeInProgress, lastErrorCode
 * and localUpgradeLatch), which checkUpgradeState reads to choose between the latest-version page,
 * a progress query, waiting for a running check, or a new check. Remote config runs two queries in
 * parallel and joins them on a two-party CyclicBarrier whose action opens the config page. Alarm
 * output loading is a chain: reloadTelriLorData starts AlarmStateManager, and each listener
 * callback stores its part in alarmOutInfo and starts the next query, until the horn callback
 * shows the combined result.
 */
package app.devicesettings.telrilor;

import alarmtasks.TelriLorInfoTask;
import alarmtasks.AlarmOutQueryTask;
import alarmtasks.ArmScheduleQueryTask;
import linkage.LinkageConfigTask;
import alarm.AlarmStateManager;
import router.Router;
import provider.AppContext;
import app.devicesettings.upgrade.QueryProgressTask;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.CFG_CAP_EVENTMANAGER_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_ARMSCHEDULE_INFO;
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE;
import com.company.NetSDK.NET_IN_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_GET_CLOUD_UPGRADER_STATE;
import com.company.NetSDK.SDK_TSECT;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import com.mm.android.devicemodule.devicemanager_phone.bean.DetectWeekTimeBean;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeLatestActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.LocalUpgradeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.CommonSpinnerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.WeekDetectTimeListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.TeleConfigListActivity;
import com.mm.android.mobilecommon.cache.DeviceAbilityCache;
import com.mm.android.mobilecommon.entity.telrilor.AlarmHornInfo;
import com.mm.android.mobilecommon.entity.telrilor.TelrilorAlarmOutInfo;
import com.mm.android.mobilecommon.entity.telrilor.AllAlarmOutInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtils;

import app.resources.StringIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;

import app.contract.DeviceUpgradeView;

import app.device.presenter.DeviceSettingsPresenter;

import rx.Observable;

/**
 * Implements the callbacks of four tasks and the AlarmStateManager listener, so the tasks and
 * queries started here report back into this object's methods.
 */
public class TelriLorSettingsPresenter<T extends DeviceUpgradeView>
        implements ArmScheduleQueryTask.ArmScheduleCallback, TelriLorInfoTask.TelriLorInfoCallback
        , AlarmOutQueryTask.AlarmOutCallback, AlarmStateManager.AlarmStateListener,
        LinkageConfigTask.LinkageConfigCallback {
    /**
     * Held weakly so this presenter does not keep the view alive; checkLocalUpgrade's handler,
     * queryXvrProtectState and queryDisableLinkageState test get() for null before using it.
     */
    protected WeakReference<T> viewRef;
    /**
     * A new barrier is made on each goRemoteConfig call; onIoStatusResult and the
     * queryEventManagerCaps handler each await it from a new thread, and its action runs once both
     * have arrived.
     */
    CyclicBarrier remoteCyclicBarrier;
    /**
     * Four-party barrier that reloadTelriLorData resets at the start of each alarm output load.
     */
    private CyclicBarrier localCyclicBarrier = new CyclicBarrier(4);
    /**
     * Output of the last successful cloud upgrade check; emState 0 or 1 leads to the
     * latest-version page, any other state to the progress query. UpgradeStateChecker reads it as
     * well, and queryUpgradeProgress passes it to LocalUpgradeActivity.
     */
    NET_OUT_CHECK_CLOUD_UPGRADER cloudUpgradeInfo;
    /**
     * Collects the results of the alarm output query chain; reloadTelriLorData replaces it so each
     * load starts from an empty object.
     */
    private AllAlarmOutInfo alarmOutInfo = new AllAlarmOutInfo();
    /**
     * Gathers extras for the remote config page from onIoStatusResult and the caps handler; the
     * same Intent is reused across calls, so extras from an earlier round stay unless overwritten.
     */
    private Intent resultIntent = new Intent();
    private DeviceSettingsPresenter deviceModel;
    private Handler handler;
    /**
     * Set false when the IO status query fails; the barrier action then shows a toast and sets it
     * back to true for the next attempt.
     */
    private boolean remoteConfigResult = true;
    /**
     * Counted down when a cloud upgrade check finishes. Each check replaces it with a new latch
     * when it starts, so a later await blocks until the running check finishes.
     */
    CountDownLatch localUpgradeLatch = new CountDownLatch(1);
    /**
     * True from the start of checkLocalUpgrade until its handler runs; while true,
     * checkUpgradeState waits for that check instead of starting another.
     */
    private boolean localUpgradeInProgress = false;
    /**
     * Set true by a successful check and false by a failed one.
     */
    boolean cloudUpgradeChecked = false;
    /**
     * SDK error recorded by the last cloud upgrade check; -1 until a check has run.
     */
    int lastErrorCode = -1;

    /**
     * The DeviceSettingsPresenter supplies the device, the channel count and the XVR test used by
     * several methods.
     */
    public TelriLorSettingsPresenter(T view, DeviceSettingsPresenter presenter, Handler handler) {
        this.viewRef = new WeakReference<T>(view);
        this.deviceModel = presenter;
        this.handler = handler;
    }

    /**
     * Second party of the remote config barrier: reads eventManager.getCaps on an Rx thread, then
     * on the handler's thread records notSupportEventManager in resultIntent and arrives at the
     * barrier.
     */
    private void queryEventManagerCaps(Device device) {
        // A Handler built without a Looper uses the calling thread's Looper, so handleMessage runs
        // on the thread that called goRemoteConfig.
        Handler mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // what 1 carries the caps flag: notSupportEventManager is false only when linkage
                // time sections are supported and the device is an XVR, e.g. supported but not an
                // XVR gives !(true && false), true. Any other message counts as unsupported.
                if (msg.what == 1) {
                    Boolean supportReboot = (Boolean) msg.obj;
                    resultIntent.putExtra("notSupportEventManager", !(supportReboot && deviceModel.isXvrDevice()));
                } else {
                    resultIntent.putExtra("notSupportEventManager", true);
                }
                // Awaiting on a new thread keeps the handler's thread free while the barrier waits
                // for onIoStatusResult.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogHelper.d("blue", "mRemoteCyclicBarrier 2", null);
                            remoteCyclicBarrier.await();
                        } catch (BrokenBarrierException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        };
        BaseRxOnSubscribe rxthreadTask = new BaseRxOnSubscribe(mHandle) {

            @Override
            public void doTask() throws BusinessException {
                boolean ret = false;
                CFG_CAP_EVENTMANAGER_INFO eventCaps = new CFG_CAP_EVENTMANAGER_INFO();
                // 10240-char buffer for the JSON reply to the caps query.
                char[] czRetJson = new char[10240];
                Integer error = new Integer(0);
                // On a failed query or failed parse ret stays false, which the handler turns into
                // notSupportEventManager true.
                if (INetSDK.QueryNewSystemInfo(LoginModule.instance().getLoginHandle(device).handle,
                        "eventManager.getCaps", 0,
                        czRetJson, error,
                        5000)) {
                    if (!INetSDK.ParseData("eventManager.getCaps", czRetJson, eventCaps, null)) {
                        LogHelper.d("gdmss", "INetSDK.ParseData CFG_CAP_CMD_EVENTMANAGER error", null);
                    } else {
                        // Only the value 1 counts as support for disabling linkage by time
                        // section.
                        ret = eventCaps.nSupportDisableLinkageTimeSection == 1;
                        LogHelper.d("gdmss", "nSupportDisableLinkageTimeSection is :" + eventCaps.nSupportDisableLinkageTimeSection, null);
                    }
                } else {
                    LogHelper.d("gdmss", "INetSDK.QueryNewSystemInfo CFG_CAP_CMD_EVENTMANAGER error", null);
                }
                // The message goes to the handler given to BaseRxOnSubscribe; if getHander returns
                // null nothing is sent.
                Handler handler = getHander();
                if (handler != null) {
                    handler.obtainMessage(1, ret).sendToTarget();
                }
            }

        };
        new RxThread().createThread(rxthreadTask);
    }

    /**
     * Rewrites an end time of 24:00 as 23:59, e.g. "08:00 - 24:00" becomes "08:00 - 23:59"; 24:00
     * as the start only, as in "24:00 - 10:00", is left unchanged, and null or empty input is
     * returned as is.
     */
    private String normalizeTimeSection(String timeStr) {
        if (StringUtils.notNullNorEmpty(timeStr) && timeStr.contains("24:00")) {
            String[] s = timeStr.split(" - ");
            if (s[1].equals("24:00")) {
                timeStr = s[0] + " - 23:59";
            }
        }
        return timeStr;
    }

    /**
     * Maps day index 0 to 6 to a list of six time sections, each formatted as "HH:MM - HH:MM" and
     * paired with its enable flag, e.g. 8, 0, 17, 30 gives "08:00 - 17:30". stuTimeSection must be
     * at least 7 by 6.
     */
    private HashMap<Integer, ArrayList<DetectWeekTimeBean>> buildWeekSchedule(
            NET_CFG_ARMSCHEDULE_INFO info) {
        HashMap<Integer, ArrayList<DetectWeekTimeBean>> result = new HashMap<>();
        SDK_TSECT[][] timeSection = info.stuTimeSection;
        for (int i = 0; i < 7; i++) {
            ArrayList<DetectWeekTimeBean> list = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                // Locale.US keeps the zero-padded digits ASCII whatever the default locale is.
                String timeStr = String.format(Locale.US, "%02d:%02d - %02d:%02d",
                        timeSection[i][j].iBeginHour,
                        timeSection[i][j].iBeginMin,
                        timeSection[i][j].iEndHour,
                        timeSection[i][j].iEndMin);
                timeStr = normalizeTimeSection(timeStr);
                list.add(new DetectWeekTimeBean(timeSection[i][j].bEnable, timeStr));
            }
            result.put(i, list);
        }
        return result;
    }

    /**
     * Runs QueryProgressTask once and always opens LocalUpgradeActivity: on success with stout and
     * stout_state true, on failure with stout_state false, plus the last check's cloudUpgradeInfo
     * and the device id. checkUpgradeState, the checkLocalUpgrade handler and ShowUpgradeRunnable
     * call it.
     */
    void queryUpgradeProgress(Device device) {
        LogHelper.d("blue", "getUpgradeProgress first", null);
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        new QueryProgressTask(device, 0, new QueryProgressTask.QueryProgressListener() {
            @Override
            public void onUpgradeProgress(int ret, int err, NET_OUT_GET_CLOUD_UPGRADER_STATE stout) {
                viewRef.get().hideProgressDialog();
                Intent intent = new Intent();
                if (ret == 0) {
                    LogHelper.d("blue", "getUpgradeProgress first state = "
                            + stout.emState + ", progress = " + stout.nProgress, null);
                    intent.putExtra("stout", stout);
                    intent.putExtra("stout_state", true);
                } else {
                    LogHelper.d("blue", "CloudUpdateQueryProgress failed", null);
                    intent.putExtra("stout_state", false);
                }
                intent.putExtra("upgradeInfo", cloudUpgradeInfo);
                intent.putExtra("deviceId", device.getId());
                viewRef.get().startTargetActivity(intent, LocalUpgradeActivity.class);
            }
        }).execute();
    }

    /**
     * Three cases by shared state: a running check is awaited by UpgradeStateChecker on a new
     * thread; a finished successful check is reused, opening the latest-version page for emState 0
     * or 1 and the progress query otherwise; with no successful check, a new one is started with
     * needProgress true so its handler routes the result in the same way.
     */
    public void checkUpgradeState(final Device device) {
        LogHelper.d("blue", "mIsGetLocalUpgradeState = " + localUpgradeInProgress, null);
        if (localUpgradeInProgress) {
            viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
            // Created on the calling thread so UpgradeStateChecker can post the progress query
            // back to this thread's Looper.
            Handler handler = new Handler();
            new Thread(new UpgradeStateChecker(this, handler, device)).start();
        } else if (cloudUpgradeChecked) {
            if (cloudUpgradeInfo != null
                    && ((cloudUpgradeInfo.emState == 0) || (cloudUpgradeInfo.emState == 1))) {
                Intent intent = new Intent();
                // trim also strips the NUL characters that pad the fixed-size version array after
                // the text.
                intent.putExtra("currentVersion", new String(cloudUpgradeInfo.szOldVersion).trim());
                viewRef.get().startTargetActivity(intent, CloudUpgradeLatestActivity.class);
                return;
            }
            queryUpgradeProgress(device);
        } else {
            viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
            checkLocalUpgrade(device, true);
        }
    }

    /**
     * Starts both remote config queries in parallel; each ends by arriving at the new barrier, and
     * the action, run by the thread that arrives last, hides the dialog and opens
     * TeleConfigListActivity with request code 204, or shows a failure toast when
     * remoteConfigResult is false.
     */
    public void goRemoteConfig(Device device) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        // Opens the remote config page once both the IO info and the event manager caps have arrived
        remoteCyclicBarrier = new CyclicBarrier(2, new Runnable() {
            @Override
            public void run() {
                LogHelper.d("blue", "mRemoteCyclicBarrier 3 mRemoteConfigResult = "
                        + remoteConfigResult, null);
                viewRef.get().hideProgressDialog();
                if (remoteConfigResult) {
                    // Id, channel count and device are taken from deviceModel, not from the device
                    // argument.
                    resultIntent.putExtra("id", deviceModel.getDevice().getId());
                    resultIntent.putExtra("channelNum", deviceModel.getChannelNum());
                    resultIntent.putExtra("device", deviceModel.getDevice());
                    viewRef.get().startTargetActivityForResult(resultIntent,
                            204,
                            TeleConfigListActivity.class);
                } else {
                    viewRef.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                    remoteConfigResult = true;
                }
            }
        });
        LogHelper.d("blue", "goRemoteConfig start", null);
        // THREAD_POOL_EXECUTOR runs this AsyncTask in parallel rather than queuing it behind other
        // tasks on the default serial executor.
        new LinkageConfigTask(device, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The barrier was created first, so both parties find it when they arrive.
        queryEventManagerCaps(device);
    }

    /**
     * Navigates by route path, passing the device as a serializable Bundle under seria_param and
     * configType as integer_param.
     */
    public void openWiredCommonPage(int configType, Device device) {
        Bundle arg = new Bundle();
        arg.putSerializable("device", device);
        Router.getInstance().build("/DeviceModule/activity/ WiredCommonActivity")
                .withBundle("seria_param", arg)
                .withInt("integer_param", configType)
                .navigation();
    }

    /**
     * Acts only for XVR devices or devices with one channel. A cached ArmDisArm ability shows the
     * row at once; otherwise eventManager.getCaps is queried on an Rx thread and showXvrProtectRow
     * gets 0 when nSupportDisableLinkage is non-zero, or -1 on no login, a failed query or parse,
     * or no support.
     */
    public void queryXvrProtectState(final Device device) {
        if (device == null) {
            return;
        }
        if ((deviceModel.isXvrDevice() || (device.getChannelCount() == 1))) {
            if (DeviceAbilityCache.newInstance().hasAbility(device.getId(), 
                    "ArmDisArm")) {
                LogHelper.d("blue", "queryXVRProtectStateCap cache", null);
                viewRef.get().showXvrProtectRow(0);
                return;
            }
            new RxThread()
                    .createThread(new Observable.OnSubscribe() {
                        @Override
                        public void call(Object o) {
                            LogHelper.d("blue", "queryXVRProtectStateCap start", null);
                            int cap = -1;
                            LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                            // A zero handle means the device is not logged in, so cap stays -1.
                            if (handle.handle != 0) {
                                CFG_CAP_EVENTMANAGER_INFO eventManagerInfo
                                        = new CFG_CAP_EVENTMANAGER_INFO();
                                // 1024-char buffer for the JSON reply.
                                char[] czRetJson = new char[1024];
                                int error = 0;
                                Integer pRetLen = new Integer(error);
                                if (INetSDK.QueryNewSystemInfo(handle.handle,
                                        "eventManager.getCaps", 0,
                                        czRetJson, pRetLen, 5000)) {
                                    if (INetSDK.ParseData("eventManager.getCaps", czRetJson,
                                            eventManagerInfo, null)) {
                                        if (eventManagerInfo.nSupportDisableLinkage != 0) {
                                            cap = 0;
                                        }
                                    }
                                }
                            }
                            if (viewRef.get() != null) {
                                LogHelper.d("blue", "queryXVRProtectStateCap", null);
                                viewRef.get().showXvrProtectRow(cap);
                                // Only a positive result is cached, so an unsupported or failed
                                // check is repeated on the next call.
                                if (cap == 0) {
                                    DeviceAbilityCache.newInstance()
                                            .setAbility(device.getId(),
                                                    "ArmDisArm");
                                    LogHelper.d("blue", "queryXVRProtectStateCap set", null);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Passes this presenter as the task's callback, with the selected alarm output id, so the
     * result comes back to this object.
     */
    public void queryTelriLorStatus(int alarmOutSelectId, Device device) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        new AlarmOutQueryTask(device, this, alarmOutSelectId).execute();
    }

    /**
     * Read-modify-write of config 9300: the current structure is read, only bEnable is changed,
     * and it is written back, so other fields keep the device's values. onXvrProtectSet gets 0 on
     * success and -1 on no login, a failed read or a failed write.
     */
    public void setDisableLinkageEnabled(final boolean isEnabled, final Device device) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        new RxThread()
                .createThread(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                        if (handle.handle == 0) {
                            viewRef.get().onXvrProtectSet(-1);
                            return;
                        }
                        NET_CFG_DISABLE_LINKAGE netCfgDisableLinkage = new NET_CFG_DISABLE_LINKAGE();
                        if (!INetSDK.GetConfig(handle.handle, 9300,
                                -1, netCfgDisableLinkage, 5000, null)) {
                            // The SDK error code is logged only for a failed read.
                            LogHelper.d("blue", "error = " + INetSDK.GetLastError(), null);
                            viewRef.get().onXvrProtectSet(-1);
                            return;
                        } else {
                            netCfgDisableLinkage.bEnable = isEnabled;
                            if (!INetSDK.SetConfig(handle.handle, 9300,
                                    -1, netCfgDisableLinkage, 5000, null, null)) {
                                viewRef.get().onXvrProtectSet(-1);
                                return;
                            }
                        }
                        viewRef.get().onXvrProtectSet(0);
                    }
                });
    }

    /**
     * On success builds the weekly schedule and opens WeekDetectTimeListActivity with
     * type_alarm_box, the schedule map and the device in a Bundle under AppConstant.BUNDLE_KEY; it
     * returns with no message if the device or the info is null. Any error code is turned into a
     * localized description and shown as a toast.
     */
    @Override
    public void onArmScheduleResult(int error, NET_CFG_ARMSCHEDULE_INFO armScheduleInfo) {
        viewRef.get().hideProgressDialog();
        if (error == 0) {
            if (deviceModel.getDevice() == null || armScheduleInfo == null) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("type", "type_alarm_box");
            bundle.putSerializable("time", buildWeekSchedule(armScheduleInfo));
            bundle.putSerializable("device", deviceModel.getDevice());
            intent.putExtra(AppConstant.BUNDLE_KEY, bundle);
            viewRef.get().startTargetActivity(intent, WeekDetectTimeListActivity.class);
        } else {
            String errorMsg = AppContext.getErrorHelper()
                    .getErrorDescription(AppContext.getAppProvider().getAppContext(), error, "");
            viewRef.get().showToastInfo(errorMsg, 0);
        }
    }

    /**
     * Switch-mode link of the alarm output chain: hasSwithMode and the controls are set only for a
     * non-empty array on success, the result code is recorded in every case, then the output query
     * starts. The work runs on a new thread, not on the caller's.
     */
    @Override
    public void onAlarmOutControlsReceived(final int result, final ALARM_CONTROL[] data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (result == 0) {
                    if (data != null && data.length > 0) {
                        alarmOutInfo.setHasSwithMode(true);
                        alarmOutInfo.setAlarmCtrol(data);
                    }
                }
                alarmOutInfo.setSwithModeResult(result);
                AlarmStateManager.getInstance().queryTelrilorOutputs(deviceModel.getDevice());
            }
        }).start();
    }

    @Override
    public void onTriggerControlsSet(int result, TRIGGER_MODE_CONTROL[] data) {
    }

    /**
     * First party of the remote config barrier: on success copies the IO count, the TelriLor flag,
     * the input and output counts and the channel lists into resultIntent, on failure clears
     * remoteConfigResult. It arrives at the barrier in both cases, so the action runs with both
     * results known.
     */
    @Override
    public void onIoStatusResult(int result, int callBackResult,
                                 boolean hasTelriLor,
                                 int telriLorInputCount, int telriLorOutputCount,
                                 ArrayList<Integer> telriLorInputChs,
                                 ArrayList<Integer> telriLorOutputChs) {
        if (result != 0) {
            remoteConfigResult = false;
        } else {
            resultIntent.putExtra("ioCount", callBackResult);
            resultIntent.putExtra("hasFlash", hasTelriLor);
            resultIntent.putExtra("telriLorInCount", telriLorInputCount);
            resultIntent.putExtra("telriLorOutCount", telriLorOutputCount);
            resultIntent.putExtra("telriLorInArr", telriLorInputChs);
            resultIntent.putExtra("telriLorOutArr", telriLorOutputChs);
        }
        // Awaiting on a new thread lets this callback return while the barrier waits for the caps
        // query.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogHelper.d("blue", "mRemoteCyclicBarrier 1", null);
                    remoteCyclicBarrier.await();
                } catch (BrokenBarrierException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Opens CommonSpinnerActivity with request code 118 and eventId 154, listing three choices in
     * the order close, middle, high. sensitivity is 1-based, e.g. 2 preselects index 1, middle;
     * only 1 to 3 map to a listed item.
     */
    @Override
    public void onSoundSettingResult(int result, int sensitivity) {
        viewRef.get().hideProgressDialog();
        if (result == 0) {
            ArrayList<String> contentList = new ArrayList<>();
            contentList.addAll(Arrays.asList(new String[]{
                    AppContext.getAppProvider().getAppContext().getString(StringIds.telrilor_config_sound_close),
                    AppContext.getAppProvider().getAppContext().getString(StringIds.telrilor_config_sound_middle),
                    AppContext.getAppProvider().getAppContext().getString(StringIds.telrilor_config_sound_high)
            }));
            ArrayList<Integer> selectedIds = new ArrayList<>();
            selectedIds.add(sensitivity - 1);
            Intent dialogIntent = new Intent();
            dialogIntent.putExtra("title", AppContext.getAppProvider().getAppContext()
                    .getString(StringIds.telrilor_config_sound));
            dialogIntent.putStringArrayListExtra("item_titles", contentList);
            dialogIntent.putIntegerArrayListExtra("item_selected_ids", selectedIds);
            dialogIntent.putExtra("eventId", 154);
            viewRef.get().startTargetActivityForResult(dialogIntent, 118,
                    CommonSpinnerActivity.class);
        } else {
            String errorMsg = AppContext.getErrorHelper()
                    .getErrorDescription(AppContext.getAppProvider().getAppContext(), result, "");
            viewRef.get().showToastInfo(errorMsg, 0);
        }
    }

    @Override
    public void onAlarmOutSelected(int alarmOutSelId) {
        viewRef.get().hideProgressDialog();
        // The received id is passed unchanged to showErrorCode.
        viewRef.get().showErrorCode(alarmOutSelId);
    }

    /**
     * For -2147483569, the same code that checkLocalUpgrade treats as an unsupported function, it
     * queries alarm controls instead of recording three-mode data. For any other result it stores
     * the trigger modes, only when non-empty on success, records the result and starts the output
     * query on a new thread.
     */
    @Override
    public void onTriggerControlsReceived(final int result, final TRIGGER_MODE_CONTROL[] data) {
        if (result == -2147483569) {
            AlarmStateManager.getInstance().queryAlarmControls(deviceModel.getDevice());
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (result == 0) {
                        if (data != null && data.length > 0) {
                            alarmOutInfo.setHasThreeMode(true);
                            alarmOutInfo.setAlarmTriggerMode(data);
                        }
                    }
                    alarmOutInfo.setThreeModeResult(result);
                    AlarmStateManager.getInstance().queryTelrilorOutputs(deviceModel.getDevice());
                }
            }).start();
        }

    }

    /**
     * Telrilor-mode link: stores the output states only for a non-empty list on success, records
     * the result, then queries the alarm lights with the localized horn label read from the view's
     * context.
     */
    @Override
    public void onAlarmOutInfoReceived(final int result,
                                    final ArrayList<TelrilorAlarmOutInfo> exAlarmOutputStates) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (result == 0) {
                    if (exAlarmOutputStates != null && exAlarmOutputStates.size() > 0) {
                        alarmOutInfo.setHasTelrilorMode(true);
                        alarmOutInfo.setExAlarmOutputStates(exAlarmOutputStates);
                    }
                }
                alarmOutInfo.setTelrilorModeResult(result);
                AlarmStateManager.getInstance().queryAlarmLights(deviceModel.getDevice(),
                        viewRef.get().getContextInfo().getString(StringIds.alarm_out_horn));
            }
        }).start();
    }

    /**
     * Last link of the chain: stores the light states and the result, then passes the whole
     * alarmOutInfo to the view. It runs on a new thread, so showAlarmOutInfo is called off the
     * caller's thread.
     */
    @Override
    public void onAlarmHornInfoReceived(final int result, final ArrayList<AlarmHornInfo> data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (result == 0) {
                    if (data != null && data.size() > 0) {
                        alarmOutInfo.setHasAlarmLightMode(true);
                        alarmOutInfo.setAlarmLightOutStates(data);
                    }
                }
                alarmOutInfo.setAlarmLightModeResult(result);
                viewRef.get().showAlarmOutInfo(alarmOutInfo);
            }
        }).start();
    }

    /**
     * Passes this presenter as the task's callback so the schedule result returns to this object.
     */
    public void loadTelriLorConfig(Device device) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        new ArmScheduleQueryTask(device, this).execute();
    }

    /**
     * Passes this presenter as the task's callback so the info result returns to this object.
     */
    public void loadTelriLorInfo(Device device) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        new TelriLorInfoTask(device, this).execute();
    }

    /**
     * Order matters: the new alarmOutInfo and the listener are set before queryAlarmOut, so this
     * round's callbacks write into the empty object and reach this presenter.
     */
    public void reloadTelriLorData(Device device) {
        viewRef.get().showProgressDialog(StringIds.common_msg_wait, false);
        alarmOutInfo = new AllAlarmOutInfo();
        localCyclicBarrier.reset();
        AlarmStateManager.getInstance().setListener(this);
        AlarmStateManager.getInstance().queryAlarmOut(device);
    }

    @Override
    public void onAlarmControlsSet(int result, ALARM_CONTROL[] data) {
    }

    /**
     * Starts a cloud upgrade check. The new latch and localUpgradeInProgress are set first, on the
     * calling thread, so a checkUpgradeState call made meanwhile waits for this check. The SDK
     * call runs on an Rx thread and posts what 1 on success or 0 on failure, with the output
     * struct, to a handler on the calling thread.
     */
    public void checkLocalUpgrade(final Device device, final boolean needProgress) {
        LogHelper.d("blue", "getLocalUpgrade", null);
        localUpgradeLatch = new CountDownLatch(1);
        localUpgradeInProgress = true;
        final Handler mHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // With no view the handler returns here, leaving the flags, the stored result and
                // the latch as they were.
                if (viewRef == null || viewRef.get() == null) {
                    LogHelper.d("blue", "getLocalUpgrade mView is null", null);
                    return;
                }
                viewRef.get().hideProgressDialog();
                localUpgradeInProgress = false;
                if (msg.what == 1) {
                    cloudUpgradeChecked = true;
                    cloudUpgradeInfo = (NET_OUT_CHECK_CLOUD_UPGRADER) msg.obj;
                    LogHelper.d("blue", "szOldVersion = " + new String(cloudUpgradeInfo.szOldVersion).trim(), null);
                    LogHelper.d("blue", "szNewVersion = " + new String(cloudUpgradeInfo.szNewVersion).trim(), null);
                    viewRef.get().showCloudUpgradeCheck(cloudUpgradeInfo);
                    // checkUpgradeState passes true, so its result is routed the same way as a
                    // reused check: latest-version page for emState 0 or 1, progress query
                    // otherwise.
                    if (needProgress) {
                        if ((cloudUpgradeInfo.emState == 0) || (cloudUpgradeInfo.emState == 1)) {
                            Intent intent = new Intent();
                            intent.putExtra("currentVersion",
                                    new String(cloudUpgradeInfo.szOldVersion).trim());
                            viewRef.get().startTargetActivity(intent,
                                    CloudUpgradeLatestActivity.class);
                            return;
                        }
                        queryUpgradeProgress(device);
                    }
                } else {
                    // With needProgress false the failure is recorded without a toast.
                    if (needProgress) {
                        // -2147483569: the device does not support this function
                        if (lastErrorCode == -2147483569) {
                            viewRef.get().showToastInfo(
                                    StringIds.livepreview_function_paas_not_support, 0);
                        } else {
                            viewRef.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                        }
                    }
                    LogHelper.d("blue", "getLocalUpgrade failed", null);
                    cloudUpgradeChecked = false;
                }
                // Counted down after the flags and cloudUpgradeInfo are updated, so a waiting
                // UpgradeStateChecker reads the finished state once await returns.
                localUpgradeLatch.countDown();
            }
        };
        BaseRxOnSubscribe rxthreadTask = new BaseRxOnSubscribe(mHandle) {
            @Override
            public void doTask() throws BusinessException {
                NET_IN_CHECK_CLOUD_UPGRADER pstuCheckIn = new NET_IN_CHECK_CLOUD_UPGRADER();
                NET_OUT_CHECK_CLOUD_UPGRADER pstuCheckOut = new NET_OUT_CHECK_CLOUD_UPGRADER();
                boolean ret = INetSDK.CheckCloudUpgrader(LoginModule.instance().getLoginHandle(device).handle, pstuCheckIn, pstuCheckOut, 5000);
                LogHelper.d("blue", "getLocalUpgrade ret = " + ret + ", errorCode = " + INetSDK.GetLastError(), null);
                // Stored before the message is posted, so the handler and UpgradeStateChecker read
                // this check's error code.
                lastErrorCode = INetSDK.GetLastError();
                mHandle.obtainMessage((ret ? 1 : 0), pstuCheckOut).sendToTarget();
            }
        };
        new RxThread().createThread(rxthreadTask);
    }

    /**
     * Reads config 9300 on an Rx thread and reports showXvrProtectState(0, 1) when bEnable is set,
     * (0, 0) when it is clear, and (-1, -1) on no login or a failed read; nothing is reported once
     * the view is gone.
     */
    public void queryDisableLinkageState(Device device) {
        new RxThread()
                .createThread(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object o) {
                        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                        if (handle.handle == 0) {
                            if (viewRef != null && viewRef.get() != null) {
                                viewRef.get().showXvrProtectState(-1, -1);
                            }
                            return;
                        }
                        NET_CFG_DISABLE_LINKAGE netCfgDisableLinkage = new NET_CFG_DISABLE_LINKAGE();
                        if (INetSDK.GetConfig(handle.handle,
                                9300, -1, netCfgDisableLinkage, 5000, null)) {
                            if (netCfgDisableLinkage.bEnable) {
                                if (viewRef != null && viewRef.get() != null) {
                                    viewRef.get().showXvrProtectState(0, 1);
                                    return;
                                }
                            } else {
                                if (viewRef != null && viewRef.get() != null) {
                                    viewRef.get().showXvrProtectState(0, 0);
                                    return;
                                }
                            }
                        } else {
                            if (viewRef != null && viewRef.get() != null) {
                                viewRef.get().showXvrProtectState(-1, -1);
                                return;
                            }
                        }
                    }
                });
    }
}
