/*
 * Shows and edits one device's motion-detection settings: a motion alarm switch, a sensitivity
 * value, a link to the detection-area screen, and a human-detect switch driven by the presenter.
 * onCreate binds the views and starts two loads. loadAlarmConfig reads channel 0 from ChannelDao
 * and runs a task whose callback sets the motion switch and then calls the presenter's confirmArc.
 * loadStallSensitivity fetches the motion region off the main thread and posts it to the handler,
 * which fills in the sensitivity. Each switch keeps its state in its view tag, 1 for on and -1 for
 * off, and onClick reads the tag to request the opposite state. Tapping an error view runs its
 * load again.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cloud.buss.ability.DeviceAbilityTaskServer;
import com.cloud.buss.ability.SetChannelListAbilityStatusTask;
import com.cloud.buss.task.GetSingeDeviceAlarmConfigsWithBackTask;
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

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.contract.ArcConfirmPresenter;
import app.contract.ChannelSelectView;

import app.device.presenter.AbilitySwitchPresenter;

import provider.AppContext;
import router.Router;

import rx.Observable;

public class DefenceSettingActivity<T extends ArcConfirmPresenter>
        extends BaseMvpActivity<T>
        implements View.OnClickListener, ChannelSelectView {

    /**
     * Read from the "device" intent extra. Its getIp value is the key passed to every DAO lookup
     * (getChannelBySNAndNum, getDeviceBySN) and to every remote call here.
     */
    private Device device;
    /**
     * Channel 0 of the device. It is read before the alarm task starts and read again in the
     * task's callback, and getChannelEntity exposes it to the presenter.
     */
    private ChannelEntity channel;
    private View motionArea;
    private View humanDetectLayout;
    private View motionLayout;
    private ImageView motionSwitch;
    private ImageView humanDetectSwitch;
    private View stallValueView;
    private TextView stallValueText;
    private ProgressBar stallProgress;
    /**
     * The sensitivity shown on screen. It comes from the region's stall value, from
     * calculateSensitivity, or from the DetectionSensitivityActivity result, and it is passed back
     * into that screen as the starting value.
     */
    private int sensitivity;
    /**
     * Created while the activity is built, so messages are handled on that thread's looper. A
     * message with what 1 carries a MotionRegionInfo. Any other what value disables the
     * sensitivity row and shows its retry view. The progress bar is hidden for every message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            DefenceSettingActivity.this.stallProgress.setVisibility(View.GONE);
            if (message.what == 1) {
                MotionRegionInfo motionRegionInfo = (MotionRegionInfo) message.obj;
                // The early returns below leave the progress hidden and the row as it was, with no
                // retry view shown.
                if (motionRegionInfo == null) {
                    return;
                }
                // By default the stall value is shown as the sensitivity.
                DefenceSettingActivity.this.sensitivity = motionRegionInfo.getStall();
                ChannelDao channelDaoInstance = ChannelDao.getInstance(DefenceSettingActivity.this, AppContext.getUserProvider().getUsername(3));
                if (channelDaoInstance == null) {
                    return;
                }
                ChannelEntity mChannelEntity = channelDaoInstance.getChannelBySNAndNum(DefenceSettingActivity.this.device.getIp(), 0);
                if (mChannelEntity == null) {
                    return;
                }
                // When neither the device ability nor channel 0's ability contains "MobileDetect",
                // the shown value is derived instead. For example, sensitive 75 with threshold 2
                // gives 4.
                if ((DefenceSettingActivity.this.device.getCloudDevice().getAbility() == null
                        || !DefenceSettingActivity.this.device.getCloudDevice().getAbility().contains("MobileDetect")) && (mChannelEntity.getAbility() == null || !mChannelEntity.getAbility().contains("MobileDetect"))) {
                    DefenceSettingActivity.this.sensitivity = DefenceSettingActivity.this.calculateSensitivity(motionRegionInfo.getSensitive(), motionRegionInfo.getThreshold());
                }
                // Only this path enables the row, so the sensitivity screen opens only after a
                // successful load.
                DefenceSettingActivity.this.stallValueView.setEnabled(true);
                DefenceSettingActivity.this.stallSwitchError.setVisibility(View.GONE);
                DefenceSettingActivity.this.stallValueText.setVisibility(View.VISIBLE);
                DefenceSettingActivity.this.stallValueText.setText(String.valueOf(DefenceSettingActivity.this.sensitivity));
                return;
            }
            DefenceSettingActivity.this.stallValueView.setEnabled(false);
            DefenceSettingActivity.this.stallSwitchError.setVisibility(View.VISIBLE);
            DefenceSettingActivity.this.stallValueText.setVisibility(View.GONE);
        }
    };
    private View motionSwitchProgress;
    private View motionSwitchError;
    private View stallSwitchError;

    @Override
    protected void initPresenter() {
        mPresenter = (T) new AbilitySwitchPresenter<>(this, this);
    }

    /**
     * Maps a sensitive level and a threshold (passed in as stall) to 1..5. Tiers are checked from
     * highest to lowest and the first match wins. (85,1) gives 5. (85,2) fails the first tier and
     * gives 4. (50,5) gives 2. (30,0) gives 1. (90,9) gives 1, because every tier needs a stall of
     * 8 or less.
     */
    private int calculateSensitivity(int sen, int stall) {
        int sensitivity = 1;
        if (sen >= 80 && stall <= 1) {
            sensitivity = 5;
        } else if (sen >= 70 && stall <= 3) {
            sensitivity = 4;
        } else if (sen >= 60 && stall <= 8) {
            sensitivity = 3;
        } else if (sen >= 40 && stall <= 8) {
            sensitivity = 2;
        }
        return sensitivity;
    }

    /**
     * Shows a blocking wait dialog and, on an RxThread, sends the device the map {0: {alarmType:
     * enable}}. On success the callback stores the reported state for channel 0, updates the
     * device's subscription flag, and redraws the motion switch from that flag.
     */
    private void setMotionSwitchStatus(final String alarmType, final boolean enable) {
        showProgressDialog(StringIds.common_msg_wait, false);
        new RxThread().createThread(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                HashMap<Integer, HashMap<String, Boolean>> channelAbilityMap = new HashMap<>();
                HashMap<String, Boolean> mABMap = new HashMap<>();
                mABMap.put(alarmType, enable);
                // Key 0 is the channel index, so only channel 0's alarm type is ever changed here.
                channelAbilityMap.put(0, mABMap);
                DeviceAbilityTaskServer.instance().setChannelListAblityStatus(new SetChannelListAbilityStatusTask.SetChannelAbilityStatusListener() {

                    @Override
                    public void setChannelAbilityStatusResult(int result, String errorMsg, HashMap<Integer, HashMap<String, Boolean>> channelAbility) {
                        // Only 20000 means the device took the change; otherwise the switch and
                        // the stored state stay as they were.
                        if (result != 20000) {
                            DefenceSettingActivity.this.hideProgressDialog();
                            DefenceSettingActivity.this.showToast(StringIds.device_function_control_failed);
                            return;
                        }
                        List<String> alarmTypes = new ArrayList<>();
                        // The list follows the state the device reports back for alarmType, not
                        // the requested enable value.
                        if (channelAbility.get(0).get(alarmType)) {
                            alarmTypes.add(alarmType);
                        }
                        // Channel 0's stored alarm list becomes either [alarmType] or empty.
                        ChannelDao.getInstance(DefenceSettingActivity.this, AppContext.getUserProvider().getUsername(3)).updateChannelAlarm(device.getIp(), 0, alarmTypes);
                        DeviceDao deviceDao = DeviceDao.getInstance(DefenceSettingActivity.this, AppContext.getUserProvider().getUsername(3));
                        DeviceEntity mDeviceEntity = deviceDao.getDeviceBySN(device.getIp());
                        // The device's subscription flag is "1" when the list is non-empty and "0"
                        // otherwise.
                        mDeviceEntity.setAlarmSunscription(!alarmTypes.isEmpty() ? "1" : "0");
                        deviceDao.updateDevice(mDeviceEntity);
                        DefenceSettingActivity.this.hideProgressDialog();
                        // The switch is redrawn from the stored flag. Its tag, 1 or -1, is what
                        // onClick and getChannelIndex read.
                        if ("1".equals(mDeviceEntity.getAlarmSunscription())) {
                            DefenceSettingActivity.this.motionSwitch.setImageResource(R.drawable.common_body_switchon_n);
                            DefenceSettingActivity.this.motionSwitch.setTag(Integer.valueOf(1));
                            return;
                        }
                        DefenceSettingActivity.this.motionSwitch.setImageResource(R.drawable.common_body_switchoff_n);
                        DefenceSettingActivity.this.motionSwitch.setTag(Integer.valueOf(-1));
                    }
                }, DefenceSettingActivity.this.device.getIp(), channelAbilityMap);
            }
        });
    }

    /**
     * Hides the retry view and shows the progress bar, then fetches the motion region on an
     * RxThread. The handler does the rest.
     */
    private void loadStallSensitivity() {
        stallSwitchError.setVisibility(View.GONE);
        stallProgress.setVisibility(View.VISIBLE);
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            /**
             * 执行实际任务
             *
             * @throws BusinessException
             */
            @Override
            public void doTask() throws BusinessException {
                // Asks for channel "0" with 15000 as the last argument.
                MotionRegionInfo motionRegionInfo = AppContext.getDeviceProvider().getMotionRegion(DefenceSettingActivity.this.device.getIp(), "0", 15000);
                Handler handler = getHander();
                // When the fetch returns null, no message is posted from doTask, so the handler's
                // hide-progress step does not run from here.
                if (handler != null && motionRegionInfo != null) {
                    handler.obtainMessage(1, motionRegionInfo).sendToTarget();
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    private void loadAlarmConfig() {
        ChannelDao channelDao = ChannelDao.getInstance(this, AppContext.getUserProvider().getUsername(3));
        this.channel = channelDao.getChannelBySNAndNum(this.device.getIp(), 0);
        // Without a stored channel 0 the task is never started, and only the retry view is shown.
        if (this.channel == null) {
            motionSwitchProgress.setVisibility(View.GONE);
            motionSwitchError.setVisibility(View.VISIBLE);
            return;
        }
        motionSwitchError.setVisibility(View.GONE);
        motionSwitchProgress.setVisibility(View.VISIBLE);
        // The callback gets isLast. When true, it re-reads channel 0 from ChannelDao instead of
        // using the copy read before the task, shows the switch, and sets it by device type.
        GetSingeDeviceAlarmConfigsWithBackTask getAlarmConfig = new GetSingeDeviceAlarmConfigsWithBackTask(this, AppContext.getUserProvider().getUsername(3), this.device.getIp(), new GetSingeDeviceAlarmConfigsWithBackTask.Callback() {
            @Override
            public void result(boolean isLast) {
                if (isLast) {
                    motionSwitchProgress.setVisibility(View.GONE);
                    motionSwitch.setVisibility(View.VISIBLE);
                    channel = ChannelDao.getInstance(DefenceSettingActivity.this, AppContext.getUserProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(), 0);
                    // Type 9 looks for "motionDetect". Type 8 looks for "mobileDetect" only when
                    // the device ability has "MobileDetect", otherwise the whole motion row is
                    // hidden with the switch off. Every other type looks for "mobileDetect". These
                    // strings must match the alarmType chosen in onClick.
                    if (device.getCloudDevice().getDeviceType() == 9) {
                        if (TextUtils.isEmpty(channel.getAlarmTypeString()) || !channel.getAlarmTypeString().contains("motionDetect")) {
                            motionSwitch.setImageResource(R.drawable.common_body_switchoff_n);
                            motionSwitch.setTag(Integer.valueOf(-1));
                        } else {
                            motionSwitch.setImageResource(R.drawable.common_body_switchon_n);
                            motionSwitch.setTag(Integer.valueOf(1));
                        }
                    } else if (device.getCloudDevice().getDeviceType() == 8) {
                        if (device.getCloudDevice().getAbility() != null && device.getCloudDevice().getAbility().contains("MobileDetect")) {
                            if (TextUtils.isEmpty(channel.getAlarmTypeString()) || !channel.getAlarmTypeString().contains("mobileDetect")) {
                                motionSwitch.setImageResource(R.drawable.common_body_switchoff_n);
                                motionSwitch.setTag(Integer.valueOf(-1));
                            } else {
                                motionSwitch.setImageResource(R.drawable.common_body_switchon_n);
                                motionSwitch.setTag(Integer.valueOf(1));
                            }
                        } else {
                            motionLayout.setVisibility(View.GONE);
                            motionSwitch.setTag(Integer.valueOf(-1));
                        }
                    } else {
                        if (TextUtils.isEmpty(channel.getAlarmTypeString()) || !channel.getAlarmTypeString().contains("mobileDetect")) {
                            motionSwitch.setImageResource(R.drawable.common_body_switchoff_n);
                            motionSwitch.setTag(Integer.valueOf(-1));
                        } else {
                            motionSwitch.setImageResource(R.drawable.common_body_switchon_n);
                            motionSwitch.setTag(Integer.valueOf(1));
                        }
                    }
                } else {
                    // When isLast is false, the switch is marked off and the retry view is shown.
                    // The switch itself stays hidden.
                    motionSwitch.setImageResource(R.drawable.common_body_switchoff_n);
                    motionSwitch.setTag(Integer.valueOf(-1));
                    motionSwitchProgress.setVisibility(View.GONE);
                    motionSwitchError.setVisibility(View.VISIBLE);
                }
                // This runs after either branch, so by this point the motion switch tag holds 1 or
                // -1.
                mPresenter.confirmArc();
            }
        });
        // Each call builds its own cached thread pool to run the task.
        Executor executor = Executors.newCachedThreadPool();
        getAlarmConfig.executeOnExecutor(executor, new String[0]);
    }

    @Override
    protected void initLayout() {

    }

    /**
     * The back image closes the screen. The right image is made INVISIBLE, so it keeps its space
     * in the title bar.
     */
    private void initTitleBar() {
        ImageView back = this.findViewById(R.id.title_left_image);
        back.setBackgroundResource(R.drawable.title_manage_back_btn);
        back.setOnClickListener(this);
        ImageView mDeviceDefaultImage = this.findViewById(R.id.title_right_image);
        mDeviceDefaultImage.setVisibility(View.INVISIBLE);
        TextView tvtitlecenter = this.findViewById(R.id.title_center);
        tvtitlecenter.setText(getResources().getString(StringIds.fix_device_function_motion_setting));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 138 pairs with the startActivityForResult call below. A missing "value" extra leaves the
        // current sensitivity unchanged.
        if (requestCode == 138 && resultCode == RESULT_OK) {
            int value = data.getIntExtra("value", -1);
            if (value != -1) {
                this.sensitivity = value;
                this.stallValueText.setText(String.valueOf(value));
            }
        }
    }

    /**
     * alarmOpen starts true, so a switch whose tag is not 1 is asked to turn on.
     */
    @Override
    public void onClick(View view) {
        boolean alarmOpen = true;
        int id = view.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.device_function_motion_area) {
            // The detection-area screen opens only when ChannelManager holds channels for this
            // device id, and it gets the first channel's id. Otherwise the tap does nothing.
            List<Channel> channelList = ChannelManager.instance().getChannelsByDid(this.device.getId());
            if (channelList != null && channelList.size() > 0) {
                Router.getInstance().build("/DMSSPlayModule/activity/ DetectAreaPlayActivity").withExtra("channel_id", channelList.get(0).getId()).withBoolean("is_from_new_area_detect", true).withObject("motionDetect", null).navigation(this);
            }
        } else if (id == R.id.device_function_stall_value) {
            // The sensitivity screen opens only when channel 0 is in ChannelDao.
            ChannelDao cDao = ChannelDao.getInstance(this, AppContext.getUserProvider().getUsername(3));
            if (cDao == null) {
                return;
            }
            ChannelEntity mChannel = cDao.getChannelBySNAndNum(this.device.getIp(), 0);
            if (mChannel == null) {
                return;
            }
            Intent intent = new Intent(this, DetectionSensitivityActivity.class);
            intent.putExtra("device", this.device);
            intent.putExtra("sensitivity", this.sensitivity);
            // "ability" is true when the device or channel 0 ability contains "MobileDetect", the
            // same test the handler uses to choose between the stall value and the computed value.
            intent.putExtra("ability", (this.device.getCloudDevice().getAbility() != null && this.device.getCloudDevice().getAbility().contains("MobileDetect")) || (mChannel.getAbility() != null && mChannel.getAbility().contains("MobileDetect")));
            startActivityForResult(intent, 138);
        } else if (id == R.id.motion_switch) {
            String alarmType;
            // Device type 9 uses "motionDetect" and every other type uses "mobileDetect", matching
            // the strings loadAlarmConfig looks for.
            if (this.device.getCloudDevice().getDeviceType() == 9) {
                alarmType = "motionDetect";
            } else {
                alarmType = "mobileDetect";
            }
            // toggle: request the opposite of the current switch state
            if (((Integer) this.motionSwitch.getTag()).intValue() == 1) {
                alarmOpen = false;
            }
            setMotionSwitchStatus(alarmType, alarmOpen);
        } else if (id == R.id.human_detect_switch) {
            // The tag set by setSwitchState decides the request: 1 asks the presenter to turn the
            // feature off, and anything else asks to turn it on.
            if (((Integer) this.humanDetectSwitch.getTag()).intValue() == 1) {
                mPresenter.setArcConfirmed(false);
            } else {
                mPresenter.setArcConfirmed(true);
            }
        } else if (id == R.id.motion_switch_error) {
            // Tapping the motion error view runs the alarm-config load again.
            loadAlarmConfig();
        } else if (id == R.id.stall_switch_error) {
            // Tapping the stall error view runs the sensitivity load again.
            loadStallSensitivity();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, since initLayout is empty.
        setContentView(R.layout.device_module_area_config);
        // The code below dereferences this device without a check, so the caller must pass a
        // "device" extra.
        this.device = (Device) getIntent().getSerializableExtra("device");
        initTitleBar();
        this.motionArea = findViewById(R.id.device_function_motion_area);
        this.stallValueView = findViewById(R.id.device_function_stall_value);
        this.stallProgress = findViewById(R.id.stall_value_progressbar);
        this.motionLayout = findViewById(R.id.device_function_motion_layout);
        this.motionSwitch = findViewById(R.id.motion_switch);
        this.stallValueText = findViewById(R.id.stall_value);
        this.motionSwitchProgress = findViewById(R.id.motion_switch_progressbar);
        this.motionSwitchError = findViewById(R.id.motion_switch_error);
        this.motionSwitchError.setOnClickListener(this);
        this.motionArea.setOnClickListener(this);
        this.stallValueView.setOnClickListener(this);
        // The row stays disabled until the handler gets a what-1 message.
        this.stallValueView.setEnabled(false);
        this.motionSwitch.setOnClickListener(this);
        // The motion switch stays hidden until the alarm task's callback reports isLast true.
        this.motionSwitch.setVisibility(View.GONE);
        this.stallProgress.setVisibility(View.VISIBLE);
        this.humanDetectLayout = findViewById(R.id.device_function_human_detect_layout);
        this.humanDetectSwitch = findViewById(R.id.human_detect_switch);
        this.humanDetectSwitch.setOnClickListener(this);
        this.stallSwitchError = findViewById(R.id.stall_switch_error);
        this.stallSwitchError.setOnClickListener(this);
        // Both loads start here. Their results reach the screen through the task callback and the
        // handler.
        loadAlarmConfig();
        loadStallSensitivity();
    }

    @Override
    public void setChannelIndex(int index) {
        // The index is passed straight to setVisibility, so callers must pass View.VISIBLE,
        // INVISIBLE or GONE.
        humanDetectLayout.setVisibility(index);
    }

    @Override
    public void setSwitchState(boolean on) {
        // Draws the human-detect switch and sets its tag to 1 or -1. onClick reads that tag to
        // choose the next request.
        if (on) {
            humanDetectSwitch.setImageResource(R.drawable.common_body_switchon_n);
            humanDetectSwitch.setTag(Integer.valueOf(1));
        } else {
            humanDetectSwitch.setImageResource(R.drawable.common_body_switchoff_n);
            humanDetectSwitch.setTag(Integer.valueOf(-1));
        }
    }

    @Override
    public int getChannelIndex() {
        // Returns the motion switch tag, 1 for on or -1 for off, not a channel number.
        return (Integer) motionSwitch.getTag();
    }

    @Override
    public ChannelEntity getChannelEntity() {
        // Can be null when no channel 0 was found in ChannelDao.
        return channel;
    }

    @Override
    public DeviceEntity getDeviceEntity() {
        // The cloud entity carried inside the intent's Device.
        return this.device.getCloudDevice();
    }
}
