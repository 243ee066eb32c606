/*
 * Loads and shows one day's alarm messages for a single device channel, routing by the numeric
 * device id: ids of 1000000 and up go through the cloud alarm service and the AlarmMessageManager
 * cache, smaller ids read locally stored push messages from PushMessageStore. dispatchIntentData
 * or dispatchBundleData must run first, since they set the device, channel, user and the day
 * window that every loader reads. Cloud loads run as BaseRxOnSubscribe tasks on rxThread: they
 * fetch a page of up to 100 messages, link it to the cached pages, re-read the whole day from the
 * local store and post a Message to an LCBusinessHandler that updates the view. Push loads read
 * their store directly on the calling thread.
 */
package app.alarm2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.db.PushMsgHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

import app.message.AlarmMessageManager;
import app.message.MessageManager;
import app.message.contract.ObjectListView;
import provider.AppContext;
import push.PushMessageStore;
import helper.AlarmMessageHelper;

/**
 * Holds the routing ids and the day window set by the dispatch methods; every loader reads these
 * fields and no loader changes them.
 */
public class AlarmListPresenter<T extends ObjectListView> extends BasePresenter<T> {
    private Activity activity;
    private String channelNum;
    private String deviceId;
    private String deviceSerial;
    /**
     * Day being shown; loadPushMessages and loadMorePushMessages format it as the day key of the
     * push store, so it must be set before they run.
     */
    private Date alarmTime;
    /**
     * Passed unchanged to the view's setSelectAll; it defaults to false from an Intent but true
     * from a Bundle.
     */
    private boolean boolParam;
    private String userId;
    private RxThread rxThread;
    /**
     * Day bounds as "yyyy-MM-dd HH:mm:ss" strings, e.g. an alarm at 14:30:05 gives 00:00:00 and
     * 23:59:59 of that same day.
     */
    private String startTimeStr;
    private String endTimeStr;

    public AlarmListPresenter(T view, Activity activity) {
        super(view);
        this.activity = activity;
        rxThread = new RxThread();
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            userId = intent.getExtras().getString("uid");
            channelNum = intent.getExtras().getString("channelNum");
            // Unlike uid and channelNum, a missing deviceId or devSN keeps the value already held.
            deviceId = intent.getExtras().getString("deviceId", deviceId);
            deviceSerial = intent.getExtras().getString("devSN", deviceSerial);
            boolParam = intent.getExtras().getBoolean("bool_param", false);
            alarmTime = (Date) intent.getSerializableExtra("alarmTime");

            Calendar calendar = Calendar.getInstance();
            if (alarmTime != null) {
                // Only the calendar is truncated to midnight here; alarmTime keeps its original
                // time of day, unlike the Bundle path, which stores the midnight value.
                calendar.setTime(alarmTime);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            } else {
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                alarmTime = calendar.getTime();
            }

            startTimeStr = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            // Reuses the midnight calendar so the end bound falls on the same day at 23:59:59.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            endTimeStr = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            mView.get().setSelectAll(boolParam);
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            userId = bundle.getString("uid");
            channelNum = bundle.getString("channelNum");
            deviceId = bundle.getString("deviceId", deviceId);
            deviceSerial = bundle.getString("devSN", deviceSerial);
            boolParam = bundle.getBoolean("bool_param", true);
            alarmTime = (Date) bundle.getSerializable("alarmTime");

            Calendar calendar = Calendar.getInstance();
            if (alarmTime != null) {
                calendar.setTime(alarmTime);
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                alarmTime = calendar.getTime();
            } else {
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                alarmTime = calendar.getTime();
            }

            startTimeStr = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            endTimeStr = TimeUtils.date2String(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
            mView.get().setSelectAll(boolParam);
        }
    }

