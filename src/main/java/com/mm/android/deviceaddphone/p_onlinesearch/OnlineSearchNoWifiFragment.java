/*
 * Stands in the device add flow in place of the online search. Its refresh button asks a
 * NoWifiPresenter to check permission before retrying. When the check passes, this screen is
 * popped off the back stack and the online search is opened again through DeviceAddNavigator;
 * otherwise a toast is shown and the user stays here. The back button closes the whole activity.
 */
package com.mm.android.deviceaddphone.p_onlinesearch;

import app.devicesetup.NoWifiPresenter;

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

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

import app.ui.PermissionPresenter;
import app.ui.ConfirmView;

public class OnlineSearchNoWifiFragment<T extends PermissionPresenter> extends BaseMvpFragment<T> implements ConfirmView, View.OnClickListener {
    public OnlineSearchNoWifiFragment() {
    }

    public static Fragment newInstance() {
        return new OnlineSearchNoWifiFragment<>();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast assumes T accepts a NoWifiPresenter; this presenter is used only for
        // checkPermission in onClick.
        this.mPresenter = (T) new NoWifiPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        ImageView backButton = (ImageView)view.findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_manage_back_btn);
        backButton.setOnClickListener(this);
        TextView titleView = (TextView)view.findViewById(R.id.title_center);
        titleView.setText(StringRes2.dev_device_card_title);
        // Routes the refresh button to onClick, alongside the back button.
        view.findViewById(R.id.online_search_refresh).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.title_left_image) {
            this.getActivity().finish();
        } else if(id == R.id.online_search_refresh) {
            // The check is given the hosting activity and decides between retrying and showing the
            // toast.
            if(((PermissionPresenter)this.mPresenter).checkPermission(this.getActivity())) {
                // Pops this screen first, so the search opened next replaces it rather than
                // stacking on top of it.
                this.getFragmentManager().popBackStack();
                DeviceAddNavigator.goToOnlineSearch(this.getFragmentManager());
            } else {
                // On a failed check the screen stays as it is, so the user can fix the condition
                // and tap refresh again.
                this.showToastInfo(StringRes2.device_add_online_no_wifi, 0);
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_online_no_wifi_layout_phone, container, false);
    }
}
