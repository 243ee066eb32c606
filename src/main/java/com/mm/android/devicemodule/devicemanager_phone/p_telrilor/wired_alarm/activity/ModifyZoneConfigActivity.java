/*
 * Shows one zone of a wired alarm device: its name, sensor state, bypass switch, linked camera
 * channel and a preview button. The zone name and linked camera are kept in a SharedPreferences
 * file named WIRED_ALARM_DEVICE_ZONE_ plus the device IP, with keys ending in the zone number, and
 * changes post a modify_wired_alarm_device_zone_name event on EventBus. The bypass switch sends a
 * request on a worker thread, reads the mode back and passes the result to the main-thread
 * handler. Back and save write the name and return the zone bean as RESULT_OK, plus the linked
 * channel name when one is set.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.NET_IN_SET_BYPASSMODE;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.box.LinkDeviceListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model.DataBean;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.widget.SwitchButton;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.wired.WiredDeviceManager;

import org.greenrobot.eventbus.EventBus;

public class ModifyZoneConfigActivity extends BaseActivity implements View.OnClickListener {
    private ImageView titleLeftImage;
    private TextView titleCenterView;
    private TextView zoneNameView;
    private TextView sensorStateView;
    private TextView relatedIpcView;
    private RelativeLayout relatedIpcLayout;
    private RelativeLayout unwiredTelriLorLayout;
    private SwitchButton bypassSwitch;
    private TextView startPreviewView;
    private final int successWhat = 222;
    /**
     * The zone comes from the caller, and its getChildZoneNum() is the suffix of every preference
     * key written here.
     */
    private DataBean.ChildBean zoneBean;
    /**
     * The alarm device comes from the caller. Its IP names the preference file, and its id looks
     * up the password for bypass requests.
     */
    private TelriLorDevice telriLor;
    private final int toastWhat = 123232;
    /**
     * This is the linked camera channel, with -1 meaning none. It is loaded from preferences,
     * replaced by the picker result and required by the preview button.
     */
    private int channelId = -1;
    private final int reserveCodeA = 5;
    private final int reserveCodeB = 6;

    private void initTitleBar() {
        titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        // The title arrow saves just like the back key before closing.
        titleLeftImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveZoneResult();
                finish();
            }
        });
        titleCenterView = (TextView) findViewById(R.id.title_center);
        if (zoneBean != null && zoneBean.getChildZoneName() != null) {
            titleCenterView.setText(zoneBean.getChildZoneName());
        }
    }

    /**
     * The displayed name is committed before the result is built. aboutChannel is added only when
     * the camera label differs from the link_ipc_select_tip placeholder, so an unlinked zone
     * returns no channel name.
     */
    private void saveZoneResult() {
        SharedPreferences pereferences = this.getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + telriLor.getIp(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pereferences.edit();
        editor.putString("WIRED_ALARM_DEVICE_ZONE_NAME_" + String.valueOf(zoneBean.getChildZoneNum()),
                zoneNameView.getText().toString());
        editor.commit();
        Intent data = new Intent();
        if (!this.getString(StringIds.link_ipc_select_tip).equals(relatedIpcView.getText().toString())) {
            data.putExtra("aboutChannel", relatedIpcView.getText());
        }
        data.putExtra("resultDataBean", zoneBean);
        this.setResult(RESULT_OK, data);
    }

    /**
     * On a new thread, emType 3 requests bypass and 2 removes it, for a single zone (nZoneNum 1,
     * with this zone in arrZones[0]). The requested state reaches the handler only when
     * setBypassMode succeeds and getBypassMode() then returns true. Otherwise a
     * getzoneconfig_failed or setzoneconfig_failed toast is queued.
     */
    private void requestBypassMode(final boolean isBypassed) {
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                NET_IN_SET_BYPASSMODE zoneBypassMode = new NET_IN_SET_BYPASSMODE();
                if (isBypassed) {
                    zoneBypassMode.emType = 3;
                } else {
                    zoneBypassMode.emType = 2;
                }
                zoneBypassMode.nZoneNum = 1;
                // The password's bytes in the default charset are copied to the start of szPwd, so
                // they must fit its length or arraycopy throws.
                byte[] pwd = DeviceManager.instance().getCurrentDevicePSD(telriLor.getId()).getBytes();
                System.arraycopy(pwd, 0, zoneBypassMode.szPwd, 0, pwd.length);
                zoneBypassMode.arrZones[0] = zoneBean.getChildZoneNum();
                if (WiredDeviceManager.getInstance().setBypassMode(zoneBypassMode)) {
                    boolean isBypass = WiredDeviceManager.getInstance().getBypassMode();
                    if (isBypass) {
                        sendBypassStateMessage(isBypassed);
                    } else {
                        sendToastMessage(StringIds.getzoneconfig_failed);
                    }

                } else {
                    sendToastMessage(StringIds.setzoneconfig_failed);
                }
            }
        });
        thread.start();
    }

    private void sendToastMessage(int errorCode) {
        Message msg = handler.obtainMessage();
        msg.what = toastWhat;
        msg.obj = errorCode;
        handler.sendMessage(msg);
    }

    private void sendBypassStateMessage(boolean isBypassed) {
        Message msg = handler.obtainMessage();
        msg.what = successWhat;
        msg.obj = isBypassed;
        handler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case successWhat:
                    if ((boolean) msg.obj) {
                        bypassSwitch.setOpened(true);
                    } else {
                        bypassSwitch.setOpened(false);
                    }
                    EventBus.getDefault().post(new DeviceManagerCommonEvent("modify_wired_alarm_device_zone_name"));
                    break;
                case toastWhat:
                    int errorCode = (int) msg.obj;
                    Toast.makeText(ModifyZoneConfigActivity.this, errorCode, Toast.LENGTH_SHORT).show();

                    break;
                default:
                    break;
            }
        }
    };

    private void initData() {
        // Name, state and switch are filled only when the zone has a name. The switch is on only
        // when the bypass state equals the localized bypassed label.
        if (zoneBean != null && zoneBean.getChildZoneName() != null) {
            zoneNameView.setText(zoneBean.getChildZoneName());
            sensorStateView.setText(zoneBean.getChildZoneState());
            if (zoneBean.getChildZoneBypassState().equals(getResources().getString(StringIds.bypass_state_bypassed))) {
                bypassSwitch.setOpened(true);
            } else {
                bypassSwitch.setOpened(false);
            }
        }

        // The stored camera name decides the preview button. With no name it is disabled and
        // dimmed to 0.5 alpha; otherwise it is enabled, which also happens when zoneBean is null.
        if (zoneBean != null && !getIpcName(zoneBean.getChildZoneNum()).equals("")) {
            relatedIpcView.setText(getIpcName(zoneBean.getChildZoneNum()));
        }

        if (zoneBean != null) {
            channelId = getIpcChannelId(zoneBean.getChildZoneNum());
        }
        if (zoneBean != null && getIpcName(zoneBean.getChildZoneNum()).equals("")) {
            startPreviewView.setSelected(false);
            startPreviewView.setEnabled(false);
            startPreviewView.setAlpha(0.5f);
        } else {
            startPreviewView.setSelected(true);
            startPreviewView.setEnabled(true);
            startPreviewView.setAlpha(1f);
        }
    }

    /**
     * Stores the link under three keys for zoneNum, commits, posts the zone event and returns the
     * name read back from the file. An empty serial, -1 and an empty name clear the link, as
     * onActivityResult does.
     */
    public String saveIpcInfo(int zoneNum, String ipcSn, int channelId, String ipcName) {
        SharedPreferences preferences = this.getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + telriLor.getIp(),
                Context.MODE_PRIVATE);
        if (preferences == null) {
            return "";
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + String.valueOf(zoneNum), ipcSn);
        editor.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + String.valueOf(zoneNum), channelId);
        editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + String.valueOf(zoneNum), ipcName);
        editor.commit();
        EventBus.getDefault().post(new DeviceManagerCommonEvent("modify_wired_alarm_device_zone_name"));
        return preferences.getString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + String.valueOf(zoneNum), "");
    }

    /**
     * Returns -1 when no channel was stored for zoneNum, which the preview button treats as
     * unlinked.
     */
    public int getIpcChannelId(int zoneNum) {
        SharedPreferences preferences = this.getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + telriLor.getIp(),
                Context.MODE_PRIVATE);
        if (preferences == null) {
            return -1;
        }
        return preferences.getInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + String.valueOf(zoneNum), -1);
    }

    /**
     * Returns "" when no camera is linked to zoneNum; initData uses this to choose the label and
     * the preview state.
     */
    public String getIpcName(int zoneNum) {
        SharedPreferences preferences = this.getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + telriLor.getIp(),
                Context.MODE_PRIVATE);
        if (preferences == null) {
            return "";
        }
        return preferences.getString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + String.valueOf(zoneNum), "");
    }

    /**
     * Makes the same writes as saveIpcInfo. onActivityResult passes the IP of the device found for
     * the chosen channel as the serial value.
     */
    public String saveLinkedIpc(int zoneNum, String ipcSn, int channelId, String ipcName) {
        SharedPreferences preferences = this.getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + telriLor.getIp(),
                Context.MODE_PRIVATE);
        if (preferences == null) {
            return "";
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_SN_" + String.valueOf(zoneNum), ipcSn);
        editor.putInt("WIRED_ALARM_DEVICE_ZONE_IPC_CHANNELID_" + String.valueOf(zoneNum), channelId);
        editor.putString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + String.valueOf(zoneNum), ipcName);
        editor.commit();
        EventBus.getDefault().post(new DeviceManagerCommonEvent("modify_wired_alarm_device_zone_name"));
        return preferences.getString("WIRED_ALARM_DEVICE_ZONE_IPC_NAME_" + String.valueOf(zoneNum), "");
    }

    public void initView() {
        initTitleBar();
        zoneNameView = (TextView) findViewById(R.id.zone_name_et);
        sensorStateView = (TextView) findViewById(R.id.sensor_state_tv);
        relatedIpcView = (TextView) findViewById(R.id.related_ipc_tv);

        relatedIpcLayout = (RelativeLayout) findViewById(R.id.related_ipc_rl);
        relatedIpcLayout.setOnClickListener(this);

        unwiredTelriLorLayout = (RelativeLayout) findViewById(R.id.unwired_alarm_box_rl);
        unwiredTelriLorLayout.setOnClickListener(this);

        bypassSwitch = (SwitchButton) findViewById(R.id.bypass_btn);
        bypassSwitch.setOnStateChangedListener(new SwitchButton.OnStateChangedListener() {
            @Override
            public void toggleToOff(SwitchButton switchButton) {
                requestBypassMode(false);
            }

            @Override
            public void toggleToOn(SwitchButton switchButton) {
                requestBypassMode(true);
            }
        });

        startPreviewView = (TextView) findViewById(R.id.start_preview_tv);
        startPreviewView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 11 is the rename screen, which answers with result code 11 and a "name" extra.
        // An empty name is ignored; otherwise the name is saved at once, shown in the title and
        // announced on EventBus.
        if (requestCode == 11) {
            if (resultCode == 11 && data != null) {
                String newName = data.getStringExtra("name");
                if (StringUtils.isNullOrEmpty(newName)) return;
                zoneNameView.setText(newName);
                SharedPreferences pereferences = this.getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_"
                        + telriLor.getIp(), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pereferences.edit();
                editor.putString("WIRED_ALARM_DEVICE_ZONE_NAME_" + String.valueOf(zoneBean.getChildZoneNum()),
                        zoneNameView.getText().toString());
                editor.commit();
                titleCenterView.setText(newName);
                EventBus.getDefault().post(new DeviceManagerCommonEvent("modify_wired_alarm_device_zone_name"));
            }
            return;
        } else {
            // Any other request code is treated as the camera picker. RESULT_OK with data stores
            // the chosen channel, but only when a device is found for that channel id. Other
            // non-cancel results reset the label and store an empty link, and a cancel changes
            // nothing.
            if (resultCode == RESULT_OK && data != null) {
                String ipcName = data.getStringExtra("channelName");
                relatedIpcView.setText(ipcName);
                channelId = data.getIntExtra("channelID",-1);
                Device mDevice = DeviceManager.instance().getDeviceByChannelID(channelId);
                if (mDevice != null) {
                    saveLinkedIpc(zoneBean.getChildZoneNum(), mDevice.getIp(), channelId, ipcName);
                }
            } else if (resultCode != RESULT_CANCELED) {
                relatedIpcView.setText(StringIds.link_ipc_select_tip);
                channelId = -1;
                saveIpcInfo(zoneBean.getChildZoneNum(), "", channelId, "");
            }

            // Preview availability follows whether a channel was just chosen, and stays as it was when
            // the selection is cancelled.
            if (resultCode == RESULT_OK && data != null) {
                startPreviewView.setSelected(true);
                startPreviewView.setAlpha(1f);
                startPreviewView.setEnabled(true);
            } else if (resultCode != RESULT_CANCELED) {
                startPreviewView.setSelected(false);
                startPreviewView.setAlpha(0.5f);
                startPreviewView.setEnabled(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Saving before finishing hands the caller the current name and link even when the user
        // backs out.
        saveZoneResult();
        finish();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The picker receives the current channel with request code 1, and the rename screen
        // receives the current name with request code 11. onActivityResult tells the two apart by
        // those codes.
        if (id == R.id.related_ipc_rl) {
            Intent intent = new Intent(this, LinkDeviceListActivity.class);
            intent.putExtra("from", 1);
            intent.putExtra("channelID",channelId);
            startActivityForResult(intent, 1);
        } else if (id == R.id.unwired_alarm_box_rl) {
            Intent intent = new Intent(this, ModifyZoneNameActivity.class);
            intent.putExtra("preName", zoneNameView.getText().toString());
            startActivityForResult(intent, 11);
        } else if (id == R.id.start_preview_tv) {
            // Preview needs a linked channel. It opens WiredPreviewActivity with the channel id
            // and this alarm device inside the preview_key bundle.
            if (channelId == -1) {
                showToast(StringIds.part_detail_select_link_device);
                return;
            }
            Device mDevice = DeviceManager.instance().getDeviceByChannelID(channelId);
            if (mDevice != null) {
                mDevice.getType();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isWiredAlarmDevice", true);
            bundle.putInt("ChannelID", channelId);
            bundle.putSerializable("device", telriLor);
            Intent intent = new Intent(this, WiredPreviewActivity.class);
            intent.putExtra("preview_key", bundle);
            goToActivity(intent);

        } else if (id == R.id.title_right_image) {
            // An empty trimmed name shows error_name_is_null, and a name that
            // StringHelper.stringFilter rejects refocuses the field. Only a valid name is saved
            // before closing.
            if (!zoneNameView.getText().toString().trim().equals("")) {
                if (!StringHelper.stringFilter(zoneNameView.getText().toString().trim())) {
                    showToast(StringIds.common_name_invalid);
                    zoneNameView.requestFocus();
                    return;
                }
                saveZoneResult();
                finish();
            } else {
                Toast.makeText(ModifyZoneConfigActivity.this, StringIds.error_name_is_null, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_fragment_modify_zone_config);
        // "dataBean" and "telriLorInfo" come from the caller. telriLor names the preference file,
        // so every save needs it.
        if (getIntent().getExtras() != null) {
            zoneBean = (DataBean.ChildBean) getIntent().getExtras().getSerializable("dataBean");
            telriLor = (TelriLorDevice) getIntent().getExtras().getSerializable("telriLorInfo");
        }
        initView();
        initData();
    }

}