    /**
     * Joins a fetched page to the cached neighbours: the cached alarm keyed by dbId is linked as a
     * head and the one keyed by msgId as a tail, each with its query flag written back, then the
     * page is stored if it is not empty. The fetchAlarms result is discarded, and the method
     * returns true in every case.
     */
    private boolean persistAlarmPage(List<UniAlarmMessageInfo> alarmList, int msgType, String deviceSerial, String channelNum, String startTimeStr, String endTimeStr, long msgId, long dbId) {
        AlarmMessageManager db = AlarmMessageManager.getInstance();
        UniAlarmMessageInfo alarmMessageInfo=db.getAlarmByTime(msgType, dbId);
        if(alarmMessageInfo!=null){
            AlarmMessageHelper.linkHead(alarmMessageInfo);
            AlarmMessageManager.getInstance().updateAlarm(msgType,alarmMessageInfo.getId(),alarmMessageInfo.getQueryFlag());
        }
        UniAlarmMessageInfo alarmMessageInfo2=db.getAlarmByTime(msgType,msgId);
        if (alarmMessageInfo2!=null){
            AlarmMessageHelper.linkTail(alarmMessageInfo2);
            AlarmMessageManager.getInstance().updateAlarm(msgType,alarmMessageInfo2.getId(),alarmMessageInfo2.getQueryFlag());
        }
        if (alarmList != null) {
            if (!alarmList.isEmpty()) {
                db.putAlarms(msgType, alarmList);
            }
        }
        
        db.fetchAlarms(msgType, deviceSerial, channelNum, startTimeStr, endTimeStr);
        return true;
    }

    /**
     * Stamps every message with child type "0", the given device id, channel and name; a null or
     * empty list is left untouched.
     */
    private void fillMessageInfo(String deviceId, String channelNum, String name, List<UniAlarmMessageInfo> messageInfos){
        if(messageInfos==null || messageInfos.isEmpty()){
            return ;
        }

        for (UniAlarmMessageInfo m:messageInfos){
            m.setChildType(String.valueOf(0));
            m.setDeviceId(deviceId);
            m.setChildId(channelNum);

            m.setName(name);
        }
    }

    /**
     * Needs a non-empty list, since it reads the first and last items. With latestTs of -1 both
     * ends are marked; a short page (under 100) links the cached alarm keyed by latestTs as a
     * head; a full page of 100 clears all cached alarms before storing, e.g. 100 results with
     * latestTs 5 drop the cache and keep only this page.
     */
    private boolean saveHistoryPage(List<UniAlarmMessageInfo> messageInfos, int alarmType, long latestTs) {
        AlarmMessageManager db = AlarmMessageManager.getInstance();
        UniAlarmMessageInfo beholdInfo = messageInfos.get(0);
        UniAlarmMessageInfo oldestLogInfo = messageInfos.get(messageInfos.size() - 1);
        AlarmMessageHelper.markHead(beholdInfo);
        if (latestTs == -1) {
            AlarmMessageHelper.markTail(oldestLogInfo);
        } else if (messageInfos.size() < 100) {
            UniAlarmMessageInfo alarmMessageInfo=db.getAlarmByTime(alarmType, latestTs);
            if(alarmMessageInfo!=null){
                AlarmMessageHelper.linkHead(alarmMessageInfo);
                AlarmMessageManager.getInstance().updateAlarm(alarmType,alarmMessageInfo.getId(),alarmMessageInfo.getQueryFlag());
            }
        } else {
            //非最后一页 全量 
            AlarmMessageHelper.markHead(beholdInfo);
            AlarmMessageHelper.markTail(oldestLogInfo);
            db.clearAlarms();
        }
        db.putAlarms(alarmType, messageInfos);
        return true;
    }

