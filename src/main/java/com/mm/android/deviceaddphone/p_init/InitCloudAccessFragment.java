/*
 * Asks the user to accept cloud options during device setup and passes that choice to a
 * CloudAccessPresenter. newInstance stores the device MAC in the arguments, and initData hands the
 * whole bundle to the presenter. Confirm sends the two checkbox states through setFlags. The
 * presenter then reports back through the ProgressView callbacks. When scan mode is 104,
 * hideProgress plays, sets result 301 and finishes the activity; otherwise it moves the add flow
 * to its next step.
 */
package com.mm.android.deviceaddphone.p_init;

import app.devicesetup.CloudAccessPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.UIUtils;

import navigation.DeviceAddNavigator;

import app.ui.PlayerPresenter;
import app.ui.ProgressView;

import app.device4.DeviceSettings;

public class InitCloudAccessFragment<T extends PlayerPresenter> extends BaseMvpFragment<T>
        implements ProgressView, View.OnClickListener {

    private ImageView checkBox1, checkBox2;
    private TextView confirmButton;

    public InitCloudAccessFragment() {
    }

    private void initTitleBar(View rootView) {
        ImageView leftImg = rootView.findViewById(R.id.title_left_image);
        leftImg.setBackgroundResource(R.drawable.common_title_close);
        leftImg.setOnClickListener(this);
        // The close image is wired to onClick but hidden, so the close branch there runs only if
        // something makes it visible again.
        leftImg.setVisibility(View.GONE);
        TextView titleText = rootView.findViewById(R.id.title_center);
        titleText.setText(R.string.device_cloud_update);
        // The cast requires the title's parent to be a LinearLayout. The width is fixed at 240 dp,
        // converted to pixels for the current screen density.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams.width = UIUtils.dip2px(getActivity(), 240.0F);
    }

    public static Fragment newInstance(String mac) {
        Fragment fragment = new InitCloudAccessFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "mac" as a Serializable; initData later passes the whole bundle to
        // the presenter without reading it here.
        bundle.putSerializable("mac", mac);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showProgress() {
        DeviceAddNavigator.toProgressPage(this);
    }

    @Override
    public void hideProgress() {
        // This is the same scan-mode check as in initData, so the screen that showed "done" on its
        // button is the one that closes here.
        int intScanMode = DeviceSettings.getInstance().getScanMode();
        if (intScanMode == 104) {
            mPresenter.play();
            // The caller gets result code 301 before the activity finishes and this fragment goes
            // with it.
            getActivity().setResult(301);
            getActivity().finish();
        } else {
            DeviceAddNavigator.goToNextStep(this);
        }
    }

    @Override
    protected void initData() {
        mPresenter.dispatchBundleData(getArguments());

        int intScanMode = DeviceSettings.getInstance().getScanMode();
        if (intScanMode == 104) {
            // The default confirm label stays for every other scan mode, matching the goToNextStep
            // branch in hideProgress.
            confirmButton.setText(R.string.common_button_done);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new CloudAccessPresenter<>(this, getActivity());
    }

    @Override
    protected void initView(View rootView) {
        initTitleBar(rootView);
        checkBox1 = (ImageView) rootView.findViewById(R.id.check1);
        checkBox2 = (ImageView) rootView.findViewById(R.id.check2);
        confirmButton = (TextView) rootView.findViewById(R.id.confirm);
        checkBox1.setOnClickListener(this);
        checkBox2.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Both options start selected, so confirming without touching anything sends
        // setFlags(true, true).
        checkBox1.setSelected(true);
        checkBox2.setSelected(true);

        // In custom builds the first option is hidden but stays selected. It then still reaches
        // setFlags as true and cannot be changed.
        if (OEMMoudle.instance().isCustomVersion()) {
            rootView.findViewById(R.id.rel_check1).setVisibility(View.GONE);
            rootView.findViewById(R.id.cloud_tag).setVisibility(View.GONE);
            checkBox1.setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.rel_check1).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.cloud_tag).setVisibility(View.VISIBLE);
            checkBox1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check1) {
            // Each tap flips the selected state. That state is the only record of the choice and
            // is read when confirm is pressed.
            v.setSelected(!v.isSelected());

        } else if (id == R.id.check2) {
            v.setSelected(!v.isSelected());

        } else if (id == R.id.confirm) {
            // The current selection is sent on every tap of confirm. Whatever happens next is
            // driven by the presenter through the progress callbacks.
            mPresenter.setFlags(checkBox1.isSelected(), checkBox2.isSelected());

        } else if (id == R.id.title_left_image) {
            mPresenter.close();

        }
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_device_cloud_update_phone, container, false);
    }
}
