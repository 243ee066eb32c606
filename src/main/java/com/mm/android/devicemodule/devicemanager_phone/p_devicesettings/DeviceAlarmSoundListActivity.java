/*
 * Shows the ringtones from a RingstoneConfig passed in the intent and lets the user choose one to
 * save for the device whose serial arrives as "sn". Saving runs setRelatedBellMusic through
 * BaseRxOnSubscribe and RxThread. The Boolean result comes back as message 1 to saveHandler, which
 * shows a toast and, on success, returns the chosen position as "index" with RESULT_OK. Leaving
 * without saving returns RESULT_CANCELED. If the selection differs from the saved ring index, a
 * confirmation dialog is shown first.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import adapter.RingtoneSelectAdapter;

import provider.AppContext;

public class DeviceAlarmSoundListActivity extends BaseMvpActivity implements View.OnClickListener {
    private ListView soundList;
    private RingtoneSelectAdapter ringAdapter;
    /**
     * Comes from the "config" extra. It must be present, because onCreate reads its list and ring
     * index straight away.
     */
    private RingstoneConfig config;
    private String deviceSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_alarm_sound_list);
        config = (RingstoneConfig) getIntent().getSerializableExtra("config");
        deviceSn = getIntent().getStringExtra("sn");
        initTitleBar();
        soundList = (ListView) findViewById(R.id.sound_list);
        ringAdapter = new RingtoneSelectAdapter(this, R.layout.device_module_alarm_sound_item);
        ringAdapter.setData(config.getList());
        // Starts with the stored ring index selected, so the back button can tell whether the user
        // changed it.
        ringAdapter.setSelectedPosition(config.getRingIndex());
        soundList.setAdapter(ringAdapter);
    }

    /**
     * All setup is done directly in onCreate, so the base-class hooks are left empty here.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    private void initTitleBar() {
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);

        TextView rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setText(StringIds.common_save);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        TextView centerText = (TextView) findViewById(R.id.title_center);
        centerText.setText(getResources().getString(StringIds.device_function_bell_setting));

    }

    /**
     * Shows a wait dialog, then runs the save task through BaseRxOnSubscribe on an RxThread.
     * saveHandler hides the dialog when the result message arrives.
     */
    private void saveRingSetting() {
        showProgressDialog(StringIds.common_msg_wait, false);
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(saveHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Sends the adapter's selected position, the device serial, an empty string,
                // "device" and 15 * 1000 = 15000 to the device provider.
                boolean result = AppContext.getDeviceProvider().setRelatedBellMusic(deviceSn, "", ringAdapter.getSelectedPosition(), "device", 15 * 1000);
                Handler hander = getHander();
                // A message is posted only when getHander returns a handler. It carries what = 1
                // and the Boolean result as obj.
                if (hander != null) {
                    Message message = hander.obtainMessage(1, result);
                    message.sendToTarget();
                }
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // ask before discarding an unsaved ring change
            if (config.getRingIndex() != ringAdapter.getSelectedPosition()) {
                // Here the positive button is labelled cancel and only dismisses, so the user
                // stays. The negative button is labelled confirm and leaves with RESULT_CANCELED,
                // discarding the change. The dialog cannot be cancelled.
                new CommonAlertDialog.Builder(DeviceAlarmSoundListActivity.this)
                        .setMessage(StringIds.device_function_back_tips)
                        .setPositiveButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog alertDialog, int which) {
                                alertDialog.dismiss();
                            }
                        })
                        .setNegativeButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog alertDialog, int which) {
                                DeviceAlarmSoundListActivity.this.setResult(RESULT_CANCELED);
                                DeviceAlarmSoundListActivity.this.finish();
                                alertDialog.dismiss();
                            }
                        }).setCancelable(false)
                        .show();
            } else {
                // The selection is unchanged, so the screen leaves at once without asking.
                DeviceAlarmSoundListActivity.this.setResult(RESULT_CANCELED);
                DeviceAlarmSoundListActivity.this.finish();
            }
        } else if (id == R.id.title_right_image || id == R.id.title_right_text) {
            // Reached from either the right-hand title image or the "save" text.
            saveRingSetting();
        }
    }

    /**
     * Created in a field initializer, so it is bound to the looper of the thread that builds the
     * activity. That lets handleMessage touch views and finish the activity.
     */
    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            // Only what == 1 with obj equal to Boolean.TRUE counts as success. A false result or
            // any other message shows the failure toast and keeps the screen open, so the user can
            // retry.
            if (msg.what == 1 && Boolean.TRUE.equals(msg.obj)) {
                showToastInfo(StringIds.device_function_siren_ring_save_success);
                Intent intent = new Intent();
                // The caller receives the newly chosen position under "index".
                intent.putExtra("index", ringAdapter.getSelectedPosition());
                DeviceAlarmSoundListActivity.this.setResult(RESULT_OK, intent);
                DeviceAlarmSoundListActivity.this.finish();
            } else {
                showToastInfo(StringIds.device_function_siren_ring_save_fail);
            }
        }
    };

}
