/*
 * Shows the locally stored alarm push messages for one device uid and one channel on one day, and
 * lets the user open, mark or delete them. Pages of up to 100 messages are read from
 * PushMessageStore on an RxThread worker. Each result is posted back through an LCBusinessHandler
 * as message code 1. Edit mode, marking, deleting, select-all and refresh requests arrive as
 * UniMessageEvent codes on EventBus. A tapped message is routed by belong type and alarm type
 * either to a detail screen, or, when the list sits inside the playback view, to a DMSSCommonEvent
 * posted on EventBus. The arguments must be set, as newInstance does, before onCreateView, because
 * initData reads them there; onDestroy then stops the worker and cancels the handlers.
 */
package com.mm.android.messagemodulephone.p_local;

import alarm.AlarmPartManager;
import push.PushMessageStore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import telrilor.TelriLorSubscribeTask;

import com.mm.android.DMSSVDP.R;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mm.android.messagemodule.phone.FaceDetectDetail;
import com.mm.android.messagemodule.phone.FaceDetectStrangerDetail;
import com.mm.android.messagemodule.phone.PerimeterDetailActivity;
import com.mm.android.messagemodule.ui.activity.BaseMessageFragment;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.PushItem;
import com.mm.android.mobilecommon.mm.db.PushManager;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.db.Messages;
import com.mm.db.PushMsgHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import provider.AppContext;

import alarm.AlarmInfoTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.adapter.PushMessageAdapter;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.message2.MessageCenterManager;

import router.Router;

/**
 * The list is typed on PushMsgHolder. The fragment is its own listener for item clicks, long
 * clicks, swipe-menu clicks and clicks on the new-message tip.
 */
public class MessageLocalChannelTimeFragment extends BaseMessageFragment<PushMsgHolder> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CommonSwipeAdapter.OnMenuItemClickListener, View.OnClickListener {
    /**
     * Runs every background query and delete. It is set to null in onDestroy, which is why each
     * start checks it first; with no arguments it is never created, so no work starts.
     */
    private RxThread rxThread;

    /**
     * refreshHandler receives the first page and loadMoreHandler receives appended pages. Each is
     * cancelled and set to null in onDestroy, so the worker's null checks stop posting results to
     * a dead fragment.
     */
    private LCBusinessHandler initHandler, loadMoreHandler, refreshHandler;
    /**
     * Set only in onDestroy and read through isUnavailable, so late callbacks ignore their
     * results.
     */
    private boolean destroyed;
    /**
     * Holds everything loaded so far. The first-page query replaces it, loadMoreMessages appends
     * to it and sends the whole list, and deletes remove entries from it.
     */
    private List<PushMsgHolder> messageList;

    /**
     * Both strings are used unchanged as store query filters, and onNewMessage compares incoming
     * holders against them.
     */
    private String uid, channelNum;
    /**
     * Formatted as yyyy-MM-dd before each query, so only messages from that calendar day are read.
     */
    private Date alarmDay;
    private boolean needTopMargin;

    protected TextView unknownMessageNumText;
    protected View unknownNewLayout;
    /**
     * Counts matching messages that arrived since the last reset. It is shown in the tip text and
     * only cleared by resetNewMsgState.
     */
    protected int newMsgNum;

    /**
     * True when the list is embedded in the playback view. Taps then post DMSSCommonEvent instead
     * of opening screens, long-press delete is refused, and new-message events are ignored.
     */
    private boolean fromPlayback;

    /**
     * Filled by the AlarmLocal and TelriLor config lookups just before openMessageDetail, which
     * puts it in the bundle it sends on.
     */
    private int[] linkChannelNums;

    @Override
    protected int getLayoutResId() {
        return R.layout.message_module_alarm_message_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // initData must run before bindViews, because bindViews reads needTopMargin, which
        // initData takes from the arguments.
        initData();
        bindViews(v);
        return v;
    }

    private void bindViews(View v) {
        initListView();
        initViews(v);
        // The list starts in the empty state, which forbids edit mode and allows pulling from the
        // start only, until the first page arrives.
        showEmptyState();

        if (needTopMargin) {
            v.findViewById(R.id.top_view).setVisibility(View.VISIBLE);
        }
    }

    protected void initViews(View v) {
        unknownMessageNumText = (TextView) v.findViewById(R.id.unknow_message_num);
        unknownNewLayout = v.findViewById(R.id.unknow_new_layout);

        v.findViewById(R.id.dissmiss).setOnClickListener(this);
        unknownNewLayout.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first query starts only once the view exists, so the handler has a list to fill.
        loadFirstPage();
    }

    private void initData() {
        // Without arguments, messageList and rxThread stay null, so loadFirstPage starts no query.
        if (getArguments() == null)
            return;
        messageList = new ArrayList<>();
        destroyed = false;
        rxThread = new RxThread();

        enableSweep();

        fromPlayback = getArguments().getBoolean("from_message_playback_view");
        uid = getArguments().getString("uid");
        channelNum = getArguments().getString("channelNum");
        alarmDay = (Date) getArguments().getSerializable("alarmDay");

        needTopMargin = getArguments().getBoolean("needTopMargin");
    }

