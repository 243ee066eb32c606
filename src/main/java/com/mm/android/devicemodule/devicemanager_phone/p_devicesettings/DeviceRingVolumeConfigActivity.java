/*
 * Lets the user pick a ring volume out of four levels, stored as 0, 60, 80 and 100. Which check
 * icon is visible is the only record of the selection. The ConfigPresenter reads the intent, loads
 * the current level with toggleAll and reports it through setArcOption. Saving sends
 * getVolumeLevel through toggleItem, and showArcOptions closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.contract.ArcOptionView;
import app.contract.ToggleListPresenter;

import app.device.presenter.ConfigPresenter;

public class DeviceRingVolumeConfigActivity<T extends ToggleListPresenter> extends BaseMvpActivity<T> implements ArcOptionView, View.OnClickListener {

    private ImageView silentIcon;
    private ImageView lowIcon;
    private ImageView middleIcon;
    private ImageView highIcon;

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.toggleAll();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_function_ring_volume_config);
    }

    @Override
    protected void initPresenter() {
        // initData relies on this presenter already being set.
        mPresenter = (T) new ConfigPresenter(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_function_volume);
        ImageView backButton = (ImageView) findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_btn_back);
        backButton.setOnClickListener(this);

        TextView saveButton = (TextView) findViewById(R.id.title_right_text);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(StringIds.common_save);
        saveButton.setOnClickListener(this);

        silentIcon = (ImageView) findViewById(R.id.device_function_ring_volume_silent_img);
        findViewById(R.id.device_function_ring_volume_silent).setOnClickListener(this);

        lowIcon = (ImageView) findViewById(R.id.device_function_ring_volume_low_img);
        findViewById(R.id.device_function_ring_volume_low).setOnClickListener(this);

        middleIcon = (ImageView) findViewById(R.id.device_function_ring_volume_middle_img);
        findViewById(R.id.device_function_ring_volume_middle).setOnClickListener(this);

        highIcon = (ImageView) findViewById(R.id.device_function_ring_volume_high_img);
        findViewById(R.id.device_function_ring_volume_high).setOnClickListener(this);
    }

    @Override
    public void setArcOption(int volume) {
        // Shows exactly one check icon for a known level. Any other value hits the default case
        // and leaves the icons as they were, so 70, for example, changes nothing.
        switch (volume) {
            case 0:
                silentIcon.setVisibility(View.VISIBLE);
                lowIcon.setVisibility(View.GONE);
                middleIcon.setVisibility(View.GONE);
                highIcon.setVisibility(View.GONE);
                break;
            case 60:
                silentIcon.setVisibility(View.GONE);
                lowIcon.setVisibility(View.VISIBLE);
                middleIcon.setVisibility(View.GONE);
                highIcon.setVisibility(View.GONE);
                break;
            case 80:
                silentIcon.setVisibility(View.GONE);
                lowIcon.setVisibility(View.GONE);
                middleIcon.setVisibility(View.VISIBLE);
                highIcon.setVisibility(View.GONE);
                break;
            case 100:
                silentIcon.setVisibility(View.GONE);
                lowIcon.setVisibility(View.GONE);
                middleIcon.setVisibility(View.GONE);
                highIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the level back from the icons, testing silent, low, middle and high in that order. If
     * no icon is visible, for example before the presenter has reported a level, it returns 0, the
     * same as silent.
     */
    public int getVolumeLevel() {
        if (silentIcon.getVisibility() == View.VISIBLE) {
            return 0;
        } else if (lowIcon.getVisibility() == View.VISIBLE) {
            return 60;
        } else if (middleIcon.getVisibility() == View.VISIBLE) {
            return 80;
        } else if (highIcon.getVisibility() == View.VISIBLE) {
            return 100;
        } else {
            return 0;
        }
    }

    @Override
    public void showArcOptions() {
        // The presenter calls this after it is done, and the screen closes.
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_image) {
            // The back button closes the screen without sending the selection.
            finish();
        } else if (id == R.id.title_right_image || id == R.id.title_right_text) {
            ((ToggleListPresenter) mPresenter).toggleItem(getVolumeLevel());
        } else if (id == R.id.device_function_ring_volume_silent) {
            // The level rows only change which icon is visible; nothing is sent until the save
            // button calls toggleItem.
            setArcOption(0);
        } else if (id == R.id.device_function_ring_volume_low) {
            setArcOption(60);
        } else if (id == R.id.device_function_ring_volume_middle) {
            setArcOption(80);
        } else if (id == R.id.device_function_ring_volume_high) {
            setArcOption(100);
        }
    }
}
