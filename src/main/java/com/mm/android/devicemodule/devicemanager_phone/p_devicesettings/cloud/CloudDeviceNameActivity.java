/*
 * Lets the user rename a cloud device that arrives in the "device" intent extra. onCreate loads
 * the entity, then builds the title bar and a name field filled in with the current name. The save
 * button checks the trimmed text and, unless the name is unchanged, starts SetDevNameTask when the
 * device platform is 2 or ModifyDevNameTask otherwise, with this activity as listener. Both
 * listener callbacks handle the reply the same way. On result code 20000 they start a background
 * rename through the device module, update the entity and the per-user DeviceDao row, and finish
 * with the new name in a "deviceName" result extra.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cloud.buss.task.ModifyDevNameTask;
import com.cloud.buss.task.SetDevNameTask;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

/**
 * <p>
 * 修改设备名称界面
 */
public class CloudDeviceNameActivity extends BaseMvpActivity implements ModifyDevNameTask.ModifyDevNameListener, SetDevNameTask.ModifyDevNameListener {

    private ImageView titleLeftImage;
    private TextView titleCenter;
    private ClearPasswordEditText nameEdit;
    /**
     * Entity read from the intent in loadDevice; the save path and both callbacks dereference it,
     * and getSerializableExtra gives null when the extra is missing.
     */
    private DeviceEntity device;

    /**
     * The BaseMvpActivity template hooks are left empty here; the layout, entity and views are all
     * set up in onCreate instead.
     */
    @Override
    protected void initLayout() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * 加载Intent参数中的设备实体
     */
    private void loadDevice() {
        // Null when the caller put no "device" extra, in which case initViews leaves the name
        // field empty.
        device = (DeviceEntity) getIntent().getSerializableExtra("device");
    }

    /**
     * 初始化标题栏和设备名称输入框
     */
    private void initViews() {
        // 初始化返回按钮
        titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_btn_back);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without saving or setting a result.
                finish();
            }
        });
        // 设置标题文字
        titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setText(getResources().getString(StringIds.cloud_device_name));
        // 初始化保存按钮
        TextView rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setText(getResources().getString(StringIds.common_save));
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveDeviceName();
            }
        });
        // 初始化设备名称输入框
        nameEdit = (ClearPasswordEditText) findViewById(R.id.name_text);
        nameEdit.setNeedEye(false);
        // Input goes through WordInputFilter with the given character-class pattern, then a
        // 63-character LengthFilter, so typed or pasted text past 63 characters is cut off before
        // save ever sees it.
        nameEdit.setFilters(new InputFilter[]{new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"), new InputFilter.LengthFilter(63)});
        if (null != device) {
            nameEdit.setText(device.getDeviceName());
            // Moves the cursor to the end of the filled-in name.
            nameEdit.setSelection(nameEdit.getText().toString().length());
        }
    }

    /**
     * 校验并触发设备名称保存
     */
    private void saveDeviceName() {
        // The checks run in order on the trimmed text: empty, rejected by
        // StringHelper.stringFilter, then longer than 80. The first check that fails shows its
        // toast, and no request is sent.
        if (nameEdit.getEditableText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_name_null, 0);
        } else if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(getString(StringIds.common_name_invalid), 0);
        } else if (nameEdit.getText().toString().trim().length() > 80) {
            showToastInfo(getString(StringIds.remote_chn_chn_name_too_long), 0);
        } else {
            if (device != null) {
                // An unchanged name closes the screen at once, with no request and no result, so
                // the caller keeps its old value. For example, a stored "Door" and typed " Door "
                // trim to the same text.
                if (device.getDeviceName().equals(nameEdit.getEditableText().toString().trim())) {
                    finish();
                    return;
                }
            }
            hideSoftKeyBoard();
            // The progress dialog cannot be cancelled by the user; hideProgressDialog at the start
            // of either callback dismisses it.
            showProgressDialog(StringIds.common_msg_wait, false);
            LogUtil.d("DeviceName", "deviceEntity.getDevPlatform():" + device.getDevPlatform());
            // Platform value 2 uses SetDevNameTask and any other value uses ModifyDevNameTask.
            // Both get the serial number, the trimmed name and this activity as listener.
            if (device.getDevPlatform() == 2) {
                SetDevNameTask task = new SetDevNameTask(device.getSN(),
                        nameEdit.getEditableText().toString().trim(), this);
                task.execute("");
            } else {
                ModifyDevNameTask task = new ModifyDevNameTask(device.getSN(),
                        nameEdit.getEditableText().toString().trim(), this);
                task.execute("");
            }
        }
    }

    /**
     * 在后台线程中同步设备名称
     */
    private void syncDeviceName() {
        // Runs the device-module rename off the main thread, with an empty third argument and
        // 15000. A BusinessException is only printed, so a failure here does not undo the success
        // already shown.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppContext.getDeviceModule().modifyDeviceName(device.getSN(), nameEdit.getEditableText().toString().trim(), "", 15000);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views. loadDevice must run before
        // initViews so the field can be filled in.
        setContentView(R.layout.device_module_cloud_device_name);
        loadDevice();
        initViews();
    }

    @Override
    public void onModifyDevNameResult(int resultCode, String deviceName) {
        hideProgressDialog();
        // Only result code 20000 counts as success. Any other code keeps the screen open with the
        // failure toast so the user can try again.
        if (20000 == resultCode) {
            // On success the steps run in this order: background sync, toast, update of the
            // in-memory entity, and the DeviceDao write under the name from getUsername(3). Then
            // the new name is handed back to the caller and the screen finishes.
            syncDeviceName();
            showToastInfo(StringIds.cloud_device_modify_dev_name_success, 20000);
            device.setDeviceName(deviceName);
            DeviceDao.getInstance(this, AppContext.getUserModule().getUsername(3)).updateDeviceName(device.getSN(), deviceName);
            Intent intent = new Intent();
            intent.putExtra("deviceName", deviceName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToastInfo(StringIds.cloud_device_modify_dev_name_fail, 0);
        }
    }

    @Override
    public void onModifyDevNameResult2(int resultCode, String deviceName) {
        hideProgressDialog();
        if (20000 == resultCode) {
            syncDeviceName();
            showToastInfo(StringIds.cloud_device_modify_dev_name_success, 20000);
            device.setDeviceName(deviceName);
            DeviceDao.getInstance(this, AppContext.getUserModule().getUsername(3)).updateDeviceName(device.getSN(), deviceName);
            Intent intent = new Intent();
            intent.putExtra("deviceName", deviceName);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToastInfo(StringIds.cloud_device_modify_dev_name_fail, 0);
        }
    }

}
