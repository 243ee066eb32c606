/*
 * Runs the add/edit screen for a door-station device, switching between "add" and "edit" by the
 * intent's "type" extra and choosing fields by an integer device type. The form's cached fields
 * and switch states feed buildDevice and the save paths. Those paths write a DoorDevice row
 * through DeviceManager and then try a login on a worker thread; when the login fails, a row that
 * was just inserted is deleted and the error code is mapped to a dialog or toast. Push
 * subscription, an optional cloud sync, a cloud add through the presenter, and a QR scan that
 * fills serial, credentials and room number all work from the same form state. The caller gets its
 * answer through setResult codes 101, 200 or 1000, with the row id in "gIds" where one applies.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.door;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cloud.buss.task.DeviceListTask;
import com.cloud.saas.saassdk.LCSDK_RestApi;
import com.company.NetSDK.CFG_VTO_CALL_INFO_EXTEND;
import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.GoLoginSuccessEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.ui.callback.DeviceListCallback;

import app.cloud.summertime.DoorDevicePresenter;

import app.dorrirel.GetDorriRelInfoTask;

import provider.AppContext;

import java.io.UnsupportedEncodingException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备详情
 */
public class DoorDeviceDetailActivity extends BaseMvpActivity implements View.OnClickListener,
        GetDorriRelInfoTask.ResultCallback, DeviceListCallback {
    /**
     * Rows that updateFormForType shows or hides per device type; it never shows the serial row
     * and the address row together.
     */
    private View portRow;
    private View snRow;
    private View addressRow;
    /**
     * Both buttons are looked up in initTitleBar and routed to onClick; for type 5,
     * updateFormForType hides preview and shows next only while adding.
     */
    private View previewButton;
    private View nextButton;
    private View soundOnlyRow;
    /**
     * Only passwordEdit turns on the eye toggle in initViews; the other fields are plain inputs.
     */
    private ClearPasswordEditText nameEdit;
    private ClearPasswordEditText addressEdit;
    private ClearPasswordEditText portEdit;
    private ClearPasswordEditText userNameEdit;
    private ClearPasswordEditText passwordEdit;
    private ProgressBar progressBar;
    private View onlineStatusRow;
    private TextView onlineStatusText;
    private TextView registerModeText;
    private View registerModeRow;
    private ImageView tipImage;
    private ImageView titleLeftImage;
    private ImageView subscribeImage;
    private ImageView soundOnlyImage;
    /**
     * Serial text for types 0, 4 and 5, filled by fillAddressText, by a QR scan or by the "devSN"
     * extra; getIpForTypeField reads it back for those types.
     */
    private TextView snEdit;
    private TextView roomNoName;
    private View roomNoRow;
    private View usernameRow;
    private View passwordRow;
    /**
     * Values last loaded by loadDevice or written by addDeviceFromForm; fillFormFields shows them,
     * and checkFormForSave compares against them to skip uniqueness lookups for an unchanged
     * device.
     */
    private String deviceIp;
    private String devicePort;
    private String deviceUserName;
    private String devicePassword;
    private String deviceName;
    /**
     * Selects the field that carries the address key: 0, 4 and 5 use the serial view, 1, 2 and 3
     * the address field; initArgs defaults it to 3.
     */
    private int deviceType;
    /**
     * Both states are 0 or 1 and mirror the switch images; they are copied into the device
     * whenever one is built from the form.
     */
    private int subscribeState = 0;
    private int soundOnlyState = 0;
    /**
     * roomNo is the raw room part from a QR scan or the stored row, and showRoomNo the label
     * derived from it; an empty roomNo keeps the user name and password rows visible.
     */
    private String roomNo = "";
    private String showRoomNo = "";

    /**
     * -1 means no stored row yet; addDeviceFromForm or the edit intent sets it, and it is reset to
     * -1 when a freshly inserted row is deleted after a failed login.
     */
    private int deviceId = -1;

    /**
     * Lets checkBack show its warning only once; the next back press leaves the screen.
     */
    private boolean previewWarned = false;
    /**
     * "add" or "edit" from the intent; a successful add sets it to "edit" so later saves update
     * the same row instead of inserting again.
     */
    private String actionType;
    private String packageName;
    private String[] streamOptions;
    /**
     * Set before a save or subscribe worker starts and cleared on that worker's early exits;
     * saveDevice and saveDeviceEdit return at once while it is true.
     */
    private boolean busy = false;

    /**
     * 保存获取到的门口机的房号信息
     */
    private String[] roomInfo;
    /**
     * The stored address at load time; the save paths treat the address as changed only when both
     * the address field and the serial view differ from it.
     */
    private String originalIp;

    /**
     * Built in initArgs with this activity as both arguments; onClick uses it for the cloud add
     * path, calling addDevice and then prepareDevice.
     */
    private DoorDevicePresenter presenter;

    /**
     * The base-class init hooks stay empty; setup runs from onCreate through initArgs, initViews
     * and setupAddressField.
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

    /**
     * Inserts a row built from the form and takes its id from the "devices" sequence, leaving
     * deviceId unchanged if that lookup returns -1. The cached fields are then set from the built
     * object, so checkFormForSave sees them as unchanged on a later save. Any exception is printed
     * and swallowed, which also leaves deviceId as it was.
     */
    private void addDeviceFromForm() {
        try {
            Device device = buildDevice(true);
            DeviceManager.instance().addDevice(device);
            int insertID = DBHelper.instance().getSequence("devices");
            if (insertID != -1) {
                deviceId = insertID;
            }
            deviceName = device.getDeviceName();
            deviceIp = device.getIp();
            devicePort = device.getPort();
            deviceUserName = device.getUserName();
            devicePassword = device.getPassWord();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used by loginAndSync with a login handle the caller already holds, so no second login
     * happens here. It registers with type 2 and an empty room string, and releases the
     * LoginManager entry keyed by the device id whether or not configurePush succeeded; a missing
     * push token returns false before that release.
     */
    private boolean subscribePushNew(Device device, LoginHandle handle) {
        String token = AppContext.commonProvider().getPushRegisterId();
        if (token == null) {
            LogHelper.d("push", "获取RegisterID失败", null);
            showToastInfo(StringIds.push_subscribe_failed, 0);
            return false;
        }
        String mPackagename = this.getPackageName();
        boolean result = AppContext.commonProvider().configurePush(handle.handle, token, mPackagename, 500654080L, 2,
                device.getUid(), device.getDeviceName(), "");
        LoginManager.instance().release(String.valueOf(device.getId()));
        if (!result) {
            showToastInfo(StringIds.push_push_failed, 0);
            return false;
        }
        return true;
    }

    /**
     * Logs in by itself and then registers for push. A zero handle shows the mapped login error
     * and returns false before the token is read; a missing token returns false before the
     * release. It runs on worker threads here, and the cast requires the row to be a DoorDevice.
     */
    private boolean subscribePush(Device device) {
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle.handle == 0L) {
            showToastInfo(AppContext.commonProvider().getErrorString(DoorDeviceDetailActivity.this,
                    handle.errorCode, ""), 0);
            return false;
        }
        String token = AppContext.commonProvider().getPushRegisterId();
        if (token == null) {
            LogHelper.d("push", "获取RegisterID失败", null);
            showToastInfo(StringIds.push_subscribe_failed, 0);
            return false;
        }
        boolean result = true;

        DoorDevice doorDevice = (DoorDevice) device;
        int mType;
        String mRoomNo = "";
        // A non-empty room number on the device selects type 1 and passes that room; otherwise
        // type 2 with an empty room.
        if (doorDevice.getmRoomNo() != null && !"".equals(doorDevice.getmRoomNo())) {
            mType = 1;
            mRoomNo = doorDevice.getmRoomNo();
            result = AppContext.commonProvider().configurePush(handle.handle, token, packageName, 500654080L, mType,
                    device.getUid(), device.getDeviceName(),
                    ((DoorDevice) device).getmRoomNo());
        } else {
            mType = 2;
            result = AppContext.commonProvider().configurePush(handle.handle, token, packageName, 500654080L, mType,
                    device.getUid(), device.getDeviceName(),
                    mRoomNo);
        }
        LoginManager.instance().release(String.valueOf(device.getId()));
        if (!result) {
            showToastInfo(StringIds.push_push_failed, 0);
            return false;
        }
        return true;
    }

    /**
     * Same login and token steps as subscribePush, then configurePush with type 3, an empty room
     * and 1000L in place of the value the subscribe paths pass. The login is released after the
     * call, and a false result shows the cancel-failed toast.
     */
    private boolean unsubscribePush(Device device) {
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle.handle == 0L) {
            showToastInfo(AppContext.commonProvider().getErrorString(DoorDeviceDetailActivity.this,
                    handle.errorCode, ""), 0);
            return false;
        }
        String token = AppContext.commonProvider().getPushRegisterId();
        if (token == null) {
            LogHelper.d("push", "获取RegisterID失败", null);
            showToastInfo(StringIds.push_subscribe_failed, 0);
            return false;
        }
        boolean result = AppContext.commonProvider().configurePush(handle.handle, token, packageName, 1000L,
                3, device.getUid(), device.getDeviceName(),
                "");
        LoginManager.instance().release(String.valueOf(device.getId()));
        if (!result) {
            showToastInfo(StringIds.push_cancel_push_failed, 0);
            return false;
        }
        return true;
    }

    /**
     * Back handling for the title arrow and the hardware back key. Only while adding (deviceId
     * -1), and only when name, address key, port and user name are all non-empty, the first press
     * shows the no-preview hint and stays. Example: all four filled gives a toast on the first
     * press and an exit on the second; an empty port exits at once with RESULT_CANCELED.
     */
    private void checkBack() {
        if (deviceId == -1) {
            // 名称、地址、端口、用户名均已填写
            boolean isContent = nameEdit.getText().toString().length() > 0;

            if (getIpForTypeField(deviceType).length() <= 0) {
                isContent = false;
            }

            if (portEdit.getText().toString().length() <= 0) {
                isContent = false;
            }

            if (userNameEdit.getText().toString().length() > 0 && isContent && !previewWarned) {
                previewWarned = true;
                showToastInfo(StringIds.dev_msg_no_preview, 0);
                return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Clears validation errors, copies the cached fields into the form and sets both switch images
     * from their 0/1 states. A device with a room number swaps the credential rows for the room
     * row. The label prefers showRoomNo; without it the raw room number plus one is shown, so
     * roomNo "5" gives "6", while a non-numeric roomNo leaves the label unchanged.
     */
    private void fillFormFields() {
        nameEdit.setError(null);
        addressEdit.setError(null);
        portEdit.setError(null);
        userNameEdit.setError(null);
        passwordEdit.setError(null);

        fillAddressText(deviceType);
        nameEdit.setText(deviceName);
        portEdit.setText(devicePort);
        userNameEdit.setText(deviceUserName);
        passwordEdit.setText(devicePassword);
        if (subscribeState == 1) {
            subscribeImage.setBackgroundResource(R.drawable.common_body_switchon_n);
        } else {
            subscribeImage.setBackgroundResource(R.drawable.common_body_switchoff_n);
        }

        if (soundOnlyState == 1) {
            soundOnlyImage.setBackgroundResource(R.drawable.common_body_switchon_n);
        } else {
            soundOnlyImage.setBackgroundResource(R.drawable.common_body_switchoff_n);
        }

        if (roomNo != null && !roomNo.equals("")) {
            usernameRow.setVisibility(View.GONE);
            passwordRow.setVisibility(View.GONE);
            roomNoRow.setVisibility(View.VISIBLE);
            try {
                if (showRoomNo != null && !"".equals(showRoomNo)) {
                    roomNoName.setText(this.showRoomNo);
                } else {
                    int roomNoNum = Integer.parseInt(roomNo) + 1;
                    roomNoName.setText("" + roomNoNum);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the address key for a device type: the serial view for 0, 4 and 5 and the address
     * field for 1 and 2, both trimmed and upper-cased with Locale.US so the phone's locale cannot
     * change letters. For type 3 the text is trimmed only. Any other type returns null.
     */
    private String getIpForTypeField(final int type) {
        switch (type) {
            case 0://序列号
            case 4:
            case 5:
                return snEdit.getText().toString().trim().toUpperCase(Locale.US);
            case 1:
            case 2:
                return addressEdit.getText().toString().trim().toUpperCase(Locale.US);
            case 3:
                return addressEdit.getText().toString().trim();
        }
        return null;
    }

    /**
     * Edit-mode load: reads the row for this id into the cached fields, fills the form from them
     * and records originalIp last. The cast requires the row to exist and to be a DoorDevice.
     */
    private void loadDevice(final int deviceId) {
        DoorDevice device = (DoorDevice) DeviceManager.instance().getDeviceByID(deviceId);
        deviceIp = device.getIp();
        devicePort = device.getPort();
        deviceUserName = device.getUserName();
        devicePassword = device.getPassWord();
        deviceName = device.getDeviceName();
        deviceType = device.getDeviceType();
        subscribeState = device.getSubscribe();
        soundOnlyState = device.getSoundOnly();
        roomNo = device.getmRoomNo();
        showRoomNo = device.getmShowRoomNo();
        fillFormFields();
        originalIp = device.getIp();
    }

    /**
     * Binds every view and wires the switches. initTitleBar runs from here and reads actionType
     * and deviceType, so initArgs must run first; onlineStatusRow is bound before it because
     * initTitleBar may hide it.
     */
    private void initViews() {
        onlineStatusRow = findViewById(R.id.rl_online_status);
        initTitleBar();
        portRow = findViewById(R.id.port_row);
        snRow = findViewById(R.id.sn_row);
        addressRow = findViewById(R.id.address_row);
        nameEdit = (ClearPasswordEditText) findViewById(R.id.device_edit_name);
        nameEdit.setNeedEye(false);

        // 昵称添加输入过滤表情–过滤条件
        InputFilter[] filters = new InputFilter[]{new WordInputFilter("[\\x{1F300}-\\x{1F5FF}"
                + "\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}"
                + "\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"), new InputFilter.LengthFilter(63)};
        // The name field gets WordInputFilter with the code-point ranges above, plus a typing cap
        // of 63 characters; checkFormForSave still applies its own 80-character limit.
        nameEdit.setFilters(filters);

        addressEdit = (ClearPasswordEditText) findViewById(R.id.device_edit_address);
        addressEdit.setNeedEye(false);
        snEdit = (TextView) findViewById(R.id.device_edit_sn);
        progressBar = (ProgressBar) findViewById(R.id.pb_switch_progressbar);
        onlineStatusText = (TextView) findViewById(R.id.device_edit_online_status);
        portEdit = (ClearPasswordEditText) findViewById(R.id.device_edit_port);
        portEdit.setNeedEye(false);
        userNameEdit = (ClearPasswordEditText) findViewById(R.id.device_edit_user_name);
        userNameEdit.setNeedEye(false);
        passwordEdit = (ClearPasswordEditText) findViewById(R.id.device_edit_password);
        passwordEdit.setNeedEye(true);
        usernameRow = findViewById(R.id.username_row);
        passwordRow = findViewById(R.id.password_row);
        roomNoRow = findViewById(R.id.roomNoRow);
        roomNoName = (TextView) findViewById(R.id.room_no_name);
        subscribeImage = (ImageView) findViewById(R.id.subscribeitemimage);
        subscribeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In edit mode the switch acts at once. A worker unsubscribes when subscribeState
                // is 1 and subscribes otherwise; it writes the new flag to the stored row only on
                // success and then flips the switch. On failure the helper has already shown a
                // toast and the switch stays as it was. In add mode only the local state flips,
                // and the flag is applied when a save builds the row.
                if (actionType.equals("edit")) {
                    showProgressDialog(StringIds.common_msg_wait, false);
                    busy = true;
                    new Thread() {
                        public void run() {
                            DoorDevice device = (DoorDevice) DeviceManager.instance()
                                    .getDeviceByID(deviceId);
                            if (subscribeState == 1) {
                                boolean result = unsubscribePush(device);
                                if (result) {
                                    device.setSubscribe(0);
                                    DeviceManager.instance().updateDevice(device);
                                    // setSubscribeSwitch changes a view, so the worker posts it to
                                    // the UI thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setSubscribeSwitch(false);
                                        }
                                    });
                                    showToastInfo(StringIds.push_cancel_push, 20000);
                                }
                                busy = false;
                                hideProgressDialog();
                            } else {
                                boolean result = subscribePush(device);
                                if (result) {
                                    device.setSubscribe(1);
                                    DeviceManager.instance().updateDevice(device);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setSubscribeSwitch(true);
                                        }
                                    });
                                    showToastInfo(StringIds.push_push_success, 20000);
                                }
                                busy = false;
                                hideProgressDialog();
                            }
                        }
                    }.start();
                } else {
                    subscribeState = subscribeState == 1 ? 0 : 1;
                    if (subscribeState == 1) {
                        subscribeImage.setBackgroundResource(R.drawable.common_body_switchon_n);
                    } else {
                        subscribeImage.setBackgroundResource(R.drawable.common_body_switchoff_n);
                    }
                }
            }
        });

        soundOnlyImage = (ImageView) findViewById(R.id.soundOnlyImage);
        soundOnlyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only local state changes here; the stored row gets the value when a save copies
                // soundOnlyState into the device.
                soundOnlyState = soundOnlyState == 1 ? 0 : 1;
                if (soundOnlyState == 1) {
                    soundOnlyImage.setBackgroundResource(R.drawable.common_body_switchon_n);
                } else {
                    soundOnlyImage.setBackgroundResource(R.drawable.common_body_switchoff_n);
                }

            }
        });
        soundOnlyRow = findViewById(R.id.soundOnly);
        registerModeText = (TextView) findViewById(R.id.register_mode_text);
        registerModeRow = findViewById(R.id.register_mode_row);
    }

    /**
     * Keeps subscribeState and the switch image in step; worker threads reach it through
     * runOnUiThread.
     */
    private void setSubscribeSwitch(boolean enable) {
        if (enable) {
            subscribeState = 1;
            subscribeImage.setBackgroundResource(R.drawable.common_body_switchon_n);
        } else {
            subscribeState = 0;
            subscribeImage.setBackgroundResource(R.drawable.common_body_switchoff_n);
        }
    }

    /**
     * Puts deviceIp into the same field that getIpForTypeField reads back for that type, so a
     * loaded value round-trips: the address field for 1–3 and the serial view for 0, 4 and 5.
     * Other types fill nothing.
     */
    private void fillAddressText(final int deviceType) {
        switch (deviceType) {
            case 1:
            case 2:
            case 3:
                addressEdit.setText(deviceIp);
                break;
            case 0://序列号
            case 4:
            case 5://一键配网
                snEdit.setText(deviceIp);
                break;
        }
    }

    /**
     * The back arrow goes through checkBack. When adding, the title comes from the device type,
     * and types 1, 2, 3 and 5 also hide the online-status row; when editing, the title comes from
     * the "name" extra. The right-hand save text and the preview and next buttons all go to
     * onClick.
     */
    private void initTitleBar() {
        titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBack();
            }
        });

        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        String title = null;
        if (actionType.equals("add")) {
            switch (deviceType) {
                case 0:
                case 4:
                    // 序列号
                    title = getString(StringIds.p_to_p);
                    break;
                case 1:
                    title = getString(StringIds.quick_ddns);
                    onlineStatusRow.setVisibility(View.GONE);
                    break;
                case 2:
                    title = getString(StringIds._ddns);
                    onlineStatusRow.setVisibility(View.GONE);
                    break;
                case 3:
                    title = getString(StringIds.ip_domian);
                    onlineStatusRow.setVisibility(View.GONE);
                    break;
                case 5:
                    title = getString(StringIds.dev_type_smart_cinfig);
                    onlineStatusRow.setVisibility(View.GONE);
                    break;
            }
        } else {
            title = getIntent().getStringExtra("name");
        }
        titleCenter.setText(title);
        TextView settingTitleRight = (TextView) findViewById(R.id.title_right_text);
        settingTitleRight.setVisibility(View.VISIBLE);
        settingTitleRight.setText(StringIds.common_save);
        settingTitleRight.setOnClickListener(this);
        previewButton = findViewById(R.id.preview_btn);
        previewButton.setOnClickListener(this);
        nextButton = findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);

    }

    /**
     * Local add for type 5. It builds the row from the serial view with the fixed port 37777 and
     * returns without a message when isDevExist already finds that serial and port. After the
     * insert, the new sequence id gets 1 channel and 20 alarm-output channels named from string
     * resources. The row is then read back by serial, so loginAndSync works with its stored id.
     */
    private void addDeviceQuick() {
        Device quickAddDevice = buildDefaultDevice();
        if (DeviceManager.instance().isDevExist(getIpForTypeField(5), String.valueOf(37777), 1)) {
            return;
        }
        DeviceManager.instance().addDevice(quickAddDevice);
        int quickInsert = DBHelper.instance().getSequence("devices");
        if (quickInsert != -1) {
            ChannelManager.instance().insertChannelsByDid(quickInsert, 1, getString(StringIds
                    .remote_chn_num));
            AlarmChannelManager.instance().insertAlarmChannelByDev(quickInsert, 20, getString
                    (StringIds.fun_alarm_out));
        }
        DoorDevice quickDevice = (DoorDevice) DeviceManager.instance().getDeviceBySN(quickAddDevice
                .getIp());
        loginAndSync(quickDevice);
    }

    /**
     * Like buildDevice(true), but reads the key through the type-5 branch, forces port 37777 and
     * stores deviceType 0 rather than the form's type. Room fields are set only when a four-part
     * QR result filled roomInfo.
     */
    private DoorDevice buildDefaultDevice() {
        UUID mUuid = UUID.randomUUID();
        DoorDevice device = new DoorDevice();
        device.setType(1);
        device.setDeviceName(nameEdit.getText().toString().trim());
        device.setIp(getIpForTypeField(5));
        device.setPort(String.valueOf(37777));
        device.setUserName(userNameEdit.getText().toString().trim());
        device.setPassWord(passwordEdit.getText().toString().trim());
        device.setUid(mUuid.toString().trim());
        device.setDeviceType(0);
        device.setSubscribe(subscribeState);
        device.setSoundOnly(soundOnlyState);
        if (roomInfo != null && roomInfo.length == 4) {
            device.setmRoomNo(roomInfo[3]);
            device.setmShowRoomNo(showRoomNo);
        }
        device.setPreviewType(1);
        return device;
    }

    /**
     * Reads the launch arguments before any view work; deviceType falls back to 3. actionType has
     * no fallback, and the equals calls that follow need the "type" extra.
     */
    private void initArgs() {
        presenter = new DoorDevicePresenter(this, this);
        packageName = this.getPackageName();
        actionType = getIntent().getStringExtra("type");
        deviceType = getIntent().getIntExtra("deviceType", 3);
    }

    /**
     * Types 1 and 2 get a host-suffix hint, other types a null hint. If the field's text equals
     * either suffix it is cleared, so a bare suffix never counts as a typed address. On focus with
     * empty text, the hint becomes the text with the cursor at 0, so typing goes before the
     * suffix: for type 2, typing "home" gives "home.devicehost-a.example".
     */
    private void setupAddressField() {
        String hint = null;
        switch (deviceType) {
            case 1:
                hint = ".devicehost-b.example";
                break;
            case 2:
                hint = ".devicehost-a.example";
                break;
        }

        addressEdit.setHint(hint);
        String text = addressEdit.getText().toString().trim();
        if (".devicehost-a.example".equals(text) || ".devicehost-b.example".equals(text)) {
            addressEdit.setText("");
        }
        final String finalHint = hint;
        addressEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            @Override
            public void onClearPasswordEditTextFocusChange(View v, boolean hasFocus) {
                if (addressEdit.getText().toString().length() != 0) {
                    return;
                }
                if (hasFocus) {
                    addressEdit.setText(finalHint);
                    addressEdit.setSelection(0);
                }
            }
        });
    }

    /**
     * Stores the type and sets row visibility plus the register-mode label. Types 0 and 4 show
     * only the serial row and start the online query; 1 and 2 show only the address row; 3 shows
     * address and port. Type 5 hides all three rows and takes its serial from the "devSN" extra.
     * onActivityResult calls this with 0 after a QR scan.
     */
    private void updateFormForType(final int type) {
        this.deviceType = type;
        String bindString = null;
        switch (type) {
            case 0:
            case 4:
                portRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                snRow.setVisibility(View.VISIBLE);
                bindString = getString(StringIds.p_to_p);
                loadOnlineStatus(statusHandler);
                onlineStatusRow.setVisibility(View.VISIBLE);
                break;
            case 1:
                portRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.VISIBLE);
                snRow.setVisibility(View.GONE);
                bindString = getString(StringIds.quick_ddns);
                break;
            case 2:
                portRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.VISIBLE);
                snRow.setVisibility(View.GONE);
                bindString = getString(StringIds._ddns);
                break;
            case 3:
                portRow.setVisibility(View.VISIBLE);
                addressRow.setVisibility(View.VISIBLE);
                snRow.setVisibility(View.GONE);
                bindString = getString(StringIds.ip_domian);
                break;
            case 5:
                portRow.setVisibility(View.GONE);
                addressRow.setVisibility(View.GONE);
                snRow.setVisibility(View.GONE);
                String sn = getIntent().getStringExtra("devSN");
                snEdit.setText(sn);
                if (actionType.equals("add")) {
                    registerModeRow.setVisibility(View.GONE);
                    previewButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.VISIBLE);
                } else if (actionType.equals("edit")) {
                    previewButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.GONE);
                }
                bindString = getString(StringIds.dev_type_smart_cinfig);
                break;
        }
        registerModeText.setText(bindString);
    }


    /**
     * Receives the online query result on the main thread: what 0 means online, 1 offline, and any
     * other code a failed query. The progress bar is hidden in every case.
     */
    private Handler statusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressBar.setVisibility(View.GONE);
            if (msg.what == 0) {
                onlineStatusText.setText(StringIds.device_detail_online_status_online);
            } else if (msg.what == 1) {
                onlineStatusText.setText(StringIds.device_detail_online_status_outline);
            } else {
                onlineStatusText.setText(StringIds.text_get_failed);
            }
        }
    };


    /**
     * Asks LoginSAASModule, inside an RxThread task, whether the device is online, using the
     * deviceIp field and a 1024-byte reply buffer. The return code becomes the message's what and
     * the trimmed buffer text its obj, which statusHandler does not read.
     */
    private void loadOnlineStatus(final Handler replyHandler) {
        BaseRxOnSubscribe rxThreadTask = new BaseRxOnSubscribe(replyHandler) {
            @Override
            public void doTask() {
                byte[] buffer = new byte[1024];
                int result = LoginSAASModule.instance().isDeviceOnline(deviceIp, buffer);
                if (replyHandler != null) {
                    replyHandler.obtainMessage(result, new String(buffer).trim()).sendToTarget();
                }
            }
        };
        new RxThread().createThread(rxThreadTask);
    }

    /**
     * Copies the form into a DoorDevice. With isNew a new object gets a random UUID; otherwise the
     * stored row for deviceId is reused. The key is upper-cased again, so type-3 addresses are
     * also stored upper-case: "cam.local" becomes "CAM.LOCAL". Room fields come only from a
     * four-part QR result, and preview type is fixed at 1.
     */
    private DoorDevice buildDevice(final boolean isNew) {
        DoorDevice device;
        if (!isNew) {
            device = (DoorDevice) DeviceManager.instance().getDeviceByID(deviceId);
        } else {
            device = new DoorDevice();
            device.setUid(UUID.randomUUID().toString().trim());
        }
        device.setType(1);
        device.setDeviceName(nameEdit.getText().toString().trim());
        device.setIp(getIpForTypeField(deviceType).toUpperCase(Locale.US));
        device.setPort(portEdit.getText().toString().trim());
        device.setUserName(userNameEdit.getText().toString().trim());
        device.setPassWord(passwordEdit.getText().toString().trim());
        device.setDeviceType(deviceType);
        device.setSubscribe(subscribeState);
        device.setSoundOnly(soundOnlyState);
        if (roomInfo != null && roomInfo.length == 4) {
            device.setmRoomNo(roomInfo[3]);
            device.setmShowRoomNo(showRoomNo);
        }
        device.setPreviewType(1);
        return device;
    }

    /**
     * Lighter check used before the cloud add path. It requires a name that is present, passes
     * StringHelper.stringFilter and has at most 80 characters, a present address key, a present
     * and accepted user name, and a password of at most 32 UTF-8 bytes. Unlike checkFormForSave,
     * it skips the port check and both uniqueness lookups. The first failing rule shows its toast
     * and focuses its field.
     */
    private boolean checkFormForPreview() {
        if (nameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_name_null, 0);
            nameEdit.requestFocus();
            return false;
        }

        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.common_name_invalid, 0);
            nameEdit.requestFocus();
            return false;
        }

        if (nameEdit.getText().toString().trim().length() > 80) {
            showToastInfo(StringIds.remote_chn_chn_name_too_long, 0);
            nameEdit.requestFocus();
            return false;
        }

        // An empty key points at the serial view for types 0, 4 and 5 and at the address field for
        // the others.
        if (getIpForTypeField(deviceType).length() == 0) {
            if (deviceType == 0 || deviceType == 4 || deviceType == 5) {
                showToastInfo(StringIds.dev_msg_sn_null, 0);
                snEdit.requestFocus();
            } else {
                showToastInfo(StringIds.dev_msg_ip_null, 0);
                addressEdit.requestFocus();
            }

            return false;
        }

        if (userNameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_username_null, 0);
            userNameEdit.requestFocus();
            return false;
        }

        if (!StringHelper.stringFilter(userNameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.dev_msg_username_invalid, 0);
            userNameEdit.requestFocus();
            return false;
        }

        if (!isPasswordValid()) {
            showToastInfo(StringIds.dev_msg_password_invalid, 0);
            passwordEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Full check before a local save, in this order: name, name uniqueness, port, address key,
     * device uniqueness, user name, password. Only the first failure is reported, with its field
     * focused.
     */
    private boolean checkFormForSave() {
        if (nameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_name_null, 0);
            nameEdit.requestFocus();
            return false;
        }

        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.common_name_invalid, 0);
            nameEdit.requestFocus();
            return false;
        }

        if (nameEdit.getText().toString().trim().length() > 80) {
            showToastInfo(StringIds.remote_chn_chn_name_too_long, 0);
            nameEdit.requestFocus();
            return false;
        }

        // The uniqueness lookup is skipped when the name equals the loaded deviceName, so saving
        // an unchanged device again is not flagged. In add mode deviceName stays null until a row
        // is added, so every name is looked up.
        if (!nameEdit.getText().toString().trim().equals(deviceName)) {
            boolean ret = DeviceManager.instance().isNameExist(nameEdit.getText().toString().trim(), 1);
            if (ret) {
                showToastInfo(StringIds.dev_msg_dev_exsit, 0);
                nameEdit.requestFocus();
                return false;
            }
        }

        // 检查端口号范围
        if (portEdit.getText().toString().length() == 0) {
            showToastInfo(StringIds.dev_msg_port_null, 0);
            portEdit.requestFocus();
            return false;
        }

        // The port is checked for every type, including those whose port row is hidden. It must
        // parse to 1..65535: "0" and "70000" fail the range test, and "80a" fails through the
        // caught parse exception.
        try {
            int port = Integer.parseInt(portEdit.getText().toString());
            if (port > 65535 || port <= 0) {
                showToastInfo(StringIds.dev_msg_port_invalid, 0);
                portEdit.requestFocus();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToastInfo(StringIds.dev_msg_port_invalid, 0);
            portEdit.requestFocus();
            return false;
        }

        if (getIpForTypeField(deviceType).length() == 0) {
            if (deviceType == 0 || deviceType == 4 || deviceType == 5) {
                showToastInfo(StringIds.dev_msg_sn_null, 0);
                snEdit.requestFocus();
            } else {
                showToastInfo(StringIds.dev_msg_ip_null, 0);
                addressEdit.requestFocus();
            }
            return false;
        }

        // When both the key and the port equal the loaded values, the lookup is skipped, since it
        // would only find this device itself. Otherwise it searches with the upper-cased key,
        // matching how buildDevice stores it.
        if (getIpForTypeField(deviceType).equals(deviceIp)
                && portEdit.getText().toString().trim().equals(devicePort)) {
        } else {
            boolean ret = DeviceManager.instance().isDevExist(getIpForTypeField(deviceType).toUpperCase(Locale
                    .US), portEdit.getText().toString().trim(), 1);
            if (ret) {
                if (deviceType == 0 || deviceType == 4) {
                    showToastInfo(StringIds.dev_msg_dev_exsit, 0);
                    snEdit.requestFocus();
                } else if (deviceType == 5) {
                    showToastInfo(getString(StringIds.dev_msg_dev_exsit), 0);
                } else {
                    showToastInfo(StringIds.dev_msg_dev_exsit, 0);
                    addressEdit.requestFocus();
                }
                return false;
            }
        }

        if (userNameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_username_null, 0);
            userNameEdit.requestFocus();
            return false;
        }

        if (!StringHelper.stringFilter(userNameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.dev_msg_username_invalid, 0);
            userNameEdit.requestFocus();
            return false;
        }

        if (!isPasswordValid()) {
            showToastInfo(StringIds.dev_msg_password_invalid, 0);
            passwordEdit.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Counts the trimmed password in UTF-8 bytes, not characters: 32 ASCII characters pass, while
     * 11 three-byte characters (33 bytes) fail. An empty password passes.
     */
    private boolean isPasswordValid() {
        try {
            int byt = passwordEdit.getText().toString().trim().getBytes("utf-8").length;
            if (byt > 32) {
                return false;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Dispatches by request code. 156 is the cloud add flow; 127 with result 101 runs
     * saveDeviceEdit; 126 forwards the returned extras with result 200. Any other request that
     * returns RESULT_OK is read as a QR scan, such as the one onTDCodeClick starts with 124. Only
     * the 156 branch returns before super is called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 156 && resultCode == RESULT_OK) {
            if (data != null) {
                // A "true" back_device_list flag passes the child's extras through with result
                // 1000; otherwise the returned entity's serial goes back as a cloud preview
                // target. Both branches finish, and null data finishes nothing.
                String backDeviceList = data.getStringExtra("back_device_list");
                if (backDeviceList != null && backDeviceList.equals("true")) {
                    Intent intent = new Intent();
                    intent.putExtras(data);
                    setResult(1000, intent);
                    finish();
                } else {
                    DeviceEntity deviceEntity = (DeviceEntity) data.getSerializableExtra
                            ("deviceEntity_back");
                    Intent intent = new Intent();
                    intent.putExtra("previewType", "cloud");
                    intent.putExtra("deviceSN", deviceEntity.getSN());
                    setResult(1000, intent);
                    finish();
                }

            }
            return;
        } else if (requestCode == 127 && resultCode == 101) {
            saveDeviceEdit();
        } else if (requestCode == 126) {
            // Without data nothing is forwarded and the screen stays open.
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtras(data.getExtras());
                setResult(200, intent);
                finish();
            }

        } else if (resultCode == RESULT_OK) {
            // The scan text is split on commas, and exactly four parts are read as serial, user
            // name, password and room number: "SN1,u,p,5" gives serial "SN1" and roomNo "5". Any
            // other count keeps the whole text as the serial and starts no room lookup.
            String sn = data.getExtras().getString("result");
            roomInfo = sn.split(",");
            if (roomInfo != null && roomInfo.length == 4) {
                sn = roomInfo[0];
                roomNo = roomInfo[3];
                showProgressDialog(StringIds.common_msg_wait, false);

                // A temporary device built from the scan (name "Default", port 37777, deviceType
                // 0) is handed to GetDorriRelInfoTask only to read the room rule; onResult takes
                // the answer, and this device is not stored here.
                Device device = new DoorDevice();
                device.setUid(UUID.randomUUID().toString().trim());
                device.setType(1);
                device.setDeviceName("Default");
                device.setIp(roomInfo[0]);
                device.setPort(37777 + "");
                device.setUserName(roomInfo[1]);
                device.setPassWord(roomInfo[2]);
                device.setDeviceType(0);
                CFG_VTO_CALL_INFO_EXTEND CFG_VTO_CALL_INFO_EXTEND = new CFG_VTO_CALL_INFO_EXTEND();

                GetDorriRelInfoTask task = new GetDorriRelInfoTask(device, DoorDeviceDetailActivity.this, CFG_VTO_CALL_INFO_EXTEND);
                task.execute();

            }
            // The form switches to type 0 either way, which also starts the online query, and the
            // serial view shows the scanned serial.
            updateFormForType(0);
            if (!TextUtils.isEmpty(sn)) {
                snEdit.setError(null);
            }
            snEdit.setText(sn);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Setup order matters: initArgs supplies the actionType and deviceType that initViews and
     * setupAddressField read. Adding hides the sound-only row and pre-fills "admin" and a default
     * name. Editing loads the row and relabels the start button as save-and-login.
     * updateFormForType runs last so the rows match the final type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_door_device_edit);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initArgs();
        initViews();
        setupAddressField();
        if (actionType.equals("add")) {
            soundOnlyRow.setVisibility(View.GONE);
            userNameEdit.setText("admin");
            nameEdit.setText(DeviceManager.instance().getDefaultDevName("Device", 1));
        } else if (actionType.equals("edit")) {
            soundOnlyRow.setVisibility(View.VISIBLE);
            deviceId = this.getIntent().getIntExtra("id", -1);
            // An id of 0 is replaced by the id of the row found by serial through the "ip" extra.
            if (deviceId == 0) {
                deviceId = DeviceManager.instance().getDeviceBySN(getIntent().getStringExtra
                        ("ip")).getId();
            }
            loadDevice(deviceId);
            // fillFormFields has already set the image from subscribeState; this reads the row
            // again and forces the off image when its flag is 0.
            int subscribe = ((DoorDevice) DeviceManager.instance().getDeviceByID(deviceId))
                    .getSubscribe();
            if (subscribe == 0) {
                subscribeImage.setBackgroundResource(R.drawable.common_body_switchoff_n);
            }
            ((TextView) this.findViewById(R.id.start_preview_btn_text)).setText(StringIds
                    .device_function_edit_save_and_login);
        }
        updateFormForType(deviceType);
        streamOptions = new String[]{getString(StringIds.dev_stream_main),
                getString(StringIds.dev_stream_extra)};
        ArrayAdapter<String> streamAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, streamOptions);
        streamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Save path reached from onActivityResult (request 127, result 101), with no form validation.
     * On a worker thread it inserts a new row or updates the loaded one, refuses an address change
     * while push is on, and tries a login. For a new row with push on, it also subscribes. On
     * success it logs out, writes the row and finishes with result 1000 and the id in "gIds".
     */
    private void saveDeviceEdit() {
        if (busy) {
            return;
        }
        showProgressDialog(StringIds.common_msg_wait, false);
        busy = true;
        new Thread() {
            @Override
            public void run() {
                DoorDevice device;
                boolean isAdd;
                if (deviceId == -1) {
                    addDeviceFromForm();
                    device = (DoorDevice) DeviceManager.instance().getDeviceByID(deviceId);
                    isAdd = true;
                } else {
                    // 判断IP地址是否变换过
                    if (!addressEdit.getText().toString().trim().equals(originalIp)
                            && !snEdit.getText().toString().trim()
                            .equals(originalIp)) {
                        // A changed address while push is on stops the save; busy is cleared and
                        // the dialog hidden so a later save can run.
                        if (subscribeState == 1) {
                            showToastInfo(StringIds.door_cancel_prepush, 0);
                            busy = false;
                            hideProgressDialog();
                            return;
                        }
                    }
                    device = (DoorDevice) DeviceManager.instance().getDeviceByID(deviceId);
                    device.setDeviceName(nameEdit.getText().toString().trim());
                    device.setIp(getIpForTypeField(deviceType).toUpperCase(Locale.US));
                    device.setPort(portEdit.getText().toString().trim());
                    device.setUserName(userNameEdit.getText().toString().trim());
                    device.setPassWord(passwordEdit.getText().toString().trim());
                    device.setDeviceType(deviceType);
                    device.setSoundOnly(soundOnlyState);
                    isAdd = false;
                }

                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                // A failed login deletes a row this call inserted and resets deviceId to -1, so
                // the next attempt inserts again rather than editing a half-added row.
                if (handle.handle == 0L) {
                    if (isAdd) {
                        DeviceManager.instance().delDeviceById(deviceId);
                        deviceId = -1;
                    }
                    String errorStr = AppContext.commonProvider().getErrorString(DoorDeviceDetailActivity.this,
                            handle.errorCode, "");
                    showToastInfo(errorStr, 0);
                    busy = false;
                    hideProgressDialog();
                    return;
                }
                // Push is subscribed only for a new row with the switch on. On failure the switch
                // is turned off on the UI thread and the new row is deleted, so the add does not
                // complete without its subscription.
                if (isAdd && subscribeState == 1) {
                    boolean result = subscribePush(device);
                    if (result) {
                        device.setSubscribe(1);
                    } else {
                        device.setSubscribe(0);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setSubscribeSwitch(false);
                            }
                        });
                        DeviceManager.instance().delDeviceById(deviceId);
                        deviceId = -1;
                        busy = false;
                        hideProgressDialog();
                        return;
                    }
                }
                // From here on, repeat saves treat the row as existing; the login from the check
                // is closed before the row is written and the result returned.
                actionType = "edit";
                LoginModule.instance().logOut(deviceId);
                DeviceManager.instance().updateDevice(device);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("gIds", deviceId);
                intent.putExtras(bundle);
                setResult(1000, intent);
                finish();
                hideProgressDialog();
            }
        }.start();
    }

    /**
     * 登录然后同步到SSA平台
     */
    private void loginAndSync(final DoorDevice device) {
        // Called by addDeviceQuick; a null device returns before any dialog shows. On a worker
        // thread, a successful login subscribes push when the row's flag is 1, stores the outcome,
        // logs out and finishes with result 101. A failed login deletes the row; error 199 hands
        // the device to addDevicesToSaas, and other codes are shown on the UI thread.
        if (null == device) {
            return;
        }
        showProgressDialog(StringIds.common_msg_connecting, false);
        new Thread() {
            @Override
            public void run() {
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                final LoginHandle pushloginHandle = loginHandle;
                // 设备登录成功
                if (0 != loginHandle.handle) {
                    // 推送(订阅)
                    if (device.getSubscribe() == 1) {
                        boolean result = subscribePushNew(device, pushloginHandle);
                        if (result) {
                            device.setSubscribe(1);
                        } else {
                            device.setSubscribe(0);
                        }
                        DeviceManager.instance().updateDevice(device);
                    }
                    //保存并注销
                    LoginModule.instance().logOut(device.getId());
                    finishWithDeviceId(device.getId());
                    hideProgressDialog();
                } else {
                    DeviceManager.instance().delDeviceById(device.getId());
                    final LinkedList<Device> ilist = new LinkedList<Device>();
                    ilist.add(device);
                    // 需要将设备添加到SSA平台
                    if (loginHandle.errorCode == 199) {
                        hideProgressDialog();
                        addDevicesToSaas(loginHandle, ilist);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int error = loginHandle.errorCode;
                            // The first group of codes shows the remaining-attempts dialog when
                            // leftLogTimes is 1..5 and the generic message otherwise, so 3 left
                            // gives the count dialog and 0 gives the generic one. The second group
                            // shows the lock dialog, 220 a compatible-mode message, and 199
                            // nothing, because addDevicesToSaas has already taken over.
                            switch (error) {
                                case -2147483548:
                                case -2147483547:
                                case -2147483531:
                                case 201:
                                case 202:
                                case 217:
                                    if (loginHandle.leftLogTimes > 0 && loginHandle.leftLogTimes <= 5) {
                                        // The format string gets leftLogTimes twice, once for each
                                        // of its two placeholders.
                                        String errorString = String.format(
                                                getResources().getString(StringIds.device_add_login_error_count),
                                                loginHandle.leftLogTimes, loginHandle.leftLogTimes);
                                        new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                                                .setMessage(errorString)
                                                .setNegativeButton(
                                                        StringIds.device_add_kown_tag,
                                                        new CommonAlertDialog.OnClickListener() {
                                                            @Override
                                                            public void onClick(CommonAlertDialog dialog,
                                                                                int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }).setCancelable(false).show();
                                        break;
                                    }
                                    String errorString = AppContext.commonProvider().getErrorString(
                                            DoorDeviceDetailActivity.this, loginHandle.errorCode, "");
                                    new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                                            .setMessage(errorString).setNegativeButton(
                                            StringIds.device_add_kown_tag,
                                            new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                }
                                            }).setCancelable(false).show();
                                    break;
                                case -2147483544:
                                case 205:
                                    new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                                            .setMessage(StringIds.device_add_lock_tag)
                                            .setNegativeButton(StringIds.common_cancel,
                                                    new CommonAlertDialog.OnClickListener() {
                                                        @Override
                                                        public void onClick(CommonAlertDialog dialog,
                                                                            int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setCancelable(false).show();
                                    break;
                                case 220:
                                    new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                                            .setMessage(StringIds.gx_login_with_compatible_mode_fail)
                                            .setNegativeButton(StringIds.device_add_kown_tag,
                                                    new CommonAlertDialog.OnClickListener() {
                                                        @Override
                                                        public void onClick(CommonAlertDialog dialog,
                                                                            int which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).show(true);
                                    break;
                                case 199:
                                    break;
                                default:
                                    String defaultErrorString = AppContext.commonProvider().getErrorString(DoorDeviceDetailActivity.this, loginHandle.errorCode, "");
                                    showToastInfo(defaultErrorString, 0);
                                    break;
                            }
                        }
                    });
                    // The dialog is hidden again after posting; for 199 it was already hidden
                    // before the SaaS call.
                    hideProgressDialog();
                }
            }
        }.start();
    }

    /**
     * Turns the local devices into login parameters and asks LoginSAASModule to add them with
     * LoginModule.LOGIN_COMMON_TYPE. Any code other than 199 does nothing; it runs on
     * loginAndSync's worker thread.
     */
    private void addDevicesToSaas(final LoginHandle loginHandle, final LinkedList<Device>
            ilist) {
        // 设备需要先添加到平台
        if (loginHandle.errorCode == 199) {
            List<DeviceLoginParams> deviceLoginInitParams = LoginSAASModule.instance()
                    .getDeviceLoginParamsForLocal(ilist);
            LoginSAASModule.instance().addDeviceWithNewMode(deviceLoginInitParams, LoginModule
                    .LOGIN_COMMON_TYPE);
        }

    }

    /**
     * Back first dismisses a visible tip image and clears the tip flag; otherwise it goes through
     * checkBack. Both branches return false without calling super, and other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tipImage != null && tipImage.getVisibility() == View.VISIBLE) {
                tipImage.setVisibility(View.GONE);
                AppContext.tipProvider().setTipVisible(false);
                return false;
            } else {
                checkBack();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Hides any progress dialog first, since some save paths call finish while it is still
        // showing.
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Callback carrying a login error code and remaining attempts. It dismisses the wait dialog
     * and uses the same mapping as the local save path: the attempts dialog for the first group
     * when 1..5 tries remain, the lock dialog for the second group, and a toast for any other
     * code.
     */
    @Override
    public void onRangeChanged(int code, int leftLogTimes) {
        hideProgressDialog();
        switch (code) {
            case -2147483548:
            case -2147483547:
            case -2147483531:
            case 201:
            case 202:
            case 217:
                if (leftLogTimes > 0 && leftLogTimes <= 5) {
                    String errorString = String.format(getResources().getString(StringIds
                            .device_add_login_error_count), leftLogTimes, leftLogTimes);
                    new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this).setMessage
                            (errorString).setNegativeButton(StringIds.device_add_kown_tag, new
                            CommonAlertDialog.OnClickListener() {

                                @Override
                                public void onClick(CommonAlertDialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(false).show();
                    break;
                }
                String errorString = AppContext.commonProvider().getErrorString(DoorDeviceDetailActivity.this, code, "");
                new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this).setMessage
                        (errorString).setNegativeButton(StringIds.device_add_kown_tag, new
                        CommonAlertDialog.OnClickListener() {

                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).show();
                break;
            case -2147483544:
            case 205:
                new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this).setMessage
                        (StringIds.device_add_lock_tag).setNegativeButton(StringIds.common_cancel,
                        new CommonAlertDialog.OnClickListener() {

                            @Override
                            public void onClick(CommonAlertDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).show();
                break;
            default:
                String defaultErrorString = AppContext.commonProvider().getErrorString(DoorDeviceDetailActivity.this, code, "");
                showToastInfo(defaultErrorString, 0);
        }
    }

    /**
     * Returns result 101 with the row id in "gIds"; loginAndSync calls it from its worker thread
     * after a successful quick add.
     */
    public void finishWithDeviceId(final int deviceId) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("gIds", deviceId);
        intent.putExtras(bundle);
        setResult(101, intent);
        //关闭Activity
        finish();
    }

    /**
     * Callback that runs a local save: the form is checked with the full rules, then type 5 goes
     * through addDeviceQuick and other types through saveDevice.
     */
    @Override
    public void onRefresh() {
        hideProgressDialog();
        if (checkFormForSave()) {
            if (deviceType == 5) {
                addDeviceQuick();
            } else {
                saveDevice(true);
            }
        }
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    /**
     * Maps cloud add status codes 700–707 to toasts; 702 and 703 carry the message text as obj.
     * Any other code only dismisses the wait dialog.
     */
    @Override
    public void onItemUpdated(int i, Object obj) {
        hideProgressDialog();
        switch (i) {
            case 700:
                showToastInfo(StringIds.cloud_add_device_no_register, 0);
                break;
            case 701:
                showToastInfo(StringIds.cloud_add_device_bound_by_self, 0);
                break;
            case 704:
                showToastInfo(StringIds.cloud_add_device_p2p_offline, 0);
                break;
            case 702:
            case 703:
                String s = (String) obj;
                showToastInfo(s, 0);
                break;
            case 705:
                showToastInfo(getResources().getString(StringIds.common_connect_failed), 0);
                break;
            case 706:
                showToastInfo(StringIds.cloud_add_device_not_support, 0);
                break;
            case 707:
                showToastInfo(StringIds.door_us_db_tips, 0);
                break;
        }
    }

    /**
     * Callback carrying a serial: the caller gets it as a cloud preview target, with result 101
     * for type 5 and 1000 otherwise, and the screen finishes.
     */
    @Override
    public void onFilterChanged(String s) {
        Intent intent = new Intent();
        intent.putExtra("previewType", "cloud");
        intent.putExtra("deviceSN", s);
        if (deviceType == 5) {
            setResult(101, intent);
        } else {
            setResult(1000, intent);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The save text, its image variant and the preview button share this path. Editing
        // validates and saves locally. Adding with a non-empty account password and a serial type
        // (0, 4 or 5) takes the presenter's cloud add, with the serial upper-cased, and returns
        // without a local save. Any other add is validated and saved locally.
        if (i == R.id.preview_btn || i == R.id.title_right_image || i == R.id.title_right_text) {


            if (actionType.equals("edit")) {
                if (checkFormForSave()) {
                    saveDevice(true);
                }
            } else {
                if (!TextUtils.isEmpty(AppContext.accountProvider().getLoginPassword()) && (deviceType == 4 || deviceType == 0 || deviceType == 5)) {
                    if (checkFormForPreview()) {
                        showProgressDialog(StringIds.common_msg_wait, false);
                        presenter.addDevice(snEdit.getText().toString().trim().toUpperCase(Locale.US), userNameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), nameEdit.getText().toString().trim(), 1, 1);
                        presenter.prepareDevice(snEdit.getText().toString().trim().toUpperCase(Locale.US));
                    }
                    return;
                }

                if (checkFormForSave()) {
                    saveDevice(true);
                }

            }
        } else if (i == R.id.next_btn) {
            // Next requires a Wi-Fi connection, then applies the same cloud-or-local split, with
            // addDeviceQuick as the local path.
            if (isWifiConnected()) {
                if (!TextUtils.isEmpty(AppContext.accountProvider().getLoginPassword()) && (deviceType == 4 || deviceType == 0 || deviceType == 5)) {
                    if (checkFormForPreview()) {
                        showProgressDialog(StringIds.common_msg_wait, false);
                        presenter.addDevice(snEdit.getText().toString().trim().toUpperCase(Locale.US), userNameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(), nameEdit.getText().toString().trim(), 1, 1);
                        presenter.prepareDevice(snEdit.getText().toString().trim().toUpperCase(Locale.US));
                    }
                } else {
                    if (checkFormForSave()) {
                        addDeviceQuick();
                    }
                }
            }
        }
    }

    /**
     * Reads the Wi-Fi network's state; only CONNECTED counts, and any other state shows the
     * no-Wi-Fi toast.
     */
    private boolean isWifiConnected() {
        ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo info = mConnectivity
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else {
            showToastInfo(StringIds.smartconfig_msg_no_wifi, 0);
        }
        return false;
    }

    /**
     * Shared save for add and edit. The busy flag keeps a second tap from starting another thread
     * while one runs; each end of the thread clears it, so a refused save may be tried again.
     * A device with no row yet (deviceId -1) is inserted first and then used for a login probe.
     */
    private void saveDevice(final boolean finish) {

        if (busy) {
            return;
        }
        showProgressDialog(StringIds.common_msg_wait, false);
        busy = true;

        new Thread() {
            @Override
            public void run() {
                // The session for the current id is logged out first, so the login check below
                // opens a new session with the form's values.
                LoginModule.instance().logOut(deviceId);
                // currentId keeps the value from before addDeviceFromForm changes deviceId.
                int currentId = deviceId;
                boolean isAdd = false;
                if (currentId == -1) {
                    addDeviceFromForm();
                    isAdd = true;
                } else {
                    // An address that differs from originalIp in both fields while push is on
                    // stops the save, as in saveDeviceEdit.
                    if (!addressEdit.getText().toString().trim().equals(originalIp) && !snEdit
                            .getText().toString().trim().equals(originalIp)) {
                        if (subscribeState == 1) {
                            showToastInfo(StringIds.door_cancel_prepush, 0);
                            busy = false;
                            hideProgressDialog();
                            return;
                        }
                    }
                }

                // For an add the row was just inserted from the form. For an edit the stored row
                // is loaded and overwritten with the form, room fields included; the subscription
                // flag is left as stored, since only the switch changes it.
                DoorDevice device = (DoorDevice) DeviceManager.instance().getDeviceByID(deviceId);
                if (!isAdd) {
                    device.setDeviceName(nameEdit.getText().toString().trim());
                    device.setIp(getIpForTypeField(deviceType).toUpperCase(Locale.US));
                    device.setPort(portEdit.getText().toString().trim());
                    device.setUserName(userNameEdit.getText().toString().trim());
                    device.setPassWord((passwordEdit.getText().toString().trim()));
                    device.setDeviceType(deviceType);
                    device.setSoundOnly(soundOnlyState);
                    device.setmRoomNo(roomNo);
                    device.setmShowRoomNo(showRoomNo);
                }


                final LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                // A login failure deletes a new row, clears busy and shows the mapped error on the
                // UI thread; an edited row's changes are not written.
                if (handle.handle == 0L) {
                    if (isAdd) {
                        DeviceManager.instance().delDeviceById(deviceId);
                        deviceId = -1;
                    }
                    busy = false;
                    hideProgressDialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int error = handle.errorCode;
                            switch (error) {
                                case -2147483548:
                                case -2147483547:
                                case -2147483531:
                                case 201:
                                case 202:
                                case 217:
                                    if (handle.leftLogTimes > 0 && handle.leftLogTimes <= 5) {
                                        String errorString = String.format(getResources().
                                                getString(StringIds.device_add_login_error_count),
                                                handle.leftLogTimes, handle.leftLogTimes);
                                        new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                                                .setMessage(errorString)
                                                .setNegativeButton(StringIds.device_add_kown_tag,
                                                        new CommonAlertDialog.OnClickListener() {

                                                            @Override
                                                            public void onClick(
                                                                    CommonAlertDialog dialog,
                                                                    int which) {
                                                                dialog.dismiss();
                                                            }
                                                        }).setCancelable(false).show();
                                        break;
                                    }
                                    String errorString = AppContext.commonProvider().getErrorString(DoorDeviceDetailActivity
                                            .this, handle.errorCode, "");
                                    new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                                            .setMessage(errorString)
                                            .setNegativeButton(StringIds.device_add_kown_tag,
                                                    new CommonAlertDialog.OnClickListener() {

                                                        @Override
                                                        public void onClick(CommonAlertDialog
                                                                                    dialog, int
                                                                                    which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setCancelable(false).show();
                                    break;
                                case -2147483544:
                                case 205:
                                    new CommonAlertDialog.Builder(DoorDeviceDetailActivity.this)
                                            .setMessage(StringIds.device_add_lock_tag)
                                            .setNegativeButton(StringIds.common_cancel, new
                                                    CommonAlertDialog.OnClickListener() {

                                                        @Override
                                                        public void onClick(CommonAlertDialog
                                                                                    dialog, int
                                                                                    which) {
                                                            dialog.dismiss();
                                                        }
                                                    }).setCancelable(false).show();
                                    break;
                                default:
                                    String errorConnection = AppContext.commonProvider().getErrorString(DoorDeviceDetailActivity.this, handle.errorCode, "");
                                    showToastInfo(errorConnection, 0);
                                    break;
                            }
                        }
                    });
                    return;
                }

                // Editing writes the row. Then, if the OEM module asks for sync and an account
                // password is set, the same fields go to the cloud. A false result stops with a
                // toast and keeps the screen open, while a BusinessException is only printed and
                // the screen still closes. This path finishes without setting a result code.
                if (actionType.equals("edit")) {
                    DeviceManager.instance().updateDevice(device);
                    String password = AppContext.accountProvider().getLoginPassword();
                    if (OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(password)) {
                        LocalDeviceToCloudEntity deviceEntity = new LocalDeviceToCloudEntity((AppContext.accountProvider().getShowUsername()),
                                device.getDeviceType(), device.getType(), device.getIp(),
                                device.getPort(), device.getUserName(), device.getPassWord(),
                                device.getDeviceName(), device.getChannelCount(), device.getPreviewType(),
                                device.getPlaybackType(), 0, "", "");

                        // Sound-only goes to the cloud as "true" or "false", and any non-zero flag
                        // counts as "true".
                        deviceEntity.setSoundOnly(device.getSoundOnly() == 0 ? "false" : "true");
                        deviceEntity.setRoomName(device.getmRoomNo());
                        deviceEntity.setShowRoomName(device.getmShowRoomNo());
                        boolean result;
                        try {
                            result = AppContext.cloudDeviceProvider().modifyDevice(deviceEntity, 15000);
                            LogHelper.d("blue", " modify result = " + result, null);
                            if (!result) {// 更新失败
                                showToastInfo(StringIds.emap_save_failed, 0);
                                busy = false;
                                hideProgressDialog();
                                return;
                            }
                        } catch (BusinessException e) {
                            e.printStackTrace();
                        }

                    }

                    finish();
                    return;

                } else {
                    // A new row: later saves act as edits, its one channel is named "Channel 01",
                    // and with finish set the row is written and its id returned with result 1000.
                    actionType = "edit";
                    ChannelManager.instance().updateChannelNames(deviceId, new String[]{"Channel 01"});
                    if (finish) {
                        DeviceManager.instance().updateDevice(device);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("gIds", deviceId);
                        intent.putExtras(bundle);
                        setResult(1000, intent);
                        finish();
                    }
                }
                // Reached after an add, whether or not it finished; when finish is false the
                // screen stays open for another save.
                busy = false;
                hideProgressDialog();
            }
        }.start();
    }

    /**
     * EventBus handler, run on the main thread, for a login-success event. A service address in
     * the bundle is normalized by StringUtils.checkServerAddress and stored through
     * setAccessToken, then a DeviceListTask starts with the account's user name and password.
     * Separately, a non-empty login password sets up the LCSDK REST client with the server URL and
     * the user name prefixed by "uuid" and a backslash. It also sets client info from the app
     * version, OS release and brand.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoLoginSuccessEvent event) {
        LogHelper.d("blue", "GoLoginSuccessEvent receive", null);
        String serviceAddress = event.getmBundle().getString("serviceAddressInfo");
        if(null != serviceAddress) {
            serviceAddress = StringUtils.checkServerAddress(serviceAddress);
            AppContext.commonProvider().setAccessToken(serviceAddress);
            String userName = AppContext.userProvider().getUsername(3);
            String password = AppContext.accountProvider().getLoginPassword();
            new DeviceListTask(this,userName,password,null).execute("");
        }
        String password = AppContext.accountProvider().getLoginPassword();
        if (!TextUtils.isEmpty(password)) {
            String appVersion = CommonHelper.getAppVersionName(this);
            String systemVersion = Build.VERSION.RELEASE;
            String phoneModel = Build.BRAND;
            String userName = AppContext.userProvider().getUsername(3);
            LCSDK_RestApi.getInstance().init(AppContext.serverProvider().getServerUrl(), 1, "uuid\\" + userName, password);
            LCSDK_RestApi.getInstance().setClientUaInfo("phone", appVersion, systemVersion, phoneModel, "");
        }
    }

    /**
     * Click handler for the QR button. It checks the camera permission and, once granted, opens
     * CaptureActivity with request 124; the scan returns through the RESULT_OK branch of
     * onActivityResult. Denying or closing the prompt does nothing.
     */
    public void onTDCodeClick(View view) {

        HiPermission.create(this).checkSinglePermission(Manifest.permission.CAMERA,
                new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {


                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        Intent i = new Intent(DoorDeviceDetailActivity.this, CaptureActivity.class);
                        goToActivityForResult(i, 124);

                    }
                });
    }

    /**
     * Answer of the GetDorriRelInfoTask that a QR scan starts. On success, a room number with a
     * four-part scan hides the credential rows, fills user name and password from the scan, and
     * computes the room label from the returned rule. Any other result shows the error text for
     * the result code.
     */
    @Override
    public void onResult(int result, Object object) {
        hideProgressDialog();
        if (result == 0 && object instanceof CFG_VTO_CALL_INFO_EXTEND) {
            if (roomNo != null && !roomNo.equals("")) {
                if (roomInfo.length == 4) {
                    usernameRow.setVisibility(View.GONE);
                    passwordRow.setVisibility(View.GONE);
                    roomNoRow.setVisibility(View.VISIBLE);
                    userNameEdit.setText(roomInfo[1]);
                    passwordEdit.setText(roomInfo[2]);

                    CFG_VTO_CALL_INFO_EXTEND mDorriRelInfoExtend = (CFG_VTO_CALL_INFO_EXTEND) object;
                    try {
                        if (mDorriRelInfoExtend.emRoomRule == 1) {
                            // Rule 1 gives 99 / (nMaxExtensionIndex + 1) rooms per unit. The label
                            // is then raw % 100 + raw / 100 * perUnit + 1: an index of 2 gives 33
                            // per unit, so raw 205 shows 5 + 66 + 1 = 72. Other rules show raw +
                            // 1.
                            int NnumberPerUnit = 99 / (mDorriRelInfoExtend.nMaxExtensionIndex + 1);
                            // A room part that is not a plain decimal integer, under either rule,
                            // leaves the label unchanged, as on the stored page.
                            int numerberPool = Integer.valueOf(roomInfo[3]);
                            int needText = numerberPool % 100 + numerberPool / 100 * NnumberPerUnit + 1;
                            showRoomNo = needText + "";
                        } else {
                            int roomNoNum = Integer.parseInt(roomNo) + 1;
                            showRoomNo = roomNoNum + "";
                        }

                        roomNoName.setText(showRoomNo);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            String errorString = AppContext.commonProvider().getErrorString(this, result, "");
            showToastInfo(errorString, 0);

        }
    }

    @Override
    public void onChannelsLoaded(List<String> cloudDeviceList, String s) {

    }
}
