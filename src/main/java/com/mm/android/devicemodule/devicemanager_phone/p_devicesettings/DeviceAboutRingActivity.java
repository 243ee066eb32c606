/*
 * Lists the chimes bound to a device and opens the screens that configure them. initData gives the
 * intent to the presenter. On every onResume the presenter refreshes its serial-number list and
 * hands it to showItems, which turns each serial into a row named from the local device table. The
 * two buttons pass the device serial and the current list to the sound-config and add screens. A
 * row's cancel action asks for confirmation before sending that serial to the presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.cloud.bean.ConnectBellInfo;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

import app.contract.NamePresenter2;
import app.contract.ItemListView;

import app.device.presenter.DeviceSettingPresenter;

import adapter.BellListAdapter;

import provider.AppContext;

public class DeviceAboutRingActivity<T extends NamePresenter2> extends BaseMvpActivity<T> implements ItemListView,
        View.OnClickListener, BellListAdapter.BellListener
{
    private ListView ringList;
    private BellListAdapter adapter;

    /**
     * Builds one ConnectBellInfo per non-empty serial, in input order. Empty or null strings are
     * skipped, so there can be fewer rows than lists.size(); an empty input leaves the adapter
     * with no rows.
     */
    @Override
    public void showItems(List<String> lists)
    {
        ArrayList<ConnectBellInfo> list = new ArrayList<ConnectBellInfo>();
        if(lists.size() > 0){

            for (int i = 0; i < lists.size(); i++) {
                ConnectBellInfo item = new ConnectBellInfo();
                if (!TextUtils.isEmpty(lists.get(i))) {
                    // Each name comes from the local device table for the account username(3). The
                    // result of getDeviceBySN is used directly, so every listed serial is expected
                    // to exist there.
                    DeviceDao deviceChimeDao = DeviceDao.getInstance(this, AppContext.getAccountService().getUsername(3));
                    item.setBellSN(lists.get(i));
                    item.setBellName(deviceChimeDao.getDeviceBySN(lists.get(i)).getDeviceName());
                    list.add(item);
                }
            }
        }

        adapter.setData(list);
        ringList.setAdapter(adapter);
    }



    @Override
    protected void initView()
    {
        ImageView backImage = (ImageView) this.findViewById(R.id.title_left_image);
        backImage.setBackgroundResource(R.drawable.title_btn_back);
        backImage.setOnClickListener(this);

        TextView title = (TextView)findViewById(R.id.title_center);
        title.setText(StringIds.devcei_function_about_ring);

        this.findViewById(R.id.device_function_ring_sound_config).setOnClickListener(this);
        this.findViewById(R.id.device_function_ring_add_ring).setOnClickListener(this);

        ringList = (ListView)findViewById(R.id.device_function_ring_list);
    }

    @Override
    protected void initLayout()
    {
        setContentView(R.layout.device_module_device_function_about_ring);
    }

    @Override
    protected void initData()
    {
        // Only the intent and the adapter are set up here; onResume loads the list itself.
        mPresenter.dispatchIntentData(this.getIntent());
        adapter = new BellListAdapter(this, R.layout.device_module_device_function_about_ring_list_item, this);

    }

    @Override
    protected void initPresenter()
    {
        mPresenter = (T)new DeviceSettingPresenter(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.title_left_image)
        {
            finish();
        }
        else if(v.getId() == R.id.device_function_ring_sound_config){
            Intent intent = new Intent(this, DeviceRingSoundConfigActivity.class);
            // Both target screens receive the device serial as "devSN" and the presenter's current
            // list as "aboutedRingList".
            intent.putExtra("devSN", mPresenter.getDeviceEntity().getSN());
            intent.putStringArrayListExtra("aboutedRingList", mPresenter.getNameList());
            goToActivity(intent);
        }
        else if(v.getId() == R.id.device_function_ring_add_ring){
            Intent intent = new Intent(this, DeviceAddRingActivity.class);
            intent.putExtra("devSN", mPresenter.getDeviceEntity().getSN());
            intent.putStringArrayListExtra("aboutedRingList", mPresenter.getNameList());
            goToActivity(intent);
        }

    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs on first show and again on return from the config or add screens, so the list
        // reflects any changes made there.
        mPresenter.refreshNames();
    }

    /**
     * The adapter calls this when a row's cancel is tapped. Confirm sends a one-element list
     * holding that row's serial to setNames; cancel only dismisses the dialog.
     */
    @Override
    public void onBellCancel(final ConnectBellInfo info)
    {
        new CommonAlertDialog.Builder(this)
                .setMessage(StringIds.device_function_about_ring_cancel_tips)
                .setPositiveButton(StringIds.common_confirm,
                        new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog1, int which) {
                                List<String> list = new ArrayList<String>();
                                list.add(info.getBellSN());
                                mPresenter.setNames(list);
                            }
                        }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener()
        {
            @Override
            public void onClick(CommonAlertDialog dialog, int which)
            {
                dialog.dismiss();
            }
        }).show();
    }
}
