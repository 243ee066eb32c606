/*
 * Screen for one door-access device, built on an MVP base. initPresenter creates a
 * DeviceAccessPresenter, initView binds the views and the record list, and initData passes the
 * fragment arguments to the presenter. The presenter then fills the screen through the
 * AccessRecordView callbacks. With a device, showAccessDevice styles the title bar and asks the
 * presenter for data; without one, refreshAccessRecords shows the no-device layout.
 * showAccessDetail stores the door's delay time and lock state. When setAccessLoading reports an
 * open, the door is shown open, and a delayed handler message shows it closed again after that
 * delay.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_accesscontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.contract.AccessRecordView;
import app.contract.DevicePresenter;
import app.device.presenter.DeviceAccessPresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.UIUtils;

import provider.AppContext;

import router.Router;

import adapter.AccessRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccessControlFragment<T extends DevicePresenter> extends BaseMvpFragment<T> implements View.OnClickListener,
        AccessRecordView,
        PullToRefreshBase.g_2<ListView> {
    /**
     * Device on screen. It stays null until showAccessDevice receives one. Clicks and presenter
     * calls all use it.
     */
    private Device device;
    private ImageView titleLeftImage;
    private ImageView titleRightImage;
    private ImageView statusImage;
    private ImageView previewImage;
    private TextView openCloseText;
    private ImageView openCloseImage;
    private TextView statusText;
    private TextView previewText;
    private TextView titleCenter;
    private RelativeLayout openCloseButton;
    private RelativeLayout previewButton;
    private LinearLayout noDeviceTip;
    private LinearLayout deviceContainer;
    private View titleView;
    private ConstraintLayout headerContainer;
    private RelativeLayout progressContainer;
    private TextView noRecordText;
    private PullToRefreshListView recordList;
    private AccessRecordAdapter recordAdapter;
    private List<AccessControlOpenRecord> records;
    private ImageView settingImage;
    private RelativeLayout topContainer;
    private RelativeLayout noRecordContainer;

    private boolean doorOpen;
    /**
     * Delay in milliseconds before the open door is shown as closed again, taken from
     * showAccessDetail. Until that call it is 0, so the reset message is sent with no delay.
     */
    private int delayMillis;

    /**
     * Message 10001 shows the door as closed again. The getActivity check skips that UI work once
     * the fragment is detached, and onDestroy removes any messages still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 10001:
                    setDoorState(false);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Dims the label and icon and toggles the button's clickability together, so all three always
     * agree.
     */
    private void setOpenCloseEnabled(boolean enabled) {
        UIUtils.setEnabledWithAlpha(enabled, openCloseText);
        UIUtils.setEnabledWithAlpha(enabled, openCloseImage);
        openCloseButton.setEnabled(enabled);
    }

    private void setPreviewEnabled(boolean enabled) {
        UIUtils.setEnabledWithAlpha(enabled, previewText);
        UIUtils.setEnabledWithAlpha(enabled, previewImage);
        previewButton.setEnabled(enabled);
    }

    /**
     * The second right image is the settings button. It starts with the dark selector, and
     * showAccessDevice and refreshAccessRecords later swap it between the white and dark variants.
     */
    private void initTitleBar(View rootView) {
        titleView = rootView.findViewById(R.id.title);
        titleCenter = rootView.findViewById(R.id.title_center);
        titleLeftImage = rootView.findViewById(R.id.title_left_image);
        titleLeftImage.setOnClickListener(this);

        titleRightImage = rootView.findViewById(R.id.title_right_image);
        settingImage = rootView.findViewById(R.id.title_right_image2);
        settingImage.setBackgroundResource(R.drawable.title_setting_btn_selector);

        titleRightImage.setOnClickListener(this);
        settingImage.setOnClickListener(this);
    }

    /**
     * Stops the pull-to-refresh indicator. It does nothing if the list view has not been bound
     * yet.
     */
    private void finishRefresh() {
        if (recordList != null) {
            recordList.onRefreshComplete();
        }
    }

    /**
     * Left empty, so this refresh-listener callback has no effect.
     */
    @Override
    public void I(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * A pull on the record list asks the presenter to reload with false as the second argument;
     * showAccessDevice passes true. The indicator stops when showAccessList, selectAccessRecord or
     * showAccessCount calls finishRefresh.
     */
    @Override
    public void O2(PullToRefreshBase<ListView> refreshView) {
        ((DevicePresenter) mPresenter).setDeviceVisible(device, false);
    }

    /**
     * For a device, stores its IP with the app provider, switches the title bar to white icons
     * with the device name, and asks the presenter for data. The back icon becomes a home icon
     * when the arguments set from_home_page.
     */
    @Override
    public void showAccessDevice(Device device) {
        if (null != device) {
            AppContext.getAppProvider().setDeviceIp(device.getIp());
            recordList.setVisibility(View.VISIBLE);
            noDeviceTip.setVisibility(View.GONE);
            settingImage.setVisibility(View.VISIBLE);
            settingImage.setBackgroundResource(R.drawable.title_setting_btn_white_selector);
            titleRightImage.setBackgroundResource(R.drawable.title_dev_list_btn_white);
            UIUtils.setEnabledWithAlpha(true, settingImage);
            titleRightImage.setVisibility(View.VISIBLE);
            // Stored before the presenter call because showAccessDetail only applies data for this
            // same object reference.
            this.device = device;
            titleCenter.setText(device.getDeviceName());
            titleCenter.setTextColor(getResources().getColor(R.color.color_common_button_text));
            if (getArguments() != null && getArguments().getBoolean("from_home_page")) {
                titleLeftImage.setBackgroundResource(R.drawable.common_nav_home_white_selector);
            } else {
                titleLeftImage.setBackgroundResource(R.drawable.title_btn_back_white);
            }
            ((DevicePresenter) mPresenter).setDeviceVisible(device, true);
        } else {
            // A null device switches the screen to the no-device layout.
            refreshAccessRecords();
        }
    }

    @Override
    public void setAccessLoading(boolean loading) {
        // Skips the update once the fragment is detached or the handler is gone.
        if (getActivity() == null || handler == null) {
            return;
        }
        // An open shows the door as open and replaces any pending reset, so a second open restarts
        // the delay. With delayMillis 5000 and a second open at 3s, the door shows open until 8s.
        if (loading) {
            setDoorState(true);
            handler.removeMessages(10001);
            handler.sendEmptyMessageDelayed(10001, delayMillis);
        } else {
            // Re-enables the open button that onClick disabled.
            setOpenCloseEnabled(true);
        }

        // In both cases, the device state is requested again 500 ms later, using the same
        // arguments as onResume.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((DevicePresenter) mPresenter).updateDeviceState(device, 11, false);
            }
        }, 500);
    }

    /**
     * Shows or hides both right-hand title buttons together.
     */
    @Override
    public void setAccessEnabled(boolean enabled) {
        if (enabled) {
            titleRightImage.setVisibility(View.VISIBLE);
            settingImage.setVisibility(View.VISIBLE);
        } else {
            titleRightImage.setVisibility(View.GONE);
            settingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the screen into a connection-failed state. The device panel is shown with preview and
     * open both disabled, and the refresh indicator stops.
     */
    @Override
    public void showAccessCount(int count) {
        setPreviewEnabled(false);
        deviceContainer.setVisibility(View.VISIBLE);
        statusText.setText(getResources().getString(StringIds.common_connect_failed));
        setOpenCloseEnabled(false);
        finishRefresh();
    }

    /**
     * Ends the refresh and shows the empty-record state.
     */
    @Override
    public void selectAccessRecord(int state) {

        finishRefresh();
        updateRecordVisibility(false, false);
    }

    /**
     * A null list shows the empty-record state. Otherwise the records are passed to the adapter,
     * or the empty state is shown if the list has no entries.
     */
    @Override
    public void showAccessList(List<AccessControlOpenRecord> recordList) {
        LogUtil.d("tzr", "showAccessDeviceOpenRecords is enter list:" + recordList);
        finishRefresh();
        if (recordList != null) {
            records.clear();
            // Only the element at index 10 is removed before a marker with -1 is appended. An
            // 11-record list becomes ten records plus the marker; a 15-record list keeps 14
            // records plus the marker.
            if (recordList.size() > 10) {
                recordList.remove(10);
                AccessControlOpenRecord moreRecord = new AccessControlOpenRecord(-1);
                recordList.add(moreRecord);
            }
            if (recordList.size() > 0) {
                // From here the field refers to the caller's list, so a later
                // updateRecordVisibility(false, ...) clears that same list.
                this.records = recordList;
                recordAdapter.setRecords(recordList);
                updateRecordVisibility(true, true);
            } else {
                updateRecordVisibility(false, true);
            }
        } else {
            updateRecordVisibility(false, false);
        }
    }

    /**
     * Opening only changes the status text and image. Closing also restores the button label and
     * re-enables it. Both the handler reset and initView use the closed branch.
     */
    public void setDoorState(boolean open) {
        if (open) {
            doorOpen = true;
            statusText.setText(getResources().getString(StringIds.device_module_door_open));
            statusImage.setImageResource(R.drawable.access_body_opendoor_n);
        } else {
            doorOpen = false;
            statusText.setText(getResources().getString(StringIds.device_module_door_normal));
            openCloseText.setText(getResources().getString(StringIds.device_module_open));
            setOpenCloseEnabled(true);
            statusImage.setImageResource(R.drawable.access_body_closedoor_n);
        }
    }

    /**
     * No-device layout: the device panel, header, list, progress and empty-record views are hidden
     * and the tip is shown. Settings stays visible but dimmed and disabled, and the title bar
     * returns to dark icons on the page background.
     */
    @Override
    public void refreshAccessRecords() {
        topContainer.setBackground(null);
        titleView.setBackgroundColor(getResources().getColor(R.color.color_common_all_page_bg));
        deviceContainer.setVisibility(View.GONE);
        headerContainer.setVisibility(View.GONE);
        noDeviceTip.setVisibility(View.VISIBLE);
        recordList.setVisibility(View.GONE);
        progressContainer.setVisibility(View.GONE);
        noRecordContainer.setVisibility(View.GONE);
        settingImage.setVisibility(View.VISIBLE);
        UIUtils.setEnabledWithAlpha(false, settingImage);
        titleRightImage.setVisibility(View.VISIBLE);
        titleCenter.setText(getResources().getString(StringIds.device_type_door_access));
        titleCenter.setTextColor(getResources().getColor(R.color.color_common_all_tabbar_text_n));
        settingImage.setBackgroundResource(R.drawable.title_setting_btn_selector);
        titleRightImage.setBackgroundResource(R.drawable.title_dev_list_btn);
        if (getArguments() != null && getArguments().getBoolean("from_home_page")) {
            titleLeftImage.setBackgroundResource(R.drawable.common_nav_home_selector);
        } else {
            titleLeftImage.setBackgroundResource(R.drawable.title_btn_back);
        }

    }

    /**
     * Uses deviceContainer, so initView must already have bound the views when this runs.
     */
    @Override
    protected void initData() {
        ((DevicePresenter) mPresenter).dispatchBundleData(getArguments());
        records = new ArrayList<>();
        if (AppContext.getAppProvider().isLandscapeMode()) {
            deviceContainer.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to the type parameter; the presenter is always a DeviceAccessPresenter.
        mPresenter = (T) new DeviceAccessPresenter<>(this);
    }

    /**
     * Binds every view and listener, and ends by showing the door as closed.
     */
    @Override
    protected void initView(View rootView) {
        initTitleBar(rootView);
        topContainer = rootView.findViewById(R.id.access_control_top_container);
        noDeviceTip = rootView.findViewById(R.id.no_device_tip);
        deviceContainer = rootView.findViewById(R.id.access_control_rl_device_container);
        headerContainer = rootView.findViewById(R.id.access_control_rl_header_container);
        recordList = rootView.findViewById(R.id.access_control_recyclerview);
        recordList.setOnRefreshListener(this);
        // The adapter is built on whatever the records field holds at this point.
        recordAdapter = new AccessRecordAdapter(records, getContext());
        // A record click opens the history screen for the current device under the extra key
        // device, which AccessControlOpenRecordActivity reads.
        recordAdapter.setOnRecordClickListener(new AccessRecordAdapter.OnRecordClickListener() {
            @Override
            public void onRecordClick() {
                Intent intent = new Intent(getContext(), AccessControlOpenRecordActivity.class);
                intent.putExtra("device", device);
                startActivity(intent);
            }
        });
        recordList.setAdapter(recordAdapter);
        statusImage = rootView.findViewById(R.id.access_control_iv_statu);
        statusText = rootView.findViewById(R.id.access_control_tv_statu);
        previewButton = rootView.findViewById(R.id.access_control_btn_preview);
        previewButton.setOnClickListener(this);
        previewImage = rootView.findViewById(R.id.access_control_iv_preview);
        previewText = rootView.findViewById(R.id.access_control_tv_preview);
        openCloseButton = rootView.findViewById(R.id.access_control_btn_open_close);
        openCloseButton.setOnClickListener(this);
        openCloseImage = rootView.findViewById(R.id.access_control_iv_open_close);
        openCloseText = rootView.findViewById(R.id.access_control_tv_open_close);
        progressContainer = rootView.findViewById(R.id.progressbar_rl_container);
        noRecordContainer = rootView.findViewById(R.id.norecord_rl_container);
        noRecordText = rootView.findViewById(R.id.norecord_tv);
        setDoorState(false);
    }

    /**
     * Ignored unless device is the same object showAccessDevice stored. Lock state 0 shows normal
     * with the open button enabled. State 1 shows always closed and state 2 always open, both with
     * the button disabled. Any other value leaves the status as it was.
     */
    @Override
    public void showAccessDetail(Device device, int lockState, int delayTime) {
        if (this.device == device) {
            setPreviewEnabled(true);
            deviceContainer.setVisibility(View.VISIBLE);
            delayMillis = delayTime;
            ((DevicePresenter) mPresenter).updateDeviceState(device, 11, true);
            if (lockState == 0) {
                statusText.setText(getResources().getString(StringIds.device_module_door_normal));
                setOpenCloseEnabled(true);
            } else if (lockState == 1) {
                statusImage.setImageResource(R.drawable.access_body_closedoor_n);
                statusText.setText(getResources().getString(StringIds.device_module_door_always_close));
                setOpenCloseEnabled(false);
            } else if (lockState == 2) {
                statusImage.setImageResource(R.drawable.access_body_opendoor_n);
                statusText.setText(getResources().getString(StringIds.device_module_door_always_open));
                setOpenCloseEnabled(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A device returned with request code 120 and RESULT_OK replaces the one shown. A null
        // extra leads to the no-device layout through showAccessDevice.
        if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            Device device = (Device) data.getSerializableExtra("device");
            showAccessDevice(device);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back goes through the device provider. The right image opens the device list,
        // preselecting the current device id, or 0 when there is none.
        if (v.getId() == R.id.title_left_image) {
            AppContext.getDeviceProvider().goBack(this);
        } else if (id == R.id.title_right_image) {
            // Taps within 500 ms of the previous one are ignored.
            if (UIUtils.isFastDoubleClick(500)) {
                return;
            }
            if (null != device) {
                AppContext.getDeviceProvider().openDeviceList(this, device.getId(), "singleopen_access");
            } else {
                AppContext.getDeviceProvider().openDeviceList(this, 0, "singleopen_access");
            }
        } else if (id == R.id.title_right_image2) {
            if (UIUtils.isFastDoubleClick(500)) {
                return;
            }
            // Opens the settings route with is_from_play_page set to true and the current device.
            Router.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity").putBoolean("is_from_play_page", true).
                    putSerializable("device", device).navigate();

        } else if (id == R.id.access_control_btn_preview) {
            // Preview needs a device, since its id goes into the play bundle.
            if (null == device) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("gIds", device.getId());
            bundle.putBoolean("play_show_settings", false);
            bundle.putBoolean("play_show_none", true);
            // Starts playback with settings hidden and play_show_none set, using the access play
            // type.
            AppContext.getPlayProvider().startPlay(bundle, AppDefine.PlayType.access.ordinal(), getContext());
        } else if (id == R.id.access_control_btn_open_close) {
            ((DevicePresenter) mPresenter).removeDevice(device);
            // The button stays disabled until setAccessLoading(false) or the closed reset
            // re-enables it.
            setOpenCloseEnabled(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_module_access_control, container, false);
    }

    /**
     * Removes the pending close message and the 500 ms state request, so neither runs after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A rename event updates the title and the cached device only when its deviceId string equals
     * this device's id, ignoring case. A deletion event finishes the activity whichever device it
     * names.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String eventCode = event.getCode();
            if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(eventCode)) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                String devName = bundle.getString("devName");
                if (device != null && String.valueOf(device.getId()).equalsIgnoreCase(deviceId)) {
                    titleCenter.setText(devName);
                    device.setDeviceName(devName);
                }
            } else if (DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(eventCode)) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }


    /**
     * Refreshes the door state each time the screen returns, then fixes the orientation to
     * portrait or landscape to match the app's landscape setting.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            if (device != null) {
                ((DevicePresenter) mPresenter).updateDeviceState(device, 11, false);
            }
        }
        if (!AppContext.getAppProvider().isLandscapeMode()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * When visible, shows the header and list and hides the empty view. Otherwise, clears the
     * records, refreshes the adapter, and shows the header, list and no-record text together.
     */
    public void updateRecordVisibility(boolean visibility, boolean start) {
        if (visibility) {
            headerContainer.setVisibility(View.VISIBLE);
            noRecordContainer.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
        } else {
            records.clear();
            recordAdapter.notifyDataSetChanged();
            headerContainer.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.VISIBLE);
            noRecordContainer.setVisibility(View.VISIBLE);
            noRecordText.setText(getResources().getString(StringIds.device_function_open_door_record_no));
        }
    }
}
