/*
 * Shows why adding a device failed and offers a way to retry, with wording that switches to
 * alarm-host text when the presenter reports an alarm-host title. A WifiSsidPresenter is given
 * this fragment as its TitleView, and initData asks it to load. setTitle is the callback that
 * rewrites the reason and recommendation labels. The retry button asks the presenter for its
 * status and, from that, either returns to the start of the flow or restarts smart config.
 */
package com.mm.android.deviceaddphone.p_deviceDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import app.devicesetup.WifiSsidPresenter;
import navigation.DeviceAddNavigator;
import app.device4.DeviceSettings;
import app.ui.StatusPresenter;
import app.ui.TitleView;

/**
 * VTO异常时的页面
 */
public class VTOAbnormalFragment<T extends StatusPresenter> extends BaseMvpFragment<T> implements TitleView, View.OnClickListener {
    /**
     * Reason and recommendation labels; they keep their layout text unless setTitle swaps in the
     * alarm-host strings.
     */
    private TextView reasonText1, reasonText2;
    private TextView recommendationText1, recommendationText2;
    /**
     * Retry button; only its label changes for alarm hosts, while onClick picks where it leads.
     */
    private TextView smartconfigButton;

    public VTOAbnormalFragment() {
    }

    public static Fragment newInstance() {
        return new VTOAbnormalFragment();
    }

    @Override
    protected void initData() {
        // Any setTitle callback this load triggers writes into the label fields, so initView must
        // already have filled them in.
        mPresenter.load();
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new WifiSsidPresenter<>(this);
    }

    @Override
    protected void initView(View rootView) {
        ImageView leftImg = (ImageView)rootView.findViewById(R.id.title_left_image);
        leftImg.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImg.setOnClickListener(this);
        TextView titleText = (TextView)rootView.findViewById(R.id.title_center);
        titleText.setText(R.string.device_add_title);

        reasonText1 = (TextView)rootView.findViewById(R.id.might_be_reasen1);
        reasonText2 = (TextView)rootView.findViewById(R.id.might_be_reasen2);
        recommendationText1 = (TextView)rootView.findViewById(R.id.recommendation1);
        recommendationText2 = (TextView)rootView.findViewById(R.id.recommendation2);
        smartconfigButton = (TextView)rootView.findViewById(R.id.re_smartconfig);
        smartconfigButton.setOnClickListener(this);
    }

    @Override
    public void setTitle(String title) {
        // The match is a substring test, so any title containing the alarm-host type qualifies. A
        // null title throws here. Other titles leave every label as it is.
        if (title.contains(DeviceSettings.DEVICE_TYPE_ALARM_HOST)){
            reasonText1.setText(R.string.add_device_alarmhost_reason1);
            reasonText2.setText(R.string.add_device_alarmhost_reason2);
            recommendationText1.setText(R.string.add_device_alarmhost_recommendation1);
            recommendationText2.setText(R.string.add_device_alarmhost_recommendation2);
            smartconfigButton.setText(R.string.smartconfig_restart);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // Back pops this fragment off the back stack and does not finish the activity.
            getFragmentManager().popBackStack();
        } else if (id == R.id.re_smartconfig) {
            // The presenter's status string chooses the exit: an alarm host goes back to the start
            // of the add flow, and any other device restarts smart config.
            if (mPresenter.getStatus().contains(DeviceSettings.DEVICE_TYPE_ALARM_HOST)){
                DeviceAddNavigator.backToStart(getFragmentManager());
            }else {
                DeviceAddNavigator.restartSmartConfig(getFragmentManager());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment framework adds the view to the container itself.
        return inflater.inflate(R.layout.vto_abnormal_layout, container, false);
    }
}
