/*
 * Top-level alarm subscription screen for one device. It shows an enable toggle, the device name,
 * and a list of alarm types from an AlarmPushPresenter, which also serves the adapter. initData
 * passes the intent to the presenter and then calls close, and onDestroy calls open, so the two
 * calls bracket the screen's life. Row taps route by alarm id to Subscribe2LevelActivity (request
 * 88), or to SubscribeFaceSelectActivity or SubscribeSpinnerActivity (both 99). An OK result from
 * any of them calls reset on the presenter. The right title button calls stop, the save button
 * calls start, and an empty list closes the screen.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.List;

import model.AlarmItem2;

import app.alarm.subscribe.AlarmSubscribeManager;

import app.contract.EntryListView;
import app.contract.StatePresenter;

import app.device.presenter.AlarmPushPresenter;

import adapter.SubscribeAlarmTypeAdapter;

/**
 * 订阅列表
 *
 */
public class SubscribeActivity<T extends StatePresenter> extends BaseMvpActivity<T> implements View.OnClickListener, EntryListView, AdapterView.OnItemClickListener {
    /**
     * Its selected state is the on/off value of the toggle; only setChecked changes it.
     */
    private ImageView enableImage;
    private TextView titleText;
    private TextView clearButton;
    private TextView deviceNameText;
    private ListView alarmList;
    private TextView saveButton;
    private SubscribeAlarmTypeAdapter alarmAdapter;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both child request codes lead to the same reset, so any confirmed change on a child
        // screen refreshes this list.
        if ((requestCode == 99 || requestCode == 88) && resultCode == RESULT_OK) {
            mPresenter.reset();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.title_right_text) {
            mPresenter.stop();
        } else if (v.getId() == R.id.push_config_enable_img) {
            // Passes the opposite of the current state, but the image is not flipped here; it only
            // changes when setChecked is called.
            mPresenter.setEnabled(!v.isSelected());
        } else if (v.getId() == R.id.sub_save_btn) {
            mPresenter.start();
        }
    }

    @Override
    protected void onDestroy() {
        // open is called before super.onDestroy, pairing with the close call in initData.
        mPresenter.open();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Video-alarm rows are blocked only while isAvailable is true.
        if (mPresenter.isAvailable() && AlarmSubscribeManager.getInstance().isVideoAlarm(alarmAdapter.getItem(position).getAlarmId())) {
            return;
        }
        // Routing by alarm id: 0x07, 0x08 and 0x01 always open the second-level list. 0x06 opens
        // face selection only when isAvailable is true and alarm push is supported, and is ignored
        // when isAvailable is true and push is not supported. Every other case, including 0x06
        // while not available, opens the channel list.
        if (mPresenter.isAvailable() && alarmAdapter.getItem(position).getAlarmId() == 0x06 && !AlarmSubscribeManager.getInstance().isSupportAlarmPush()) {
            return;
        } else if (alarmAdapter.getItem(position).getAlarmId() == 0x07 ||
                alarmAdapter.getItem(position).getAlarmId() == 0x08 ||
                alarmAdapter.getItem(position).getAlarmId() == 0x01) {
            // Request 88 tells an OK return from the second-level list apart from the request-99
            // screens.
            Intent mIntent = new Intent();
            mIntent.putExtra("alarmId", alarmAdapter.getItem(position).getAlarmId());
            mIntent.setClass(SubscribeActivity.this, Subscribe2LevelActivity.class);
            goToActivityForResult(mIntent, 88);
        } else {
            if (mPresenter.isAvailable() && alarmAdapter.getItem(position).getAlarmId() == 0x06 && AlarmSubscribeManager.getInstance().isSupportAlarmPush()) {
                // Face selection is opened without an alarm id extra.
                Intent intent = new Intent();
                intent.setClass(this, SubscribeFaceSelectActivity.class);
                goToActivityForResult(intent, 99);
            }else {
                Intent mIntent = new Intent();
                // The channel list receives the row's alarm id under "alarmId".
                mIntent.putExtra("alarmId", alarmAdapter.getItem(position).getAlarmId());
                mIntent.setClass(SubscribeActivity.this, SubscribeSpinnerActivity.class);
                goToActivityForResult(mIntent, 99);
            }
        }
    }

    @Override
    public void showEntries(List<AlarmItem2> data, boolean isMulti) {
        alarmAdapter.setMultiSelect(isMulti);
        alarmAdapter.setData(data);
    }

    @Override
    public void showSearchHint(String hint) {
        // The same text goes to both the title and the device name field.
        titleText.setText(hint);
        deviceNameText.setText(hint);
    }

    @Override
    public void setChecked(boolean checked) {
        // Switching off hides both the alarm list and the save button, so nothing can be edited or
        // saved while off.
        if (checked) {
            enableImage.setSelected(true);
            alarmList.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
        } else {
            enableImage.setSelected(false);
            alarmList.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmptyList() {
        // Closes without setting a result.
        finish();
    }


    @Override
    protected void initData() {
        // The adapter is attached before dispatchIntentData so that showEntries has somewhere to
        // put the data. close runs after the intent has been read.
        alarmAdapter = new SubscribeAlarmTypeAdapter(this, R.layout.device_module_subscribe_item, ((AlarmPushPresenter) mPresenter));
        alarmList.setAdapter(alarmAdapter);
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.close();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_subscribe);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AlarmPushPresenter(this, this);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_center);
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setOnClickListener(this);
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        clearButton = (TextView) findViewById(R.id.title_right_text);
        clearButton.setText(StringIds.subscribe_clear);
        clearButton.setOnClickListener(this);
        clearButton.setVisibility(View.VISIBLE);
        alarmList = (ListView) findViewById(R.id.alarm_type_list);
        alarmList.setOnItemClickListener(this);
        deviceNameText = (TextView) findViewById(R.id.push_config_device_name);
        enableImage = (ImageView) findViewById(R.id.push_config_enable_img);
        enableImage.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.sub_save_btn);
        saveButton.setOnClickListener(this);
    }

}
