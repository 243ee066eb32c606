/*
 * Shows the error screen for the manual Wi-Fi step and offers two ways to retry: opening the
 * system Wi-Fi settings and a try-again button. Both lead to the presenter's next(): directly for
 * the button, and through onActivityResult when the settings screen returns with request code 99.
 * The WifiConnectPresenter2 built in initPresenter gets no startup call, so initData is empty. Its
 * results come back through showNetInfo and showLoading, which both hand this fragment to
 * DeviceAddNavigator.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.WifiConnectPresenter2;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import navigation.DeviceAddNavigator;

import app.ui.NextStepPresenter;
import app.ui.DeviceInfoView;

public class SoftAPStep2ManualWifiErrorFragment<T extends NextStepPresenter> extends SoftAPBaseFragment<T> implements DeviceInfoView, View.OnClickListener {

    private TextView errorText;

    public static Fragment newInstance() {
        return new SoftAPStep2ManualWifiErrorFragment();
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX netInfo) {
        DeviceAddNavigator.showNetInfo(this, netInfo);
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new WifiConnectPresenter2(this, getActivity());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View rootView) {
        View view = rootView.findViewById(R.id.deivce_soft_ap_step2_setwifi_title);
        ((TextView) view.findViewById(R.id.title_center)).setText(StringRes2.device_add_title);
        ImageView backImage = (ImageView) view.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);
        ImageView rightImg = (ImageView) rootView.findViewById(R.id.title_right_image);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        rightImg.setBackgroundResource(R.drawable.common_nav_more_selector);
        TextView goWifiConfigView = (TextView) rootView.findViewById(R.id.deivce_soft_ap_step2_setwifi_go_wifi_config);
        // underline the link text
        goWifiConfigView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        goWifiConfigView.setOnClickListener(this);
        this.errorText = (TextView) rootView.findViewById(R.id.softap_step2_error_txt);
        rootView.findViewById(R.id.deivce_soft_ap_step2_try_again).setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        // Shows no spinner; it only forwards to the navigator's applyStep.
        DeviceAddNavigator.applyStep(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 99 matches the one used when opening Wi-Fi settings. The result code is not
        // checked, so leaving the settings screen by any means triggers another attempt.
        if (requestCode == 99) {
            LogHelper.d("blue", "wifi setting return", null);
            ((NextStepPresenter) this.mPresenter).next();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Taps that follow too closely on a previous one are dropped, so a double tap can't open
        // settings twice or call next() twice.
        if (!UIUtils.isFastDoubleClick()) {
            int i = v.getId();
            if (i == R.id.title_left_image) {
                // Back restarts the whole soft-AP flow instead of popping this screen.
                DeviceAddNavigator.restartSoftAP(getFragmentManager());
            } else if (i == R.id.deivce_soft_ap_step2_setwifi_go_wifi_config) {
                // This action string is the one behind Settings.ACTION_WIFI_SETTINGS, which opens
                // the system Wi-Fi list.
                goToActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 99);
            } else if (i == R.id.deivce_soft_ap_step2_try_again) {
                ((NextStepPresenter) this.mPresenter).next();
            } else if (i == R.id.title_right_image && getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step2_manual_wifi_error_phone, container, false);
    }
}
