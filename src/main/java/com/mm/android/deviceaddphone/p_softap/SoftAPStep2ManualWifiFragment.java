/*
 * Runs the manual Wi-Fi step of soft-AP setup, where the user joins the device's hotspot through
 * the system settings and the presenter checks the link. initData asks the SoftApPresenter to load
 * its steps and then start. When the user comes back from Wi-Fi settings with request code 99,
 * onActivityResult calls next() to check again. The presenter reports through NetConfigView2:
 * showIp and showPort update the two TextViews found in initView, while showNetInfo, showLoading
 * and showNetSuccess forward to DeviceAddNavigator.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.SoftApPresenter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import navigation.DeviceAddNavigator;

import app.ui.StepPresenter2;
import app.ui.NetConfigView2;

public class SoftAPStep2ManualWifiFragment<T extends StepPresenter2> extends BaseMvpFragment<T> implements NetConfigView2, View.OnClickListener {

    private TextView errorText;
    private TextView tipsText;

    public static Fragment newInstance() {
        return new SoftAPStep2ManualWifiFragment();
    }

    @Override
    public void showIp(String ip) {
        // Whatever string the presenter passes replaces the error line's text. initView must have
        // run first, or the field is still null.
        this.errorText.setText(ip);
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX netInfo) {
        DeviceAddNavigator.showNetInfo(this, netInfo);
    }

    @Override
    protected void initData() {
        ((StepPresenter2) this.mPresenter).loadSteps();
        ((StepPresenter2) this.mPresenter).onStart();
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new SoftApPresenter(this, getActivity());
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
        this.tipsText = (TextView) rootView.findViewById(R.id.ex_tips);
    }

    @Override
    public void showPort(int show) {
        // The int goes straight to setVisibility, so it must be a View visibility constant such as
        // View.VISIBLE or View.GONE.
        this.tipsText.setVisibility(show);
    }

    @Override
    public void showLoading() {
        // Shows no spinner; it only forwards to the navigator's applyStep.
        DeviceAddNavigator.applyStep(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return with code 99 calls next() whatever the result code, so the link is checked
        // again whatever the user did in settings.
        if (requestCode == 99) {
            LogHelper.d("blue", "wifi setting return", null);
            ((StepPresenter2) this.mPresenter).next();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The id is read before the double-tap check, but a tap that comes too soon after the last
        // one does nothing. This screen has no try-again button, so retrying only goes through the
        // Wi-Fi settings link.
        if (!UIUtils.isFastDoubleClick()) {
            if (id == R.id.title_left_image) {
                // Back restarts the soft-AP flow rather than popping one screen.
                DeviceAddNavigator.restartSoftAP(getFragmentManager());
            } else if (id == R.id.deivce_soft_ap_step2_setwifi_go_wifi_config) {
                // Request code 99 ties this launch to the check in onActivityResult.
                goToActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 99);
            } else if (id == R.id.title_right_image && getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step2_manual_wifi_phone, container, false);
    }

    @Override
    public void showNetSuccess() {
        DeviceAddNavigator.showNetSuccess(this);
    }

}
