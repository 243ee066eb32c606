/*
 * Runs the message center screen: a pull-to-refresh list of alarm messages with a type filter,
 * plus entry rows for personal, system and break messages and a popup for cancelling alarms per
 * device. Loading, filtering, deletion, read state and alarm cancelling are handed to the
 * MessagePresenter created in initPresenter. The presenter reports back through the
 * PushMessageView methods here, which fill the list, set the filter label, toggle red dots and
 * open activities. initData needs listView and the entry rows that initView binds, so initView
 * must run first. Event-bus events trigger refreshes, a refresh deferred until onResume, a re-run
 * of initData, or a clearing of the image cache.
 */
package com.mm.android.messagemodulephone.p_center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.DeviceAdapter;
import app.adapter.MessageListAdapter;
import app.message.contract.MessagePresenter;
import app.message.contract.PushMessageView;
import helper.AlarmMessageHelper;
import app.message2.MessageCenterManager;
import app.alarm2.MessageCenterPresenter;
import provider.AppContext;
import resource.R;

import com.mm.android.messagemodule.phone.BreakMessageActivity;
import com.mm.android.messagemodule.phone.DevicePushActivity;
import com.mm.android.messagemodule.phone.PersonMessageActivity;
import com.mm.android.messagemodule.phone.SystemMessageActivity;
import com.mm.android.messagemodule.ui.activity.AlarmMessageActivity;
import com.mm.android.messagemodule.ui.activity.AlarmMessageFragment;
import com.mm.android.messagemodulephone.p_local.MessageLocalChannelTimeActivity;
import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.eventbus.event.AuthErrorEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.message.UniMessageEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.db.PushMsgHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * T is bound to MessagePresenter, and every use of mPresenter casts it back to MessagePresenter,
 * so any presenter set in initPresenter must implement that contract.
 */
public class MessageCenterFragment<T extends MessagePresenter> extends BaseMvpFragment<T> implements View.OnClickListener, PushMessageView, CommonSwipeAdapter.OnMenuItemClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnRefreshListener {

    /**
     * Title-bar right icon that opens the filter popup; updateFilterIcon swaps its background to
     * match whether the list has data.
     */
    private ImageView filterImage;

    /**
     * Type-filter dropdown built in initFilterPopup; when it closes, its dismiss listener resets
     * the window alpha to 1.
     */
    private PopupWindow filterPopup;
    private PopupWindow alarmCancelPopup;
    private View contentView;
    /**
     * Shown instead of the list label when there are no messages; toggled only through
     * setEmptyState.
     */
    private View emptyView;
    private SmartRefreshLayout smartRefreshLayout;
    private ListView listView;
    private TextView modeNameText;
    private View alarmCancelView;
    private View accountMsgView;

    /**
     * Red-dot markers; personalMarkDcloudView is always set to the same visibility as
     * personalMarkView, because only one of the two personal rows is shown depending on app type.
     */
    private View personalMarkView;
    private View personalMsgView;
    private View systemMarkView;

    private View systemMsgView;
    private View personalMarkDcloudView;
    private View personalMsgDcloudView;

    private View breakMarkView;
    private View breakMsgView;

    /**
     * Each "Item" is the clickable row whose background updateFilterItems restyles, and each
     * "Layout" is the wrapper whose visibility it toggles.
     */
    private LinearLayout cameraMessageItem;
    private LinearLayout cameraMessageLayout;
    private LinearLayout vtoMessageItem;
    private LinearLayout vtoMessageLayout;
    private LinearLayout boxMessageItem;
    private LinearLayout boxMessageLayout;
    private LinearLayout accessMessageItem;
    private LinearLayout accessMessageLayout;

    /**
     * messageAdapter is rebuilt on every initData call; deviceAdapter backs the alarm-cancel popup
     * list.
     */
    private MessageListAdapter messageAdapter;
    private DeviceAdapter deviceAdapter;