    /**
     * Marks the page's oldest item as a tail and links the cached alarm keyed by dbId as a tail
     * before storing; the list must be non-empty.
     */
    private boolean saveLatestPage(List<UniAlarmMessageInfo> messageInfos, int alarmType, long dbId) {
        AlarmMessageManager db = AlarmMessageManager.getInstance();
        UniAlarmMessageInfo oldestLogInfo = messageInfos.get(messageInfos.size() - 1);
        AlarmMessageHelper.markTail(oldestLogInfo);
        UniAlarmMessageInfo alarmMessageInfo=db.getAlarmByTime(alarmType, dbId);
        if(alarmMessageInfo!=null){
            AlarmMessageHelper.linkTail(alarmMessageInfo);
            AlarmMessageManager.getInstance().updateAlarm(alarmType,alarmMessageInfo.getId(),alarmMessageInfo.getQueryFlag());
        }

        db.putAlarms(alarmType, messageInfos);
        return true;
    }

    /**
     * The two ids are handed to the API in this order, after the time window; the result may be
     * null, which fillMessageInfo tolerates.
     */
    private List<UniAlarmMessageInfo> fetchMessages(int msgType, String devSN, String channelNum, String startTime, String endTime, long olderId, long newerId) throws BusinessException {
        List<UniAlarmMessageInfo>  msgList = null;
        // Ap channels use a separate endpoint. Both calls request at most 100 messages.
        // The cloud service reads an accessory's messages with getApAlarmMessages and a channel's
        // with getDeviceAlarmMessages.
        if(UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == msgType){
            msgList = AppContext.getAlarmApi().getApAlarmMessages(devSN, channelNum, startTime, endTime, olderId, newerId, 100, MessageManager.REQUEST_TIMEOUT);
        }else{
            msgList = AppContext.getAlarmApi().getDeviceAlarmMessages(devSN, channelNum, startTime, endTime, olderId, newerId, 100, MessageManager.REQUEST_TIMEOUT);
        }
        // Stamps the results with the serial as device id and an empty name.
        fillMessageInfo(devSN, channelNum, "", msgList);
        return msgList;
    }

