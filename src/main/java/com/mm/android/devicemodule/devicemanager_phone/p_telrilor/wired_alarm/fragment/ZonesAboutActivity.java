/*
 * Shows one area of a wired alarm device: its title, the list of its zones and four arming
 * buttons. The area data and the device arrive as intent extras, and names come from per-device
 * shared preferences keyed by the device IP. A button tap works out the state the buttons should
 * show afterwards, stores it in pendingArmType and sends an arm-mode request on a worker thread.
 * The result comes back through the handler, which redraws the buttons or shows a failure toast.
 * Editing the area or a zone opens another screen, and onActivityResult refreshes names and zone
 * details when that screen returns OK.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.fragment;

import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity.ModifyAreaConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.activity.ModifyZoneConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model.DataBean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.NetSDK.NET_IN_SET_ALARMMODE;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtils;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import app.wired.WiredDeviceManager;
import device.config.IntHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import adapter.ZoneItemAdapter;

public class ZonesAboutActivity extends BaseMvpActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    DataBean zonesAbout;
    Device device;
    /**
     * Zones of this area, shared with the adapter; onActivityResult edits these beans in place and
     * hands the list back.
     */
    ArrayList<DataBean.ChildBean> childBeans;

    private ZoneItemAdapter zonesAdapter;
    private ListView zonesList;
    private TextView titleView;

    private Button totalButton;
    private Button p1Button;
    private Button p2Button;
    private Button disarmButton;

    /**
     * Button state expected after the pending request, in the numbering updateArmingButtons reads;
     * the worker thread reads it when the request succeeds.
     */
    private int pendingArmType;

    private final int successWhat = 100;
    private final int failWhat = 101;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case successWhat:
                    updateArmingButtons(msg.arg1);
                    break;
                case failWhat:
                    Toast.makeText(ZonesAboutActivity.this, StringIds.setareaconfig_failed, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            // Runs for every message, so the progress dialog opened by sendArmCommand closes on
            // both success and failure.
            hideProgressDialog();
        }
    };

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_fragment_zones_about_layout);
    }

    @Override
    protected void initView() {
        ImageView leftTitle = (ImageView) findViewById(R.id.title_left_image);
        leftTitle.setBackgroundResource(R.drawable.title_btn_back);
        leftTitle.setOnClickListener(this);

        ImageView rightTitle = (ImageView) findViewById(R.id.title_right_image);
        rightTitle.setVisibility(View.VISIBLE);
        rightTitle.setBackgroundResource(R.drawable.common_nav_setting_n);
        rightTitle.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.title_center);

        zonesList = (ListView) findViewById(R.id.zones_list);
        zonesList.setOnItemClickListener(this);

        totalButton = (Button) findViewById(R.id.total_btn);
        p1Button = (Button) findViewById(R.id.p1_btn);
        p2Button = (Button) findViewById(R.id.p2_btn);
        disarmButton = (Button) findViewById(R.id.disarm_btn);

        totalButton.setOnClickListener(this);
        p1Button.setOnClickListener(this);
        p2Button.setOnClickListener(this);
        disarmButton.setOnClickListener(this);
    }
    @Override
    protected void initData() {
        // Needs initView to have already found the buttons and title, because updateArmingButtons
        // and the title update below use them.
        zonesAdapter = new ZoneItemAdapter(this, R.layout.device_module_zone_item);
        device = (Device) getIntent().getSerializableExtra("device");
        zonesAbout = (DataBean) getIntent().getSerializableExtra("zonesAbout");
        childBeans = zonesAbout.getChildBeanArrayList();
        updateArmingButtons(zonesAbout.getParentArmingState());
        if (childBeans != null) {
            zonesAdapter.setData(childBeans);
        }
        zonesList.setAdapter(zonesAdapter);
        // getPosition is zero-based; getAreaName adds one to build its preference key.
        titleView.setText(getAreaName(device.getIp(),zonesAbout.getPosition()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.title_right_image) {
            Intent intent = new Intent(this, ModifyAreaConfigActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("telriLorInfo", device);
            bundle.putSerializable("dataBean", zonesAbout);
            intent.putExtras(bundle);
            // Request code 10 marks the area editor; onActivityResult reloads the title when it
            // returns OK.
            startActivityForResult(intent, 10);
        } else if (id == R.id.total_btn) {
            // Tapping a button that is already selected sends nothing.
            if (!totalButton.isSelected()) {
                pendingArmType = 1;
                sendArmCommand(1);
            }
        } else if (id == R.id.p1_btn) {
            // While total is selected, P1 and P2 are refused with a tip instead of a request.
            if (totalButton.isSelected()) {
                showToast(StringIds.alarm_disalarm_tip);
            } else if (!p1Button.isSelected()) {
                // If P2 is already on, P1 joins it: the request sends 2, but the expected state is
                // 4, which selects both buttons.
                if (p2Button.isSelected()) {
                    pendingArmType = 4;
                } else {
                    pendingArmType = 2;
                }
                sendArmCommand(2);
            }
        } else if (id == R.id.p2_btn) {
            if (totalButton.isSelected()) {
                showToast(StringIds.alarm_disalarm_tip);
            } else if (!p2Button.isSelected()) {
                if (p1Button.isSelected()) {
                    pendingArmType = 4;
                } else {
                    pendingArmType = 3;
                }
                sendArmCommand(3);
            }
        } else if (id == R.id.disarm_btn) {
            if (!disarmButton.isSelected()) {
                // Disarm sends 4 but expects state 6, which selects only the disarm button; the
                // sent code and the expected state use different numberings.
                pendingArmType = 6;
                sendArmCommand(4);
            }
        }
    }

    /**
     * Uses one preferences file per device IP, and area keys are one-based, so index 0 reads key
     * suffix 1. Returns an empty string if no name was saved.
     */
    public String getAreaName(String ip,int index) {
        SharedPreferences preferences = getSharedPreferences("WIRED_ALARM_DEVICE_AREA_" + ip, Context.MODE_PRIVATE);
        String result = preferences.getString("WIRED_ALARM_DEVICE_AREA_" + (index + 1), "");
        return result;
    }
    /**
     * Unlike getAreaName, this uses the index as given; callers pass the zone number.
     */
    public String getZoneName(String ip, int index) {
        SharedPreferences preferences = getSharedPreferences("WIRED_ALARM_DEVICE_ZONE_" + ip, Context.MODE_PRIVATE);
        String result = preferences.getString("WIRED_ALARM_DEVICE_ZONE_NAME_" + index, "");
        return result;
    }
    /**
     * Maps a bypass mode to its label: 1 gives the off text, 2 active, 3 bypassed, 4 isolated, 5
     * test, and any other value an empty string.
     */
    public String getBypassStateText(int modeIndex) {
        String result = "";
        switch (modeIndex) {
            case 1:
                result = getResources().getString(StringIds.bypass_state_off);
                break;
            case 5:
                result = getResources().getString(StringIds.bypass_state_test);
                break;
            case 4:
                result = getResources().getString(StringIds.bypass_state_isolated);
                break;
            case 3:
                result = getResources().getString(StringIds.bypass_state_bypassed);
                break;
            case 2:
                result = getResources().getString(StringIds.bypass_state_active);
                break;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Area editor returned: rereads the saved name and stores it in zonesAbout as well as in
        // the title.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            String name = getAreaName(device.getIp(),zonesAbout.getPosition());
            titleView.setText(name);
            zonesAbout.setParentAreaName(name);
        } else if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            // Zone editor returned: only the zone whose number matches the returned bean is
            // refreshed, and the returned bean is used only for that number.
            DataBean.ChildBean bean = (DataBean.ChildBean) data.getSerializableExtra("resultDataBean");
            String aboutChannel = data.getStringExtra("aboutChannel");
            for (int i = 0; i < childBeans.size(); i++) {
                if (childBeans.get(i).getChildZoneNum() == bean.getChildZoneNum()) {
                    childBeans.get(i).setChildZoneName(getZoneName(device.getIp(),childBeans.get(i).getChildZoneNum()));
                    // Zone numbers are one-based, so zone 3 reads arrModes[2] from the bypass
                    // result held by WiredDeviceManager.
                    childBeans.get(i).setChildZoneBypassState(getBypassStateText(WiredDeviceManager.bypassModeResult.arrModes[childBeans.get(i).getChildZoneNum() - 1]));
                    // A null or empty channel falls back to the no-linked-IPC text.
                    if (StringUtils.notNullNorEmpty(aboutChannel)) {
                        childBeans.get(i).setChildZoneRelativeIPC(aboutChannel);
                    } else {
                        childBeans.get(i).setChildZoneRelativeIPC(getString(StringIds.no_linked_ipc));
                    }
                }
            }
            zonesAdapter.setData(childBeans);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,ModifyZoneConfigActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataBean", childBeans.get(position));
        bundle.putSerializable("telriLorInfo",device);
        intent.putExtras(bundle);
        startActivityForResult(intent,11);
    }


    private void updateArmingButtons(int armingState) {
        // Stores the state in zonesAbout first, so it travels with that bean to the area editor.
        zonesAbout.setParentArmingState(armingState);
        // States 1 and 5 both show total, and 4 selects both P1 and P2; an unknown value leaves
        // the buttons as they were, though it is still stored above.
        switch (armingState) {
            case 1:
            case 5:
                totalButton.setSelected(true);
                p1Button.setSelected(false);
                p2Button.setSelected(false);
                disarmButton.setSelected(false);
                break;
            case 2:
                totalButton.setSelected(false);
                p1Button.setSelected(true);
                p2Button.setSelected(false);
                disarmButton.setSelected(false);
                break;
            case 3:
                totalButton.setSelected(false);
                p1Button.setSelected(false);
                p2Button.setSelected(true);
                disarmButton.setSelected(false);
                break;
            case 4:
                totalButton.setSelected(false);
                p1Button.setSelected(true);
                p2Button.setSelected(true);
                disarmButton.setSelected(false);
                break;
            case 6:
                totalButton.setSelected(false);
                p1Button.setSelected(false);
                p2Button.setSelected(false);
                disarmButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    private void sendArmSuccessMessage(int armingState) {
        Message message = handler.obtainMessage();
        message.what = successWhat;
        message.arg1 = armingState;
        handler.sendMessage(message);
    }
    private void sendArmFailedMessage() {
        Message message = handler.obtainMessage();
        message.what = failWhat;
        handler.sendMessage(message);
    }

    // Sets the arm mode of this area on a worker thread; the handler then shows the resulting state.
    private void sendArmCommand(final int armType) {
        showProgressDialog(getString(StringIds.common_msg_wait),false);
        new Thread(new Runnable() {
            public void run() {
                NET_IN_SET_ALARMMODE inParam = new NET_IN_SET_ALARMMODE();
                // A single area is sent; arrAreas[0] below gets the zero-based position plus one,
                // so position 0 becomes area 1.
                inParam.nAreaNum = 1;
                inParam.emArmType = armType;
                // The saved device password is copied byte by byte into the fixed szPwd buffer;
                // the rest of that buffer keeps its initial contents.
                byte[] data = DeviceManager.instance().getCurrentDevicePSD(device.getId()).getBytes();
                System.arraycopy(data, 0, inParam.szPwd, 0, data.length);
                inParam.arrAreas[0] = zonesAbout.getPosition()+1;
                boolean bArm = WiredDeviceManager.getInstance().setArmMode(inParam);
                if (bArm) {
                    // On success the expected state is posted on the default EventBus and passed
                    // to the handler; pendingArmType is read here, after the request returns.
                    EventBus.getDefault().post(new IntHolder(pendingArmType));
                    sendArmSuccessMessage(pendingArmType);
                } else {
                    sendArmFailedMessage();
                }
            }
        }).start();
    }

}
