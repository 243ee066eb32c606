/*
 * Fragment that shows the device list and lets the user search it, filter it by type, add devices
 * through a popup menu, and pick devices for export as a device card or QR code. It is the view
 * half of an MVP pair: initPresenter creates a DeviceListPresenter3 bound to this fragment, and
 * the presenter calls back into the DeviceListView methods here, such as showDeviceList,
 * setDeviceListLoading and setDeviceListVisible. initView finds the views and builds both popups;
 * onResume then puts the screen back into normal, non-selection, non-search mode each time the
 * fragment returns. Every click goes through one onClick dispatcher keyed on view id. Results from
 * launched activities are routed by request and result code in onActivityResult. Event-bus
 * messages arrive in onMessageEvent, and some of them only reach the presenter while isResumed is
 * true.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.flag.AnimationHelper;
import app.contract.DeviceListView;
import app.contract.DeviceSettingsPresenter;
import devicecard.DeviceCardCodec;
import app.device.presenter.DeviceListPresenter3;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceListAdapter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerDeviceCardPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceManagerSynchronizeFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.QRCodeActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.eventbus.event.ShowHideBarEvent;
import com.mm.android.mobilecommon.eventbus.event.SynchronizeDeviceEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.BubbleTipView;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import provider.AppContext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the listener for clicks, swipe refresh, list item clicks and long clicks,
 * and search text changes, so each handler below tells its sources apart by view id or by item id.
 * T is the presenter type, but the code casts mPresenter to DeviceSettingsPresenter for most
 * calls.
 */
public class DeviceListFragment<T extends DeviceSettingsPresenter> extends BaseMvpFragment<T> implements DeviceListView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TextWatcher {
    private View alarmSearchLayout;
    private ImageView exportImage;
    private View deviceCardView;
    private View searchNormalLayout;
    private View searchActiveLayout;
    private View searchCancelView;
    private ClearPasswordEditText searchEdit;
    private View titleArea;
    private ImageView titleRightImage2;
    private TextView titleCenterText;
    private ImageView titleLeftImage;
    private TextView titleLeftText;
    private ImageView titleRightImage;
    private TextView titleRightText;
    private LinearLayout noDeviceTipLayout;
    private TextView noDeviceTipText;
    private SwipeRefreshLayout refreshLayout;
    private ListView deviceListView;
    private ProgressBar loadingProgress;
    private PopupWindow addTypePopup;
    private PopupWindow filterTypePopup;
    /**
     * Shown and hidden again by setDeviceListLoading.
     */
    private TextView refreshTip; //刷新提示
    /**
     * Set in onResume and cleared in onPause; onMessageEvent only forwards query-finished and
     * online/offline events to the presenter while this is true.
     */
    private boolean isResumed;
    /**
     * Null until the first showDeviceList call creates it; removeDeviceItem, the non-selection
     * export branch and the title double-tap check for null before using it.
     */
    DeviceListAdapter deviceAdapter;
    /**
     * Created in initView on the thread that calls it; used to hide the refresh tip after a delay
     * and to apply the synchronize event after a short delay.
     */
    private Handler handler;
    /**
     * Anchor for the one-time add-device bubble tip shown from initView.
     */
    private ViewGroup rootView;

    @Override
    protected void initPresenter() {
        // The presenter gets this fragment as its DeviceListView, which is how its callbacks reach
        // the methods below; the cast to T is unchecked.
        mPresenter = (T) new DeviceListPresenter3<>((DeviceListView) this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.device_module_device_manager_list, container,false);
    }

    /**
     * addType is one of 100, 101, 102 or 103, chosen by which add-popup row was tapped in onClick;
     * the popup is dismissed after the add flow has been started.
     */
    private void addDeviceByType(int addType) {
        AppContext.deviceAddProvider().goAddDevice(getActivity(), addType);
        addTypePopup.dismiss();
    }

    //去详情页
    private void openDeviceDetail(Device device) {
        // The device is passed as the "device" extra, and the request code depends on its id so
        // that onActivityResult can handle the result in its 200/201 branch.
        Intent intent = new Intent();
        intent.putExtra("device", device);
        intent.setClass(getActivity(), DeviceFunctionCombineActivity.class);
        // For example, id 1000000 or above uses request code 201 and id 999999 uses 200; both
        // codes lead to the same handling in onActivityResult.
        if (device.getId() >= 1000000) {
            goToActivityForResult(intent, 201);
        } else {
            goToActivityForResult(intent, 200);
        }
    }

    //退出搜索页面，还原正常显示
    private void exitSearchMode() {
        // Puts back the normal search bar, then recomputes whether the card or the export icon
        // shows, because the search-entry branch of onClick hid the export icon.
        searchActiveLayout.setVisibility(View.GONE);
        searchNormalLayout.setVisibility(View.VISIBLE);
        searchCancelView.setVisibility(View.GONE);
        updateCardVisibility();
        hideSoftKeyBoard();
    }

