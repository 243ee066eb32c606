/*
 * Lists a device's alarm rings and lets the user pick one, record a new custom ring or delete a
 * custom ring. initPresenter builds RingtonePresenter2 from the launching intent. initData records
 * which ring was selected on entry and, 100 ms later, calls toggleArcSwitch; ring lists come back
 * through showRingtoneConfig, which builds or refreshes the adapter. On leaving, selectCurrentRing
 * compares the selection with the entry state. If it changed, setArcSwitch is called instead of
 * closing, and showRingtoneName later writes the result and may finish the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.CommonSwipeAdapter;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;

import app.contract.ArcSwitchPresenter;
import app.contract.RingtoneView;
import app.device.presenter.RingtonePresenter2;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.List;

public class CustomRingConfigActivity<T extends ArcSwitchPresenter> extends BaseMvpActivity<T> implements View.OnClickListener,
        RingtoneView, CommonSwipeAdapter.OnMenuItemClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Request code used to start CustomRingRecordActivity; onActivityResult only reloads the list
     * for this code with RESULT_OK.
     */
    private final int addRequestCode = 10002;
    private ListView ringListView;
    private RingConfigAdapter adapter;
    private boolean itemClicked;
    /**
     * Latest ring configuration, first from the "config" extra and then from each
     * showRingtoneConfig call; it is forwarded to the record screen and returned in the result
     * intent.
     */
    private RingstoneConfig ringConfig;
    /**
     * Selection on entry, paired with initialRingName; -1 stays when no "config" extra was passed,
     * so any real selection then counts as a change.
     */
    private int initialRingIndex = -1;
    private String initialRingName;

    /**
     * Returns the name at the config's ring index, or "" when the config is null or the index is
     * outside the list, e.g. index 3 with three rings gives "".
     */
    private String getRingName(RingstoneConfig config) {
        if (null == config) {
            return "";
        }
        String ringName = "";
        List<RingstoneConfig.RingBean> ringBeanList = config.getList();
        int ringIndex = config.getRingIndex();
        if (null != ringBeanList && ringBeanList.size() > ringIndex && ringIndex >= 0) {
            ringName = ringBeanList.get(ringIndex).getName();
        }
        return ringName;
    }

    /**
     * Copies every extra this screen was started with, then overwrites "config" with the current
     * configuration so the record screen works on the same data.
     */
    private void startRecordActivity(int requestCode) {
        Intent intent = new Intent(this, CustomRingRecordActivity.class);
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("config", this.ringConfig);
        this.startActivityForResult(intent, requestCode);
    }

    // At most three custom rings may exist
    private boolean canAddRing() {
        if (this.adapter == null) {
            return false;
        }
        int count = 0;
        List<RingstoneConfig.RingBean> dataList = this.adapter.getData();
        for (RingstoneConfig.RingBean item : dataList) {
            if (TextUtils.equals(item.getRingMode(), RingstoneConfig.RingType.custom.name())) {
                count++;
            }
        }
        return count < 3;
    }

    /**
     * Returns true only when it has asked the presenter to apply a new ring, so callers must not
     * close the screen then. The name is compared as well as the index, so a different ring now
     * sitting at the entry index still counts as a change.
     */
    private boolean selectCurrentRing() {
        if (this.adapter == null || this.adapter.getSelectedPosition() == -1) {
            return false;
        }
        if (this.initialRingIndex == this.adapter.getSelectedPosition()
                && initialRingName.equals(this.adapter.getItem(this.adapter.getSelectedPosition()).getName())) {
            return false;
        } else {
            int position = this.adapter.getSelectedPosition();
            RingstoneConfig.RingBean item = this.adapter.getItem(position);
            ((ArcSwitchPresenter) mPresenter).setArcSwitch(item.getIndex(), item.getName());
            return true;
        }
    }

    @Override
    public void showRingtoneConfig(RingstoneConfig config) {
        this.ringConfig = config;
        if (this.adapter == null) {
            adapter = new RingConfigAdapter(R.layout.item_ring_config, config.getList(), config.getRingIndex(), mPresenter.isArcSwitchOn(),
                    mPresenter.isArcSwitchLocked(), this, CustomRingConfigActivity.this);
            this.ringListView.setAdapter(adapter);
        } else {
            this.adapter.replaceData(config.getList());
            this.adapter.setSelectedPosition(config.getRingIndex());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRingtoneEmpty() {
        finish();
    }

    @Override
    protected void initData() {
        this.ringConfig = (RingstoneConfig) getIntent().getSerializableExtra("config");
        if (ringConfig != null) {
            initialRingIndex = ringConfig.getRingIndex();
        }
        initialRingName = getRingName(ringConfig);
        // Tap and long-press handling is attached only if the switch is on at this point;
        // otherwise the list cannot be used to select or delete.
        if (mPresenter.isArcSwitchOn()) {
            ringListView.setOnItemClickListener(this);
            ringListView.setOnItemLongClickListener(this);
        }
        // This local configuration is built with an empty list and index -1 but is not passed
        // anywhere.
        RingstoneConfig ringstoneConfig = new RingstoneConfig();
        ringstoneConfig.setList(new ArrayList<RingstoneConfig.RingBean>());
        ringstoneConfig.setRingIndex(-1);
        // The 100 ms delay runs toggleArcSwitch after setup. The isViewActive check skips it if
        // the screen has gone away meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CustomRingConfigActivity.this.isViewActive()) {
                    mPresenter.toggleArcSwitch();
                }
            }
        }, 100);

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_custom_ring);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new RingtonePresenter2<>(this, this);
        // Needs the launching intent, so it must run before initData uses the presenter.
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringIds.alarm_tone_setting);
        ImageView back = (ImageView) findViewById(R.id.title_left_image);
        back.setOnClickListener(this);
        back.setBackgroundResource(R.drawable.title_btn_back);
        ImageView addImage = (ImageView) findViewById(R.id.title_right_image);
        addImage.setOnClickListener(this);
        addImage.setBackgroundResource(R.drawable.selector_home_menu_add_device);
        addImage.setVisibility(View.VISIBLE);
        ringListView = (ListView) findViewById(R.id.ringtone_listview);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == addRequestCode && resultCode == Activity.RESULT_OK) {
            // After a recording was saved, the same call made in initData is repeated so the list
            // includes the new ring.
            mPresenter.toggleArcSwitch();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back action runs only when no selection change is pending; otherwise the
        // close waits for showRingtoneName.
        if (!selectCurrentRing()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int ID = v.getId();
        if (ID == R.id.title_left_image) {
            if (!selectCurrentRing()) {
                finish();
            }
        } else if (ID == R.id.title_right_image) {
            if (canAddRing()) {
                startRecordActivity(addRequestCode);
            } else {
                showToastInfo(StringIds.device_manager_ring_is_limit);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap while a row's swipe menu is open only closes that menu.
        if (adapter.resetSwipes()) {
            return;
        }
        itemClicked = true;
        RingstoneConfig.RingBean item = adapter.getItem(position);
        // The selection stores the ring's own index, matching how showRingtoneConfig seeds it from
        // getRingIndex.
        adapter.setSelectedPosition(item.getIndex());
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        final RingstoneConfig.RingBean item = adapter.getItem(position);
        LogUtil.d("jdoe", "onItemLongClick position:" + TextUtils.equals(item.getRingMode(), RingstoneConfig.RingType.custom.name()));
        // Only custom rings can be deleted. The confirm button passes the row position to
        // selectArcSwitch, and returning true consumes the long press.
        if (TextUtils.equals(item.getRingMode(), RingstoneConfig.RingType.custom.name())) {
            new CommonAlertDialog.Builder(this)
                    .setMessage(StringIds.message_msg_del_confirm)
                    .setPositiveButton(StringIds.mobile_common_confirm, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int which) {
                            dialog.dismiss();
                            mPresenter.selectArcSwitch(position);
                        }
                    })
                    .setNegativeButton(StringIds.mobile_common_cancel, null)
                    .setCancelable(false)
                    .show();
            return true;
        }
        return false;
    }

    @Override
    public void onMenuItemClick(int section, int menuPosition, int dataPosition) {
        if (null == adapter) {
            return;
        }
        final RingstoneConfig.RingBean item = adapter.getItem(dataPosition);

        // A swipe-menu action sends the row's data position to selectArcSwitch, the same call as a
        // confirmed long-press delete.
        mPresenter.selectArcSwitch(dataPosition);
    }

    @Override
    public void showRingtoneName(String ringName, boolean pushVisitorMsg) {
        Intent intent = getIntent();
        // Writes the name, configuration and selected position into the launching intent and sets
        // RESULT_OK. The screen only closes itself, after 500 ms, when pushVisitorMsg is true.
        intent.putExtra("RINGTONE_NAME", ringName);
        intent.putExtra("config", this.ringConfig);
        intent.putExtra("index", this.adapter.getSelectedPosition());
        this.setResult(Activity.RESULT_OK, intent);
        if (pushVisitorMsg) {
            ringListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomRingConfigActivity.this.finish();
                }
            }, 500);

        }
    }
}
