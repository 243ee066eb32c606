/*
 * Shows the push and alarm message list of a message tab and routes taps to detail, event or
 * playback screens. Messages are loaded on a pooled background thread by PushMessageLoader
 * according to pushType, sorted newest first, and handed to the main-thread handler, which gives
 * them to PushAdapter for drawing. PushAdapter draws three bean kinds and fetches face thumbnails.
 * Launch arguments in the fragment's Bundle are checked once in onCreateView and may open a page
 * at once. Deletions, read marks and alarm cancelling go through PushMessageStore,
 * SharedPreferences, image files and CancelMessageAlarm, and every deletion ends with refreshList
 * so the list is rebuilt from the store.
 */
package com.mm.android.messagemodule.phone;

import alarm.AlarmPartManager;
import localpush.LocalDeviceRegistry;
import push.PushMessageStore;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.download.AlarmTypeItem;
import app.download.AlarmTypePopup;
import app.download.FacePictureDownloadTask;
import app.download.PushMessageLoader;

import com.mm.android.DMSSVDP.R;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.mm.android.messagemodule.common.CCTVMessageBean;
import com.mm.android.messagemodule.common.DoorMessageBean;
import com.mm.android.messagemodule.common.MessageBean;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.dmss.message.MessageReceiveEvent;
import com.mm.android.mobilecommon.entity.telrilor.CancelMessageAlarm;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.AlarmPart;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.verifylogin.common.PushMessageManager;
import com.mm.android.mobilecommon.widget.PullToRefreshListView;
import com.mm.db.Messages;

import provider.AppContext;

import alarm.AlarmInfoTask;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import router.Router;

/**
 * Implements the CancelMessageAlarm listener so that the task started from the cancel-alarm popup
 * reports back through onCancelMessageAlarmResult, which closes the wait dialog and shows the
 * outcome.
 */
public class PushFragment extends BaseMvpFragment implements CancelMessageAlarm.OnCancelMessageAlarmListener {

