/*
 * Runs a test on one alarm accessory of a device in one of three modes chosen by a string passed
 * in: signal strength, alarm signal check or sensitivity. It shows the test's progress on screen.
 * The next button goes through onNextButtonClicked to startCheck, which sends an on or off test
 * request for the part on a background thread; its reply handler then flips the shared checking
 * flag and sets up the screen. Signal-strength checks count down 600 seconds and poll the part's
 * intensity through refreshIntensity, sensitivity checks count down 180 seconds, and alarm checks
 * only toggle the icon animation when the icon is animatable. When the countdown in timerHandler
 * reaches zero, or the screen is destroyed, sendCheckSwitch sends the off request without using
 * its reply.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_arc.part_detail;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcGetAccessoryStatus;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class ArcPartSingleIntensityCheckActivity extends BaseMvpActivity implements View.OnClickListener {

    private ImageView checkIcon;
    private TextView tipText;
    private TextView nextButtonText;
    private TextView titleCenterText;
    private TextView timeText;
    private DeviceEntity deviceEntity;
    private AlarmPartEntity alarmPart;
    private ArcPartInfo partInfo;
    /**
     * Mode string from the launching bundle. It selects the title, icon, timer length and the test
     * type sent to the device. Any value other than the three known modes, including null, makes
     * the next button do nothing.
     */
    private String checkType;
    /**
     * Background drawable of checkIcon, captured after updateModeViews. Starting and stopping the
     * animation act on this reference, so it must be re-read whenever updateModeViews installs a
     * new background.
     */
    private Drawable iconDrawable;
    /**
     * True from a successful start reply until a stop reply or the end of the countdown.
     * startCheck's reply handler reads it to tell a start reply from a stop reply, and
     * refreshIntensity keeps polling only while it stays true.
     */
    private boolean checking;
    /**
     * minutes and seconds are the mm:ss split of currentCheckTime, recomputed before each update
     * of the countdown text.
     */
    private int minutes;
    private int seconds;
    /**
     * Seconds left in the current countdown. A start sets it to 600 or 180, and each tick takes
     * one off.
     */
    private int currentCheckTime;

    // Countdown timer: message 10000 ticks once per second while a check runs
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10000) {
                ArcPartSingleIntensityCheckActivity.this.currentCheckTime--;
                // At zero the check is ended locally. The off request is sent without waiting for
                // its reply, the button offers a restart, and the mode's default title and icon
                // are restored.
                if (ArcPartSingleIntensityCheckActivity.this.currentCheckTime <= 0) {
                    ArcPartSingleIntensityCheckActivity.this.sendCheckSwitch(ArcPartSingleIntensityCheckActivity.this.checkType, false);
                    ArcPartSingleIntensityCheckActivity.this.checking = false;
                    ArcPartSingleIntensityCheckActivity.this.timeText.setText(ArcPartSingleIntensityCheckActivity.this.getResources().getString(StringIds.check_over));
                    ArcPartSingleIntensityCheckActivity.this.nextButtonText.setText(StringIds.smartconfig_restart);
                    ArcPartSingleIntensityCheckActivity.this.updateModeViews();
                    // updateModeViews has just set the background again, so the cached drawable is
                    // re-read; otherwise the next start or stop would act on a drawable that is no
                    // longer shown.
                    ArcPartSingleIntensityCheckActivity.this.iconDrawable = ArcPartSingleIntensityCheckActivity.this.checkIcon.getBackground();
                    // Returning here without posting another message ends the countdown.
                    return;
                }
                // The next tick is posted before the text is updated, keeping one pending tick
                // message about once per second.
                ArcPartSingleIntensityCheckActivity.this.timerHandler.sendEmptyMessageDelayed(10000, 1000L);
                ArcPartSingleIntensityCheckActivity.this.minutes = ArcPartSingleIntensityCheckActivity.this.currentCheckTime / 60;
                ArcPartSingleIntensityCheckActivity arcPartSingleIntensityCheckActivity = ArcPartSingleIntensityCheckActivity.this;
                // For example, 179 seconds gives minutes = 179 / 60 = 2 and seconds = 179 - 120 =
                // 59, shown as 02:59.
                arcPartSingleIntensityCheckActivity.seconds = arcPartSingleIntensityCheckActivity.currentCheckTime - (ArcPartSingleIntensityCheckActivity.this.minutes * 60);
                LogUtil.d("ArcPartSingleIntensityCheckActivity", "minutes:" + ArcPartSingleIntensityCheckActivity.this.minutes + "--seconds:" + ArcPartSingleIntensityCheckActivity.this.seconds + "--mCurrentCheckTime:" + ArcPartSingleIntensityCheckActivity.this.currentCheckTime);
                ArcPartSingleIntensityCheckActivity.this.timeText.setText(String.format("%02d:%02d", Integer.valueOf(ArcPartSingleIntensityCheckActivity.this.minutes), Integer.valueOf(ArcPartSingleIntensityCheckActivity.this.seconds)));
            }
        }
    };

    /**
     * No presenter is set up; every request is made directly from this activity.
     */
    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
        // Reads the device, the part, its info and the mode string. It needs the views bound in
        // initView, since updateModeViews and the icon lookup use them. With no bundle every field
        // stays null, no mode matches and iconDrawable stays null.
        Bundle bundle = getBundle();
        if (bundle != null) {
            this.deviceEntity = (DeviceEntity) bundle.getSerializable("device");
            this.alarmPart = (AlarmPartEntity) bundle.getSerializable("device_part");
            this.partInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
            this.checkType = (String) bundle.get("string_param");
            updateModeViews();
            // The drawable is cached only after updateModeViews has set the mode's background, so
            // it is the one that the animation calls later start and stop.
            this.iconDrawable = this.checkIcon.getBackground();
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_single_intensity_check);
    }

    @Override
    protected void initView() {
        initTitleBar();
        findViewById(R.id.btn_next_ll).setOnClickListener(this);
        this.checkIcon = (ImageView) findViewById(R.id.single_check_iv);
        this.tipText = (TextView) findViewById(R.id.single_check_tv_tip);
        this.nextButtonText = (TextView) findViewById(R.id.btn_next_tv);
        this.timeText = (TextView) findViewById(R.id.single_check_tv_time);
        // 8 is View.GONE. The countdown text stays hidden until a timed check starts and sets it
        // to 0, View.VISIBLE.
        this.timeText.setVisibility(8);
    }

    @Override
    public void onClick(View v) {
        // Handles both the back image in the title bar, which closes the screen, and the next
        // button area.
        int id = v.getId();
        if (id == R.id.title_left_image) {
            finish();
        } else if (id == R.id.btn_next_ll) {
            onNextButtonClicked();
        }
    }

    private void initTitleBar() {
        ImageView leftImage = (ImageView) findViewById(R.id.title_left_image);
        leftImage.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftImage.setOnClickListener(this);
        this.titleCenterText = (TextView) findViewById(R.id.title_center);
    }

    /**
     * Sets the title and icon for the current mode, matching the mode ignoring case. Signal
     * strength keeps the tip text visible and shows the plain signal icon. The alarm and
     * sensitivity modes hide the tip with View.GONE and show the timing icon. An unknown or null
     * mode changes nothing.
     */
    private void updateModeViews() {
        if ("SignalStrength".equalsIgnoreCase(this.checkType)) {
            this.titleCenterText.setText(StringIds.single_intensity_check);
            this.checkIcon.setBackground(getResources().getDrawable(R.drawable.detection_signal_n));
        } else if ("alarm_single_check".equalsIgnoreCase(this.checkType)) {
            this.titleCenterText.setText(StringIds.alarm_signal_check);
            this.tipText.setVisibility(8);
            this.checkIcon.setBackground(getResources().getDrawable(R.drawable.detection_signal_timing_checking));
        } else if ("Sensitivity".equalsIgnoreCase(this.checkType)) {
            this.titleCenterText.setText(StringIds.detector_test);
            this.tipText.setVisibility(8);
            this.checkIcon.setBackground(getResources().getDrawable(R.drawable.detection_signal_timing_checking));
        }
    }

    /**
     * Uses the checking flag to decide whether the press stops or starts a check. The flag itself
     * only changes in startCheck's reply handler, once the device reports success. In sensitivity
     * mode a stop is always sent, but a start is refused with a toast when the part info reports a
     * full-day alarm part; a null part info does not block the start.
     */
    private void onNextButtonClicked() {
        if ("SignalStrength".equalsIgnoreCase(this.checkType)) {
            if (this.checking) {
                startCheck(this.checkType, false);
                return;
            } else {
                startCheck(this.checkType, true);
                return;
            }
        }
        if ("alarm_single_check".equalsIgnoreCase(this.checkType)) {
            if (this.checking) {
                startCheck(this.checkType, false);
                return;
            } else {
                startCheck(this.checkType, true);
                return;
            }
        }
        if ("Sensitivity".equalsIgnoreCase(this.checkType)) {
            if (this.checking) {
                startCheck(this.checkType, false);
                return;
            }
            ArcPartInfo arcPartInfo = this.partInfo;
            if (arcPartInfo != null && arcPartInfo.isFullDayAlarm()) {
                showToast(StringIds.close_24_defence_tips);
                return;
            }
            startCheck(this.checkType, true);
        }
    }

    private void startCheck(final String checkType, final boolean isOn) {
        // Shows a wait dialog, then sends the test request on a background thread. The boolean
        // reply is posted back to businessHandler with message code 1, which hides the dialog
        // first.
        showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler businessHandler = new LCBusinessHandler(this) {
            @Override
            public void handleBusiness(Message msg) {
                ArcPartSingleIntensityCheckActivity.this.hideProgressDialog();
                // Code 1 carries the result posted by doTask, and any other code shows the
                // control-failed toast. A false result shows nothing and leaves the screen and the
                // checking flag unchanged.
                if (msg.what == 1) {
                    boolean result = ((Boolean) msg.obj).booleanValue();
                    LogUtil.d("ArcPartSingleIntensityCheckActivity", "startSingleCheckRequest result:" + result);
                    if (result) {
                        // The reply counts as a stop when checking is already true and as a start
                        // otherwise, so the flag, not isOn, decides how the screen changes.
                        if ("SignalStrength".equalsIgnoreCase(ArcPartSingleIntensityCheckActivity.this.checkType)) {
                            if (ArcPartSingleIntensityCheckActivity.this.checking) {
                                // Removing the pending tick ends the countdown, and the icon goes
                                // back to the plain signal drawable.
                                ArcPartSingleIntensityCheckActivity.this.checking = false;
                                ArcPartSingleIntensityCheckActivity.this.timeText.setText(ArcPartSingleIntensityCheckActivity.this.getResources().getString(StringIds.check_over));
                                ArcPartSingleIntensityCheckActivity.this.tipText.setText(StringIds.single_intensity_check_tip1);
                                ArcPartSingleIntensityCheckActivity.this.timerHandler.removeMessages(10000);
                                ArcPartSingleIntensityCheckActivity.this.nextButtonText.setText(StringIds.smartconfig_restart);
                                ArcPartSingleIntensityCheckActivity.this.checkIcon.setBackground(ArcPartSingleIntensityCheckActivity.this.getResources().getDrawable(R.drawable.detection_signal_n));
                                return;
                            }
                            ArcPartSingleIntensityCheckActivity.this.checking = true;
                            // Polling starts only after checking is set, because refreshIntensity
                            // repeats only while the flag is true.
                            ArcPartSingleIntensityCheckActivity.this.refreshIntensity();
                            ArcPartSingleIntensityCheckActivity.this.timeText.setVisibility(0);
                            ArcPartSingleIntensityCheckActivity.this.tipText.setText(StringIds.single_intensity_checking_tip1);
                            ArcPartSingleIntensityCheckActivity arcPartSingleIntensityCheckActivity = ArcPartSingleIntensityCheckActivity.this;
                            // Signal-strength checks last 600 seconds, first shown as 10:00 (600 /
                            // 60 = 10 minutes, 600 - 600 = 0 seconds).
                            arcPartSingleIntensityCheckActivity.currentCheckTime = 600;
                            ArcPartSingleIntensityCheckActivity arcPartSingleIntensityCheckActivity2 = ArcPartSingleIntensityCheckActivity.this;
                            arcPartSingleIntensityCheckActivity2.minutes = arcPartSingleIntensityCheckActivity2.currentCheckTime / 60;
                            ArcPartSingleIntensityCheckActivity arcPartSingleIntensityCheckActivity3 = ArcPartSingleIntensityCheckActivity.this;
                            arcPartSingleIntensityCheckActivity3.seconds = arcPartSingleIntensityCheckActivity3.currentCheckTime - (ArcPartSingleIntensityCheckActivity.this.minutes * 60);
                            ArcPartSingleIntensityCheckActivity.this.timeText.setText(String.format("%02d:%02d", Integer.valueOf(ArcPartSingleIntensityCheckActivity.this.minutes), Integer.valueOf(ArcPartSingleIntensityCheckActivity.this.seconds)));
                            // The first tick comes one second later. Each tick then posts the next
                            // one until the count reaches zero or the message is removed.
                            ArcPartSingleIntensityCheckActivity.this.timerHandler.sendEmptyMessageDelayed(10000, 1000L);
                            ArcPartSingleIntensityCheckActivity.this.nextButtonText.setText(StringIds.stop_check);
                            return;
                        }
                        if ("Sensitivity".equalsIgnoreCase(ArcPartSingleIntensityCheckActivity.this.checkType)) {
                            if (ArcPartSingleIntensityCheckActivity.this.checking) {
                                ArcPartSingleIntensityCheckActivity.this.checking = false;
                                ArcPartSingleIntensityCheckActivity.this.timeText.setText(ArcPartSingleIntensityCheckActivity.this.getResources().getString(StringIds.check_over));
                                ArcPartSingleIntensityCheckActivity.this.timerHandler.removeMessages(10000);
                                ArcPartSingleIntensityCheckActivity.this.nextButtonText.setText(StringIds.smartconfig_restart);
                                // The animation is stopped or started only when the cached
                                // drawable implements Animatable; otherwise only the text and the
                                // timer change.
                                if (ArcPartSingleIntensityCheckActivity.this.iconDrawable instanceof Animatable) {
                                    ((Animatable) ArcPartSingleIntensityCheckActivity.this.iconDrawable).stop();
                                    return;
                                }
                                return;
                            }
                            ArcPartSingleIntensityCheckActivity.this.checking = true;
                            ArcPartSingleIntensityCheckActivity.this.timeText.setVisibility(0);
                            // Sensitivity checks last 180 seconds: 180 / 60 = 3 minutes and 180 -
                            // 180 = 0 seconds, so the text starts at 03:00.
                            ArcPartSingleIntensityCheckActivity.this.currentCheckTime = 180;
                            ArcPartSingleIntensityCheckActivity arcPartSingleIntensityCheckActivity4 = ArcPartSingleIntensityCheckActivity.this;
                            arcPartSingleIntensityCheckActivity4.minutes = arcPartSingleIntensityCheckActivity4.currentCheckTime / 60;
                            ArcPartSingleIntensityCheckActivity arcPartSingleIntensityCheckActivity5 = ArcPartSingleIntensityCheckActivity.this;
                            arcPartSingleIntensityCheckActivity5.seconds = arcPartSingleIntensityCheckActivity5.currentCheckTime - (ArcPartSingleIntensityCheckActivity.this.minutes * 60);
                            ArcPartSingleIntensityCheckActivity.this.timeText.setText(String.format("%02d:%02d", Integer.valueOf(ArcPartSingleIntensityCheckActivity.this.minutes), Integer.valueOf(ArcPartSingleIntensityCheckActivity.this.seconds)));
                            ArcPartSingleIntensityCheckActivity.this.timerHandler.sendEmptyMessageDelayed(10000, 1000L);
                            ArcPartSingleIntensityCheckActivity.this.nextButtonText.setText(StringIds.stop_check);
                            if (ArcPartSingleIntensityCheckActivity.this.iconDrawable instanceof Animatable) {
                                ((Animatable) ArcPartSingleIntensityCheckActivity.this.iconDrawable).start();
                                return;
                            }
                            return;
                        }
                        // The remaining mode, alarm single check, has no countdown and no polling.
                        // It only toggles the flag, the button text and the icon animation.
                        if (ArcPartSingleIntensityCheckActivity.this.checking) {
                            ArcPartSingleIntensityCheckActivity.this.checking = false;
                            ArcPartSingleIntensityCheckActivity.this.nextButtonText.setText(StringIds.smartconfig_restart);
                            if (ArcPartSingleIntensityCheckActivity.this.iconDrawable instanceof Animatable) {
                                ((Animatable) ArcPartSingleIntensityCheckActivity.this.iconDrawable).stop();
                                return;
                            }
                            return;
                        }
                        ArcPartSingleIntensityCheckActivity.this.checking = true;
                        ArcPartSingleIntensityCheckActivity.this.nextButtonText.setText(StringIds.stop_check);
                        if (ArcPartSingleIntensityCheckActivity.this.iconDrawable instanceof Animatable) {
                            ((Animatable) ArcPartSingleIntensityCheckActivity.this.iconDrawable).start();
                            return;
                        }
                        return;
                    }
                    return;
                }
                ArcPartSingleIntensityCheckActivity.this.showToast(StringIds.device_function_control_failed);
            }
        };
        // doTask runs on the thread that RxThread creates. It needs deviceEntity and alarmPart to
        // have been set by initData, and reads the device's SN, user name and getRealPwd value for
        // the request.
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result;
                String deviceId = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getSN();
                String deviceUserName = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getUserName();
                String deviceUserPwd = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getRealPwd();
                // Every mode goes through setArcPartTest, which sends the mode as the part's test type.
                if ("alarm_single_check".equalsIgnoreCase(ArcPartSingleIntensityCheckActivity.this.checkType)) {
                    result = AppContext.getCloudServiceApi().setArcPartTest(deviceId, deviceUserName, deviceUserPwd, ArcPartSingleIntensityCheckActivity.this.alarmPart.getSn(), checkType, isOn, 15000);
                } else if ("Sensitivity".equalsIgnoreCase(ArcPartSingleIntensityCheckActivity.this.checkType)) {
                    result = AppContext.getCloudServiceApi().setArcPartTest(deviceId, deviceUserName, deviceUserPwd, ArcPartSingleIntensityCheckActivity.this.alarmPart.getSn(), checkType, isOn, 15000);
                } else {
                    result = AppContext.getCloudServiceApi().setArcPartTest(deviceId, deviceUserName, deviceUserPwd, ArcPartSingleIntensityCheckActivity.this.alarmPart.getSn(), checkType, isOn, 15000);
                }
                // The result is boxed into a message with code 1, which the reply handler above
                // unpacks.
                businessHandler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    /**
     * Sends a test on or off request with no wait dialog, and its handler does nothing with the
     * reply. When deviceEntity is null, no request is sent.
     */
    private void sendCheckSwitch(final String checkType, final boolean isOn) {
        LCBusinessHandler businessHandler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                boolean result;
                if (ArcPartSingleIntensityCheckActivity.this.deviceEntity != null) {
                    String deviceId = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getSN();
                    String deviceUserName = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getUserName();
                    String deviceUserPwd = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getRealPwd();
                    if ("alarm_single_check".equalsIgnoreCase(ArcPartSingleIntensityCheckActivity.this.checkType)) {
                        result = AppContext.getCloudServiceApi().setArcPartTest(deviceId, deviceUserName, deviceUserPwd, ArcPartSingleIntensityCheckActivity.this.alarmPart.getSn(), checkType, isOn, 15000);
                    } else {
                        result = AppContext.getCloudServiceApi().setArcPartTest(deviceId, deviceUserName, deviceUserPwd, ArcPartSingleIntensityCheckActivity.this.alarmPart.getSn(), checkType, isOn, 15000);
                    }
                    if (businessHandler != null) {
                        businessHandler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                    }
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    // Queries the part's signal intensity and queries again after each reply while checking
    public void refreshIntensity() {
        // The next query is sent as soon as any reply arrives and before that reply is looked at.
        // Polling therefore runs back to back while checking stays true, and ends with the first
        // reply that arrives after it turns false.
        final LCBusinessHandler businessHandler = new LCBusinessHandler(this) {
            @Override
            public void handleBusiness(Message msg) {
                if (ArcPartSingleIntensityCheckActivity.this.checking) {
                    ArcPartSingleIntensityCheckActivity.this.refreshIntensity();
                }
                if (msg.what == 1) {
                    ArcGetAccessoryStatus status = (ArcGetAccessoryStatus) msg.obj;
                    LogUtil.d("ArcPartSingleIntensityCheckActivity", "getArcPartInfo ArcGetAccessoryStatus:" + status);
                    // A null status, or a check that stopped while the query was in flight, leaves
                    // the icon as it is.
                    if (status == null || !ArcPartSingleIntensityCheckActivity.this.checking) {
                        return;
                    }
                    int intensity = status.getIntensity();
                    LogUtil.d("ArcPartSingleIntensityCheckActivity", "getArcPartInfo intensity:" + intensity);
                    // Intensity 0 shows the plain signal icon, 1 and 2 both show the _1_n
                    // drawable, and 3 to 5 step through the _2_n to _4_n drawables. Any other
                    // value leaves the icon unchanged.
                    if (intensity == 0) {
                        ArcPartSingleIntensityCheckActivity.this.checkIcon.setBackground(ArcPartSingleIntensityCheckActivity.this.getResources().getDrawable(R.drawable.detection_signal_n));
                        return;
                    }
                    if (intensity == 1) {
                        ArcPartSingleIntensityCheckActivity.this.checkIcon.setBackground(ArcPartSingleIntensityCheckActivity.this.getResources().getDrawable(R.drawable.detection_signal_1_n));
                    } else if (intensity == 2) {
                        ArcPartSingleIntensityCheckActivity.this.checkIcon.setBackground(ArcPartSingleIntensityCheckActivity.this.getResources().getDrawable(R.drawable.detection_signal_1_n));
                    } else if (intensity == 3) {
                        ArcPartSingleIntensityCheckActivity.this.checkIcon.setBackground(ArcPartSingleIntensityCheckActivity.this.getResources().getDrawable(R.drawable.detection_signal_2_n));
                    } else if (intensity == 4) {
                        ArcPartSingleIntensityCheckActivity.this.checkIcon.setBackground(ArcPartSingleIntensityCheckActivity.this.getResources().getDrawable(R.drawable.detection_signal_3_n));
                    } else if (intensity == 5) {
                        ArcPartSingleIntensityCheckActivity.this.checkIcon.setBackground(ArcPartSingleIntensityCheckActivity.this.getResources().getDrawable(R.drawable.detection_signal_4_n));
                    }
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(businessHandler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceId = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getSN();
                String deviceUserName = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getUserName();
                String deviceUserPwd = ArcPartSingleIntensityCheckActivity.this.deviceEntity.getRealPwd();
                // Asks the cloud service for the status of the part identified by alarmPart's SN.
                // The result, which may be null, is posted with code 1.
                ArcGetAccessoryStatus status = AppContext.getCloudServiceApi().getAccessoryStatus(deviceId, deviceUserName, deviceUserPwd, ArcPartSingleIntensityCheckActivity.this.alarmPart.getSn(), 15000);
                if (businessHandler != null) {
                    businessHandler.obtainMessage(1, status).sendToTarget();
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    @Override
    protected void onDestroy() {
        // Stops a running icon animation and sends the off request for the current mode, whether
        // or not a check is running. It also removes every pending tick and clears checking, so
        // intensity polling ends with its next reply.
        super.onDestroy();
        if (this.iconDrawable != null && (this.iconDrawable instanceof Animatable) && ((Animatable) this.iconDrawable).isRunning()) {
            ((Animatable) this.iconDrawable).stop();
        }
        sendCheckSwitch(this.checkType, false);
        if (this.timerHandler != null) {
            this.timerHandler.removeCallbacksAndMessages(null);
        }
        this.checking = false;
    }
}
