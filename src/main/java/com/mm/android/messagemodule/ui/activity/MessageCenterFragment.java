/*
 * Shows a message center: a header of fixed push-center slots (personal, system, video and a
 * nice-day entry) above a pull-to-refresh list with one row per device channel holding its latest
 * alarm message. Channel rows reach the list in three ways: a paged query of ten devices per page,
 * a subscription that delivers whole latest-message lists, and single rows parsed from incoming
 * push strings. All of them go through the message manager's cache before the adapter is refilled.
 * Push-center slots are filled from a map of the latest message per type. EventBus events trigger
 * reloads; these are deferred through pending flags while the fragment is hidden and ignored while
 * a refresh runs. A refresh creates a latch that the channel and push-center loads count down, and
 * a worker thread waits on it before ending the refreshing state.
 */
package com.mm.android.messagemodule.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.message.adapter.AlarmMessageChannelAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.messagemodule.handler.QueryByStepHandler;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import helper.AlarmIconHelper;
import helper.AlarmMessageHelper;
import messagehelper.MessageKeys;
import messagehelper.PushMessageParser;

import com.mm.android.DMSSVDP.R;

import app.message.store.UniMessageView;

import org.greenrobot.eventbus.EventBus;

import provider.AppContext;

import router.Router;

import rx.Observable;
import rx.Subscriber;

/**
 * The fragment is the listener for pull-to-refresh, row clicks and long clicks, swipe-menu clicks
 * and header clicks, so the user actions wired in initListView, initHeaderView and initAdapter all
 * enter through the overrides below.
 */
