/*
 * Lists the alarm messages of one device and child (a channel or an accessory) for a single day in
 * a pull-to-refresh list, with edit, select, mark-read and delete. The window runs from the given
 * alarm time, or midnight, to 23:59:59 of that day. initData reads the arguments and sets the
 * window. onViewCreated first shows the locally cached messages, then starts a pull refresh;
 * pulling from either end queries the cloud service, stores the page in AlarmMessageManager with
 * start and end query flags, re-reads the local window and passes it to a LCBusinessHandler on the
 * UI side. Edit, mark, delete and refresh commands arrive as EventBus events, cloud pushes for
 * this device raise a new-message banner, and onDestroy sets a flag and cancels the handlers so
 * late background results are dropped.
 */
package com.mm.android.messagemodule.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.db.PushMsgHolder;

import app.message.AlarmMessageManager;
import app.message.MessageManager;

import app.message.adapter.AlarmMessageAdapter;

import helper.AlarmMessageHelper;

import com.mm.android.DMSSVDP.R;

import provider.AppContext;
import router.Router;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Acts as its own list click, long-click, swipe-menu and view click listener; the list data lives
 * in the adapter and listView it inherits from BaseMessageFragment.
 */
public class AlarmMessageFragment extends BaseMessageFragment<UniAlarmMessageInfo> implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, CommonSwipeAdapter.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Bundle keys shared by the factory, initData and openPlayback; the device type is stored
     * under the literal key "deviceType" instead of a constant.
     */
    public static String KEY_CHILD_ID = "childId";
    public static String KEY_DEVICE_ID = "deviceId";
    public static String KEY_CHILD_NAME = "childName";
    public static String KEY_ALARM_TIME = "alarmTime";

    private String deviceSn;
    private String childId;
    private String childName;
    /**
     * Start of the shown window; when no alarm time is passed, initData sets it to midnight of the
     * current day.
     */
    private Date alarmDate;
    private String deviceType;
    /**
     * Window bounds as "yyyy-MM-dd HH:mm:ss" strings; every server query, local query and delete
     * uses them, parsing them back with TimeUtils when a request time is needed.
     */
    private String startTime = null;
    private String endTime = null;
    private TextView newMsgCountView;
    private View newMsgLayout;
    private RxThread rxThread;
    /**
     * Count of cloud pushes for this device and child since the banner was last reset; setEditMode
     * shows the banner again when it is above zero.
     */
    private int newMsgNum;
    /**
     * One handler per loader. The refresh and load handlers are created on first use, the init
     * handler on each run. All three are cancelled and nulled in onDestroy, and the background
     * subscribers check them for null before posting.
     */
    private LCBusinessHandler refreshHandler;
    private LCBusinessHandler loadHandler;
    private LCBusinessHandler initHandler;
    /**
     * Set from the "from_message_playback_view" argument; when true, item clicks post an
     * ALARM_MESSAGE_ITEM_CLICK event instead of opening the playback screen, and long-press delete
     * is off.
     */
    private boolean fromPlaybackView;
    /**
     * Set in onDestroy and checked by the background tasks after their server call, so a page that
     * arrives after destruction is not stored.
     */
    private boolean destroyed;

    /**
     * Shows the top_view spacer when the "needTopMargin" argument is true.
     */
    private boolean needTopMargin;

    /**
     * Wraps a caller-built bundle, which must use the keys initData reads.
     */
    public static AlarmMessageFragment newInstance(Bundle args) {
        AlarmMessageFragment alarmFragment = new AlarmMessageFragment();
        alarmFragment.setArguments(args);
        return alarmFragment;
    }

    /**
     * time may be null, in which case initData starts the window at midnight of the current day.
     */
    public static AlarmMessageFragment newInstanceWithArgs(Date time, String childId, String deviceSn, String deviceType, String childName) {
        AlarmMessageFragment alarmFragment = new AlarmMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ALARM_TIME, time);
        bundle.putString(KEY_CHILD_ID, childId);
        bundle.putString(KEY_DEVICE_ID, deviceSn);
        bundle.putString(KEY_CHILD_NAME, childName);
        bundle.putString("deviceType", deviceType);
        alarmFragment.setArguments(bundle);
        return alarmFragment;
    }

    /**
     * Pull from the start: clears the new-message banner and its count, then runs the head query,
     * which passes the first shown message id to the server.
     */
    @Override
    protected void loadMore() {
        // The pull indicator must still be completed when the load is skipped.
        if (isUnavailable()) {
            completeRefresh();
            return;
        }
        resetNewMsgState();
        loadNewerMessages();
    }

    /**
     * Pull from the end: runs the tail query, which pages from the last shown message.
     */
    @Override
    protected void refreshData() {
        // Same guard as loadMore, for pulling from the end.
        if (isUnavailable()) {
            completeRefresh();
            return;
        }
        loadMoreMessages();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.message_module_alarm_message_layout;
    }

    @Override
    protected CommonSwipeAdapter<UniAlarmMessageInfo> createAdapter(ArrayList<UniAlarmMessageInfo> messages) {
        // Swipe-to-delete is enabled by isShared, the same test whose result initData posts as
        // "event_message_sweep_enable".
        AlarmMessageAdapter alarmAdapter = new AlarmMessageAdapter(R.layout.message_module_listitem_alarm_msg, messages, deviceType, getActivity(), this);
        alarmAdapter.setSwipeEnabled(isShared(deviceType, deviceSn, childId));
        return alarmAdapter;
    }

    @Override
    protected void showEmptyState() {
        // With nothing listed, edit mode is forbidden and the list can only be pulled from the
        // start, since there is no tail to page from; hideEmptyState reverses both.
        EventBus.getDefault().post(new UniMessageEvent("event_message_forbid_editmode"));
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        super.showEmptyState();
    }

    @Override
    protected void hideEmptyState() {
        EventBus.getDefault().post(new UniMessageEvent("event_message_allow_editmode"));
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        super.hideEmptyState();
    }

    /**
     * False while no adapter is set or it holds no rows.
     */
    public boolean hasMessages() {
        return adapter != null && adapter.getCount() > 0;
    }

    /**
     * Guard used by the loaders, their handlers and the event handler: the fragment is destroyed,
     * detached from its activity, or not currently visible.
     */
    private boolean isUnavailable() {
        return destroyed || getActivity() == null || !isVisible();
    }

    /**
     * initData runs before bindViews, so the window, device fields and RxThread exist before
     * onViewCreated starts the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        initData();
        bindViews(contentView);
        return contentView;
    }

    private void initData() {
        // Without arguments every field keeps its default and rxThread stays null, so the loaders'
        // null checks skip every background task.
        if (getArguments() == null) {
            return;
        }
        destroyed = false;
        childId = getArguments().getString(KEY_CHILD_ID);
        deviceSn = getArguments().getString(KEY_DEVICE_ID);
        deviceType = getArguments().getString("deviceType");
        childName = getArguments().getString(KEY_CHILD_NAME);
        fromPlaybackView = getArguments().getBoolean("from_message_playback_view");
        alarmDate = (Date) getArguments().getSerializable(KEY_ALARM_TIME);
        // Worked example: an alarm time of 14:30:05 gives startTime 14:30:05 and endTime 23:59:59
        // of that day; a null time gives 00:00:00 to 23:59:59 of today.
        Calendar cal = Calendar.getInstance();
        if (alarmDate != null) {
            cal.setTime(alarmDate);
        } else {
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            alarmDate = cal.getTime();
        }
        // cal keeps the day of alarmDate in both branches, so the end is always the last second of
        // that same day.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
        Date endTimeDate = cal.getTime();
        startTime = TimeUtils.date2String(alarmDate, "yyyy-MM-dd HH:mm:ss");
        endTime = TimeUtils.date2String(endTimeDate, "yyyy-MM-dd HH:mm:ss");
        needTopMargin = getArguments().getBoolean("needTopMargin");
        rxThread = new RxThread();
        // Tells listeners whether swipe-to-delete applies, using the same isShared result as the
        // adapter.
        postSweepEnable(deviceType, deviceSn, childId);
    }

    /**
     * Hooks up the list listeners, finds the banner views and starts in the empty state;
     * hideEmptyState runs later, once the initial load finds messages.
     */
    private void bindViews(View contentView) {
        initListView();
        bindViews2(contentView);
        showEmptyState();
        if (needTopMargin) {
            contentView.findViewById(R.id.top_view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The initial load starts only after the view exists, because its handler sets the adapter
        // on listView.
        loadInitialMessages();
    }

    private void bindViews2(View contentView) {
        // unknow_message_num shows the new-message count and unknow_new_layout is the banner;
        // tapping the banner refreshes the list, while its dissmiss child only hides it.
        newMsgCountView = (TextView) contentView.findViewById(R.id.unknow_message_num);
        newMsgLayout = contentView.findViewById(R.id.unknow_new_layout);
        contentView.findViewById(R.id.dissmiss).setOnClickListener(this);
        newMsgLayout.setOnClickListener(this);
    }

    private void initListView() {
        // Listeners go on the inner ListView of the pull-to-refresh wrapper, whose positions
        // include its header row.
        ListView listview = listView.getRefreshableView();
        listview.setOnItemLongClickListener(this);
        // A cache colour hint of 0 is transparent, so scrolling does not paint a solid colour
        // behind the rows.
        listview.setCacheColorHint(0);
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The pull-to-refresh header takes list position 0, so one is subtracted to get the
        // adapter index.
        position = position - 1;
        // In edit mode a tap only toggles the row checkbox and posts the selected and total
        // counts.
        if (((AlarmMessageAdapter) adapter).editMode) {
            CheckBox cb = (CheckBox) view.findViewById(R.id.delete_checkbox);
            if (cb != null) {
                cb.toggle();
            }
            List<UniAlarmMessageInfo> selectedMsgList = ((AlarmMessageAdapter) adapter).getSelectedMessages();
            int selectedItems = selectedMsgList.size();
            int totalItems = adapter.getCount();
            EventBus.getDefault().post(new UniMessageEvent("event_message_selectcount_change", selectedItems, totalItems));
        } else {
            // Outside edit mode, when resetSwipes reports true the tap only closes swipe menus;
            // fast repeated taps are also ignored.
            if (adapter.resetSwipes()) {
                return;
            }
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            UniMessageInfo baseMessageInfo = (UniMessageInfo) adapter.getItem(position);
            // Only unread items are sent to markAsRead.
            if (baseMessageInfo.getReadType() != UniMessageInfo.ReadType.Readed) {
                List<UniAlarmMessageInfo> selectedMsgList = new ArrayList<UniAlarmMessageInfo>();
                selectedMsgList.add((UniAlarmMessageInfo) baseMessageInfo);
                markAsRead(selectedMsgList);
            }

            // The last push string gets a "::read" suffix when it contains this message's id and
            // has no "read" yet; loadNewerMessages later parses the part before the first "::" as
            // the id to mark read. Example: a stored "57::x" becomes "57::x::read" when message 57
            // is tapped.
            String msgReadCode = AppContext.getStateProvider().getLastPushMessage();
            if (msgReadCode != null && msgReadCode.contains(String.valueOf(baseMessageInfo.getId())) && !msgReadCode.contains("read")) {
                msgReadCode = msgReadCode + "::" + "read";
                AppContext.getStateProvider().setLastPushMessage(msgReadCode);
            }
            // Ap and BoxChild children open the peripheral detail, and only for messages with a
            // linkage; every other child type goes through the alarm-type checks below.
            if (MessageManager.getChildType(deviceType) == UniChannelLatestMessageInfo.ChildType.Ap || MessageManager.getChildType(deviceType) == UniChannelLatestMessageInfo.ChildType.BoxChild) {
                if (((UniAlarmMessageInfo) baseMessageInfo).hasLinkage()) {
                    openPeripheralDetail((UniAlarmMessageInfo) baseMessageInfo);
                }
            } else {
                // Unsupported alarm types do nothing, general types open DetailActivity with the
                // message, and all others continue to the video lookups.
                if (!AlarmMessageHelper.isSupportedType(((UniAlarmMessageInfo) baseMessageInfo).getAlarmMessageType())) {
                    return;
                }
                if (AlarmMessageHelper.isGeneralType(((UniAlarmMessageInfo) baseMessageInfo).getAlarmMessageType())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DetailActivity.class);
                    intent.putExtra("general_message_detail", true);
                    intent.putExtra("MESSAGE_INFO", (UniAlarmMessageInfo) baseMessageInfo);
                    startActivity(intent);
                } else {
                    // Messages whose child id is "-1" are ignored.
                    if ("-1".equals(((UniAlarmMessageInfo) baseMessageInfo).getChildId()))
                        return;
                    // For a device of type 11 the video target is the channel linked to the alarm
                    // part with the message's sensor SN, so the lookups run from alarm part to
                    // channel to camera device.
                    DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppService().getAppContext(), AppContext.getAccountService().getUsername(3));
                    DeviceEntity deviceEntity = deviceDao.getDeviceBySN(((UniAlarmMessageInfo) baseMessageInfo).getDeviceId());
                    if (deviceEntity != null && deviceEntity.getDeviceType() == 11) {
                        AlarmPartDao alarmPartDao = AlarmPartDao.getInstance(mActivity, AppContext.getAccountService().getUsername(3));
                        AlarmPartEntity alarmPartEntity = alarmPartDao.getAlarmPartBySn(((UniAlarmMessageInfo) baseMessageInfo).getSensorSN());
                        // A missing alarm part, or one whose channel link is not open, shows the
                        // no-video toast.
                        if (alarmPartEntity == null || !alarmPartEntity.isChannelIdOpen()) {
                            toast(R.string.message_no_video_tip, 0);
                            return;
                        }
                        ChannelDao channelDao = ChannelDao.getInstance(mActivity, AppContext.getAccountService().getUsername(3));
                        // 1000000 is subtracted from the part's channel id for the lookup and
                        // added to the camera's id in the msg string; for example, a part channel
                        // id of 1000042 looks up channel 42.
                        ChannelEntity channelEntity = channelDao.getChannelEntityById(alarmPartEntity.getChannelId() - 1000000);
                        if (channelEntity != null) {
                            DeviceEntity cameraDeviceEntity = deviceDao.getDeviceBySN(channelEntity.getDeviceSN());
                            // The msg string is "name::id::channel::alarm type::time". From a
                            // playback view it is posted as an event together with the owning
                            // device SN and child id; otherwise it opens
                            // MessagePlayBackAndPreviewActivity. A camera of device type 5 gets
                            // channel 0, and when navigating it also gets deviceType 1.
                            if (fromPlaybackView) {
                                if (cameraDeviceEntity != null && cameraDeviceEntity.getDeviceType() != 5) {
                                    String msg = cameraDeviceEntity.getDeviceName() + "::" + (cameraDeviceEntity.getId() + 1000000) + "::" + channelEntity.getNum() + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getAlarmMessageType() + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getTimeStr();
                                    android.os.Bundle bundle = new android.os.Bundle();
                                    bundle.putString("msg", msg);
                                    bundle.putString("belongDeviceSN", deviceEntity.getSN());
                                    bundle.putString("belongChannelNum", ((UniAlarmMessageInfo) baseMessageInfo).getChildId());
                                    EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK, bundle));
                                } else if (cameraDeviceEntity != null && cameraDeviceEntity.getDeviceType() == 5) {
                                    String msg = cameraDeviceEntity.getDeviceName() + "::" + (cameraDeviceEntity.getId() + 1000000) + "::" + 0 + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getAlarmMessageType() + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getTimeStr();
                                    android.os.Bundle bundle = new android.os.Bundle();
                                    bundle.putString("msg", msg);
                                    bundle.putString("belongDeviceSN", deviceEntity.getSN());
                                    bundle.putString("belongChannelNum", ((UniAlarmMessageInfo) baseMessageInfo).getChildId());
                                    EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK, bundle));
                                }
                            } else {
                                if (cameraDeviceEntity != null && cameraDeviceEntity.getDeviceType() != 5) {
                                    String msg = cameraDeviceEntity.getDeviceName() + "::" + (cameraDeviceEntity.getId() + 1000000) + "::" + channelEntity.getNum() + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getAlarmMessageType() + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getTimeStr();
                                    Router.getInstance()
                                            .build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                                            .withString("msg", msg)
                                            .withString("belongDeviceSN", deviceEntity.getSN())
                                            .withString("belongChannelNum", ((UniAlarmMessageInfo) baseMessageInfo).getChildId())
                                            .navigation();
                                } else if (cameraDeviceEntity != null && cameraDeviceEntity.getDeviceType() == 5) {
                                    String msg = cameraDeviceEntity.getDeviceName() + "::" + (cameraDeviceEntity.getId() + 1000000) + "::" + 0 + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getAlarmMessageType() + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getTimeStr();
                                    Router.getInstance()
                                            .build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                                            .withString("msg", msg)
                                            .withInt("deviceType", 1)
                                            .withString("belongDeviceSN", deviceEntity.getSN())
                                            .withString("belongChannelNum", ((UniAlarmMessageInfo) baseMessageInfo).getChildId())
                                            .navigation();
                                }
                            }
                        } else {
                            // A part channel with no matching channel entity also shows the
                            // no-video toast.
                            toast(R.string.message_no_video_tip, 0);
                        }
                    } else {
                        // Other devices build the same "::" string from the message's own name,
                        // the device index and the child id.
                        if (fromPlaybackView) {
                            android.os.Bundle bundle = new android.os.Bundle();
                            bundle.putString("msg", baseMessageInfo.getName() + "::" + AppContext.getDeviceManager().getDeviceIndex(baseMessageInfo.getDeviceId()) + "::" + baseMessageInfo.getChildId() + "::" + ((UniAlarmMessageInfo) baseMessageInfo).getAlarmMessageType() + "::" + baseMessageInfo.getTimeStr());
                            EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.ALARM_MESSAGE_ITEM_CLICK, bundle));
                        } else {
                            openPlayback((UniAlarmMessageInfo) baseMessageInfo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the message, this fragment's deviceType and the message-switch flag to
     * AlarmPeripheralMessageActivity.
     */
    private void openPeripheralDetail(UniAlarmMessageInfo baseMessageInfo) {
        Intent intent = new Intent(getActivity(), AlarmPeripheralMessageActivity.class);
        intent.putExtra("MESSAGE_INFO", baseMessageInfo);
        intent.putExtra("is_message_switch_support", true);
        intent.putExtra("deviceType", deviceType);
        startActivity(intent);
    }

    /**
     * Besides the "::" msg string, forwards this list's alarm time, child id, device SN and
     * playback flag; deviceType is 1 for a single-channel device and 0 otherwise.
     */
    private void openPlayback(UniAlarmMessageInfo baseMessageInfo) {
        Router.getInstance()
                .build("/playModule/activity/MessagePlayBackAndPreviewActivity")
                .withString("msg", baseMessageInfo.getName() + "::" + AppContext.getDeviceManager().getDeviceIndex(baseMessageInfo.getDeviceId()) + "::" + baseMessageInfo.getChildId() + "::" + baseMessageInfo.getAlarmMessageType() + "::" + baseMessageInfo.getTimeStr())
                .withSerializable(KEY_ALARM_TIME, alarmDate)
                .withString(KEY_CHILD_ID, childId)
                .withString("devSN", deviceSn)
                .withBoolean("from_message_playback_view", fromPlaybackView)
                .withInt("deviceType", AppContext.getDeviceManager().isSingleChannelDevice(baseMessageInfo.getDeviceId()) ? 1 : 0)
                .navigation();
    }

    /**
     * Offers a one-item delete confirmation. It returns false, leaving the press unhandled, for a
     * missing item, a device shared by others, or when opened from a playback view.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final UniAlarmMessageInfo baseMessageInfo = adapter.getItem(position - 1);
        if (baseMessageInfo == null) {
            return false;
        }
        if (AppContext.getDeviceManager().isSharedByOthers(baseMessageInfo.getDeviceId())) {
            return false;
        }
        if (fromPlaybackView) {
            return false;
        }
        // The dialog cannot be cancelled, so it closes only through confirm or cancel.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getContext());
        builder.setMessage(R.string.message_msg_del_confirm)
                .setPositiveButton(R.string.mobile_common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                        final List<UniAlarmMessageInfo> messages = new ArrayList<>();
                        messages.add(baseMessageInfo);
                        deleteMessages(false, messages);
                    }
                }).setNegativeButton(R.string.mobile_common_cancel, null)
                .setCancelable(false).show();
        return true;
    }

    @Override
    public void onResume() {
        // Row device ids are refreshed and the rows redrawn each time the fragment resumes.
        if (adapter != null) {
            ((AlarmMessageAdapter) adapter).refreshDeviceId();
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * A banner tap closes swipe menus, zeroes the count, hides the notification and posts the
     * refresh event, which onMessageEvent here turns into startPullRefresh. The dismiss button
     * only hides the banner and keeps newMsgNum.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.unknow_new_layout) {
            resetSwipes();
            resetNewMsgState();
            hideNotification();
            EventBus.getDefault().post(new UniMessageEvent("event_message_new_alarm_message_refresh"));
        } else if (id == R.id.dissmiss) {
            newMsgLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the whole list with msg.obj, refreshes the row device ids and redraws; ignored
     * while no adapter is set.
     */
    @Override
    protected void onDataLoaded(Message msg) {
        if (adapter == null) {
            return;
        }
        adapter.replaceData((List<UniAlarmMessageInfo>) msg.obj);
        ((AlarmMessageAdapter) adapter).refreshDeviceId();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMessageEvent(BaseEvent baseEvent) {
        // The base handler always runs first; this fragment's part is skipped while isUnavailable
        // holds.
        super.onMessageEvent(baseEvent);
        if (isUnavailable()) {
            return;
        }
        if (baseEvent instanceof UniMessageEvent) {
            String code = baseEvent.getCode();
            UniMessageEvent messageEvent = (UniMessageEvent) baseEvent;
            BaseBundle bundle = messageEvent.getBundle();
            switch (code) {
                // Edit mode follows the bundle's "edit" flag, which defaults to false.
                case "event_message_editmode":
                    if (bundle != null) {
                        setEditMode(bundle.getBoolean("edit", false));
                    }
                    break;
                // Marks the selected rows read; an empty selection does nothing.
                case "event_message_mark":
                    if (adapter == null) {
                        return;
                    }
                    List<UniAlarmMessageInfo> selectedMessages = ((AlarmMessageAdapter) adapter).getSelectedMessages();
                    if (selectedMessages == null || selectedMessages.isEmpty()) {
                        return;
                    }
                    markAsRead(selectedMessages);

                    String msgReadCode = AppContext.getStateProvider().getLastPushMessage();
                    // The loop stops at the first selected id found in the push string, since the
                    // "::read" suffix is added only once.
                    for (int i = 0; i < selectedMessages.size(); i++) {
                        if (msgReadCode != null && msgReadCode.contains(String.valueOf(selectedMessages.get(i).getId())) && !msgReadCode.contains("read")) {
                            msgReadCode = msgReadCode + "::" + "read";
                            AppContext.getStateProvider().setLastPushMessage(msgReadCode);
                            break;
                        }
                    }
                    break;
                // Deletes the selection; when every row is selected, the server call deletes the
                // whole window instead of deleting by id.
                case "event_message_delete":
                    if (adapter == null) {
                        return;
                    }
                    List<UniAlarmMessageInfo> messages = ((AlarmMessageAdapter) adapter).getSelectedMessages();
                    if (messages == null || messages.size() == 0) {
                        return;
                    }
                    deleteMessages(((AlarmMessageAdapter) adapter).isAllSelected(), messages);
                    break;
                case "event_message_select_all":
                    BaseBundle param = messageEvent.getBundle();
                    if (param != null) {
                        selectAll(param.getBoolean("selectAll", false));
                    }
                    break;
                // Also posted by this fragment's own banner tap.
                case "event_message_new_alarm_message_refresh":
                    startPullRefresh();
                    break;
            }
        } else if (baseEvent instanceof MessageCenterEvent) {
            String code = baseEvent.getCode();
            // A pushed message arrives under the "msgHolder" key.
            if ("message_center_receive_action".equals(code)) {
                MessageCenterEvent messageCenterEvent = (MessageCenterEvent) baseEvent;
                android.os.Bundle bundle = messageCenterEvent.getBundle();
                PushMsgHolder msgHolder = (PushMsgHolder) bundle.getSerializable("msgHolder");
                onCloudMessageReceived(msgHolder);
            }
        }
    }

    /**
     * Only cloud pushes for this device SN and child number are counted. The banner shows when
     * there is no adapter or it is not in edit mode; in edit mode the count still grows, and
     * setEditMode shows the banner on exit.
     */
    private void onCloudMessageReceived(PushMsgHolder msgHolder) {
        if (msgHolder.ismIsCloud() && deviceSn.equals(msgHolder.getmStrUID()) && childId.equals(msgHolder.getmStrChnNum())) {
            newMsgNum++;
            LogHelper.d("blue", "cloud mNewMsgNum = " + newMsgNum, null);
            if (adapter == null || (adapter != null && !((AlarmMessageAdapter) adapter).editMode)) {
                updateNewMsgView(View.VISIBLE);
            }
        }
    }

    /**
     * Head query: asks the server for up to 100 messages in the window, passing the first shown id
     * as startId (-1 when nothing is shown), and stores any result with saveHeadPage. It applies a
     * pending push read mark, re-reads the whole window from the local store and posts what 1 with
     * the list. An empty list is posted as what 2 with arg1 and arg2 set to 4003, and a local
     * query error as a plain what 2.
     */
    private void loadNewerMessages() {
        // Created once and reused; its guard drops results once the fragment is unavailable.
        if (refreshHandler == null) {
            refreshHandler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    if (isUnavailable()) {
                        return;
                    }
                    handleRefreshResult(msg);
                }
            };
        }
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(refreshHandler) {
            @Override
            public void doTask() throws BusinessException {
                long startId = -1;
                if (adapter != null) {
                    List<UniAlarmMessageInfo> messages = adapter.getData();
                    if (messages != null && !messages.isEmpty()) {
                        startId = messages.get(0).getId();
                    }
                }
                // The window strings are parsed and passed through TimeUtils.getNewRequestTime to
                // form the request bounds; -1 is passed as endId.
                List<UniAlarmMessageInfo> latestList = queryMessages(MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, TimeUtils.getNewRequestTime(TimeUtils.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss").getTime()), TimeUtils.getNewRequestTime(TimeUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss").getTime()), -1, startId);
                if (destroyed) {
                    return;
                }
                if (latestList != null && !latestList.isEmpty()) {
                    saveHeadPage(latestList, MessageManager.getChildType(deviceType).ordinal(), startId);
                }
                // When the push string carries "read", its leading id is marked read in the
                // manager before the local re-read, so the re-read list shows it read.
                List<Long> ids = new ArrayList<>();
                String msgReadCode = AppContext.getStateProvider().getLastPushMessage();
                if (msgReadCode != null && msgReadCode.length() > 0 && msgReadCode.contains("read")) {
                    ids.add(Long.valueOf(msgReadCode.split("::")[0]));
                    messageManager.setMessagesRead(MessageManager.getChildType(deviceType).ordinal(), ids);
                }
                // The local query covers the whole day window, so the handler receives the full
                // list, not just the new page.
                messageManager.queryLocalAlarmMessages(MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, startTime, endTime, new Subscriber<List<UniAlarmMessageInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshHandler != null) refreshHandler.obtainMessage(2).sendToTarget();
                    }

                    @Override
                    public void onNext(List<UniAlarmMessageInfo> baseMessageInfos) {
                        if (refreshHandler == null) return;
                        if (baseMessageInfos == null || baseMessageInfos.isEmpty())
                            refreshHandler.obtainMessage(2, 4003, 4003, baseMessageInfos).sendToTarget();
                        else
                            refreshHandler.obtainMessage(1, 0, 0, baseMessageInfos).sendToTarget();
                    }
                });
            }
        };
        if (rxThread != null) rxThread.createThread(task);
    }

    /**
     * Tail query, the counterpart of loadNewerMessages, for messages older than the last shown
     * item.
     */
    private void loadMoreMessages() {
        if (loadHandler == null) {
            loadHandler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    if (isUnavailable()) {
                        return;
                    }
                    handleLoadMoreResult(msg);
                }
            };
        }
        // The copy is made on the calling thread, so the background task reads a fixed tail even
        // if the adapter changes meanwhile.
        final List<UniAlarmMessageInfo> tailSnapshot = adapter != null && adapter.getData() != null ? new ArrayList<UniAlarmMessageInfo>(adapter.getData()) : null;
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(loadHandler) {
            @Override
            public void doTask() throws BusinessException {
                long endId = -1;
                String newEndTime = endTime;
                if (adapter != null) {
                    List<UniAlarmMessageInfo> messages = tailSnapshot;
                    if (messages != null && !messages.isEmpty()) {
                        UniAlarmMessageInfo tail = messages.get(messages.size() - 1);
                        endId = tail.getId();
                        // Example: a tail at 09:15:30 gives newEndTime 09:15:29, so the cached
                        // lookup below excludes the tail's own second.
                        newEndTime = TimeUtils.long2String(TimeUtils.stringToDate(tail.getTimeStr(), "yyyy-MM-dd HH:mm:ss").getTime() - 1000, "yyyy-MM-dd HH:mm:ss");
                    }
                }

                // A cached alarm found between startTime and newEndTime supplies prevSQLStartId,
                // which is sent to the server as startId with the tail id as endId.
                UniMessageInfo baseMessageInfo = AlarmMessageManager.getInstance().getAlarmByParams(MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, startTime, newEndTime);
                long prevSQLStartId = -1;
                if (baseMessageInfo != null) {
                    prevSQLStartId = baseMessageInfo.getId();
                }
                List<UniAlarmMessageInfo> nextPageList = queryMessages(MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, TimeUtils.getNewRequestTime(TimeUtils.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss").getTime()), TimeUtils.getNewRequestTime(TimeUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss").getTime()), endId, prevSQLStartId);
                if (destroyed) {
                    return;
                }
                // Storing rules: with no cached alarm the page goes to saveTailPage; with one, a
                // page of fewer than 100 (the page limit) goes to saveQueriedPage, and a full page
                // goes to saveTailPage. An empty result with no cached alarm posts what 2 with
                // 4003 and stops; with a cached alarm, saveQueriedPage still clears the flags
                // between the two ids.
                if (nextPageList != null && !nextPageList.isEmpty()) {
                    if (prevSQLStartId == -1) {
                        saveTailPage(nextPageList, MessageManager.getChildType(deviceType).ordinal(), endId);
                    } else {
                        if (nextPageList.size() < 100)
                            saveQueriedPage(nextPageList, MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, startTime, endTime, endId, prevSQLStartId);
                        else
                            saveTailPage(nextPageList, MessageManager.getChildType(deviceType).ordinal(), endId);
                    }
                } else {
                    if (prevSQLStartId == -1) {
                        if (loadHandler != null) loadHandler.obtainMessage(2, 4003, 4003, nextPageList).sendToTarget();
                        return;
                    } else {
                        saveQueriedPage(nextPageList, MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, startTime, endTime, endId, prevSQLStartId);
                    }
                }

                messageManager.queryLocalAlarmMessages(MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, startTime, endTime, new Subscriber<List<UniAlarmMessageInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadHandler != null) loadHandler.obtainMessage(2).sendToTarget();
                    }

                    @Override
                    public void onNext(List<UniAlarmMessageInfo> baseMessageInfos) {
                        // Unlike the head query, the local list is stamped with this fragment's
                        // device, child and name before it is posted.
                        fillMessageInfo(deviceSn, childId, childName, baseMessageInfos);
                        if (loadHandler != null) loadHandler.obtainMessage(1, 0, 0, baseMessageInfos).sendToTarget();
                    }
                });
            }
        };
        if (rxThread != null) rxThread.createThread(task);
    }

    /**
     * Requests one page of at most 100 with the shared source type, then stamps this fragment's
     * device, child, name and type on each item; a BusinessException from the service passes to
     * the calling task.
     */
    private List<UniAlarmMessageInfo> queryMessages(int childType, String deviceSn, String childId, String startTime, String endTime, long endId, long startId) throws BusinessException {
        final List<UniAlarmMessageInfo> alarmMessageInfos;
        // The cloud service reads an accessory's messages with getApAlarmMessages and a channel's
        // with getDeviceAlarmMessages.
        if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == childType) {
            alarmMessageInfos = AppContext.getMessageService().getApAlarmMessages(deviceSn, childId, startTime, endTime, endId, startId, 100, MessageManager.sourceType);
        } else {
            alarmMessageInfos = AppContext.getMessageService().getDeviceAlarmMessages(deviceSn, childId, startTime, endTime, endId, startId, 100, MessageManager.sourceType);
        }
        fillMessageInfo(deviceSn, childId, childName, alarmMessageInfos);
        return alarmMessageInfos;
    }

    /**
     * Overwrites device id, child id, name and child type on every item, so each message matches
     * this list whatever its source set; null or empty lists are left as they are.
     */
    private void fillMessageInfo(String deviceSn, String channelNum, String channelName, List<UniAlarmMessageInfo> baseMessageInfos) {
        if (baseMessageInfos != null && !baseMessageInfos.isEmpty()) {
            for (UniAlarmMessageInfo baseMessageInfo : baseMessageInfos) {
                baseMessageInfo.setDeviceId(deviceSn);
                baseMessageInfo.setChildId(channelNum);
                baseMessageInfo.setName(channelName);
                baseMessageInfo.setChildType(deviceType);
            }
        }
    }

    /**
     * Initial load: reads the cached window from AlarmMessageManager in the background. On the UI
     * side it creates and sets the adapter only for a non-empty list, then starts a pull refresh
     * from the start in either case.
     */
    private void loadInitialMessages() {
        initHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Only a detached activity is checked here, not the wider isUnavailable guard.
                if (getActivity() == null) {
                    return;
                }
                dismissProgressDialog();
                if (msg.what == 1) {
                    List<UniAlarmMessageInfo> baseMessageInfos = (List<UniAlarmMessageInfo>) msg.obj;
                    if (baseMessageInfos != null && !baseMessageInfos.isEmpty()) {
                        hideEmptyState();
                        adapter = createAdapter(new ArrayList<UniAlarmMessageInfo>(baseMessageInfos));
                        listView.setAdapter(adapter);
                    }
                    startPullRefresh();
                } else {
                    // Any other message code shows the init-failed toast.
                    toast(R.string.message_message_initfailed, 0);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(initHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<UniAlarmMessageInfo> baseMessageInfos = AlarmMessageManager.getInstance().fetchAlarms(MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, startTime, endTime);
                fillMessageInfo(deviceSn, childId, childName, baseMessageInfos);
                if (initHandler != null) initHandler.obtainMessage(1, baseMessageInfos).sendToTarget();
            }
        };
        if (rxThread != null) rxThread.createThread(task);
    }

    /**
     * Stops any running refresh, then after 200 ms forces a header refresh: the mode is set to
     * PULL_FROM_START so that setRefreshing(true) uses the start side, then set back to BOTH.
     */
    private void startPullRefresh() {
        completeRefresh();
        if (listView != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    listView.setRefreshing(true);
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }, 200);
        }
    }

    /**
     * Deletes on the server first, then in the local cache, then from the shown rows. The
     * background part picks one of four service calls by deleteAll and by whether the child type
     * is Ap; a false result posts what 2 and leaves the cache unchanged.
     */
    private void deleteMessages(final boolean deleteAll, final List<UniAlarmMessageInfo> messages) {
        showProgressDialog(R.layout.common_progressdialog_layout);
        Handler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isUnavailable()) {
                    return;
                }
                cancleProgressDialog();
                // On success, the selected rows are removed and edit-mode exit is posted, then the
                // whole list is cleared for deleteAll, or only the given messages are removed. An
                // emptied list shows the empty state and refreshes, otherwise the rows are
                // redrawn, and in both cases the message center is told to refresh its cloud
                // state.
                if (msg.what == 1) {
                    ((AlarmMessageAdapter) adapter).deleteSelected();
                    EventBus.getDefault().post(new UniMessageEvent("event_message_delete_change"));
                    EventBus.getDefault().post(new UniMessageEvent("event_message_exit_editmode"));
                    setEditMode(false);
                    if (deleteAll) {
                        adapter.clearData();
                    } else {
                        adapter.getData().removeAll(messages);
                    }

                    if (adapter.getCount() == 0) {
                        showEmptyState();
                        startPullRefresh();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    new MessageCenterEvent("message_center_refresh_cloud_action").notifyEvent();
                } else {
                    // Failures log the error tip for arg1 and show the delete-failed toast.
                    LogUtil.d("Message", "error code:" + UniBusinessErrorTip.getErrorTip(msg.arg1, getActivity(), new int[]{}));
                    toast(R.string.message_message_deletefailed, 0);
                }
            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result;
                if (deleteAll) {
                    if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == MessageManager.getChildType(deviceType).ordinal()) {
                        // Deleting everything sends the window bounds; per-id deletion sends the
                        // ids, and the device variant also sends the window start time.
                        result = AppContext.getMessageService().deleteAllApAlarmMessages(deviceSn, childId, TimeUtils.getNewRequestTime(TimeUtils.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss").getTime()), TimeUtils.getNewRequestTime(TimeUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss").getTime()), MessageManager.sourceType);
                    } else {
                        result = AppContext.getMessageService().deleteAllAlarmMessages(deviceSn, childId, TimeUtils.getNewRequestTime(TimeUtils.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss").getTime()), TimeUtils.getNewRequestTime(TimeUtils.stringToDate(endTime, "yyyy-MM-dd HH:mm:ss").getTime()), MessageManager.sourceType);
                    }
                } else {
                    List<Long> ids = new ArrayList<>();
                    for (UniAlarmMessageInfo baseMessageInfo : messages) {
                        ids.add(baseMessageInfo.getId());
                    }
                    if (UniChannelLatestMessageInfo.ChildType.Ap.ordinal() == MessageManager.getChildType(deviceType).ordinal()) {
                        result = AppContext.getMessageService().deleteApAlarmMessages(deviceSn, childId, ids, MessageManager.sourceType);
                    } else {
                        result = AppContext.getMessageService().deleteAlarmMessages(deviceSn, childId, ids, MessageManager.sourceType, TimeUtils.getNewRequestTime(TimeUtils.stringToDate(startTime, "yyyy-MM-dd HH:mm:ss").getTime()));
                    }
                }
                if (!result) {
                    handler.obtainMessage(2).sendToTarget();
                    return;
                }
                // Local cache: deleteAll clears the window through clearAndPut; otherwise the
                // deleted alarms are removed and the flags are set again on the list returned by
                // getAlarmList(true).
                if (deleteAll) {
                    AlarmMessageManager.getInstance().clearAndPut(MessageManager.getChildType(deviceType).ordinal(), deviceSn, childId, startTime, endTime);
                } else {
                    AlarmMessageManager.getInstance().removeAlarms(MessageManager.getChildType(deviceType).ordinal(), messages);
                    List<UniAlarmMessageInfo> messages = AlarmMessageManager.getInstance().getAlarmList(true);
                    // Restore the query flags: 3 marks a single remaining item, 2 the first, 1 the last
                    if (messages != null && !messages.isEmpty()) {
                        if (messages.size() == 1) {
                            AlarmMessageManager.getInstance().updateAlarm(MessageManager.getChildType(deviceType).ordinal(), messages.get(0).getId(), 3);
                        } else {
                            AlarmMessageManager.getInstance().updateAlarm(MessageManager.getChildType(deviceType).ordinal(), messages.get(0).getId(), 2);
                            AlarmMessageManager.getInstance().updateAlarm(MessageManager.getChildType(deviceType).ordinal(), messages.get(messages.size() - 1).getId(), 1);
                        }
                    }
                }
                handler.obtainMessage(1).sendToTarget();
            }
        };
        if (rxThread != null) rxThread.createThread(task);
    }

    /**
     * Posts "event_message_sweep_enable" with "enable" set to the isShared result.
     */
    private void postSweepEnable(String deviceType, String devSn, String chnId) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("enable", isShared(deviceType, devSn, chnId));
        EventBus.getDefault().post(new UniMessageEvent("event_message_sweep_enable", bundle));
    }

    /**
     * With a device type, returns true when the device info's share state is 4. Without one,
     * returns true when the channel info is missing or its share state is 4. Otherwise returns
     * false; a NumberFormatException or BusinessException is printed and also gives true.
     */
    private boolean isShared(String deviceType, String deviceId, String channelId) {
        try {
            if (!TextUtils.isEmpty(deviceType)) {
                UniDeviceInfo deviceInfo = (UniDeviceInfo) AppContext.getDeviceInfoService().getDeviceInfoBySnCode(deviceId);
                if (deviceInfo != null && deviceInfo.getShareState() == 4) {
                    return true;
                }
            } else {
                UniChannelInfo channelInfo = AppContext.getChannelService().getChannelInfo(deviceId, channelId);
                if (channelInfo == null || channelInfo.getShareState() == 4) {
                    return true;
                }
            }
            return false;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Any running refresh is completed first. Edit mode allows pulls only from the end and hides
     * the banner; leaving it allows both directions and shows the banner again if pushes were
     * counted.
     */
    private void setEditMode(boolean isEditMode) {
        if (adapter != null) {
            ((AlarmMessageAdapter) adapter).setEditMode(isEditMode);
            adapter.notifyDataSetChanged();
        }
        completeRefresh();
        if (isEditMode) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            updateNewMsgView(View.GONE);
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            if (newMsgNum > 0) {
                updateNewMsgView(View.VISIBLE);
            }
        }
    }

    /**
     * Selects or clears all rows in the adapter; does nothing while no adapter is set.
     */
    private void selectAll(boolean isAll) {
        if (adapter == null) {
            return;
        }
        ((AlarmMessageAdapter) adapter).selectAll(isAll);
    }

    /**
     * Marks messages read, the rows shown and through the message manager (whose cache may hold
     * fresher copies of them), and always leaves edit mode, even for a single tapped item.
     */
    private void markAsRead(List<UniAlarmMessageInfo> items) {
        // Read state is set on the row objects themselves, so the shown list changes without a
        // reload; the ids go to the manager under this fragment's child type ordinal.
        List<Long> ids = new ArrayList<>();
        for (UniAlarmMessageInfo item : items) {
            item.setReadType(UniMessageInfo.ReadType.Readed);
            ids.add(item.getId());
        }
        messageManager.setMessagesRead(MessageManager.getChildType(deviceType).ordinal(), ids);
        EventBus.getDefault().post(new UniMessageEvent("event_message_exit_editmode"));
        setEditMode(false);
    }

    /**
     * Hides the banner and zeroes the push count; called when pulling from the start and on a
     * banner tap.
     */
    private void resetNewMsgState() {
        updateNewMsgView(View.GONE);
        newMsgNum = 0;
    }

    /**
     * The text is reformatted with newMsgNum on every call, whatever the new state; nothing
     * happens once the activity is gone or finishing.
     */
    private void updateNewMsgView(int state) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (newMsgCountView != null) {
            newMsgCountView.setText(String.format(getString(R.string.message_message_list_newmsgandclickedupdate), newMsgNum));
        }
        if (newMsgLayout != null) {
            newMsgLayout.setVisibility(state);
        }
    }

    /**
     * Does nothing while listView is null.
     */
    private void completeRefresh() {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Stores a head page and always puts the start mark on its first item. A first page
     * (oldFirstId -1) also marks its last item as end. A page of fewer than 100 is treated as
     * joining the cached items, so the old first item loses its start mark and is saved again. A
     * full page gets both marks and the cached alarms are cleared first, so it stands alone.
     * Always returns true.
     */
    private boolean saveHeadPage(List<UniAlarmMessageInfo> messageList, int deviceType, long oldFirstId) {
        AlarmMessageManager alarmMessageManager = AlarmMessageManager.getInstance();
        UniAlarmMessageInfo latestItem = messageList.get(0);
        UniAlarmMessageInfo oldestItem = messageList.get(messageList.size() - 1);
        AlarmMessageHelper.markStart(latestItem);
        if (oldFirstId == -1) {
            AlarmMessageHelper.markEnd(oldestItem);
        } else {
            if (messageList.size() < 100) {
                UniAlarmMessageInfo oldFirstItem = alarmMessageManager.getAlarmByTime(deviceType, oldFirstId);
                if (oldFirstItem != null) {
                    AlarmMessageHelper.clearStart(oldFirstItem);
                    AlarmMessageManager.getInstance().updateAlarm(deviceType, oldFirstItem.getId(), oldFirstItem.getQueryFlag());
                }
            } else {
                AlarmMessageHelper.markStart(latestItem);
                AlarmMessageHelper.markEnd(oldestItem);
                alarmMessageManager.clearAlarms();
            }
        }
        alarmMessageManager.putAlarms(deviceType, messageList);
        return true;
    }

    /**
     * Stores a tail page: its last item gets the end mark, and the previous end item, looked up by
     * id, loses its mark and is saved again. Always returns true.
     */
    private boolean saveTailPage(List<UniAlarmMessageInfo> messageList, int deviceType, long oldEndId) {
        AlarmMessageManager alarmMessageManager = AlarmMessageManager.getInstance();
        UniAlarmMessageInfo oldestItem = messageList.get(messageList.size() - 1);
        AlarmMessageHelper.markEnd(oldestItem);
        UniAlarmMessageInfo oldEndItem = alarmMessageManager.getAlarmByTime(deviceType, oldEndId);
        if (oldEndItem != null) {
            AlarmMessageHelper.clearEnd(oldEndItem);
            AlarmMessageManager.getInstance().updateAlarm(deviceType, oldEndItem.getId(), oldEndItem.getQueryFlag());
        }
        alarmMessageManager.putAlarms(deviceType, messageList);
        return true;
    }

    /**
     * Joins a page to the cache: the old start and end items lose their marks, the page is stored
     * when not empty, and fetchAlarms re-reads the window, though its result is not used here.
     * Always returns true.
     */
    private boolean saveQueriedPage(List<UniAlarmMessageInfo> messageList, int deviceType, String deviceSn, String channelNum, String startTime, String endTime, long endId, long startId) {
        AlarmMessageManager alarmMessageManager = AlarmMessageManager.getInstance();
        UniAlarmMessageInfo oldStartItem = alarmMessageManager.getAlarmByTime(deviceType, startId);
        if (oldStartItem != null) {
            AlarmMessageHelper.clearStart(oldStartItem);
            AlarmMessageManager.getInstance().updateAlarm(deviceType, oldStartItem.getId(), oldStartItem.getQueryFlag());
        }
        UniAlarmMessageInfo oldEndItem = alarmMessageManager.getAlarmByTime(deviceType, endId);
        if (oldEndItem != null) {
            AlarmMessageHelper.clearEnd(oldEndItem);
            AlarmMessageManager.getInstance().updateAlarm(deviceType, oldEndItem.getId(), oldEndItem.getQueryFlag());
        }
        if (messageList != null && !messageList.isEmpty()) {
            alarmMessageManager.putAlarms(deviceType, messageList);
        }
        AlarmMessageManager.getInstance().fetchAlarms(deviceType, deviceSn, channelNum, startTime, endTime);
        return true;
    }

    /**
     * Swipe-menu delete uses position directly as the adapter index and deletes that one message
     * without a confirmation dialog.
     */
    @Override
    public void onMenuItemClick(int buttonPosition, int itemId, int position) {
        UniAlarmMessageInfo baseMessageInfo = adapter.getItem(position);
        final List<UniAlarmMessageInfo> messages = new ArrayList<>();
        messages.add(baseMessageInfo);
        deleteMessages(false, messages);
    }

    /**
     * destroyed is set first so background tasks stop at their checks; rxThread is released and
     * the handlers are cancelled and nulled, so subscriber callbacks, which test for null, post
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        if (rxThread != null) {
            rxThread.uninit();
            rxThread = null;
        }
        if (refreshHandler != null) {
            refreshHandler.cancle();
            refreshHandler = null;
        }
        if (loadHandler != null) {
            loadHandler.cancle();
            loadHandler = null;
        }
        if (initHandler != null) {
            initHandler.cancle();
            initHandler = null;
        }
        completeRefresh();
    }
}
