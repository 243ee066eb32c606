/*
 * Lets the user view and edit a device's PIR detection area, made of three on/off zones and a
 * radius set on a vertical seek bar. initData starts a background read whose result reaches
 * loadHandler on the main thread, which then fills the area view, the seek bar and the percent
 * label. Any edit from the seek bar or the ring view enables the save button and sets its tag to
 * 1, and the back button checks that tag before leaving. Saving sends the area view's current zone
 * states with the seek bar's progress, and saveHandler closes the screen shortly after a
 * successful write.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Message;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.PIRAreaView;
import com.mm.android.mobilecommon.widget.VerticalSeekBar;

import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

public class PIRAreaActivity extends BaseMvpActivity implements SeekBar.OnSeekBarChangeListener, PIRAreaView.MotionAreaRingListener, View.OnClickListener {

    PIRAreaView areaView;

    VerticalSeekBar rangeSeekBar;

    TextView coverText;

    TextView progressText;

    View saveButton;

    private Device device;
    /**
     * Zone selection keyed by zone index. The same object is handed to the area view, and it is
     * replaced by the area view's own array when saving.
     */
    private SparseBooleanArray states;
    /**
     * When false, onClick ignores every click; this class never sets it to false.
     */
    protected boolean clickable = true;
    /**
     * The first onProgressChanged call, from whatever source, does not count as a user edit if it
     * comes before the load result has been handled. Later calls do.
     */
    private boolean initialProgress = true;
    /**
     * Set together with the save button's tag on each edit.
     */
    private boolean changed = false;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_pir_area);
        // The device extra must be present: initView shows its name and both background tasks
        // address the device by getIp().
        device = (Device) getIntent().getSerializableExtra("device");
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initData() {
        loadPirData();
    }

    @Override
    protected void initView() {
        this.findViewById(R.id.pir_area_setting_back_btn).setOnClickListener(this);
        this.saveButton = this.findViewById(R.id.pir_area_setting_save_btn);
        this.saveButton.setOnClickListener(this);
        UIUtils.setEnabledEX(true, saveButton);
        // Tag 0 means there is no unsaved edit. Edits set it to 1, and the back button reads it to
        // decide whether to ask for confirmation.
        this.saveButton.setTag(Integer.valueOf(0));
        ((TextView) this.findViewById(R.id.pir_area_title)).setText(device.getDeviceName());
        this.areaView = (PIRAreaView) this.findViewById(R.id.pir_area_view);
        this.rangeSeekBar = (VerticalSeekBar) this.findViewById(R.id.pir_area_range);
        this.progressText = (TextView) this.findViewById(R.id.pir_current_progress);
        this.coverText = (TextView) this.findViewById(R.id.cover_tv);
        this.coverText.setOnClickListener(this);
        this.rangeSeekBar.setOnSeekBarChangeListener(this);
        this.areaView.setListener(this);
        // Runs before any load result arrives, so the area view has three unselected zones to draw
        // while the read is pending.
        initStates();
        init();
    }

    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PIRAreaActivity.this.hideProgressDialog();
            // A what of 1 carries the PIRAreaInfo, and any other value is treated as a failed
            // read.
            if (msg.what == 1) {
                PIRAreaInfo pirAreaInfo = (PIRAreaInfo) msg.obj;
                showPirData(pirAreaInfo.getBoolArray(), pirAreaInfo.getRadius());
            } else {
                showToastInfo(StringIds.device_function_getpirdata_fail);
            }
            // Cleared after both outcomes, so later progress changes count as edits even when the
            // load failed.
            initialProgress = false;
        }
    };

    private Handler saveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PIRAreaActivity.this.hideProgressDialog();
            if (msg.what == 1) {
                // A true result shows the success tip and finishes 500 ms later, which keeps the
                // tip visible. A false result leaves the screen open with no message.
                if ((Boolean) msg.obj) {
                    showToastInfo(StringIds.device_function_setpirdata_success);
                    saveHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PIRAreaActivity.this.finish();
                        }
                    }, 500);
                }
            } else {
                // arg1 carries the error code, which is mapped to a user tip.
                showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
            }
        }
    };

    /**
     * 初始化3个防区的状态，默认均未选中
     */
    private void initStates() {
        this.states = new SparseBooleanArray();
        for (int i = 0; i < 3; i++) {
            this.states.put(i, false);
        }
        areaView.setStates(states);
    }

    private void init() {
        int color = getResources().getColor(R.color.color_common_default_main_bg);
        rangeSeekBar
                .getThumb()
                .setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * 加载获取PIR的区域设置的值
     */
    private void loadPirData() {
        showProgressDialog(StringIds.common_msg_wait, false);
        BaseRxOnSubscribe threadPool = new BaseRxOnSubscribe(this.loadHandler) {

            @Override
            public void doTask() throws BusinessException {
                // Uses a 15-second timeout. The message is posted only while the task still has a
                // handler, and it reaches loadHandler on the main thread.
                PIRAreaInfo pirInfo = AppContext.getDeviceService().getPirArea( device.getIp(), 15 * 1000);
                Handler hander = getHander();
                if (hander != null) {
                    Message msg = hander.obtainMessage();
                    msg.obj = pirInfo;
                    msg.what = 1;
                    msg.sendToTarget();
                }
            }
        };
        RxThread timerThreadPool = new RxThread();
        timerThreadPool.createThread(threadPool);
    }

    /**
     * 保存PIR的区域设置的值
     */
    private void savePirData(final int progress, final SparseBooleanArray boolArray) {
        showProgressDialog(StringIds.common_msg_wait, false);
        BaseRxOnSubscribe threadPool = new BaseRxOnSubscribe(this.saveHandler) {
            @Override
            public void doTask() throws BusinessException {
                // progress and boolArray are the values captured when save was tapped, and they
                // are read here on the worker thread.
                boolean isSuccess = AppContext.getDeviceService().setPirArea( device.getIp(), progress, boolArray, 15 * 1000);
                Handler hander = getHander();
                if (hander != null) {
                    Message msg = hander.obtainMessage();
                    msg.obj = isSuccess;
                    msg.what = 1;
                    msg.sendToTarget();
                }
            }
        };
        RxThread timerThreadPool = new RxThread();
        timerThreadPool.createThread(threadPool);
    }

    public void showPirData(SparseBooleanArray mBoolArray, int mRadios) {
        // An empty response keeps the all-unselected defaults from initStates.
        if (mBoolArray.size() == 0) {
            return;
        }
        states.clear();
        // Copies keys 0 through size−1 by key. For example, a three-zone response
        // {0:true,1:false,2:true} leaves states with the same three entries.
        for (int i = 0; i < mBoolArray.size(); i++) {
            states.put(i, mBoolArray.get(i));
        }
        if (mBoolArray.indexOfValue(true) == -1) {
            showToastInfo(StringIds.device_function_pir_all_close_tip);
        }
        areaView.setStates(states);
        areaView.setRadius(mRadios);
        // If this changes the progress, onProgressChanged runs while initialProgress is still
        // true, so the loaded radius is not counted as a user edit.
        rangeSeekBar.setProgress(mRadios);
        areaView.setMotionAreaRadius(mRadios);
        progressText.setText(mRadios + "%");
        progressText.setVisibility(View.VISIBLE);
        // The cover label shows only when no zone is selected.
        coverText.setVisibility(mBoolArray.indexOfValue(true) != -1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only calls after the first one, or after the load result was handled, mark the screen as
        // edited.
        if (!initialProgress) {
            if (saveButton != null) {
                UIUtils.setEnabledEX(true, saveButton);
                saveButton.setTag(Integer.valueOf(1));
                changed = true;
            }
        }
        initialProgress = false;
        // Every change, whether from the user or from code, redraws the radius and the label; for
        // example, progress 40 shows "40%".
        areaView.setMotionAreaRadius(progress);
        progressText.setText(progress + "%");
        progressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        if (!clickable) {
            return;
        }
        if (v.getId() == R.id.pir_area_setting_save_btn) {
            // Takes the area view's array, which reflects the ring taps made since loading.
            this.states = areaView.getStates();
            savePirData(rangeSeekBar.getProgress(), states);
        } else if (v.getId() == R.id.pir_area_setting_back_btn) {//点击返回键
            // With an unsaved edit, a dialog asks first. The positive button, labelled cancel,
            // keeps the screen open, and the negative button, labelled confirm, leaves without
            // saving.
            if ((Integer) saveButton.getTag() == 1) {

                new CommonAlertDialog.Builder(this)
                        .setMessage(StringIds.device_function_back_tips)
                        .setPositiveButton(StringIds.common_cancel,
                                new CommonAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(CommonAlertDialog dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton(StringIds.common_confirm,
                                new CommonAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(CommonAlertDialog dialog, int which) {
                                        onBackPressed();
                                        dialog.dismiss();
                                    }
                                })
                        .setCancelable(false)
                        .show();
            } else {
                onBackPressed();
            }
        }
    }

    /**
     * 勾选动态检测区域
     */
    @Override
    public void onMotionAreaRingChangeResult(SparseBooleanArray mBoolArray, boolean isFull) {
        // Every ring change counts as an edit, with no initial-load exception.
        if (saveButton != null) {
            UIUtils.setEnabledEX(true, saveButton);
            saveButton.setTag(Integer.valueOf(1));
            changed = true;
        }
        if (isFull) {
            // A full selection forces the radius to 100. This also goes through onProgressChanged,
            // which redraws the area radius.
            rangeSeekBar.setProgress(100);
            progressText.setText("100%");
            progressText.setVisibility(View.VISIBLE);
        }
        coverText.setVisibility(mBoolArray.indexOfValue(true) != -1 ? View.GONE : View.VISIBLE);
    }
}
