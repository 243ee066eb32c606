/*
 * Shows the motion alarm settings of a device's channel 0: a PIR area entry, a motion area entry,
 * a sensitivity level and an alarm subscription switch. onCreate builds the views and starts
 * loadAlarmConfig, which refreshes the channel's alarm types and sets the switch. At the same time
 * it reads the motion region so that motionRegionHandler can show a sensitivity level. Tapping the
 * switch sends the opposite of its current state through setMotionDetect, which writes the
 * device's reply to the channel and device tables and then redraws the switch. The sensitivity
 * entry opens an editor for a result, and onActivityResult shows the returned value.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cloud.buss.ability.DeviceAbilityTaskServer;
import com.cloud.buss.ability.SetChannelListAbilityStatusTask;
import com.cloud.buss.task.GetSingeDeviceAlarmConfigsWithBackTask;
import com.mm.android.base.views.VTOMotionActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;
import router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;

/**
 * PIR 类型报警管理页面：PIR区域、动检区域、灵敏度及动检订阅开关
 */
public class PirAlarmConfigActivity extends BaseMvpActivity implements View.OnClickListener {

    private View pirAreaEntry;

    private ImageView motionSwitch;

    private View motionSwitchProgress;

    private View motionSwitchError;

    private LinearLayout motionDbLayout;

    private View motionAreaEntry;

    private View stallValueEntry;

    private TextView stallValueText;

    private ProgressBar stallValueProgress;

    private Device device;
    private ChannelEntity channel;
    /**
     * The level shown in the sensitivity entry. It comes either from the region's stall or from
     * mapSensitivity, is passed to the editor, and is replaced by the editor's result.
     */
    private int sensitivity;

