/*
 * Lets the user pick a ring sound for a device and save it. The RingSettingPresenter reads the
 * intent, loads the current state with refreshArcStatus and calls back showRingsListItems or
 * showRingsListEmpty. The adapter holds the list and the checked state. Saving sends setArcStatus
 * with the index of each checked item. The back button and the back key both open a confirmation;
 * its cancel button drops the changes and closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import app.contract.ArcStatusPresenter;
import app.contract.RingsListView;

import app.device.presenter.RingSettingPresenter;

import adapter.RingsCheckAdapter;

import java.util.List;

public class DeviceRingSoundConfigActivity<T extends ArcStatusPresenter> extends BaseMvpActivity<T> implements RingsListView, View.OnClickListener {

    private ListView ringList;
    private RingsCheckAdapter adapter;

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
        // The cast holds only because initPresenter creates a RingSettingPresenter, so mPresenter
        // must be set before this runs.
        adapter = new RingsCheckAdapter(this, R.layout.device_module_device_function_ring_config_item, (RingSettingPresenter) mPresenter);
        // The result comes back through showRingsListItems or showRingsListEmpty.
        mPresenter.refreshArcStatus();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_device_function_ring_config);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingSettingPresenter(this);
    }

    @Override
    protected void initView() {
        ImageView leftBtn = (ImageView) findViewById(R.id.title_left_image);
        leftBtn.setBackgroundResource(R.drawable.title_back_btn_s);
        leftBtn.setOnClickListener(this);
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.device_function_ring_sound_config);

        TextView saveText = (TextView) findViewById(R.id.title_right_text);
        saveText.setText(StringIds.common_save);
        saveText.setVisibility(View.VISIBLE);
        saveText.setOnClickListener(this);

        ringList = (ListView) findViewById(R.id.device_function_ring_config_list);
    }

    @Override
    public void showRingsListEmpty() {
        // With no rings to show, the screen closes at once.
        finish();
    }

    @Override
    public void showRingsListItems(List<RingsInfo> ringsInfos) {
        adapter.setData(ringsInfos);
        // Sets the adapter again on each callback, so a later refresh replaces the whole list.
        ringList.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_image) {
            showExitConfirm();
        } else if (id == R.id.title_right_image || id == R.id.title_right_text) {
            new CommonAlertDialog.Builder(this).setMessage(StringIds.device_function_ring_sound_config_tips)
                    .setPositiveButton(StringIds.device_force_change_pwd_save, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            List<RingsInfo> ringsInfoList = adapter.getData();
                            // Sends one setArcStatus per checked item; with nothing checked,
                            // nothing is sent. This button does not close the screen.
                            for (RingsInfo info : ringsInfoList) {
                                if (info.isChecked()) {
                                    mPresenter.setArcStatus(info.getIndex());
                                }
                            }
                        }
                    }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * The save button sends the checked indexes and keeps the screen open; the cancel button
     * closes the dialog and finishes without saving.
     */
    public void showExitConfirm() {
        new CommonAlertDialog.Builder(this).setMessage(StringIds.device_function_ring_sound_config_tips)
                .setPositiveButton(StringIds.device_force_change_pwd_save, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        List<RingsInfo> ringsInfoList = adapter.getData();
                        for (RingsInfo info : ringsInfoList) {
                            if (info.isChecked()) {
                                mPresenter.setArcStatus(info.getIndex());
                            }
                        }
                    }
                }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returns true to consume the back key, so the activity closes only through the cancel
            // button of this dialog.
            showExitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