public class MessageCenterFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener, CommonSwipeAdapter.OnMenuItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Read from the "from" argument in onCreateView. Each device lookup switches on it, and a
     * value outside 0..3 matches no case, so the device list stays empty and loadChannelMessages
     * ends at once.
     */
    public int filterMode;           //用于列表过滤 0：全部,1:CCTV,2:DB,3:Box

    private CommonTitle        titleBar;
    private PullToRefreshListView refreshListView;
    private ListView            listView;
    private LinearLayout            emptyLayout;

    private TextView modeNameText;

    /**
     * Created in the field initializer, so it posts to the looper of the thread that constructs
     * the fragment; the delayed refresh-state changes and the single-row list update run through
     * it.
     */
    Handler handler = new Handler();

    /**
     * Created once in initAdapter with an empty list; every later list change goes through
     * refreshAdapterData, which replaces its data.
     */
    private AlarmMessageChannelAdapter adapter;

    /**
     * Taken in onCreate and set to null in onDestroy; it holds the latest-message cache that the
     * list is rebuilt from after each change.
     */
    private UniMessageView        messageManager;

    /**
     * Runs the blocking latch wait of refreshData off the UI thread; it is released in onDestroy
     * and then set to null, which makes refreshData return early.
     */
    RxThread rxThread;

    //刷新请求锁,锁释放之前刷新不再接受新事件
    private AtomicBoolean refreshing = new AtomicBoolean(false);

    //等待更新消息的标志
    private AtomicBoolean pendingAlarmUpdate = new AtomicBoolean(false);
    //等待更新列表数据标志
    private AtomicBoolean pendingListRefresh = new AtomicBoolean(true);

    //界面被隐藏的标志
    private boolean hidden = false;

    /**
     * Replaced at the start of each refresh and set to null by the worker once its wait ends, so
     * countdowns from loads started outside a refresh meet a null check and do nothing.
     */
    private CountDownLatch latch;

    /**
     * Set in onViewCreated when the app type is 1; it decides how pushed rows get their name and
     * time and whether the list refreshes on its own when the view is created.
     */
    boolean isCompactMode;

    private TextView timeText, messageText, titleText,videoMessageTip;
    private LinearLayout personalNewsLayout, systemNewsLayout, videoNewsLayout,niceDayLayout;
    private ImageView personalNewsDot, systemNewsDot, videoNewsDot,niceDayDot;

    private ViewGroup lorrenoTitleLayout;

    /**
     * Holds three slots in a fixed order, with personal at index 0, system at 1 and video at 2.
     * refreshPushCenterState writes ids by index and the header clicks read them by index, so this
     * order must hold. The list stays empty until onViewCreated fills it.
     */
    private List<UniPushCenterMessageInfo> pushMessages = new ArrayList<>();

    /**
     * 初始化推送消息数据数组
     * 固定三个。
     */
    private void initPushMessages() {
        // Each slot starts with time 0, which refreshPushCenterState treats as "no video message"
        // and which leaves the video tip shown.
        List<UniPushCenterMessageInfo> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            UniPushCenterMessageInfo getMessageData = new UniPushCenterMessageInfo();
            getMessageData.setTime(0);
            switch (i) {
                case 0:
                    getMessageData.mMsgType = UniMessageInfo.MsgType.UserPushMessage;
                    getMessageData.mTitle = getString(R.string.message_module_personal);
                    break;
                case 1:
                    getMessageData.mMsgType = UniMessageInfo.MsgType.SystemMessage;
                    getMessageData.mTitle = getString(R.string.message_module_system);
                    break;
                case 2:
                    getMessageData.mMsgType = UniMessageInfo.MsgType.VideoMessage;
                    getMessageData.mTitle = getString(R.string.message_message_videomsg);
                    break;
            }
            list.add(getMessageData);
        }
        pushMessages = list;
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.message_module_head_message_center, null);
        // Passing false for isSelectable keeps the header out of onItemClick, so taps on it reach
        // only the click listeners set below. Together with the list's own header, it makes
        // adapter rows start at list position 2.
        listView.addHeaderView(headView, null, false);
        initControl(headView);
        // Hides the video slot when the app provider reports no video-message support, so
        // onHeaderItemClick then never sees that view id.
        if (!AppContext.getAppProvider().isVideoMessageSupported()) {
            videoNewsLayout.setVisibility(View.GONE);
        } else {
            videoNewsLayout.setVisibility(View.VISIBLE);
        }

        personalNewsLayout.setOnClickListener(this);
        systemNewsLayout.setOnClickListener(this);
        videoNewsLayout.setOnClickListener(this);
        niceDayLayout.setOnClickListener(this);
    }

    private void initControl(View rootView) {
        personalNewsLayout = (LinearLayout) rootView.findViewById(R.id.personal_news);
        personalNewsDot = (ImageView) rootView.findViewById(R.id.personal_news_dot);
        systemNewsLayout = (LinearLayout) rootView.findViewById(R.id.system_news);
        systemNewsDot = (ImageView) rootView.findViewById(R.id.system_news_dot);
        messageText = (TextView) rootView.findViewById(R.id.message_tv);
        videoNewsDot = (ImageView) rootView.findViewById(R.id.video_news_dot);
        timeText = (TextView) rootView.findViewById(R.id.time_tv);
        videoNewsLayout = (LinearLayout) rootView.findViewById(R.id.video_news_layout);
        titleText = (TextView) rootView.findViewById(R.id.title_tv);
        videoMessageTip = (TextView) rootView.findViewById(R.id.video_message_tip);
        niceDayDot = (ImageView)rootView.findViewById(R.id.nice_day_dot);
        niceDayLayout = (LinearLayout)rootView.findViewById(R.id.nice_day_layout);

        lorrenoTitleLayout = (ViewGroup) rootView.findViewById(R.id.ll_lorreno_title);
        // The cast needs the title layout's parent to be a LinearLayout. The 10 dp bottom margin
        // is turned into pixels for the current screen density before it is applied.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) lorrenoTitleLayout.getLayoutParams();
        lp.bottomMargin = UIUtils.dip2px(getActivity(), 10);
        lorrenoTitleLayout.setLayoutParams(lp);
    }

    /**
     * Maps the tapped header view to its push-center slot, marks that slot's latest message read,
     * and redraws the dots. It then opens the message list through the router with the view id as
     * entry id and request code 10088, and tells other screens that the push-center unread state
     * changed.
     */
    private void onHeaderItemClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CommonMessageListActivity.class);
        UniPushCenterMessageInfo pushCenterMessageInfo = null;
        // The video entry keeps this default statistics name; only the system entry replaces it.
        String eventName = "message_personMessage";
        if (view.getId() == R.id.personal_news) {
            AppContext.getStatisticsProvider().onEvent(getActivity(),
                    "B18_meesage_go_to_person",
                    "B18_meesage_go_to_person");

            pushCenterMessageInfo = pushMessages.get(0);
        } else if (view.getId() == R.id.system_news) {
            AppContext.getStatisticsProvider().onEvent(getActivity(),
                    "B19_meesage_go_to_system",
                    "B19_meesage_go_to_system");

            pushCenterMessageInfo = pushMessages.get(1);
            eventName = "message_systemMessage";
        } else if (view.getId() == R.id.video_news_layout) {
            pushCenterMessageInfo = pushMessages.get(2);
        }
        // A view id that matches none of the three slots leaves the slot null, so nothing is
        // marked, opened or posted.
        if (pushCenterMessageInfo == null) {
            return;
        }
        AlarmMessageHelper.markRead(
                pushCenterMessageInfo.mMsgType.name(), pushCenterMessageInfo.getId(), getContext());
        refreshPushCenterState(pushMessages);
        Router.getInstance().build("/MessageModule/activity/CommonMessageListActivity").withInt(MessageKeys.KEY_ENTRY_ID, view.getId()).navigation(getActivity(), 10088);
        AppContext.getStatisticsProvider().onEvent(getActivity(), eventName, eventName);
        //通知更新推送中心的小红点
        EventBus.getDefault().post(new UniMessageEvent("event_message_pushcenter_unread_change"));
    }

    /**
     * Shows, for each message given, the unread dot of its type and records in AlarmMessageHelper
     * whether that type has unread messages. It also copies the message id into the matching fixed
     * slot so a later header click marks the current message read. For the video type it also sets
     * the preview text and time. Messages of any other type change nothing on screen.
     */
    private void refreshPushCenterState(List<UniPushCenterMessageInfo> msgList) {
        if (msgList == null) return;
        for (UniPushCenterMessageInfo pushCenterMessageInfo : msgList) {
            boolean dotVisible = false;
            // An id of 0 means the slot holds no message, so no unread lookup is made and the dot
            // is hidden.
            if (pushCenterMessageInfo.getId() != 0) {
                //判断此推送消息是否有标记为未读的
                dotVisible = AlarmMessageHelper.isUnread(
                        pushCenterMessageInfo.mMsgType.name(), pushCenterMessageInfo.getId(), getContext());
            }
            // Keeps the helper's per-type unread record in step with the dot, so a read message
            // also clears that type there.
            if (dotVisible) {
                AlarmMessageHelper.addUnread(pushCenterMessageInfo.mMsgType);
            } else {
                AlarmMessageHelper.removeUnread(pushCenterMessageInfo.mMsgType);
            }
            ImageView imageView = null;
            switch (pushCenterMessageInfo.mMsgType) {
                case UserPushMessage:
                    imageView = personalNewsDot;
                    // Only the id is copied into the slot; its title and time stay as set in
                    // initPushMessages.
                    pushMessages.get(0).setId(pushCenterMessageInfo.getId());
                    break;
                case SystemMessage:
                    imageView = systemNewsDot;
                    pushMessages.get(1).setId(pushCenterMessageInfo.getId());
                    break;
                case VideoMessage:
                    imageView = videoNewsDot;
                    pushMessages.get(2).setId(pushCenterMessageInfo.getId());
                    messageText.setText(pushCenterMessageInfo.mContentTitle);
                    // Time 0 is the empty case (see also the "event_message_no_video_message"
                    // branch): the time text is cleared and the tip replaces the title.
                    if(pushCenterMessageInfo.getTime() == 0){
                        timeText.setText("");
                        videoMessageTip.setVisibility(View.VISIBLE);
                        titleText.setVisibility(View.GONE);
                    }else{
                        // The stored time is multiplied by 1000 before formatting, so a stored 90
                        // reaches displayTime as 90000.
                        timeText.setText(TimeUtils.displayTime(getActivity(), pushCenterMessageInfo.getTime()
                                * 1000L, "HH:mm:ss", "yy/MM/dd HH:mm:ss", "yy/MM/dd HH:mm:ss"));

                        videoMessageTip.setVisibility(View.GONE);
                        titleText.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            // Types other than the three slot types get no image view, so the loop moves on
            // without touching a dot.
            if (null == imageView) {
                continue;
            }
            imageView.setVisibility(dotVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageManager = AppContext.getMessageManager();
        rxThread = new RxThread();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.message_module_fragment_message_center, container, false);

        // Without arguments, or without a "from" key, the filter falls back to 0.
        filterMode = getArguments() != null ? getArguments().getInt("from", 0) : 0;

        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageManager != null) {
            messageManager = null;
        }

        if (rxThread != null) {
            rxThread.uninit();
        }

        rxThread = null;

        if (latestMessageSubscriber != null && !latestMessageSubscriber.isUnsubscribed()) {
            latestMessageSubscriber.unsubscribe();
        }

        latestMessageSubscriber = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        //更新隐藏状态
        this.hidden = hidden;

        //可见状态更新后看是否需要刷新数据
        if (!hidden) {
            if (pendingListRefresh.get()) {
                loadChannelMessages();
            }

            if (pendingAlarmUpdate.get()) {
                loadAlarmMessages();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A true result from resetSwipes means a swiped row was closed, and the tap is used for
        // that and does not open anything.
        if (adapter.resetSwipes()) {
            return;
        }

        if ( UIUtils.isFastDoubleClick() ) {
           return;
        }

        // Two header rows come before adapter rows, so list position 2 is adapter index 0; taps on
        // header positions or past the end return.
        int index = position - 2;
        if(index < 0 || index > adapter.getCount() - 1) {
            return;
        }

        UniChannelLatestMessageInfo msg = adapter.getItem(index);
        Intent intent = new Intent();
        intent.setClass(getActivity(), AlarmMessageActivity.class);
        intent.putExtra(AlarmMessageFragment.KEY_CHILD_ID, msg.getChildId());
        intent.putExtra(AlarmMessageFragment.KEY_DEVICE_ID, msg.getDeviceId());
        intent.putExtra("CHANNEL_NAME", msg.getName());

        String apType = msg.getApType();
        UniDeviceInfo deviceInfo = null;
        try {
            deviceInfo = (UniDeviceInfo) AppContext.getDeviceManager().getDeviceInfoBySnCode(msg.getDeviceId());
            // On a box device, any child other than "0" is sent as BoxChild, replacing the row's
            // own type. A lookup failure is only logged, and the row's own type is kept.
            if (deviceInfo != null && UniDeviceInfo.DeviceType.BOX == deviceInfo.getType()
                    && !msg.getChildId().equals("0")) {
                apType = UniChannelLatestMessageInfo.ChildType.BoxChild.name();
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }

        intent.putExtra("deviceType", apType);

        startActivity(intent);
        // Cleared after starting the activity, keyed by the row's uuid, so the returning list no
        // longer shows the channel as unread.
        messageManager.clearChildMessages(msg.getUuid());
        //发送事件将小红点消除
        postUnreadChanged();

        //此时界面已经符合隐藏的状态，将标志位更新以便生命周期正常
        hidden = true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The same two-row header offset applies here. The item is taken at the press, and the
        // dialog and the delete callback use that item.
        final UniChannelLatestMessageInfo selected = adapter.getItem(position - 2);
        if (selected == null) return false;

        if (AppContext.getDevicePermissionProvider().isMessageDeleteDisabled(selected.getDeviceId())) {
            return false;
        }
        new CommonAlertDialog.Builder(getContext()).setMessage(R.string.message_msg_del_confirm)
                .setPositiveButton(R.string.mobile_common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which){
                        dialog.dismiss();
                        showProgressDialog(R.layout.common_progressdialog_layout);
                        // The delete runs with the progress dialog shown. Its result is used only
                        // while the fragment is still attached and visible.
                        messageManager.deleteChannelMessages(selected.getChildType(), selected.getDeviceId(),selected.getChildId(), new LCBusinessHandler() {
                            @Override
                            public void handleBusiness(Message msg) {
                                if (getActivity() != null && isVisible()) {
                                    cancleProgressDialog();
                                    // A what of 1 is success; any other value only shows the
                                    // failure toast, so the list and the cache stay unchanged.
                                    if (msg.what == 1) {
                                        // The channel of the item taken at the press is removed,
                                        // even if the list changed while the query ran.
                                        UniChannelLatestMessageInfo delItem = shownRow(selected);
                                        adapter.getData().remove(delItem);
                                        messageManager.removeLatestMessage(delItem);
                                        postUnreadChanged();
                                        refreshAdapterData(adapter.getData());
                                    } else {
                                        toast(R.string.message_message_deletefailed, Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.mobile_common_cancel, null)
                .setCancelable(false)
                .show();
        return true;
    }

    @Override
    public void onMenuItemClick(int group, int position, final int channelItemPos) {
        final UniChannelLatestMessageInfo delItem = adapter.getItem(channelItemPos);
        if (delItem == null) {
            return;
        }
        final UniChannelLatestMessageInfo selectedItem = delItem;

        showProgressDialog(R.layout.common_progressdialog_layout);
        messageManager.deleteChannelMessages(delItem.getChildType(), delItem.getDeviceId(),delItem.getChildId(), new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (getActivity() != null && isVisible()) {
                    cancleProgressDialog();
                    if (msg.what == 1) {
                        // The row is looked up again when the result arrives, because a reload
                        // during the delete may have put a new object for the same channel into
                        // the adapter.
                        UniChannelLatestMessageInfo delItem = shownRow(selectedItem);
                        adapter.getData().remove(delItem);
                        messageManager.removeLatestMessage(delItem);
                        postUnreadChanged();
                        refreshAdapterData(adapter.getData());
                    } else {
                        toast(R.string.message_message_deletefailed, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Starts a pull refresh. It sets the refreshing gate that makes event handlers ignore events,
     * and creates a latch for the loads. A worker waits on the latch and then ends the refreshing
     * state on the UI thread.
     */
    private void refreshData() {

        refreshing.set(true);
        // When logged in, both the channel load and the push-center load count down, so the count
        // is 2. When logged out, loadChannelMessages returns before any countdown, so only the
        // push-center handler counts and the count is 1.
        latch = new CountDownLatch(AppContext.getAccountProvider().isLogin() ? 2 : 1);

        if (rxThread == null) {
            return;
        }

        rxThread.createThread(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> node) {

                try {
                    // Waits until every load has counted down or 20 seconds pass, whichever comes
                    // first, so a load that never answers still ends the refresh.
                    latch.await(20, TimeUnit.SECONDS);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshing.set(false);
                            dismissProgressDialog();
                            if (refreshListView != null) {
                                refreshListView.onRefreshComplete();
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Setting the latch to null after the wait means countdowns from later loads
                    // done outside a refresh find no latch.
                    latch = null;
                }

            }
        });
        // The latch and the worker are set up before both loads start, so a load that answers at
        // once still finds the latch to count down.
        loadChannelMessages();
        loadAlarmMessages();
    }

    //--------------------------------------------------------------------------------------

    /**
     * 用于加载ＵＩ数据
     */
    private void loadAlarmMessages() {

        if (messageHandler == null) {
            // Created on the first call and kept, so every later load answers through the same
            // handler.
            messageHandler = new LCBusinessHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    // A result that arrives after the fragment left its activity is dropped before
                    // any flag, UI or latch change.
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    //置为无更新状态
                    pendingAlarmUpdate.set(false);

                    //若报警信息业务OK则更新消息
                    if (msg.what == 1 && msg.arg1 == 0) {
                        // Push-center slots change only on a successful result (what 1, arg1 0).
                        // The unread event and the latch countdown happen either way. The result
                        // holds the latest message of each type by type name.
                        refreshPushCenterState(msg.obj == null ? null
                                : new ArrayList<>(((Map<String, UniPushCenterMessageInfo>) msg.obj).values()));
                    }
                    //UI更新完毕后,发送事件通知主界面改变小红点
                    EventBus.getDefault().post(new UniMessageEvent("event_message_pushcenter_unread_change"));

                    // Counts the push-center half of a refresh; outside a refresh the latch is
                    // null and nothing is counted.
                    if (latch != null) {
                        latch.countDown();
                    }
                }
            };
        }

        messageManager.getPushCenterMessages(messageHandler);
    }

    /**
     * 插入一条新的消息记录用以显示
     */
    private void handleNewChannelMessage(String message) {

        if (message == null) {
            return;
        }

        try {
            PushMessageParser parser = new PushMessageParser.Builder(message).build();
            //只有当前设备列表里的推送消息才显示
            UniDeviceInfo device = (UniDeviceInfo) AppContext.getDeviceManager().getDeviceInfoBySnCode(parser.getDeviceId());
            // Only devices known to the device manager get a row, so pushes for devices that were
            // removed do not show up.
            if (device == null) {
                return;
            }

            boolean isAp = parser.isAp();
            //生成详细信息
            UniChannelLatestMessageInfo latest = new UniChannelLatestMessageInfo();
            StringBuilder uuid = new StringBuilder();
            // The uuid uses the same deviceSn$childId$type-ordinal form as collectChannelKeys. For
            // example, device "SN1" with channel child "3" gives "SN1$3$" followed by the Channel
            // ordinal.
            uuid.append(parser.getDeviceId()).append("$").append(parser.getChildId()).append("$");
            uuid.append(isAp ? UniChannelLatestMessageInfo.ChildType.Ap.ordinal() : UniChannelLatestMessageInfo.ChildType.Channel.ordinal());
            latest.setDeviceId(parser.getDeviceId());
            latest.setAlarmMessageType(parser.getAlarmMessageType());
            latest.setChildId(parser.getChildId());
            latest.setHasLinkage(parser.hasLinkage());
            latest.setId(parser.getId());
            latest.setToken(parser.getToken());
            latest.setRemark(parser.getRemark());
            latest.setChildType(isAp ? UniChannelLatestMessageInfo.ChildType.Ap.ordinal() : UniChannelLatestMessageInfo.ChildType.Channel.ordinal());
            String name = parser.getName();
            long time = parser.getTime();
            String deviceType = parser.getDeviceType();
            // In compact mode, a non-AP row takes its name from the channel provider and its time
            // is changed to UTC. In the other mode, the device type is converted to an icon type
            // and the pushed name and time are kept.
            if (isCompactMode) {
                if (!parser.isAp()) {
                    UniChannelInfo channel = AppContext.getChannelProvider().getChannelInfo(parser.getDeviceId(), parser.getChildId());
                    name = channel.getName();
                }
                time = TimeUtils.change2UTC(time);
            } else {
                deviceType = AlarmIconHelper.convertDeviceType(deviceType);
            }
            latest.setApType(deviceType);
            latest.setName(name);
            latest.setTime(time);
            // The time string is built from the time after the compact-mode change, so both fields
            // show the same moment.
            latest.setTimeStr(TimeUtils.long2String(time, "yyyy-MM-dd HH:mm:ss"));
            List<UniChannelLatestMessageInfo> data = new ArrayList<>();
            data.add(latest);

            messageManager.putLatestMessages(data);
            // Sets the channel's state under the uuid built above to -1; the list is then redrawn
            // from the cache, not from this single row.
            messageManager.setChildState(uuid.toString(), -1);

            //更新UI
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshAdapterData(messageManager.getLatestMessages(true,false));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadChannelMessages() {

        if (!AppContext.getAccountProvider().isLogin()) {
            return;
        }

        List<UniDeviceInfo> devices = new ArrayList<>();

        // Besides choosing the devices, this sets the filter label. It is the only device switch
        // that touches the UI.
        switch (filterMode) {
            case 0:
                devices.addAll(AppContext.getDeviceManager().getAllDevices(true, true));
                modeNameText.setText(R.string.messgae_all_type);
                break;
            case 1:
                devices.addAll(AppContext.getDeviceManager().getCCTVDevices(true, true));
                modeNameText.setText(R.string.messgae_camera_type);
                break;
            case 2:
                devices.addAll(AppContext.getDeviceManager().getDBDevices(true, true));
                modeNameText.setText(R.string.messgae_door_type);
                break;
            case 3:
                devices.addAll(AppContext.getDeviceManager().getBoxDevices(true, true));
                modeNameText.setText(R.string.messgae_alarm_type);
                break;
        }

        // With no devices the refresh spinner is closed and the channel half of the latch is
        // counted down here, because the step handler will never be called.
        if (devices.size() == 0) {
            refreshListView.onRefreshComplete();
            if (latch != null) {
                latch.countDown();
            }
            return;
        }

        // Created once and kept. Its hasMore and queryNext work on the device list captured from
        // the call that created it, which queryNext refills before each page.
        if (queryHandler == null) {
            queryHandler = new QueryByStepHandler<UniChannelLatestMessageInfo>() {
                @Override
                public boolean hasMore() {
                    if (devices == null) return false;
                    return queryOffset < devices.size();
                }

                @Override
                public void queryNext() {
                    if (messageManager != null) {
                        //更换设备列表
                        devices.clear();
                        switch (filterMode) {
                            case 0:
                                devices.addAll(AppContext.getDeviceManager().getAllDevices(true, true));
                                break;
                            case 1:
                                devices.addAll(AppContext.getDeviceManager().getCCTVDevices(true, true));
                                break;
                            case 2:
                                devices.addAll(AppContext.getDeviceManager().getDBDevices(true, true));
                                break;
                            case 3:
                                devices.addAll(AppContext.getDeviceManager().getBoxDevices(true, true));
                                break;
                        }

                        // 分派
                        messageManager.getChannelLatestMessages(buildQueryParams(devices), queryHandler);
                    }
                }

                @Override
                public void onFinished(boolean done, Message msg) {
                    //置为无更新状态
                    pendingListRefresh.set(false);

                    postUnreadChanged();

                    if (done) {
                        // When done is true, an arg1 other than 1 is turned into an error tip. No
                        // rows are removed in this case.
                        if (1 != msg.arg1) {
                            toast(UniBusinessErrorTip.getErrorTipInt(msg.arg1), Toast.LENGTH_SHORT);
                        }
                    } else {
                        //加载失败就清空数据
                        applyChannelMessages(new ArrayList<UniChannelLatestMessageInfo>());
                    }
                    queryOffset = 0;

                    if (latch != null) {
                        latch.countDown();
                    }
                }

                @Override
                public void onStepLoaded(List<UniChannelLatestMessageInfo> data) {

                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    //已返回结果的通道从等待队列中移除
                    for (UniChannelLatestMessageInfo datum : data) {
                        if (channelKeys.contains(datum.getUuid())) {
                            channelKeys.remove(datum.getUuid());
                        }
                    }

                    applyChannelMessages(data);
                }
            };
        }
        messageManager.getChannelLatestMessages(buildQueryParams(devices), queryHandler);
    }

    /**
     * 最新消息监听器
     */
    Subscriber latestMessageSubscriber = new Subscriber<List<UniChannelLatestMessageInfo>>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<UniChannelLatestMessageInfo> uniChannelLatestMessageInfos) {
            if (!isAdded() || getActivity() == null) {
                return;
            }

            List<UniDeviceInfo> devices = new ArrayList<>();

            switch (filterMode) {
                case 0:
                    devices.addAll(AppContext.getDeviceManager().getAllDevices(true, true));
                    break;
                case 1:
                    devices.addAll(AppContext.getDeviceManager().getCCTVDevices(true, true));
                    break;
                case 2:
                    devices.addAll(AppContext.getDeviceManager().getDBDevices(true, true));
                    break;
                case 3:
                    devices.addAll(AppContext.getDeviceManager().getBoxDevices(true, true));
                    break;
            }

            List<String> snCodes = new ArrayList<>();
            List<UniChannelLatestMessageInfo> datas = new ArrayList<>();
            // Rows are matched to the filter by device id against each device's serial code; rows
            // of devices outside the filter are dropped.
            for (UniDeviceInfo device : devices) {
                String sn = device.getSnCode();
                snCodes.add(sn);
            }
            for (UniChannelLatestMessageInfo uniChannelLatestMessageInfo : uniChannelLatestMessageInfos) {
                if (snCodes.contains(uniChannelLatestMessageInfo.getDeviceId())) {
                    datas.add(uniChannelLatestMessageInfo);
                }
            }
            // The cache is cleared before the filtered rows are stored, so the list shows exactly
            // this delivery and nothing from earlier loads.
            messageManager.clearLatestCache(false);
            messageManager.putLatestMessages(datas);
            //UI更新完毕后,发送事件通知主界面改变小红点
            postUnreadChanged();
            refreshAdapterData(messageManager.getLatestMessages(true,true));
        }
    };

    /**
     * 订阅最新消息列表－只订阅一次
     */
    private void subscribeLatestMessages() {
        if (!AppContext.getAccountProvider().isLogin()) {
            return;
        }

        messageManager.subscribeLatestMessages(latestMessageSubscriber);
    }

    //--------------------------------------------------------------------------------------

    protected void initAdapter(List<UniChannelLatestMessageInfo> data) {
        adapter = new AlarmMessageChannelAdapter(
                R.layout.message_module_listitem_alarm_msg_channel, data, getActivity(),this);
        listView.setAdapter(adapter);
    }

    /**
     * The order matters. The header is added before setAdapter, which older Android versions
     * require, and modeNameText must be found before any load sets the filter label.
     */
    private void initViews(View view) {
        modeNameText = (TextView) view.findViewById(R.id.mode_name);
        initTitle(view);
        initListView(view);
        initHeaderView();
        initAdapter(new ArrayList<UniChannelLatestMessageInfo>());
    }

    /**
     * The title bar is set up but kept hidden.
     */
    private void initTitle(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);

        titleBar.setVisibility(View.GONE);
        titleBar.initView(0, 0, R.string.message_message_title);
    }

    /**
     * Pull-to-refresh only starts from the top of the list. Row clicks, long clicks and refreshes
     * all come back to this fragment.
     */
    private void initListView(View view) {
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.refresh_layout);
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshListView.setOnRefreshListener(this);

        listView = refreshListView.getRefreshableView();
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setDividerHeight(1);
        emptyLayout = (LinearLayout) view.findViewById(R.id.empty_message_lv);
    }

    /**
     * 移除仍在等待队列中的通道，合并新数据后刷新列表
     */
    private void applyChannelMessages(List<UniChannelLatestMessageInfo> messages) {
        if (messageManager == null) return;

        messageManager.removeDevices(channelKeys);
        messageManager.putLatestMessages(messages);
        refreshAdapterData(messageManager.getLatestMessages(true,true));

    }

    /**
     * The row now listed for the channel of the item given, or that item: a reload while a delete
     * runs lists the channel's row as a new object.
     */
    private UniChannelLatestMessageInfo shownRow(UniChannelLatestMessageInfo item) {
        for (UniChannelLatestMessageInfo row : adapter.getData()) {
            if (row.getChildType() == item.getChildType() && String.valueOf(row.getDeviceId()).equals(item.getDeviceId())
                    && String.valueOf(row.getChildId()).equals(item.getChildId())) {
                return row;
            }
        }
        return item;
    }

    /**
     * Shows the empty layout when the list is null or empty, then hands the list to the adapter
     * and redraws it.
     */
    private void refreshAdapterData(List<UniChannelLatestMessageInfo> data) {
        emptyLayout.setVisibility(data == null || data.size() <= 0 ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.replaceData(data);
            adapter.notifyDataSetChanged();
        }
    }

    public void clearAdapterData() {
        if (adapter != null) {
            adapter.clearData();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 重置缓存标志，但控制器需要关闭缓存重新加载所有消息
     */
    public void resetCacheFlag() {
        messageManager.clearLatestCache(false);
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        resetSwipes();
        markPushMessagesRead();
        refreshData();
    }

    /**
     * 为了下拉刷新的时候标记已读
     */
    protected void markPushMessagesRead() {
        AlarmMessageHelper.markAllRead(getActivity());
    }

    protected void resetSwipes() {
        if (adapter != null) {
            adapter.resetSwipes();
        }
    }

    /**
     * 延迟显示下拉刷新状态
     */
    private void startRefreshDelayed() {
        if (refreshListView.isRefreshing()) {
            stopRefreshDelayed();
        }

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshListView.setRefreshing(true);
            }
        }, 200);

    }

    /**
     * 延迟结束下拉刷新状态
     */
    private void stopRefreshDelayed() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (refreshListView != null) {
                    refreshListView.onRefreshComplete();
                }
            }
        }, 200);
    }

    //--------------------------------------------------------------------------------------

    /**
     * 等待队列
     */
    List<String> channelKeys = new ArrayList<>();
    /**
     * 分页分步查询的起始位置(默认为0步进为10)
     */
    int queryOffset = 0;
    /**
     * Both handlers are created lazily and reused for the life of the fragment, so results of
     * every load go through one instance of each.
     */
    private LCBusinessHandler messageHandler;
    private LCBusinessHandler queryHandler;
    /**
     * 直接传入device列表
     */
    private List<UniChannelLatestMessageParams> buildQueryParams(List<UniDeviceInfo> devices) {

        channelKeys.clear();
        List<UniChannelLatestMessageParams> list = new ArrayList<>();
        if (devices == null) {
            return list;
        }
        // With queryOffset 20 and 23 devices, end is 30, so size is capped at 23 and devices 20 to
        // 22 are queried.
        int end = queryOffset + 10;
        int size = end <= devices.size() ? end : devices.size();
        for (int i = queryOffset; i < size; i++) {
            UniDeviceInfo deviceInfo = devices.get(i);
            boolean apSwitch = AppContext.getDeviceManager().isCanLinkAp(deviceInfo);
            UniChannelLatestMessageParams param = AppContext.getChannelProvider().getLatestMessageParams(deviceInfo.getSnCode(), apSwitch);
            list.add(param);
            collectChannelKeys(param, apSwitch);
        }
        queryOffset = size;
        return list;
    }
    //--------------------------------------------------------------------------------------

    /**
     * 通知bus更新小红点
     */
    private void postUnreadChanged() {
        EventBus.getDefault().post(new UniMessageEvent("event_message_unread_change"));
    }

    /**
     * 将等待更新的channel列表加入到队列,在加载完毕后取出结果判断是否需要更新
     *
     */
    private void collectChannelKeys(UniChannelLatestMessageParams param, boolean searchAp) {
        List<String> channels = param.getChannelIds();
        List<String> aps = param.getApIds();
        for (int i = 0; i < channels.size(); i++) {
            // device sn , channel id , child type
            String key = param.getDeviceId() + "$" + channels.get(i)
                    + "$" + UniChannelLatestMessageInfo.ChildType.Channel.ordinal();
            channelKeys.add(key);
        }
        if (searchAp) {
            for (int i = 0; i < aps.size(); i++) {
                String key = param.getDeviceId() + "$" + aps.get(i)
                        + "$" + UniChannelLatestMessageInfo.ChildType.Ap.ordinal();
                channelKeys.add(key);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.nice_day_layout){
            int msgSize = pushMessages.size();
            // With the three fixed slots, the last slot is index 2, the video slot, and that is
            // the one marked read here before the nice-day page opens.
            UniMessageInfo imInfo = pushMessages.get(msgSize - 1);
            AlarmMessageHelper.markRead(
                    imInfo.mMsgType.name(), imInfo.getId(), getContext());
            refreshPushCenterState(pushMessages);
            EventBus.getDefault().post(new UniMessageEvent("event_message_pushcenter_unread_change"));
            AppContext.getAppProvider().openNiceDayPage(getActivity());
        }else{
            onHeaderItemClick(view);
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof UniMessageEvent) {
            switch(event.getCode()) {
                // Redraws from the cache without a query and without checking the refreshing gate.
                case "event_message_device_deleted":
                    refreshAdapterData(messageManager.getLatestMessages(true,true));
                     break;
                // Runs the same catch-up as becoming visible: it clears the hidden flag and loads
                // whatever is pending.
                case "event_message_alarm_message_result":
                    if (refreshing.get()) {
                        return;
                    }

                    onHiddenChanged(false);
                    break;
                // A delete reloads every page, but a new alarm inserts a single parsed row. Both
                // wait until the pending-list flag is clear, so nothing is applied before the
                // first full list load ends, because that flag starts as true.
                case "event_message_delete_change"://删除了报警信息之后，刷新报警信息
                case "event_message_new_alarm_message"://收到新的报警信息
                    if (refreshing.get()) {
                        return;
                    }
                    if (!hidden) {
                        if (!pendingListRefresh.get()) {
                            if ("event_message_delete_change".equalsIgnoreCase(event.getCode())) {
                                loadChannelMessages();
                            } else {
                                String msgObj = (String) ((UniMessageEvent) event).getObject();
                                handleNewChannelMessage(msgObj);
                            }
                        }
                    } else {
                        // While hidden, only the flag is raised; onHiddenChanged or
                        // setUserVisibleHint does the load later.
                        pendingListRefresh.set(true);
                    }
                    break;
                // Empties both manager caches and the adapter; the empty layout keeps its current
                // state until the next refreshAdapterData.
                case "event_message_clear_cache":
                    messageManager.clearLatestCache(false);
                    messageManager.releaseAlarmCache();
                    clearAdapterData();
                    break;
                // Every new push-center message type reloads the header slots. A pending reload is
                // not started twice, and while hidden the reload waits for visibility.
                case "event_message_new_lorreno_message"://消息中心－监听新的大类消息的来临
                case "event_message_new_personal_message":
                case "event_message_new_system_message":
                case "event_message_new_video_message":
                case "event_message_new_nice_day":

                    if (refreshing.get()) {
                        return;
                    }

                    if(!hidden){
                        if (!pendingAlarmUpdate.get()) {
                            loadAlarmMessages();
                        }
                    }else{
                        pendingAlarmUpdate.set(true);
                    }
                    break;
                // Resets the video slot to its empty state (time 0, no title), matching what
                // refreshPushCenterState shows for time 0, and hides its dot.
                case "event_message_no_video_message":
                    UniPushCenterMessageInfo pushCenterMessageInfo = pushMessages.get(2);
                    pushCenterMessageInfo.setTime(0);
                    pushCenterMessageInfo.mContentTitle = "";
                    messageText.setText("");
                    timeText.setText("");
                    videoMessageTip.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.GONE);
                    videoNewsDot.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在界面销毁之前是一直都存在的，但是再次进来的时候，需要拿到最新的状态
        refreshPushCenterState(pushMessages);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the refreshing state after 500 ms and starts the refresh 500 ms after that, 1000 ms in
     * total, but only if the fragment is then still shown and attached.
     */
    public void refreshWithDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //先查询通道最新消息，然后再查询最新报警信息
                if (refreshListView != null) {
                    refreshListView.setRefreshing();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isHidden() && !isDetached() && isVisible() && !isRemoving()) {
                            onRefresh(null);
                        }
                    }
                }, 500);
            }
        }, 500);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPushMessages();
        isCompactMode = (AppContext.getAppProvider().getAppType() == 1);
        subscribeLatestMessages();
        if (!isCompactMode) {
            startRefreshDelayed();
        }
    }

    /**
     * Makes the first visible hint start a refresh, while later visible hints only run the pending
     * loads.
     */
    boolean firstLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCompactMode && !isVisibleToUser) return;
        if (firstLoad) {
            firstLoad = false;
            startRefreshDelayed();
        } else {
            if (pendingListRefresh.get()) {
                loadChannelMessages();
            }
            if (pendingAlarmUpdate.get()) {
                loadAlarmMessages();
            }
        }
    }

}