    /**
     * Ties the startActivityForResult call from the sensitivity entry to its handling in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 138;

    /**
     * 处理动检区域信息，刷新灵敏度显示
     */
    private Handler motionRegionHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hidden on every outcome. The early returns below still leave the entry disabled with
            // no value shown.
            stallValueProgress.setVisibility(View.GONE);
            if (msg.what == 1) {
                MotionRegionInfo info = (MotionRegionInfo) msg.obj;
                if (info != null) {
                    // The stall is kept as is when the device or channel ability lists
                    // MobileDetect.
                    sensitivity = info.getStall();
                    ChannelDao dao = ChannelDao.getInstance(PirAlarmConfigActivity.this, AppContext.getUserService().getUsername(3));
                    if (dao == null) {
                        return;
                    }
                    ChannelEntity entity = dao.getChannelBySNAndNum(device.getIp(), 0);
                    if (entity == null) {
                        return;
                    }
                    // Only when neither the device nor channel 0 lists MobileDetect is the level
                    // computed by mapSensitivity from the region's sensitive and threshold values.
                    if ((device.getCloudDevice().getAbility() == null || !device.getCloudDevice().getAbility().contains("MobileDetect"))
                            && (entity.getAbility() == null || !entity.getAbility().contains("MobileDetect"))) {
                        sensitivity = mapSensitivity(info.getSensitive(), info.getThreshold());
                    }
                    // The entry is enabled only here, after a value is shown.
                    stallValueEntry.setEnabled(true);
                    stallValueText.setText(String.valueOf(sensitivity));
                }
            } else {
                // Any message other than what 1 is shown as a load failure.
                stallValueText.setText(StringIds.device_function_common_load_fail);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_alarm_config);
        device = (Device) getIntent().getSerializableExtra("device");
        initTitleBar();
        pirAreaEntry = findViewById(R.id.device_function_pir_area);
        motionSwitch = (ImageView) findViewById(R.id.motion_switch);
        motionSwitchProgress = findViewById(R.id.motion_switch_progressbar);
        motionSwitchError = findViewById(R.id.motion_switch_error);
        motionSwitchError.setOnClickListener(this);
        pirAreaEntry.setOnClickListener(this);
        motionSwitch.setOnClickListener(this);
        motionSwitch.setVisibility(View.GONE);
        motionDbLayout = (LinearLayout) findViewById(R.id.ll_db_motion);
        stallValueText = (TextView) findViewById(R.id.stall_value);
        motionAreaEntry = findViewById(R.id.device_function_motion_area);
        stallValueEntry = findViewById(R.id.device_function_stall_value);
        stallValueProgress = (ProgressBar) findViewById(R.id.stall_value_progressbar);
        motionAreaEntry.setOnClickListener(this);
        stallValueEntry.setOnClickListener(this);
        // Stays disabled and shows a spinner until motionRegionHandler shows a value.
        stallValueEntry.setEnabled(false);
        stallValueProgress.setVisibility(View.VISIBLE);
        // Device types 5 and 12 show the motion block, and type 12 also hides the PIR area entry.
        if (device.getCloudDevice().getDeviceType() == 5 || device.getCloudDevice().getDeviceType() == 12) {
            motionDbLayout.setVisibility(View.VISIBLE);
        }
        if (device.getCloudDevice().getDeviceType() == 12) {
            pirAreaEntry.setVisibility(View.GONE);
        }
        // The alarm config load and the region read below run concurrently, and neither waits for
        // the other.
        loadAlarmConfig();
        // Channel 0's motion region (its sensitivity) goes to motionRegionHandler as what 1; a
        // failed read arrives there as what 2.
        new RxThread().createThread(new BaseRxOnSubscribe(motionRegionHandler) {
            @Override
            public void doTask() throws BusinessException {
                MotionRegionInfo info = AppContext.getDeviceService().getMotionRegion(device.getIp(), "0", 15000);
                getHander().obtainMessage(1, info).sendToTarget();
            }
        });
    }

    /**
     * All setup is done directly in onCreate, so these hooks are left empty.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * 加载是否订阅运动检测
     */
    private void loadAlarmConfig() {
        motionSwitchError.setVisibility(View.GONE);
        ChannelDao dao = ChannelDao.getInstance(this, AppContext.getUserService().getUsername(3));
        // The locally stored channel 0 is required. Without it, the error view is shown, and
        // tapping it retries this method.
        channel = dao.getChannelBySNAndNum(device.getIp(), 0);
        if (channel == null) {
            motionSwitchProgress.setVisibility(View.GONE);
            motionSwitchError.setVisibility(View.VISIBLE);
            return;
        }
        motionSwitchProgress.setVisibility(View.VISIBLE);
        // On success, channel 0 is read again from the table so the switch reflects the alarm
        // types stored at that point.
        new GetSingeDeviceAlarmConfigsWithBackTask(this, AppContext.getUserService().getUsername(3), device.getIp(), new GetSingeDeviceAlarmConfigsWithBackTask.Callback() {
            @Override
            public void result(boolean success) {
                if (success) {
                    motionSwitchProgress.setVisibility(View.GONE);
                    // The switch becomes visible only here, right before its tag is set, so
                    // onClick always finds a tag on it.
                    motionSwitch.setVisibility(View.VISIBLE);
                    ChannelDao dao = ChannelDao.getInstance(PirAlarmConfigActivity.this, AppContext.getUserService().getUsername(3));
                    channel = dao.getChannelBySNAndNum(device.getIp(), 0);
                    // Either motionDetect or mobileDetect in the alarm type string turns the
                    // switch on with tag 1; anything else turns it off with tag −1.
                    if (channel != null && !TextUtils.isEmpty(channel.getAlarmTypeString()) && (channel.getAlarmTypeString().contains("motionDetect") ||
                            channel.getAlarmTypeString().contains("mobileDetect"))) {
                        motionSwitch.setImageResource(R.drawable.common_body_switchon_n);
                        motionSwitch.setTag(1);
                    } else {
                        motionSwitch.setImageResource(R.drawable.common_body_switchoff_n);
                        motionSwitch.setTag(-1);
                    }
                } else {
                    motionSwitchProgress.setVisibility(View.GONE);
                    motionSwitchError.setVisibility(View.VISIBLE);
                }
            }
        }).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void initTitleBar() {
        ImageView title_left_image = (ImageView) findViewById(R.id.title_left_image);
        title_left_image.setBackgroundResource(R.drawable.title_manage_back_btn);
        title_left_image.setOnClickListener(this);
        ImageView more_image_btn = (ImageView) this.findViewById(R.id.title_right_image);
        more_image_btn.setVisibility(View.INVISIBLE);
        more_image_btn.setOnClickListener(this);
        TextView text_title = (TextView) this.findViewById(R.id.title_center);
        text_title.setText(getResources().getString(StringIds.fix_device_function_motion_setting));
    }

    /**
     * Checks from the highest level down, and the first matching rule wins. The caller passes the
     * region's sensitive value as stall and its threshold as sensitive. Examples: (85,1) gives 5,
     * (75,3) gives 4, (65,8) gives 3, and (45,8) gives 2. (50,9) gives 1, because a second value
     * above 8 fails both lower rules.
     */
    private int mapSensitivity(int stall, int sensitive) {
        if (stall >= 80 && sensitive <= 1) {
            return 5;
        } else if (stall >= 70 && sensitive <= 3) {
            return 4;
        } else if (stall >= 60 && sensitive <= 8) {
            return 3;
        } else if (stall >= 40 && sensitive <= 8) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A result of −1 means no value was returned, and the previous level stays.
            int s = data.getIntExtra("value", -1);
            if (s != -1) {
                sensitivity = s;
                stallValueText.setText(String.valueOf(s));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_image) {
            finish();
        } else if (v.getId() == R.id.device_function_pir_area) {
            Intent intent = new Intent();
            intent.putExtra("sn", device.getIp());
            intent.setClass(PirAlarmConfigActivity.this, VTOMotionActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.device_function_motion_area) {
            // Opens the area editor for the device's first channel from ChannelManager; when the
            // device has no channels, nothing happens.
            List<Channel> channels = ChannelManager.instance().getChannelsByDid(device.getId());
            if (channels != null && channels.size() > 0) {
                Router.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity").withString("channel_id", channels.get(0).getId())
                        .withBoolean("is_from_new_area_detect", true).withParcelable("motionDetect", null).navigation(this);
            }
        } else if (v.getId() == R.id.device_function_stall_value) {
            ChannelDao dao = ChannelDao.getInstance(this, AppContext.getUserService().getUsername(3));
            if (dao == null) {
                return;
            }
            ChannelEntity entity = dao.getChannelBySNAndNum(device.getIp(), 0);
            if (entity == null) {
                return;
            }
            Intent intent = new Intent(this, DetectionSensitivityActivity.class);
            intent.putExtra("device", device);
            intent.putExtra("sensitivity", sensitivity);
            // status is true if the device or channel 0 ability lists MobileDetect. This is the
            // same test motionRegionHandler uses to decide whether the level needs mapping.
            boolean status = false;
            if ((device.getCloudDevice().getAbility() != null && device.getCloudDevice().getAbility().contains("MobileDetect"))) {
                status = true;
            }
            if ((entity.getAbility() != null && entity.getAbility().contains("MobileDetect"))) {
                status = true;
            }
            intent.putExtra("ability", status);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (v.getId() == R.id.motion_switch) {
            // The alarm type is chosen by the same ability test, using the channel field set by
            // loadAlarmConfig.
            String type = "motionDetect";
            if ((device.getCloudDevice().getAbility() != null && device.getCloudDevice().getAbility().contains("MobileDetect"))|| (channel.getAbility() != null && channel.getAbility().contains("MobileDetect"))) {
                type = "mobileDetect";
            }
            // Tag 1 (on) requests disabling, and any other tag requests enabling.
            setMotionDetect(type, (Integer) this.motionSwitch.getTag() == 1 ? false : true);
        } else if (R.id.motion_switch_error == v.getId()) {
            // Retries the alarm config load after a failed or missing channel read.
            loadAlarmConfig();
        }
    }

    /**
     * 编辑根据类型是否报警
     */
    private void setMotionDetect(final String type, final boolean enabled) {
        showProgressDialog(StringIds.common_msg_wait, false);
        new RxThread().createThread(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> o) {
                // The request maps channel 0 to a single {type: enabled} entry.
                HashMap<Integer, HashMap<String, Boolean>> map = new HashMap<>();
                HashMap<String, Boolean> m = new HashMap<>();
                m.put(type, enabled);
                map.put(0, m);
                DeviceAbilityTaskServer.instance().setChannelListAblityStatus(new SetChannelListAbilityStatusTask.SetChannelAbilityStatusListener() {
                    @Override
                    public void setChannelAbilityStatusResult(int id, String msg,
                                                              HashMap<Integer, HashMap<String, Boolean>> channelAbilityResult) {
                        // Only 20000 means the device took the change; otherwise the switch and
                        // the stored state stay as they were.
                        if (id != 20000) {
                            hideProgressDialog();
                            showToast(StringIds.device_function_control_failed);
                            return;
                        }
                        List<String> alarmSubList = new ArrayList<>();
                        // Uses the value the device reports back for channel 0 and this type, not
                        // the requested one.
                        boolean b = channelAbilityResult.get(0).get(type);
                        if (b) {
                            alarmSubList.add(type);
                        }
                        ChannelDao dao = ChannelDao.getInstance(PirAlarmConfigActivity.this, AppContext.getUserService().getUsername(3));
                        // Stores either [type] or an empty list as channel 0's alarm types. The
                        // device's subscription flag becomes "1" when that list is non-empty and
                        // "0" otherwise.
                        dao.updateChannelAlarm(device.getIp(), 0, alarmSubList);
                        DeviceDao deviceDao = DeviceDao.getInstance(PirAlarmConfigActivity.this, AppContext.getUserService().getUsername(3));
                        DeviceEntity entity = deviceDao.getDeviceBySN(device.getIp());
                        entity.setAlarmSunscription(alarmSubList.isEmpty()? "0":"1");
                        deviceDao.updateDevice(entity);
                        hideProgressDialog();
                        // The switch follows the stored subscription flag, not the request that
                        // was sent.
                        if ("1".equals(entity.getAlarmSunscription())) {
                            motionSwitch.setImageResource(R.drawable.common_body_switchon_n);
                            motionSwitch.setTag(1);
                        } else {
                            motionSwitch.setImageResource(R.drawable.common_body_switchoff_n);
                            motionSwitch.setTag(-1);
                        }
                    }

                }, device.getIp(), map);

            }
        });
    }
}
