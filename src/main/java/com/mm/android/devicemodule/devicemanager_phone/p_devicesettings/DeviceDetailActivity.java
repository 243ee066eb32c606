/*
 * Lets the user add a device to the local device database or edit a stored one, for the connection
 * types held in deviceType, and then log in to it to check the settings. onCreate reads the
 * intent's mode ("add" or "edit") and type, binds the form, and either prefills it from extras or
 * loads the stored device; updateViewsForType then shows only the rows that type uses. A save or
 * next press validates the form and takes one of three routes: submitDevice stores the device and
 * logs in on a worker thread, addCloudDevice stores a serial-number device and logs in through
 * connectAndAddDevice, or the DoorDevicePresenter is given the form for a binding check and
 * replies through the DeviceListCallback methods. Fields such as deviceId, mode, ip and port are
 * shared between the UI thread and these worker threads, and a deviceId of -1 marks a device not
 * yet in the database. Several successful paths end with result code 101, carrying either channel
 * ids under "gIds" or a serial number for cloud preview.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.devicemodule.devicemanager_base.views.CaptureActivity;
import com.mm.android.phone.remoteconfig.ModifyPasswordActivity;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginParams;
import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.AlarmChannelManager;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.ui.callback.DeviceListCallback;

import app.cloud.summertime.DoorDevicePresenter;

import provider.AppContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;

public class DeviceDetailActivity extends BaseMvpActivity implements View.OnClickListener, DeviceListCallback {
    /* Intent extras and mode */
    private String mode;
    /**
     * Database id of the device being edited. It stays -1 until the form is saved, and it is reset
     * to -1 when a freshly inserted device is deleted after a failed login, so the next save
     * inserts a new row instead of updating one.
     */
    private int deviceId = -1;
    /**
     * Makes handleBack swallow only the first back press on an unsaved, filled form. It is set
     * once and never cleared.
     */
    private boolean noPreviewWarned = false;

    /* Device info fields (when loading) */
    private String deviceName;
    /**
     * In edit mode ip, port and the credentials hold the stored values from loadDevice.
     * validateFullInput compares the form against ip, port and deviceName to tell an unchanged
     * device from a duplicate. In add mode they are nulled after prefill and set again by
     * saveDeviceToDatabase.
     */
    private String ip;
    private String port;
    private String userName;
    private String password;
    /* Device types: 0/4 P2P serial, 1/2 DDNS, 3 IP/domain, 5 smart config */
    private int deviceType = 0;
    /**
     * Index into streamNames (0 is the main stream label, 1 the extra one). It is stored unchanged
     * as the device's preview type.
     */
    private int previewType = 1; // Default to sub-stream (1)
    /**
     * Also an index into streamNames, but the stored playback type is one higher: index 1 is saved
     * as 2, and loadDevice subtracts 1 again.
     */
    private int playbackType = 1; // Default to sub-stream (1)
    private final int initialType = 1;

    /* View references */
    private TextView portTitle;
    private View registerModeRow;
    private View portRow;
    private View addressRow;
    private View snRow;
    private View modifyPasswordRow;
    private ClearPasswordEditText nameEdit;
    private ClearPasswordEditText addressEdit;
    private TextView snText;
    private ClearPasswordEditText portEdit;
    private ClearPasswordEditText userNameEdit;
    private ClearPasswordEditText passwordEdit;
    private TextView registerModeText;
    private Spinner previewSpinner;
    private Spinner playbackSpinner;
    private View playbackRow;
    private View nextButton;
    private View previewButton;
    private TextView saveText;
    private TextView livePreviewText;
    private TextView playBackText;
    private View synchronizeLocalRow;
    private ImageView synchronizeLocalSwitch;

    /* Preview/Playback dialogs */
    private boolean choiceDialogShowing = false;
    /**
     * Labels for both stream dialogs and both spinners, built in onCreate. previewType and
     * playbackType index it, so they must stay 0 or 1.
     */
    private String[] streamNames;

    /* State */
    private boolean submitting = false;
    /**
     * Created in readIntentExtras with this activity as its DeviceListCallback, and used for the
     * cloud binding check of serial-number devices.
     */
    private DoorDevicePresenter presenter;

    /**
     * Online-status row widgets, shown only for types 0 and 4. onlineStatusHandler hides the
     * progress bar once a result arrives.
     */
    private TextView onlineStatusText;
    private View onlineStatusRow;
    private ProgressBar switchProgressBar;

    /**
     * Receives the state from checkDeviceOnline as msg.what on the thread it was created on, which
     * is the UI thread for this activity. 0 shows online, 1 shows offline, and any other value
     * shows the fetch-failed text. msg.obj, the status string, is not read.
     */
    private Handler onlineStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switchProgressBar.setVisibility(View.GONE);
            if (msg.what == 0) {
                onlineStatusText.setText(StringIds.device_detail_online_status_online);
            } else if (msg.what == 1) {
                onlineStatusText.setText(StringIds.device_detail_online_status_outline);
            } else {
                onlineStatusText.setText(StringIds.text_get_failed);
            }
        }
    };

    /* Enables the port field only for Oz devices */
    private Handler ozPortHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For serial-number types 0 and 4, a message with what 1 enables the port field
            // (prefilled with 35000) when Device.isOzDevice accepts the SN text, and otherwise
            // disables and clears it. Other messages or types change nothing here.
            if (msg.what == 1 && (deviceType == 4 || deviceType == 0)) {
                if (Device.isOzDevice(snText.getText().toString().trim())) {
                    setPortEnabled(true);
                } else {
                    setPortEnabled(false);
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The base class's init hooks are left empty; all setup happens in onCreate through
     * readIntentExtras, bindViews and the methods after them.
     */
    @Override
    protected void initPresenter() {}

    @Override
    protected void initData() {}

    @Override
    protected void initView() {}

    @Override
    protected void initLayout() {}

    private void bindViews() {
        // The title bar goes first. initTitleBar reads deviceType for the default title, so
        // readIntentExtras must already have run.
        initTitleBar();

        portTitle = this.findViewById(R.id.device_edit_port_title);
        registerModeRow = this.findViewById(R.id.register_mode_row);
        portRow = this.findViewById(R.id.port_row);
        onlineStatusRow = this.findViewById(R.id.rl_online_status);
        onlineStatusText = this.findViewById(R.id.device_edit_online_status);
        switchProgressBar = this.findViewById(R.id.pb_switch_progressbar);
        snRow = this.findViewById(R.id.sn_row);
        addressRow = this.findViewById(R.id.address_row);
        
        // Setup modify password
        modifyPasswordRow = this.findViewById(R.id.modify_password_row);
        modifyPasswordRow.setOnClickListener(this);
        
        // Name edit with emoji filter
        nameEdit = this.findViewById(R.id.device_edit_name);
        // Rejects typed characters in the listed emoji and symbol code-point ranges and caps the
        // name at 63 characters. validateFullInput separately enforces its own 80-character limit.
        nameEdit.setFilters(new InputFilter[] {
            new WordInputFilter("[\\x{1F300}-\\x{1F5FF}\\x{1F600}-\\x{1F64F}\\x{1F900}-\\x{1F9FF}\\x{1F680}-\\x{1F6FF}\\x{2600}-\\x{26FF}\\x{2700}-\\x{27BF}]"),
            new InputFilter.LengthFilter(63)
        });
        
        addressEdit = this.findViewById(R.id.device_edit_address);
        snText = this.findViewById(R.id.device_edit_sn);
        portEdit = this.findViewById(R.id.device_edit_port);
        userNameEdit = this.findViewById(R.id.device_edit_user_name);
        passwordEdit = this.findViewById(R.id.device_edit_password);
        // The eye toggle stays hidden until the field gains focus. The listener in
        // setFocusListeners shows it on focus and restores this masked input type on blur.
        passwordEdit.setNeedEye(false);
        passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
        previewSpinner = this.findViewById(R.id.spinner_preview);
        playbackSpinner = this.findViewById(R.id.spinner_play_back);
        playbackRow = this.findViewById(R.id.playback_row);

        playbackRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // choiceDialogShowing stops a second tap from stacking another dialog. The
                // dialog's choice or cancel listener clears it again.
                if (choiceDialogShowing) return;
                choiceDialogShowing = true;
                showPlaybackTypeDialog();
            }
        });

        // Wire up mode selection rows
        registerModeText = this.findViewById(R.id.register_mode_text);
        View livePreviewRow = this.findViewById(R.id.live_preview_row);
        livePreviewRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same flag as the playback row, so only one of the two stream dialogs
                // can be open at a time.
                if (choiceDialogShowing) return;
                choiceDialogShowing = true;
                showPreviewTypeDialog();
            }
        });

        // Synchronize local setup
        synchronizeLocalRow = this.findViewById(R.id.synchronize_local_row);
        synchronizeLocalSwitch = this.findViewById(R.id.synchronize_local_switch);
        // The switch's selected state is the only record of the sync choice. onClick toggles it,
        // and hasMore and onFilterChanged read it.
        synchronizeLocalSwitch.setOnClickListener(this);

        View synchronizeLocalHelp = this.findViewById(R.id.synchronize_local_help);
        synchronizeLocalHelp.setOnClickListener(this);
    }

    private void readIntentExtras() {
        presenter = new DoorDevicePresenter(this, this);
        // mode must be "add" or "edit", because onCreate and onClick call mode.equals and a
        // missing extra throws. deviceType defaults to 3 when absent, and in edit mode loadDevice
        // later replaces it with the stored type.
        mode = getIntent().getStringExtra("type");
        deviceType = getIntent().getIntExtra("deviceType", 3);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies each field's current error after a configuration change, before the base
        // class handles the change.
        refreshEditErrors();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_device_edit);
        // Adjust layout when keyboard shows
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Order matters: the extras come first (type and presenter), then the views, then the
        // address hint, which depends on deviceType.
        readIntentExtras();
        bindViews();
        initAddressHint();

        if (mode.equals("add")) {
            // In add mode the user name defaults to "admin", and the caller's extras prefill the
            // form. The "name" extra becomes the address, falling back to deviceName, and an empty
            // port becomes 37777. The three fields are cleared afterwards so the name and
            // duplicate checks in validateFullInput treat every value as new. Example: deviceName
            // "CAM1" with no name or port extra gives name, address and SN all "CAM1" and port
            // "37777".
            userNameEdit.setText("admin");
            // Prefill the form from values passed by the caller
            deviceName = getIntent().getStringExtra("deviceName");
            port = getIntent().getStringExtra("port");
            ip = getIntent().getStringExtra("name");
            if (deviceName != null) {
                nameEdit.setText(deviceName);
                addressEdit.setText(ip == null ? deviceName : ip);
                snText.setText(deviceName);
                portEdit.setText(TextUtils.isEmpty(port) ? "37777" : port);
                deviceName = null;
                port = null;
                ip = null;
            }
            // If logged into cloud, show local sync row for serial number types
            if (!TextUtils.isEmpty(AppContext.account().getLoginPassword())
                    && (deviceType == 4
                        || deviceType == 0
                        || deviceType == 5)) {
                // The sync row shows only when a cloud login password is stored and the type is
                // SN-based (0, 4 or 5). Its switch decides in onFilterChanged whether the device
                // is also stored locally.
                synchronizeLocalRow.setVisibility(View.VISIBLE);
            }
        } else if (mode.equals("edit")) {
            // The title and address hint were already set from the intent's type; loadDevice now
            // replaces deviceType with the stored one.
            deviceId = getIntent().getIntExtra("id", -1);
            loadDevice(deviceId);
            TextView saveLoginBtn = this.findViewById(R.id.start_preview_btn_text);
            saveLoginBtn.setText(StringIds.device_function_edit_save_and_login);

            // Door-access devices get no modify-password row.
            if (getIntent().getBooleanExtra("isDoorAccess", false)) {
                modifyPasswordRow.setVisibility(View.GONE);
            } else {
                modifyPasswordRow.setVisibility(View.VISIBLE);
            }
        }

        // Runs after loadDevice so the visible rows match the stored type in edit mode.
        updateViewsForType(deviceType);

        livePreviewText = this.findViewById(R.id.live_preview_text);
        playBackText = this.findViewById(R.id.play_back_text);

        // Append a colon to the section titles
        TextView previewTitle = this.findViewById(R.id.text_preview);
        previewTitle.setText(previewTitle.getText() + ":");
        TextView playbackTitle = this.findViewById(R.id.text_playback);
        playbackTitle.setText(playbackTitle.getText() + ":");

        streamNames = new String[]{getString(StringIds.dev_stream_main), getString(StringIds.dev_stream_extra)};

        // One adapter serves both spinners. Selection and label come from the current indices,
        // which loadDevice may already have changed.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, streamNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        previewSpinner.setAdapter(adapter);
        previewSpinner.setSelection(previewType);
        livePreviewText.setText(streamNames[previewType]);

        playbackSpinner.setAdapter(adapter);
        playbackSpinner.setSelection(playbackType);
        playBackText.setText(streamNames[playbackType]);

        // Registered last so the cursor positions use the text filled in above.
        setFocusListeners();
    }

    @Override
    protected void onDestroy() {
        // Hides any progress dialog and clears the submit guard before the activity goes away.
        resetSubmitState();
        super.onDestroy();
    }

    private void setFocusListeners() {
        // Auto-move cursor to end when focused
        nameEdit.setSelection(nameEdit.getText().toString().trim().length());
        addressEdit.setSelection(addressEdit.getText().toString().trim().length());

        nameEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            @Override
            public void onClearPasswordEditTextFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    nameEdit.setSelection(nameEdit.getText().toString().trim().length());
                }
            }
        });
        addressEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            @Override
            public void onClearPasswordEditTextFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // An empty address takes the hint text, the dynamic-DNS suffix for types 1 and
                    // 2, with the cursor at 0 so the host name is typed in front. For example,
                    // typing cam1 before ".dyn-one.example" gives "cam1.dyn-one.example". This
                    // listener is registered after the one in initAddressHint, through the same
                    // setter.
                    if (addressEdit.getText().toString().length() == 0 && addressEdit.getHint() != null) {
                        addressEdit.setText(addressEdit.getHint());
                        addressEdit.setSelection(0);
                        return;
                    }
                    addressEdit.setSelection(addressEdit.getText().toString().trim().length());
                }
            }
        });
        portEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            @Override
            public void onClearPasswordEditTextFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    portEdit.setSelection(portEdit.getText().toString().trim().length());
                }
            }
        });
        userNameEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            @Override
            public void onClearPasswordEditTextFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    userNameEdit.setSelection(userNameEdit.getText().toString().trim().length());
                }
            }
        });
        passwordEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            @Override
            public void onClearPasswordEditTextFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // On focus the eye toggle appears with the password masked. On blur the toggle
                    // is removed and the masked input type is restored, so a revealed password is
                    // masked again after leaving the field.
                    passwordEdit.setNeedEye(true);
                    passwordEdit.setPassWordShut(true);
                    passwordEdit.setRightDrawableShut();
                    passwordEdit.setSelection(passwordEdit.getText().toString().trim().length());
                } else {
                    passwordEdit.setNeedEye(false);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                }
            }
        });
    }

    private void initTitleBar() {
        ImageView backButton = (ImageView) this.findViewById(R.id.title_left_image);
        backButton.setBackgroundResource(R.drawable.title_manage_back_btn);
        backButton.setOnClickListener(this);
        TextView titleCenter = this.findViewById(R.id.title_center);
        // The "name" extra, which add mode also uses as the address, becomes the title. Without it
        // the title follows deviceType through getDefaultTitle, which returns null for unknown
        // types.
        String name = getIntent().getStringExtra("name");
        if (name == null) {
            titleCenter.setText(getDefaultTitle());
        } else {
            titleCenter.setText(name);
        }

        // The title's right text is the save action. onClick handles it the same way as the
        // preview button.
        saveText = this.findViewById(R.id.title_right_text);
        saveText.setText(getResources().getString(StringIds.common_save));
        saveText.setVisibility(View.VISIBLE);
        saveText.setOnClickListener(this);

        previewButton = this.findViewById(R.id.preview_btn);
        previewButton.setOnClickListener(this);
        nextButton = this.findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);
    }

    /**
     * Save a new device to database
     */
    private void saveDeviceToDatabase(int channelCount) {
        // Runs on worker threads from submitDevice, connectBySynchronize and onChannelsLoaded,
        // which is why the error dialog goes through runOnUiThread. On success it points
        // this.deviceId at the new row, so the caller can load the device back with getDeviceByID.
        try {
            UUID uuid = UUID.randomUUID();
            Device tempDevice = new Device();
            tempDevice.setType(0);
            tempDevice.setDeviceName(nameEdit.getText().toString().trim());
            // The address is upper-cased in the US locale, including IP/domain type 3, whose
            // getAddressByType value is not upper-cased.
            tempDevice.setIp(getAddressByType(deviceType).toUpperCase(Locale.US));
            // An empty port defaults to 37777 only for SN types 0, 4 and 5; other types keep what
            // was typed.
            if (portEdit.getText().toString().trim().isEmpty() && isDefaultPortType()) {
                tempDevice.setPort("37777");
            } else {
                tempDevice.setPort(portEdit.getText().toString().trim());
            }
            tempDevice.setUserName(userNameEdit.getText().toString().trim());
            tempDevice.setPassWord(passwordEdit.getText().toString().trim());
            tempDevice.setChannelCount(channelCount);
            tempDevice.setUid(uuid.toString().trim());
            tempDevice.setPreviewType(previewType);
            // The stored playback type is the dialog index plus one. For example, the extra stream
            // (index 1) is saved as 2.
            tempDevice.setPlaybackType(playbackType + 1);
            tempDevice.setDeviceType(deviceType);

            DeviceManager.instance().addDevice(tempDevice);
            // The newest sequence value of the devices table is taken as the inserted row's id. A
            // result of -1 skips channel creation and leaves this.deviceId unchanged.
            int deviceId = DBHelper.instance().getSequence("devices");

            if (deviceId != -1) {
                this.deviceId = deviceId;
                // Create the channels and alarm channels for the new device
                ChannelManager.instance().insertChannelsByDid(deviceId, channelCount, getString(StringIds.remote_chn_num));
                // Each new device gets channelCount video channels and 20 alarm-output channels,
                // named from the given string resources.
                AlarmChannelManager.instance().insertAlarmChannelByDev(deviceId, 20, getString(StringIds.fun_alarm_out));
            }

            // Copies the saved values back into the fields, so a later validateFullInput treats
            // the stored address and port as this device's own rather than as a duplicate.
            deviceName = tempDevice.getDeviceName();
            ip = tempDevice.getIp();
            port = tempDevice.getPort();
            userName = tempDevice.getUserName();
            password = tempDevice.getPassWord();
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any exception while inserting shows a dialog whose confirm button ends the
                    // activity with RESULT_CANCELED.
                    new CommonAlertDialog.Builder(DeviceDetailActivity.this)
                            .setMessage(StringIds.dev_insert_database_error)
                            .setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int whichButton) {
                                    dialog.dismiss();
                                    setResult(RESULT_CANCELED);
                                    finish();
                                }
                            }).show();
                }
            });
        }
    }

    /**
     * Show preview stream type selection dialog
     */
    private void showPreviewTypeDialog() {
        // The chosen index becomes previewType and the label text. Choosing or cancelling clears
        // choiceDialogShowing so the row can open a dialog again.
        new AlertDialog.Builder(this).setTitle(StringIds.fun_preview).setSingleChoiceItems(streamNames, previewType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                previewType = which;
                livePreviewText.setText(streamNames[which]);
                dialog.dismiss();
                choiceDialogShowing = false;
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                choiceDialogShowing = false;
            }
        }).show();
    }

    /**
     * Show playback stream type selection dialog
     */
    private void showPlaybackTypeDialog() {
        // Same flow for playbackType. The index is converted to the stored value (plus one) only
        // when saving.
        new AlertDialog.Builder(this).setTitle(StringIds.fun_playback).setSingleChoiceItems(streamNames, playbackType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                playbackType = which;
                playBackText.setText(streamNames[which]);
                dialog.dismiss();
                choiceDialogShowing = false;
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                choiceDialogShowing = false;
            }
        }).show();
    }

    private void refreshEditErrors() {
        nameEdit.setError(nameEdit.getError());
        addressEdit.setError(addressEdit.getError());
        portEdit.setError(portEdit.getError());
        userNameEdit.setError(userNameEdit.getError());
        passwordEdit.setError(passwordEdit.getError());
    }

    private void initAddressHint() {
        // Only dynamic-DNS types 1 and 2 get a suffix hint; every other type gets a null hint.
        String hint = null;
        switch (deviceType) {
        case 1:
            hint = ".dyn-one.example";
            break;
        case 2:
            hint = ".dyn-two.example";
            break;
        default:
            break;
        }
        addressEdit.setHint(hint);

        String text = addressEdit.getText().toString().trim();
        // Text equal to either suffix came from a hint rather than from typing, so it is cleared
        // instead of being kept as an address.
        if (".dyn-two.example".equals(text) || ".dyn-one.example".equals(text)) {
            addressEdit.setText("");
        }

        final String finalHint = hint;
        addressEdit.setOnFocusChangeEXListener(new ClearPasswordEditText.IFocusChangeListener() {
            @Override
            public void onClearPasswordEditTextFocusChange(View view, boolean hasFocus) {
                // Acts only on an empty field: on focus it copies the hint in with the cursor at
                // 0. Non-empty text is left unchanged.
                if (addressEdit.getText().toString().length() != 0) return;
                if (hasFocus) {
                    addressEdit.setText(finalHint);
                    addressEdit.setSelection(0);
                }
            }
        });
    }

    private void fillAddressField(int type) {
        // The stored address goes to the SN label for SN types and to the address edit for types 1
        // to 3. Unknown types fill neither field.
        switch (type) {
        case 0:
        case 4:
        case 5:
            snText.setText(ip);
            break;
        case 1:
        case 2:
        case 3:
            addressEdit.setText(ip);
            break;
        }
    }

    private void setPortEnabled(boolean enabled) {
        // portEdit is null until bindViews has run.
        if (portEdit == null) {
            return;
        }
        if (enabled) {
            // Enabling writes 35000 into the field. Disabling clears it and dims both the field
            // and its title to 0.5. validateFullInput reads that alpha: a port field not at 1
            // counts as unchanged in its duplicate check.
            portEdit.setText(String.valueOf(35000));
            portEdit.setFocusable(true);
            portEdit.setFocusableInTouchMode(true);
            portEdit.setAlpha(1F);
            portTitle.setAlpha(1F);
        } else {
            portEdit.setText("");
            portEdit.setFocusable(false);
            portEdit.setFocusableInTouchMode(false);
            portEdit.setAlpha(0.5F);
            portTitle.setAlpha(0.5F);
        }
    }

    private void updateViewsForType(int type) {
        String modeLabel = null;
        // Stores the type before the switch, so later calls to isDefaultPortType and
        // getAddressByType follow it. Each case shows the rows that type uses and sets
        // registerModeText, which stays null for unknown types.
        this.deviceType = type;
        switch (type) {
        case 0:
        case 4:
            portRow.setVisibility(View.GONE);
            // Starts the background online check with the ip field, which holds the stored address
            // in edit mode. The result arrives at onlineStatusHandler.
            checkDeviceOnline(onlineStatusHandler);
            addressRow.setVisibility(View.GONE);
            snRow.setVisibility(View.VISIBLE);
            onlineStatusRow.setVisibility(View.VISIBLE);
            modeLabel = this.getString(StringIds.p_to_p);
            // The "flag" extra swaps the label for the add-device text.
            if (getIntent().getBooleanExtra("flag", false)) {
                modeLabel = this.getString(StringIds.dev_add_device);
            }
            break;
        case 5:
            registerModeRow.setVisibility(View.GONE);
            portRow.setVisibility(View.GONE);
            addressRow.setVisibility(View.GONE);
            snRow.setVisibility(View.GONE);
            onlineStatusRow.setVisibility(View.GONE);
            // Type 5 hides the address rows and the title's save action. The SN comes from the
            // "devSN" extra, the next button replaces the preview button, and the playback row is
            // restyled as the table's last item.
            String sn = getIntent().getStringExtra("devSN");
            snText.setText(sn);
            saveText.setVisibility(View.INVISIBLE);
            previewButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            playbackRow.setBackgroundResource(R.drawable.table_last_item);
            modeLabel = this.getString(StringIds.dev_type_smart_cinfig);
            break;
        case 2:
            portRow.setVisibility(View.GONE);
            addressRow.setVisibility(View.VISIBLE);
            snRow.setVisibility(View.GONE);
            onlineStatusRow.setVisibility(View.GONE);
            modeLabel = this.getString(StringIds._ddns);
            break;
        case 3:
            portRow.setVisibility(View.VISIBLE);
            addressRow.setVisibility(View.VISIBLE);
            snRow.setVisibility(View.GONE);
            onlineStatusRow.setVisibility(View.GONE);
            modeLabel = this.getString(StringIds.ip_domian);
            break;
        case 1:
            portRow.setVisibility(View.GONE);
            addressRow.setVisibility(View.VISIBLE);
            snRow.setVisibility(View.GONE);
            onlineStatusRow.setVisibility(View.GONE);
            modeLabel = this.getString(StringIds.quick_ddns);
            break;
        }
        registerModeText.setText(modeLabel);
    }

    /**
     * Log in to the stored device and finish with its channel ids; on failure the device is removed again
     */
    @SuppressLint("StringFormatMatches")
    private void connectAndAddDevice(final Device device) {
        // A null device, as when getDeviceBySN finds nothing, returns before any progress is
        // shown. Otherwise the login runs on a plain thread, and a handle of 0 means it failed.
        if (device == null) return;
        showProgressDialog(StringIds.common_msg_connecting, false);
        new Thread() {
            public void run() {
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                if (loginHandle.handle == 0) {
                    // Login failed — remove from DB and show error
                    DeviceManager.instance().delDeviceById(device.getId());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The first group of codes shows the remaining-attempts message when
                            // leftLogTimes is 1 to 5, and the mapped error text otherwise. Codes
                            // -2147483544 and 205 show the lock message, and any other code toasts
                            // the mapped error text. These dialogs cannot be dismissed by back or
                            // outside taps.
                            switch (loginHandle.errorCode) {
                                case -2147483548:
                                case -2147483547:
                                case -2147483531:
                                case 201:
                                case 202:
                                case 217:
                                    if (loginHandle.leftLogTimes > 0 && loginHandle.leftLogTimes <= 5) {
                                        // The count fills both format arguments. For example,
                                        // leftLogTimes 3 formats the string with 3 and 3.
                                        String msg = String.format(getResources().getString(StringIds.device_add_login_error_count), loginHandle.leftLogTimes, loginHandle.leftLogTimes);
                                        new CommonAlertDialog.Builder(DeviceDetailActivity.this)
                                                .setMessage(msg)
                                                .setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                }).setCancelable(false).show();
                                    } else {
                                        String msg = AppContext.errorMessages().getErrorMessage(DeviceDetailActivity.this, loginHandle.errorCode, "");
                                        new CommonAlertDialog.Builder(DeviceDetailActivity.this)
                                                .setMessage(msg)
                                                .setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                }).setCancelable(false).show();
                                    }
                                    break;
                                case -2147483544:
                                case 205:
                                    new CommonAlertDialog.Builder(DeviceDetailActivity.this)
                                            .setMessage(StringIds.device_add_lock_tag)
                                            .setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog dialog, int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            }).setCancelable(false).show();
                                    break;
                                default:
                                    String msg = AppContext.errorMessages().getErrorMessage(DeviceDetailActivity.this, loginHandle.errorCode, "");
                                    showToastInfo(msg, Toast.LENGTH_SHORT);
                                    break;
                            }
                        }
                    });
                    hideProgressDialog();
                } else {
                    // Login success — logout, collect channel IDs, finish with result
                    LoginModule.instance().logOut(device.getId());
                    ArrayList<Integer> channelIds = new ArrayList<Integer>();
                    List<Channel> channels = ChannelManager.instance().getNormalChannelsByDid(device.getId());
                    for (Channel channel : channels) {
                        channelIds.add(channel.getId());
                    }
                    finishWithIds(channelIds);
                    hideProgressDialog();
                }
            }
        }.start();
    }

    private boolean validateFullInput() {
        // The checks run in order and stop at the first failure, which toasts a message, focuses
        // the field and returns false. The order is: name present, accepted by
        // StringHelper.stringFilter, at most 80 characters and not used by another device; then
        // the port; then the address; then the duplicate-device check; then user name and
        // password.
        if (nameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_name_null, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.common_name_invalid, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        if (nameEdit.getText().toString().trim().length() > 80) {
            showToastInfo(StringIds.remote_chn_chn_name_too_long, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        // Check device name uniqueness
        if (!nameEdit.getText().toString().trim().equals(deviceName)) {
            if (DeviceManager.instance().isNameExist(nameEdit.getText().toString().trim(), 0)) {
                showToastInfo(StringIds.dev_msg_dev_exsit, Toast.LENGTH_SHORT);
                nameEdit.requestFocus();
                return false;
            }
        }

        // An empty port is allowed only for SN types, which fall back to 37777.
        if (portEdit.getText().toString().length() == 0) {
            if (!isDefaultPortType()) {
                showToastInfo(StringIds.dev_msg_port_null, Toast.LENGTH_SHORT);
                portEdit.requestFocus();
                return false;
            }
        }

        try {
            int portNumber;
            // Port rules: an empty port with an SN type parses as 37777 and passes. "70000" or "0"
            // fail the 1 to 65535 range. A non-number such as "80a" throws NumberFormatException,
            // which is caught below and shows the same message.
            if (portEdit.getText().toString().length() == 0 && isDefaultPortType()) {
                portNumber = Integer.parseInt("37777");
            } else {
                portNumber = Integer.parseInt(portEdit.getText().toString());
            }
            if (portNumber > 65535 || portNumber <= 0) {
                showToastInfo(StringIds.dev_msg_port_invalid, Toast.LENGTH_SHORT);
                portEdit.requestFocus();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToastInfo(StringIds.dev_msg_port_invalid, Toast.LENGTH_SHORT);
            portEdit.requestFocus();
            return false;
        }

        // getAddressByType reads the SN text for types 0, 4 and 5 and the address edit for the
        // others. An empty value focuses whichever of those fields the type uses.
        if (getAddressByType(deviceType).length() == 0) {
            if (deviceType == 0 || deviceType == 4 || deviceType == 5) {
                showToastInfo(StringIds.dev_msg_sn_null, Toast.LENGTH_SHORT);
                snText.requestFocus();
            } else {
                showToastInfo(StringIds.dev_msg_ip_null, Toast.LENGTH_SHORT);
                addressEdit.requestFocus();
            }
            return false;
        }

        // By operator precedence the form passes when the address equals the stored ip and either
        // the port equals the stored port or the port field is dimmed, or when isDevExist finds no
        // device with the upper-cased address and the port, where an empty port counts as 37777.
        // Example: editing a device without changing its address or port passes even though that
        // device exists, while adding an address and port already stored fails with the exists
        // message.
        String defaultPort = "37777";
        // Check if device already exists
        if (getAddressByType(deviceType).equals(ip) && (portEdit.getText().toString().trim().equals(port) || portEdit.getAlpha() != 1F) || !DeviceManager.instance().isDevExist(
                getAddressByType(deviceType).toUpperCase(Locale.US), !"".equals(portEdit.getText().toString().trim()) ? portEdit.getText().toString().trim() : defaultPort, 0)) {
            if (userNameEdit.getText().toString().trim().length() == 0) {
                showToastInfo(StringIds.dev_msg_username_null, Toast.LENGTH_SHORT);
                userNameEdit.requestFocus();
                return false;
            }

            if (!StringHelper.stringFilter(userNameEdit.getText().toString().trim())) {
                showToastInfo(StringIds.dev_msg_username_invalid, Toast.LENGTH_SHORT);
                userNameEdit.requestFocus();
                return false;
            }

            // Check password length
            if (!isPasswordValid()) {
                showToastInfo(StringIds.dev_msg_password_invalid, Toast.LENGTH_SHORT);
                passwordEdit.requestFocus();
                return false;
            }
            return true;
        } else {
            // Both branches show the same exists message and differ only in which field gets
            // focus.
            if (deviceType == 0 || deviceType == 4 || deviceType == 5) {
                showToastInfo(StringIds.dev_msg_dev_exsit, Toast.LENGTH_SHORT);
                snText.requestFocus();
            } else {
                showToastInfo(StringIds.dev_msg_dev_exsit, Toast.LENGTH_SHORT);
                addressEdit.requestFocus();
            }
            return false;
        }
    }

    private boolean validateSimpleInput() {
        // Used before the cloud binding check. It applies the same name, address, user name and
        // password rules as validateFullInput, but skips the name-uniqueness, port and
        // duplicate-device checks.
        if (nameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_name_null, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        if (!StringHelper.stringFilter(nameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.common_name_invalid, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        if (nameEdit.getText().toString().trim().length() > 80) {
            showToastInfo(StringIds.remote_chn_chn_name_too_long, Toast.LENGTH_SHORT);
            nameEdit.requestFocus();
            return false;
        }

        if (getAddressByType(deviceType).length() == 0) {
            if (deviceType == 0 || deviceType == 4 || deviceType == 5) {
                showToastInfo(StringIds.dev_msg_sn_null, Toast.LENGTH_SHORT);
                snText.requestFocus();
            } else {
                showToastInfo(StringIds.dev_msg_ip_null, Toast.LENGTH_SHORT);
                addressEdit.requestFocus();
            }
            return false;
        }

        if (userNameEdit.getText().toString().trim().length() == 0) {
            showToastInfo(StringIds.dev_msg_username_null, Toast.LENGTH_SHORT);
            userNameEdit.requestFocus();
            return false;
        }

        if (!StringHelper.stringFilter(userNameEdit.getText().toString().trim())) {
            showToastInfo(StringIds.dev_msg_username_invalid, Toast.LENGTH_SHORT);
            userNameEdit.requestFocus();
            return false;
        }

        if (!isPasswordValid()) {
            showToastInfo(StringIds.dev_msg_password_invalid, Toast.LENGTH_SHORT);
            passwordEdit.requestFocus();
            return false;
        }
        return true;
    }

    private void handleBack() {
        // Only an unsaved device (deviceId -1) can be held back. When the user name, address and
        // name are all non-empty, the first back press shows the no-preview toast and stays. The
        // next press, or any press with an incomplete form, ends the activity with
        // RESULT_CANCELED.
        if (deviceId == -1) {
            boolean nameFilled = nameEdit.getText().toString().length() > 0;
            boolean addressFilled = getAddressByType(deviceType).length() > 0 && nameFilled;
            portEdit.getText().toString().length();
            // Warn user once about an unsaved device
            if (userNameEdit.getText().toString().length() > 0 && addressFilled && !noPreviewWarned) {
                noPreviewWarned = true;
                showToastInfo(StringIds.dev_msg_no_preview, Toast.LENGTH_SHORT);
                return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    private void fillFormFromDevice() {
        // Clears old errors, then copies the loaded fields into the form. The address goes to the
        // SN or address field according to deviceType, so deviceType must be set first, as
        // loadDevice does.
        nameEdit.setError(null);
        addressEdit.setError(null);
        portEdit.setError(null);
        userNameEdit.setError(null);
        passwordEdit.setError(null);
        fillAddressField(deviceType);
        nameEdit.setText(deviceName);
        portEdit.setText(port);
        userNameEdit.setText(userName);
        passwordEdit.setText(password);
    }

    /**
     * Query the device's online state in the background and post the result to the handler.
     */
    private void checkDeviceOnline(Handler handler) {
        // The SDK call fills a 1024-byte buffer with status text and returns a state. The state is
        // posted as msg.what and the text as msg.obj. String.trim also strips the unused zero
        // bytes at the end of the buffer, because they count as whitespace for trim.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                byte[] status = new byte[1024];
                int state = LoginSAASModule.instance().isDeviceOnline(ip, status);
                if (handler != null) {
                    handler.obtainMessage(state, new String(status).trim()).sendToTarget();
                }
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    private void addDevicesToLogin(final LoginHandle loginHandle, final LinkedList<Device> devices) {
        // Converts the devices to SDK login parameters and registers them with LoginSAASModule
        // using the common login type. submitDevice calls it only for error code 199.
        List<DeviceLoginParams> sdkParams = LoginSAASModule.instance().getDeviceLoginParamsForLocal(devices);
        LoginSAASModule.instance().addDeviceWithNewMode(sdkParams, LoginModule.LOGIN_COMMON_TYPE);
    }

    private boolean isPasswordValid() {
        try {
            // Counts the trimmed password in UTF-8 bytes, not characters. For example, 32 ASCII
            // letters pass, while 11 three-byte characters make 33 bytes and fail. An empty
            // password passes this check.
            int length = passwordEdit.getText().toString().trim().getBytes("utf-8").length;
            return length <= 32;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Check if WiFi is connected
     */
    private boolean isWifiConnected() {
        // Checks only the Wi-Fi network's state and toasts the no-Wi-Fi message when it is not
        // CONNECTED; other networks do not count.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo.getState() != NetworkInfo.State.CONNECTED) {
            showToastInfo(StringIds.smartconfig_msg_no_wifi, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void submitDevice() {
        // The submitting flag, set together with the progress dialog, blocks a second submit until
        // resetSubmitState clears it.
        if (submitting) return;
        this.showProgressDialog(StringIds.common_msg_wait, false);
        submitting = true;
        new Thread() {
            public void run() {
                boolean isAdding = false;
                // Logs out any session held for deviceId before logging in with the new settings.
                LoginModule.instance().logOut(deviceId);
                Device device = null;
                // A deviceId of -1 inserts the form as a new device with one channel. Otherwise
                // the stored device is loaded and overwritten from the form in memory, and it is
                // written back only after a successful login.
                if (deviceId == -1) {
                    isAdding = true;
                    saveDeviceToDatabase(1);
                    device = DeviceManager.instance().getDeviceByID(deviceId);
                } else {
                    device = DeviceManager.instance().getDeviceByID(deviceId);
                    device.setDeviceName(nameEdit.getText().toString().trim());
                    device.setIp(getAddressByType(deviceType).toUpperCase(Locale.US));
                    if (portEdit.getText().toString().trim().isEmpty() && isDefaultPortType()) {
                        device.setPort("37777");
                    } else {
                        device.setPort(portEdit.getText().toString().trim());
                    }
                    device.setUserName(userNameEdit.getText().toString().trim());
                    device.setPassWord(passwordEdit.getText().toString().trim());
                    device.setPreviewType(previewType);
                    device.setPlaybackType(playbackType + 1);
                    device.setDeviceType(deviceType);
                }
                // A handle of 0 means the login failed.
                final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                final LinkedList<Device> devices = new LinkedList<>();
                devices.add(device);
                if (loginHandle.handle == 0) {
                    // A row inserted just now is removed and deviceId reset to -1, so a later save
                    // inserts again. An edited device keeps its stored row unchanged.
                    if (isAdding) {
                        DeviceManager.instance().delDeviceById(deviceId);
                        deviceId = -1;
                    }
                    resetSubmitState();
                    // For code 199 the device is handed to addDevicesToLogin, and the switch below
                    // shows nothing for that code.
                    if (loginHandle.errorCode == 199) {
                        addDevicesToLogin(loginHandle, devices);
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shows the same messages as connectAndAddDevice, except that only the
                            // lock dialog is non-cancelable and code 220 gets the compatible-mode
                            // failure dialog.
                            switch (loginHandle.errorCode) {
                                case -2147483548:
                                case -2147483547:
                                case -2147483531:
                                case 201:
                                case 202:
                                case 217:
                                    if (loginHandle.leftLogTimes > 0 && loginHandle.leftLogTimes <= 5) {
                                        String msg = String.format(getResources().getString(StringIds.device_add_login_error_count), loginHandle.leftLogTimes, loginHandle.leftLogTimes);
                                        new CommonAlertDialog.Builder(DeviceDetailActivity.this)
                                                .setMessage(msg)
                                                .setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    } else {
                                        String msg = AppContext.errorMessages().getErrorMessage(DeviceDetailActivity.this, loginHandle.errorCode, "");
                                        new CommonAlertDialog.Builder(DeviceDetailActivity.this)
                                                .setMessage(msg)
                                                .setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                                    @Override
                                                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    }
                                    break;
                                case -2147483544:
                                case 205:
                                    new CommonAlertDialog.Builder(DeviceDetailActivity.this)
                                            .setMessage(StringIds.device_add_lock_tag)
                                            .setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog dialog, int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            }).setCancelable(false).show();
                                    break;
                                case 199:
                                    break;
                                case 220:
                                    new CommonAlertDialog.Builder(DeviceDetailActivity.this)
                                            .setMessage(StringIds.gx_login_with_compatible_mode_fail)
                                            .setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                                @Override
                                                public void onClick(CommonAlertDialog dialog, int whichButton) {
                                                    dialog.dismiss();
                                                }
                                            }).show(true);
                                    break;
                                default:
                                    String msg = AppContext.errorMessages().getErrorMessage(DeviceDetailActivity.this, loginHandle.errorCode, "");
                                    showToastInfo(msg, Toast.LENGTH_SHORT);
                                    break;
                            }
                        }
                    });
                } else {
                    List<String> names = new ArrayList<>();
                    // Channel names are read from the device with -1 and written over the stored
                    // channel names only when the call returns 0; otherwise the stored names stay.
                    int namesResult = ChannelNameModule.instance().getChannelNames(loginHandle, -1, names);
                    if (namesResult == 0) {
                        ChannelManager.instance().updateChannelNames(deviceId, names.toArray(new String[names.size()]));
                    }
                    // Edit mode saves the device. If the OEM module asks for synchronisation and a
                    // cloud login password exists, it also pushes the device to the cloud with a
                    // 15000 ms limit. A false result toasts and returns without finishing, which
                    // leaves the form open. A BusinessException is only logged, and the activity
                    // then finishes.
                    if (mode.equals("edit")) {
                        // Update device record, then optionally sync with cloud
                        DeviceManager.instance().updateDevice(device);
                        String token = AppContext.account().getLoginPassword();
                        if (OEMMoudle.instance().isNeedSynchronize() && !TextUtils.isEmpty(token)) {
                            LocalDeviceToCloudEntity syncEntity = new LocalDeviceToCloudEntity(
                                    AppContext.account().getShowUsername(),
                                    device.getDeviceType(),
                                    device.getType(),
                                    device.getIp(),
                                    device.getPort(),
                                    device.getUserName(),
                                    device.getPassWord(),
                                    device.getDeviceName(),
                                    device.getChannelCount(),
                                    device.getPreviewType(),
                                    device.getPlaybackType(),
                                    0,
                                    "",
                                    "");
                            try {
                                boolean modifyResult = AppContext.localDeviceSync().modifyLocalDeviceToCloud(syncEntity, 15000);
                                LogHelper.d("blue", " modify result = " + modifyResult, null);
                                if (!modifyResult) {
                                    showToastInfo(StringIds.emap_save_failed, Toast.LENGTH_SHORT);
                                    resetSubmitState();
                                    return;
                                }
                            } catch (BusinessException e) {
                                e.printStackTrace();
                            }
                        }
                        finish();
                    } else {
                        // New device added; prepare result with channel IDs
                        mode = "edit";
                        ArrayList<Integer> channelIds = new ArrayList<>();
                        List<Channel> channels = ChannelManager.instance().getNormalChannelsByDid(deviceId);
                        for (Channel channel : channels) {
                            channelIds.add(channel.getId());
                        }
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putIntegerArrayList("gIds", channelIds);
                        intent.putExtras(bundle);
                        setResult(101, intent);
                        finish();
                        resetSubmitState();
                    }
                }
            }
        }.start();
    }

    private void connectBySynchronize(final String sn) {
        // Stores the device and logs in only when no stored device has this SN. Whatever the
        // outcome, the activity ends with result 101, asking the caller for cloud preview of sn.
        showProgressDialog(StringIds.common_msg_wait, false);
        new Thread() {
            public void run() {
                LogHelper.d("blue", "connectDeviceBySynchronize start", null);
                if (!DeviceManager.instance().isDevExistBySN(sn)) {
                    LogHelper.d("blue", "connectDeviceBySynchronize device not exist", null);
                    boolean isAdding = false;
                    Device device = null;
                    if (deviceId == -1) {
                        isAdding = true;
                        saveDeviceToDatabase(1);
                        device = DeviceManager.instance().getDeviceByID(deviceId);
                    } else {
                        device = DeviceManager.instance().getDeviceByID(deviceId);
                        device.setDeviceName(nameEdit.getText().toString().trim());
                        device.setIp(getAddressByType(deviceType).toUpperCase(Locale.US));
                        if (portEdit.getText().toString().trim().isEmpty() && isDefaultPortType()) {
                            device.setPort("37777");
                        } else {
                            device.setPort(portEdit.getText().toString().trim());
                        }
                        device.setUserName(userNameEdit.getText().toString().trim());
                        device.setPassWord(passwordEdit.getText().toString().trim());
                        device.setPreviewType(previewType);
                        device.setPlaybackType(playbackType + 1);
                        device.setDeviceType(deviceType);
                    }
                    final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                    // A failed login removes a freshly inserted row and toasts the mapped error,
                    // but still falls through to the cloud-preview result below.
                    if (loginHandle.handle == 0) {
                        if (isAdding) {
                            DeviceManager.instance().delDeviceById(deviceId);
                            deviceId = -1;
                        }
                        String msg = AppContext.errorMessages().getErrorMessage(DeviceDetailActivity.this, loginHandle.errorCode, "");
                        showToastInfo(msg, Toast.LENGTH_SHORT);
                    } else {
                        List<String> names = new ArrayList<>();
                        int namesResult = ChannelNameModule.instance().getChannelNames(loginHandle, -1, names);
                        if (namesResult == 0) {
                            ChannelManager.instance().updateChannelNames(deviceId, names.toArray(new String[names.size()]));
                        }
                        mode = "edit";
                    }
                } else {
                    LogHelper.d("blue", "connectDeviceBySynchronize device exist", null);
                }
                hideProgressDialog();
                LogHelper.d("blue", "connectDeviceBySynchronize finish", null);
                Intent intent = new Intent();
                intent.putExtra("previewType", "cloud");
                intent.putExtra("deviceSN", sn);
                setResult(101, intent);
                finish();
            }
        }.start();
    }

    // Serial number based types fall back to the default port
    private boolean isDefaultPortType() {
        // Same set of types as the SN branches in getAddressByType and validateFullInput.
        return deviceType == 4 || deviceType == 0 || deviceType == 5;
    }

    private void addCloudDevice() {
        // Builds an SN device from the form and returns without doing anything if isDevExist
        // already finds that SN with port 37777. Otherwise it inserts the device with one channel
        // and 20 alarm outputs, reads it back by SN (the SN is stored in the ip field), and logs
        // in through connectAndAddDevice.
        Device device = buildSnDevice();
        if (DeviceManager.instance().isDevExist(getAddressByType(5), "37777", 0)) {
            return;
        }
        DeviceManager.instance().addDevice(device);
        // Uses a local deviceId; this.deviceId is not changed here, unlike in
        // saveDeviceToDatabase.
        int deviceId = DBHelper.instance().getSequence("devices");
        if (deviceId != -1) {
            ChannelManager.instance().insertChannelsByDid(deviceId, 1, getString(StringIds.remote_chn_num));
            AlarmChannelManager.instance().insertAlarmChannelByDev(deviceId, 20, getString(StringIds.fun_alarm_out));
        }
        Device deviceBySN = DeviceManager.instance().getDeviceBySN(device.getIp());
        connectAndAddDevice(deviceBySN);
    }

    private Device buildSnDevice() {
        // Uses fixed values: record type 0, deviceType 0 whatever the current type, port 37777 and
        // one channel. The address is the upper-cased SN text.
        Device device = new Device();
        device.setType(0);
        UUID uuid = UUID.randomUUID();
        device.setUid(uuid.toString().trim());
        device.setDeviceType(0);
        device.setDeviceName(nameEdit.getText().toString().trim());
        device.setIp(getAddressByType(5));
        device.setPort(String.valueOf(37777));
        device.setUserName(userNameEdit.getText().toString().trim());
        device.setPassWord(passwordEdit.getText().toString().trim());
        device.setPreviewType(previewType);
        device.setPlaybackType(playbackType + 1);
        device.setChannelCount(1);
        return device;
    }

    private void resetSubmitState() {
        // Pairs with the guard in submitDevice. It is also called from onDestroy and from failure
        // paths on worker threads.
        hideProgressDialog();
        submitting = false;
    }

    private String getDefaultTitle() {
        // Makes the same label choice as updateViewsForType. It is used for the title when no
        // "name" extra is given, and unknown types give null.
        switch (deviceType) {
        case 0:
        case 4:
            String title = this.getString(StringIds.p_to_p);
            if (getIntent().getBooleanExtra("flag", false)) {
                title = this.getString(StringIds.dev_add_device);
            }
            return title;
        case 5:
            return this.getString(StringIds.dev_type_smart_cinfig);
        case 2:
            return this.getString(StringIds._ddns);
        case 3:
            return this.getString(StringIds.ip_domian);
        case 1:
            return this.getString(StringIds.quick_ddns);
        default:
            return null;
        }
    }

    private void loadDevice(int deviceId) {
        // Expects a stored device for the id, because getDeviceByID's result is used without a
        // null check. The fields are filled before fillFormFromDevice so the form shows the stored
        // values, and deviceType is replaced by the stored type.
        Device device = DeviceManager.instance().getDeviceByID(deviceId);
        ip = device.getIp();
        port = device.getPort();
        userName = device.getUserName();
        password = device.getPassWord();
        deviceName = device.getDeviceName();
        // The stored preview type is used directly as a streamNames index.
        previewType = device.getPreviewType();
        // Converts the stored playback value back to a dialog index: stored 2 becomes index 1.
        playbackType = device.getPlaybackType() - 1;
        deviceType = device.getDeviceType();
        fillFormFromDevice();
    }

    private String getAddressByType(int type) {
        // Dynamic-DNS types 1 and 2 and the SN types return the trimmed text upper-cased;
        // IP/domain type 3 returns it trimmed only. Any other type returns null, while callers
        // call length() and equals on the result, so deviceType must stay within 0 to 5.
        switch (type) {
        case 2:
            return addressEdit.getText().toString().trim().toUpperCase(Locale.US);
        case 1:
            return addressEdit.getText().toString().trim().toUpperCase(Locale.US);
        case 3:
            return addressEdit.getText().toString().trim();
        case 0:
        case 4:
        case 5:
            return snText.getText().toString().trim().toUpperCase(Locale.US);
        default:
            return null;
        }
    }

    @Override
    public void onRangeChanged(int errCode, int leftLogTimes) {
        // DeviceListCallback method that reports a login error code and the remaining attempts. It
        // closes the progress dialog and shows the same messages as the login threads, without
        // runOnUiThread and with every dialog cancelable.
        hideProgressDialog();
        switch (errCode) {
            case -2147483548:
            case -2147483547:
            case -2147483531:
            case 201:
            case 202:
            case 217:
                if (leftLogTimes > 0 && leftLogTimes <= 5) {
                    String msg = String.format(getResources().getString(StringIds.device_add_login_error_count), leftLogTimes, leftLogTimes);
                    new CommonAlertDialog.Builder(this)
                            .setMessage(msg)
                            .setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    String msg = AppContext.errorMessages().getErrorMessage(DeviceDetailActivity.this, errCode, "");
                    new CommonAlertDialog.Builder(this)
                            .setMessage(msg)
                            .setNegativeButton(StringIds.device_add_kown_tag, new CommonAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(CommonAlertDialog dialog, int whichButton) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
                break;
            case -2147483544:
            case 205:
                new CommonAlertDialog.Builder(this)
                        .setMessage(StringIds.device_add_lock_tag)
                        .setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(CommonAlertDialog dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            default:
                String msg = AppContext.errorMessages().getErrorMessage(this, errCode, "");
                showToastInfo(msg, Toast.LENGTH_SHORT);
                break;
        }
    }

    public void finishWithIds(ArrayList<Integer> channelIds) {
        // Returns the given channel ids under "gIds" with result 101, the same shape as
        // submitDevice's add-mode result. It is also called from worker threads.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("gIds", channelIds);
        intent.putExtras(bundle);
        setResult(101, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        // Callback that runs the full validation and then stores the device: type 5 through
        // addCloudDevice, any other type through submitDevice.
        hideProgressDialog();
        if (validateFullInput()) {
            if (deviceType == 5) {
                this.addCloudDevice();
            } else {
                this.submitDevice();
            }
        }
    }

    @Override
    public boolean hasMore() {
        // Reports whether the sync switch is on; onClick toggles the switch's selected state.
        return synchronizeLocalSwitch.isSelected();
    }

    @Override
    public void onItemUpdated(int errCode, Object data) {
        // Maps cloud-add result codes 700 to 708 to toasts. 702 and 703 show the String passed as
        // data. Codes without a case, 707 included, show nothing once the progress dialog closes.
        hideProgressDialog();
        switch (errCode) {
        case 700:
            showToastInfo(StringIds.cloud_add_device_no_register, Toast.LENGTH_SHORT);
            break;
        case 701:
            showToastInfo(StringIds.cloud_add_device_bound_by_self, Toast.LENGTH_SHORT);
            break;
        case 702:
            showToastInfo((String) data, Toast.LENGTH_SHORT);
            break;
        case 703:
            showToastInfo((String) data, Toast.LENGTH_SHORT);
            break;
        case 704:
            showToastInfo(StringIds.cloud_add_device_p2p_offline, Toast.LENGTH_SHORT);
            break;
        case 705:
            showToastInfo(getResources().getString(StringIds.common_connect_failed), Toast.LENGTH_SHORT);
            break;
        case 706:
            showToastInfo(StringIds.cloud_add_device_not_support, Toast.LENGTH_SHORT);
            break;
        case 708:
            showToastInfo(StringIds.bind_device_failed, Toast.LENGTH_SHORT);
            break;
        default:
            break;
        }
    }

    @Override
    public void onFilterChanged(String sn) {
        // With the sync row shown and its switch on, the device is also stored locally through
        // connectBySynchronize. Otherwise the activity ends at once, asking for cloud preview of
        // sn.
        if (synchronizeLocalRow.getVisibility() == View.VISIBLE && synchronizeLocalSwitch.isSelected()) {
            connectBySynchronize(sn);
        } else {
            Intent intent = new Intent();
            intent.putExtra("previewType", "cloud");
            intent.putExtra("deviceSN", sn);
            setResult(101, intent);
            finish();
        }
    }

    @Override
    public void onChannelsLoaded(final List<String> userNames, final String sn) {
        // userNames must hold at least one entry. Its first name is compared with the account's
        // shown user name to choose between the cloud-preview result and the local one. If the SN
        // is not stored yet, the device is stored and logged in first.
        showProgressDialog(StringIds.common_msg_wait, false);
        new Thread() {
            public void run() {
                LogHelper.d("blue", "goSynchronizeLocal start", null);
                if (!DeviceManager.instance().isDevExistBySN(sn)) {
                    LogHelper.d("blue", "goSynchronizeLocal sn not exist", null);
                    boolean isAdding = false;
                    Device device = null;
                    if (deviceId == -1) {
                        isAdding = true;
                        saveDeviceToDatabase(1);
                        device = DeviceManager.instance().getDeviceByID(deviceId);
                    } else {
                        device = DeviceManager.instance().getDeviceByID(deviceId);
                        device.setDeviceName(nameEdit.getText().toString().trim());
                        device.setIp(getAddressByType(deviceType).toUpperCase(Locale.US));
                        if (portEdit.getText().toString().trim().isEmpty() && isDefaultPortType()) {
                            device.setPort("37777");
                        } else {
                            device.setPort(portEdit.getText().toString().trim());
                        }
                        device.setUserName(userNameEdit.getText().toString().trim());
                        device.setPassWord(passwordEdit.getText().toString().trim());
                        device.setPreviewType(previewType);
                        device.setPlaybackType(playbackType + 1);
                        device.setDeviceType(deviceType);
                    }
                    LogHelper.d("blue", "goSynchronizeLocal start login", null);
                    final LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                    // On login failure a new row is removed. If the first name is not this
                    // account's, the thread returns and the form stays open; otherwise the
                    // activity ends with the cloud-preview result.
                    if (loginHandle.handle == 0) {
                        if (isAdding) {
                            DeviceManager.instance().delDeviceById(deviceId);
                            deviceId = -1;
                        }
                        String msg = AppContext.errorMessages().getErrorMessage(DeviceDetailActivity.this, loginHandle.errorCode, "");
                        showToastInfo(msg, Toast.LENGTH_SHORT);
                        hideProgressDialog();
                        if (!userNames.get(0).equals(AppContext.account().getShowUsername())) {
                            LogHelper.d("blue", "goSynchronizeLocal login failed local", null);
                            return;
                        }
                        LogHelper.d("blue", "goSynchronizeLocal login failed cloud", null);
                        Intent intent = new Intent();
                        intent.putExtra("previewType", "cloud");
                        intent.putExtra("deviceSN", sn);
                        setResult(101, intent);
                        finish();
                    } else {
                        List<String> names = new ArrayList<>();
                        int namesResult = ChannelNameModule.instance().getChannelNames(loginHandle, -1, names);
                        if (namesResult == 0) {
                            ChannelManager.instance().updateChannelNames(deviceId, names.toArray(new String[names.size()]));
                        }
                        mode = "edit";
                        String userName = userNames.get(0);
                        // A device bound to this account toasts and returns for cloud preview. A
                        // device bound to another user shows the bind-by-others message formatted
                        // with StringUtility.encryptUserName of that name, falling back to the
                        // repeat-bind message if formatting throws, and then returns the local
                        // device's channel ids through finishWithIds.
                        if (userName.equals(AppContext.account().getShowUsername())) {
                            LogHelper.d("blue", "goSynchronizeLocal start login cloud", null);
                            showToastInfo(StringIds.cloud_add_device_bound_by_self, Toast.LENGTH_SHORT);
                            Intent intent = new Intent();
                            intent.putExtra("previewType", "cloud");
                            intent.putExtra("deviceSN", sn);
                            setResult(101, intent);
                            finish();
                        } else {
                            LogHelper.d("blue", "goSynchronizeLocal start login local", null);
                            String other = DeviceDetailActivity.this.getResources().getString(StringIds.cloud_add_device_bind_by_others_back);
                            try {
                                other = String.format(other, StringUtility.encryptUserName(userName));
                            } catch (Exception e) {
                                other = DeviceDetailActivity.this.getResources().getString(StringIds.cloud_add_device_bind_repeat);
                            }
                            showToastInfo(other, Toast.LENGTH_SHORT);
                            // Looks the device up again by SN to get its row id for the channel
                            // query, so the device must be stored by now.
                            Device tempDevice = DeviceManager.instance().getDeviceBySN(sn);
                            ArrayList<Integer> channelIds = new ArrayList<>();
                            List<Channel> channels = ChannelManager.instance().getNormalChannelsByDid(tempDevice.getId());
                            for (Channel channel : channels) {
                                channelIds.add(channel.getId());
                            }
                            finishWithIds(channelIds);
                        }
                        hideProgressDialog();
                    }
                } else {
                    // The SN is already stored, so there is no login, only the same account-based
                    // choice as above.
                    String userName = userNames.get(0);
                    if (userName.equals(AppContext.account().getShowUsername())) {
                        LogHelper.d("blue", "goSynchronizeLocal sn exist go cloud", null);
                        showToastInfo(StringIds.cloud_add_device_bound_by_self, Toast.LENGTH_SHORT);
                        Intent intent = new Intent();
                        intent.putExtra("previewType", "cloud");
                        intent.putExtra("deviceSN", sn);
                        setResult(101, intent);
                        finish();
                    } else {
                        LogHelper.d("blue", "goSynchronizeLocal sn exist go local", null);
                        String other = DeviceDetailActivity.this.getResources().getString(StringIds.cloud_add_device_bind_by_others_back);
                        try {
                            other = String.format(other, StringUtility.encryptUserName(userName));
                        } catch (Exception e) {
                            other = DeviceDetailActivity.this.getResources().getString(StringIds.cloud_add_device_bind_repeat);
                        }
                        showToastInfo(other, Toast.LENGTH_SHORT);
                        Device tempDevice = DeviceManager.instance().getDeviceBySN(sn);
                        ArrayList<Integer> channelIds = new ArrayList<>();
                        List<Channel> channels = ChannelManager.instance().getNormalChannelsByDid(tempDevice.getId());
                        for (Channel channel : channels) {
                            channelIds.add(channel.getId());
                        }
                        finishWithIds(channelIds);
                    }
                    hideProgressDialog();
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Requests 127 and 126 that end with 101 pass their extras on to this activity's caller
        // with 101; data must be non-null here.
        if (requestCode == 127 && resultCode == 101) {
            Intent intent = new Intent();
            intent.putExtras(data.getExtras());
            setResult(101, intent);
            finish();
        } else if (requestCode == 126 && resultCode == 101) {
            Intent intent = new Intent();
            intent.putExtras(data.getExtras());
            setResult(101, intent);
            finish();
        } else if (requestCode == 126 && resultCode == RESULT_OK) {
            // A 126 result with RESULT_OK can carry a device id, which replaces deviceId so later
            // saves update that row.
            if (data.getExtras().containsKey("deviceId")) {
                deviceId = data.getIntExtra("deviceId", -1);
            }
        } else if (requestCode == 156 && resultCode == RESULT_OK) {
            // For request 156, a "back_device_list" of "true" passes all extras on. Otherwise the
            // returned DeviceEntity's SN is passed on for cloud preview.
            if (data != null) {
                String backList = data.getStringExtra("back_device_list");
                if (backList != null && backList.equals("true")) {
                    Intent intent = new Intent();
                    intent.putExtras(data);
                    setResult(101, intent);
                    finish();
                } else {
                    DeviceEntity entity = (DeviceEntity) data.getSerializableExtra("deviceEntity_back");
                    Intent intent = new Intent();
                    intent.putExtra("previewType", "cloud");
                    intent.putExtra("deviceSN", entity.getSN());
                    setResult(101, intent);
                    finish();
                }
            }
        } else if (resultCode == RESULT_OK) {
            // Any other RESULT_OK, such as the scanner started with request 124 in onTDCodeClick,
            // is read as a scan. The view switches to type 0, and the "result" string becomes the
            // SN text, with its error cleared when the string is non-empty.
            Bundle bundle = data.getExtras();
            final String scanResult = bundle.getString("result");
            updateViewsForType(0);
            if (!TextUtils.isEmpty(scanResult)) {
                snText.setError(null);
            }
            snText.setText(scanResult);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The back image, the sync switch and the help row are handled
        // first. next_btn and modify_password_row are handled in the middle branch, and the
        // preview button and the title's save text share the last two branches.
        int id = v.getId();
        if (id == R.id.title_left_image) {
            handleBack();
        } else if (id == R.id.synchronize_local_switch) {
            v.setSelected(!v.isSelected());
        } else if (id == R.id.synchronize_local_help) {
            Intent helpIntent = new Intent(DeviceDetailActivity.this, SynchronzieLocalHelpActivity.class);
            startActivity(helpIntent);
        } else if (id != R.id.preview_btn && id != R.id.title_right_text) {
            if (id == R.id.next_btn) {
                // The next button works only with Wi-Fi connected. With a cloud login, an SN type
                // and a serial that Device.isOzDevice rejects, the presenter receives the form and
                // a binding check for the SN starts. Otherwise the full form is validated and
                // stored through addCloudDevice.
                if (isWifiConnected()) {
                    if ((!TextUtils.isEmpty(AppContext.account().getLoginPassword()) && (deviceType == 4 || deviceType == 0 || deviceType == 5)) && !Device.isOzDevice(snText.getText().toString().trim())) {
                        showProgressDialog(StringIds.common_msg_wait, false);
                        presenter.setDeviceInfo(snText.getText().toString().trim().toUpperCase(Locale.US), userNameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                                nameEdit.getText().toString().trim(), previewType, playbackType);
                        presenter.checkDeviceBindState(snText.getText().toString().trim().toUpperCase(Locale.US));
                    } else {
                        if (validateFullInput()) {
                            this.addCloudDevice();
                        }
                    }
                }
            } else if (id == R.id.modify_password_row) {
                Intent intent = new Intent();
                // ModifyPasswordActivity receives the current deviceId; a changed password comes
                // back through onMessageEvent.
                intent.putExtra("deviceId", deviceId);
                intent.setClass(this, ModifyPasswordActivity.class);
                goToActivity(intent);
            }
        } else if (mode.equals("edit")) {
            // Edit mode always validates the full form and resubmits.
            if (validateFullInput()) {
                this.submitDevice();
            }
        } else {
            // Add mode with a cloud login, an SN type and a serial that Device.isOzDevice rejects
            // uses the lighter validateSimpleInput before the presenter's binding check. Any other
            // add goes through full validation and submitDevice.
            if ((!TextUtils.isEmpty(AppContext.account().getLoginPassword()) && (deviceType == 4 || deviceType == 0 || deviceType == 5)) && !Device.isOzDevice(snText.getText().toString().trim())) {
                if (validateSimpleInput()) {
                    showProgressDialog(StringIds.common_msg_wait, false);
                    presenter.setDeviceInfo(snText.getText().toString().trim().toUpperCase(Locale.US), userNameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                            nameEdit.getText().toString().trim(), previewType, playbackType);
                    presenter.checkDeviceBindState(snText.getText().toString().trim().toUpperCase(Locale.US));
                }
            } else {
                if (validateFullInput()) {
                    this.submitDevice();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through handleBack and skips the base handler, so handleBack alone
        // decides whether the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // A password-change event for this deviceId puts the new password into the form; events
        // for other devices are ignored.
        if (event instanceof DMSSCommonEvent) {
            String code = event.getCode();
            if (DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(code)) {
                DMSSCommonEvent commonEvent = (DMSSCommonEvent) event;
                BaseBundle bundle = commonEvent.getBundle();
                int id = bundle.getInt("deviceId");
                String pwd = bundle.getString("devPassword");
                if (deviceId == id) {
                    passwordEdit.setText(pwd);
                }
            }
        }
    }

    /**
     * Launch device SN scanner
     */
    public void onTDCodeClick(View view) {
        // The scanner opens only after camera permission is granted; denying or closing the
        // request does nothing. The scan result is handled by the last RESULT_OK branch of
        // onActivityResult.
        HiPermission.create(this).checkSinglePermission(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onGuarantee(String permission, int position) {
                Intent intent = new Intent(DeviceDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 124);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onDeny(String permission, int position) {
            }

            @Override
            public void onClose() {
            }
        });
    }
}
