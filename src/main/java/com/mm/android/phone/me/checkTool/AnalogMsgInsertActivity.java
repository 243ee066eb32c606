/*
 * Test screen that inserts or clears a simulated push message for the first stored device. The
 * insert button takes the current time and the first device that DeviceManager returns for 0. It
 * then builds a PushMsgHolder from fixed test values and hands it to PushMessageStore. The clear
 * button clears that store's messages for the same device's uid. When no device is stored, both
 * buttons only show a toast.
 */
package com.mm.android.phone.me.checkTool;

import push.PushMessageStore;

import android.view.View;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.db.PushMsgHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnalogMsgInsertActivity extends BaseMvpActivity implements View.OnClickListener {

    @Override
    protected void initLayout() {
        setContentView(R.layout.analog_msg_insert_layout);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.title_left_image).setOnClickListener(this);
        findViewById(R.id.analog_msg_insert).setOnClickListener(this);
        findViewById(R.id.analog_msg_clear).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.analog_msg_insert) {
            // Local time in yyyy-MM-dd HH:mm:ss form. The same string goes into mStrDateTime and
            // into the joined message text.
            final String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            String mStrAlarmType = "FaceComparision";
            // Only the first entry of the returned list is used.
            List<Device> allDevice = DeviceManager.instance().getAllDevice(0);
            if (allDevice.size() > 0) {
                Device device = allDevice.get(0);
                insertAnalogMessage(device, dateTime, mStrAlarmType);
            } else {
                showToast("#请先添加任意CCTV设备", Toast.LENGTH_SHORT);
            }
        } else if (id == R.id.analog_msg_clear) {
            List<Device> clearDevice = DeviceManager.instance().getAllDevice(0);
            if (clearDevice.size() > 0) {
                Device device = clearDevice.get(0);
                PushMessageStore.getInstance().clearMessages(device.getUid());
            } else {
                showToast("#请先添加任意CCTV设备", Toast.LENGTH_SHORT);
            }
        }
    }

    private void insertAnalogMessage(Device device, String mStrDateTime, String mStrAlarmType) {
        PushMsgHolder msgHolder = new PushMsgHolder();
        msgHolder.mStrDevName = "AnalogDevice";
        // The device uid is the same key the clear button passes to clearMessages.
        msgHolder.mStrUID = device.getUid();
        msgHolder.mStrChnNum = String.valueOf(0);
        msgHolder.mStrAlarmType = mStrAlarmType;
        msgHolder.mStrDateTime = mStrDateTime;
        msgHolder.mRealChannelNum = 0;
        msgHolder.mDeviceId = device.getId();
        msgHolder.objectType = "test1";
        msgHolder.smallImage = "test2";
        msgHolder.bigImage = "test3";
        msgHolder.mIsBelong = true;
        msgHolder.mMode = "1";
        // Joins 24 fields with "::". The first five are name, device id, channel, alarm type and
        // time, followed by the literal 291. The remaining fields are fixed numbers and strings,
        // including the two image fields.
        msgHolder.mParseMsg = msgHolder.mStrDevName + "::" + msgHolder.mDeviceId + "::" + msgHolder.mStrChnNum + "::" + msgHolder.mStrAlarmType + "::" + msgHolder.mStrDateTime + "::" + 291 + "::" + 0 + "::" + 0 + "::" + 0 + "::" + "false" + "::" + "null" + "::" + msgHolder.smallImage + "::" + msgHolder.bigImage +
                "::" + 0 + "::" + 0 + "::" + 0 + "::" + 0 + "::" + 1 + "::" + 0 + "::" + 0 + "::" + 0 + "::" + 0 + "::" + 0 + "::" + 0;
        msgHolder.setmBelongType(0);
        PushMessageStore.getInstance().addMessage(msgHolder);
    }
}
