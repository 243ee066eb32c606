/*
 * Lists door access entries in a DoorAccessAdapter so they can be edited. Leaving by the title
 * back button or the back key hands any modified list to DoorAccessConfigPresenter instead of
 * closing. The screen then finishes only when a door access subscribe success or failure event
 * arrives on the message bus. An unmodified list closes straight away.
 */
package com.mm.android.messagemodule.phone;

import adapter.DoorAccessAdapter;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mm.db.PushDoorAccessInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;

import java.util.List;

import app.message.contract.DoorAccessPresenter;
import app.message.contract.DoorAccessView;

import presenter.DoorAccessConfigPresenter;

import com.mm.android.DMSSVDP.R;

/**
 * 推送设置-门禁
 */
public class PushDoorAccessConfigActivity<T extends DoorAccessPresenter> extends BaseMvpActivity<T> implements DoorAccessView, View.OnClickListener {

    private DoorAccessAdapter adapter;
    private ListView listView;
    private TextView titleText;

    @Override
    protected void initData() {
        // The adapter is made before the intent is dispatched, because showAccessList, the back
        // button and the back key all use it.
        adapter = new DoorAccessAdapter(this, R.layout.message_module_push_door_access_config_item);
        (mPresenter).dispatchIntentData(getIntent());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.message_module_push_door_access_config_layout);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new DoorAccessConfigPresenter<>(this, this);
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.title_center);
        ImageView leftImage = findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_btn_back);
        leftImage.setOnClickListener(this);
        listView = findViewById(R.id.alarm_type_list);
    }

    @Override
    public void showAccessList(List<PushDoorAccessInfo> accesses) {
        // The adapter is set on the list on each delivery, so the rows are rebuilt from the new
        // data.
        adapter.setData(accesses);
        listView.setAdapter(adapter);
    }

    @Override
    public void showAccessError(String error) {
        // Errors are shown in the title bar in place of the title.
        titleText.setText(error);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            // A modified list is submitted and the activity stays open until the result event
            // arrives; otherwise it closes.
            if (adapter.isModified()) {
                mPresenter.handleAccessList(adapter.getData());
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not close before the save
        // result arrives. Unmodified lists fall through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && adapter.isModified()) {
            mPresenter.handleAccessList(adapter.getData());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base handler runs first for every event. On success the list is reloaded through the
        // presenter just before finishing. On failure the activity finishes anyway and the edits
        // are not applied.
        super.onMessageEvent(event);
        if (event instanceof MessageCenterEvent) {
            if ("message_dooraccess_subscribe_success".equals(event.getCode())) {
                hideProgressDialog();
                showToastInfo(R.string.emap_save_success, 20000);
                mPresenter.loadAccessList();
                finish();
            } else if ("message_dooraccess_subscribe_failed".equals(event.getCode())) {
                hideProgressDialog();
                showToastInfo(R.string.emap_save_failed, 20000);
                finish();
            }
        }
    }
}
