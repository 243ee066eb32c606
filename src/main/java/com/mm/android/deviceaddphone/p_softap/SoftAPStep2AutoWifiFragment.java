/*
 * Runs the soft-AP step in which the phone joins the device's hotspot automatically, showing a
 * device-type label and a tips line while a presenter does the work. initPresenter builds a
 * WifiHotspotPresenter bound to this view and the host activity. initData starts it, attaches it
 * to the activity and asks it to reconnect, and onDestroy detaches it again. The presenter reports
 * back through the NetworkView callbacks: showAddress and setPort write to the two TextViews
 * captured in initView, while showNetwork, apply and reset hand this fragment to
 * DeviceAddNavigator to move the flow on.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.devicesetup.WifiHotspotPresenter;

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

import app.ui.ReconnectPresenter;
import app.ui.NetworkView;

import navigation.DeviceAddNavigator;

import app.device4.DeviceSettings;

public class SoftAPStep2AutoWifiFragment<T extends ReconnectPresenter> extends BaseMvpFragment<T> implements NetworkView, View.OnClickListener {

    private TextView deviceTypeText;
    private TextView tipsText;

    public static Fragment newInstance() {
        return new SoftAPStep2AutoWifiFragment();
    }

    @Override
    public void showAddress(String uuid) {
        // The exact value "DB" is tested first, and the other branches are substring tests. So
        // "IPC-C26E" fails "L26", matches "C26" and shows Camera_xxxxxxxx, the same label an L26
        // value gets. Anything else falls to the bare xxxxxxxx label, and a null uuid throws.
        if (uuid.equals("DB")) {
            this.deviceTypeText.setText("Doorbell-xxxxxxxx");
        } else if (uuid.contains("L26")) {
            this.deviceTypeText.setText("Camera_xxxxxxxx");
        } else if (uuid.contains("C26")) {
            this.deviceTypeText.setText("Camera_xxxxxxxx");
        } else if (uuid.contains(DeviceSettings.ALARM_STATION_TYPE)) {
            this.deviceTypeText.setText("AlarmStation-xxxxxxxx");
        } else {
            this.deviceTypeText.setText("xxxxxxxx");
        }
    }

    @Override
    public void showNetwork(DEVICE_NET_INFO_EX netInfo) {
        DeviceAddNavigator.showNetInfo(this, netInfo);
    }

    /**
     * The presenter is started, then given the activity, and only then told to reconnect. The
     * onAttach here is paired with the onDetach in onDestroy.
     */
    @Override
    protected void initData() {
        ((ReconnectPresenter) this.mPresenter).start();
        ((ReconnectPresenter) this.mPresenter).onAttach(getActivity());
        ((ReconnectPresenter) this.mPresenter).reconnect();
    }

    @Override
    protected void initPresenter() {
        this.mPresenter = (T) new WifiHotspotPresenter(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        View view = rootView.findViewById(R.id.deivce_soft_ap_step2_autowifi_title);
        ((TextView) view.findViewById(R.id.title_center)).setText(StringRes2.device_add_title);
        ImageView backImage = (ImageView) view.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        backImage.setOnClickListener(this);
        // The more button is looked up in the whole root view, while the back button is taken from
        // inside the title bar container.
        ImageView rightImg = (ImageView) rootView.findViewById(R.id.title_right_image);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
        rightImg.setBackgroundResource(R.drawable.common_nav_more_selector);
        this.deviceTypeText = (TextView) rootView.findViewById(R.id.softap_step2_device_type);
        this.tipsText = (TextView) rootView.findViewById(R.id.ex_tips);
    }

    @Override
    public void setPort(int show) {
        // The int goes straight to setVisibility, so the presenter must pass a View visibility
        // constant such as View.VISIBLE or View.GONE.
        this.tipsText.setVisibility(show);
    }

    @Override
    public boolean isValid() {
        // Valid only while the fragment is visible, that is added, not hidden and attached to a
        // window.
        if (isVisible()) {
            return true;
        }
        return false;
    }

    @Override
    public void apply() {
        DeviceAddNavigator.applyStep(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            getFragmentManager().popBackStack();
        } else if (id == R.id.title_right_image && getActivity() != null) {
            new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION3);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_soft_ap_step2_autowifi_phone, container, false);
    }

    @Override
    public void onDestroy() {
        ((ReconnectPresenter) this.mPresenter).onDetach(getActivity());
        super.onDestroy();
    }

    @Override
    public void reset() {
        DeviceAddNavigator.resetStep(this);
    }
}