    private void enableSweep() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("enable", true);
        EventBus.getDefault().post(new UniMessageEvent("event_message_sweep_enable", bundle));
    }

    private void initListView() {
        ListView listViews = listView.getRefreshableView();
        listViews.setOnItemLongClickListener(this);
        // A cache colour hint of 0 is transparent.
        listViews.setCacheColorHint(0);
        listViews.setOnItemClickListener(this);
    }

    private void loadFirstPage() {
        // A new handler is made on each call and replaces the previous one, so onDestroy only
        // cancels the latest.
        refreshHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (getActivity() == null)
                    return;
                dismissProgressDialog();
                switch (msg.what) {
                    // Code 1 carries the query result. An empty or null list leaves the empty
                    // state and any existing adapter untouched.
                    case 1:
                        List<PushMsgHolder> list = (List<PushMsgHolder>) msg.obj;
                        if (list == null || list.isEmpty()) {
                            // 无数据不刷新适配器
                        } else {
                            hideEmptyState();
                            // The adapter gets its own copy. The later appends to messageList
                            // therefore reach it only through onDataLoaded.
                            adapter = createAdapter(new ArrayList<PushMsgHolder>(list));
                            listView.setAdapter(adapter);
                        }

                        completeRefresh();
                        break;
                    // Any other message code is a failed load. The toast is skipped inside the
                    // playback view, but the pull indicator is always stopped.
                    default:
                        if (!fromPlayback)
                            toast(R.string.message_message_initfailed, 0);
                        completeRefresh();
                        break;
                }
            }
        };

        BaseRxOnSubscribe mThreadInit = new BaseRxOnSubscribe(refreshHandler) {
            @Override
            public void doTask() throws BusinessException {
                SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd");
                String curDayStr = dateFmt.format(alarmDay);
                LogHelper.d("blue", "curDayStr = " + curDayStr, null);

                messageList.clear();
                // A null start time asks the store for the day's first 100 messages. The result
                // replaces messageList instead of being merged into it.
                messageList = PushMessageStore.getInstance().queryMessages(uid, channelNum, null, 100, curDayStr);

                if (refreshHandler != null) {
                    refreshHandler.obtainMessage(1, messageList).sendToTarget();
                }
            }
        };

        if (rxThread != null) {
            rxThread.createThread(mThreadInit);
        }
    }

    private void loadInitialData() {
        loadFirstPage();
    }

    @Override
    protected void loadMore() {
        // Pulling here resets the new-message tip and counter, then reloads the first page from
        // scratch.
        if (isUnavailable()) {
            completeRefresh();
            return;
        }

        resetNewMsgState();

        loadInitialData();
    }

    @Override
    protected void refreshData() {
        // Appending needs a last item to continue from, so an empty or missing adapter only ends
        // the pull.
        if (isUnavailable() || adapter == null || adapter.getCount() == 0) {
            completeRefresh();
            return;
        }

        loadMoreMessages();
    }

    private void loadMoreMessages() {
        // The handler is created once and reused for every later page.
        if (loadMoreHandler == null)
            loadMoreHandler = new LCBusinessHandler() {

                @Override
                public void handleBusiness(Message msg) {
                    if (isUnavailable()) {
                        return;
                    }

                    handleLoadMoreResult(msg);
                }
            };
        BaseRxOnSubscribe mThreadLoadMore = new BaseRxOnSubscribe(loadMoreHandler) {
            @Override
            public void doTask() throws BusinessException {
                SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd");
                String curDayStr = dateFmt.format(alarmDay);
                LogHelper.d("blue", "curDayStr = " + curDayStr, null);

                // 从最后一条消息的时间开始
                String curTime = adapter.getItem(adapter.getCount() - 1).getmStrDateTime();
                LogHelper.d("blue", "last time = " + curTime, null);
                List<PushMsgHolder> ls = PushMessageStore.getInstance().queryMessages(uid, channelNum, curTime, 100, curDayStr);

                // The new page is added to the accumulated list, and the whole list is sent on,
                // not just the new page.
                messageList.addAll(ls);

                if (loadMoreHandler != null) {
                    loadMoreHandler.obtainMessage(1, messageList).sendToTarget();
                }
            }

        };

        if (rxThread != null) {
            rxThread.createThread(mThreadLoadMore);
        }
    }

    @Override
    protected void onDataLoaded(Message msg) {
        if (adapter == null)
            return;

        // The adapter's data is swapped for the full accumulated list sent by loadMoreMessages.
        adapter.replaceData((List<PushMsgHolder>) msg.obj);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected CommonSwipeAdapter<PushMsgHolder> createAdapter(ArrayList<PushMsgHolder> data) {
        PushMessageAdapter messageAdapter = new PushMessageAdapter(
                R.layout.message_module_listitem_alarm_msg, data,
                getActivity(), this);
        // Marks the adapter as showing local, not cloud, messages.
        messageAdapter.setLocalMessage(true);
        return messageAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int listPosition, long id) {
        // The refreshable ListView counts one header row before the data, so list position 1 is
        // adapter item 0.
        int position = listPosition - 1;

        // In edit mode a tap toggles the row's checkbox and broadcasts the selected and total
        // counts, for example 2 of 15.
        if (((PushMessageAdapter) adapter).editMode) {
            CheckBox cb = (CheckBox) v.findViewById(R.id.delete_checkbox);
            if (cb != null) {
                cb.toggle();
            }
            int selectedCount = ((PushMessageAdapter) adapter).getSelectedItems().size();
            int totalCount = adapter.getCount();
            EventBus.getDefault().post(new UniMessageEvent(
                    "event_message_selectcount_change", selectedCount, totalCount));
        } else {
            // If a swipe menu was open, the tap only closes it.
            if (adapter.resetSwipes())
                return;

            if (UIUtils.isFastDoubleClick()) {
                return;
            }

            // 已读
            PushMsgHolder item = adapter.getItem(position);
            // The store is written only for unread messages, and markMessagesRead also leaves edit
            // mode.
            if (!item.ismMsgRead()) {
                List<PushMsgHolder> list = new ArrayList<>();
                list.add(item);
                markMessagesRead(list);
            }

            openMessage(item);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View v, int listPosition, long id) {
        final PushMsgHolder msgHolder = adapter.getItem(listPosition - 1);
        if (msgHolder == null) {
            return false;
        }

        if (fromPlayback)
            return false;

        new CommonAlertDialog.Builder(getContext()).setMessage(R.string.message_msg_del_confirm).setPositiveButton(R.string.mobile_common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
                List<PushMsgHolder> list = new ArrayList<>();
                list.add(msgHolder);
                deleteMessagesInBackground(false, list);
            }
        }).setNegativeButton(R.string.mobile_common_cancel, null).setCancelable(false).show();


        return true;
    }

    private void openMessage(PushMsgHolder mParseMsgHolder) {
        // Belong type selects the route. Types 0 and 4 are channel messages, type 1 has no video,
        // and types 2 and 3 are alarm-part messages.
        switch (mParseMsgHolder.getmBelongType()) {
            case 0:
                //统一处理无视频情况
                if (mParseMsgHolder.getmStrAlarmType().equals("StorageNotExist")
                        || mParseMsgHolder.getmStrAlarmType().equals("StorageLowSpace")
                        || mParseMsgHolder.getmStrAlarmType().equals("StorageFailure")
                        || mParseMsgHolder.getmStrAlarmType().equals("BatteryLowPower")) {
                    toast(R.string.message_no_video_tip, 0);
                    return;
                }

                // AlarmLocal messages without a part name first fetch the input's config to learn
                // its linked record channels; TelriLor messages do the same through their own
                // task.
                if (mParseMsgHolder.getmStrAlarmType().equals("AlarmLocal") && TextUtils.isEmpty(mParseMsgHolder.getmPartName())) {
                    openAlarmLocalMessage(mParseMsgHolder.getmParseMsg(), mParseMsgHolder);
                } else if(mParseMsgHolder.getmStrAlarmType().equals("TelriLorAlarm")) {
                    openTelriLorMessage(mParseMsgHolder.getmParseMsg(), mParseMsgHolder);
                }
                else {
                    // Other types need the message's channel in the local database; if it is
                    // missing the tap does nothing.
                    Channel mChanel = ChannelManager.instance().getChannelByDIDAndNum(
                            mParseMsgHolder.getmDeviceId(), mParseMsgHolder.getmRealChannelNum());
                    if (mChanel != null) {
                        int pushType = 0;

                        String alarmType = mParseMsgHolder.getmStrAlarmType();
                        if ("TrafficJunction".equals(alarmType) || "AnatomyTempDetectToPhone".equals(alarmType)) {
                            openTrafficMessage(mParseMsgHolder);
                        } else {
                            // pushType is passed to the detail screen together with the parsed
                            // message string.
                            pushType = checkPushItem(mParseMsgHolder, mChanel.getId());
                            // 进入消息详情
                            openMessageDetail(mParseMsgHolder.getmParseMsg(), pushType);
                        }
                    }
                }
                break;
            case 1:
                toast(R.string.message_no_video_tip, 0);
                break;
            case 2:
            case 3:
                Device belongDev = DeviceManager.instance().getDeviceByUID(mParseMsgHolder.getmStrUID());
                if (belongDev != null) {
                    // The part is looked up by the owning device's IP and the message's real
                    // channel number; without a part the tap does nothing.
                    AlarmPart part = AlarmPartManager.getInstance().getAlarmPart(belongDev.getIp(), mParseMsgHolder.getmRealChannelNum());
                    if (part == null) {
                        break;
                    }
                    // dstDev is the device that owns the part's associated channel; when there is
                    // one, playback goes to that device's channel.
                    Device dstDev = DeviceManager.instance().getDeviceByChannelID(part.getAssDeviceChannelId());
                    Messages messages = new Messages();
                    messages.setDeviceName(mParseMsgHolder.getmStrDevName());
                    messages.setAlarmTime(mParseMsgHolder.mStrDateTime);
                    messages.setZoneNo(mParseMsgHolder.getmZoneNo());
                    if (dstDev != null) {
                        Channel chl = ChannelManager.instance().getChannelByID(part.getAssDeviceChannelId());
                        int assChlNum = 0;
                        if (chl != null) {
                            assChlNum = chl.getNum();
                        }

                        // The playback string has the form name::id::channel::type::time. For
                        // example, a device named Gate with id 7, channel 2 and type AreaAlarm
                        // gives Gate::7::2::AreaAlarm::followed by the time.
                        String msg = dstDev.getDeviceName() + "::" + dstDev.getId()
                                + "::" + assChlNum + "::" + mParseMsgHolder.getmStrAlarmType()
                                + "::" + mParseMsgHolder.getmStrDateTime();
                        int type = dstDev.getType();

                        Bundle bundle = new Bundle();
                        bundle.putString("msg", msg);
                        bundle.putInt("deviceType", type);
                        bundle.putString("belongDeviceUid", belongDev.getUid());
                        bundle.putString("belongChannelNum", String.valueOf(mParseMsgHolder.getmStrChnNum()));

                        if (fromPlayback) {
                            EventBus.getDefault().post(
                                    new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                            bundle));
                        } else {
                            Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(bundle).navigation();
                        }
                    } else {
                        // Without an associated device, only these four alarm types can play
                        // video, through the wired-zone mapping saved for the owning device.
                        if ("AreaAlarm".equals(mParseMsgHolder.getmStrAlarmType()) ||
                                "SystemTamper".equals(mParseMsgHolder.getmStrAlarmType()) ||
                                "ZoneModuleLost".equals(mParseMsgHolder.getmStrAlarmType()) ||
                                "ACLoss".equals(mParseMsgHolder.getmStrAlarmType())) {
                            int assChannelNum = 0;
                            int deviceId = 0;

                            // A result of -1 means no camera channel was saved for this zone, and
                            // the tap then does nothing.
                            int assChannelId = getWiredAlarmZone(belongDev.getIp(), messages.getZoneNo());
                            if (assChannelId != -1) {
                                Channel chl = ChannelManager.instance().getChannelByID(assChannelId);
                                // If the mapped channel no longer exists, the device id and
                                // channel number stay 0 in the message string.
                                if (chl != null) {
                                    assChannelNum = chl.getNum();
                                    deviceId = chl.getdId();
                                }

                                String msg = belongDev.getDeviceName() + "::" + deviceId
                                        + "::" + assChannelNum + "::" + mParseMsgHolder.getmStrAlarmType()
                                        + "::" + mParseMsgHolder.getmStrDateTime();
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", msg);
                                bundle.putString("belongDeviceUid", belongDev.getUid());
                                bundle.putString("belongChannelNum", String.valueOf(mParseMsgHolder.getmStrChnNum()));

                                if (fromPlayback) {
                                    EventBus.getDefault().post(
                                            new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                                    bundle));
                                } else {
                                    Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(bundle).navigation();
                                }
                            }
                        } else {
                            toast(R.string.message_no_video_tip, 0);
                        }
                    }
                }
                break;
            case 4:
                // Belong type 4 opens only AnatomyTempDetectToPhone messages; every other type is
                // ignored.
                if ("AnatomyTempDetectToPhone".equals(mParseMsgHolder.getmStrAlarmType())) {
                    openTrafficMessage(mParseMsgHolder);
                }
                break;
            default:
                break;
        }
    }

    private void deleteMessagesInBackground(final boolean isDeleteAll, final List<PushMsgHolder> list) {
        // The dialog is closed by the handler, whether the delete succeeded or not.
        showProgressDialog(R.layout.common_progressdialog_layout);
        // 后台处理数据
        Handler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isUnavailable()) {
                    return;
                }

                cancleProgressDialog();

                // Code 1 is sent only after every listed message was deleted from the store.
                if (msg.what == 1) {
                    ((PushMessageAdapter) adapter).clearSelected();
                    EventBus.getDefault().post(new UniMessageEvent("event_message_delete_change"));
                    EventBus.getDefault().post(new UniMessageEvent("event_message_exit_editmode"));

                    setEditMode(false);

                    // When everything was selected, both lists are cleared outright. Otherwise the
                    // deleted holders are removed from the adapter's data and from messageList so
                    // the two stay in step.
                    if (isDeleteAll) {
                        adapter.clearData();
                        messageList.clear();
                    } else {
                        // 从原list中删除
                        adapter.getData().removeAll(list);
                        messageList.removeAll(list);
                    }

                    // An emptied list switches to the empty state and triggers a delayed pull to
                    // reload from the store.
                    if (adapter.getCount() == 0) {
                        showEmptyState();
                        pullRefreshDelayed();
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    // The message center reloads its local messages, so views outside this list
                    // pick up the delete.
                    MessageCenterManager.getInstance().reloadLocalMessages();
                } else {
                    LogUtil.d("Message", "error code:" + UniBusinessErrorTip.getErrorTip(msg.arg1, getActivity()));
                    toast(R.string.message_message_deletefailed, 0);
                }
            }
        };

        BaseRxOnSubscribe mThreadDeleteAll = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Messages are deleted one at a time by message id, in list order.
                for (int i = 0; i < list.size(); i++) {
                    PushMessageStore.getInstance().deleteMessage(list.get(i).getmMessageID());
                }
                handler.obtainMessage(1).sendToTarget();
            }
        };

        if (rxThread != null) {
            rxThread.createThread(mThreadDeleteAll);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent e) {
        super.onMessageEvent(e);

        // Events are dropped while the fragment is destroyed, detached or hidden.
        if (isUnavailable())
            return;

        if (e instanceof UniMessageEvent) { // 编辑消息
            String code = e.getCode();
            UniMessageEvent messageEvent = (UniMessageEvent) e;
            Bundle b = messageEvent.getBundle();
            switch (code) {
                case "event_message_editmode":
                    if (b != null) {
                        setEditMode(b.getBoolean("edit", false));
                    }
                    break;
                case "event_message_mark":
                    if (adapter == null) {
                        return;
                    }
                    // Mark-read applies only to the checked items; nothing happens if none are
                    // checked.
                    List<PushMsgHolder> list = ((PushMessageAdapter) adapter).getSelectedItems();
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    markMessagesRead(list);
                    break;
                case "event_message_delete":
                    if (adapter == null) {
                        return;
                    }
                    List<PushMsgHolder> l = ((PushMessageAdapter) adapter).getSelectedItems();
                    if (l == null || l.size() == 0) {
                        return;
                    }
                    // isAllSelected chooses between the clear-everything path and removing only
                    // the listed items.
                    deleteMessagesInBackground(((PushMessageAdapter) adapter).isAllSelected(), l);
                    break;
                case "event_message_select_all":
                    b = messageEvent.getBundle();
                    if (b != null)
                        selectAll(b.getBoolean("selectAll", false));
                    break;
                case "event_message_new_alarm_message_refresh":
                    // This code is also posted by this fragment's own click on the new-message
                    // tip.
                    pullRefreshDelayed();
                    break;
                default:
                    break;
            }
        } else if (e instanceof MessageCenterEvent) {
            // New pushes are counted only outside the playback view.
            if ("message_center_receive_action".equals(e.getCode())
                    && !fromPlayback) {
                Bundle bundle = ((MessageCenterEvent) e).getBundle();
                PushMsgHolder holder = (PushMsgHolder) bundle.getSerializable("msgHolder");

                onNewMessage(holder);
            }
        } else if ("device_snapshot_action".equalsIgnoreCase(e.getCode())
                && adapter != null) {
            LogHelper.d("blue", "MessageLocalChannelTimeFragment DEVICE_SNAPSHOT_ACTION", null);
            // A device snapshot is matched against the first listed message's device by IP. On a
            // match, both image caches are cleared so the thumbnails reload.
            PushMsgHolder holder = adapter.getItem(0);
            if (holder != null) {
                LogHelper.d("blue", "MessageLocalChannelTimeFragment DEVICE_SNAPSHOT_ACTION1", null);
                Device mDevice = DeviceManager.instance().getDeviceByUID(holder.getmStrUID());
                if (mDevice != null) {
                    LogHelper.d("blue", "MessageLocalChannelTimeFragment DEVICE_SNAPSHOT_ACTION2", null);
                    String ip = ((DeviceManagerCommonEvent) e).getBundle()
                            .getString("ip");
                    if (mDevice.getIp().equalsIgnoreCase(ip)) {
                        LogHelper.d("blue", "MessageLocalChannelTimeFragment DEVICE_SNAPSHOT_ACTION3", null);
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the handlers are cancelled, so any callback still running sees
        // the fragment as unavailable.
        destroyed = true;
        if (rxThread != null) {
            rxThread.uninit();
            rxThread = null;
        }
        if (initHandler != null) {
            initHandler.cancle();
            initHandler = null;
        }
        if (loadMoreHandler != null) {
            loadMoreHandler.cancle();
            loadMoreHandler = null;
        }

        if (refreshHandler != null) {
            refreshHandler.cancle();
            refreshHandler = null;
        }

        completeRefresh();
    }

    /**
     * Edit mode updates the adapter, ends any pull in progress, and adjusts the pull directions
     * and the new-message tip.
     */
    private void setEditMode(boolean isEdit) {
        if (adapter != null) {
            ((PushMessageAdapter) adapter).setEditMode(isEdit);
            adapter.notifyDataSetChanged();
        }
        completeRefresh();
        if (isEdit) {
            // While editing, only pulling from the end is allowed and the tip is hidden. Leaving
            // edit mode restores both directions and shows the tip again if messages are waiting.
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            updateNewMsgTip(View.GONE);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (newMsgNum > 0) {
                updateNewMsgTip(View.VISIBLE);
            }
        }
    }

    private void selectAll(boolean selectAll) {
        if (adapter == null) return;
        ((PushMessageAdapter) adapter).setSelectAll(selectAll);
    }

    private void completeRefresh() {
        if (listView != null)
            listView.onRefreshComplete();
    }

    /**
     * After 200 ms the mode is briefly set to pull-from-start, so that setRefreshing runs the
     * start-side refresh. Both directions are then allowed again.
     */
    private void pullRefreshDelayed() {
        completeRefresh();
        if (listView != null)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    listView.setRefreshing(true);
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }, 200);
    }

    @Override
    protected void showEmptyState() {
        // With nothing to edit, edit mode is forbidden and only pulling from the start can reload.
        EventBus.getDefault().post(new UniMessageEvent("event_message_forbid_editmode"));
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        super.showEmptyState();
    }

    @Override
    protected void hideEmptyState() {
        // Once data is shown, edit mode is allowed and both pull directions work.
        EventBus.getDefault().post(new UniMessageEvent("event_message_allow_editmode"));
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        super.hideEmptyState();
    }

    @Override
    public void onResume() {
        // Redraws the rows on return, so read states changed on other screens show up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Each holder is updated in memory and in the store, then edit mode is left and the other
     * views are told to leave it as well.
     */
    private void markMessagesRead(List<PushMsgHolder> list) {
        for (PushMsgHolder holder : list) {
            holder.setmMsgRead(true);
            PushMessageStore.getInstance().markRead(holder.getmMessageID());
        }

        EventBus.getDefault().post(new UniMessageEvent("event_message_exit_editmode"));
        setEditMode(false);
    }

    public int checkPushItem(PushMsgHolder mParseMsgHolder, int mChannelID) {
        PushItem mPushItem = new PushItem();

        // SmartMotionHuman and SmartMotionVehicle use the channel's VideoMotion push item. Other
        // types use their own item, and types whose name contains SceneChange fall back to the
        // SceneChange lookup when no item matches.
        if (mParseMsgHolder.mStrAlarmType.equals("SmartMotionHuman")
                || mParseMsgHolder.mStrAlarmType.equals("SmartMotionVehicle")) {
            mPushItem = PushManager.instance().getPushItemByChannelIDAndType(
                    mChannelID, "VideoMotion");
        } else {
            mPushItem = PushManager.instance().getPushItemByChannelIDAndType(
                    mChannelID, mParseMsgHolder.mStrAlarmType);

            // 未找到时按SceneChange查找
            if (mPushItem == null) {
                if (mParseMsgHolder.mStrAlarmType.contains("SceneChange")) {
                    mPushItem = PushManager
                            .instance()
                            .getPushItemByChannelIDAndTypeOnlySceneChange(
                                    mChannelID, "SceneChange");
                }
            }
        }

        int pushType = 0;

        return pushType;
    }

    /**
     * The file name is built from the given string, which callers pass as the device IP, and the
     * key from the zone number. For example, zone 3 reads the key ending in _3, giving -1 when it
     * is absent.
     */
    public int getWiredAlarmZone(String devName, int zoneNo) {
        SharedPreferences sp = getActivity().getSharedPreferences(
                "WIRED_ALARM_DEVICE_ZONE_" + devName, 0);
        if (sp == null) {
            return -1;
        }

        return sp.getInt(
                "WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + zoneNo, -1);
    }

    private void openMessageDetail(String msg, int pushType) {
        // The message is a ::-separated field list, and field 3 holds the alarm type.
        String[] strValue = msg.split("::");

        // In tablet mode the whole message goes to the message provider's detail view, without the
        // per-type routing below.
        if (AppContext.getAppProvider().isTabletMode()) {
            // 解析后的消息提示
            Bundle bundle = new Bundle();
            bundle.putString("msg", msg);
            bundle.putInt("pushType", pushType);
            bundle.putSerializable("linkChannelNums", linkChannelNums);
            bundle.putBoolean("is_from_notify", true);
            AppContext.getMessageProvider().showMessageDetail(bundle);
        } else {
            String alarmType = strValue[3];
            if (alarmType.equals("FaceComparision")) {
                if (fromPlayback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", msg);
                    EventBus.getDefault().post(
                            new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                    bundle));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("msg", msg);
                    intent.putExtra("pushType", pushType);
                    intent.putExtra("isFromNotification", true);
                    // A face message with more than 17 fields opens the stranger detail; a shorter
                    // one opens the normal face detail.
                    if (strValue.length > 17) {
                        intent.setClass(getActivity(), FaceDetectStrangerDetail.class);
                    } else {
                        intent.setClass(getActivity(), FaceDetectDetail.class);
                    }
                    getActivity().startActivity(intent);
                }
            } else if (alarmType.equals("FaceComparision&FaceDetection")) {
                if (fromPlayback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", msg);
                    EventBus.getDefault().post(
                            new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                    bundle));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("msg", msg);
                    intent.putExtra("pushType", pushType);
                    intent.putExtra("isFromNotification", true);
                    intent.putExtra("FaceDetection", true);
                    intent.setClass(getActivity(), FaceDetectStrangerDetail.class);
                    getActivity().startActivity(intent);
                }
            } else if (alarmType.equals("CrossLineDetection")
                    && strValue.length > 12 && !"null".equals(strValue[12])) {
                if (fromPlayback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", msg);
                    EventBus.getDefault().post(
                            new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                    bundle));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("msg", msg);
                    intent.putExtra("pushType", pushType);
                    intent.setClass(getActivity(), PerimeterDetailActivity.class);
                    getActivity().startActivity(intent);
                }
            } else if (alarmType.equals("CrossRegionDetection")
                    && strValue.length > 12 && !"null".equals(strValue[12])) {
                if (fromPlayback) {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", msg);
                    EventBus.getDefault().post(
                            new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                    bundle));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("msg", msg);
                    intent.putExtra("pushType", pushType);
                    intent.setClass(getActivity(), PerimeterDetailActivity.class);
                    getActivity().startActivity(intent);
                }
            } else {
                // The general branch also passes the day, uid and channel, so the playback screen
                // can refer back to this list's query.
                Bundle bundle = new Bundle();
                bundle.putString("msg", msg);
                bundle.putInt("pushType", pushType);
                bundle.putIntArray("linkChannelNums", linkChannelNums);
                bundle.putSerializable("alarmDay", alarmDay);
                bundle.putString("uid", uid);
                bundle.putString("channelNum", channelNum);
                if (fromPlayback) {
                    EventBus.getDefault()
                            .post(new DMSSCommonEvent(
                                    DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK, bundle));
                } else {
                    Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(bundle).navigation();
                }
            }
        }
    }

    public void openTrafficMessage(PushMsgHolder mParseMsgHolder) {
        // Inside the playback view each supported type becomes a DMSSCommonEvent; outside it, each
        // opens its own activity with the holder attached.
        if (fromPlayback) {
            if (mParseMsgHolder.getmStrAlarmType().equals("TrafficJunction")) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", mParseMsgHolder.getmParseMsg());
                EventBus.getDefault().post(
                        new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                bundle));
            } else if ("AnatomyTempDetectToPhone".equals(mParseMsgHolder.getmStrAlarmType())) {
                Device mDevice = DeviceManager.instance().getDeviceByUID(mParseMsgHolder.getmStrUID());
                // For a type-4 device the playback string is rebuilt from the parsed fields as
                // name::f3::0::f1::f6. For example, fields a::b::c::d::e::f::g with device name
                // Cam give Cam::d::0::b::g.
                if (mDevice != null && 4 == mDevice.getType()) {
                    String[] strValues = mParseMsgHolder.getmParseMsg().split("::");
                    String msg = mParseMsgHolder.getmStrDevName() + "::" + strValues[3] + "::0::" + strValues[1] + "::" + strValues[6];
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", msg);
                    EventBus.getDefault().post(
                            new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                    bundle));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", mParseMsgHolder.getmParseMsg());
                    EventBus.getDefault().post(
                            new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                    bundle));
                }
            } else if ("ParkingDetection".equals(mParseMsgHolder.getmStrAlarmType())) {
                Bundle bundle = new Bundle();
                bundle.putString("msg", mParseMsgHolder.getmParseMsg());
                EventBus.getDefault().post(
                        new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK,
                                bundle));
            }
        } else {
            if (mParseMsgHolder.getmStrAlarmType().equals("TrafficJunction")) {
                Intent monitorTime = new Intent();
                monitorTime.putExtra("msgHolder", mParseMsgHolder);
                monitorTime.putExtra("msg", mParseMsgHolder.getmParseMsg());
                monitorTime.setClass(getActivity(), TrafficJunctionActivity.class);
                getActivity().startActivity(monitorTime);
            } else if ("AnatomyTempDetectToPhone".equals(mParseMsgHolder.getmStrAlarmType())) {
                Intent monitorTime = new Intent();
                monitorTime.putExtra("msgHolder", mParseMsgHolder);
                monitorTime.putExtra("msg", mParseMsgHolder.getmParseMsg());
                monitorTime.setClass(getActivity(), AnatomyTempDetectActivity.class);
                getActivity().startActivity(monitorTime);
            } else if ("ParkingDetection".equals(mParseMsgHolder.getmStrAlarmType())) {
                Intent monitorTime = new Intent();
                monitorTime.putExtra("msgHolder", mParseMsgHolder);
                monitorTime.setClass(getActivity(), OnePicDetailActivity.class);
                getActivity().startActivity(monitorTime);
            }
        }
    }

    public boolean hasData() {
        return adapter != null && adapter.getCount() > 0;
    }

    /**
     * Results and events are dropped when any of these holds: destroyed, no activity, or not
     * visible.
     */
    private boolean isUnavailable() {
        return destroyed || getActivity() == null || !isVisible();
    }

    protected void resetNewMsgState() {
        updateNewMsgTip(View.GONE);
        newMsgNum = 0;
    }

    protected void updateNewMsgTip(int visible) {
        // The tip is not touched while the activity is missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if(unknownMessageNumText != null) {
            // The current count is formatted into the tip text each time, even when the tip is
            // being hidden.
            unknownMessageNumText.setText(String.format(getString(R.string.message_message_list_newmsgandclickedupdate), newMsgNum));
        }

        if(unknownNewLayout != null) {
            unknownNewLayout.setVisibility(visible);
        }
    }

    protected void onNewMessage(PushMsgHolder holder) {
        // Only local, non-cloud messages with the same uid and channel number count. While editing
        // the count still rises, but the tip stays hidden.
        if (!holder.ismIsCloud()
                && uid.equals(holder.getmStrUID()) && channelNum.equals(holder.getmStrChnNum())) {
            newMsgNum++;
            LogHelper.d("blue", "mNewMsgNum = " + newMsgNum, null);

            if (adapter == null || !((PushMessageAdapter) adapter).editMode) {
                updateNewMsgTip(View.VISIBLE);
            }
        }
    }

    private void openTelriLorMessage(final String msg, final PushMsgHolder holder) {
        showProgressDialog(R.layout.common_progressdialog_layout);
        final Device device = DeviceManager.instance().getDeviceByID(holder.getmDeviceId());
        // The task reports a result code, a login handle and the extended-alarm config; code 0 is
        // success.
        new TelriLorSubscribeTask(device, holder.getmRealChannelNum(), new TelriLorSubscribeTask.OnResultListener() {
            @Override
            public void onResult(int ret, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO info) {
                cancleProgressDialog();
                if (ret != 0) {
                    toast(AppContext.getErrorProvider().getErrorTip(ret, mActivity), 0);
                } else {
                    // The config's record mask is turned into the list of linked channel numbers.
                    linkChannelNums = StringUtility.getUseFulChns(info.stuEventHandler.dwRecordMask);
                    for (int i = 0; i < linkChannelNums.length; i++) {
                        LogHelper.i("blue", "alarm channelNum:" + linkChannelNums[i], null);
                    }

                    // If the record mask names no channel, this falls back to one channel: the
                    // message's own, or channelCount - 1 when its number is not below the count.
                    // For example, a count of 4 with channel 6 or 4 gives 3, while channel 3 is
                    // kept as 3.
                    if (linkChannelNums.length == 0) {
                        linkChannelNums = new int[1];
                        // 获取新的通道数目
                        int channelCount = ChannelManager.instance().getChannelCountByDid(device.getId());
                        if (holder.getmRealChannelNum() >= channelCount) {
                            linkChannelNums[0] = channelCount - 1;
                        } else {
                            linkChannelNums[0] = holder.getmRealChannelNum();
                        }
                    }
                    // The channels are saved under the TelriLorAlarm key for this channel number,
                    // and the detail opens with pushType 2.
                    saveLinkAlarm(linkChannelNums, device, holder.getmRealChannelNum(), "TelriLorAlarm");
                    openMessageDetail(msg, 2);
                }
            }
        }).execute();
    }

    private void openAlarmLocalMessage(final String msg, final PushMsgHolder holder) {
        showProgressDialog(R.layout.common_progressdialog_layout);
        final Device device = DeviceManager.instance().getDeviceByID(holder.getmDeviceId());
        // Mirrors the TelriLor path, but reads the alarm-input config and saves under the
        // AlarmLocal key.
        new AlarmInfoTask(device, holder.getmRealChannelNum(), new AlarmInfoTask.AlarmInfoListener() {
            @Override
            public void onAlarmInfoResult(int ret, CFG_ALARMIN_INFO info) {
                cancleProgressDialog();
                if (ret != 0) {
                    toast(AppContext.getErrorProvider().getErrorTip(ret, mActivity), 0);
                } else {
                    linkChannelNums = StringUtility.getUseFulChns(info.stuEventHandler.dwRecordMask);
                    for (int i = 0; i < linkChannelNums.length; i++) {
                        LogHelper.i("blue", "alarm channelNum:" + linkChannelNums[i], null);
                    }

                    // When the record mask names no channel, the message's own channel number is
                    // used, capped at the device's last channel.
                    if (linkChannelNums.length == 0) {
                        linkChannelNums = new int[1];
                        // 获取新的通道数目
                        int channelCount = ChannelManager.instance().getChannelCountByDid(device.getId());
                        if (holder.getmRealChannelNum() >= channelCount) {
                            linkChannelNums[0] = channelCount - 1;
                        } else {
                            linkChannelNums[0] = holder.getmRealChannelNum();
                        }
                    }
                    saveLinkAlarm(linkChannelNums, device, holder.getmRealChannelNum(), "AlarmLocal");
                    openMessageDetail(msg, 2);
                }
            }
        }).execute();
    }

    /**
     * Arguments built here leave fromPlayback and needTopMargin unset, so both read as false.
     */
    public static MessageLocalChannelTimeFragment newInstance(Date alarmDay, String uid, String channelNum) {
        MessageLocalChannelTimeFragment msgFragment = new MessageLocalChannelTimeFragment();
        Bundle b = new Bundle();
        b.putSerializable("alarmDay", alarmDay);
        b.putString("uid", uid);
        b.putString("channelNum", channelNum);
        msgFragment.setArguments(b);
        return msgFragment;
    }

    /**
     * The caller's bundle is used as is and may carry fromPlayback and needTopMargin.
     */
    public static MessageLocalChannelTimeFragment newInstance(Bundle arg) {
        MessageLocalChannelTimeFragment msgFragment = new MessageLocalChannelTimeFragment();
        msgFragment.setArguments(arg);
        return msgFragment;
    }

    /**
     * Stored per device as JSON of the form alarm type to (alarm number to channel array). Saving
     * [0,2] for AlarmLocal number 1 yields {"AlarmLocal":{"1":[0,2]}} and keeps entries for other
     * types and numbers.
     */
    private void saveLinkAlarm(int[] linkAlarm, Device device, int alarmNum, String alarmType) {
        try {
            JSONArray linkAlarmChannelNum = new JSONArray();
            for (int i : linkAlarm) {
                linkAlarmChannelNum.put(i);
            }
            String oldSetting = DeviceManager.instance().getLinkAlarmChannel(device.getId());
            if (!TextUtils.isEmpty(oldSetting)) {
                JSONObject temp = new JSONObject(oldSetting);
                if (temp.has(alarmType)) {
                    JSONObject meg = temp.getJSONObject(alarmType);
                    // An existing entry for the same alarm number is overwritten, not merged.
                    meg.put(String.valueOf(alarmNum), linkAlarmChannelNum);
                    temp.put(alarmType, meg);
                } else {
                    JSONObject meg = new JSONObject();
                    meg.put(String.valueOf(alarmNum), linkAlarmChannelNum);
                    temp.put(alarmType, meg);
                }
                DeviceManager.instance().setLinkAlarmChannel(device.getId(), temp.toString());
                LogHelper.d("blue", "no old ,new alarmNum = " + alarmNum + ", saveLinkAlarm = " +
                                temp.toString()
                        , null);
            } else {
                JSONObject meg = new JSONObject();
                meg.put(String.valueOf(alarmNum), linkAlarmChannelNum);
                JSONObject temp = new JSONObject();
                temp.put(alarmType, meg);
                DeviceManager.instance().setLinkAlarmChannel(device.getId(), temp.toString());
                LogHelper.d("blue", "no old, alarmNum = " + alarmNum + ", saveLinkAlarm = " +
                                temp.toString()
                        , null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMenuItemClick(int position, int id, int type) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dissmiss) {
            // Dismissing only hides the tip; the count stays and shows again on leaving edit mode.
            unknownNewLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.unknow_new_layout) {
            // Tapping the tip clears swipes, the count and the notification, then posts the
            // refresh event, which onMessageEvent turns into a delayed pull.
            resetSwipes();
            resetNewMsgState();
            hideNotification();
            EventBus.getDefault().post(new UniMessageEvent("event_message_new_alarm_message_refresh"));
        }
    }
}
