/*
 * Lists the Wi-Fi networks that a device can join and returns the outcome to the screen that
 * started it. Each presenter scan fills the list through showWifiList, and showState chooses which
 * of five panels is visible. Tapping an open network asks the presenter to connect directly.
 * Tapping a secured network opens DeviceWifiPwdActivity for result 303. Result 302 with
 * "curWifiInfo" reports a new connection, whether made here or relayed from the password screen.
 * Back returns 305 with the presenter's current Wi-Fi. Result 301 is relayed when the re-add flow
 * started from the offline panel reports 301.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.List;

import app.contract.WifiPresenter;
import app.contract.WifiView;

import app.device.presenter.WifiListPresenter;

import adapter.WifiConfigAdapter;

import router.Router;

public class DeviceWifiConfigListActivity<T extends WifiPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, AdapterView.OnItemClickListener, WifiView {
    private View wifiErrorView;
    private View wifiEmptyView;
    private View deviceOfflineView;
    private View wifiListLayout;
    private View curWifiStateLayout;
    private TextView curWifiText;
    private TextView selectedWifiNameText;
    private ImageView selectedWifiLockIcon;
    private WifiConfigAdapter wifiListAdapter;
    private ListView wifiListView;
    private View phoneNoWifiView;

    public DeviceWifiConfigListActivity() {
    }

    @Override
    protected void initPresenter() {
        // Unlike the stream screen, this presenter gets the activity only once.
        this.mPresenter = (T) new WifiListPresenter<>(this);
    }

    @Override
    protected void initData() {
        ((WifiPresenter)this.mPresenter).dispatchIntentData(this.getIntent());
        ((WifiPresenter)this.mPresenter).scanWifi(this);
    }

    @Override
    protected void initLayout() {
        this.setContentView(R.layout.device_module_device_function_wifi_config_list);
    }

    @Override
    protected void initView() {
        ImageView leftImage = (ImageView)this.findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);
        TextView refreshWifiList = (TextView)this.findViewById(R.id.title_right_text);
        refreshWifiList.setVisibility(View.VISIBLE);
        // The right title text acts as a refresh: onClick sends both title_right_text and
        // title_right_image to another scanWifi call.
        refreshWifiList.setText(this.getResources().getString(StringIds.device_add_onlien_no_wifi_refresh));
        refreshWifiList.setOnClickListener(this);
        TextView centerTitle = (TextView)this.findViewById(R.id.title_center);
        centerTitle.setText(StringIds.smartconfig_step1);
        TextView deviceOfflineReConfig = (TextView)this.findViewById(R.id.wifi_config_device_offline_reconfig);
        // underline the text
        deviceOfflineReConfig.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        deviceOfflineReConfig.setOnClickListener(this);
        this.wifiErrorView = this.findViewById(R.id.wifi_config_wifi_error);
        this.wifiEmptyView = this.findViewById(R.id.wifi_config_wifi_empty);
        this.deviceOfflineView = this.findViewById(R.id.wifi_config_device_offline);
        this.wifiListLayout = this.findViewById(R.id.wifi_config_wifi_list_layout);
        this.selectedWifiNameText = (TextView)this.findViewById(R.id.selected_wifi_name);
        this.selectedWifiLockIcon = (ImageView)this.findViewById(R.id.selected_wifi_right_lock);
        this.wifiListView = (ListView)this.findViewById(R.id.select_wifi_list);
        this.wifiListView.setOnItemClickListener(this);
        this.curWifiText = (TextView)this.findViewById(R.id.cur_wifi_text);
        this.curWifiStateLayout = this.findViewById(R.id.cur_wifi_state_layout);
        this.phoneNoWifiView = this.findViewById(R.id.wifi_config_phone_no_wifi);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 300 is the add-device route opened from the offline reconfigure link, and its
        // 301 is forwarded unchanged. Request 303 is the password screen, and its 302 is forwarded
        // only with non-null data, which carries curWifiInfo. Every other combination leaves this
        // screen open. super runs in all cases.
        if (requestCode == 300 && resultCode == 301) {
            this.setResult(301);
            this.finish();
        } else if (requestCode == 303 && resultCode == 302 && data != null) {
            this.setResult(302, data);
            this.finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back closes with result 305 and the current Wi-Fi instead of a plain cancel.
        this.finishWithCurrentWifi();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The back arrow finishes like the system back button. Both right title views rescan. The
        // reconfigure link routes to the add-device flow with addWay 104 and the device entity,
        // under request 300. Any other id is ignored.
        if (viewId == R.id.title_left_image) {
            this.finishWithCurrentWifi();
        } else if (viewId != R.id.title_right_image && viewId != R.id.title_right_text) {
            if (viewId == R.id.wifi_config_device_offline_reconfig) {
                Router.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity").withInt("addWay", 104).withExtra("deviceEntity", ((WifiPresenter)this.mPresenter).getDeviceEntity()).navigation(this, 300);
            }
        } else {
            ((WifiPresenter)this.mPresenter).scanWifi(this);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // wifiListAdapter is only created in showWifiList, and the list view has no adapter until
        // then, so item clicks only arrive after a list has been shown.
        WifiInfo wifiInfo = this.wifiListAdapter.getItem(position);
        // The "OPEN" test ignores case. A null auth value fails equalsIgnoreCase and so goes to
        // the password screen like any secured network.
        if ("OPEN".equalsIgnoreCase(wifiInfo.getAuth())) {
            ((WifiPresenter)this.mPresenter).connectWifi(wifiInfo);
        } else {
            Intent intent = new Intent(this, DeviceWifiPwdActivity.class);
            intent.putExtra("wifiInfo", wifiInfo);
            intent.putExtra("deviceEntity", ((WifiPresenter)this.mPresenter).getDeviceEntity());
            this.startActivityForResult(intent, 303);
        }

    }

    public void finishWithCurrentWifi() {
        Intent intent = new Intent();
        intent.putExtra("curWifiInfo", ((WifiPresenter)this.mPresenter).getCurrentWifi());
        // 305 is the back-out code, distinct from 302, which reports a newly joined network.
        this.setResult(305, intent);
        this.finish();
    }

    @Override
    public void setSsid(String ssid, boolean encrypt) {
        // An empty SSID hides both the current-Wi-Fi caption and its row. Otherwise the name is
        // shown, and the lock icon appears only when encrypt is true.
        if (ssid.isEmpty()) {
            this.curWifiText.setVisibility(View.GONE);
            this.curWifiStateLayout.setVisibility(View.GONE);
        } else {
            this.curWifiText.setVisibility(View.VISIBLE);
            this.curWifiStateLayout.setVisibility(View.VISIBLE);
            this.selectedWifiNameText.setText(ssid);
            this.selectedWifiLockIcon.setVisibility(encrypt ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void showWifiList(List<WifiInfo> wifiInfoList) {
        // The adapter is created once and reused on each rescan. Only its data is replaced before
        // it is attached again.
        if (this.wifiListAdapter == null) {
            this.wifiListAdapter = new WifiConfigAdapter(this, R.layout.device_module_wifi_config_item);
        }

        this.wifiListAdapter.setData(wifiInfoList);
        this.wifiListView.setAdapter(this.wifiListAdapter);
    }

    @Override
    public void showCurrentWifi(CurWifiInfo curWifiInfo) {
        Intent intent = new Intent();
        intent.putExtra("curWifiInfo", curWifiInfo);
        // This uses the same 302 code and "curWifiInfo" key as DeviceWifiPwdActivity, so the
        // caller handles a direct join and a password join alike.
        this.setResult(302, intent);
        this.finish();
    }

    // 0: wifi list, 1: wifi error, 2: no wifi found, 3: device offline, 4: phone not on wifi
    @Override
    public void showState(int state) {
        // Each branch makes exactly one panel visible and hides the other four. A state outside 0
        // to 4 leaves visibility unchanged.
        if (state == 0) {
            this.wifiListLayout.setVisibility(View.VISIBLE);
            this.wifiErrorView.setVisibility(View.GONE);
            this.wifiEmptyView.setVisibility(View.GONE);
            this.deviceOfflineView.setVisibility(View.GONE);
            this.phoneNoWifiView.setVisibility(View.GONE);
        } else if (state == 1) {
            this.wifiListLayout.setVisibility(View.GONE);
            this.wifiErrorView.setVisibility(View.VISIBLE);
            this.wifiEmptyView.setVisibility(View.GONE);
            this.deviceOfflineView.setVisibility(View.GONE);
            this.phoneNoWifiView.setVisibility(View.GONE);
        } else if (state == 2) {
            this.wifiListLayout.setVisibility(View.GONE);
            this.wifiErrorView.setVisibility(View.GONE);
            this.wifiEmptyView.setVisibility(View.VISIBLE);
            this.deviceOfflineView.setVisibility(View.GONE);
            this.phoneNoWifiView.setVisibility(View.GONE);
        } else if (state == 3) {
            this.wifiListLayout.setVisibility(View.GONE);
            this.wifiErrorView.setVisibility(View.GONE);
            this.wifiEmptyView.setVisibility(View.GONE);
            this.deviceOfflineView.setVisibility(View.VISIBLE);
            this.phoneNoWifiView.setVisibility(View.GONE);
        } else if (state == 4) {
            this.wifiListLayout.setVisibility(View.GONE);
            this.wifiErrorView.setVisibility(View.GONE);
            this.wifiEmptyView.setVisibility(View.GONE);
            this.deviceOfflineView.setVisibility(View.GONE);
            this.phoneNoWifiView.setVisibility(View.VISIBLE);
        }

    }
}
