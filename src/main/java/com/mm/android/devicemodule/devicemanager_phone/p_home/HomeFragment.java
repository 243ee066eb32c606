/*
 * Runs the home screen that lists the user's devices and routes taps on them to play, detail,
 * sharing and add-device screens. A presenter created in initPresenter loads the devices and
 * pushes them back through the view callbacks such as showStreamList, showStreamDevices and
 * setStreamChecked. Pull-to-refresh, the pin action and most bus events go back to the presenter,
 * usually as setStreamType(all), which reloads the whole list. Two fields hold shared state:
 * devices is the list on screen, and selectedDevice is the device whose more-menu was last opened,
 * which the menu actions then read. initData uses views found in initView, and checkUpgradeTip
 * inside initView can call the presenter, so views and presenter must both exist before those
 * steps run.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeDeviceAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.GatewayPartActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.PersonManagementActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.sharedeposit.DeviceShareListActivity;
import com.mm.android.devicemodule.devicemanager_phone.widget.RecyclViewWrap;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.HomeRefreshEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.contract.DeviceStreamPresenter;
import app.contract.DeviceStreamView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.presenter.DeviceListPresenter2;

import app.settings.DssConfigStore;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * T is bounded by DeviceStreamPresenter, and initPresenter casts a DeviceListPresenter2 to T, so
 * whatever presenter is built there must implement that interface. Many handlers below cast
 * mPresenter back to DeviceStreamPresenter to call it.
 */
public class HomeFragment<T extends DeviceStreamPresenter> extends BaseMvpFragment<T> implements DeviceStreamView, View.OnClickListener, CommonTitle.OnTitleClickListener, OnRefreshListener {
    private RecyclViewWrap deviceList;
    private SmartRefreshLayout refreshLayout;
    private CommonTitle commonTitle;
    /**
     * Null until the runnable posted by initAddTypePopup runs, about 100 ms after initView. The
     * add icon and addDeviceByType both use it without a null check.
     */
    private PopupWindow addTypePopup;
    /**
     * Set by onMoreClick just before the more-menu opens. The detail, pin and share entries in
     * onClick act on this device, not on the row that was tapped last.
     */
    private Device selectedDevice;
    private AppBarLayout appBarLayout;
    private HomeDeviceAdapter deviceAdapter;
    /**
     * A new popup replaces this on each showMoreMenu call. The menu actions check for null before
     * they dismiss it.
     */
    private PopupWindow moreMenuPopup;
    /**
     * Read from DssConfigStore in initTitle. Only the value "home_mode_picture" turns on
     * shared-element transitions in playChannel, and it is also passed to the adapter.
     */
    private String homeMode;
    private View upgradeTipLayout;
    private View upgradeTipClose;
    private TextView accountUpgradeTip;
    private View noDeviceTip;
    /**
     * Starts empty and is handed to the adapter's constructor. showStreamList later points it at
     * the presenter's list, or at a fresh empty list when the result is null or empty, so it is
     * not null after that call.
     */
    private List<Device> devices=new ArrayList<>();
    /**
     * Filled only on first entry from WeakDataHolder and may stay null. initData passes it
     * straight to showStreamList, so a null value shows the no-device tip.
     */
    private  List<Device> topDevices;