    /**
     * Fetches messages newer than alarmMessageId. The handler maps what 1 with arg1 0 to
     * showInserted and arg1 4003 to showRefreshDone; any other failure shows no-more plus an error
     * toast only while items are selected, else just ends the refresh.
     */
    public void loadNewerAlarmMessages(long alarmMessageId) {
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (null == mView || null == mView.get()) {
                    return;
                }

                if (msg.what == 1 && msg.arg1 == 0) {
                    if (null == mView || null == mView.get()) {
                        return;
                    }
                    mView.get().showInserted((List<Object>) msg.obj);
                } else {
                    if (msg.arg1 == 4003) {
                        mView.get().showRefreshDone();
                    } else {
                        if (mView.get().getSelectedCount() > 0) {
                            mView.get().showNoMore();
                            mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1), 0);
                        } else {
                            mView.get().showRefreshDone();
                        }
                    }
                }
            }
        };

        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The request window comes from the stored day bounds, parsed back and passed
                // through getNewRequestTime, with -1 as the first id.
                List<UniAlarmMessageInfo> msgList = fetchMessages(0, deviceSerial, channelNum, TimeUtils.getNewRequestTime(TimeUtils.stringToDate(startTimeStr, "yyyy-MM-dd HH:mm:ss").getTime()), TimeUtils.getNewRequestTime(TimeUtils.stringToDate(endTimeStr, "yyyy-MM-dd HH:mm:ss").getTime()), -1, alarmMessageId);
                if (msgList != null && !msgList.isEmpty()) {
                    // Saves only when results exist; the local re-read below runs either way.
                    saveHistoryPage(msgList, 0, alarmMessageId);
                }
                List<Long> readIds = new ArrayList<>();
                // The first "::" segment of the record must parse as a long, or Long.valueOf
                // throws inside the task.
                String readRecord = AppContext.getStateProvider().getReadRecord();
                // a record marked "read" carries the message id before "::"
                if (readRecord != null && readRecord.length() > 0 && readRecord.contains("read")) {
                    readIds.add(Long.valueOf(readRecord.split("::")[0]));
                    AppContext.getMessageManager().setMessagesRead(0, readIds);
                }
                // Re-reads the whole day from the local store, so the view receives the merged
                // cache rather than just the fetched page.
                AppContext.getMessageManager().queryLocalAlarmMessages(0, deviceSerial, channelNum, startTimeStr, endTimeStr, new Subscriber<List<UniAlarmMessageInfo>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (handler != null) {
                            // A bare what 2 carries arg1 0, so the handler takes its error-tip
                            // branch.
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }
                    @Override
                    public void onNext(List<UniAlarmMessageInfo> dbLogInfos) {
                        if (handler == null) {
                            return;
                        }
                        if (dbLogInfos != null && !dbLogInfos.isEmpty()) {
                            handler.obtainMessage(1, 0, 0, dbLogInfos).sendToTarget();
                        } else {
                            // An empty day is reported as arg1 4003, which the handler turns into
                            // showRefreshDone.
                            handler.obtainMessage(2, 4003, 4003, dbLogInfos).sendToTarget();
                        }
                    }
                });
            }
        };

        if (rxThread != null) {
            rxThread.createThread(onSubscribe);
        }
    }

    /**
     * Without a deviceId the refresh ends at once. A short id returns without touching the view,
     * because loadPushMessages serves it.
     */
    public void loadAlarmMessages() {
        if (TextUtils.isEmpty(deviceId)) {
            mView.get().showRefreshDone();
            return;
        } else {
            //长设备id走本地
            if (Integer.valueOf(deviceId) < 1000000) {
                return;
            }
        }

        // Reads the cached day synchronously on the calling thread and replaces the whole list
        // shown.
        List<UniAlarmMessageInfo> alarms = AlarmMessageManager.getInstance().fetchAlarms(0, deviceSerial, channelNum, startTimeStr, endTimeStr);
        List<Object> messageInfos = new ArrayList<>();
        messageInfos.addAll(alarms);
        mView.get().showReplaced(messageInfos);
    }

    /**
     * Returns midnight of the day when set from a Bundle, but the original time when set from an
     * Intent with alarmTime.
     */
    public Date getAlarmDay() {
        return alarmTime;
    }

    /**
     * Serves only device ids below 1000000, the opposite of loadAlarmMessages; a null cursor asks
     * for the first page of at most 100 push messages for the user, channel and day.
     */
    public void loadPushMessages() {
        if (TextUtils.isEmpty(deviceId)) {
            mView.get().showRefreshDone();
            return;
        } else {
            if (Integer.valueOf(deviceId) >= 1000000) {
                return;
            }
        }

        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = simpleFormatter.format(alarmTime);
        List<PushMsgHolder> pushMessages = PushMessageStore.getInstance().queryMessages(userId, channelNum, null, 100, todayStr);
        List<Object> messageInfos = new ArrayList<>();
        messageInfos.addAll(pushMessages);
        mView.get().showInserted(messageInfos);
    }

    /**
     * Same threshold as the loaders; an empty id returns false without parsing, thanks to
     * short-circuit evaluation.
     */
    public boolean isAlarmMessage() {
        return StringUtils.notNullNorEmpty(deviceId) && Integer.valueOf(deviceId) >= 1000000;
    }

    /**
     * Fetches older messages, paging back from alarmMessageInfo or from the end of the day when it
     * is null. The handler passes what 1 results to showObjects; arg1 4003 shows load-complete
     * only when nothing is selected, and other failures show the empty hint and an error toast.
     */
    public void loadMoreAlarmMessages(UniAlarmMessageInfo alarmMessageInfo) {
        LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (null == mView || null == mView.get()) {
                    return;
                }

                if (msg.what == 1) {
                    if (null == mView || null == mView.get()) {
                        return;
                    }
                    mView.get().showObjects((List<Object>) msg.obj);
                } else {
                    if (msg.arg1 == 4003) {
                        if (mView.get().getSelectedCount() == 0) {
                            mView.get().showLoadComplete();
                        }
                    } else {
                        mView.get().showEmptyHint();
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1), 0);
                    }
                }
            }
        };

        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                long newerId = -1;
                String endDateTimeStr = endTimeStr;
                if (null != alarmMessageInfo) {
                    // The local lookup ends one second before the anchor, e.g. an anchor at
                    // 14:30:05 gives 14:30:04, while the request still uses the full-day
                    // endTimeStr.
                    Date endDate = TimeUtils.stringToDate(alarmMessageInfo.getTimeStr(), "yyyy-MM-dd HH:mm:ss");
                    endDateTimeStr = TimeUtils.long2String(endDate.getTime() - 1000, "yyyy-MM-dd HH:mm:ss");
                    newerId = alarmMessageInfo.getId();
                }
                UniMessageInfo dbNewestLogInfo =AlarmMessageManager.getInstance().getAlarmByParams(0, deviceSerial, channelNum, startTimeStr, endDateTimeStr);
                // Id of the newest cached alarm in that narrowed window, or -1 when nothing is
                // cached.
                long newestId = dbNewestLogInfo != null ? dbNewestLogInfo.getId() : -1;
                List<UniAlarmMessageInfo> msgList = fetchMessages(0, deviceSerial, channelNum, TimeUtils.getNewRequestTime(TimeUtils.stringToDate(startTimeStr, "yyyy-MM-dd HH:mm:ss").getTime()), TimeUtils.getNewRequestTime(TimeUtils.stringToDate(endTimeStr, "yyyy-MM-dd HH:mm:ss").getTime()), newerId, newestId);
                // Case table: empty result with no cache ends with 4003; empty with cache only
                // links the neighbours; results with no cache, or a full page of 100, are stored
                // via saveLatestPage; a short page with cache is joined via persistAlarmPage.
                if (msgList == null || msgList.isEmpty()) {
                    if (newestId == -1) {
                        if (handler != null) {
                            handler.obtainMessage(2, 4003, 4003, msgList).sendToTarget();
                        }
                        return;
                    } else {
                        persistAlarmPage(msgList, 0, deviceSerial, channelNum, startTimeStr, endTimeStr, newerId, newestId);
                    }
                } else {
                    if (newestId == -1) {
                        saveLatestPage(msgList, 0, newerId);
                    } else {
                        if (msgList.size() < 100) {
                            persistAlarmPage(msgList, 0, deviceSerial, channelNum, startTimeStr, endTimeStr, newerId, newestId);
                        } else {
                            saveLatestPage(msgList, 0, newerId);
                        }
                    }
                }
                AppContext.getMessageManager().queryLocalAlarmMessages(0, deviceSerial, channelNum, startTimeStr, endTimeStr, new Subscriber<List<UniAlarmMessageInfo>>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        if (handler != null) {
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }
                    @Override
                    public void onNext(List<UniAlarmMessageInfo> dbLogInfos) {
                        // Local rows are stamped again with the serial and channel before being
                        // posted.
                        fillMessageInfo(deviceSerial, channelNum, "", dbLogInfos);
                        if (handler != null) {
                            // Posts what 1 even for an empty or null list, so an empty re-read
                            // still reaches showObjects.
                            handler.obtainMessage(1, 0, 0, dbLogInfos).sendToTarget();
                        }
                    }
                });
            }
        };

        if (rxThread != null) {
            rxThread.createThread(onSubscribe);
        }
    }

    /**
     * Pages push messages after lastId, at most 100 per call, appending them; an empty deviceId
     * shows the empty hint rather than ending a refresh.
     */
    public void loadMorePushMessages(String lastId) {
        if (TextUtils.isEmpty(deviceId)) {
            mView.get().showEmptyHint();
            return;
        } else {
            if (Integer.valueOf(deviceId) >= 1000000) {
                return;
            }
        }

        SimpleDateFormat simpleFormatter = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = simpleFormatter.format(alarmTime);
        List<PushMsgHolder> pushMessages = PushMessageStore.getInstance().queryMessages(userId, channelNum, lastId, 100, todayStr);
        List<Object> messageInfos = new ArrayList<>();
        messageInfos.addAll(pushMessages);
        mView.get().showAppended(messageInfos);
    }
}
