/*
 * Shows the areas of one alarm device in a two-column grid and lets the user change an area's
 * mode, open its detail or edit screen, or long-press to enter a multi-select state. Loading
 * starts from initData, pull-to-refresh or a refresh event and goes through loadAreas to the
 * presenter, which answers through the view callbacks here. showAreaRooms keeps only enabled areas
 * and hands them to the adapter. The field selectedPosition is shared state: status and area
 * clicks set it, and showAreaError and the ArcAreaEvent handler read it. The device is read from
 * the arguments in bindEvent, so initData only loads once bindEvent has run.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.ArcAreaEvent;

import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.TelriLorArcHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.ArcAreaDetailActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.activity.EditArcAreaActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_arc.adapter.DeviceArcAreaAdapter;
import com.mm.android.mobilecommon.AppManager;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dialog.CommonScrollDialog;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.arc.mode.DetailElement;
import com.mm.android.mobilecommon.entity.arc.mode.DeviceFaultElement;
import com.mm.android.mobilecommon.entity.arc.mode.ZoneAbnormalElement;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.contract.ArcModePresenter2;
import app.contract.AreaModeView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.dialog.AreaModeSettingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.device.presenter.AlarmPartPresenter2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * @title 防区Fragment
 * @describe 防区界面
 */

