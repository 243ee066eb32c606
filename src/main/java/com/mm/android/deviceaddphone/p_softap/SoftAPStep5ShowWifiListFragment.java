package com.mm.android.deviceaddphone.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.buss.commonmodule.device.WlanInfo;

import java.util.ArrayList;
import java.util.List;

import app.devicesetup.WlanListPresenter;
import app.devicesetup.WlanPasswordPresenter;
import app.ui.PasswordView;
import app.ui.SwitchView;
import app.ui.WlanInfoPresenter;
import app.ui.WlanPresenter;
import navigation.DeviceAddNavigator;
import com.mm.android.DMSSVDP.R;

/**
 * Step 5 of the soft AP flow: the Wi-Fi networks the device told step 4 it sees (WlanListPresenter).
 * An open network picked is put on the device at once; for any other one its password is asked
 * (WlanPasswordPresenter), and a password the device refuses is cleared for another try. Once the
 * device holds a network, it is confirmed on it (step 7). A network missing from the list is
 * explained by the edit-SSID tip. Back asks before leaving the flow (AddDeviceActivity).
 */
public class SoftAPStep5ShowWifiListFragment<T extends WlanPresenter> extends SoftAPBaseFragment<T>
        implements SwitchView, PasswordView, View.OnClickListener, AdapterView.OnItemClickListener {

    private WlanInfoPresenter passwordPresenter;
    private ListView wifiList;
    private View passwordArea;
    private TextView ssidText;
    private EditText passwordEdit;

    public static Fragment newInstance() {
        return new SoftAPStep5ShowWifiListFragment<>();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WlanListPresenter<>(this);
        passwordPresenter = new WlanPasswordPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        View title = view.findViewById(R.id.deivce_soft_ap_step5_title);
        ((TextView) title.findViewById(R.id.title_center)).setText(R.string.device_add_title);
        ImageView backImage = title.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);
        wifiList = view.findViewById(R.id.deivce_soft_ap_step5_wifi_list);
        wifiList.setEmptyView(view.findViewById(R.id.deivce_soft_ap_step5_wifi_list_none));
        wifiList.setOnItemClickListener(this);
        passwordArea = view.findViewById(R.id.deivce_soft_ap_step5_pwd_area);
        ssidText = view.findViewById(R.id.deivce_soft_ap_step5_ssid);
        passwordEdit = view.findViewById(R.id.deivce_soft_ap_step5_pwd);
        view.findViewById(R.id.deivce_soft_ap_step5_next).setOnClickListener(this);
        view.findViewById(R.id.deivce_soft_ap_step5_not_listed).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.refreshWlan();
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.title_left_image) {
            getActivity().onBackPressed();
        } else if (id == R.id.deivce_soft_ap_step5_next) {
            passwordPresenter.refreshInfo();
        } else if (id == R.id.deivce_soft_ap_step5_not_listed) {
            DeviceAddNavigator.showEditSsidTip(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mPresenter.selectWlan(position);
    }

    /** Lists the device's networks: its WLAN list when checked, else the access points it scanned. */
    @Override
    public void setChecked(boolean checked) {
        List<String> names = new ArrayList<>();
        if (checked) {
            for (WlanInfo wlan : mPresenter.getWlanList()) {
                names.add(wlan.getWlanSSID());
            }
        } else {
            NET_OUT_WLAN_ACCESSPOINT accessPoint = mPresenter.getAccessPoint();
            for (int i = 0; i < accessPoint.nCount; i++) {
                names.add(StringHelper.byteArray2String(accessPoint.stuInfo[i].szSSID));
            }
        }
        wifiList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    /** The device holds the network picked: on to its confirmation. */
    @Override
    public void toggle() {
        DeviceAddNavigator.goToConfirmNet(this);
    }

    /** The device's Wi-Fi is off: no network to pick. */
    @Override
    public void showOff() {
        wifiList.setAdapter(null);
        passwordArea.setVisibility(View.GONE);
    }

    /** A network with a password was picked: its password is asked. */
    @Override
    public void showOn() {
        ssidText.setText(passwordPresenter.getAccessPointInfo() != null
                ? StringHelper.byteArray2String(passwordPresenter.getAccessPointInfo().szSSID)
                : passwordPresenter.getWlanInfo().getWlanSSID());
        passwordEdit.setText("");
        passwordArea.setVisibility(View.VISIBLE);
    }

    @Override
    public String getPwd() {
        return passwordEdit.getText().toString();
    }

    @Override
    public void clearPassword() {
        passwordEdit.setText("");
    }

    /** Only the presenter's load() gives a strength, and this step shows none, so it does not call it. */
    @Override
    public void setStrength(int strength) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step5_wifi_list_phone, container, false);
    }
}
