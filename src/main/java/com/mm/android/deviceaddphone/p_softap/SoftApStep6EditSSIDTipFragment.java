/*
 * Shows a static tip page about editing the network name, where only the title bar reacts to taps.
 * initView styles the back and menu icons, and there is no presenter and no data to load.
 */
package com.mm.android.deviceaddphone.p_softap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.deviceaddbase.view.SoftAPBaseFragment;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;

/**
 * initPresenter and initData are empty, so all behaviour here is layout plus the title bar
 * handlers.
 */
public class SoftApStep6EditSSIDTipFragment extends SoftAPBaseFragment implements View.OnClickListener {

    public static Fragment newInstance() {
        return new SoftApStep6EditSSIDTipFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        ImageView leftImg = view.findViewById(R.id.title_left_image);
      leftImg.setBackgroundResource(R.drawable.title_btn_back);
        leftImg.setOnClickListener(this);
        TextView titleText = view.findViewById(R.id.title_center);
      titleText.setText(R.string.device_add_title);
        ImageView rightImg = view.findViewById(R.id.title_right_image);
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setOnClickListener(this);
      rightImg.setBackgroundResource(R.drawable.common_nav_more_selector);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.softap_step6_edit_ssid_tip_phone, container, false);
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Taps are handled without a fast-double-click check; back pops the back stack and the menu
     * icon opens the OPTION1 popup only while attached to an activity.
     */
    @Override
    public void onClick(View view) {
        int vId = view.getId();
        if (vId == R.id.title_left_image) {
            getFragmentManager().popBackStack();
        } else if (vId == R.id.title_right_image) {
            if (getActivity() != null) {
                PopWindowFactory popfactory = new PopWindowFactory();
                popfactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.OPTION1);
            }
        }
    }
}
