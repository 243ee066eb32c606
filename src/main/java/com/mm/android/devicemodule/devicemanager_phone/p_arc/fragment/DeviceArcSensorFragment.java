/*
 * Shows one device's alarm parts in a pull-to-refresh list with swipe buttons to move a part to
 * another area or delete it, and a tap to open its details. initData reads the DeviceEntity from
 * the arguments and asks the presenter for the part list. Results come back through the
 * AreaModeView callbacks: mainly showAlarmParts for the list, and selectAreaMode after a delete.
 * Swipe actions and taps read the area list from the host TelriLorArcHomeActivity. EventBus events
 * from other screens either reload the whole list or update a single row in place.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.ArcAreaListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.DeviceArcSensorAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteAlarmPartReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq;
import com.mm.android.mobilecommon.entity.arc.AreaAlarmPartListReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.contract.ArcModePresenter2;
import app.contract.AreaModeView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.presenter.AlarmPartPresenter2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * T is the presenter type; initPresenter always creates an AlarmPartPresenter2 and casts it to T.
 * Implementing OnRefreshListener makes a pull on the list call onRefresh.
 */
public class DeviceArcSensorFragment<T extends ArcModePresenter2> extends BaseMvpFragment<T> implements AreaModeView, OnRefreshListener {

    private View noAreaLayout;
    private TextView tipsText;

    /**
     * Set once in initData from the arguments; while it is null, no list request is made and the
     * swipe buttons and item taps do nothing.
     */
    private DeviceEntity deviceEntity;
    private SwipeRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private DeviceArcSensorAdapter adapter;

