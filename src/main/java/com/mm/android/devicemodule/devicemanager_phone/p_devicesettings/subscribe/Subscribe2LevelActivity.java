/*
 * Shows a second-level list of alarm items. The presenter, cast to AlarmSubscribePresenter, also
 * feeds the adapter and pushes items through showItems. The title bar's right button flips every
 * row between checked and unchecked and reports the new state to the presenter. A row tap opens
 * SubscribeSpinnerActivity with request code 99, and an OK return calls toggleSwitch. Leaving
 * through the back image or the back key sets RESULT_OK, which the calling list treats as a cue to
 * reset.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import android.content.Intent;
import android.view.KeyEvent;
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

import app.alarm.entity.AlarmItem;

import app.alarm.subscribe.AlarmSubscribeManager;

import app.contract.ListDialogView;
import app.contract.SwitchPresenter;

import app.device.presenter.AlarmSubscribePresenter;

import adapter.SubscribeAlarmAdapter;

/**
 * 订阅二级列表
 *
 */

public class Subscribe2LevelActivity<T extends SwitchPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ListDialogView, AdapterView.OnItemClickListener {
    private TextView selectAllButton;
    private TextView titleText;
    private ListView alarmList;
    private SubscribeAlarmAdapter alarmAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request 99 with RESULT_OK reaches the presenter, so a cancelled child screen leaves
        // the switch as it was.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            mPresenter.toggleSwitch();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finishWithResult();
        } else if (v.getId() == R.id.title_right_text) {
            // If every row is checked, the button unchecks them all, shows "select all" and passes
            // false to setSwitchOn; otherwise all rows become checked and true is passed.
            boolean allChecked = alarmAdapter.isAllChecked();
            setVisibleState(!allChecked);
            alarmAdapter.checkAll(!allChecked);
            mPresenter.setSwitchOn(!allChecked);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose alarm id is a storage alarm never open; smart-alarm rows are blocked only
        // while the switch is on.
        if (AlarmSubscribeManager.getInstance().isStorageAlarm(alarmAdapter.getItem(position).getAlarmId())) {
            return;
        }
        if (mPresenter.isSwitchOn() &&
                AlarmSubscribeManager.getInstance().isSmartAlarm(alarmAdapter.getItem(position).getAlarmId())) {
            return;
        }
        // The child screen receives the row's alarm id under "alarmId".
        Intent mIntent = new Intent();
        mIntent.putExtra("alarmId", alarmAdapter.getItem(position).getAlarmId());
        mIntent.setClass(Subscribe2LevelActivity.this, SubscribeSpinnerActivity.class);
        goToActivityForResult(mIntent, 99);
    }

    /**
     * 列表退出。将结果返回
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling is skipped and the
        // result is always set first.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/返回键
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {
        // Created before dispatchIntentData so that any showItems call the presenter makes from it
        // finds the adapter.
        alarmAdapter = new SubscribeAlarmAdapter(this, R.layout.device_module_subscribe_item, ((AlarmSubscribePresenter) mPresenter));
        alarmList.setAdapter(alarmAdapter);
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_subscribe_2level);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AlarmSubscribePresenter(this, this);
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.title_center);
        ImageView titleLeft = (ImageView) findViewById(R.id.title_left_image);
        titleLeft.setOnClickListener(this);
        titleLeft.setBackgroundResource(R.drawable.title_btn_back);
        selectAllButton = (TextView) findViewById(R.id.title_right_text);
        selectAllButton.setText(StringIds.device_module_select_all);
        selectAllButton.setOnClickListener(this);
        alarmList = (ListView) findViewById(R.id.alarm_type_list);
        alarmList.setOnItemClickListener(this);
    }

    @Override
    public void showError(String error) {
        // Errors replace the title text rather than appearing in a toast.
        titleText.setText(error);
    }

    @Override
    public void showItems(List<AlarmItem> data, boolean isMulti) {
        alarmAdapter.setMultiSelect(isMulti);
        alarmAdapter.setData(data);
        // The label follows the loaded state: if every row arrives checked, the button offers
        // "unselect all".
        setVisibleState(alarmAdapter.isAllChecked());
    }


    @Override
    public void setType(int type) {
        // The int is passed straight through as a View visibility constant.
        selectAllButton.setVisibility(type);
    }

    @Override
    public void setVisibleState(boolean visibleState) {
        // true means every row is checked, so the button offers to uncheck them.
        if (visibleState) {
            selectAllButton.setText(StringIds.device_module_unselect_all);
        } else {
            selectAllButton.setText(StringIds.device_module_select_all);
        }
    }
}
