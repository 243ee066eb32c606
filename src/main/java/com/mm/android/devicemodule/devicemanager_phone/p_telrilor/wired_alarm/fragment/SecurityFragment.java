/*
 * Shows the areas and zones of a wired alarm device as a pull-to-refresh list, and lets the user
 * arm or disarm every listed area at once. After the view is created, initData reads the device
 * from the arguments and calls loadSecurityInfo, which logs in on an RxThread task, runs the
 * WiredDeviceManager queries and posts msgLoadData to the handler. On the handler's thread, the
 * stored area and zone names are seeded, buildAreaData turns WiredDeviceManager's static results
 * into DataBean rows, and the list, an empty view or the offline view is shown. Display names live
 * in per-device SharedPreferences files and default to "Area" or "Zone" plus the number. Event-bus
 * handlers and activity results either reload everything or patch the row kept in
 * selectedDataBean.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.company.NetSDK.NET_IN_SET_ALARMMODE;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.TelriLorFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.adapter.SecurityAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import device.config.IntHolder;

import app.wired.WiredDeviceManager;

import provider.AppContext;

public class SecurityFragment extends BaseFragment {

    /**
     * Read from the "device" argument; its IP selects the name preference files and the object
     * itself is passed to login.
     */
    private TelriLorDevice telriLorDevice;

    private RecyclerView recyclerView;   //列表
    private SecurityAdapter adapter;  //适配器
    private View rtv_disarm_all, rtv_arm_all, ll_all_area_status;
    private LinearLayout ll_disarm_all, ll_arm_all;
    private SwipeRefreshLayout swipeRefreshLayout; //刷新
    /**
     * Replaced with a new list on every msgLoadData, so rows from an earlier load are never
     * carried over.
     */
    private ArrayList<DataBean> dataBeans; //数据

    private View ll_error_offline; //离线界面
    private ImageView iv_offline_icon; //离线图标
    private View error_offline_tv; //离线文字

    /**
     * Set when a row is clicked and re-pointed to the matching rebuilt row after each load; the
     * area-name and arming-state events change only this row.
     */
    private DataBean selectedDataBean;  //选中的区域
    /**
     * Read only by showOfflineLayout, where it chooses between the outline icon and no icon.
     */
    private boolean isFromTelriLor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.device_module_fragment_security_layout,
                null);
        // initView must run before bindEvent, because bindEvent attaches listeners to views that
        // initView looks up.
        initView(mView);
        bindEvent();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so every view field is already set when the first load's
        // messages arrive.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without arguments, telriLorDevice stays null and isFromTelriLor stays false.
        if (getArguments() != null) {
            telriLorDevice = (TelriLorDevice) getArguments().getSerializable("device");
            isFromTelriLor = getArguments().getBoolean("isFromTelriLor", false);
        }
        // This dialog is closed by dismissRefreshAndProgress when the handler gets a message, or
        // by dismissProgressDialog at the end of the load task.
        showProgressDialog(R.layout.common_progressdialog_layout);
        loadSecurityInfo();  //获取防区信息
    }

    /**
     * 初始化布局
     */
    private void initView(View view) {
        rtv_disarm_all = view.findViewById(R.id.rtv_disarm_all);
        rtv_arm_all = view.findViewById(R.id.rtv_arm_all);
        ll_all_area_status = view.findViewById(R.id.ll_all_area_status);
        error_offline_tv = view.findViewById(R.id.error_offline_tv);
        ll_disarm_all = view.findViewById(R.id.ll_disarm_all);
        ll_arm_all = view.findViewById(R.id.ll_arm_all);
        // Must come after ll_disarm_all and ll_arm_all are found, since centerArmButtons sets
        // gravity on both.
        if (AppContext.getInstance().isCenteredLayout()) {
            centerArmButtons();
        }
        ll_error_offline = view.findViewById(R.id.ll_error_offline);
        iv_offline_icon = view.findViewById(R.id.iv_offline_icon);

        swipeRefreshLayout = view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.color_common_default_main_bg);  //设置进度圈的颜色
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {  //设置下拉刷新监听
            @Override
            public void onRefresh() {
                loadSecurityInfo();  //获取数据
            }
        });
        recyclerView = view.findViewById(R.id.wired_device_list);
        // The adapter is created only once, so a recreated view reuses the same adapter and its
        // data.
        if (adapter == null) {
            adapter = new SecurityAdapter(R.layout.adapter_security);//防区信息列表的适配器
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);  //绑定适配器

    }

    private void centerArmButtons() {
        this.ll_disarm_all.setGravity(Gravity.CENTER);
        this.ll_arm_all.setGravity(Gravity.CENTER);
    }

    /**
     * 绑定点击事件
     */
    private void bindEvent() {
        rtv_disarm_all.setOnClickListener(new View.OnClickListener() {  //一键撤防
            @Override
            public void onClick(View v) {
                // The number goes unchanged into NET_IN_SET_ALARMMODE.emArmType for every listed
                // area.
                sendArmCommand(4); //布防撤防控制
            }
        });
        rtv_arm_all.setOnClickListener(new View.OnClickListener() {      //一键布防
            @Override
            public void onClick(View v) {
                // Same path as the disarm button, but with arm type 1.
                sendArmCommand(1);    //布防撤防控制
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LogUtil.d("dy2///////////: " + dy);

            // Pull-to-refresh stays enabled only while the first laid-out child is not scrolled
            // above the top. For example, a top of -30 after scrolling down 30 px disables it, and
            // a top of 0 enables it again; an empty list counts as 0.
            int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
            swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
        }
    });
    }

    /**
     * 获取列表 并 加载数据
     */
    private void loadSecurityInfo() {
        // doTask runs on the thread that RxThread creates, so it reports back to the UI only
        // through handler messages.
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(telriLorDevice);
                // A zero handle means login failed: msgLoginFailed shows the offline layout, and
                // none of the WiredDeviceManager queries below run.
                if (loginHandle.handle == 0L) {
                    Message msg = handler.obtainMessage();
                    msg.what = msgLoginFailed;
                    handler.sendMessage(msg);
                    return;
                }
                // buildAreaData and its helpers read WiredDeviceManager's static armModeResult,
                // areasStatusResult, areaZonesResult and bypassModeResult, so these calls come
                // before msgLoadData is posted.
                WiredDeviceManager.getInstance().setLoginHandle(loginHandle);
                // 获取当前防区所有的布防模式 布撤防状态
                WiredDeviceManager.getInstance().getArmMode();
                // 获取所有区域的状态
                WiredDeviceManager.getInstance().getAreasStatus();
                // 获取所有的区域防区信息
                int[] areaIndex ={1,2,3,4,5,6,7,8};//区域动态编号
                // Areas 1 to 8 are requested; initAreaNames and initZoneNames also assume eight
                // areas.
                WiredDeviceManager.getInstance().getAreaZones(areaIndex,8);//获取防区列表
                // 获取所有防区的旁路模式
                WiredDeviceManager.getInstance().getBypassMode();

                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = msgLoadData;//获取数据代码
                    handler.sendMessage(msg);
                }
                dismissProgressDialog();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(onSubscribe);
    }

    private void buildAreaData() {
        // i is the zero-based area index, used for the status, arm mode and zone arrays alike; the
        // device area number is i + 1. An area with no zones is skipped after its name and state
        // are read, so the list can have fewer rows than areas.
        for (int i = 0; i < WiredDeviceManager.areasStatusResult.stuAreaStatus.length; i++) {
            DataBean dataBean = new DataBean();
            ArrayList<DataBean.ChildBean> tempZoneList = new ArrayList<>();
            dataBean.setPosition(i);  //区域在设备列表中的位置
            dataBean.setParentAreaName(getAreaName(telriLorDevice.getIp(), i));//获取区域名字
            dataBean.setParentArmingState(WiredDeviceManager.armModeResult.stuArmMode[i].emArmState);  //区域的布撤防状态
            dataBean.setParentTotalZoneNum(WiredDeviceManager.areaZonesResult.stuAreaInfo[i].nZoneRet);//防区数量 总量
            if (dataBean.getParentTotalZoneNum() == 0) continue;//如果数量都不存在 那么不进行添加
            dataBean.setParentZoneOpenNum(countOpenZones(i));//报警防区的数量 总量
            if (WiredDeviceManager.areaZonesResult.stuAreaInfo[i].nZoneRet > 0) { // 配置的防区数量大于0，则更新防区信息
                for (int j = 0; j < WiredDeviceManager.areaZonesResult.stuAreaInfo[i].nZoneRet; j++) {
                    DataBean.ChildBean childBean = new DataBean.ChildBean();
                    // Zone numbers are one-based device numbers. For example, zone 5 reads its
                    // bypass mode from arrModes[4] and its status by matching nIndex 5 inside area
                    // i.
                    int zoneId = WiredDeviceManager.areaZonesResult.stuAreaInfo[i].arrZones[j];
                    childBean.setChildZoneName(getZoneName(telriLorDevice.getIp(), zoneId));
                    childBean.setChildZoneState(getZoneStateText(getZoneStatus(i, zoneId))); // 防区状态
                    childBean.setChildZoneBypassState(getBypassStateText(WiredDeviceManager.bypassModeResult.arrModes[zoneId - 1])); // 旁路状态
                    childBean.setChildZoneRelativeIPC(getZoneIpcName(telriLorDevice.getIp(), zoneId));
                    // The area number is one-based while position is zero-based: the third area
                    // has position 2 and area number 3.
                    childBean.setAreaNo(i + 1);
                    childBean.setChildZoneNum(zoneId);
                    tempZoneList.add(childBean);
                }
                dataBean.setChildBeanArrayList(tempZoneList);  //子列表数据
            }
            dataBeans.add(dataBean);
        }
    }

    /**
     * 对列表中的全部区域布防或撤防
     */
    private void sendArmCommand(final int armType) {
        showProgressDialog(R.layout.common_progressdialog_layout);

        RxThread rxThread = new RxThread();
        BaseRxOnSubscribe onSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                NET_IN_SET_ALARMMODE param = new NET_IN_SET_ALARMMODE();

                // Only areas shown in the list are sent, so nAreaNum counts rows, not device
                // areas.
                param.nAreaNum = adapter.getDataSize();
                param.emArmType = armType;

                //获取设备密码
                byte[] pwdBytes = DeviceManager.instance().getCurrentDevicePSD(telriLorDevice.getId()).getBytes();
                // Copies the password bytes, encoded with the platform default charset, into the
                // start of szPwd.
                System.arraycopy(pwdBytes, 0, param.szPwd, 0, pwdBytes.length);

                for (int i = 0; i < adapter.getDatas().size(); i++) {//循环所有的列表
                    // For example, rows with positions 0 and 2 give arrAreas {1, 3} and nAreaNum
                    // 2.
                    param.arrAreas[i] = adapter.getData(i).getPosition() + 1;//区域的编号 每一行在设备列表中的位置（+1）
                }
                // On success, a fresh load starts on another RxThread, and its msgLoadData closes
                // the dialog. On failure, msgSaveFailed shows a toast and closes it.
                if (WiredDeviceManager.getInstance().setArmMode(param)) {//设置布防模式
                    loadSecurityInfo();  //如果设置布防 模式成功 就获取数据
                } else {
                    handler.sendEmptyMessage(msgSaveFailed);//如果设置布防没有成功 发送消息 失败焦点
                }
            }
        };
        rxThread.createThread(onSubscribe);
    }

    /**
     * The three message codes are distinct, so each case in handleMessage matches only its own
     * sender.
     */
    private final int msgLoadData = 222;//获取数据
    private final int msgSaveFailed = 100;//保存配置失败
    private final int msgLoginFailed = 123232;//登录失败

    /**
     * Built with no Looper argument, so it uses the looper of the thread that creates the
     * fragment; messages from the background tasks are handled there and can change views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgLoadData:
                    dataBeans = new ArrayList<>();//新建数据
                    // Names are seeded into preferences before the rows are built, so every row
                    // reads a non-empty name.
                    initAreaNames(telriLorDevice.getIp());//初始化区域名字
                    initZoneNames(telriLorDevice.getIp());//初始化防区名字
                    buildAreaData();//加载数据
                    if (dataBeans != null && dataBeans.size() > 0) {//显示界面
                        showListLayout();
                        bindAreaList();
                    } else {
                        showEmptyLayout();
                    }
                    break;
                case msgSaveFailed:
                    toast(StringIds.common_msg_save_cfg_failed);//保存配置失败
                    break;
                case msgLoginFailed:
                    showOfflineLayout();
                    break;
                default:
                    break;
            }
            // Runs after every message, including unknown codes, so a pending refresh spinner or
            // dialog is always closed.
            dismissRefreshAndProgress();//隐藏刷新和加载框
        }
    };


    /**
     * 显示区域列表
     */
    private void bindAreaList() {
        adapter.refreshDatas(dataBeans);//刷新数据
        // The remembered row is moved to the rebuilt row of the same area, so later area-name and
        // arming-state events update the row that is shown.
        for (int i = 0; selectedDataBean != null && i < adapter.getDataSize(); i++) {
            if (adapter.getData(i).getPosition() == selectedDataBean.getPosition()) {
                selectedDataBean = adapter.getData(i);
            }
        }
        // The listener is set again on each bind and reads rows from the adapter at click time, so
        // it always sees the latest data.
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {//设置监听 点击事件
            @Override
            public void onItemClick(View view, int position) {
                //点击跳转显示防区信息的列表
                Intent intent = new Intent();
                intent.setClass(mContext, ZonesAboutActivity.class);
                intent.putExtra("device", telriLorDevice);
                // Remembered before the activity starts, so area-name or arming-state events
                // raised while it is open update this row.
                selectedDataBean = adapter.getData(position);
                intent.putExtra("zonesAbout", selectedDataBean);//选中的区域对象
                startActivity(intent);
            }
        });
    }

    /**
     * 消失进度条
     */
    private void dismissRefreshAndProgress() {
        // Only an active refresh is stopped; the progress dialog is dismissed either way.
        if (swipeRefreshLayout.isRefreshing())//刷新状态
        {
            swipeRefreshLayout.setRefreshing(false);//隐藏刷新
        }
        dismissProgressDialog();//消息对话框

    }


    /**
     * 显示列表布局
     */
    private void showListLayout() {
        ll_error_offline.setVisibility(View.GONE);//离线界面消失
        recyclerView.setVisibility(View.VISIBLE);//显示数据展示
        ll_all_area_status.setVisibility(View.VISIBLE);//显示撤防全部 和 布防全部的按钮
    }

    /**
     * 显示空布局
     */
    private void showEmptyLayout() {
        // Reuses the offline container with the no-content image and no text, and hides the arm
        // and disarm buttons.
        ll_error_offline.setVisibility(View.VISIBLE);//显示界面
        iv_offline_icon.setVisibility(View.VISIBLE);//设置图片显示
        iv_offline_icon.setImageResource(R.drawable.common_no_content_image_bg);//设置图片
        error_offline_tv.setVisibility(View.GONE);//隐藏文字
        ll_all_area_status.setVisibility(View.GONE);//隐藏全部布防和 全部撤防的按钮
        recyclerView.setVisibility(View.GONE);//隐藏显示的控件
    }

    /**
     * 显示离线布局
     */
    private void showOfflineLayout() {
        recyclerView.setVisibility(View.GONE);//隐藏数据展示
        ll_error_offline.setVisibility(View.VISIBLE);//显示界面
        error_offline_tv.setVisibility(View.VISIBLE);//显示文字
        // When not opened from TelriLor, ll_all_area_status keeps whatever visibility it had
        // before.
        if (isFromTelriLor) {
            ll_all_area_status.setVisibility(View.GONE);//隐藏全部布防和 全部撤防的按钮
            iv_offline_icon.setVisibility(View.VISIBLE);//设置图片显示
            iv_offline_icon.setImageResource(R.drawable.telrilor_body_outline_n);//设置图片
        } else {
            iv_offline_icon.setVisibility(View.GONE);//图片设置消失
        }
    }

    /**
     * 防区名字或区域名字修改后更新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceManagerCommonEvent event) {
        // A zone rename reloads everything, because zone names are inside the child rows. An area
        // rename only changes the text of the selected row in memory and redraws.
        if ("modify_wired_alarm_device_zone_name".equals(event.getCode())) {
            loadSecurityInfo();
        } else if ("modify_wired_alarm_device_area_name".equals(event.getCode())) {
            if (selectedDataBean == null) {
                return;
            }
            selectedDataBean.setParentAreaName(event.getBundle().getString("parentAreaName"));
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Reads the IPC name stored for a zone in the device's zone preference file, or "" when it is
     * missing or the fragment is detached.
     */
    public String getZoneIpcName(String id, int zoneNo) {
        if (getActivity() == null) {
            return "";
        }
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + id, Activity.MODE_PRIVATE);
        if (preferences == null) {
            return "";
        }
        return preferences.getString(
                "WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + zoneNo, "");
    }

    /**
     * If a zone has no stored name, it writes the default and returns it; for example, zone 7 gets
     * "Zone7". commit writes synchronously even when nothing changed.
     */
    public String getZoneName(String id, int zoneNo) {
        if (getActivity() == null) {
            return "";
        }
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + id, Activity.MODE_PRIVATE);
        if (preferences == null) {
            return "";
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.getString("WIRED_ALARM_DEVICE_ZONE_NAME_" + zoneNo,
                "").equals("")) {
            editor.putString("WIRED_ALARM_DEVICE_ZONE_NAME_" + zoneNo,
                    "Zone" + zoneNo);
        }
        editor.commit();
        return preferences.getString("WIRED_ALARM_DEVICE_ZONE_NAME_" + zoneNo,
                "");
    }

    /**
     * areaNo is zero-based, but the key uses areaNo + 1: areaNo 0 reads the key ending in _1, with
     * default "Area1".
     */
    public String getAreaName(String id, int areaNo) {
        if (getActivity() == null) {
            return "";
        }
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("WIRED_ALARM_DEVICE_AREA_" + id, Activity.MODE_PRIVATE);
        if (preferences == null) {
            return "";
        }
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.getString(
                "WIRED_ALARM_DEVICE_AREA_" + (areaNo + 1), "").equals("")) {
            editor.putString("WIRED_ALARM_DEVICE_AREA_" + (areaNo + 1),
                    "Area" + (areaNo + 1));
        }
        editor.commit();
        return preferences.getString(
                "WIRED_ALARM_DEVICE_AREA_" + (areaNo + 1), "");
    }


    /**
     * Writes "Area1" through "Area8" into every empty slot of the device's area file, and leaves
     * names the user set alone.
     */
    public void initAreaNames(String id) {
        if (getActivity() == null) {
            return;
        }
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("WIRED_ALARM_DEVICE_AREA_" + id, Activity.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < 8; i++) {
            int areaNo = i + 1;
            if (preferences.getString(
                    "WIRED_ALARM_DEVICE_AREA_" + areaNo, "").equals("")) {
                editor.putString("WIRED_ALARM_DEVICE_AREA_" + areaNo,
                        "Area" + areaNo);
            }
        }
        editor.commit();
    }


    /**
     * Scans the first eight entries of areaZonesResult.stuAreaInfo, so it must run after the zone
     * query has filled them; existing zone names are kept.
     */
    public void initZoneNames(String id) {
        if (getActivity() == null) {
            return;
        }
        SharedPreferences preferences = getActivity()
                .getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + id, Activity.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < 8; i++) {
            if (WiredDeviceManager.areaZonesResult.stuAreaInfo[i].nZoneRet > 0) {
                for (int j = 0; j < WiredDeviceManager.areaZonesResult.stuAreaInfo[i].nZoneRet; j++) {
                    int zoneNo = WiredDeviceManager.areaZonesResult.stuAreaInfo[i].arrZones[j];
                    if (preferences
                            .getString("WIRED_ALARM_DEVICE_ZONE_NAME_" + zoneNo,
                                    "").equals("")) {
                        editor.putString("WIRED_ALARM_DEVICE_ZONE_NAME_" + zoneNo,
                                "Zone" + zoneNo);
                    }
                }
            }
        }
        editor.commit();
    }


    /**
     * areaNo is zero-based and is matched against nArea as areaNo + 1. It returns the first
     * matching zone's emStatus, or 0 when none matches, which getZoneStateText shows as unknown.
     */
    public int getZoneStatus(int areaNo, int zoneNo) {// areaNo表示区域动态编号
        for (int i = 0; i < WiredDeviceManager.areasStatusResult.stuAreaStatus.length; i++) {
            if (WiredDeviceManager.areasStatusResult.stuAreaStatus[i].nZoneRet > 0
                    && WiredDeviceManager.areasStatusResult.stuAreaStatus[i].nArea == areaNo + 1) {
                for (int j = 0; j < WiredDeviceManager.areasStatusResult.stuAreaStatus[i].nZoneRet; j++) {
                    if (WiredDeviceManager.areasStatusResult.stuAreaStatus[i].stuZoneStatus[j].nIndex == zoneNo) {
                        return WiredDeviceManager.areasStatusResult.stuAreaStatus[i].stuZoneStatus[j].emStatus;
                    }
                }
            }
        }
        return 0;
    }


    /**
     * Counts zones with emStatus 1, the code that getZoneStateText shows as open; for example,
     * statuses 1, 0, 1 in the area give 2.
     */
    public int countOpenZones(int areaNo) {
        int result = 0;
        for (int i = 0; i < WiredDeviceManager.areasStatusResult.stuAreaStatus.length; i++) {
            if (WiredDeviceManager.areasStatusResult.stuAreaStatus[i].nZoneRet > 0
                    && WiredDeviceManager.areasStatusResult.stuAreaStatus[i].nArea == areaNo + 1) {
                for (int j = 0; j < WiredDeviceManager.areasStatusResult.stuAreaStatus[i].nZoneRet; j++) {
                    if (WiredDeviceManager.areasStatusResult.stuAreaStatus[i].stuZoneStatus[j].emStatus == 1) {
                        result++;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 with RESULT_OK reloads all area and zone data.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            loadSecurityInfo();
        }

        // For 1223, the returned device and group id are passed on only when the parent is an
        // TelriLorFragment. The group id defaults to -1 when it is absent.
        if (requestCode == 1223 && resultCode == Activity.RESULT_OK) {
            if (getParentFragment() instanceof TelriLorFragment
                    && data != null) {
                ((TelriLorFragment) getParentFragment()).updateDeviceGroup((Device) data.getSerializableExtra(
                                "device"),
                        data.getIntExtra("gid", -1));
            }
        }
    }

    /**
     * An arming-state value from the bus is applied only to the selected row; it is ignored if no
     * row has been clicked yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IntHolder event) {
        if (event == null || selectedDataBean == null) {
            return;
        }

        selectedDataBean.setParentArmingState(event.getValue());
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps bypass modes 1 to 5 to their labels; any other value, or a detached fragment, gives "".
     */
    public String getBypassStateText(int bypassMode) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return "";
        }
        String mode = "";
        switch (bypassMode) {
            case 3:
                mode = getResources().getString(StringIds.bypass_state_bypassed); // 旁路状态
                break;
            case 1:
                mode = getResources().getString(StringIds.bypass_state_off); // 旁路状态
                break;
            case 5:
                mode = getResources().getString(StringIds.bypass_state_test); // 旁路状态
                break;
            case 4:
                mode = getResources().getString(StringIds.bypass_state_isolated); // 旁路状态
                break;
            case 2:
                mode = getResources().getString(StringIds.bypass_state_active); // 旁路状态
                break;
            default:
        }
        return mode;
    }

    /**
     * Maps zone states 0 to 4 to their labels; any other value, or a detached fragment, gives "".
     */
    public String getZoneStateText(int zoneState) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return "";
        }
        String state = "";
        switch (zoneState) {
            case 4:
                state = getResources().getString(StringIds.zone_state_shortcircuit);
                break;
            case 3:
                state = getResources().getString(StringIds.zone_state_antimask);
                break;
            case 1:
                state = getResources().getString(StringIds.zone_state_open);
                break;
            case 2:
                state = getResources().getString(StringIds.zone_state_tamper);
                break;
            case 0:
                state = getResources().getString(StringIds.zone_state_unknown);
                break;
            default:
        }
        return state;
    }
}