    /**
     * Adds two right-side buttons to every row, each dp_75 wide: index 0 is move to area and index
     * 1 is delete. menuClickListener tells them apart by these indexes, so changing their order
     * here changes what each tap does.
     */
    private SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // A shared device (isShared == 1) gets an empty menu, so its rows cannot be swiped
            // open at all.
            if(deviceEntity != null && deviceEntity.getIsShared() == 1) {
                return;//共享设备不允许操作
            }
            //创建几个工具或按钮
            int width = getResources().getDimensionPixelSize(R.dimen.dp_75);
            SwipeMenuItem updateMsg = new SwipeMenuItem(mContext).setBackground(R.drawable.selector_blue).setText(getString(StringIds.device_arc_area_detail_move)).setTextColor(Color.WHITE).setTextSize(16).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(updateMsg);
            SwipeMenuItem delMsg = new SwipeMenuItem(mContext).setBackground(R.drawable.selector_red).setText(getString(StringIds.message_message_deletemsg)).setTextColor(Color.WHITE).setTextSize(16).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(delMsg); // 添加菜单到右侧。
        }
    };

    private OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge bridge, int position) {
            bridge.closeMenu();
            // Actions only run while no enabled area is armed; otherwise the menu still closes and
            // a toast asks the user to disarm first.
            if(isNoAreaArmed()) {
                int direction = bridge.getDirection();
                int menuPosition = bridge.getPosition();
                // -1 is SwipeRecyclerView's right-side direction, matching the menu built only on
                // rightMenu. For example, tapping delete on row 3 gives direction -1 and
                // menuPosition 1, which opens the confirm dialog with row 3's SN and position 3.
                if (direction == -1) {
                    if (deviceEntity != null && menuPosition == 0) { //区域管理
                        Bundle bundle = new Bundle();
                        // The area list screen gets the part's short address and the device, so it
                        // can move that single part.
                        bundle.putInt("alarmPartShortAddr", adapter.getData(position).getShortAddr());
                        bundle.putSerializable(AppConstant.DEVICE, deviceEntity);
                        goToActivity(ArcAreaListActivity.class, bundle);
                    } else if (deviceEntity != null && menuPosition == 1) { //删除探测器提示
                        showDeleteConfirmDialog(deviceEntity, adapter.getData(position).getSn(), position);
                    }
                }
            } else {
                showToastInfo(StringIds.defence_is_setting_please_dis);
            }
        }
    };

    /**
     * Stores the device under BUNDLE_KEY, the same key initData reads back.
     */
    public static DeviceArcSensorFragment newInstance(DeviceEntity deviceEntity) {
        DeviceArcSensorFragment fragment = new DeviceArcSensorFragment();
        Bundle args = new Bundle();
        args.putSerializable(AppConstant.BUNDLE_KEY,deviceEntity);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the positive button sends anything; cancel dismisses the dialog without a request. The
     * row position goes to the presenter together with the request, and selectAreaMode later
     * removes a row by that position.
     */
    private void showDeleteConfirmDialog(final DeviceEntity device, final String sn, final int position) {
        //显示删除警告
        new CommonAlertDialog.Builder(mContext)
                .setMessage(StringIds.message_msg_del_confirm).setCancelable(false)
                .setNegativeButton(StringIds.common_cancel, null)
                .setPositiveButton(StringIds.common_title_del, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        ArcDeleteAlarmPartReq req = new ArcDeleteAlarmPartReq(device.getSN(), device.getUserName(), device.getRealPwd(), sn);
                        mPresenter.deleteAlarmPart2(req, position);
                    }
                }).show();
    }

    private void requestAlarmPartList() {
        // Always asks for the full list using the device's SN, user name and password; the
        // request's last argument is passed as null.
        mPresenter.queryAlarmPartList(new AreaAlarmPartListReq(deviceEntity.getSN(), deviceEntity.getUserName(), deviceEntity.getRealPwd(), null));
    }

    private void postDeviceRefreshEvent() {
        if(deviceEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(AppConstant.DEVICE, deviceEntity.toDevice());
            // The posted code "device_arc_part_delete_only_refresh_home" does not equal
            // "device_arc_part_delete", so onMessageEvent here ignores it and the list is not
            // reloaded on top of the local removal.
            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_delete_only_refresh_home", bundle));
        }
    }

    /**
     * Any enabled area whose mode is "p1" or "T" (case-insensitive) blocks the swipe actions. An
     * empty area list returns true. The cast assumes the host activity is always
     * TelriLorArcHomeActivity.
     */
    private boolean isNoAreaArmed() {
        //检查分区是否有布防
        ArrayList<AreaRoomBean> allAreas = ((TelriLorArcHomeActivity)mContext).getAllAreas();
        for(AreaRoomBean room : allAreas) {
            // Example: an enabled area with mode "P1" returns false at once, while a disabled area
            // in mode "T" is skipped.
            if(room.isEnable() && ("p1".equalsIgnoreCase(room.getMode()) || "T".equalsIgnoreCase(room.getMode()))) {
                return false;
            }
        }
        return true;
    }

    private void removeAlarmPart(int position) {
        adapter.removeData(position);
        // Rebinds the rows from the removed position onward, so each row's position again matches
        // the index that the menu and tap handlers pass to adapter.getData.
        adapter.notifyItemRangeChanged(position, adapter.getDataSize());
    }

    private void updateEmptyView() {
        // Shows the empty layout only when the adapter exists and holds no parts; if the adapter
        // is null, the layout is hidden.
        if(adapter != null && adapter.getDataSize() <= 0) {
            noAreaLayout.setVisibility(View.VISIBLE);
        } else {
            noAreaLayout.setVisibility(View.GONE);
        }
    }


    @Override
    protected void initData() {
        // The progress dialog and the first request happen only when the arguments carry a device.
        deviceEntity = (DeviceEntity) getArguments().getSerializable(AppConstant.BUNDLE_KEY);
        if(deviceEntity != null) {
            showProgressDialog(StringIds.common_msg_wait, false);
            requestAlarmPartList();
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AlarmPartPresenter2<>(mContext, this);
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl);
        // Pull-to-refresh is on and load-more is off, because the list arrives whole in one
        // request.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.e(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.rv);
        noAreaLayout = rootView.findViewById(R.id.ll_no_area);
        tipsText = rootView.findViewById(R.id.tv_tips);
    }

    @Override
    protected void bindEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setSwipeMenuCreator(menuCreator);
        /** 菜单点击监听。 */
        recyclerView.setOnItemMenuClickListener(menuClickListener);
        adapter = new DeviceArcSensorAdapter(R.layout.adapter_device_arc_sensor);
        recyclerView.setAdapter(adapter);
        // A tap opens the part detail screen with the host's full area list, the device and the
        // tapped part.
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if(deviceEntity != null) {
                    Intent i = new Intent(getActivity(), AppContext.getInstance().getAlarmPartDetailActivity());
                    // The area list comes from the host activity, so this also assumes
                    // TelriLorArcHomeActivity.
                    i.putExtra("allAreaDatas", ((TelriLorArcHomeActivity) mContext).getAllAreas());
                    i.putExtra("device", deviceEntity);
                    i.putExtra("device_part", adapter.getData(position));
                    goToActivity(i);
                }
            }
        });
    }

    private void finishRefresh() {
        if(refreshLayout != null) {
            // Ends the refresh header after a 200 ms delay; the null check covers calls that
            // arrive before initView has run.
            refreshLayout.finishRefresh(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(deviceEntity != null) {
            requestAlarmPartList();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_arc_sensor_fragment, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes any open swipe menu when the fragment is hidden, so a row does not stay open when
        // the user comes back.
        if(hidden) {
            if(recyclerView != null) {
                recyclerView.smoothCloseMenu();
            }
        }
    }

    @Override
    public void selectAreaMode(int position) {//删除探测器成功

        // Removes the row first so that updateEmptyView sees the shortened size; the home refresh
        // event is posted in between.
        removeAlarmPart(position);

        postDeviceRefreshEvent();

        updateEmptyView();
    }

    @Override
    public void showAreaLoading() {

    }

    /**
     * Handled as a failed load: ends the refresh, shows the empty layout with the no-project tip
     * and a failure toast, but leaves the adapter's data as it is.
     */
    @Override
    public void hideAreaLoading() {
        finishRefresh();
        noAreaLayout.setVisibility(View.VISIBLE);
        tipsText.setText(getString(StringIds.common_no_project));
        showToastInfo(StringIds.text_get_failed);
    }

    @Override
    public void applyAreaMode(ArcDeviceAreaModeReq req, ArcSetModeBean info) {

    }

    @Override
    public void showNoAreaTip() {

    }

    @Override
    public void dismissAreaDialog() {
        // Only ends the refresh and shows an offline toast; the list and empty layout are left
        // unchanged.
        finishRefresh();
        showToastInfo(StringIds.mobile_common_bec_device_offline);
    }

    @Override
    public void showModeSaved() {
        // Shows the empty layout with the offline text instead of the no-project tip.
        finishRefresh();
        noAreaLayout.setVisibility(View.VISIBLE);
        tipsText.setText(getString(StringIds.mobile_common_bec_device_offline));
    }

    @Override
    public void showAreaError(String text) {

    }

    @Override
    public void showAreaRooms(List<AreaRoomBean> areaRoomBeans) {

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof DeviceManagerCommonEvent) {
            // A delete or add from another screen reloads the whole list. autoRefreshAnimationOnly
            // plays the header without calling onRefresh, so the list is requested explicitly and
            // finishRefresh in the result callback ends the animation.
            if ("device_arc_part_delete".equalsIgnoreCase(event.getCode()) || "add_alarm_part_action".equalsIgnoreCase(event.getCode())) {
                if(deviceEntity != null) {
                    //执行对应的操作响应
                    refreshLayout.autoRefreshAnimationOnly();
                    requestAlarmPartList();
                }
            } else if ("device_arc_part_modifyname".equals(event.getCode())) {
                //修改探测器名称
                Bundle bundle = ((DeviceManagerCommonEvent)event).getBundle();
                // Both keys must be present, or the event is ignored. Only the first row whose SN
                // matches is renamed and rebound; if no row matches, nothing changes.
                if(bundle != null && (bundle.containsKey("alarmPartSN") && bundle.containsKey("alarmPartName"))) {
                    String sn = bundle.getString("alarmPartSN");
                    String name = bundle.getString("alarmPartName");
                    List<AlarmPartEntity> list = adapter.getDatas();
                    for(int i = 0; i < adapter.getDataSize(); i ++) {
                        if(sn.equals(list.get(i).getSn())) {
                            list.get(i).setName(name);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else if("device_arc_part_modify_defenceswitch24h".equals(event.getCode())) {
                //更新探测器24小时报警开关
                Bundle bundle = ((DeviceManagerCommonEvent)event).getBundle();
                // Works the same way as the rename case, but sets the row's 24-hour alarm flag
                // from bool_param.
                if(bundle != null && (bundle.containsKey("alarmPartSN") && bundle.containsKey("bool_param"))) {
                    String sn = bundle.getString("alarmPartSN");
                    boolean isEnable = bundle.getBoolean("bool_param");
                    List<AlarmPartEntity> list = adapter.getDatas();
                    for(int i = 0; i < adapter.getDataSize(); i ++) {
                        if(sn.equals(list.get(i).getSn())) {
                            list.get(i).setFullDayAlarm(isEnable);
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showAlarmParts(List<AlarmPartEntity> parts) {//请求分区列表（防区列表）成功
        finishRefresh();
        // Example: three parts hide the empty layout and show three rows; a null or empty list
        // clears the adapter with a new empty list and shows the no-project tip.
        if(parts != null && parts.size() > 0) {
            noAreaLayout.setVisibility(View.GONE);
            //设置显示到recyclerView中
            adapter.refreshDatas(parts);
        } else {
            adapter.refreshDatas(new ArrayList<AlarmPartEntity>());
            noAreaLayout.setVisibility(View.VISIBLE);
            tipsText.setText(getString(StringIds.common_no_project));
        }
    }
}