    @Override
    protected void initData() {
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height; the transparent
     * background together with setOutsideTouchable lets a touch outside the popup close it.
     */
    private void initAddTypePopup() {
        addTypePopup = new PopupWindow(-2, -2);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.device_module_device_manager_device_add_type_pop, null);
        addTypePopup.setContentView(layout);
        addTypePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addTypePopup.setOutsideTouchable(true);

        // The popup's root layout is wired too, so a tap on its empty area reaches onClick's first
        // branch and closes the popup.
        layout.findViewById(R.id.device_manager_add_device_type_layout).setOnClickListener(this);
        layout.findViewById(R.id.device_manager_add_device_type_scan).setOnClickListener(this);
        layout.findViewById(R.id.device_manager_add_device_type_ip).setOnClickListener(this);
        layout.findViewById(R.id.device_manager_add_device_type_online).setOnClickListener(this);

        //有导入功能时可见
        if (AppContext.appSettings().isDeviceImportEnabled()) {
            View mImport = layout.findViewById(R.id.device_manager_add_device_type_import);
            mImport.setOnClickListener(this);
            mImport.setVisibility(View.VISIBLE);
            layout.findViewById(R.id.device_manager_add_device_type_online).setBackgroundResource(R.drawable.color_livepreview_pop_item_middle_selector);

        }
    }

    /**
     * The search bar has two states: searchNormalLayout is the idle bar that opens search when
     * tapped, and searchActiveLayout holds the edit field and the cancel view.
     */
    private void initSearchViews(View view) {
        alarmSearchLayout = view.findViewById(R.id.alarm_device_search_layout);
        searchNormalLayout = view.findViewById(R.id.device_search_normal);
        searchNormalLayout.setOnClickListener(this);
        searchActiveLayout = view.findViewById(R.id.device_search_search);

        searchCancelView = view.findViewById(R.id.device_search_cancel);
        searchCancelView.setOnClickListener(this);

        searchEdit =  view.findViewById(R.id.device_search_search_edit);
        searchEdit.addTextChangedListener(this);
        // The search key only hides the keyboard and consumes the event, because filtering already
        // happens on every keystroke through onTextChanged; any other action returns false so the
        // default handling runs.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //隐藏 软键盘
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftKeyBoard();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The left image is made INVISIBLE rather than GONE, so it keeps its space in the title bar
     * and the centre text does not shift.
     */
    private void initTitleViews(View view) {
        titleArea = view.findViewById(R.id.title_area);
        titleArea.setOnClickListener(this);
        titleRightImage2 = view.findViewById(R.id.title_rightex_image2);
        titleRightImage2.setOnClickListener(this);
        titleCenterText = view.findViewById(R.id.title_center);
        titleCenterText.setText(StringIds.fun_dev_manage);
        titleLeftImage = view.findViewById(R.id.title_left_image);
        titleLeftImage.setVisibility(View.INVISIBLE);
        titleLeftImage.setOnClickListener(this);
        titleRightImage =view.findViewById(R.id.title_right_image);
        titleRightImage.setBackgroundResource(R.drawable.title_add_btn);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        titleLeftText = view.findViewById(R.id.title_leftex_txt);
        titleLeftText.setOnClickListener(this);
        titleRightText = view.findViewById(R.id.title_rightex_image);
        titleRightText.setOnClickListener(this);

    }
    /**
     * The device-card view starts GONE; updateCardVisibility decides later whether the card or the
     * export icon is shown.
     */
    private void initExportViews(View view) {
        exportImage = view.findViewById(R.id.device_export_img);
        exportImage.setOnClickListener(this);

        deviceCardView = view.findViewById(R.id.device_manager_device_card);
        deviceCardView.setOnClickListener(this);
        deviceCardView.setVisibility(View.GONE);
    }

    /**
     * Each row maps to a DeviceType in onClick: all, all_common, all_door, all_alarm or
     * local_door_access.
     */
    private void initFilterPopup() {
        filterTypePopup = new PopupWindow(-2, -2);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.device_module_device_manager_filterdevice_type_pop, null);
        filterTypePopup.setContentView(layout);
        filterTypePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterTypePopup.setOutsideTouchable(true);

        layout.findViewById(R.id.device_manager_filter_device_type_layout).setOnClickListener(this);
        layout.findViewById(R.id.device_manager_filter_device_type_all).setOnClickListener(this);
        layout.findViewById(R.id.device_manager_filter_device_type_cctv).setOnClickListener(this);
        layout.findViewById(R.id.device_manager_filter_device_type_vto).setOnClickListener(this);
        layout.findViewById(R.id.device_manager_filter_device_type_alarm).setOnClickListener(this);
        layout.findViewById(R.id.device_manager_filter_device_type_dooraccess).setOnClickListener(this);
    }

    private void initListViews(View view) {
        deviceListView = view.findViewById(R.id.device_listview);
        deviceListView.setOnItemClickListener(this);
        deviceListView.setOnItemLongClickListener(this);
        noDeviceTipLayout = view.findViewById(R.id.no_device_tip);
        noDeviceTipText = view.findViewById(R.id.no_device_tip_txt);
        loadingProgress = view.findViewById(R.id.loading_progress);
    }