    /**
     * Repaints only the adapter rows whose device matches the given ip. The snapshot event also
     * calls this with the ip from its bundle.
     */
    @Override
    public void showStreamName(String res) {
        //按ip刷新设备
        if(deviceAdapter != null) {
            deviceAdapter.notifyDeviceChangedByIp(res);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    protected void initData() {
        // Both blocks below run only when the arguments carry firstEnter=true. Without it, neither
        // the pinned list nor the full list is handed over, and no reload is requested here.
        Bundle bundle = getArguments();
        if (bundle!=null && bundle.getBoolean("firstEnter",false)){
            // The holder may return null for this key, and the size check that follows covers that
            // case.
            topDevices = (ArrayList<Device>) WeakDataHolder.getInstance().getData("topDevices");
            if (topDevices != null && topDevices.size()>0){
                mPresenter.addStreamDevices(topDevices);
            }
        }
        // Hands over the cached full list when one is present. If the cache is empty,
        // setStreamType(all) asks the presenter to load every device type instead.
        if (bundle!=null && bundle.getBoolean("firstEnter",false)){
            List<Device> allDevices = (ArrayList<Device>) WeakDataHolder.getInstance().getData("originalDevices");
            if(allDevices!=null){
                mPresenter.setStreamDevices(allDevices);
            }else {
                mPresenter.setStreamType(DeviceConstantHelper.DeviceType.all);
            }
        }

        // Built with the current devices field, which is still empty here, and with homeMode, so
        // initTitle must already have read the mode.
        deviceAdapter = new HomeDeviceAdapter(this.getContext(), devices, homeMode, this.getActivity());
        deviceAdapter.setListener(new HomeDeviceAdapter.DeviceActionListener() {
            @Override
            public void onGatewayPartClick(Device device, GatewayInfo info) {
                openGatewayPart(device, info);
            }

            @Override
            public void onChannelClick(int number, String name, Device device, View v) {
                playChannel(number, name, device, v);
            }

            @Override
            public void onDeviceClick(Device device) {
                // 云设备默认播放
                if(device!=null){
                    // The device id picks the path. For example, id 1000005 goes to
                    // playCloudPreview. Id 12 with type 4 opens the device index page with
                    // normalShow false. Id 12 with any other type goes to playDevice.
                    if (device.getId() >= 1000000) {
                        playCloudPreview(device);
                    } else {
                        if (device.getType()== 4) {
                            openDeviceIndex(device,false);
                        } else {
                            playDevice(device);
                        }
                    }
                }
            }

            @Override
            public void onDeviceSecondaryClick(Device device) {
                // Only ids at or above 1000000 open person management. A long or secondary tap on
                // any other device does nothing.
                if (device.getId() >= 1000000) {
                    // 人员管理
                    openPersonManagement(device);
                }
            }

            @Override
            public void onMoreClick(View v, Device device) {
                //弹窗
                selectedDevice = device;
                showMoreMenu(v);
            }

            @Override
            public void onArcDeviceClick(Device item) {
                if (item == null) {
                    return;
                }
                // Rows without a cloud device are ignored. When one is present, the ARC home page
                // opens and the row's ip is then saved through the config provider.
                if (item.getCloudDevice() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("from_home_page", false);
                    bundle.putSerializable(AppConstant.DEVICE, item.getCloudDevice());
                    goToActivity(TelriLorArcHomeActivity.class, bundle);
                    AppContext.getConfigProvider().saveArcDevice(item.getIp());
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Lets the layout manager return its child views to the shared pool when the RecyclerView
        // is detached.
        manager.setRecycleChildrenOnDetach(true);
        deviceList.setLayoutManager(manager);
        // Must come before setAdapter, because RecyclerView throws once the adapter has observers.
        // Stable ids let rows keep their views across refreshDatas calls.
        deviceAdapter.setHasStableIds(true);
        deviceList.setAdapter(deviceAdapter);
        // Shows the pinned devices passed in on first entry. On any other entry topDevices is
        // null, so the list is cleared and the no-device tip shows until the presenter delivers
        // data.
        showStreamList(topDevices,false,false);
    }

    /**
     * 打开设备首页
     * @param device 设备
     * @param normalShow 是否从首页打开
     */
    private void openDeviceIndex(Device device,boolean normalShow) {
        // Returns without navigating when the fragment has no activity, for example after it has
        // been detached.
        if (this.mActivity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        bundle.putBoolean("from_home_page", normalShow);

        // Opens the main activity class chosen by the route provider and passes the device bundle
        // nested under index_params, with index_type 14.
        Intent intent = new Intent(this.mContext, AppContext.getRouteProvider().getMainActivityClass());
        intent.putExtra("index_type", 14);
        intent.putExtra("index_params", bundle);
        goToActivity(intent);
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its view, so its results come back through the
        // DeviceStreamView methods below.
        mPresenter = (T) new DeviceListPresenter2(this);
    }
    @Override
    protected void initView(View contentView) {
        // The order matters. initTitle sets commonTitle and homeMode, which the add popup and the
        // adapter need. initTopViews finds deviceList and appBarLayout before bindEvent and
        // initData use them.
        initTitle(contentView);
        initTopViews(contentView);
        initRefreshLayout(contentView);
        initAddTypePopup();
        checkUpgradeTip();
        fitEdgeToEdge(true,false,requireView(),true);
    }

    protected void initTitle(View root) {
        commonTitle = root.findViewById(R.id.title);
        commonTitle.setIconRight(R.drawable.selector_home_menu_add_device);
        commonTitle.setIconRight2(R.drawable.selector_home_menu_search);
        commonTitle.setOnTitleClickListener(this);
        // Read once per view creation. A mode changed elsewhere takes effect only when the view is
        // built again.
        homeMode= DssConfigStore.getHomeModeList(mContext);

    }

    private void initTopViews(View contentView) {
        upgradeTipLayout = contentView.findViewById(R.id.rl_upgrade_tips);
        upgradeTipLayout.setOnClickListener(this);
        upgradeTipClose = contentView.findViewById(R.id.ll_upgrade_tip_close);
        accountUpgradeTip = contentView.findViewById(R.id.tv_account_upgrade_home_tip1);
        noDeviceTip = contentView.findViewById(R.id.no_device_tip);
        appBarLayout = contentView.findViewById(R.id.abl_appbar);
        // An empty state set matches every state, so this single animator pins the app bar
        // elevation at 0.1 whatever state the bar is in.
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.1f));
        appBarLayout.setStateListAnimator(stateListAnimator);
        deviceList = contentView.findViewById(R.id.rv_devices_list);
        contentView.findViewById(R.id.coordinator_layout);

    }

    @Override
    protected void bindEvent() {
        // Pull-to-refresh stays on only while the app bar is fully expanded, at offset 0. Once the
        // bar is partly collapsed, for example at offset -40, the refresh layout is disabled.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // The scroll flags are worked out again on every touch-down, so the bar can collapse only
        // while at least one device is listed.
        deviceList.setOnActionDownListener(new RecyclViewWrap.OnActionDownListener() {
            @Override
            public void onActionDown() {
                //有设备时才允许标题栏滚动
                setAppBarScrollable(devices != null && devices.size() > 0);
            }

        });
        upgradeTipClose.setOnClickListener(this);
    }

/**
     * 显示有设备的内容视图
     */
    private void showDeviceList() {
        //显示导航栏
        setScrollingBehavior(new AppBarLayout.ScrollingViewBehavior());
        noDeviceTip.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 显示无设备提示视图
     */
    private void showNoDeviceTip() {
        //隐藏导航栏
        setScrollingBehavior(null);

        appBarLayout.setVisibility(View.GONE);

        noDeviceTip.setVisibility(View.VISIBLE);
    }
    /**
     * 设置滚动行为
     * @param behavior null不能向上滚动 有值可以向上滚动
     */
    private void setScrollingBehavior(AppBarLayout.ScrollingViewBehavior behavior) {
        if(refreshLayout != null) {
            // The cast assumes refreshLayout sits directly inside a CoordinatorLayout. The params
            // are set again so that the new behaviour is applied on the next layout pass.
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
            layoutParams.setBehavior(behavior);
            refreshLayout.setLayoutParams(layoutParams);
        }
    }
    private void initRefreshLayout(View root) {

        refreshLayout = root.findViewById(R.id.srl);
        // Pull-down refresh only. Load-more is switched off, and refresh events go to onRefresh.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.e(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Plays a single channel. Cloud devices of type 5 or 12 skip the channel and go straight to
     * door play, using the row's ip as the device serial number.
     */
    public void playChannel(int number,String name,Device device,View v) {
        Bundle b;
        if (device != null && device.getCloudDevice() != null && (device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 12)) {
            b = new Bundle();
            b.putString("previewType", "cloud");
            b.putString("deviceSN", device.getIp());
            startPlayActivity(b, AppDefine.PlayType.door.ordinal());
            return;
        }

        b = new Bundle();
        b.putBoolean("play_with_single_window", true);
        // gIds holds only the tapped channel number, so the player opens one window for it.
        ArrayList<Integer> gid = new ArrayList<>();
        gid.add(number);
        b.putIntegerArrayList("gIds",gid);
        b.putString("channelNames", name);
        b.putBoolean("play_show_settings",true);
        b.putBoolean("play_show_none", false);
        // Type 1 uses the door player and every other type uses preview. For example, a type 1
        // device in "home_mode_picture" on a supported phone goes to playWithTransition with the
        // door play type.
        if(device != null && device.getType() == 1) {
            //如果是图片模式则有动画
            if(homeMode!=null && homeMode.equals("home_mode_picture") && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                playWithTransition(device, v, b, AppDefine.PlayType.door.ordinal());
            } else {
                AppContext.getPlayProvider().startDoorPlay(b, AppDefine.PlayType.door.ordinal());
            }
        } else {
            //如果是图片模式则有动画
            if(homeMode!=null && homeMode.equals("home_mode_picture") && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
                playWithTransition(device, v, b, AppDefine.PlayType.preview.ordinal());
            } else {
                AppContext.getPlayProvider().startPlay(b, AppDefine.PlayType.preview.ordinal(), getContext());
            }
        }

    }

    /**
     * 带转场动画播放
     */
    private void playWithTransition(Device device, View v, Bundle b, int playType) {
        // The transition name is a fixed prefix followed by the cloud serial number for ids at or
        // above 1000000, or by the ip otherwise. It is set on both the tapped view and the bundle
        // so the play screen can match the shared element.
        String transitionName = device.getId() >= 1000000
                ? getString(StringIds.make_scene_transition_animation_play_image) + device.getCloudDevice().getSN()
                : getString(StringIds.make_scene_transition_animation_play_image) + device.getIp();
        v.setTransitionName(transitionName);
        b.putString("transitionName", transitionName);
        // mContext is cast to BaseActivity, so the fragment must be hosted by one.
        AppContext.getPlayProvider().startPlayWithTransition((BaseActivity) mContext, b, playType, v, transitionName);
    }

    /**
     * Door play is chosen for cloud device types 5 and 12. For other types, a device with at most
     * one channel opens a single window: a channel count of 1 sets the flag, while 4 leaves the
     * multi-window layout.
     */
    protected void playCloudPreview(Device device) {
        Bundle b = new Bundle();
        b.putString("previewType", "cloud");
        b.putString("deviceSN", device.getIp());
        if (device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 12) {
            startPlayActivity(b, AppDefine.PlayType.door.ordinal());
        } else {
            if(device.getChannelCount()<=1)
                b.putBoolean("play_with_single_window", true);
            startPlayActivity(b, AppDefine.PlayType.preview.ordinal());
        }
    }

    /**
     * Every play launch through this helper shows the settings entry.
     */
    public void startPlayActivity(Bundle b,int type){
        b.putBoolean("play_show_settings",true);
        b.putBoolean("play_show_none", false);
        AppContext.getPlayProvider().startPlay(b,type,getContext());
    }
    protected void playDevice(Device device) {
        // Type 2 counts as an alarm box only when the object really is an TelriLorDevice. A type 2
        // device that is not goes through none of the branches.
        if ((device.getType() == 2 && device instanceof TelriLorDevice) || device.getType()==3
        ) {
            Bundle b = new Bundle();
            b.putSerializable("telriLorInfo", device);
            b.putBoolean("play_show_settings",true);
            b.putBoolean("play_show_none", false);
            b.putBoolean("only_play_show_settings",true);
            // Alarm-box and type 3 devices pass the whole device object with play type 4 and use
            // the activity as context, unlike startPlayActivity.
            AppContext.getPlayProvider().startPlay(b, 4, this.getActivity());

        } else if (device.getType() == 1) {
            Bundle b = new Bundle();
            // Door and access devices pass their own id as one int under gIds. Access devices also
            // carry the device object.
            b.putInt("gIds", device.getId());
            startPlayActivity(b, AppDefine.PlayType.door.ordinal());
        } else if(device.getType()== 4){
            Bundle bundle=new Bundle();
            bundle.putInt("gIds",device.getId());
            bundle.putSerializable("device",device);
            startPlayActivity(bundle, AppDefine.PlayType.access.ordinal());
        } else if(device.getType()==0) {
            LogHelper.d("blue", "update channel name start", null);
            LogHelper.d("blue", "update channel name over", null);
            ArrayList<Integer> gIds =new ArrayList<>();
            // Collects the normal channel ids of the device. With 0 or 1 channels the
            // single-window flag is set; with 4 channels the multi-window grid is used.
            List<Channel> channels = ChannelManager.instance().getNormalChannelsByDid(device.getId());
            for (Channel channel:channels) {
                gIds.add(channel.getId());
            }
            Bundle bundle = new Bundle();
            if (gIds.size() <= 1) {
                bundle.putBoolean("play_with_single_window", true);
            }
            bundle.putIntegerArrayList("gIds", gIds);
            startPlayActivity(bundle, AppDefine.PlayType.preview.ordinal());
        }
    }
     @Override
    public void onCommonTitleClick(int controlId) {
        switch (controlId) {
            // The add icon drops the add-type menu (built by initAddTypePopup; its panel sits under
            // the title). The search icon hands the current list to the search page.
            case 2:
                //弹窗
                addTypePopup.showAtLocation(commonTitle, Gravity.NO_GRAVITY, 0, 0);
                break;
            case 3:
                Bundle searchDataBundle = new Bundle();
                // The search page receives the whole current list and does its own filtering.
                searchDataBundle.putSerializable("DEVICES_LIST", (ArrayList) devices);
                Intent intent = new Intent(mActivity, HomeDeviceSearchActivity.class);
                intent.putExtra(AppConstant.BUNDLE_KEY, searchDataBundle);
                goToActivity(intent);
                break;
            default:
                break;
        }
    }
@Override
    public void onClick(View v) {
        // A second tap inside the double-click window is dropped, so rapid taps cannot open a
        // screen twice.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        // The more-menu entries act on selectedDevice and then close the menu. The four add-type
        // entries forward codes 100 to 103 to the add provider.
        if (v.getId() == R.id.device_manager_device_detail) {
            //打开设备
            openDeviceDetail(selectedDevice);
            if (moreMenuPopup != null) {
                moreMenuPopup.dismiss();
            }
        } else if (v.getId() == R.id.device_manager_add_device_type_scan) {
            //扫码添加
            addDeviceByType(100);
        } else if (v.getId() == R.id.device_manager_add_device_type_ip) {
            // ip直连
            addDeviceByType(101);
        } else if (v.getId() == R.id.device_manager_add_device_type_online) {
            //外网添加
            addDeviceByType(102);
        } else if (v.getId() == R.id.device_manager_add_device_type_import) {
            //云端导入
            addDeviceByType(103);
        } else if (v.getId() == R.id.device_manager_device_top) {
            //置顶
            if (mPresenter != null) {
                // The pin toggle goes to the presenter. setStreamChecked shows the pin notice and
                // setStreamVisible shows the unpin notice.
                mPresenter.selectStreamDevice(selectedDevice);
            }
            if (moreMenuPopup != null) {
                moreMenuPopup.dismiss();
            }
        } else if (v.getId() == R.id.device_manager_add_device_type_layout) {
            // This id belongs to the full-screen backdrop of the add popup, so a tap outside the
            // option list closes the popup.
            if (addTypePopup != null) {
                addTypePopup.dismiss();
            }
        } else if (v.getId() == R.id.device_export_img) {
            //保存图片
            Intent intent = new Intent(getContext(), GenerateDevicecardActivity.class);
            // The device card page receives every listed device, not only the selected one.
            intent.putExtra("devices", (ArrayList) devices);
            goToActivity(intent);
        } else if (v.getId() == R.id.device_manager_device_share){
            //设备分享
            Intent intent = new Intent(getContext(), DeviceShareListActivity.class);
            intent.putExtra("shareDevice", selectedDevice);
            goToActivity(intent);
            if (moreMenuPopup != null) {
                moreMenuPopup.dismiss();
            }
        } else if (v.getId() == R.id.rl_upgrade_tips) {
            goToActivity(AppContext.getRouteProvider().getAccountUpgradeActivity());
        } else if (v.getId() == R.id.ll_upgrade_tip_close) {
            // Only hides the tip for now. A later upgrade-tips or login event runs checkUpgradeTip
            // and may show it again.
            hideUpgradeTip();
        }
    }

    private void openDeviceDetail(Device device) {
        //打开详情页面
        Intent intent = new Intent();
        intent.putExtra("device", device);
        intent.setClass(this.getActivity(), DeviceFunctionCombineActivity.class);
        // The request code follows the id split: 1000000 and above use 201, and lower ids use 200.
        if (device.getId() >= 1000000) {//云设备
            goToActivityForResult(intent, 201);
        } else {//局域网设备
            goToActivityForResult(intent, 200);
        }
    }
    /**
     * 人员管理页面
     *
     * @param device 设备
     */
    private void openPersonManagement(Device device) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstant.DEVICE, device);
        goToActivity(PersonManagementActivity.class, bundle);
    }

    /**
     * 根据登录状态检查是否显示账户升级提示
     */
    private void checkUpgradeTip() {
        // The tip is considered only when the user is logged in, upgrade is supported and the
        // account type is 100. Any other case hides it.
        if (AppContext.getLoginProvider().isLogin() && AppContext.getConfigProvider().isAccountUpgradeSupported()
                && AppContext.getLoginProvider().getAccountType() == 100) {
            showUpgradeTip();
        } else {
            hideUpgradeTip();
        }
    }

    /**
     * 显示账户升级提示
     */
    private void showUpgradeTip() {
        // Even when every condition holds, the presenter's isStreamEnabled decides whether the tip
        // is visible.
        if (((DeviceStreamPresenter) mPresenter).isStreamEnabled()) {
            upgradeTipLayout.setVisibility(View.VISIBLE);
            // setFlags replaces every paint flag with underline alone, which drops anti-aliasing,
            // so anti-aliasing is switched back on right after.
            accountUpgradeTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            accountUpgradeTip.getPaint().setAntiAlias(true);
        } else {
            upgradeTipLayout.setVisibility(View.GONE);
        }
    }
    private void hideUpgradeTip() {
        // Guarded because bus events can arrive before initTopViews has found the view.
        if (upgradeTipLayout != null) {
            upgradeTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the hi text, then a comma and the nickname when the nickname is neither null nor
     * empty, and trims the result. With no nickname, only the hi text is returned.
     */
    private String buildGreeting() {
        StringBuilder greetingB = new StringBuilder();

        greetingB.append(getString(StringIds.text_home_hi));

        String nickName = AppContext.getAccountProvider().getUserInfo().getNickName();
        if (StringUtils.notNullNorEmpty(nickName)) {
            greetingB.append(",");
            greetingB.append(nickName);
        }

        String greetingStr = greetingB.toString().trim();
        return greetingStr;
    }
    private void addDeviceByType(int type) {
        AppContext.getDeviceAddProvider().startAddDevice(getActivity(),type);
        // Closes the add popup once the add flow has started. The popup must already have been
        // built by initAddTypePopup.
        addTypePopup.dismiss();
    }
    private void showMoreMenu(View v) {
        // A new popup is built on every call, with full width and wrap-content height.
        moreMenuPopup = new PopupWindow(-1, -2);
        View moreMenuView = LayoutInflater.from(getContext()).inflate(R.layout.device_module_device_manager_device_more_pop, null);
        moreMenuPopup.setContentView(moreMenuView);
        // The fully transparent background, together with outside touch, lets a tap outside close
        // the menu. The dismiss listener then restores the window alpha that was lowered below.
        ColorDrawable dw = new ColorDrawable(0x0);
        moreMenuPopup.setBackgroundDrawable(dw);
        moreMenuPopup.setOutsideTouchable(true);
        moreMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        View detail = moreMenuView.findViewById(R.id.device_manager_device_detail);
        detail.setOnClickListener(this);
        LinearLayout top = (LinearLayout) moreMenuView.findViewById(R.id.device_manager_device_top);
        TextView tvTop = (TextView) moreMenuView.findViewById(R.id.device_manager_tv_device_top);
        top.setOnClickListener(this);

        // The label reads unpin when the selected device is already pinned, and pin otherwise.
        if (selectedDevice != null && selectedDevice.isTopDevice()) {
            tvTop.setText(getResources().getString(StringIds.device_top_cancel));
        } else {
            tvTop.setText(getResources().getString(StringIds.device_top));
        }
        int[] loc = getViewLocation(v);
        int startX = loc[0];
        int startY = loc[1];

        // isSpaceBelowInsufficient also measures moreMenuView, so its measured height is ready for
        // the upward offset used next.
        boolean shouldOpenToTop = isSpaceBelowInsufficient(v, moreMenuView);
        if (shouldOpenToTop) {
            //在上方打开
            View bgArrow = moreMenuView.findViewById(R.id.pop_bg_arrow);
            bgArrow.setVisibility(View.GONE);
            View bgArrowDown = moreMenuView.findViewById(R.id.pop_bg_arrow_down);
            bgArrowDown.setVisibility(View.VISIBLE);
            // Opens above the anchor at its top minus the menu height. For example, an anchor at y
            // 1500 with a 300 px menu shows the menu at y 1200, with the downward arrow visible.
            moreMenuPopup.showAtLocation(v, Gravity.START | Gravity.TOP,
                    startX, startY - moreMenuView.getMeasuredHeight());
        } else {
            moreMenuPopup.showAsDropDown(v);
            View bgArrow = moreMenuView.findViewById(R.id.pop_bg_arrow);
            bgArrow.setVisibility(View.VISIBLE);
            View bgArrowDown = moreMenuView.findViewById(R.id.pop_bg_arrow_down);
            bgArrowDown.setVisibility(View.GONE);
        }
        // Dims the window while the menu is open. The dismiss listener sets it back to 1.
        setWindowAlpha(0.7f);
    }

    private int[] getViewLocation(View v) {
        int[] loc = new int[2];
        // Fills the anchor's x and y relative to its window.
        v.getLocationInWindow(loc);
        return loc;
    }

    /**
     * Returns true when the menu would not fit below the anchor. For example, with a 1920 px
     * screen, an anchor at 1700 and 100 px tall, there are 120 px below, so a 300 px menu opens
     * upward.
     */
    private boolean isSpaceBelowInsufficient(View anchorView,  View covertView) {
        int[] loc = getViewLocation(anchorView);
        int anchorHeight = anchorView.getHeight();
        int startY = loc[1];
        int screenHeight = DisplayUtil.getScreenHeight(getContext());
        int bottomSpace = screenHeight - startY - anchorHeight;
        // measure(0, 0) passes UNSPECIFIED in both directions, which yields the view's natural
        // size before it is shown.
        covertView.measure(0, 0);
        int moreMenuHeight = covertView.getMeasuredHeight();
        if (bottomSpace < moreMenuHeight) {
            return true;
        }
        return false;
    }

    private void setAppBarScrollable(boolean isScroll) {
        // Only the first child of the app bar is changed.
        View childView = appBarLayout.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childView.getLayoutParams();
        // Scrollable mode lets the bar scroll away, return on any downward scroll and snap fully
        // open or closed. The params are set again so the new flags take effect.
        if (isScroll) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
        childView.setLayoutParams(layoutParams);
    }
    /**
     * Changes the alpha of the whole activity window. Returns early if the fragment has no
     * activity.
     */
    public void setWindowAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        String mBrand = Build.MANUFACTURER;
        // Only the exact manufacturer strings "huawei" and "HUAWEI" also toggle FLAG_DIM_BEHIND.
        // The flag is cleared at alpha 1 and added for any other value.
        if (TextUtils.equals("huawei",mBrand) || TextUtils.equals("HUAWEI",mBrand)){
            if(alpha == 1f) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        activity.getWindow().setAttributes(lp);
    }

    private void openGatewayPart(Device device, GatewayInfo gatewayInfo) {
        // Nothing opens when the info is null or its type is -1. The serial number must be decimal
        // text, because parseInt throws on anything else.
        if (gatewayInfo != null && gatewayInfo.getType() != -1) {
            Intent intent = new Intent(this.getContext(), GatewayPartActivity.class);
            intent.putExtra("type", gatewayInfo.getType());
            intent.putExtra("dev", device);
            intent.putExtra("chn", Integer.parseInt(gatewayInfo.getSn()));
            goToActivity(intent);
        }
    }

     /**
      * Runs on the main thread. Most codes end in setStreamType(all), which makes the presenter
      * reload the full list. Code matching ignores case, except for the two arc-part codes
      * compared with equals.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMessageEvent(BaseEvent event) {
        LogUtil.d("yizhou", "HomeFragment onMessageEvent code:" + event.getCode());
        if ("device_delete_local_action".equalsIgnoreCase(event.getCode())) {
            //局域网删除设备
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
        } else if ("device_delete_cloud_action".equalsIgnoreCase(event.getCode())) {
            //云端删除设备
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
        } else if ("cloud_import_action".equalsIgnoreCase(event.getCode())) {
            //云端导入
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
        } else if ("import_device_card_action".equalsIgnoreCase(event.getCode())) {
            //设备卡片导入
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
        }else if ("device_add_over_refresh_action".equalsIgnoreCase(event.getCode())) {
            //添加设备完成后刷新设备列表
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
        } else if ("account_upgrade_tips_action".equalsIgnoreCase(event.getCode())) {
            //账号升级提示
            checkUpgradeTip();
        } else if ("mofify_channel_name_action".equalsIgnoreCase(event.getCode())) {
            //修改了通道名、设备名
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
        } else if ("device_snapshot_action".equalsIgnoreCase(event.getCode())) { //设备快照
            // Waits 200 ms, then evicts the capture file from Picasso's cache so the new snapshot
            // is loaded instead of the cached image, and repaints the rows for that ip. The event
            // must be a DeviceManagerCommonEvent for the cast.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseBundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                    String ip = bundle.getString("ip");
                    String captureFile = bundle.getString("captureFile");
                    Picasso.with(mContext).invalidate(new File(captureFile));
                    showStreamName(ip);
                }
            }, 200);
        } else if ("device_list_smooth_scroll_top".equalsIgnoreCase(event.getCode())) {//Home页返回顶部
           // Scrolls back to the first row and re-expands the app bar, so the title shows again.
           deviceList.smoothScrollToPosition(0);
           appBarLayout.setExpanded(true);
        } else if ("message_subscribe_success".equalsIgnoreCase(event.getCode()) || "message_cancel_subscribe_success".equalsIgnoreCase(event.getCode())) {
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
        } else if (event instanceof DMSSCommonEvent) {
            String eventCode = event.getCode();
            if (DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION.equalsIgnoreCase(eventCode)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    // Both values are read from the bundle as strings and passed to the presenter
                    // unchanged.
                    String devicewSN = (String) bundle.get("deviceId");
                    String online = (String) bundle.get("isOnlineStr");
                    //设备上下线刷新
                    ((DeviceStreamPresenter) mPresenter).setStreamCredentials(devicewSN, online);
                }
            } else if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(event.getCode())
                    ||DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(event.getCode())
                    ||DMSSCommonEvent.DEVICE_DELETED.equalsIgnoreCase(event.getCode())) {
                //设备名、密码修改或设备删除
                ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
            } else if (DMSSCommonEvent.CREATE_DEVICE_CARD.equalsIgnoreCase(event.getCode())) {
                //保存图片
                Intent intent = new Intent(getContext(), GenerateDevicecardActivity.class);
                intent.putExtra("devices", (ArrayList<Device>) devices);
                goToActivity(intent);
            } else if (DMSSCommonEvent.MULTI_DEPOSIT.equalsIgnoreCase(event.getCode())) {
                Intent intent = new Intent(getContext(), MultiDepositActivity.class);
                intent.putExtra("devices", (ArrayList<Device>) devices);
                goToActivity(intent);
            }
        } else if (event instanceof DeviceManagerCommonEvent) {
            if ("add_alarm_part_action".equalsIgnoreCase(event.getCode()) ||
                    "device_arc_part_delete".equalsIgnoreCase(event.getCode()) ||
                    "device_arc_part_modifyname".equals(event.getCode()) ||
                    "device_arc_part_delete_only_refresh_home".equals(event.getCode())) {
                handleDevicePartEvent((DeviceManagerCommonEvent) event);
            }
        } else if (event instanceof QueryDeviceListEvent) {
            // Passes the query result code and whether the refresh was manual, both taken from the
            // event.
            if ("CODE_QUERY_DEVICE_OVER".equals(event.getCode())) {
                ((DeviceStreamPresenter) mPresenter).setStreamOption(((QueryDeviceListEvent) event).getBundle().getInt("CODE_QUERY_DEVICE_RESULT_INTEGER"),((QueryDeviceListEvent) event).ismIsManualRefresh());
            }
        }  else if (event instanceof LogoutSuccessEvent) {
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
            // After logout the list is reloaded and the upgrade tip is hidden.
            hideUpgradeTip();
        } else if (event instanceof HomeRefreshEvent) {
            // Posted so the refresh animation starts after pending layout.
            // autoRefreshAnimationOnly plays the animation without calling onRefresh.
            if (refreshLayout == null) {
                return;
            }
            if ("home_refresh_action".equalsIgnoreCase(event.getCode())) {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("home fragment mRefreshLayout.autoRefreshAnimationOnly");
                        refreshLayout.autoRefreshAnimationOnly();
                    }
                });
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The greeting is rebuilt on every resume, so a nickname changed on another screen shows
        // on return.
        updateTitle();
    }

    private void updateTitle() {
        if (commonTitle != null) {
            commonTitle.setTitleLeftView(buildGreeting(),
                    R.color.color_common_all_tabbar_text_n,
                    R.dimen.mobile_common_text_size_big);
        }
    }

    private void handleDevicePartEvent(DeviceManagerCommonEvent event) {
         // Wraps the one device from the event in a local list that hides the devices field, so
         // showStreamDevices compares it against the shown list.
         Device device = (Device) event.getBundle().getSerializable(AppConstant.DEVICE);
         List<Device> devices = new ArrayList<>();
         devices.add(device);
         showStreamDevices(devices);
    }

    /**
     * Matches each shown device with each changed device. The first test is on the changed
     * device's type, and the second on the shown device's cloud type. For example, a changed type
     * 0 device with ip A leaves a shown cloud type 11 device with ip A untouched except for a row
     * repaint. A plain shown device with ip A gets its gateway parts copied.
     */
    @Override
    public void showStreamDevices(List<Device> changedDevices) {
        if (devices != null) {
            boolean partsChanged = false;
            for (Device device : devices) {
                for (int i = 0; i < changedDevices.size(); i++) {
                    if (changedDevices.get(i).getType() == 2) {
                        //报警盒子：同步子设备并刷新该项
                        if (device.getType() == 2 && device.getIp() != null
                                && device.getIp().equals(changedDevices.get(i).getIp())) {
                            ((TelriLorDevice) device).setChildDevices(((TelriLorDevice) changedDevices.get(i)).getChildDevices());
                            if (deviceAdapter != null) {
                                // indexOf finds the row position for a single-row repaint.
                                deviceAdapter.notifyItemChanged(this.devices.indexOf(device));
                            }
                        }
                    } else if (device.getCloudDevice() != null && device.getCloudDevice().getDeviceType() == 11) {
                        if (device.getIp() != null && device.getIp().equals(changedDevices.get(i).getIp())) {
                            if (deviceAdapter != null) {
                                deviceAdapter.notifyItemChanged(this.devices.indexOf(device));
                            }
                        }
                    } else if (device.getIp() != null && device.getIp().equals(changedDevices.get(i).getIp())) {
                        //网关：同步配件信息
                        device.setGatewayUsbPartInfos(changedDevices.get(i).getGatewayUsbPartInfos());
                        device.setGatewayCameraPartInfos(changedDevices.get(i).getGatewayCameraPartInfos());
                        partsChanged = true;
                    }
                }
            }
            // Gateway part changes trigger one full adapter refresh after both loops, not one
            // refresh per match.
            if (partsChanged) {
                deviceAdapter.refreshDatas(this.devices);
            }
        }
    }

    @Override
    public void setStreamListVisible(boolean streamListVisible) {
    }

    @Override
    public void showStreamList(List<Device> devices, boolean allowCacheAgain, boolean fromPull) {

        LogHelper.d("yizhou", "showDeviceData is enter", null);
        if (fromPull) {
            // For a pull refresh, the spinner closes after an 800 ms delay.
            refreshLayout.finishRefresh(800);
        }
        LogUtil.i("check home devices showDeviceData: " + devices);
        // A non-empty result replaces the field. On null or empty, the field and the adapter are
        // cleared, the no-device tip shows and app bar scrolling is turned off.
        if (devices != null && devices.size() > 0) {
            this.devices = devices;
            showDeviceList();
            deviceAdapter.refreshDatas(devices);
        } else {
            setAppBarScrollable(false);
            this.devices = new ArrayList<>();
            deviceAdapter.refreshDatas(this.devices);
            showNoDeviceTip();
        }
    }


    @Override
    public void showStreamConfigs(List<DeviceStreamConfig> streamConfigs) {
        ((DeviceStreamPresenter) mPresenter).applyStreamConfig(this.mContext, streamConfigs);
    }

    @Override
    public void setStreamVisible(boolean isVisible) {
        // Only the visible case acts: it expands the app bar and shows the unpin notice.
        if (isVisible) {
            appBarLayout.setExpanded(true);
            showToastInfo(StringIds.device_top_cancel_tip);
        }
    }

    @Override
    public void setStreamEnabled(boolean isEnabled) {
        // Ends any running refresh after 200 ms, whatever flag is passed.
        refreshLayout.finishRefresh(200);
    }


    @Override
    public void setStreamChecked(boolean checked) {
        if (checked) {
            //滚动到列表顶部
            showToastInfo(StringIds.device_top_tip);
            // Scrolls back to the first row, where a newly pinned device is shown, and expands the
            // bar.
            deviceList.smoothScrollToItem(deviceList, 0);
            appBarLayout.setExpanded(true);
        }
    }
    private void initAddTypePopup() {
        // Delayed by 100 ms on the title so the title is laid out and getBottom returns its real
        // position.
        commonTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The popup fills the screen, and its semi-transparent black background dims
                // everything around the option list.
                addTypePopup = new PopupWindow( -1, -1);
                View v = LayoutInflater.from(HomeFragment.this.getActivity()).inflate(R.layout.device_module_device_manager_device_add_type_pop, null);
                addTypePopup.setContentView(v);
                View addRoot = v.findViewById(R.id.pop_add_root_view);
                LinearLayout.LayoutParams addLayoutParams = (LinearLayout.LayoutParams) addRoot.getLayoutParams();
                // The option list starts just below the title. For example, a title bottom of 150
                // px plus a 60 px status bar on that one model gives a top margin of 210 px, with
                // a 10 dp right margin.
                int offset = commonTitle.getBottom();
                if (OSHelper.isHUAWEIGRATL00()) {
                    offset += UIUtils.getStatusBarHeight(mContext);
                }
                addLayoutParams.setMargins(0, offset, UIUtils.dp2px(mContext, 10), 0);
                addRoot.setLayoutParams(addLayoutParams);
                View listLayout = v.findViewById(R.id.ll_add_device_list);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) listLayout.getLayoutParams();
                // The list is 125 dp wide, or 200 dp when the wide add-menu config is on.
                if (!AppContext.getConfigProvider().isWideAddMenu()){
                    layoutParams.width = UIUtils.dp2px(mContext, 125);
                } else {
                    layoutParams.width = UIUtils.dp2px(mContext, 200);
                }
                addTypePopup.setAnimationStyle(0);
                addTypePopup.setBackgroundDrawable(new ColorDrawable(0x80000000));
                addTypePopup.setOutsideTouchable(true);
                View layout = v.findViewById(R.id.device_manager_add_device_type_layout);
                layout.setOnClickListener(HomeFragment.this);
                View scan = v.findViewById(R.id.device_manager_add_device_type_scan);
                scan.setOnClickListener(HomeFragment.this);
                View ip = v.findViewById(R.id.device_manager_add_device_type_ip);
                ip.setOnClickListener(HomeFragment.this);
                View online = v.findViewById(R.id.device_manager_add_device_type_online);
                online.setOnClickListener(HomeFragment.this);
                // The import entry appears only if cloud import or device import is supported. The
                // online entry then uses the middle-item background, and a divider line is shown.
                if (AppContext.getConfigProvider().isCloudImportSupported() || AppContext.getConfigProvider().isDeviceImportSupported()) {
                    View importDevice = v.findViewById(R.id.device_manager_add_device_type_import);
                    importDevice.setOnClickListener(HomeFragment.this);
                    importDevice.setVisibility(View.VISIBLE);
                    online.setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);
                    v.findViewById(R.id.cloud_import_line).setVisibility(View.VISIBLE);
                }
            }
        }, 100);
    }

    /**
     * When a cloud account is required and a login password is stored, the refresh calls
     * dismissStream. Otherwise it reloads every device type.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新设备列表
        if (OEMMoudle.instance().isNeedCloudAccount()
                && !TextUtils.isEmpty(AppContext.getAccountProvider().getLoginPassword())) {
            ((DeviceStreamPresenter) mPresenter).dismissStream();
        } else {
            ((DeviceStreamPresenter) mPresenter).setStreamType(DeviceConstantHelper.DeviceType.all);
        }
    }

    @Override
    public void setStreamLoading(boolean toLoad) {
    }

    /**
     * After a successful login, the upgrade tip is checked again because the login state and
     * account type may have changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoLoginSuccessEvent event) {

        checkUpgradeTip();
    }
}
