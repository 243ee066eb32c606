/*
 * Wired step 2 error screen that lists troubleshooting hints and offers restart or retry. It
 * drives no presenter; initData swaps the four hint texts for alternate strings when the shared
 * device type contains the gateway constant. Back and "try again" both pop one back-stack entry,
 * returning to the previous step, while restart hands the fragment manager to
 * DeviceAddNavigator.restartAdd.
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

import com.mm.android.DMSSVDP.R;

import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;

import navigation.DeviceAddNavigator;

/**
 * Extends the raw BaseMvpFragment because initPresenter never creates a presenter.
 */
public class WiredStep2ErrorFragment extends BaseMvpFragment implements View.OnClickListener {
    private TextView error2Text;
    private TextView error3Text;
    private TextView error4Text;
    private TextView error5Text;

    public static Fragment newInstance() {
        return new WiredStep2ErrorFragment();
    }

    @Override
    protected void initData() {
        // getDeviceType() must be non-null here, since contains is called on it without a check;
        // initData also needs initView to have bound the four text fields.
        if(DeviceSettings.instance().getDeviceType().contains(DeviceSettings.TYPE_GATEWAY)) {
            error2Text.setText(R.string.device_add_wired_arc_tip1);
            error3Text.setText(R.string.device_add_wired_arc_tip2);
            error4Text.setText(R.string.device_add_wired_arc_tip3);
            error5Text.setText(R.string.device_add_wired_arc_tip4);
        }
    }

    /**
     * Left empty on purpose: no presenter is needed for this static error screen.
     */
    @Override
    protected void initPresenter() {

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

        view.findViewById(R.id.wired_step2_restart).setOnClickListener(this);
        view.findViewById(R.id.wired_step2_try_again).setOnClickListener(this);
        error2Text = (TextView)view.findViewById(R.id.wired_step2_error2);
        error3Text = (TextView)view.findViewById(R.id.wired_step2_error3);
        error4Text = (TextView)view.findViewById(R.id.wired_step2_error4);
        error5Text = (TextView)view.findViewById(R.id.wired_step2_error5);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_left_image) {
            // Back and "try again" share one action, popping the back stack.
            getFragmentManager().popBackStack();
        } else if (viewId == R.id.wired_step2_restart) {
            DeviceAddNavigator.restartAdd(getFragmentManager());
        } else if (viewId == R.id.wired_step2_try_again) {
            getFragmentManager().popBackStack();
        }else if(viewId == R.id.title_right_image){
            if (getActivity() != null){
                // This screen always shows the OPTION2 menu, with no device-type variants.
                new PopWindowFactory().createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION2);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wired_step2_error, container, false);
    }

}