    /**
     * Pulling down calls onRefresh on this fragment.
     */
    private void initRefreshViews(View view) {
        refreshLayout = view.findViewById(R.id.devicemanager_refresh_layout);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.color_common_default_main_bg);
        refreshTip = view.findViewById(R.id.list_refresh_tip);
    }

    /**
     * The tip text depends on the flag: success shows the refresh tip and failure shows the
     * refresh-failed text. The tip slides in right away, and a runnable posted on handler slides
     * it out 2000 ms later. Each call posts its own hide runnable.
     */
    @Override
    public void setDeviceListLoading(boolean isRefreshSuccess) {
        if (isRefreshSuccess) {
            refreshTip.setText(StringIds.device_module_list_refresh_tip);
        } else {
            refreshTip.setText(StringIds.cloud_device_list_refresh_fail_toast);
        }

        TranslateAnimation animation = AnimationHelper.createShowAnimation();
        refreshTip.setAnimation(animation);
        refreshTip.setVisibility(View.VISIBLE);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TranslateAnimation animation = AnimationHelper.createHideAnimation();
                refreshTip.setAnimation(animation);
                refreshTip.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * This fragment is removed as a text listener before the field is cleared, so setText("") does
     * not run onTextChanged or send an empty name to the presenter; the custom setTextWathcher is
     * cleared at the same time and then set back to this fragment.
     */
    @Override
    public void showDeviceListEmpty() {
        searchEdit.setTextWathcher(null);
        searchEdit.removeTextChangedListener(this);
        searchEdit.setText("");
        searchEdit.setTextWathcher(this);
    }

    public void setNoDeviceTipVisible(boolean noDevice) {
        noDeviceTipLayout.setVisibility(noDevice ? View.VISIBLE : View.GONE);
    }

    /**
     * Despite its name, this only drives the swipe spinner: true shows the refreshing indicator
     * and false hides it.
     */
    @Override
    public void setDeviceListEnabled(boolean enabled) {
        refreshLayout.setRefreshing(enabled);
    }

    /**
     * Shows the synchronize dialog fragment through the activity's fragment manager, so the
     * fragment must be attached when this is called.
     */
    @Override
    public void refreshDeviceList() {
        new DeviceManagerSynchronizeFragment().show(getActivity().getSupportFragmentManager(), "deviceManagerSynchronizeFragment");
    }

    /**
     * Shows a non-cancelable dialog with the delete-push message. Only the positive (delete)
     * button acts: it passes the captured device to the presenter's bindDevice. The negative
     * listener is empty.
     */
    @Override
    public void showDeviceDetail(final Device device) {
        new CommonAlertDialog.Builder(getActivity()).
                setMessage(StringIds.device_delete_push_cancel).
                setCancelable(false).setPositiveButton(StringIds.common_title_del, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                ((DeviceSettingsPresenter) mPresenter).bindDevice(device);
            }
        }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
            }
        }).show();
    }

    /**
     * Order matters: handler must exist before any presenter callback posts to it, the views must
     * be found before the popups and the bubble, and the bubble needs rootView and the title-right
     * image for its anchor.
     */
    @Override
    protected void initView(View view) {
        handler = new Handler();
        rootView = view.findViewById(R.id.root_view);
        initTitleViews(view);
        initSearchViews(view);
        initExportViews(view);
        initListViews(view);
        initRefreshViews(view);
        initAddTypePopup();
        initFilterPopup();
        showAddTipBubble();
    }

    /**
     * Resets the select-all label only when the presenter reports isDeviceOnline, which is the
     * state in which the select-all text is shown.
     */
    @Override
    public void clearDeviceList() {
        if (((DeviceSettingsPresenter) mPresenter).isDeviceOnline()) {
            titleLeftText.setSelected(false);
            titleLeftText.setText(getResources().getText(StringIds.device_module_select_all));
        }
    }

    /**
     * An empty list shows the no-device tip with a message chosen by isSearch, and hides and
     * disables export; a non-empty list shows the list and enables export. The adapter is built
     * once and only gets new data afterwards, and refreshList runs in both cases.
     */
    @Override
    public void showDeviceList(List<Device> deviceList, boolean isSearch) {
        if (deviceList.size() <= 0) {
            deviceListView.setVisibility(View.GONE);
            noDeviceTipLayout.setVisibility(View.VISIBLE);
            exportImage.setVisibility(View.GONE);
            setExportEnabled(false);
            exportImage.setVisibility(View.GONE);
            if (isSearch) {
                noDeviceTipText.setText(StringIds.device_module_no_search_device_tip);
            } else {
                noDeviceTipText.setText(StringIds.device_module_no_device_tip_lead);
            }
        } else {
            deviceListView.setVisibility(View.VISIBLE);
            // The export icon appears only while isDeviceOnline is false; while it is true, the
            // card view takes its place.
            if (!((DeviceSettingsPresenter) mPresenter).isDeviceOnline()) {
                exportImage.setVisibility(View.VISIBLE);
            }
            noDeviceTipLayout.setVisibility(View.GONE);
            setExportEnabled(true);
        }
        // The adapter is given the presenter as a DeviceListPresenter3, so this needs the
        // presenter created in initPresenter.
        if (deviceAdapter == null) {
            deviceAdapter = new DeviceListAdapter(R.layout.device_module_device_item, deviceList,getActivity());
            deviceAdapter.initPresenter((DeviceListPresenter3) mPresenter);
            deviceListView.setAdapter(deviceAdapter);
        } else {
            deviceAdapter.replaceData(deviceList);
        }
        deviceAdapter.refreshList();
    }

    /**
     * Handling depends on both request code and result code; a pair that matches no branch still
     * reaches super at the end.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Request code 8 returns before any branch and also skips super.onActivityResult.
        if (reqCode == 8) {
            return;
        }
        // When the scan flag is set, a dialog shows the imported count. The filter is reset to all
        // in every case.
        if ((reqCode == 100 || reqCode == 102) && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean isScan = data.getBooleanExtra("DeviceScan", false);
                int num = data.getIntExtra("DeviceScanNum", 0);
                if (isScan) {
                    String info = String.format(getResources().getString(StringIds.dev_import_num), new Object[]{Integer.valueOf(num)});
                    new CommonAlertDialog.Builder(getActivity()).setCancelable(false).setMessage(info)
                            .setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }
            ((DeviceSettingsPresenter) mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if ((reqCode == 100 || reqCode == 104) && resultCode == 101) {
            // When "back_device_list" is the string "true", the filter is reset to all; otherwise
            // the returned extras are given to restoreDeviceState with the preview play type
            // ordinal.
            String isBackToDeviceList = data.getStringExtra("back_device_list");
            if (isBackToDeviceList != null && isBackToDeviceList.equals("true")) {
                ((DeviceSettingsPresenter) mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
            } else {
                ((DeviceSettingsPresenter) mPresenter).restoreDeviceState(data.getExtras(), AppDefine.PlayType.preview.ordinal());
            }
        } else if ((reqCode == 200 || reqCode == 201) && resultCode == 101) {
            // Results from openDeviceDetail (200 or 201) with result 101 use the "DeviceType"
            // extra to choose: "TelriLor" starts play directly, "Door" restores with the door play
            // type, and anything else restores with preview.
            LogHelper.d("blue", "edit device result start preview", null);
            String isBackToDeviceList = data.getStringExtra("back_device_list");
            if (isBackToDeviceList != null && isBackToDeviceList.equals("true")) {
                ((DeviceSettingsPresenter) mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
            } else if ("TelriLor".equals(data.getStringExtra("DeviceType"))) {
                // The device is looked up by the "box_id" extra, with -1 as the default if it is
                // absent, and is passed as "telriLorInfo" to startPlay with mode 4.
                Device deviceBean = DeviceManager.instance().getDeviceByID(data.getIntExtra("box_id", -1));
                Bundle bundle = new Bundle();
                bundle.putSerializable("telriLorInfo", deviceBean);
                AppContext.getPlayProvider().startPlay(bundle, 4, getActivity());
            } else if ("Door".equals(data.getStringExtra("DeviceType"))) {
                ((DeviceSettingsPresenter) mPresenter).restoreDeviceState(data.getExtras(), AppDefine.PlayType.door.ordinal());
            } else {
                ((DeviceSettingsPresenter) mPresenter).restoreDeviceState(data.getExtras(), AppDefine.PlayType.preview.ordinal());
            }
        } else if (reqCode == 301 && resultCode == 1000) {
            ((DeviceSettingsPresenter) mPresenter).restoreDeviceState(data.getExtras(), AppDefine.PlayType.door.ordinal());
        } else if (reqCode == 302 && resultCode == 101) {
            // Same direct-play path as the "TelriLor" case above, reached through request code
            // 302.
            Device deviceBean = DeviceManager.instance().getDeviceByID(data.getIntExtra("box_id", -1));
            Bundle bundle = new Bundle();
            bundle.putSerializable("telriLorInfo", deviceBean);
            AppContext.getPlayProvider().startPlay(bundle, 4, getActivity());
        } else if (reqCode == 303 && resultCode == 101) {
            ((DeviceSettingsPresenter) mPresenter).restoreDeviceState(data.getExtras(), AppDefine.PlayType.preview.ordinal());
        } else if (reqCode == 1001 && resultCode == Activity.RESULT_OK) {
            ((DeviceSettingsPresenter) mPresenter).refreshDeviceSettings();
        } else if (reqCode == 112) {
            // Request code 112 triggers a refresh whatever the result code: the spinner is shown
            // first, then the same path as a swipe runs.
            setDeviceListEnabled(true);
            this.onRefresh();
        }
        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * The add-popup rows send add types 100 to 103, the filter rows set a DeviceType, and the
     * title, search and export views switch the screen between normal, search and selection modes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.device_manager_add_device_type_layout) {
            addTypePopup.dismiss();
        } else if (v.getId() == R.id.device_manager_filter_device_type_layout) {
            filterTypePopup.dismiss();
        } else if (v.getId() == R.id.device_manager_add_device_type_scan) {
            addDeviceByType(100);
        } else if (v.getId() == R.id.device_manager_add_device_type_ip) {
            addDeviceByType(101);
        } else if (v.getId() == R.id.device_manager_add_device_type_online) {
            addDeviceByType(102);
        } else if (v.getId() == R.id.device_manager_add_device_type_import) {
            addDeviceByType(103);
        } else if (v.getId() == R.id.device_manager_filter_device_type_all) {
            filterDeviceType(DeviceConstantHelper.DeviceType.all);
        } else if (v.getId() == R.id.device_manager_filter_device_type_cctv) {
            filterDeviceType(DeviceConstantHelper.DeviceType.all_common);
        } else if (v.getId() == R.id.device_manager_filter_device_type_vto) {
            filterDeviceType(DeviceConstantHelper.DeviceType.all_door);
        } else if (v.getId() == R.id.device_manager_filter_device_type_alarm) {
            filterDeviceType(DeviceConstantHelper.DeviceType.all_alarm);
        } else if (v.getId() == R.id.device_manager_filter_device_type_dooraccess) {
            filterDeviceType(DeviceConstantHelper.DeviceType.local_door_access);
        } else if (v.getId() == R.id.title_right_image) {
            // The anchor's window x is used as the popup's horizontal offset; for example, an
            // anchor at x = 900 shifts the popup 900 px right of the anchor's left edge. y is read
            // but not used.
            int[] location = getWindowLocation(v);
            int x = location[0];
            int y = location[1];
            addTypePopup.showAsDropDown(v, x, 0);
        } else if (v.getId() == R.id.title_rightex_image2) {
            int[] location = getWindowLocation(v);
            int x = location[0];
            int y = location[1];
            filterTypePopup.showAsDropDown(v, x, 0);
        } else if (v.getId() == R.id.title_leftex_txt) {
            //list为符合条件的设备的合集  剔除加入云设备、本地设备等条目。 若集合存在选项，则全选，否则空！
            List<Device> list = new ArrayList();
            // Ids -1 and -2 and cloud devices are left out, so only local devices count toward
            // select-all.
            for(Device bean : deviceAdapter.getDeviceList()){
                if(bean.getId() != -1 && bean.getId() != -2 && !bean.isFromCloud()){
                    list.add(bean);
                }
            }

            if(list.isEmpty()){
                return;
            }
            // At most 10 devices may be selected at once: for example, 11 eligible devices show
            // the limit toast and leave the selection unchanged, while 10 or fewer are toggled.
            if (list.size() > 10)
            {
                showToastInfo(StringIds.dev_ouput_max);
                return;
            }

            // The label's selected state tracks whether everything is checked, so tapping it
            // toggles between selecting all and clearing all, and the card is enabled or disabled
            // to match.
            if (titleLeftText.isSelected()) {
                titleLeftText.setSelected(false);
                titleLeftText.setText(getResources().getText(StringIds.device_module_select_all));
                deviceAdapter.setCheckAll(false);
                setDeviceCardEnabled(false);
            } else {
                titleLeftText.setSelected(true);
                titleLeftText.setText(getResources().getText(StringIds.device_module_unselect_all));
                deviceAdapter.setCheckAll(true);
                setDeviceCardEnabled(true);
            }

            // The title shows the card title followed by the checked count, for example "(3)" when
            // three devices are checked.
            String deviceTile = String.format(getResources().getString(StringIds.dev_device_card_title) + " (%s)", new Object[]{Integer.valueOf(deviceAdapter.getCheckedCount())});
            titleCenterText.setText(deviceTile);
        } else if (v.getId() == R.id.title_rightex_image) {
            // Leaves selection mode and returns to the normal title bar, the same layout onResume
            // sets up, then announces the card-show action on the event bus.
            alarmSearchLayout.setVisibility(View.VISIBLE);
            ((DeviceSettingsPresenter) mPresenter).setDeviceEnabled(false);
            if (titleRightImage2 != null) {
                titleRightImage2.setVisibility(View.VISIBLE);
            }
            titleCenterText.setText(StringIds.fun_dev_manage);
            titleLeftText.setVisibility(View.GONE);
            titleLeftImage.setVisibility(View.INVISIBLE);
            titleRightText.setVisibility(View.GONE);
            titleRightImage.setVisibility(View.VISIBLE);
            updateCardVisibility();
            new ShowHideBarEvent("device_manager_card_show_action").notifyEvent();
        } else if (v.getId() == R.id.device_export_img || v.getId() == R.id.device_manager_device_card) {
            if (((DeviceSettingsPresenter) mPresenter).isDeviceOnline()) {
                // The adapter's list mode is updated and the list is redrawn before the checked
                // devices are collected.
                deviceAdapter.updateListMode();
                deviceAdapter.refreshList();
                List<Device> list = new ArrayList();
                for (Device bean : deviceAdapter.getDeviceList()) {
                    // Ids -1 and -2 are skipped and only checked items are exported; no selection
                    // returns silently, and more than 10 shows the limit toast.
                    if (bean.getId() != -1 && bean.getId() != -2 && bean.isCheck()) {
                        list.add(bean);
                    }
                }
                if (list.isEmpty()) {
                    return;
                }
                if (list.size() > 10) {
                    showToastInfo(StringIds.dev_ouput_max, 0);
                    return;
                }
                // A final copy is made so the dialog's anonymous listeners can capture the
                // selection.
                final List<Device> selected = new ArrayList();
                selected.addAll(list);
                new CommonAlertDialog.Builder(getActivity()).setMessage(StringIds.device_manager_export_device_tips).setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("allDevice", (Serializable) selected);
                        intent.setClass(getActivity(), DeviceManagerDeviceCardPwdActivity.class);
                        goToActivity(intent);
                    }
                }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        // The cancel button encodes the selection with DeviceCardCodec and passes
                        // the resulting string as "encodeResult" to QRCodeActivity, while the
                        // confirm button sends the devices to the card password screen.
                        String sn = DeviceCardCodec.getInstance().encode(selected, "");
                        Intent intent = new Intent(getActivity(), QRCodeActivity.class);
                        intent.putExtra("encodeResult", sn);
                        goToActivity(intent);
                    }
                }).show();
            } else {
                // Before the first showDeviceList there is no adapter, so selection mode cannot be
                // entered yet.
                if (deviceAdapter == null) {
                    return;
                }
                // Scrolls the list so the item at the presenter's getDeviceIndex sits at the top
                // before the title switches to selection mode.
                deviceListView.smoothScrollToPositionFromTop(((DeviceSettingsPresenter) mPresenter).getDeviceIndex(), 0);
                alarmSearchLayout.setVisibility(View.GONE);
                ((DeviceSettingsPresenter) mPresenter).setDeviceEnabled(true);
                if (titleRightImage2 != null) {
                    titleRightImage2.setVisibility(View.GONE);
                }
                titleLeftImage.setVisibility(View.INVISIBLE);
                titleLeftText.setVisibility(View.VISIBLE);
                titleRightText.setVisibility(View.VISIBLE);
                titleRightImage.setVisibility(View.INVISIBLE);
                // Selection starts with a count of zero and every check cleared, matching the
                // "(0)" title.
                String title = String.format(getResources().getString(StringIds.dev_device_card_title) + " (%s)", new Object[]{Integer.valueOf(0)});
                titleCenterText.setText(title);
                titleLeftText.setSelected(false);
                titleLeftText.setText(getResources().getText(StringIds.device_module_select_all));
                deviceAdapter.setCheckAll(false);
                updateCardVisibility();
                // Announces the card-hide action on the event bus when selection mode starts;
                // leaving selection mode and onPause send the card-show action.
                new ShowHideBarEvent("device_manager_card_hide_action").notifyEvent();
            }
        } else if (v.getId() == R.id.device_search_normal) {
            // Opening search clears the field while this fragment is a text listener, so
            // onTextChanged sends an empty name to the presenter; the export icon and the title
            // area are hidden while searching.
            searchActiveLayout.setVisibility(View.VISIBLE);
            searchNormalLayout.setVisibility(View.GONE);
            searchCancelView.setVisibility(View.VISIBLE);
            searchEdit.requestFocus();
            showSoftKeyBoard();
            searchEdit.setText("");
            exportImage.setVisibility(View.GONE);
            titleArea.setVisibility(View.GONE);
        } else if (v.getId() == R.id.device_search_cancel) {
            // Cancelling search shows the export icon again and resets the type filter to all.
            searchActiveLayout.setVisibility(View.GONE);
            searchNormalLayout.setVisibility(View.VISIBLE);
            searchCancelView.setVisibility(View.GONE);
            exportImage.setVisibility(View.VISIBLE);
            hideSoftKeyBoard();
            ((DeviceSettingsPresenter) mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
            titleArea.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.title_area && UIUtils.isFastDoubleClick()) {
            if (deviceAdapter != null && deviceAdapter.getCount() > 0) {
                deviceListView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Both popups are dismissed before the fragment is destroyed, so neither window stays open
     * after it.
     */
    @Override
    public void onDestroy() {
        dismissPopups();
        super.onDestroy();
    }

    /**
     * Items with ids -1 and -2 switch the adapter's ListMode instead of opening a device; real
     * devices are either toggled for export or opened, depending on isDeviceOnline.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Device device = (Device) adapterView.getItemAtPosition(i);
        if (device == null) {
            return;
        }
        // Read as two flags, id -1 toggles the cloud part (showAll to showLocal, showNone to
        // showCloud, and back) and id -2 toggles the local part (showAll to showCloud, showNone to
        // showLocal, and back). Any other negative id just redraws the list.
        if (device.getId() < 0) {
            if (device.getId() == -1) {
                switch (deviceAdapter.getListMode()) {
                    case showAll:
                        deviceAdapter.setListMode(DeviceListAdapter.ListMode.showLocal);
                        break;
                    case showNone:
                        deviceAdapter.setListMode(DeviceListAdapter.ListMode.showCloud);
                        break;
                    case showCloud:
                        deviceAdapter.setListMode(DeviceListAdapter.ListMode.showNone);
                        break;
                    case showLocal:
                        deviceAdapter.setListMode(DeviceListAdapter.ListMode.showAll);
                }
            } else if (device.getId() == -2) {
                switch (deviceAdapter.getListMode()) {
                    case showAll:
                        deviceAdapter.setListMode(DeviceListAdapter.ListMode.showCloud);
                        break;
                    case showNone:
                        deviceAdapter.setListMode(DeviceListAdapter.ListMode.showLocal);
                        break;
                    case showCloud:
                        deviceAdapter.setListMode(DeviceListAdapter.ListMode.showAll);
                        break;
                    case showLocal:
                        deviceAdapter.setListMode(DeviceListAdapter.ListMode.showNone);
                }
            }
            deviceAdapter.refreshList();
            return;
        }
        // In selection mode, cloud devices cannot be checked. Once 10 are checked, tapping a
        // checked device unchecks it but an unchecked one stays unchecked, and the limit toast
        // shows either way; for example, tapping a checked device at 10 leaves 9 checked and still
        // shows the toast.
        if (((DeviceSettingsPresenter) mPresenter).isDeviceOnline()) {
            if (!device.isFromCloud()) {
                if (deviceAdapter.getCheckedCount() >= 10) {
                    if (device.isCheck()) {
                        device.setCheck(!device.isCheck());
                    }
                    showToastInfo(StringIds.dev_ouput_max);
                } else
                    device.setCheck(!device.isCheck());

                // The title count, the select-all label and the card's enabled state are all
                // recomputed from the adapter after each toggle.
                String deviceTile = String.format(getResources().getString(StringIds.dev_device_card_title) + " (%s)", new Object[]{Integer.valueOf(deviceAdapter.getCheckedCount())});
                titleCenterText.setText(deviceTile);
                deviceAdapter.notifyDataSetChanged();
                boolean isAllSelected = deviceAdapter.isAllSelected();
                titleLeftText.setSelected(isAllSelected);
                if (isAllSelected) {
                    titleLeftText.setText(getResources().getText(StringIds.device_module_unselect_all));
                } else {
                    titleLeftText.setText(getResources().getText(StringIds.device_module_select_all));
                }
                // The card is enabled only while at least one device other than -1 and -2 is
                // checked.
                List<Device> list = new ArrayList();
                for (Device bean : deviceAdapter.getDeviceList()) {
                    if (bean.getId() != -1 && bean.getId() != -2 && bean.isCheck()) {
                        list.add(bean);
                    }
                }
                if (list.size() > 0) {
                    setDeviceCardEnabled(true);
                } else {
                    setDeviceCardEnabled(false);
                }
            }
        } else {
            // Outside selection mode, focus and the keyboard are cleared before the detail screen
            // opens.
            searchEdit.clearFocus();
            hideSoftKeyBoard();
            openDeviceDetail(device);
        }
    }

    /**
     * Returning false for null or negative-id items leaves the long press unconsumed, so the
     * normal click can still run; a real device opens its settings through the presenter.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        Device deviceBean = (Device) adapterView.getItemAtPosition(i);
        if (deviceBean == null || deviceBean.getId() < 0) {
            return false;
        } else {
            searchEdit.clearFocus();
            hideSoftKeyBoard();
            ((DeviceSettingsPresenter) mPresenter).openDeviceSettings(deviceBean, getActivity());
            return true;
        }
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof QueryDeviceListEvent) {
            // The query-finished event only reaches the presenter while resumed, with 20000 and
            // the event's manual-refresh flag.
            if ("CODE_QUERY_DEVICE_OVER".equals(event.getCode())
                    && isResumed) {
                ((DeviceSettingsPresenter) mPresenter).setDeviceOption(20000, ((QueryDeviceListEvent) event).ismIsManualRefresh());
            }
        } else if (event instanceof SynchronizeDeviceEvent) {
            // Unlike the other events, the synchronize event is not gated by isResumed; after 100
            // ms it resets the list mode and the type filter to all and shows every device.
            // deviceAdapter must exist by then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    deviceAdapter.setListMode(DeviceListAdapter.ListMode.showAll);
                    ((DeviceSettingsPresenter) mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
                    deviceAdapter.showAllDevices();
                    deviceAdapter.notifyDataSetChanged();
                }
            }, 100);
        } else if (event instanceof DMSSCommonEvent) {
            String action = event.getCode();
            // Only the online/offline action is handled: the "deviceId" and "isOnlineStr" bundle
            // values are read as Strings and forwarded only while resumed.
            if (DMSSCommonEvent.DEVICE_ONLINE_OFFLINE_ACTION.equalsIgnoreCase(action)) {
                BaseBundle bundle = ((DMSSCommonEvent) event).getBundle();
                if (bundle != null) {
                    String deviceId = (String) bundle.get("deviceId");
                    String onlineStr = (String) bundle.get("isOnlineStr");
                    if (isResumed) {
                        ((DeviceSettingsPresenter) mPresenter).setDeviceCredentials(deviceId, onlineStr);
                    }
                }
            }
        }
    }

    /**
     * Clearing isResumed stops onMessageEvent from forwarding list and online events; the
     * card-show action is sent so the bar state is restored while away.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        new ShowHideBarEvent("device_manager_card_show_action").notifyEvent();
    }

    /**
     * Reached both by pulling down and by the request-112 result in onActivityResult.
     */
    @Override
    public void onRefresh() {
        ((DeviceSettingsPresenter) mPresenter).dismissDeviceSettings();
    }

    /**
     * Every resume resets the screen: the type filter goes back to all, selection mode is turned
     * off, the normal title bar is restored and search is closed.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (titleArea != null) {
            titleArea.setVisibility(View.VISIBLE);
        }
        ((DeviceSettingsPresenter) mPresenter).setDeviceType(DeviceConstantHelper.DeviceType.all);
        alarmSearchLayout.setVisibility(View.VISIBLE);
        ((DeviceSettingsPresenter) mPresenter).setDeviceEnabled(false);
        if (titleRightImage2 != null) {
            titleRightImage2.setVisibility(View.VISIBLE);
        }
        titleCenterText.setText(StringIds.fun_dev_manage);
        titleLeftText.setVisibility(View.GONE);
        titleLeftImage.setVisibility(View.INVISIBLE);
        titleRightText.setVisibility(View.GONE);
        titleRightImage.setVisibility(View.VISIBLE);
        exitSearchMode();
        isResumed = true;
        if (refreshLayout != null) {
            // The expression is (!need || passwordEmpty) ? false : true, so pull-to-refresh is
            // enabled only when the OEM module needs a cloud account and a login password is
            // stored; for example, needing an account with an empty password gives false.
            refreshLayout.setEnabled(!OEMMoudle.instance().isNeedCloudAccount() || TextUtils.isEmpty(AppContext.accountProvider().getLoginPassword()) ? false : true);
        }
    }

    /**
     * Every edit, including setText from code while this fragment is attached as a listener, sends
     * the whole current text to the presenter's setDeviceName.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ((DeviceSettingsPresenter) mPresenter).setDeviceName(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The parameter drives the loading spinner: true hides the no-device tip and shows the
     * spinner; false only hides the spinner and leaves the tip as it was.
     */
    @Override
    public void setDeviceListVisible(boolean noDevice) {
        if (noDevice) {
            setNoDeviceTipVisible(false);
        }
        loadingProgress.setVisibility(noDevice ? View.VISIBLE : View.GONE);
    }

    @Override
    public void removeDeviceItem(Device device) {
        // Calls before the adapter exists are ignored.
        if (deviceAdapter != null) {
            deviceAdapter.removeDevice(device);
        }
    }

    /**
     * A disabled card stays visible but is drawn at half opacity (alpha 0.5 instead of 1.0).
     */
    private void setDeviceCardEnabled(boolean enabled) {
        deviceCardView.setEnabled(enabled);
        float alpha = enabled ? 1.0F : 0.5F;
        deviceCardView.setAlpha(alpha);
    }

    private void setExportEnabled(boolean enabled) {
        exportImage.setEnabled(enabled);
        float alpha = enabled ? 1.0F : 0.5F;
        exportImage.setAlpha(alpha);
    }

    /**
     * In selection mode the card is shown but disabled until a device is checked, and export is
     * hidden. Otherwise the card is hidden, and export is shown only if the list itself is
     * visible, so an empty list keeps export hidden.
     */
    private void updateCardVisibility() {
        if (((DeviceSettingsPresenter) mPresenter).isDeviceOnline()) {
            deviceCardView.setVisibility(View.VISIBLE);
            exportImage.setVisibility(View.GONE);
            setDeviceCardEnabled(false);
        } else {
            deviceCardView.setVisibility(View.GONE);
            if (deviceListView.getVisibility() != View.GONE) {
                exportImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both checks allow this to run even if initView never built the popups.
     */
    private void dismissPopups() {
        if (addTypePopup != null) {
            addTypePopup.dismiss();
        }

        if (filterTypePopup != null) {
            filterTypePopup.dismiss();
        }
    }

    /**
     * Sets the presenter's type filter and then closes the filter popup.
     */
    private void filterDeviceType(DeviceConstantHelper.DeviceType type) {
        ((DeviceSettingsPresenter) mPresenter).setDeviceType(type);
        filterTypePopup.dismiss();
    }

    /**
     * The bubble is shown at most once, because the setting is marked right after it appears; it
     * points at the title-right add image inside rootView.
     */
    private void showAddTipBubble() {
        if (!AppContext.appSettings().isAddTipShown()) {
            new BubbleTipView(getActivity()).showBubbleTipAsDropDown(
                    getResources().getString(StringIds.device_module_add_tips), rootView, R.id.title_right_image);
            AppContext.appSettings().setAddTipShown(true);
        }
    }

    /**
     * Returns the view's top-left corner in window coordinates as [x, y].
     */
    private int[] getWindowLocation(View v) {
        int[] position = new int[2];
        v.getLocationInWindow(position);
        return position;
    }

}
