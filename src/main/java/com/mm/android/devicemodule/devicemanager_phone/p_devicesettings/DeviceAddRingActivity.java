/*
 * Lets the user pick devices to bind as chimes and, for third-party chimes, choose a count in a
 * bottom popup. initData passes the intent to the presenter and fills the list adapter with the
 * presenter's devices. Saving, from the title button or from the exit dialog, collects the serials
 * of the selected devices and hands them to setNames under a progress dialog. Closing after a save
 * comes through showFinished. Back, from the title image or the hardware key, goes through
 * confirmExit, so selections are not dropped without asking.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.contract.DeviceSelectPresenter;
import app.contract.FinishView;

import app.device.presenter.RingDevicePresenter;

import app.chime.popup.ChimeTypePopup;

import adapter.DeviceSelectAdapter;

public class DeviceAddRingActivity<T extends DeviceSelectPresenter> extends BaseMvpActivity<T> implements FinishView,
        View.OnClickListener
{
    private ListView ringList;

    private DeviceSelectAdapter adapter;

    private ChimeTypePopup chimePopup;

    /**
     * FinishView callback; closing here is how a save ends this screen.
     */
    @Override
    public void showFinished()
    {
        finish();
    }

    /**
     * Builds a new popup on each call, anchors it to the bottom of the window, preselects the
     * given count and forwards the user's choice to setDeviceIndex. The count comes from
     * getDeviceCount at click time.
     */
    private void showChimePopup(int chimeCount)
    {
        View chimeView = LayoutInflater.from(this).inflate(R.layout.pop_third_party_chime_view, null);
        chimePopup = new ChimeTypePopup(chimeView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        chimePopup.showAtLocation(DeviceAddRingActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        chimePopup.bindViews(DeviceAddRingActivity.this);
        chimePopup.setSelectedType(chimeCount);
        chimePopup.setTypeListener(new ChimeTypePopup.OnChimeSelectedListener()
        {
            @Override
            public void onSelected(final int deviceCount){
                mPresenter.setDeviceIndex(deviceCount);
            }
        });
    }

    @Override
    protected void initView()
    {
        findViewById(R.id.title_left_image).setOnClickListener(this);

        findViewById(R.id.title_right_text).setOnClickListener(this);

        findViewById(R.id.add_third_party_chime).setOnClickListener(this);

        ringList = (ListView)findViewById(R.id.device_function_add_ring_list);
    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.device_module_device_function_add_ring);
    }

    @Override
    protected void initData()
    {
        mPresenter.dispatchIntentData(this.getIntent());
        adapter = new DeviceSelectAdapter(this, R.layout.device_module_device_function_add_ring_item);
        adapter.setData(mPresenter.getDevices());
        ringList.setAdapter(adapter);
    }

    @Override
    protected void initPresenter()
    {
        mPresenter = (T)new RingDevicePresenter(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.title_left_image)
        {
            confirmExit();
        }
        else if (v.getId() == R.id.title_right_text)
        {
            // With nothing selected, Save is ignored: no progress dialog and no call to the
            // presenter.
            if(adapter.getSelectedDevices().size() == 0)
            {
                return;
            }

            showProgressDialog(StringIds.common_msg_wait, false);
            // Serials are collected in the adapter's selection order, so two selected devices give
            // a two-element list.
            List<String> list = new ArrayList<String>();
            for (DeviceEntity item : adapter.getSelectedDevices())
            {
                list.add(item.getSN());
            }
            mPresenter.setNames(list);
        }
        else if (v.getId() == R.id.add_third_party_chime)
        {
            showChimePopup(mPresenter.getDeviceCount());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The hardware back key is consumed and routed to confirmExit, like the title back image;
        // other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * With no selection the screen closes at once. Otherwise the user is asked: the save button
     * saves the selection the same way as the title Save, and cancel discards it and closes.
     */
    protected void confirmExit(){

        if(adapter.getSelectedDevices().size() == 0){
            finish();
            return;
        }
        new CommonAlertDialog.Builder(this)
                .setMessage(StringIds.device_function_ring_sound_config_tips)
                .setPositiveButton(StringIds.device_force_change_pwd_save,
                        new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog1, int which) {
                                dialog1.dismiss();
                                // The selection is checked again when the button is tapped rather
                                // than relying on the earlier check.
                                if(adapter.getSelectedDevices().size() == 0)
                                {
                                    finish();
                                    return;
                                }

                                showProgressDialog(StringIds.common_msg_wait, false);
                                List<String> list = new ArrayList<String>();
                                for (DeviceEntity item : adapter.getSelectedDevices())
                                {
                                    list.add(item.getSN());
                                }
                                mPresenter.setNames(list);

                            }
                        }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
                DeviceAddRingActivity.this.finish();
            }
        }).show();
    }
}
