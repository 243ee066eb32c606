/*
 * Shows a recovery screen for the phone's Wi-Fi, with a shortcut into the system Wi-Fi settings
 * and the standard back and "more" title buttons. initPresenter creates a WifiNetworkPresenter and
 * passes this fragment to it as its LoadingView. initData asks the presenter to clear its cache,
 * and onDestroyView asks it to confirm the clear, so the two calls bracket the fragment's view
 * lifetime. The presenter's showLoading callback moves the flow on to the Wi-Fi password step.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.devicesetup.WifiNetworkPresenter;
import app.ui.LoadingView;
import app.ui.StoragePresenter;

import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

/**
 * T is bounded by StoragePresenter, so the clearCache and confirmClear calls on mPresenter compile
 * against that interface.
 */
public class SmartConfigStep0ErrorFragment<T extends StoragePresenter> extends BaseMvpFragment<T> implements LoadingView, View.OnClickListener {

    public static Fragment newInstance() {
        return new SmartConfigStep0ErrorFragment();
    }

    @Override
    protected void initData() {
        // Pairs with confirmClear in onDestroyView; both calls receive the hosting activity.
        mPresenter.clearCache(getActivity());
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiNetworkPresenter(this, getActivity());
    }

    @Override
    protected void initView(View view) {
        ImageView back = (ImageView) view.findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);

        ImageView more = (ImageView) view.findViewById(R.id.title_right_image);
        more.setBackgroundResource(R.drawable.common_nav_more_selector);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(this);
        ((TextView) view.findViewById(R.id.title_center)).setText(R.string.device_add_title);
        view.findViewById(R.id.wifi_step0_connect_wifi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // Back pops this fragment off the back stack, which returns to whatever screen pushed
            // it.
            getFragmentManager().popBackStack();
        } else if (id == R.id.title_right_image) {
            if (getActivity() != null) {
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION1);
            }
        } else if (id == R.id.wifi_step0_connect_wifi) {
            // Opens the system Wi-Fi settings screen with request code 99, so the user can join a
            // network there and then come back.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivityForResult(intent, 99);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.smartconfig_step0_error_phone, container, false);
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while the fragment still has its activity to pass to
        // the presenter.
        mPresenter.confirmClear(getActivity());
        super.onDestroyView();
    }

    @Override
    public void showLoading() {
        // This LoadingView callback is the signal to advance: it navigates straight to the Wi-Fi
        // password step.
        DeviceAddNavigator.goToWifiPasswordStep(this);
    }
}