public class DeviceArcAreaFragment<T extends ArcModePresenter2> extends BaseMvpFragment<T> implements AreaModeView, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DeviceArcAreaAdapter adapter;
    private View emptyView;
    private TextView noAreaText;
    private CommonScrollDialog scrollDialog;
    private AreaModeSettingDialog modeDialog;
    /**
     * Index into the adapter of the area last acted on, starting at 0. Only status clicks and area
     * clicks update it, not more clicks or long presses.
     */
    private int selectedPosition = 0;
    /**
     * Stays null until the guidance popup is first built, so each fragment instance creates it at
     * most once.
     */
    private PopupWindow guidancePopup;
    private DeviceEntity device;
    private View cancelView;

    /**
     * Stores the entity under BUNDLE_KEY, where bindEvent reads it back; creating the fragment any
     * other way leaves no device to read.
     */
    public static DeviceArcAreaFragment newInstance(DeviceEntity deviceEntity) {
        DeviceArcAreaFragment deviceArcAreaFragment = new DeviceArcAreaFragment<>();
        Bundle args = new Bundle();
        args.putSerializable(AppConstant.BUNDLE_KEY, deviceEntity);
        deviceArcAreaFragment.setArguments(args);
        return deviceArcAreaFragment;
    }

    /**
     * Sends the serial number, user name and real password; results come back asynchronously
     * through showAreaRooms or the failure callbacks.
     */
    private void loadAreas(DeviceEntity device) {
        mPresenter.addArcDevice(new ArcDeviceReq(device.getSN(), device.getUserName(), device.getRealPwd()));
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast to T: because of erasure the type is not checked here.
        mPresenter = (T) new AlarmPartPresenter2<>(mContext, this);
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.e(false);
        // Only pull-to-refresh is used; the grid has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.rv);
        emptyView = rootView.findViewById(R.id.ll_no_area);
        noAreaText = rootView.findViewById(R.id.tv_no_area);
        cancelView = rootView.findViewById(R.id.rl_cancel);
    }

    @Override
    protected void initData() {
        // device is null until bindEvent has read the arguments, and then no request is sent.
        if (device != null) {
            showProgressDialog(StringIds.common_msg_wait, false);
            loadAreas(device);
        }
    }

    @Override
    protected void bindEvent() {

        // getArguments() is null unless the fragment came from newInstance, and device.getSN()
        // below throws if the stored entity is null.
        device = (DeviceEntity) getArguments().getSerializable(AppConstant.BUNDLE_KEY);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new DeviceArcAreaAdapter(R.layout.adapter_device_arc_area, device.getSN(), device.getIsShared());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DeviceArcAreaAdapter.AreaItemListener() {
            @Override
            public void onStatusClick(int position, AreaRoomBean areaRoom) {
                selectedPosition = position;
                // A new dialog is built on each click, preselected with the area's current mode.
                modeDialog = new AreaModeSettingDialog(mContext, areaRoom.getMode());
                setDialogAttribute(modeDialog);
                modeDialog.setListener(new AreaModeSettingDialog.OnModeSelectListener() {
                    @Override
                    public void onSelect(String mode) {
                        List<Integer> areaIds = new ArrayList<>();
                        areaIds.add(areaRoom.getId());
                        if (device != null) {
                            showProgressDialog(StringIds.common_msg_wait, false);
                            // The first attempt is sent as "Auto" and includes the area name; the
                            // "Force" retry in applyAreaMode reuses the mode and room ids but not
                            // the name.
                            mPresenter.setAreaMode(new ArcDeviceAreaModeReq(device.getSN(), device.getUserName(),
                                    device.getRealPwd(), "Auto", mode, areaIds, areaRoom.getName()));
                        }
                    }
                });
                modeDialog.show();
            }

            @Override
            public void onMoreClick(int position) {
                // The detail screen also receives the full list from getAllAreas, not only the
                // tapped area.
                AreaRoomBean areaRoomBean = adapter.getData(position);
                Bundle arcBundle = new Bundle();
                arcBundle.putSerializable("arcArea", areaRoomBean);
                arcBundle.putSerializable(AppConstant.DEVICE, device);
                arcBundle.putSerializable("allAreaDatas", getAllAreas());
                goToActivity(ArcAreaDetailActivity.class, arcBundle);
            }

            @Override
            public void onAreaClick(int position, AreaRoomBean areaRoom) {
                selectedPosition = position;
                Bundle arcBundle = new Bundle();
                arcBundle.putSerializable(AppConstant.DEVICE, device);
                arcBundle.putSerializable("arcArea", areaRoom);
                // false tells the edit screen it is changing an existing area rather than creating
                // one.
                arcBundle.putBoolean("create_new_area", false);
                goToActivity(EditArcAreaActivity.class, arcBundle);
            }

            @Override
            public void onAreaLongClick(int position, AreaRoomBean item) {
                // The long press shows the cancel bar, marks the pressed item, switches the
                // adapter into selection mode and enables the host's defence buttons;
                // hideAllowanceSelect undoes all of these except the item flag.
                setCancelViewVisibility(View.VISIBLE);
                enableAllowanceSelect(item);
                setHomeActivityMode(true);
            }
        });

        cancelView.setOnClickListener(v -> hideAllowanceSelect());
    }

    public void hideAllowanceSelect() {
        setCancelViewVisibility(View.GONE);
        adapter.setSelectionMode(false);
        setHomeActivityMode(false);
    }

    /**
     * While the cancel bar is visible, pull-to-refresh is off and the grid gets an 83 dp bottom
     * margin so its last row stays above the bar. The margin is written into the existing params
     * object without calling setLayoutParams.
     */
    private void setCancelViewVisibility(int visibility) {
        cancelView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            refreshLayout.setEnableRefresh(false);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.bottomMargin = UIUtils.dp2px(mContext, 83.0f);
        } else {
            refreshLayout.setEnableRefresh(true);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.bottomMargin = UIUtils.dp2px(mContext, 0.0f);
        }
    }

    /**
     * The host must be TelriLorArcHomeActivity, or this cast throws.
     */
    private void setHomeActivityMode(boolean isAllowanceSelect) {
        ((TelriLorArcHomeActivity)mActivity).setDefenceButtonsEnabled(isAllowanceSelect);
    }

    private void enableAllowanceSelect(AreaRoomBean selectedAreaRoom){
        selectedAreaRoom.setAllowanceSelect(true);
        adapter.setSelectionMode(true);
    }

    public boolean hasAllowanceSelect(){
        return adapter.isSelectionMode();
    }

    /**
     * Runs only while the stored first-time flag is true. The 100 ms delay lets parentView be laid
     * out before its screen position is read. The popup fills the screen (-1 is MATCH_PARENT) over
     * a half-transparent black background. The image sits 14 dp from the left and 14 dp above the
     * parent's top: with the parent at y=300 px and 14 dp equal to 28 px, the top margin is 272.
     * Any dismissal clears the flag, so the guide appears once.
     */
    private void showModeGuidance(View parentView, final Context context) {
        if (DssConfigPreferencesUtils.getInstance(context).getFirstTimeModeGuidance()) {
            parentView.postDelayed(new Runnable() {
                public void run() {
                    if (guidancePopup == null) {
                        guidancePopup = new PopupWindow(-1, -1);
                        View view = LayoutInflater.from(context).inflate(R.layout.pop_mode_guidance, null);
                        guidancePopup.setContentView(view);
                        View guidanceImage = view.findViewById(R.id.iv_mode_guidance);
                        RelativeLayout.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) guidanceImage.getLayoutParams();
                        int[] location = new int[2];
                        parentView.getLocationOnScreen(location);
                        layoutParams.setMargins(UIUtils.dp2px(context, 14.0f), location[1] - UIUtils.dp2px(context, 14.0f), 0, 0);
                        guidanceImage.setLayoutParams(layoutParams);
                        guidancePopup.setAnimationStyle(0);
                        guidancePopup.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
                        guidancePopup.setOutsideTouchable(true);
                        view.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                guidancePopup.dismiss();
                            }
                        });
                        guidancePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            public void onDismiss() {
                                DssConfigPreferencesUtils.getInstance(context).setFirstTimeModeGuidance(false);
                            }
                        });
                        guidancePopup.showAtLocation(parentView, 0, 0, 0);
                    }
                }
            }, 100);
        }
    }

    /**
     * Stops the refresh animation and shows the device-offline toast.
     */
    @Override
    public void dismissAreaDialog() {
        finishRefreshing();
        showToastInfo(StringIds.mobile_common_bec_device_offline);
    }

    /**
     * Writes the given value as the mode of the area at selectedPosition and redraws only that
     * cell; nothing changes when the adapter returns null there.
     */
    @Override
    public void showAreaError(String value) {
        AreaRoomBean areaRoom = adapter.getData(selectedPosition);
        if (areaRoom != null) {
            areaRoom.setMode(value);
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Stops the refresh animation and shows the get-failed toast, but only while the arc home
     * activity is in front.
     */
    @Override
    public void showAreaLoading() {
        finishRefreshing();
        showToastInArcHome(StringIds.text_get_failed);
    }

    /**
     * The list is filtered first. When no enabled area remains, the empty view is shown but the
     * adapter is not given the empty list. The mode guidance is offered only when there is at
     * least one area.
     */
    @Override
    public void showAreaRooms(List<AreaRoomBean> areaRooms) {
        finishRefreshing();
        List<AreaRoomBean> newAreaRooms = filterEnabledAreas(areaRooms);

        if (newAreaRooms != null && newAreaRooms.size() > 0) {
            emptyView.setVisibility(View.GONE);
            adapter.refreshDatas(newAreaRooms);
            showModeGuidance(refreshLayout, mContext);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAreaLoading() {

    }

    @Override
    public void selectAreaMode(int storedMode) {

    }

    /**
     * A null error bean, or a bean that yields no messages, ends in showNoAreaTip. Otherwise
     * device faults become lines prefixed with the device name, and each abnormal zone becomes a
     * line naming the zone, its reason and the area. All lines are shown in a scrolling dialog
     * that offers a forced re-arm.
     */
    @Override
    public void applyAreaMode(ArcDeviceAreaModeReq areaMode, ArcSetModeBean errorBean) {
        if (errorBean != null) {
            List<String> mgs = new ArrayList<>();
            //设备状态异常
            if (errorBean.getDeviceFault() != null && errorBean.getDeviceFault().size() > 0) {
                for (DeviceFaultElement deviceFaultBean : errorBean.getDeviceFault()) {
                    mgs.add(device.getDeviceName() + " " + deviceFaultBean.getReason());
                }
            }

            if (errorBean.getDetail() != null && errorBean.getDetail().size() > 0) {
                for (DetailElement detailElement : errorBean.getDetail()) {
                    if (detailElement.getZoneAbnormal() != null && detailElement.getZoneAbnormal().size() > 0) {
                        for (ZoneAbnormalElement zoneAbnormal : detailElement.getZoneAbnormal()) {
                            mgs.add(String.format(getString(StringIds.text_arc_set_mode_detail_error), zoneAbnormal.getName(), zoneAbnormal.getReason(), areaMode.getAreaName()));
                        }
                    }
                }
            }

            if (mgs.size() > 0) {
                // The dialog is built once and reused. Its force-arm listener is replaced on every
                // call, so a retry always uses the latest areaMode.
                if (scrollDialog == null) {
                    scrollDialog = new CommonScrollDialog(mContext, getString(StringIds.text_arc_set_mode_error_dialog_title),
                            getString(StringIds.text_arc_set_mode_error_dialog_check), getString(StringIds.text_arc_set_mode_error_dialog_arm));
                }
                scrollDialog.setCanceledOnTouchOutside(false);
                scrollDialog.setOnForceArmListener(() -> {
                    if (device != null) {
                        // The forced request repeats the same mode and room ids with "Force" in
                        // place of "Auto".
                        mPresenter.setAreaMode(new ArcDeviceAreaModeReq(device.getSN(), device.getUserName(), device.getRealPwd(),
                                "Force", areaMode.getMode(), areaMode.getRoomIds()));
                    }
                });
                scrollDialog.show();
                scrollDialog.setMgs(mgs);
            } else {
                showNoAreaTip();
            }
        } else {
            showNoAreaTip();
        }
    }

    /**
     * Never returns null: null or empty input gives an empty list. For three areas with the second
     * disabled, the first and third are returned in order.
     */
    private List<AreaRoomBean> filterEnabledAreas(List<AreaRoomBean> areaRooms) {
        List<AreaRoomBean> enabledDatas = new ArrayList<>();
        if (areaRooms != null && areaRooms.size() > 0) {
            for (AreaRoomBean item : areaRooms) {
                if (item.isEnable()) {
                    enabledDatas.add(item);
                }
            }
        }

        return enabledDatas;
    }

    /**
     * Shows the empty view with the offline text. noAreaText keeps that text afterwards.
     */
    @Override
    public void showModeSaved() {
        finishRefreshing();
        emptyView.setVisibility(View.VISIBLE);
        noAreaText.setText(getString(StringIds.mobile_common_bec_device_offline));
    }

    /**
     * Ends the pull-to-refresh animation after a 200 ms delay. The null check covers calls that
     * arrive before initView.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (device != null) {
            loadAreas(device);
        }
    }

    /**
     * Assumes the context is a BaseActivity; any other host makes the cast throw.
     */
    @Override
    public void showNoAreaTip() {
        ((BaseActivity) mContext).showToast(StringIds.text_get_failed);
    }

    @Override
    public void showAlarmParts(List<AlarmPartEntity> data) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.device_arc_area_fragment, container, false);
        return rootView;
    }

    private void showToastInArcHome(int stringId) {
        if (AppManager.getAppManager().currentActivity() instanceof TelriLorArcHomeActivity) {
            showToastInfo(stringId);
        }
    }

    /**
     * The event type selects the action: 0 appends the new area, -1 removes the area at
     * selectedPosition, and 1 copies the event's name onto that area. Events without an area are
     * ignored. For a removal from five items at position 2, four remain and cells 2 onward are
     * rebound so their positions stay correct.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ArcAreaEvent event) {
        if (event.getAreaRoom() != null && event.getType() == 0) {
            adapter.appendData(event.getAreaRoom());
        } else if (event.getAreaRoom() != null && event.getType() == -1) {
            if (selectedPosition >= 0) {
                adapter.removeData(selectedPosition);
                adapter.notifyItemRangeChanged(selectedPosition, adapter.getDataSize());
            }
        } else if (event.getAreaRoom() != null && event.getType() == 1) {
            // No null check here: the type-1 handler expects an item at selectedPosition.
            AreaRoomBean areaRoom = adapter.getData(selectedPosition);
            areaRoom.setName(event.getAreaRoom().getName());
            adapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * The code is matched case-insensitively. autoRefreshAnimationOnly plays the refresh animation
     * without calling onRefresh, so loadAreas is called directly once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeviceManagerCommonEvent event) {
        if ("refresh_arc_area_action".equalsIgnoreCase(event.getCode())) {
            if (device != null) {
                refreshLayout.autoRefreshAnimationOnly();
                loadAreas(device);
            }
        }
    }

    /**
     * Redraws every cell. It is a no-op before bindEvent has created the adapter.
     */
    public void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives an empty list before the adapter exists. Otherwise it casts the adapter's list, which
     * therefore has to be an ArrayList.
     */
    public ArrayList<AreaRoomBean> getAllAreas() {
        ArrayList<AreaRoomBean> allAreas = new ArrayList<>();
        if (adapter != null) {
            allAreas = (ArrayList<AreaRoomBean>) adapter.getDatas();
        }
        return allAreas;
    }

    /**
     * Gives 0 before bindEvent has created the adapter.
     */
    public int getAreaCount() {
        int areaCount = 0;
        if (adapter != null) {
            areaCount = adapter.getDataSize();
        }
        return areaCount;
    }
}
