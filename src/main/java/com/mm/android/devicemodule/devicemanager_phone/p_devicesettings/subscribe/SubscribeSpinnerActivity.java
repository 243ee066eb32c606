/*
 * Lists channels for one alarm subscription from an AlarmChannelPresenter, which also serves the
 * adapter. showItems2 fills the list and hides the select-all button in multi-select mode. When
 * alarm push is supported, a row tap opens SubscribeFaceSelectActivity with that channel's number,
 * and an OK return calls stop on the presenter. Leaving through the back image or the back key
 * writes the adapter data back with setItems and returns RESULT_OK.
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

import model.ChannelItem;

import app.alarm.subscribe.AlarmSubscribeManager;

import app.contract.ChannelListView2;
import app.contract.ChannelPresenter;

import app.device.presenter.AlarmChannelPresenter;

import adapter.FaceGroupSubscribeAdapter;

/**
 * 订阅通道列表
 *
 */

public class SubscribeSpinnerActivity<T extends ChannelPresenter> extends BaseMvpActivity<T> implements View.OnClickListener, ChannelListView2, AdapterView.OnItemClickListener {
    private TextView selectAllButton;
    private TextView titleText;
    private ListView channelList;
    private FaceGroupSubscribeAdapter channelAdapter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            saveAndFinish();
        } else if (v.getId() == R.id.title_right_text) {
            // Unlike the second-level alarm list, the presenter is not told here; the checks stay
            // in the adapter until saveAndFinish writes them back.
            boolean allChecked = channelAdapter.isAllChecked();
            setChecked2(!allChecked);
            channelAdapter.checkAll(!allChecked);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 99 && resultCode == RESULT_OK) {
            mPresenter.stop();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without alarm push support, row taps do nothing.
        if (AlarmSubscribeManager.getInstance().isSupportAlarmPush()) {
            Intent intent = new Intent();
            //点击通道列表直接跳转到选择db,将通道传递给选择db界面
            intent.putExtra("currentChannel",channelAdapter.getItem(position).getNum());
            intent.setClass(this, SubscribeFaceSelectActivity.class);
            goToActivityForResult(intent, 99);
        }
    }

    private void saveAndFinish() {
        // Writes the checked state back before setting RESULT_OK, so the caller sees it when it
        // resets on the OK result.
        mPresenter.setItems(channelAdapter.getData());
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so setItems always runs before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/返回键
            saveAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {
        // The adapter is attached before dispatchIntentData so that any showItems2 call it
        // triggers finds the adapter.
        channelAdapter = new FaceGroupSubscribeAdapter(this, R.layout.device_module_subscribe_item, (AlarmChannelPresenter) mPresenter);
        channelList.setAdapter(channelAdapter);
        mPresenter.dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_spinner_layout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AlarmChannelPresenter(this, this);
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
        selectAllButton.setVisibility(View.VISIBLE);
        channelList = (ListView) findViewById(R.id.spinner_list);
        channelList.setOnItemClickListener(this);
    }

    @Override
    public void showError2(String error) {
        titleText.setText(error);
    }

    @Override
    public void setChecked2(boolean checked) {
        if (checked) {
            selectAllButton.setText(StringIds.device_module_unselect_all);
        } else {
            selectAllButton.setText(StringIds.device_module_select_all);
        }
    }

    @Override
    public void showItems2(List<ChannelItem> data, boolean isMulti) {
        channelAdapter.setMultiSelect(isMulti);
        channelAdapter.setData(data);
        // The label follows the loaded state: if every row is checked, the button offers "unselect
        // all".
        setChecked2(channelAdapter.isAllChecked());
        // Multi-select hides the button (GONE); single-select shows it (VISIBLE).
        selectAllButton.setVisibility(isMulti ? View.GONE : View.VISIBLE);
    }

}