    /**
     * Created when the fragment is constructed, so its delayed runnables run on that thread's
     * looper. finishLoadingDelayed posts to it.
     */
    Handler handler = new Handler();
    /**
     * Set by the cloud refresh event and used once, then cleared, in onResume.
     */
    private boolean needRefresh = false;

    /**
     * 初始化列表数据
     */
    private void initListView(View view) {
        listView = (ListView) view.findViewById(R.id.refresh_layout);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setDividerHeight(1);

        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.message_module_srl);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.e(false);
        // With load-more off, a pull-down gesture is the only path into onRefresh.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    /**
     * 初始化类型过滤数据
     */
    private void initFilterPopup() {
        // Wrap-content size; the inflated filter layout is attached two lines below.
        filterPopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.message_module_alarm_manager_filter_type_pop, null);
        filterPopup.setContentView(view);
        // A non-null background together with setOutsideTouchable lets taps outside the popup
        // close it.
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterPopup.setOutsideTouchable(true);
        // Undoes the 0.7 dim that onClick applies when it shows this popup.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        view.findViewById(R.id.push_all_message).setOnClickListener(this);
        view.findViewById(R.id.push_camera_message).setOnClickListener(this);
        // The camera row gets a click listener but is hidden when the config hides cameras;
        // updateFilterItems later toggles only its wrapper layout.
        if (AppContext.getConfigProvider().isCameraHidden()) {
            view.findViewById(R.id.push_camera_message).setVisibility(View.GONE);
        }
        view.findViewById(R.id.push_vto_message).setOnClickListener(this);
        view.findViewById(R.id.push_box_message).setOnClickListener(this);
        view.findViewById(R.id.push_access_message).setOnClickListener(this);
        view.findViewById(R.id.device_manager_add_device_type_layout).setOnClickListener(this);
        cameraMessageItem = (LinearLayout) view.findViewById(R.id.push_camera_message);
        cameraMessageLayout = (LinearLayout) view.findViewById(R.id.push_camera_message_layout);
        vtoMessageItem = (LinearLayout) view.findViewById(R.id.push_vto_message);
        vtoMessageLayout = (LinearLayout) view.findViewById(R.id.push_vto_message_layout);
        boxMessageItem = (LinearLayout) view.findViewById(R.id.push_box_message);
        boxMessageLayout = (LinearLayout) view.findViewById(R.id.push_box_message_layout);
        accessMessageItem = (LinearLayout) view.findViewById(R.id.push_access_message);
        accessMessageLayout = (LinearLayout) view.findViewById(R.id.push_access_message_layout);
    }


    @Override
    public void showMessages(List<Object> items) {
        // Both calls take "has data": for null or empty input the filter icon switches to its "_d"
        // variant and the empty view appears, and for null the adapter keeps its old rows.
        updateFilterIcon(items != null && items.size() > 0);
        setEmptyState(items!=null&&items.size() > 0);
        if (items != null) {
            this.messageAdapter.replaceData(items);
            this.messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessageType(int position) {
        // Index order 0 to 4 matches the onTabSelected indexes used by the filter rows in onClick;
        // any other value leaves the label unchanged.
        if (position == 0) {
            this.modeNameText.setText(R.string.messgae_all_type);
        } else if (position == 1) {
            this.modeNameText.setText(R.string.messgae_camera_type);
        } else if (position == 2) {
            this.modeNameText.setText(R.string.messgae_door_type);
        } else if (position == 3) {
            this.modeNameText.setText(R.string.messgae_alarm_type);
        } else if (position == 4) {
            this.modeNameText.setText(R.string.messgae_access_type);
        }
    }

    @Override
    public void openLocalChannelMessages(String deviceId, String channelId, String name) {
        // Passes the device id, channel number and channel name under the keys "uid", "channelNum"
        // and "CHANNEL_NAME".
        Intent intent = new Intent();
        intent.setClass(getActivity(), MessageLocalChannelTimeActivity.class);
        intent.putExtra("uid", deviceId);
        intent.putExtra("channelNum", channelId);
        intent.putExtra("CHANNEL_NAME", name);
        startActivity(intent);
    }

    /**
     * Left empty; getSelectedPosition always reports 0.
     */
    @Override
    public void setSelectedPosition(int position) {

    }

    /**
     * 设置窗口透明度
     */
    public void setWindowAlpha(float alpha) {
        // getActivity returns null once the fragment is detached, for example when a delayed call
        // arrives late, so nothing is done then.
        Activity activity = getActivity();
        if (null != activity) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            // The match is exact on two spellings, so other casings skip the dim flag. On a
            // matching device FLAG_DIM_BEHIND is added for any alpha other than 1f and cleared at
            // 1f.
            String model = Build.MANUFACTURER;
            if ("huawei".equals(model) || "HUAWEI".equals(model)) {
                if (alpha == 1f) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                } else {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            }
            // Changing lp has no effect until it is written back to the window.
            activity.getWindow().setAttributes(lp);
        }
    }

    @Override
    public void openPersonalMessageList(UniPushCenterMessageInfo messageInfo) {
        // Both personal dots are hidden before the lookup, so they clear even when no message is
        // found and the method returns early.
        personalMarkView.setVisibility(View.GONE);
        personalMarkDcloudView.setVisibility(View.GONE);
        if (messageInfo == null) {
            // A null argument comes from the row clicks in onClick, so the latest personal message
            // is read from the presenter map, keyed by the MsgType name.
            messageInfo = (UniPushCenterMessageInfo) ((MessagePresenter) mPresenter).getMessageMap().get(UniMessageInfo.MsgType.UserPushMessage.name());
            if (messageInfo == null) {
                return;
            }
        }
        LogHelper.d("blue", "personal_msg info.getId() = " + messageInfo.getId(), null);
        // The id is stored as the latest read one for this type and its notification is cleared,
        // and only then is the shared red-point flag turned off and the list opened.
        AlarmMessageHelper.saveLatestReadId(messageInfo.mMsgType.name(), messageInfo.getId(), getContext());
        AlarmMessageHelper.clearNotification(messageInfo.mMsgType);

        MessageCenterManager.getInstance().setPersonalRedPointAndNotify(false);
        Intent intent = new Intent(getActivity(), PersonMessageActivity.class);
        startActivity(intent);
    }

    @Override
    public void openSystemMessageList(UniPushCenterMessageInfo messageInfo) {
        // Same flow as openPersonalMessageList, but for the latest system message.
        systemMarkView.setVisibility(View.GONE);
        if (messageInfo == null) {
            messageInfo = (UniPushCenterMessageInfo) ((MessagePresenter) mPresenter).getMessageMap().get(UniMessageInfo.MsgType.SystemMessage.name());
            if (messageInfo == null) {
                return;
            }
        }
        AlarmMessageHelper.saveLatestReadId(messageInfo.mMsgType.name(), messageInfo.getId(), getContext());
        AlarmMessageHelper.clearNotification(messageInfo.mMsgType);

        MessageCenterManager.getInstance().setSystemRedPointAndNotify(false);
        startActivity(new Intent(getActivity(), SystemMessageActivity.class));
    }

    @Override
    public int getSelectedPosition() {
        return 0;
    }

    @Override
    public void setBreakMarkVisibility(int visibility) {
        // Set by the presenter; openBreakMessage hides it again on click.
        breakMarkView.setVisibility(visibility);
    }

    @Override
    public void openAlarmMessages(UniChannelLatestMessageInfo channelLatestMessageInfo) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AlarmMessageActivity.class);
        intent.putExtra(AlarmMessageFragment.KEY_CHILD_ID, channelLatestMessageInfo.getChildId());
        intent.putExtra(AlarmMessageFragment.KEY_DEVICE_ID, channelLatestMessageInfo.getDeviceId());
        // The device is looked up in the account-scoped DeviceDao by serial number, which equals
        // the channel's device id.
        DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppProvider().getAppContext(), AppContext.getAccountProvider().getUsername(3));
        DeviceEntity deviceEntity = deviceDao.getDeviceBySN(channelLatestMessageInfo.getDeviceId());
        // For device type 11 the device name is shown as the title; otherwise the channel name is
        // used.
        if (deviceEntity.getDeviceType() == 11) {
            intent.putExtra("CHANNEL_NAME", deviceEntity.getDeviceName());
        } else {
            intent.putExtra("CHANNEL_NAME", channelLatestMessageInfo.getName());
        }
        // The channel's apType is kept unless the device provider reports a BOX device and the
        // child id is not "0". For example, child "2" on a BOX gives BoxChild, while child "0"
        // keeps the original apType.
        String apType = channelLatestMessageInfo.getApType();
        try {
            UniDeviceInfo deviceInfo = (UniDeviceInfo) AppContext.getDeviceProvider().getDeviceInfoBySnCode(channelLatestMessageInfo.getDeviceId());
            if(deviceInfo != null){
                if(UniDeviceInfo.DeviceType.BOX == deviceInfo.getType() && !channelLatestMessageInfo.getChildId().equals("0")){
                    apType = UniChannelLatestMessageInfo.ChildType.BoxChild.name();
                }
            }
        } catch (BusinessException e) {
            // A lookup failure is only printed, and the unchanged apType is still sent.
            e.printStackTrace();
        }
        intent.putExtra("deviceType", apType);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        ((MessagePresenter) mPresenter).dispatchBundleData(this.getArguments());
        // The adapter starts with an empty list; showMessages later replaces its data.
        messageAdapter = new MessageListAdapter(R.layout.message_module_listitem_alarm_msg_channel, new ArrayList<>(), getActivity(), this);
        listView.setAdapter(messageAdapter);
        ((MessagePresenter) mPresenter).refresh();
        ((MessagePresenter) mPresenter).bindAdapter(messageAdapter);

        // Built here and not in initView because the popup's DeviceAdapter reads the presenter's
        // device list.
        initAlarmCancelPopup();

        // App type 101 swaps the standard personal row for the "dcloud" personal row and shows the
        // break row; other types show the standard row and hide the other two. The system row is
        // visible in both cases.
        if (AppContext.getAppProvider().getAppType() == 101) {
            personalMsgView.setVisibility(View.GONE);
            systemMsgView.setVisibility(View.VISIBLE);
            personalMsgDcloudView.setVisibility(View.VISIBLE);
            breakMsgView.setVisibility(View.VISIBLE);
        } else {
            personalMsgView.setVisibility(View.VISIBLE);
            systemMsgView.setVisibility(View.VISIBLE);
            personalMsgDcloudView.setVisibility(View.GONE);
            breakMsgView.setVisibility(View.GONE);
        }
    }

    private void openBreakMessage() {
        // The dot is hidden before any lookup, so it clears even when no break message exists.
        breakMarkView.setVisibility(View.GONE);
        //clear red dot
        MessagePresenter presenter = (MessagePresenter) mPresenter;

        // If the map has no FaultOperateMessage entry, no read id is saved, but the red point is
        // still cleared and the activity still opens.
        UniPushCenterMessageInfo messageInfo = (UniPushCenterMessageInfo)presenter.getMessageMap().get(UniMessageInfo.MsgType.FaultOperateMessage.name());
        if (messageInfo != null) {
            LogHelper.d("blue", "break latest id = " + messageInfo.getId(), null);
            AlarmMessageHelper.saveLatestReadId(messageInfo.mMsgType.name(), messageInfo.getId(), getContext());
        }

        MessageCenterManager.getInstance().setBreakRedPointAndNotify(false);
        // go to break alarm
        Intent intent = new Intent(getActivity(), BreakMessageActivity.class);
        goToActivity(intent);
    }

    private void initAlarmCancelPopup() {
        // Builds the bottom popup that lists devices for alarm cancelling; onClick shows it.
        View popupWindow_view = View.inflate(getActivity(), R.layout.message_module_menu_alarm_cancle, null);
        ListView alarm_cancel_list = (ListView) popupWindow_view.findViewById(R.id.alarmcancel_list);
        //close
        popupWindow_view.findViewById(R.id.alarmcancel_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alarmCancelPopup.dismiss();
            }
        });
        // The adapter starts with the devices known at init; onClick reloads them with
        // updateDevices each time the popup opens.
        deviceAdapter = new DeviceAdapter(getActivity(), ((MessagePresenter) mPresenter).getDevices());
        alarm_cancel_list.setAdapter(deviceAdapter);
        alarm_cancel_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen device goes straight to cancelAlarm and the popup stays open.
                Object item = deviceAdapter.getItem(position);
                ((MessagePresenter) mPresenter).cancelAlarm(item);
            }
        });
        alarmCancelPopup = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable together with setOutsideTouchable and setFocusable lets outside
        // taps and the back key close the popup.
        alarmCancelPopup.setBackgroundDrawable(new BitmapDrawable());
        alarmCancelPopup.setOutsideTouchable(true);
        alarmCancelPopup.setFocusable(true);

    }

    @Override
    public void showUnreadMark(UniPushCenterMessageInfo msgInfo, boolean show) {
        // msgInfo must be non-null. UserPushMessage sets both personal dots, SystemMessage and
        // FaultOperateMessage set their own dot, and any other type is ignored.
        switch (msgInfo.mMsgType) {
            case UserPushMessage:
                personalMarkView.setVisibility(show ? View.VISIBLE : View.GONE);
                personalMarkDcloudView.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            case SystemMessage:
                systemMarkView.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            case FaultOperateMessage:
                breakMarkView.setVisibility(show ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishLoading() {
        // Posting through runOnUiThread lets the presenter call this from a worker thread, but
        // getActivity must still be attached when it is called.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a call made before initListView has bound the layout.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.w();
                }
            }
        });
    }

    @Override
    public void setAlarmCancelVisibility(int visibility) {
        alarmCancelView.setVisibility(visibility);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: the concrete MessageCenterPresenter receives this view and the host
        // activity.
        mPresenter = (T) new MessageCenterPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        // The left image is wired to open DevicePushActivity but is hidden, so its onClick branch
        // runs only if something makes it visible again.
        ImageView titleLeftImage = (ImageView) view.findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.common_nav_subscribe);
        titleLeftImage.setOnClickListener(this);
        titleLeftImage.setVisibility(View.GONE);

        filterImage = (ImageView) view.findViewById(R.id.title_right_image);
        filterImage.setVisibility(View.VISIBLE);
        filterImage.setBackgroundResource(R.drawable.common_nav_screen);
        filterImage.setOnClickListener(this);

        TextView title = (TextView) view.findViewById(R.id.title_center);
        title.setText(R.string.bottom_bar_message);

        // The presenter controls this entry's visibility through setAlarmCancelVisibility, and
        // tapping it opens the alarm-cancel popup.
        alarmCancelView = view.findViewById(R.id.alarm_cancle);
        alarmCancelView.setOnClickListener(this);

        contentView = view.findViewById(R.id.content);
        emptyView = view.findViewById(R.id.empty_message_lv);
        modeNameText = (TextView) view.findViewById(R.id.mode_name);

        // 设置列表
        initListView(view);
        // 类型过滤
        initFilterPopup();

        // Has no click listener; only its visibility is driven, through
        // setAccountMessageVisibility.
        accountMsgView = view.findViewById(R.id.account_msg);

        personalMsgView = view.findViewById(R.id.personal_msg);
        personalMsgView.setOnClickListener(this);
        systemMsgView = view.findViewById(R.id.system_msg);
        systemMsgView.setOnClickListener(this);

        personalMarkView = view.findViewById(R.id.personal_mark_img);
        systemMarkView = view.findViewById(R.id.system_mark_img);

        personalMsgDcloudView = view.findViewById(R.id.personal_msg_dcloud);
        personalMsgDcloudView.setOnClickListener(this);

        personalMarkDcloudView = view.findViewById(R.id.personal_mark_img_dcloud);

        breakMsgView = view.findViewById(R.id.break_msg);
        breakMsgView.setOnClickListener(this);

        breakMarkView = view.findViewById(R.id.break_msg_mark);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Open swipe menus are closed and notifications cleared before loadMessages; the presenter
        // later reports that loading is done through finishLoading or finishLoadingDelayed.
        LogHelper.d("blue", "smart onRefresh", null);
        if (messageAdapter != null) {
            messageAdapter.resetSwipes();
        }
        AlarmMessageHelper.clearNotifications(getActivity());
        MessagePresenter presenter = (MessagePresenter) mPresenter;
        presenter.loadMessages();
    }

    /**
     * 更新状态UI
     */
    public void setEmptyState(boolean emptyState) {
        // The argument means "has data": true hides the empty view and shows the filter label, and
        // false does the reverse.
        emptyView.setVisibility(emptyState?View.GONE:View.VISIBLE);
        modeNameText.setVisibility(emptyState?View.VISIBLE:View.GONE);
    }

    @Override
    public void setSystemMarkVisibility(int result) {
        systemMarkView.setVisibility(result);
    }

    /**
     * Swipe menu clicks are accepted but do nothing.
     */
    @Override
    public void onMenuItemClick(int position, int menuId, int direction) {

    }

    @Override
    public void openIntent(Intent intent) {
        goToActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The fast double-click guard runs first, so it applies to every view handled below.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.title_left_image) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), DevicePushActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        } else if (id == R.id.title_right_image) {
            // Flags are camera, door station, alarm box and access, as listed in
            // updateFilterItems. The popup opens only if at least one is true; for example, all
            // four false makes the tap do nothing.
            boolean[] ret = MessageCenterManager.getInstance().getBelongTypeFlags();
            if (ret[0] || ret[1] || ret[2] || ret[3]) {
                filterPopup.showAsDropDown(v);
                // The window is dimmed once the popup shows; the popup's dismiss listener restores
                // it to 1f.
                setWindowAlpha(0.7f);
                updateFilterItems(ret);
            }
        } else if (id == R.id.alarm_cancle) {
            // The popup is anchored to the bottom of contentView and its device list is reloaded
            // after it is shown.
            alarmCancelPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            deviceAdapter.updateDevices(((MessagePresenter) mPresenter).getDevices());
        } else if (id == R.id.push_all_message) {
            // Each filter row sets the label and tab index in line with showMessageType, then
            // closes the popup.
            modeNameText.setText(R.string.messgae_all_type);
            ((MessagePresenter) mPresenter).onTabSelected(0);
            filterPopup.dismiss();
        } else if (id == R.id.push_camera_message) {
            modeNameText.setText(R.string.messgae_camera_type);
            ((MessagePresenter) mPresenter).onTabSelected(1);
            filterPopup.dismiss();
        } else if (id == R.id.push_vto_message) {
            modeNameText.setText(R.string.messgae_door_type);
            ((MessagePresenter) mPresenter).onTabSelected(2);
            filterPopup.dismiss();
        } else if (id == R.id.push_box_message) {
            modeNameText.setText(R.string.messgae_alarm_type);
            ((MessagePresenter) mPresenter).onTabSelected(3);
            filterPopup.dismiss();
        } else if (id == R.id.push_access_message) {
            modeNameText.setText(R.string.messgae_access_type);
            ((MessagePresenter) mPresenter).onTabSelected(4);
            filterPopup.dismiss();
        } else if (id == R.id.device_manager_add_device_type_layout) {
            // This row in the filter layout only closes the popup.
            filterPopup.dismiss();
        } else if (id == R.id.personal_msg || id == R.id.personal_msg_dcloud) {
            // Both personal rows pass null, so openPersonalMessageList reads the latest message
            // from the presenter map.
            openPersonalMessageList(null);
        } else if (id == R.id.system_msg) {
            openSystemMessageList(null);
        } else if (id == R.id.break_msg) {
            openBreakMessage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container.
        return inflater.inflate(R.layout.message_module_message_center_fragment, container, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogHelper.d("blue", "item = " + position, null);
        // If resetSwipes returns true, the tap only closes an open swipe menu and selects nothing.
        if (messageAdapter.resetSwipes()) {
            return;
        }
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        // Negative positions, and positions above the adapter count, are dropped before removeAt.
        if (position < 0 || position > messageAdapter.getCount()) {
            return;
        }

        ((MessagePresenter) mPresenter).removeAt(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LogHelper.d("blue", "item = " + position, null);
        ((MessagePresenter) mPresenter).deleteMessage(position);
        return true;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base handler runs first; after that, events are ignored while the view is inactive.
        super.onMessageEvent(event);
        if (!isViewActive()) {
            return;
        }
        if (event instanceof MessageCenterEvent) {
            // The refresh and receive actions both reload at once, while the cloud action only
            // sets needRefresh for onResume.
            if ("message_center_refresh_action".equals(event.getCode())) {
                LogHelper.d("blue", "MESSAGE_CENTER_REFRESH_ACTION", null);
                ((MessagePresenter) mPresenter).refresh();
            } else if ("message_center_receive_action".equals(event.getCode())) {
                LogHelper.d("blue", "MESSAGE_CENTER_RECEIVE_ACTION", null);
                ((MessagePresenter) mPresenter).refresh();
            } else if ("message_center_refresh_cloud_action".equals(event.getCode())) {
                LogHelper.d("blue", "MESSAGE_CENTER_REFRESH_CLOUD_ACTOIN", null);
                needRefresh = true;
            } else if ("message_notify_bar_action".equals(event.getCode())){
                LogHelper.d("blue", "MESSAGE_NOTIFY_BAR_ACTION", null);
                // The event's bundle replaces the fragment arguments and initData runs again,
                // which rebuilds the list adapter and the alarm-cancel popup and dispatches the
                // new bundle to the presenter.
                this.setArguments(((MessageCenterEvent) event).getBundle());
                initData();
            }
        } else if (event instanceof LogoutSuccessEvent || event instanceof LoginSuccessEvent || event instanceof AuthErrorEvent) {
            finishLoadingDelayed();
            // markAllRead runs after a 500 ms delay, longer than the 200 ms finishLoadingDelayed delay,
            // and only if the view is still active by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isViewActive()) {
                        MessagePresenter presenter = (MessagePresenter) mPresenter;
                        presenter.markAllRead();
                    }
                }
            }, 500);
        } else if (event instanceof UniMessageEvent) {
            // Every listed new-message code clears the presenter's messages, but only while logged
            // in; other codes are ignored.
            switch (event.getCode()) {
                case "event_message_new_nice_day":
                case "event_message_new_break_message":
                case "event_message_new_system_message":
                case "event_message_new_personal_message":
                case "event_message_new_lorreno_message":
                case "event_message_new_video_message":
                    if (AppContext.getLoginProvider().isLogin()) {
                        MessagePresenter presenter = (MessagePresenter) mPresenter;
                        presenter.clearMessages();
                    }
                    break;
                default:
                    break;
            }
        } else if ("device_snapshot_action".equalsIgnoreCase(event.getCode())) {
            if (messageAdapter != null) {
                LogHelper.d("blue", "MessageCenterFragment DEVICE_SNAPSHOT_ACTION", null);
                // For each PushMsgHolder whose UID maps to a device with the same IP, ignoring
                // case, both ImageLoader caches are cleared and the list redrawn so thumbnails
                // reload. Two matching rows clear the caches twice.
                for (Object item : messageAdapter.getData()) {
                    if (item instanceof PushMsgHolder) {
                        Device device = DeviceManager.instance().getDeviceByUID(((PushMsgHolder) item).getmStrUID());
                        if (device != null) {
                            LogHelper.d("blue", "MessageCenterFragment DEVICE_SNAPSHOT_ACTION2", null);
                            String ip = ((DeviceManagerCommonEvent) event).getBundle().getString("ip");
                            if (device.getIp().equalsIgnoreCase(ip)) {
                                LogHelper.d("blue", "MessageCenterFragment DEVICE_SNAPSHOT_ACTION3", null);
                                ImageLoader.getInstance().clearDiskCache();
                                ImageLoader.getInstance().clearMemoryCache();
                                messageAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.d("blue", "onResume1 = " + needRefresh, null);
        // The flag is cleared before the call, so one cloud event leads to at most one
        // finishRefresh.
        if (needRefresh) {
            needRefresh = false;
            smartRefreshLayout.finishRefresh();
        }
        LogHelper.d("blue", "onResume2 = " + needRefresh, null);
    }

    public void updateFilterIcon(boolean state) {
        // True restores the normal icon and false shows the "_d" variant; showMessages passes
        // whether the list is non-empty.
        if (state) {
            filterImage.setBackgroundResource(R.drawable.common_nav_screen);
        } else {
            filterImage.setBackgroundResource(R.drawable.common_nav_screen_d);
        }
    }
    @Override
    public void setAccountMessageVisibility(int visibility) {
        accountMsgView.setVisibility(visibility);
    }

    /**
     * 刷新弹框数据
     *
     * @param ret 数据组
     */
    public void updateFilterItems(boolean[] ret) {
        // ret = [{0}摄像头，{1}梯口机，{2}报警控制器，{3}门禁机]
        boolean[] ret2 = new boolean[]{false, false, false};

        ret2[0] = ret[0];

        ret2[1] = ret[1];

        ret2[2] = ret[2];

        // ret must hold at least four entries; each wrapper is shown or hidden by its flag.
        cameraMessageLayout.setVisibility(ret2[0] ? View.VISIBLE : View.GONE);

        vtoMessageLayout.setVisibility(ret2[1] ? View.VISIBLE : View.GONE);

        boxMessageLayout.setVisibility((ret2[2]) ? View.VISIBLE : View.GONE);

        accessMessageLayout.setVisibility(ret[3] ? View.VISIBLE : View.GONE);

        // The last visible row gets the "down" selector and the rows above it "middle", checked
        // from index 3 downward. For example, {true, true, false, false} hides access and box,
        // gives the door-station row "down" and the camera row "middle". Hidden rows keep their
        // earlier background.
        if (ret[3]) {
            accessMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_down_selector);
            boxMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);
            vtoMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);
            cameraMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);
        } else if (ret2[2]) {
            boxMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_down_selector);
            vtoMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);
            cameraMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);
        } else if (ret2[1]) {
            vtoMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_down_selector);
            cameraMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);
        } else if (ret2[0]) {
            cameraMessageItem.setBackgroundResource(R.drawable.color_livepreview_pop_item_down_selector);
        }

    }

    @Override
    public void setPersonalMarkVisibility(int visibility) {
        // Both personal dots are set together, matching showUnreadMark and
        // openPersonalMessageList.
        personalMarkView.setVisibility(visibility);
        personalMarkDcloudView.setVisibility(visibility);
    }

    @Override
    public void finishLoadingDelayed() {
        // Posts to the field handler after 200 ms, so the login and logout events that call this
        // run it before their 500 ms markAllRead task.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.w();
                }
            }
        }, 200);
    }
}
