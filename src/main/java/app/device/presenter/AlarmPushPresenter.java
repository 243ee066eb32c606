/*
 * Drives the alarm-push settings screen for one device, keeping all subscription state in the
 * shared AlarmSubscribeManager singleton instead of in this presenter. dispatchIntentData must run
 * first: it stores the device, channel, push switch and event list from the intent into the
 * manager. close() then builds the fixed alarm rows and reset() marks them from the manager's
 * beans. start() turns the beans and face-database channels into an event map and sends it with
 * "on". setEnabled(false) sends "off". Both server calls run on an RxThread worker and report back
 * through an LCBusinessHandler message with what 1 and a boolean result.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.alarm.subscribe.AlarmSubscribeManager;
import app.contract.EntryListView;
import app.contract.StatePresenter;
import model.AlarmItem2;
import provider.AppContext;
import app.resources.StringIds;

public class AlarmPushPresenter<T extends EntryListView> extends BasePresenter<T> implements StatePresenter {
    private List<AlarmItem2> alarmItems;
    private DeviceEntity device;
    private Context context;
    /**
     * Push switch state read from the intent in dispatchIntentData. setEnabled reads it but never
     * updates it.
     */
    private boolean isEnabled = false;
    /**
     * Stays -1 when the intent has no "channelNum" extra, which turns off per-channel mode in the
     * manager.
     */
    private int channelNum;
    private RxThread rxThread;

    public AlarmPushPresenter(T mView, Context context) {
        super(mView);
        this.context = context;
        // The manager is a singleton shared across screens, so leftover subscriptions are dropped
        // before this device's data is loaded.
        AlarmSubscribeManager.getInstance().clearAll();

        rxThread = new RxThread();
        alarmItems = new ArrayList<>();
    }

    @Override
    public boolean isAvailable() {
        return AlarmSubscribeManager.getInstance().isEnabled();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Only a change from on, as loaded from the intent, to off reaches the server. Every other
        // change just updates the switch; the subscribe call itself is made by start().
        if (isEnabled && !enabled) {
            // Local subscriptions are cleared only once the server confirms the cancel.
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            LCBusinessHandler handler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    // doTask only ever sends what 1 with a boolean, so any other message is shown
                    // as a cancel failure.
                    if (msg.what == 1) {
                        boolean success = (boolean) (msg.obj);
                        if (success) {
                            AlarmSubscribeManager.getInstance().clearSubscribes();
                            mView.get().showToastInfo(StringIds.push_cancel_push, 20000);
                            mView.get().setChecked(enabled);
                            mView.get().showEmptyList();
                        } else {
                            mView.get().showToastInfo(StringIds.push_cancel_push_failed, 0);
                        }
                    } else {
                        mView.get().showToastInfo(StringIds.push_cancel_push_failed, 0);
                    }
                }
            };
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    // Empty event and face-database maps with "off" send no subscriptions at all
                    // for this user and device.
                    HashMap<String, List<Integer>> enableEvents = new HashMap<>();
                    UniUserInfo userInfo = AppContext.getUserProvider().getUserInfo();
                    boolean result = AppContext.getDeviceProvider().updateDeviceAccessMap(String.valueOf(userInfo.getUserId()), device.getSN(), "off", enableEvents, new HashMap<Integer, List<String>>(), 15000);
                    handler.obtainMessage(1, result).sendToTarget();
                }
            };
            rxThread.createThread(baseRxOnSubscribe);
        } else {
            mView.get().setChecked(enabled);
        }
    }

    @Override
    public void start() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean success = (boolean) (msg.obj);
                    if (success) {
                        mView.get().showToastInfo(StringIds.push_push_success, 20000);
                        mView.get().showEmptyList();
                    } else {
                        mView.get().showToastInfo(StringIds.push_push_failed, 0);
                    }
                } else {
                    mView.get().showToastInfo(StringIds.push_push_failed, 0);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Maps each event key to the channel numbers it is pushed for.
                Map<String, List<Integer>> enableEvents = new HashMap<>();
                List<SubscribeBean> beans = AlarmSubscribeManager.getInstance().getSubscribeBeans();
                for (SubscribeBean bean : beans) {
                    LogHelper.d("blue", "alarmId = " + bean.getAlarmId() + ", alarmName = " + AlarmSubscribeManager.getInstance().getAlarmTypeKey(bean.getAlarmId()) + ", nums = " + (bean.getNums() != null ? bean.getNums().toString() : "null"), null);
                    // Beans with no type key, or with a null or empty channel list, are skipped.
                    // For example, bean id 6 with nums [0,2] adds its own key plus the four
                    // face-compare keys, each mapped to [0,2].
                    if (!TextUtils.isEmpty(AlarmSubscribeManager.getInstance().getAlarmTypeKey(bean.getAlarmId()))) {
                        if (bean.getNums() != null && bean.getNums().size() > 0) {
                            enableEvents.put(AlarmSubscribeManager.getInstance().getAlarmTypeKey(bean.getAlarmId()), bean.getNums());

                            // alarm type 6 also subscribes the face comparison events
                            if (bean.getAlarmId() == 6) {
                                enableEvents.put("aiAFaceCompa", bean.getNums());
                                enableEvents.put("aiSFaceCompa", bean.getNums());
                                enableEvents.put("aiFriendFaceCompa", bean.getNums());
                                enableEvents.put("aiStrangerFaceCompa", bean.getNums());
                            }
                        }
                    }
                }
                Map<Integer, List<String>> faceDBs = new HashMap<>();
                // These puts run after the bean loop, so they replace any face-compare entries
                // that alarm id 6 set there. For example, face databases on channels {1,3} map all
                // five AI keys to [1,3].
                if (AlarmSubscribeManager.getInstance().isSupportAlarmPush()) {
                    faceDBs = AlarmSubscribeManager.getInstance().getFaceDBs();
                    // the AI events are subscribed by channel number
                    List<Integer> aiChannels = new ArrayList<>();
                    for (Map.Entry<Integer, List<String>> setting : faceDBs.entrySet()) {
                        aiChannels.add(setting.getKey());
                    }
                    if (aiChannels.size() > 0) {
                        enableEvents.put("aiFaceDetect", aiChannels);
                        enableEvents.put("aiAFaceCompa", aiChannels);
                        enableEvents.put("aiSFaceCompa", aiChannels);
                        enableEvents.put("aiFriendFaceCompa", aiChannels);
                        enableEvents.put("aiStrangerFaceCompa", aiChannels);
                    }
                }

                UniUserInfo userInfo = AppContext.getUserProvider().getUserInfo();
                // The face-database map goes along only when alarm push is supported. Otherwise it
                // stays empty.
                boolean result = AppContext.getDeviceProvider().updateDeviceAccessMap(String.valueOf(userInfo.getUserId()), device.getSN(), "on", enableEvents, faceDBs, 15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void stop() {
        // Resets the manager's beans and the rows, then rebuilds the default rows through close().
        AlarmSubscribeManager.getInstance().clearSubscribes();
        alarmItems.clear();
        close();
    }

    @Override
    public void close() {
        // The fixed rows use alarm ids 0 to 5, 7 and 8. Id 6 gets no row of its own; its
        // face-compare events are added only in start().
        alarmItems.add(new AlarmItem2(0, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 0)));
        alarmItems.add(new AlarmItem2(1, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 1)));
        alarmItems.add(new AlarmItem2(2, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 2)));
        alarmItems.add(new AlarmItem2(3, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 3)));
        alarmItems.add(new AlarmItem2(4, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 4)));
        alarmItems.add(new AlarmItem2(5, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 5)));
        alarmItems.add(new AlarmItem2(7, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 7)));
        alarmItems.add(new AlarmItem2(8, AlarmSubscribeManager.getInstance().getAlarmTypeName(context, 8)));
        // reset() fills each row's channels and selection from the manager and hands the list to
        // the view.
        reset();
    }

    @Override
    public void open() {
        if (rxThread != null) {
            rxThread.uninit();
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // The device read here is needed later by start() and setEnabled(), which read its SN
            // on the worker thread.
            device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
            channelNum = intent.getIntExtra("channelNum", -1);
            SubscribeFullBean fullBean = (SubscribeFullBean) intent.getSerializableExtra("fullBean");
            // The switch counts as on only when messageSwitch equals "on", ignoring case.
            isEnabled = "on".equalsIgnoreCase(fullBean.getMessageSwitch()) ? true : false;
            // Per-channel mode is enabled only when the intent carried a channel number.
            AlarmSubscribeManager.getInstance().setEnabledChannel(channelNum != -1, channelNum);
            AlarmSubscribeManager.getInstance().setDeviceEntity(device);

            // A first invocation value of 1 loads the manager's default subscriptions. Any other
            // value loads the events already saved on the server.
            if (fullBean.getFirstInvoke() == 1) {
                AlarmSubscribeManager.getInstance().initDefaultSubscribes();
            } else {
                AlarmSubscribeManager.getInstance().setSubscribeBeans(fullBean.getEvents());
            }
            // The face-database info loaded here is what getFaceDBs returns later in start().
            AlarmSubscribeManager.getInstance().setFaceDBCloudInfo((FaceDBCloudInfo) intent.getSerializableExtra("faceDBInfos"), context);

            mView.get().showSearchHint(device.getDeviceName());
            mView.get().setChecked(isEnabled);
        }
    }


    /**
     * Writes straight into the manager, so the change is picked up the next time start() builds
     * the event map.
     */
    public void setAlarmItemEnabled(AlarmItem2 item, boolean enabled) {
        AlarmSubscribeManager.getInstance().updateChannelAlarm(item.getAlarmId(), enabled);
    }

    @Override
    public void reset() {
        // Rows are only ever set to selected here, never cleared. A row is selected when the
        // manager is available and the bean's channels include the manager's channel; for example,
        // channel 2 and nums [0,2] selects it.
        for (AlarmItem2 item : alarmItems) {
            List<SubscribeBean> beans = AlarmSubscribeManager.getInstance().getSubscribeBeans();
            for (SubscribeBean bean : beans) {
                if (item.getAlarmId() == bean.getAlarmId()) {
                    item.setName(AlarmSubscribeManager.getInstance().getAlarmTypeName(context, item.getAlarmId()));
                    item.setNums(bean.getNums());
                    if (isAvailable() && bean.getNums() != null && bean.getNums().contains(AlarmSubscribeManager.getInstance().getChannelNum())) {
                        item.setSelected(true);
                    }
                }
            }

        }
        // The second argument tells the view whether the manager reports push as enabled.
        mView.get().showEntries(alarmItems, AlarmSubscribeManager.getInstance().isEnabled());
    }
}