    private PullToRefreshListView listView;
    private Activity activity;
    /**
     * Current rows in display order. The handler replaces this reference after each load and hands
     * the same list to the adapter, and the click and long-click handlers index into it, so row
     * positions and this list have to stay in step.
     */
    private List<Object> messages = new ArrayList();
    /**
     * Held for the whole of a load in loadMessages, so two refreshes started close together build
     * and post their lists one after the other rather than interleaved.
     */
    private Object lock = new Object();
    private PushAdapter adapter;
    private View deleteView;
    private AlarmTypePopup alarmTypePopup;
    /**
     * Alarm type chosen in the title drop-down, "all" until changed. The title's delete-all passes
     * it to PushMessageManager, and the bulk deletes check it before clearing the face picture
     * folder.
     */
    private String alarmTypeFilter;
    private BitmapFactory.Options bitmapOptions;
    /**
     * Holds the bitmap most recently decoded in PushAdapter.getView; it is overwritten for each
     * face row drawn, and onDestroy recycles whatever is held at that time.
     */
    private Bitmap facePicBitmap;
    /**
     * Root folder from SDCardUtil. Face pictures live under it in one subfolder per alarm key, a
     * layout shared by the thumbnail lookup in getView and the long-press delete.
     */
    private String facePicPath;
    private PopupWindow cancelAlarmPopup;
    private View contentView;
    private TextView modeNameText;
    /**
     * Channels linked to a local alarm input. Only the AlarmLocal click path fills it, and
     * openPlaybackPage passes it to every page it opens, so it stays null until that path has run
     * once.
     */
    private int[] linkChannelNums;
    private int pushType; // 推送类型：0=全部，1=摄像机，2=门禁，3=报警
    private ProgressDialog progressDialog;
    /**
     * When it holds entries, the cancel-alarm popup lists only devices whose IP is in this list.
     */
    private List<String> alarmCancelDeviceIps;
    private View emptyView;
    private View cancelAlarmView;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment. loadMessages posts its sorted list here so the adapter is only
     * touched from this thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 10 is acted on, the one loadMessages sends; any other code is ignored.
            if (msg.what == 10) {
                List cctvMessageBeans = (List) msg.obj;
                // Field and adapter now point at the same new list, so later clicks read the very
                // objects that are drawn.
                messages = cctvMessageBeans;
                adapter.setData(cctvMessageBeans);
                adapter.notifyDataSetChanged();
                // Closes the wait dialog shown at the start of loadMessages, after the new rows
                // are in place.
                hideProgressDialog();
                updateEmptyView();
            }
            return;
        }
    };

    /**
     * 根据当前 messages 列表，计算空态、取消报警按钮等 UI 是否显示
     */
    private void updateEmptyView() {
        // Swaps the list and the empty view by the loaded row count. In onCreateView it runs
        // before any load, while messages is still the initial empty list, so the empty view shows
        // first.
        if (messages.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // The cancel-alarm button follows whether the store holds any messages at all, not the
        // filtered list, so it can stay visible while the current type shows no rows.
        boolean hasUnread = PushMessageStore.getInstance().hasMessages();
        cancelAlarmView.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }

    /**
     * 处理来源为 10 的跳转参数，打开对应的事件页
     */
    private void handleMessageDetailArgs() {
        // The msg argument is a "::"-separated record. Here field 0 is used as device name, 1 as
        // device UID, 2 as alarm part number, 4 as alarm time and 5 as the stored message id, so
        // it needs at least six fields.
        Bundle bundle = getArguments();
        if (bundle == null) return;
        if (bundle.getInt("source") != 10) return;
        String msg = bundle.getString("msg");
        String[] params = msg.split("::");
        Messages message = LocalDeviceRegistry.getInstance().getMessageById(Integer.valueOf(params[5]));
        // The stored message is marked checked before any device lookup, so it counts as read even
        // when no page is opened below.
        message.setChecked(true);
        LocalDeviceRegistry.getInstance().updateMessage(message);
        DeviceManager deviceManager = DeviceManager.instance();
        Device device = deviceManager.getDeviceByUID(params[1]);
        // An unknown UID ends here, after the message has already been marked checked.
        if (device == null) return;
        AlarmPartManager alarmPartManager = AlarmPartManager.getInstance();
        // The part is looked up by the device IP and field 2. When no part is stored, assDevice
        // stays null and the wired-zone branch at the end is taken.
        AlarmPart alarmPart = alarmPartManager.getAlarmPart(device.getIp(), Integer.valueOf(params[2]));
        DeviceManager deviceManager2 = DeviceManager.instance();
        Device assDevice = alarmPart == null ? null : deviceManager2.getDeviceByChannelID(alarmPart.getAssDeviceChannelId());
        if (assDevice != null) {
            // Type 0 opens the events page for the part's linked channel with a fresh Messages
            // holding only name and time; any other type opens the door events page by device id
            // with DeviceType 1.
            int type = assDevice.getType();
            if (type == 0) {
                ChannelManager channelManager = ChannelManager.instance();
                Channel channel = channelManager.getChannelByID(alarmPart.getAssDeviceChannelId());
                if (channel != null) {
                    Intent intent = new Intent();
                    Bundle bundle1 = new Bundle();
                    Messages message1 = new Messages();
                    message1.setDeviceName(params[0]);
                    message1.setAlarmTime(params[4]);
                    bundle1.putSerializable("Message", message1);
                    bundle1.putInt("ChannelID", channel.getId());
                    intent.putExtras(bundle1);
                    intent.setClass(getActivity(), EventsTabActivity.class);
                    startActivity(intent);
                }
            } else {
                // Every device whose type is not 0 must be a DoorDevice here, or this cast throws
                // ClassCastException.
                DoorDevice doorDevice = (DoorDevice) assDevice;
                Intent intent = new Intent();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("DeviceType", 1);
                bundle2.putInt("DeviceID", doorDevice.getId());
                intent.putExtras(bundle2);
                intent.setClass(getActivity(), EventsTabActivity.class);
                startActivity(intent);
            }
        } else {
            // Only these four hub alarm types have a wired-zone mapping. The zone's camera channel
            // comes from getChannelIdForWiredZone, and -1 means no mapping, in which case nothing
            // opens.
            String alarmType = message.getAlarmType();
            if ("AreaAlarm".equals(alarmType) || "SystemTamper".equals(alarmType) ||
                    "ZoneModuleLost".equals(alarmType) || "ACLoss".equals(alarmType)) {
                int channelId = getChannelIdForWiredZone(message.getDeviceSN(), message.getZoneNo());
                if (channelId != -1) {
                    Intent intent = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("Message", message);
                    bundle2.putInt("ChannelID", channelId);
                    bundle2.putInt("DeviceType", 0);
                    intent.putExtras(bundle2);
                    intent.setClass(getActivity(), EventsTabActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 处理来自 PIR 报警（人体感应）通知的参数，直接打开回放/预览页
     */
    private void handlePirAlarmArgs() {
        // Acts only for source 8. The record must have exactly nine fields, field 1 equal to
        // "alarmPIR" and field 8 equal to "true"; any other shape is ignored.
        Bundle bundle = getArguments();
        if (bundle == null) return;
        if (bundle.getInt("source") != 8) return;
        String msg = bundle.getString("msg");
        String[] params = msg.split("::");
        if ((params.length == 9) && params[1].equals("alarmPIR") && params[8].equals("true")) {
            // Field 3 is taken as a cloud device id offset by 1000000, so 1000042 looks up cloud
            // device 42 in the current account's DeviceDao.
            DeviceEntity deviceEntity = DeviceDao.getInstance(getActivity(),
                    AppContext.getAccountHelper().getUsername(3)).getDeviceById(Integer.parseInt(params[3]) - 1000000);
            if (deviceEntity == null) {
                return;
            }
            Device device = deviceEntity.toDevice();
            Bundle bundle2 = new Bundle();
            // A new five-field record is built for the playback page: device name, the original
            // field 3 id, channel 0, the type from field 1 and field 6. The route adds deviceType
            // 1.
            bundle2.putString("msg", device.getDeviceName() + "::" + params[3] + "::" + 0
                    + "::" + params[1] + "::" + params[6]);
            Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(bundle2).withInt("deviceType", 1).navigation();
        }
    }

    /**
     * 处理推送通知携带的参数，满足条件时打开回放页
     */
    private void handlePushEventArgs() {
        // Sources 10 and 8 belong to the two handlers above, so this one handles every other
        // source value, including 0 when the argument is absent.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        if(bundle.getInt("source") != 10) {
            if (bundle.getInt("source") == 8) {
                return;
            } else if (!isValidPushMessage(bundle)) {
                return;
            }
            boolean isPushEvent = bundle.getBoolean("isPushEvent", false);
            boolean isGoToPushTab = bundle.getBoolean("isGoToPushTab", false);
            if (bundle.getString("msg") == null) {
                return;
            } else if ("BatteryLowPower".equals(bundle.getString("msg").split("::")[3])) {
                return;
            }
            // Both flags must be set by the sender. The pushType argument is passed through as the
            // alarm case of openPlaybackPage.
            if (isPushEvent && isGoToPushTab) {
                openPlaybackPage(bundle.getString("msg"), bundle.getInt("pushType"));

            }
        }
    }


    /**
     * Field 1 is the device id and field 2 the channel number. Ids of 1000000 or more are cloud
     * devices: 1000000 is subtracted, the device is read from the account's DeviceDao and its
     * channel found by serial number and number, so 1000007 with channel 2 checks cloud device 7,
     * channel 2. Smaller ids are checked in ChannelManager. Nothing is caught, so a record with
     * fewer than three fields or a non-numeric id throws out of this method.
     */
    private boolean isValidPushMessage(Bundle bundle) {
        String msg = bundle.getString("msg");
        if (msg == null) {
            return false;
        }
        String[] params = msg.split("::");
        String deviceId = params[1];
        String channelNum = params[2];
        int deviceIdInt = Integer.parseInt(deviceId);
        if (deviceIdInt >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(getActivity(), AppContext.getAccountHelper().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceById(deviceIdInt - 1000000);
            if (deviceEntity == null) {
                return false;
            }
            ChannelDao channelDao = ChannelDao.getInstance(getActivity(), AppContext.getAccountHelper().getUsername(3));
            ChannelEntity channel = channelDao.getChannelBySNAndNum(deviceEntity.getSN(), Integer.parseInt(channelNum));
            if (channel == null) {
                return false;
            }
        } else {
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(Integer.parseInt(deviceId),
                    Integer.parseInt(channelNum));
            if (channel == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 生命周期：创建 Fragment 的视图，初始化各组件
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_module_push_fragment_layout, container, false);
        // Starts at "all", matching the first drop-down entry added in initTitleBar.
        this.alarmTypeFilter = "all";
        this.bitmapOptions = new BitmapFactory.Options();
        this.bitmapOptions.inSampleSize = 1;
        this.facePicPath = SDCardUtil.getFacePicPath();
        this.modeNameText = (TextView) view.findViewById(R.id.mode_name);
        // initViews has to run before updateEmptyView, which uses emptyView, listView and
        // cancelAlarmView assigned there.
        initViews(view);
        updateEmptyView();
        // Each of the three argument handlers checks the source value, and their conditions do not
        // overlap, so at most one of them acts on a given Bundle.
        handlePushEventArgs();
        handlePirAlarmArgs();
        handleMessageDetailArgs();
        // Built last; the cancel button's click handler set in initViews reads cancelAlarmPopup
        // only when tapped, by which time it exists. It also needs activity, set in onCreate.
        initCancelAlarmPopup();
        return view;
    }

    /**
     * 生命周期：Fragment 恢复可见，重新加载消息数据
     */
    @Override
    public void onResume() {
        // Reloads every time the fragment resumes; refreshList does nothing unless the fragment is
        // visible and attached.
        refreshList();
        super.onResume();
    }

    /**
     * 接口回调：报警取消结果的 UI 处理
     */
    @Override
    public void onCancelMessageAlarmResult(int result) {
        // Closes the dialog shown by the popup's item click. Result 0 counts as success, any other
        // value as failure.
        hideProgressDialog();
        if (result == 0) {
            showToastInfo(R.string.telrilor_message_cancel_alarm_success, 20000);
        } else {
            showToastInfo(R.string.telrilor_message_cancel_alarm_failed, 0);
        }
    }

    /**
     * 生命周期：Fragment 销毁，清理进度框和缩略图 Bitmap
     */
    @Override
    public void onDestroy() {
        // Closes a bulk-delete dialog that is still open and frees the last thumbnail; recycle
        // makes that bitmap unusable, so the reference is cleared too.
        dismissLoadingDialog();
        if (null != this.facePicBitmap) {
            this.facePicBitmap.recycle();
            this.facePicBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * 生命周期：Fragment 创建，清除 FLAG_KEEP_SCREEN_ON，读取推送类型配置
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        this.activity.getWindow().clearFlags(128);
        // pushType is read from AppContext here and again on every receive event, so a type
        // changed elsewhere is picked up with the next push.
        this.pushType = AppContext.message().getPushType();
    }

    /**
     * EventBus：响应推送消息接收事件，刷新列表以展示最新消息
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Only MessageReceiveEvent leads to a reload; it is skipped before initViews has created
        // the adapter and once the fragment has no activity.
        if (event instanceof MessageReceiveEvent) {
            LogHelper.i("info", "onReceive", null);
            if (this.adapter == null || getActivity() == null) {
                return;
            }
            // The reload runs on the UI thread, where refreshList starts the wait dialog; any
            // exception inside is dropped.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pushType != AppContext.message().getPushType()) {
                            pushType = AppContext.message().getPushType();
                        }
                        // An empty array means the reload is not from a delete, so no delete event
                        // is posted.
                        refreshList(new boolean[0]);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {}

    @Override
    protected void initPresenter() {}

    @Override
    protected void initView(View view) {}

    /**
     * 对消息列表按报警时间降序排列
     */
    private void sortMessages(List<Object> list) {
        // Null or empty lists are left alone; others are sorted in place by MessageTimeComparator,
        // newest first.
        if (null != list && list.size() != 0) {
            Collections.sort(list, new MessageTimeComparator());
        }
    }

    /**
     * 初始化 Fragment 各视图组件：标题栏、删除按钮、ListView、空态、取消报警按钮
     */
    private void initViews(View view) {
        initTitleBar(view);
        deleteView = view.findViewById(R.id.message_delete);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bulk delete is chosen by pushType, the same switch as deleteSelectedByType.
                // A value outside 0 to 3 makes the tap do nothing, and with no rows loaded it only
                // shows a toast.
                if(messages != null && messages.size() != 0) {
                    switch(pushType) {
                        case 0:
                            confirmDeleteAllMessages();
                            break;
                        case 1:
                            confirmDeleteCameraPushes();
                            break;
                        case 2:
                            confirmDeleteDoorPushes();
                            break;
                        case 3:
                            confirmDeleteAlarmPushes();
                    }
                } else {
                    showToastInfo(R.string.push_no_data, 0);
                }
            }
        });
        // The adapter starts on the initial empty list; each load later swaps its data through
        // setData.
        adapter = new PushAdapter(getActivity(), R.layout.message_module_push_message_item, messages);
        this.emptyView = view.findViewById(R.id.empty_message_lv);
        this.cancelAlarmView = view.findViewById(R.id.alarm_cancle);
        cancelAlarmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the cancel-alarm device list at the bottom of the content view.
                cancelAlarmPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        });
        this.contentView = view.findViewById(R.id.content);
        listView = (PullToRefreshListView) view.findViewById(R.id.device_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the messages index: position 1 maps to index
                // 0.
                Object itemObject = messages.get(position - 1);
                boolean isCCTVItem = itemObject instanceof CCTVMessageBean;

                if (isCCTVItem) {
                    CCTVMessageBean bean = (CCTVMessageBean) itemObject;
                    // The store entry is marked read first; alarmKey must parse as an integer.
                    PushMessageStore.getInstance().markRead(Integer.valueOf(bean.alarmKey));

                    TextView pushIdText = (TextView) view.findViewById(R.id.push_id);
                    // The full "::" record was stored by PushAdapter.getView as the push_id view's
                    // hint and the alarm push type as its text, so the click reads both back from
                    // the row view instead of the bean.
                    String msg = pushIdText.getHint().toString();
                    try {
                        SharedPreferences setting = getActivity().getSharedPreferences("pushMessage", 0);
                        String[] params = msg.split("::");
                        // Field 7 is the alarm id and the SharedPreferences key under which this
                        // record is saved.
                        String sAlarmId = params[7];
                        // 将消息串中的已读标志置为 1
                        if ((params[3].contains("FaceComparision") && params.length > 17) ||
                                (params[3].equals("FaceDetection") && params.length > 10)) {
                            // The read flag sits at a fixed distance from the end that depends on
                            // the record's shape. Face comparison records longer than 17 fields
                            // and face detection records longer than 10 keep it 9 from the end,
                            // index 9 in an 18-field record. Other records get the first "0" found
                            // at 2, 3 or 5 from the end, checked in that order; if none is "0",
                            // nothing changes.
                            if ("0".equals(params[params.length - 9])) {
                                params[params.length - 9] = "1";
                            }
                        } else if ("0".equals(params[params.length - 2])) {
                            params[params.length - 2] = "1";
                        } else if ("0".equals(params[params.length - 3])) {
                            params[params.length - 3] = "1";
                        } else if ("0".equals(params[params.length - 5])) {
                            params[params.length - 5] = "1";
                        }

                        // Each field gets "::" appended and the last two characters are cut, so
                        // fields a, b, 1 give "a::b::1::" and then "a::b::1".
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < params.length; i++) {
                            stringBuilder.append(params[i]).append("::");
                        }
                        stringBuilder.delete(stringBuilder.length()-2, stringBuilder.length());

                        String newMsg = stringBuilder.toString();
                        SharedPreferences.Editor editor = setting.edit();
                        editor.putString(sAlarmId, newMsg);
                        // commit writes the record back synchronously, on the UI thread, before
                        // any navigation.
                        editor.commit();

                        String alarmType = params[3];
                        switch(alarmType) {
                            // These five types only have their read state updated: the list
                            // reloads and the method returns, so neither a page nor the click
                            // event at the end follows.
                            case "StorageNotExist":
                            case "StorageLowSpace":
                            case "StorageFailure":
                            case "BatteryLowPower":
                            case "TelriLorAlarm":
                                refreshList(new boolean[0]);
                                return;
                            case "AlarmLocal":
                                // AlarmLocal records of at most 10 fields first fetch the alarm
                                // input config, and the return below skips the default call, so
                                // onAlarmItemAction then runs only from the callback. Longer
                                // AlarmLocal records break out and take the default path.
                                if (params.length <= 10) {
                                    showProgressDialog(R.string.common_msg_wait, false);
                                    Device device = DeviceManager.instance().getDeviceByID(Integer.parseInt(params[1]));
                                    // Device comes from field 1 and alarm input from field 2. The
                                    // wait dialog shown above is closed in the callback on both
                                    // outcomes.
                                    AlarmInfoTask alarmInfoTask = new AlarmInfoTask(device, Integer.valueOf(params[2]),
                                            new AlarmInfoTask.AlarmInfoListener() {
                                                @Override
                                                public void onAlarmInfoResult(int resultCode, CFG_ALARMIN_INFO cfg_alarmin_info) {
                                                    hideProgressDialog();
                                                    if (resultCode != 0) {
                                                        showToastInfo(AppContext.getInstance().getErrorMessage(resultCode, getActivity()), 0);
                                                    } else {
                                                        // The record mask is turned into the channel numbers
                                                        // it links; the result stays in the field and goes
                                                        // with every later openPlaybackPage call as well.
                                                        linkChannelNums = StringUtility.getUseFulChns(
                                                                cfg_alarmin_info.stuEventHandler.dwRecordMask);
                                                        for (int i = 0; i < linkChannelNums.length; i++) {
                                                            LogHelper.i("nxw_alarm", "channelNum:" + linkChannelNums[i], null);
                                                        }
                                                        // If the record mask links no channels, a single
                                                        // channel is used instead: the alarm's channel
                                                        // number, clamped to count - 1 when it is not below
                                                        // the device's channel count. For example, channel 5
                                                        // or 4 on a 4-channel device becomes 3.
                                                        if (linkChannelNums.length == 0) {
                                                            linkChannelNums = new int[1];
                                                            int channelCountByDid = ChannelManager.instance().getChannelCountByDid(device.getId());
                                                            if (Integer.valueOf(params[2]).intValue() >= channelCountByDid) {
                                                                linkChannelNums[0] = channelCountByDid - 1;
                                                            } else {
                                                                linkChannelNums[0] = Integer.valueOf(params[2]).intValue();
                                                            }
                                                        }
                                                        // The alarm case comes from the row's push_id text,
                                                        // which getView set from alarmPushType.
                                                        int mAlarmCases = Integer.parseInt(pushIdText.getText().toString());
                                                        onAlarmItemAction(msg, mAlarmCases);
                                                    }
                                                }
                                            });
                                    alarmInfoTask.execute(new String[0]);
                                    return;
                                }
                                break;
                        }

                    } catch (Exception e) {
                        // Any parse or index error in the record is only printed; the code below
                        // still opens the item with the hint string as read.
                        e.printStackTrace();
                    }
                    // pushId stays 0 when the row text is not a number, which onAlarmItemAction
                    // treats as the case that checks SD card space.
                    int pushId = 0;
                    try {
                        pushId = Integer.parseInt(pushIdText.getText().toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onAlarmItemAction(msg, pushId);
                } else if (itemObject instanceof DoorMessageBean) {
                    DoorMessageBean bean = (DoorMessageBean) itemObject;
                    // Door call entries open nothing and post no click event.
                    if ("call".equals(bean.mEventType)) {
                        return;
                    }

                    // Only an unread door entry changes: it is marked read in the bean and the
                    // store and the list reloads. A read one only posts the click event below.
                    if (bean.mIsRead == false) {
                        bean.mIsRead = true;
                        PushMessageStore.getInstance().markRead(Integer.valueOf(bean.mMessageKey));
                        refreshList(new boolean[0]);
                    }
                } else if (itemObject instanceof MessageBean) {
                    MessageBean bean = (MessageBean) itemObject;
                    Messages message = bean.getmMessage();
                    // Hub messages are marked checked in LocalDeviceRegistry and read in
                    // PushMessageStore, and the reload starts before navigation; it runs
                    // asynchronously, so bean and message remain usable below.
                    message.setChecked(true);
                    LocalDeviceRegistry.getInstance().updateMessage(message);
                    PushMessageStore.getInstance().markRead(bean.getmMessage().getId());
                    refreshList(new boolean[0]);
                    AlarmPartManager alarmPartManager = AlarmPartManager.getInstance();
                    // Unlike the launch-argument path, which uses the device IP, the part is
                    // looked up here by the message's device serial number and channel number.
                    AlarmPart part = alarmPartManager.getAlarmPart(message.getDeviceSN(), message.getChannelNum());

                    DeviceManager deviceManager = DeviceManager.instance();
                    // A part the hub no longer reports is not stored: then only the wired-zone mapping is left.
                    Device device = part == null ? null : deviceManager.getDeviceByChannelID(part.getAssDeviceChannelId());
                    if (device != null) {
                        // Type 0 opens the events page for the part's linked channel with the full
                        // message; other types are cast to DoorDevice and opened by device id, as
                        // in handleMessageDetailArgs.
                        if (device.getType() == 0) {
                            ChannelManager channelManager = ChannelManager.instance();
                            Channel ch = channelManager.getChannelByID(part.getAssDeviceChannelId());
                            if (ch != null) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Message", message);
                                bundle.putInt("ChannelID", ch.getId());
                                bundle.putInt("DeviceType", 0);
                                intent.putExtras(bundle);
                                intent.setClass(getActivity(), EventsTabActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            DoorDevice doorDevice = (DoorDevice) device;
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Message", message);
                            bundle.putInt("DeviceType", 1);
                            bundle.putInt("DeviceID", doorDevice.getId());
                            intent.putExtras(bundle);
                            intent.setClass(getActivity(), EventsTabActivity.class);
                            startActivity(intent);
                        }
                    } else if (bean.getmMessage() != null) {
                        String alarmType = bean.getmMessage().getAlarmType();
                        Messages message1 = bean.getmMessage();
                        if ("AreaAlarm".equals(alarmType) || "SystemTamper".equals(alarmType) ||
                                "ZoneModuleLost".equals(alarmType) || "ACLoss".equals(alarmType)) {
                            // message1 and message are the same object, both from
                            // bean.getmMessage(), so serial number and zone come from one message.
                            int channelId = getChannelIdForWiredZone(message1.getDeviceSN(), message.getZoneNo());
                            if (channelId != -1) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("Message", message);
                                bundle.putInt("ChannelID", channelId);
                                bundle.putInt("DeviceType", 0);
                                intent.putExtras(bundle);
                                intent.setClass(getActivity(), EventsTabActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }
                // Every row type that reaches here posts message_item_click_action carrying its
                // bean; the returns above skip it for door calls, the five status types and the
                // deferred AlarmLocal fetch.
                Bundle data = new Bundle();
                if (isCCTVItem) {
                    data.putSerializable("message_item_click_flag", (CCTVMessageBean) itemObject);
                } else if (itemObject instanceof DoorMessageBean) {
                    data.putSerializable("message_item_click_flag", (DoorMessageBean) itemObject);
                } else if (itemObject instanceof MessageBean) {
                    data.putSerializable("message_item_click_flag", (MessageBean) itemObject);
                }
                new MessageCenterEvent("message_item_click_action", data).notifyEvent();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The id comes from the adapter, and for a data row ListView reports the
                // ArrayAdapter id, which is the data index, so no offset is applied here, unlike
                // the click handler.
                Object obj = messages.get((int) id);
                if (obj instanceof CCTVMessageBean) {
                    final CCTVMessageBean bean = (CCTVMessageBean) obj;
                    final String alarmId = bean.alarmKey.toString();
                    new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.common_msg_del_confirm).setCancelable(false)
                        .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {


                            @Override
                            public void onClick(CommonAlertDialog dialog, int i) {
                                String alarmTime = bean.alarmTime;
                                String pushType = bean.alarmKeyType;
                                LogHelper.d("blue", "delete msg pushType = " + pushType, null);
                                // Face comparison pictures are named from the alarm time with
                                // spaces, colons and dashes removed, then the alarm key: a time in
                                // the "yyyy-MM-dd HH:mm:ss" form and key 12 give
                                // "yyyyMMddHHmmss12" plus "capture.jpg", and the dataBase and
                                // oriCap files are deleted the same way.
                                if (pushType.equals("FaceComparision")) {
                                    int alarmKeyNum = Integer.parseInt(alarmId);
                                    String imageName = alarmTime.replace(" ", "").replace(":", "").replace("-", "");
                                    String fileBasePath = SDCardUtil.getFacePicPath();
                                    FileUtils.deleteFile(fileBasePath + "/" + imageName + alarmKeyNum + "capture.jpg");
                                    FileUtils.deleteFile(fileBasePath + "/" + imageName + alarmKeyNum + "dataBase.jpg");
                                    FileUtils.deleteFile(fileBasePath + "/" + imageName + alarmKeyNum + "oriCap.jpg");
                                }

                                // Face detection and overheating pictures sit in the per-alarm
                                // folder that PushAdapter.getView reads thumbnails from; the face
                                // image, background and thumbnail files are deleted.
                                if (pushType.equals("FaceDetection") ||
                                    pushType.equals("FaceOverHeating")
                                    ) {
                                    String alarmIdStr = alarmId;
                                    String alarmDateTime = TimeUtils.getConStringByString(alarmTime, "yyyy-MM-dd HH:mm:ss");
                                    String path = PushFragment.this.facePicPath + alarmIdStr + "/";
                                    String facePicPath = path + alarmDateTime + ".jpg";
                                    String backgroundPicPath = path + alarmDateTime + "bp.jpg";
                                    String facePicThumbnailPath = path + alarmDateTime + "thumb.jpg";
                                    FileUtils.deleteFile(facePicPath);
                                    FileUtils.deleteFile(backgroundPicPath);
                                    FileUtils.deleteFile(facePicThumbnailPath);
                                }


                                // The store entry goes after its files; the true flag makes the
                                // reload post the delete event.
                                PushMessageStore.getInstance().deleteMessage(Integer.parseInt(alarmId));
                                refreshList(new boolean[]{true});

                            }
                        })
                    .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {

                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
                } else if (obj instanceof DoorMessageBean) {
                    new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.common_msg_del_confirm).setCancelable(false)
                        .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                DoorMessageBean itemBean = (DoorMessageBean) obj;
                                // mMessageKey must be numeric, as it is the store id.
                                int alarmID = Integer.parseInt(itemBean.mMessageKey);
                                PushMessageStore.getInstance().deleteMessage(alarmID);
                                refreshList(new boolean[] {true});
                            }
                        }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                } else if (obj instanceof MessageBean) {
                    new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.common_msg_del_confirm).setCancelable(false)
                            .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int i) {
                                    MessageBean messageBean = (MessageBean) obj;
                                    PushMessageStore.getInstance().deleteMessage(messageBean.getmMessage().getId());
                                    refreshList(new boolean[] {true});
                                }
                            }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int i) {
                            dialog.dismiss();
                        }
                    }).show();
                }
                // Returning true marks the long press as handled, so no click is delivered for the
                // same touch.
                return true;
            }
        });
    }

    /**
     * 初始化标题栏，包括标题文字、报警类型筛选下拉菜单和删除按钮
     */
    private void initTitleBar(View view) {
        final RelativeLayout title = (RelativeLayout) view.findViewById(R.id.title);
        // The title bar is removed when the launcher passes hidden_title as true.
        if(this.getArguments() != null && this.getArguments().getBoolean("hidden_title")) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
        }
        ((ImageView) title.findViewById(R.id.title_left_image)).setVisibility(View.VISIBLE);
        final TextView centerText = (TextView) title.findViewById(R.id.title_center);
        centerText.setText(R.string.fun_event_list);
        final ImageView arrowImage = (ImageView) view.findViewById(R.id.title_center_image);
        // The arrow is not shown, yet its selected state is still set when the drop-down opens and
        // cleared in onDismiss.
        arrowImage.setVisibility(View.GONE);
        view.findViewById(R.id.title_center_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrowImage.setSelected(true);
                alarmTypePopup.showAsDropDown(title, 0, 0);
            }
        });
        ImageView deleteImage = (ImageView) view.findViewById(R.id.title_right_image);
        deleteImage.setBackgroundResource(R.drawable.localfile_delete_s);
        deleteImage.setVisibility(View.VISIBLE);
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the bottom delete button, this one does not go by pushType: it removes
                // messages of the drop-down's alarm type through PushMessageManager, then image
                // folders, on a plain background thread behind a non-cancelable dialog.
                if (null != messages && messages.size() != 0) {
                    new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.common_msg_del_allpush_confirm).setCancelable(false)
                        .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                progressDialog = ProgressDialog.show(getActivity(), getString(R.string.common_msg_wait), getString(R.string.common_msg_wait));
                                progressDialog.setCancelable(false);
                                new Thread() {
                                    @Override
                                    public void run() {
                                        PushMessageManager.instance(getActivity())
                                                .detMsgsByAlarmType(alarmTypeFilter);
                                        FileUtils.DeleteFolder("sdcard/" + getActivity().getPackageName().substring(getActivity().getPackageName()
                                                .lastIndexOf("")) + "/pushImage/");
                                        // The face folder is only cleared when the filter can
                                        // include face detections, that is "FaceDetection" or
                                        // "all".
                                        if (alarmTypeFilter.equals("FaceDetection") || alarmTypeFilter.equals("all")) {
                                            FileUtils.DeleteFolder(facePicPath);
                                        }

                                        dismissLoadingDialog();
                                        // RESULT_CANCELED is set on the host activity before the
                                        // reload. This reload passes no delete flag, so no delete
                                        // event is posted, unlike the per-type deletes.
                                        getActivity().setResult(Activity.RESULT_CANCELED, null);
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                refreshList(new boolean[0]);
                                            }
                                        });
                                    }
                                }.start();
                            }
                        })
                        .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();
                } else {
                    showToastInfo(R.string.push_no_data, 0);
                }
            }
        });

        // The drop-down holds four entries in this order: all, face detection, video motion and
        // other; an entry's alarm type string becomes alarmTypeFilter when chosen.
        ArrayList<AlarmTypeItem> alarmTypeItems = new ArrayList();
        AlarmTypeItem item = new AlarmTypeItem();
        item.setName(this.getString(R.string.push_all_alarm));
        item.setAlarmType("all");
        alarmTypeItems.add(item);

        item = new AlarmTypeItem();
        item.setName(StringUtility.getAlarmStringByType(this.getActivity(), "FaceDetection"));
        item.setAlarmType("FaceDetection");
        alarmTypeItems.add(item);

        item = new AlarmTypeItem();
        item.setName(StringUtility.getAlarmStringByType(this.getActivity(), "VideoMotion"));
        item.setAlarmType("VideoMotion");
        alarmTypeItems.add(item);

        item = new AlarmTypeItem();
        item.setName(this.getString(R.string.push_other_alarm));
        item.setAlarmType("other");
        alarmTypeItems.add(item);
        this.alarmTypePopup = new AlarmTypePopup(getActivity(), alarmTypeItems, -1, this.getResources()
                .getDimensionPixelOffset(R.dimen.alarmtype_list_height));
        this.alarmTypePopup.setAlarmTypeListener(new AlarmTypePopup.AlarmTypeListener() {

            @Override
            public void onSelected(AlarmTypeItem alarmTypeItem) {
                centerText.setText(alarmTypeItem.getName());
                // Choosing an entry updates the title text and the filter, then reloads.
                alarmTypeFilter = alarmTypeItem.getAlarmType();
                refreshList(new boolean[0]);
            }

            @Override
            public void onDismiss() {
                arrowImage.setSelected(false);
            }
        });
    }

    /**
     * 初始化"取消报警设备选择"弹窗，加载设备列表供用户选择
     */
    private void initCancelAlarmPopup() {
        View rootView = View.inflate(this.activity, R.layout.message_module_menu_alarm_cancle, null);

        // The device list is fixed at the height of three 48dp rows; longer lists scroll inside
        // it.
        int height = UIUtils.dip2px(this.activity, 48.0F) * 3;
        ListView deviceListView = (ListView) rootView.findViewById(R.id.alarmcancel_list);
        deviceListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        deviceListView.setHeaderDividersEnabled(false);
        // 添加顶部空 header
        deviceListView.addHeaderView(new View(getActivity()));
        List<Device> deviceList = DeviceManager.instance().getAllDevice(2);
        // Devices whose IP is not listed are collected first and then removed, leaving only listed
        // devices; removing while iterating would throw.
        if (this.alarmCancelDeviceIps != null && this.alarmCancelDeviceIps.size() > 0) {
            List<Device> filteredList = new ArrayList<>();
            for (Device device : deviceList) {
                if (!this.alarmCancelDeviceIps.contains(device.getIp())) {
                    filteredList.add(device);
                }
            }
            deviceList.removeAll(filteredList);
        }
        final CancelAlarmDeviceAdapter deviceAdapter = new CancelAlarmDeviceAdapter(this.activity, deviceList);
        deviceListView.setAdapter(deviceAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The wait dialog opens before the device check; onCancelMessageAlarmResult closes
                // it when the task reports.
                showProgressDialog(R.string.common_msg_wait, false);
                // The empty header takes position 0, so position - 1 indexes deviceList.
                Device device = (Device) deviceAdapter.getItem(position - 1);
                if (device != null) {
                    CancelMessageAlarm cancelMessageAlarm = new CancelMessageAlarm(device, PushFragment.this);
                    cancelMessageAlarm.execute(new String[0]);
                }
            }
        });
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        // Width is the shorter screen side, for example 1080 on a 1080 by 1920 display in either
        // orientation; -2 is WRAP_CONTENT for the height.
        int popupWidth = screenWidth > screenHeight ? screenHeight : screenWidth;

        this.cancelAlarmPopup = new PopupWindow(rootView, popupWidth, -2);
        // A background drawable together with outside touch and focus lets a tap outside or the
        // back key close the popup.
        this.cancelAlarmPopup.setBackgroundDrawable(new BitmapDrawable());
        this.cancelAlarmPopup.setOutsideTouchable(true);
        this.cancelAlarmPopup.setFocusable(true);
    }

    /**
     * 异步拉取消息，在子线程排序后通过 Handler 回到主线程更新 Adapter
     */
    private void loadMessages(final boolean isFromDelete) {
        // Shown on the calling thread; the handler hides it once the new list arrives.
        showProgressDialog(R.string.common_msg_wait, false);
        new RxThread().createThreadWithThreadPool(new BaseRxOnSubscribe(this.handler) {
            @Override
            public void doTask() throws BusinessException {
                // The lock covers the whole load: title update, list build, sort, events and
                // hand-off.
                synchronized (lock) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any pushType other than 0, 1 or 2 shows the alarm label, matching
                            // the loader choice below, where any other value loads alarm messages.
                            if (pushType == 0) {
                                modeNameText.setText(R.string.messgae_all_type);
                            } else if (pushType == 1) {
                                modeNameText.setText(R.string.messgae_camera_type);
                            } else if(pushType == 2) {
                                modeNameText.setText(R.string.messgae_door_type);
                            } else {
                                modeNameText.setText(R.string.messgae_alarm_type);
                            }
                        }
                    });
                    List<Object> cctvMessages = new ArrayList<>();

                    PushMessageLoader loader = new PushMessageLoader();
                    if (pushType == 0) {
                        // Each loader call fills the fresh list passed in; the old messages list
                        // is not touched until the handler swaps it.
                        loader.loadAll(cctvMessages);
                    } else if(pushType == 1) {
                        loader.loadCameraMessages(cctvMessages);
                    } else if(pushType == 2) {
                        loader.loadDoorMessages(cctvMessages);
                    } else {
                        loader.loadAlarmMessages(cctvMessages);
                    }
                    sortMessages(cctvMessages);
                    // Both events are posted from the worker thread before the list is handed to
                    // the handler.
                    new MessageCenterEvent("message_init_over_action").notifyEvent();
                    if (isFromDelete) {
                        new MessageCenterEvent("message_delete_action").notifyEvent();
                    }
                    // Code 10 matches the check in handleMessage, and this list object becomes
                    // messages.
                    handler.obtainMessage(10, cctvMessages).sendToTarget();
                }

            }
        });
    }

    /**
     * 跳转到报警消息回放/预览详情页
     */
    private void openPlaybackPage(String msg, int alarmCase) {
        // The page is chosen by field 3 and the record length, and every branch passes the full
        // record, the alarm case and linkChannelNums. A FaceComparision record of 18 or more
        // fields opens FaceDetectStrangerDetail, a shorter one FaceDetectDetail. Cross line and
        // cross region records need more than 10 fields for PerimeterDetailActivity; shorter ones
        // and all other types go through the router.
        String[] params = msg.split("::");
        String pushType = params[3];
        if (pushType.equals("FaceComparision")) {
            Intent intent = new Intent();
            intent.putExtra("msg", msg);
            intent.putExtra("pushType", alarmCase);
            intent.putExtra("linkChannelNums", this.linkChannelNums);
            intent.putExtra("isFromNotification", true);
            if (params.length > 17) {
                intent.setClass(getActivity(), FaceDetectStrangerDetail.class);
            } else {
                intent.setClass(getActivity(), FaceDetectDetail.class);
            }
            startActivity(intent);
        } else if (pushType.equals("FaceComparision&FaceDetection")) {
            Intent intent = new Intent();
            intent.putExtra("msg", msg);
            intent.putExtra("pushType", alarmCase);
            intent.putExtra("linkChannelNums", this.linkChannelNums);
            intent.putExtra("isFromNotification", true);
            intent.putExtra("FaceDetection", true);
            intent.setClass(getActivity(), FaceDetectStrangerDetail.class);
            startActivity(intent);
        } else if (pushType.equals("CrossLineDetection") && params.length > 10) {
            Intent intent = new Intent();
            intent.putExtra("msg", msg);
            intent.putExtra("pushType", alarmCase);
            intent.putExtra("linkChannelNums", this.linkChannelNums);
            intent.setClass(getActivity(), PerimeterDetailActivity.class);
            startActivity(intent);
        } else if (pushType.equals("CrossRegionDetection") && params.length > 10) {
            Intent intent = new Intent();
            intent.putExtra("msg", msg);
            intent.putExtra("pushType", alarmCase);
            intent.putExtra("linkChannelNums", this.linkChannelNums);
            intent.setClass(getActivity(), PerimeterDetailActivity.class);
            startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("msg", msg);
            bundle.putInt("pushType", alarmCase);
            bundle.putIntArray("linkChannelNums", this.linkChannelNums);
            Router.getInstance().build("/playModule/activity/MessagePlayBackAndPreviewActivity").with(bundle).navigation();
        }
    }

    /**
     * 根据报警推送类型处理报警项点击，检查 SD 卡状态，打开回放页面
     */
    private void onAlarmItemAction(String msg, int alarmCases) {
        // Cases 2 and 3 open the page at once. The SD card check below still runs for them, and
        // only cases 0 and 1 act on its result, though a missing card shows its toast for any
        // case.
        if (alarmCases == 2 || alarmCases == 3) {
            openPlaybackPage(msg, alarmCases);
        }
        if (SDCardUtil.hasSDCardExist()) {
            switch (alarmCases) {
                case 0:
                    // Case 0 opens only when checkSDCard passes and otherwise shows the full-card
                    // toast; case 1 opens without that check.
                    if (SDCardUtil.checkSDCard()) {
                        openPlaybackPage(msg, alarmCases);
                        return;
                    } else {
                        showToastInfo(R.string.common_msg_sdcard_full, 0);
                        return;
                    }
                case 1:
                    openPlaybackPage(msg, alarmCases);
                    return;
            }
        } else {
            showToastInfo(R.string.pb_sdcard_not_exist, 0);
        }
    }

    /**
     * Varargs: no argument or an empty array reloads without the delete flag, while a true first
     * element reloads and posts the delete event. Nothing happens while the fragment is not
     * visible or not attached, so such a change shows only after a later refresh such as onResume.
     */
    private void refreshList(boolean... isFromDelete) {
        if (isVisible() && getContext() != null) {
            if (isFromDelete.length > 0) {
                loadMessages(isFromDelete[0]);
            } else {
                loadMessages(false);
            }
        }

    }

    /**
     * 设置推送类型过滤并刷新列表
     */
    public void setPushTypeFilter(int newType) {
        // Setting the same type again does not reload.
        if (this.pushType == newType) {
            return;
        }
        this.pushType = newType;
        refreshList();
    }

    /**
     * Called for pushType 1, yet it passes 0 to deleteByType; the door and alarm deletes likewise
     * pass 1, and 2 with 3. The store delete and folder removal run on a plain thread behind a
     * non-cancelable dialog.
     */
    public void confirmDeleteCameraPushes() {
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.common_msg_del_allpush_confirm).setCancelable(false)
            .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    // 显示进度条
                    progressDialog = ProgressDialog.show(getActivity(), getString(R.string.common_msg_wait), getString(R.string.common_msg_wait));
                    progressDialog.setCancelable(false);
                    new Thread() {
                        @Override
                        public void run() {
                            PushMessageStore.getInstance().deleteByType(0);
                            FileUtils.DeleteFolder("sdcard/" + getActivity().getPackageName().substring(getActivity().getPackageName().lastIndexOf("")) + "/pushImage/");
                            if (alarmTypeFilter.equals("FaceDetection") || alarmTypeFilter.equals("all")) {
                                FileUtils.DeleteFolder(facePicPath);
                            }

                            dismissLoadingDialog();
                            getActivity().setResult(Activity.RESULT_CANCELED, null);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // refreshList(true) fills the varargs directly, the same as
                                    // passing an array holding true.
                                    refreshList(true);
                                }
                            });
                        }
                    }.start();
                }
            }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.cancel();
                }
            }).show();
    }

    /**
     * 确认并执行删除所有消息的操作，包括清除 SDCard 中的图片文件
     */
    public void confirmDeleteAllMessages() {
        // Clears every store entry whatever the current pushType or filter, then the push image
        // folder and, for the "FaceDetection" or "all" filter, the face folder.
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.common_msg_del_allpush_confirm).setCancelable(false)
            .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    // 显示进度条
                    progressDialog = ProgressDialog.show(getActivity(), getString(R.string.common_msg_wait), getString(R.string.common_msg_wait));
                    progressDialog.setCancelable(false);
                    new Thread() {
                        @Override
                        public void run() {
                            PushMessageStore.getInstance().clearAll();
                            FileUtils.DeleteFolder("sdcard/" + getActivity().getPackageName().substring(getActivity().getPackageName().lastIndexOf("")) + "/pushImage/");
                            if (alarmTypeFilter.equals("FaceDetection") || alarmTypeFilter.equals("all")) {
                                FileUtils.DeleteFolder(facePicPath);
                            }

                            dismissLoadingDialog();
                            getActivity().setResult(Activity.RESULT_CANCELED, null);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshList(new boolean[] {true});
                                }
                            });
                        }
                    }.start();
                }
            }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.cancel();
                }
            }).show();
    }

    /**
     * 读取有线报警防区关联的 IPC 通道 ID，未配置时返回 -1
     */
    public int getChannelIdForWiredZone(String deviceSN, int zoneNo) {
        // Each hub serial number has its own preferences file and each zone its own key: serial
        // "AB" and zone 3 read WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_3 in file
        // WIRED_ALARM_DEVICE_ZONE_AB. -1 comes back when detached or when no channel is stored for
        // the zone.
        if (this.getActivity() == null) {
            return -1;
        }
        SharedPreferences preferences = this.getActivity().getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + deviceSN, 0);
        if (preferences == null) {
            return -1;
        }

        return preferences.getInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + zoneNo, -1);
    }

    /**
     * Store types 2 and 3 are deleted on the UI thread, with no wait dialog and no image cleanup.
     */
    public void confirmDeleteAlarmPushes() {
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.common_msg_del_allpush_confirm).setCancelable(false)
            .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    PushMessageStore.getInstance().deleteByType(2);
                    PushMessageStore.getInstance().deleteByType(3);
                    refreshList(new boolean[] {true});
                }
            }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.cancel();
                }
            }).show();
    }

    /**
     * Store type 1 is deleted on the UI thread, with no wait dialog and no image cleanup.
     */
    public void confirmDeleteDoorPushes() {
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.common_msg_del_allpush_confirm).setCancelable(false)
            .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    PushMessageStore.getInstance().deleteByType(1);
                    refreshList(new boolean[] {true});
                }
            }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.cancel();
                }
            }).show();
    }

    /**
     * Closes only the dialog stored by the bulk-delete confirmations; the field is cleared, so a
     * second call does nothing.
     */
    private void dismissLoadingDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Same pushType switch as the bottom delete button, for callers outside the fragment; a value
     * outside 0 to 3 does nothing.
     */
    public void deleteSelectedByType() {
        // 根据推送类型删除对应消息
        if (this.messages == null || this.messages.size() == 0) {
            showToastInfo(R.string.push_no_data, 0);
            return;
        }
        switch (pushType) {
            case 0:
                confirmDeleteAllMessages();
                break;
            case 1:
                confirmDeleteCameraPushes();
                break;
            case 2:
                confirmDeleteDoorPushes();
                break;
            case 3:
                confirmDeleteAlarmPushes();
                break;
        }
    }

    /**
     * 推送消息列表适配器，每条 item 根据消息类型（MessageBean/DoorMessageBean/CCTVMessageBean）绘制不同 UI 并处理图片异步下载
     */
    private class PushAdapter extends ArrayAdapter<Object> implements FacePictureDownloadTask.FacePictureDownloadListener {

        private LayoutInflater inflater;
        private int layoutId;
        /**
         * getCount and getView read this field rather than ArrayAdapter's own storage, so setData
         * changes what is drawn without touching the superclass list.
         */
        private List<Object> data;

        public PushAdapter(Context context, int layoutRes, List<Object> data) {
            super(context, layoutRes, data);
            this.inflater = LayoutInflater.from(context);
            this.layoutId = layoutRes;
            this.data = data;
        }

        @Override
        public void onFaceResult(int result, String faceId, String alarmId) {
            if (result == 0) {
                LogHelper.d("DownFacePictureTask", "下载图片成功", (StackTraceElement) null);
            } else if (result == -1) {
                LogHelper.d("DownFacePictureTask", "图片已存在，不重复下载", (StackTraceElement) null);
            } else {
                LogHelper.d("DownFacePictureTask", "下载图片失败：" + result, (StackTraceElement) null);
            }
        }

        /**
         * Must be followed by notifyDataSetChanged for the rows to redraw, as the handler does.
         */
        public void setData(List<Object> list) {
            this.data = list;
        }

        /**
         * 返回消息列表项数量
         */
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PushItemViewHolder holder;
            // Row views are reused: a holder is made once per inflated view and kept as its tag,
            // so each branch below sets the read mark, icon, texts and picture visibility it
            // needs.
            if (convertView == null) {
                holder = new PushItemViewHolder();
                convertView = this.inflater.inflate(this.layoutId, null);
                holder.idText = (TextView) convertView.findViewById(R.id.push_id);
                holder.deviceText = (TextView) convertView.findViewById(R.id.push_device);
                holder.timeText = (TextView) convertView.findViewById(R.id.push_time);
                holder.typeNameText = (TextView) convertView.findViewById(R.id.push_type_name);
                holder.typeIcon = (ImageView) convertView.findViewById(R.id.push_type);
                holder.pictureView = (ImageView) convertView.findViewById(R.id.push_img);
                holder.readTag = (ImageView) convertView.findViewById(R.id.read_tag);
                holder.divider = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (PushItemViewHolder) convertView.getTag();
            }

            holder.divider.setVisibility(View.GONE);
            Object bean = data.get(position);
            if (bean instanceof MessageBean) {
                MessageBean messageBean = (MessageBean) bean;
                String alarmType = messageBean.getmMessage().getAlarmType();
                String time = messageBean.getmMessage().getAlarmTime();
                int channel = messageBean.getmMessage().getChannelNum();
                boolean isRead = messageBean.getmMessage().getChecked();
                String telriLorChn = messageBean.getmChannelName();
                // Read hub messages hide the unread mark and use the dimmed box icon; unread ones
                // show the mark, the bright icon and full opacity.
                if (isRead) {
                    holder.readTag.setVisibility(View.INVISIBLE);
                    holder.typeIcon.setImageResource(R.drawable.common_list_alrambox_d);
                } else {
                    holder.readTag.setVisibility(View.VISIBLE);
                    holder.readTag.setImageResource(R.drawable.message_list_unread_n);
                    holder.typeIcon.setImageResource(R.drawable.common_list_alrambox_n);
                    holder.deviceText.setAlpha(1.0f);
                    holder.timeText.setAlpha(1.0f);
                    holder.typeNameText.setAlpha(1.0f);
                }

                // Local hub alarms get the intrusion label; other types get their localized name.
                if ("AlarmLocal".equals(alarmType)) {
                    holder.typeNameText.setText(getContext().getResources().getString(R.string.push_type_telrilor_invade));//报警主机
                } else {
                    holder.typeNameText.setText(StringUtility.getAlarmStringByType(getContext(), alarmType));
                }

                // Without a channel name, channel 0 shows the device name, with means, area and
                // zone added for AreaAlarm and ZoneModuleLost. Other channels add a 1-based
                // channel label, so channel 2 reads name, "_", label, "3". With a channel name, it
                // follows "_", except for RCEmergencyCall on channel 0.
                if (telriLorChn == null) {
                    if (channel == 0) {
                        if ("AreaAlarm".equals(alarmType) || "SystemTamper".equals(alarmType) ||
                                "ZoneModuleLost".equals(alarmType) || "ACLoss".equals(alarmType)) {
                            if (messageBean.getmMessage() != null) {
                                if ("SystemTamper".equals(alarmType) || "ACLoss".equals(alarmType)) {
                                    holder.deviceText.setText(messageBean.getmMessage().getDeviceName());
                                } else {
                                    holder.deviceText.setText(messageBean.getmMessage().getDeviceName() + " " + messageBean
                                            .getmMessage().getMeans() + " Area" + messageBean.getmMessage().
                                            getAreaNo() + " Zone" + messageBean.getmMessage().getZoneNo());
                                }
                            } else {
                                holder.deviceText.setText(messageBean.getmMessage().getDeviceName());
                            }
                        } else {
                            holder.deviceText.setText(messageBean.getmMessage().getDeviceName());
                        }
                    } else {
                        holder.deviceText.setText(messageBean.getmMessage().getDeviceName() + "_" + getContext().getResources()
                                .getString(R.string.remote_chn_num) + (channel + 1));
                    }
                } else {
                    if (channel == 0 && alarmType.equals("RCEmergencyCall")) {
                        holder.deviceText.setText(messageBean.getmMessage().getDeviceName());
                    } else {
                        holder.deviceText.setText(messageBean.getmMessage().getDeviceName() + "_" + telriLorChn);
                    }
                }
                holder.timeText.setText(time);
                holder.pictureView.setVisibility(View.GONE);
            } else if (bean instanceof DoorMessageBean) {

                DoorMessageBean messageBean = (DoorMessageBean) bean;
                // Door calls always show a mark: answered when read, missed otherwise, with the
                // call label as name. Other door events show their event type as name and hide the
                // mark once read.
                if ("call".equals(messageBean.mEventType)) {
                    if (messageBean.mIsRead) {
                        holder.readTag.setVisibility(View.VISIBLE);
                        holder.readTag.setImageResource(R.drawable.message_list_answering_d);
                        holder.typeIcon.setImageResource(R.drawable.common_list_vto_d);
                    } else {
                        holder.readTag.setVisibility(View.VISIBLE);
                        holder.readTag.setImageResource(R.drawable.message_list_no_answering_n);
                        holder.typeIcon.setImageResource(R.drawable.common_list_vto_n);
                        holder.deviceText.setAlpha(1.0f);
                        holder.timeText.setAlpha(1.0f);
                        holder.typeNameText.setAlpha(1.0f);
                    }
                    holder.typeNameText.setText(R.string.push_door_call);
                } else {
                    if (messageBean.mIsRead) {
                        holder.readTag.setVisibility(View.INVISIBLE);
                        holder.typeIcon.setImageResource(R.drawable.common_list_vto_d);
                    } else {
                        holder.readTag.setVisibility(View.VISIBLE);
                        holder.readTag.setImageResource(R.drawable.message_list_unread_n);
                        holder.typeIcon.setImageResource(R.drawable.common_list_vto_n);
                        holder.deviceText.setAlpha(1.0f);
                        holder.timeText.setAlpha(1.0f);
                        holder.typeNameText.setAlpha(1.0f);
                    }
                    holder.typeNameText.setText(messageBean.mEventType);
                }

                holder.deviceText.setText(messageBean.mDeviceName);
                holder.timeText.setText(messageBean.mDateTime);
                holder.pictureView.setVisibility(View.GONE);
            } else if (bean instanceof CCTVMessageBean) {
                CCTVMessageBean messageBean = (CCTVMessageBean) bean;
                String did = messageBean.deviceId.toString();
                String channelNum = messageBean.channelNum.toString();
                String alarmId = messageBean.alarmId.toString();
                String deviceName = messageBean.alarmDevice.toString();
                String alarmTime = messageBean.alarmTime.toString();
                String alarmType = messageBean.alarmType.toString();
                String alarmKeyType = messageBean.alarmKeyType.toString();
                String alarmRead = messageBean.alarmRead.toString();
                // An empty value becomes "", and a non-empty one is drawn in red after the type
                // name.
                String value = StringUtils.isEmpty(messageBean.value) ? "" : messageBean.value.toString();
                // "1" means read, the same flag the item click writes into the saved record.
                if (alarmRead.equals("1")) {
                    holder.readTag.setVisibility(View.INVISIBLE);
                    holder.typeIcon.setImageResource(R.drawable.common_list_livepreview_d);
                } else {
                    holder.readTag.setVisibility(View.VISIBLE);
                    holder.readTag.setImageResource(R.drawable.message_list_unread_n);
                    holder.typeIcon.setImageResource(R.drawable.common_list_livepreview_n);
                    holder.deviceText.setAlpha(1.0f);
                    holder.timeText.setAlpha(1.0f);
                    holder.typeNameText.setAlpha(1.0f);
                }

                String alarmMsg = messageBean.alarmMsg.toString();
                String timeDes = alarmTime.substring(alarmTime.indexOf("-") + 1);
                String pushType = messageBean.alarmPushType.toString();
                // The full record and push type go into the push_id view's hint and text so the
                // item click handler can read them back; they are set on every bind because views
                // are reused.
                holder.idText.setHint(alarmMsg);
                holder.idText.setText(pushType);
                holder.deviceText.setText(deviceName);
                holder.timeText.setText(alarmTime);

                // Without a value, the type name is followed by localized part, object type and
                // motion type strings when those fields are non-empty; with a value, HTML colours
                // the value red.
                if (StringUtils.isEmpty(messageBean.value)) {
                    holder.typeNameText.setText(alarmType
                            + (messageBean.mPart != null && !messageBean.mPart.equals("") ? StringUtility.getPartByType(getContext(), messageBean.mPart) : "")
                            + (messageBean.objectType != null && !messageBean.objectType.equals("") ? StringUtility.getObjectStringByType(getContext(), messageBean.objectType) : "")
                            + (messageBean.vmTYpe != null && !messageBean.vmTYpe.equals("") ? StringUtility.getAlarmTypeStringByType(getContext(), messageBean.vmTYpe) : "")
                    );

                } else {
                    holder.typeNameText.setText(Html.fromHtml(alarmType + " <font color=\"#FF0000\">" + value + "</font>"));
                }

                holder.pictureView.setVisibility(View.GONE);
                // Face detection and overheating rows show a placeholder first; the row position
                // becomes the image view's tag and is passed to the download task too.
                if (alarmKeyType.equals("FaceDetection") ||
                            alarmKeyType.equals("FaceOverHeating")) {
                        holder.pictureView.setVisibility(View.VISIBLE);
                        holder.pictureView.setImageResource(R.drawable.message_eventlist_face);
                        String tag = String.valueOf(position);
                        holder.pictureView.setTag(tag);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        Date d = null;

                    try {
                        // If the time does not parse, d stays null and the calendar keeps the
                        // current time, so the file name is built from now.
                        d = simpleDateFormat.parse(alarmTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                        Calendar calendar = Calendar.getInstance();
                        if (d != null) {
                            calendar.setTime(d);
                        }
                        // Fourteen digits, year then zero-padded month, day, hour, minute and
                        // second; MONTH is 0-based in Calendar, hence the +1, and 7 seconds become
                        // "07".
                        String name = String.format("%04d%02d%02d%02d%02d%02d",
                                 calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1,
                                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                                calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));

                        String path = PushFragment.this.facePicPath + messageBean.alarmKey + "/";
                        String facePicPath = path + name+".jpg";
                        String facePicThumbnailPath = path + name+"thumb.jpg";//缓存路径
                        File file = new File(facePicThumbnailPath);
                        // A cached thumbnail is decoded and scaled to 64 by 64 pixels; without
                        // one, a download task gets the device from the record's id, the 0-based
                        // channel (channel "1" gives 0), the folder, both target paths and this
                        // adapter as listener.
                        if (file.exists()) {
                            facePicBitmap = BitmapFactory.decodeFile(facePicThumbnailPath, null);
                            if (facePicBitmap != null) {
                                LogHelper.d("DownFacePictureTask", "alarmId：" + alarmId + ",本地缩略图已存在，直接显示" +
                                        facePicBitmap.getWidth() + "," + facePicBitmap.getHeight(), (StackTraceElement) null);
                                // The scaled copy replaces the decoded bitmap in facePicBitmap and
                                // is what the row shows.
                                facePicBitmap = Bitmap.createScaledBitmap(facePicBitmap, 64, 64,false);
                                holder.pictureView.setImageBitmap(facePicBitmap);
                            }
                        } else {

                            int deviceId = Integer.parseInt(did);
                            Device device = DeviceManager.instance().getDeviceByID(deviceId);
                            FacePictureDownloadTask downloadTask = new FacePictureDownloadTask(10, holder.pictureView,
                                    device, Integer.parseInt(channelNum) - 1, tag, path, facePicPath, facePicThumbnailPath, alarmTime, this);
                            downloadTask.execute(new String[0]);
                        }
                    }

            }
            return convertView;
        }

        class PushItemViewHolder {

            TextView idText;
            TextView deviceText;
            TextView timeText;
            TextView typeNameText;
            ImageView typeIcon;
            ImageView pictureView;
            ImageView readTag;
            View divider;
        }
    }

    /**
     * Reads each bean's time as a string and compares rhs to lhs, so later times come first. For
     * strings of the "yyyy-MM-dd HH:mm:ss" form, character order equals time order: a time ending
     * "10:00:00" sorts ahead of one on the same day ending "09:59:59".
     */
    private class MessageTimeComparator implements Comparator {

        private MessageTimeComparator() {
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            String timeLhs = "";
            String timeRhs = "";
            if (lhs instanceof MessageBean) {
                timeLhs = ((MessageBean) lhs).getmMessage().getAlarmTime();
            } else if (lhs instanceof DoorMessageBean) {
                timeLhs = ((DoorMessageBean) lhs).mDateTime;
            } else if (lhs instanceof CCTVMessageBean) {
                timeLhs = ((CCTVMessageBean)lhs).alarmTime.toString();
            }

            if (rhs instanceof MessageBean) {
                timeRhs = ((MessageBean) rhs).getmMessage().getAlarmTime();
            } else if (rhs instanceof DoorMessageBean) {
                timeRhs = ((DoorMessageBean) rhs).mDateTime;
            } else if (rhs instanceof CCTVMessageBean) {
                timeRhs = ((CCTVMessageBean)rhs).alarmTime.toString();
            }

            return timeRhs.compareTo(timeLhs);
        }
    }

    /**
     * 报警推送设备选择列表适配器，用于 cancelAlarmPopup 中的设备列表展示
     */
    public class CancelAlarmDeviceAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater inflater;
        private List<Device> devices;

        public CancelAlarmDeviceAdapter(Context context, List<Device> deviceList) {
            this.context = context;
            this.devices = deviceList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return this.devices.size();
        }

        @Override
        public Object getItem(int position) {
            return this.devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CancelAlarmDeviceViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.message_module_alarm_cancle_item, null);
                holder = new CancelAlarmDeviceViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.device_name);
                convertView.setTag(holder);
            } else {
                holder = (CancelAlarmDeviceViewHolder) convertView.getTag();
            }
            // Each row shows only the device name.
            holder.nameText.setText(this.devices.get(position).getDeviceName());
            return convertView;
        }

        class CancelAlarmDeviceViewHolder {

            TextView nameText;
        }
    }
}
