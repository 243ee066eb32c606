/*
 * Wired step 2 screen that asks for the phone and device to share a network, backed by a
 * LanDeviceInitPresenter stored as T. "Next" calls play() on the presenter, and onDestroyView
 * calls resume() before the base teardown. The NetInfoView2 callbacks turn into navigation:
 * showNetInfo opens the net-info page with the given device record, and showScanCode opens code
 * scanning. clearNetInfo either finishes the host activity with result 301 or returns to the start
 * of the flow.
 */
package com.mm.android.deviceaddphone.p_wired;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.device4.DeviceSettings;
import app.devicesetup.LanDeviceInitPresenter;
import app.ui.NetInfoView2;
import app.ui.PlayControlPresenter;

import com.mm.android.DMSSVDP.R;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

/**
 * T is bounded by PlayControlPresenter; the presenter is created through an unchecked cast and
 * reached through explicit casts.
 */
public class WiredStep2SameNetTipFragment<T extends PlayControlPresenter> extends BaseMvpFragment<T> implements NetInfoView2, View.OnClickListener {
    public static Fragment newInstance() {
        return new WiredStep2SameNetTipFragment();
    }

    @Override
    public void clearNetInfo() {
        // State 104 in DeviceSettings matches the direct-exit case on the step 1 screen; any other
        // state goes back to the start of the add flow.
        if(DeviceSettings.instance().getState() == 104){
            ((PlayControlPresenter) mPresenter).pause();
            // Result code 301 is handed to whichever caller started the host activity for a
            // result.
            getActivity().setResult(301);
            getActivity().finish();
        }else {
            DeviceAddNavigator.goBackToStart(this);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // Unchecked cast; LanDeviceInitPresenter must satisfy the PlayControlPresenter bound for
        // the later casts to succeed.
        mPresenter = (T) new LanDeviceInitPresenter(this);
    }

    @Override
    protected void initView(View view) {
        ((TextView)view.findViewById(R.id.title_center)).setText(R.string.device_add_title);
        ImageView leftImage = (ImageView)view.findViewById(R.id.title_left_image);
        leftImage.setOnClickListener(this);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);

        ImageView titleRightImage = (ImageView)view.findViewById(R.id.title_right_image);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        titleRightImage.setBackgroundResource(R.drawable.common_nav_more_selector);

        view.findViewById(R.id.wired_step2_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_left_image) {
            // Back pops one entry, returning to the previous fragment instead of closing the flow.
            getFragmentManager().popBackStack();
        } else if (viewId == R.id.wired_step2_next) {
            ((PlayControlPresenter) mPresenter).play();
        }else if(viewId == R.id.title_right_image){
            if (getActivity() != null){
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION2);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wired_step2_same_net_tip, container, false);
    }

    @Override
    public void onDestroyView() {
        ((PlayControlPresenter)mPresenter).resume();
        super.onDestroyView();
    }

    @Override
    public void showNetInfo(DEVICE_NET_INFO_EX net_info_ex) {
        // The device info from the presenter passes unchanged to the navigator.
        DeviceAddNavigator.navigateToNetInfo(this, net_info_ex);
    }

    @Override
    public void showScanCode() {
        DeviceAddNavigator.navigateToScanCode(this);
    }
}
