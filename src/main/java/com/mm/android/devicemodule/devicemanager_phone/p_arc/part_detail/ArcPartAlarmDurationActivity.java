/*
 * Lets the user choose an alarm duration from 3 to 180 for one part and save it to the device.
 * initData reads the device, the part and its current info from the launching bundle and sets the
 * slider. Save runs saveDuration, which calls the cloud API on a background RxThread and sends the
 * Boolean result back through an LCBusinessHandler. On success it posts a
 * device_arc_part_modify_alarmduration event with the value, which ArcPartActivity passes to its
 * presenter, and then closes.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.widget.BubbleSeekBar;

import provider.AppContext;

import org.greenrobot.eventbus.EventBus;

/*
  报警部件 - 修改报警时长
 */
public class ArcPartAlarmDurationActivity extends BaseMvpActivity implements View.OnClickListener {

    /**
     * Read from the bundle keys "device", "device_part" and "ArcPartInfo"; device supplies the
     * serial number and login for the request, and alarmPart supplies the part's serial number.
     */
    private DeviceEntity device;
    private AlarmPartEntity alarmPart;
    private ArcPartInfo partInfo;

    private BubbleSeekBar durationSeekBar;
    private TextView minValue;
    private TextView maxValue;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // Uses durationSeekBar, so initView must have run first; without a bundle all three fields
        // stay null.
        Bundle bundle = getBundle();
        if (bundle != null) {
            device = (DeviceEntity) bundle.getSerializable("device");
            alarmPart = (AlarmPartEntity) bundle.getSerializable("device_part");
            partInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
            if (partInfo != null) {
                // The current duration goes in through setProgressWithOffset, and the matching
                // getter reads it back on save.
                durationSeekBar.setProgressWithOffset(partInfo.getDuration());
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_alarm_duration);
    }

    @Override
    protected void initView() {
        initTitleBar();

        durationSeekBar = (BubbleSeekBar) findViewById(R.id.seekbar);
        // The min and max labels below repeat these bounds as literals, so a change to the range
        // must change both.
        durationSeekBar.setMinMax(3, 180);
        minValue = (TextView) findViewById(R.id.seekbar_min);
        maxValue = (TextView) findViewById(R.id.seekbar_max);
        minValue.setText("3");
        maxValue.setText("180");
    }

    private void initTitleBar() {
        ImageView titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        titleLeftImage.setOnClickListener(this);

        TextView titleCenterText = (TextView) findViewById(R.id.title_center);
        titleCenterText.setText(StringIds.alarm_duration);

        TextView titleRightText = (TextView) findViewById(R.id.title_right_text);
        titleRightText.setText(StringIds.common_save);
        titleRightText.setVisibility(View.VISIBLE);
        titleRightText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.title_left_image) {
            finish();
        } else if (i == R.id.title_right_text) {
            saveDuration();
        }
    }

    private void saveDuration() {

        // The wait dialog is hidden first thing in the handler, whatever the result.
        showProgressDialog(StringIds.common_msg_wait, false);

        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                hideProgressDialog();
                // Message 1 carries the API's Boolean; only true counts as success, and a false
                // result or any other message shows the save-failed toast.
                if (msg.what == 1) {
                    if ((Boolean) msg.obj) {
                        Bundle bundle = new Bundle();
                        // The value is read from the slider again when the reply arrives, not
                        // taken from the request.
                        bundle.putInt("integer_param", durationSeekBar.getProgressWithOffset());
                        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_alarmduration", bundle));

                        finish();
                    } else {
                        showToast(StringIds.motion_area_save_failed);
                    }
                } else {
                    showToast(StringIds.motion_area_save_failed);
                }

            }
        };
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Runs on the worker thread and builds the request from the device's serial
                // number, user name and password plus the part's serial number.
                String deviceSnCode = device.getSN();
                String devicename = device.getUserName();
                String mDevicePwd = device.getRealPwd();
                // The last argument is 15 * 1000 = 15000.
                Boolean result = AppContext.getCloudServiceApi().setArcPartAlarmDuration(deviceSnCode, devicename, mDevicePwd, alarmPart.getSn(), durationSeekBar.getProgressWithOffset(), 15 * 1000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        // Starts the background task; the result comes back only through handler.
        RxThread thread = new RxThread();
        thread.createThread(subscribe);
    }
}
