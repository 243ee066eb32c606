/*
 * Edits an alarm part's enter and exit delays with two seek bars and saves them to the device.
 * initView binds both bars and limits them to 0 to 120, and initData fills them from the part info
 * in the bundle. The save button closes the screen when both values are unchanged and otherwise
 * calls saveDelayedTime. That method sends both values to the device on an RxThread worker. On
 * success the handler posts an EventBus event with the new values and closes; otherwise it shows a
 * failure toast.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.BubbleSeekBar;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import org.greenrobot.eventbus.EventBus;

public class ArcDelayedTimeActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Set from the bundle in initData. deviceEntity and alarmPartEntity supply the device login
     * and the part's serial number for the save; arcPartInfo holds the stored delays that onClick
     * compares against.
     */
    private DeviceEntity deviceEntity;
    private AlarmPartEntity alarmPartEntity;
    private ArcPartInfo arcPartInfo;

    /**
     * The enter bar maps to the part's disable delay and the exit bar to its enable delay, both
     * when loading and when comparing on save.
     */
    private BubbleSeekBar enterDefenceSeekBar;
    private BubbleSeekBar exitDefenceSeekBar;

    private TextView enterDefenceMinText;
    private TextView enterDefenceMaxText;
    private TextView exitDefenceMinText;
    private TextView exitDefenceMaxText;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // The seek bars are set here, so initView must already have bound them; without part info
        // in the bundle the bars keep their initial progress.
        Bundle bundle = getBundle();
        if (bundle != null) {
            deviceEntity = (DeviceEntity) bundle.getSerializable("device");
            alarmPartEntity = (AlarmPartEntity) bundle.getSerializable("device_part");
            arcPartInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
            if (arcPartInfo != null) {
                LogUtil.d("ArcDelayedTimeActivity", "getEnableDelay:" + arcPartInfo.getEnableDelay() + "--getDisableDelay:" + arcPartInfo.getDisableDelay());
                // exit delay follows arming, enter delay follows disarming
                exitDefenceSeekBar.setProgress(arcPartInfo.getEnableDelay());
                enterDefenceSeekBar.setProgress(arcPartInfo.getDisableDelay());
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_delayed_time);
    }

    @Override
    protected void initView() {
        initTitleBar();

        enterDefenceSeekBar = (BubbleSeekBar) findViewById(R.id.enter_defence_seekbar);
        exitDefenceSeekBar = (BubbleSeekBar) findViewById(R.id.exit_defence_seekbar);

        // Both bars are limited to the range 0 to 120.
        enterDefenceSeekBar.setMinMax(0, 120);
        exitDefenceSeekBar.setMinMax(0, 120);

        enterDefenceMinText = (TextView) findViewById(R.id.enter_defence_seekbar_min);
        enterDefenceMaxText = (TextView) findViewById(R.id.enter_defence_seekbar_max);

        exitDefenceMinText = (TextView) findViewById(R.id.exit_defence_seekbar_min);
        exitDefenceMaxText = (TextView) findViewById(R.id.exit_defence_seekbar_max);
    }

    private void initTitleBar() {
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title_center);
        title.setText(StringIds.delayed_time);

        TextView rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setText(StringIds.common_save);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.title_right_text) {
            // Saving is skipped only when both bars match the stored values; changing either one,
            // e.g. enter from 30 to 45 with exit unchanged, sends both values.
            if (enterDefenceSeekBar.getProgressWithOffset() == arcPartInfo.getDisableDelay()
                && exitDefenceSeekBar.getProgressWithOffset() == arcPartInfo.getEnableDelay()) {
                finish();
            } else {
                saveDelayedTime();
            }
        }
    }

    /**
     * Sends both delays in one request. The values are read from the bars inside doTask, so they
     * are the ones shown when the worker runs.
     */
    private void saveDelayedTime() {
        showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    LogUtil.d("ArcDelayedTimeActivity", "saveDelayedTime result:" + result);
                    if (result) {
                        Bundle bundle = new Bundle();
                        // Listeners get the enter delay in integer_param and the exit delay in
                        // integer_param2, both read again from the bars when the result arrives.
                        bundle.putInt("integer_param", enterDefenceSeekBar.getProgressWithOffset());
                        bundle.putInt("integer_param2", exitDefenceSeekBar.getProgressWithOffset());
                        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_enterexitdelaytime", bundle));
                        finish();
                    } else {
                        showToast(StringIds.motion_area_save_failed);
                    }
                } else {
                    // A non-1 message and a false result both show the save-failed toast and leave
                    // the screen open.
                    showToast(StringIds.motion_area_save_failed);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceId = deviceEntity.getSN();
                String name = deviceEntity.getUserName();
                String pwd = deviceEntity.getRealPwd();

                LogUtil.d("ArcDelayedTimeActivity", "getProgressWithOffset:" + enterDefenceSeekBar.getProgressWithOffset() + "--getProgress:" + enterDefenceSeekBar.getProgress());

                // The enter delay is passed before the exit delay, followed by the part's serial
                // number's target values in that order.
                boolean result = AppContext.getCloudServiceApi().setArcPartDelay(deviceId, name, pwd, alarmPartEntity.getSn(),
                        enterDefenceSeekBar.getProgressWithOffset(), exitDefenceSeekBar.getProgressWithOffset(), 15000);
                handler.obtainMessage(1, result).sendToTarget();

            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }
}
