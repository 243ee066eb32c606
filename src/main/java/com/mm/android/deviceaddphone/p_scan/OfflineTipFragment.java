/*
 * Shows an offline tip with a retry button and a title menu. Retry calls stop on an
 * OnlineCheckPresenter. The presenter drives loading, empty and complete states through
 * RegistrationView, and each one delegates to DeviceAddNavigator. AddDeviceEvent bus messages can
 * switch the same loading and empty states, so a state may change from either path. The menu
 * popup's options depend on the device type held in the DeviceSettings singleton.
 */
package com.mm.android.deviceaddphone.p_scan;

import app.devicesetup.OnlineCheckPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

import app.device4.DeviceSettings;
import app.ui.StopPresenter;
import app.ui.RegistrationView;

import event.AddDeviceEvent;

public class OfflineTipFragment<T extends StopPresenter> extends BaseMvpFragment<T> implements View.OnClickListener,RegistrationView {

    public static Fragment newInstance() {
        return new OfflineTipFragment();
    }

    @Override
    public void showLoading() {
        // Loading and empty states go through the fragment manager, while showComplete passes this
        // fragment so the navigator can move on from it.
        DeviceAddNavigator.showLoading(getFragmentManager());
    }

    @Override
    public void hideLoading() {
        DeviceAddNavigator.hideLoading(getFragmentManager());
    }

    @Override
    public void showEmpty() {
        DeviceAddNavigator.showEmpty(getFragmentManager());
    }

    @Override
    public void showComplete() {
        DeviceAddNavigator.showComplete(this);
    }

    @Override
    protected void initPresenter() {
        // T erases to StopPresenter, so this cast fails at once if OnlineCheckPresenter is
        // not one.
        mPresenter = (T) new OnlineCheckPresenter<>(this, getActivity());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View contentView) {
        TextView title = (TextView) contentView.findViewById(R.id.title_center);
        title.setText(R.string.device_add_title);
        ImageView back = (ImageView) contentView.findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_btn_back);
        back.setOnClickListener(this);

        // The right title image is made visible and turned into a menu button; its drawable is set
        // after the listener, which is harmless.
        ImageView menu = (ImageView) contentView.findViewById(R.id.title_right_image);
        menu.setVisibility(View.VISIBLE);
        menu.setOnClickListener(this);
        menu.setBackgroundResource(R.drawable.common_nav_more_selector);

        contentView.findViewById(R.id.offline_tye_again_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            getFragmentManager().popBackStack();
        } else if (id == R.id.title_right_image) {
            // The popup needs an attached activity, so clicks after detach do nothing.
            if (getActivity() != null) {
                // The menu offered depends on the current device type
                PopWindowFactory popWindowFactory = new PopWindowFactory();
                // A null type fails every branch below and falls to the default OPTION7 menu.
                String type = DeviceSettings.getInstance().getDeviceType();
                // These are substring checks tested in order, so a type string containing both the
                // primary marker and another marker always gets OPTION8.
                if (type != null && type.contains(DeviceSettings.TYPE_PRIMARY)) {
                    popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION8);
                } else if (type != null && (type.contains(DeviceSettings.TYPE_SECONDARY) ||
                        type.contains(DeviceSettings.TYPE_TERTIARY) || type.contains(DeviceSettings.TYPE_QUATERNARY)
                        || type.contains(DeviceSettings.TYPE_QUINARY) || type.contains(DeviceSettings.TYPE_SENARY)
                        || type.contains(DeviceSettings.TYPE_SEPTENARY) || type.contains(DeviceSettings.TYPE_OCTONARY)
                        || type.contains(DeviceSettings.TYPE_NONARY) || type.contains(DeviceSettings.TYPE_DENARY))) {
                    popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION9);
                } else if (type != null && type.contains(DeviceSettings.TYPE_ELEVEN)) {
                    popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION10);
                } else {
                    popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION7);
                }
            }
        } else if (id == R.id.offline_tye_again_btn) {
            // Retry calls the presenter's stop.
            mPresenter.stop();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offline_tip_layout, container, false);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The superclass handles the event first; only AddDeviceEvent codes are then checked,
        // compared case-insensitively.
        super.onMessageEvent(event);
        if (event instanceof AddDeviceEvent) {
            // Any code other than these three is ignored here, and showComplete is never triggered
            // by an event.
            if (AddDeviceEvent.CODE_HIDE_LOADING.equalsIgnoreCase(event.getCode())) {
                hideLoading();
            } else if (AddDeviceEvent.CODE_SHOW_EMPTY.equalsIgnoreCase(event.getCode())) {
                showEmpty();
            } else if (AddDeviceEvent.CODE_SHOW_LOADING.equalsIgnoreCase(event.getCode())) {
                showLoading();
            }
        }
    }
}
