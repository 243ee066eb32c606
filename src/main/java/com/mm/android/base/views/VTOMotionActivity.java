/*
 * Edits a device's motion-detection area: three on/off sections drawn by a PIRAreaView plus a
 * radius set on a vertical seek bar. On creation the activity finds the device by the serial
 * number in the intent extras and builds a PirAreaPresenter for it. It makes that presenter the
 * seek bar's listener and asks it to load the current areas. Loaded values arrive in
 * onSelectionChanged, which copies them into the shared motionStates array and syncs the ring, bar
 * and percentage label. The save button hands the ring's states and the bar's progress back to the
 * presenter.
 */
package com.mm.android.base.views;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.widget.PIRAreaView;
import com.mm.android.mobilecommon.widget.VerticalSeekBar;

import provider.AppContext;

import app.cloud.auth.SeekBarView;

import app.devicesettings.presenter.PirAreaPresenter;

public class VTOMotionActivity extends BaseActivity implements SeekBarView, PIRAreaView.MotionAreaRingListener {
    private DeviceEntity device;
    private VerticalSeekBar rangeSeekBar;
    private PIRAreaView motionRingView;
    private TextView currentProgressText;
    private TextView minimumValueText;

    private PirAreaPresenter motionPresenter;

    /**
     * Maps section index to selected flag; init seeds keys 0 to 2, and saveMotionSettings replaces
     * it with the ring view's own array.
     */
    private SparseBooleanArray motionStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before initView, and initView must run before init, because
        // init uses rangeSeekBar and motionRingView.
        setContentView(R.layout.device_settings_vto_motion);
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    private void init() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the presenter stays null, so saveMotionSettings later does nothing.
        if (bundle == null) {
            return;
        }
        String sn = bundle.getString("sn");
        // The device table is opened for the current account's user name, so the serial number is
        // looked up only among that account's devices.
        DeviceDao dao = DeviceDao.getInstance(this, AppContext.getAccountProvider().getUsername(3));
        this.device = dao.getDeviceBySN(sn);
        this.motionPresenter = new PirAreaPresenter(this, this, device);

        motionStates = new SparseBooleanArray();
        // All three sections start unselected until the presenter reports the stored
        // configuration.
        for (int i = 0; i < 3; i++) {
            motionStates.put(i, false);
        }

        motionRingView.setStates(motionStates);
        int srcColor = getResources().getColor(R.color.color_common_default_main_bg);
        Drawable drawable = rangeSeekBar.getThumb();
        // SRC_ATOP keeps the thumb's shape but paints its pixels in the main background colour.
        drawable.setColorFilter(srcColor, PorterDuff.Mode.SRC_ATOP);

        rangeSeekBar.setOnSeekBarChangeListener(motionPresenter);

        motionPresenter.loadPirAreas();
        motionRingView.setListener(this);
    }

    private void initView() {
        rangeSeekBar = (VerticalSeekBar) findViewById(R.id.motion_range);
        motionRingView = (PIRAreaView) findViewById(R.id.motion_view);
        currentProgressText = (TextView) findViewById(R.id.current_progress_value);
        minimumValueText = (TextView) findViewById(R.id.seek_bar_minimum_value);

        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setText(getString(R.string.pir_region));
        ImageView titleRight = (ImageView) findViewById(R.id.title_right_image);
        titleRight.setBackgroundResource(R.drawable.title_save_btn);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMotionSettings();
            }
        });

        ImageView titleBack = (ImageView) findViewById(R.id.title_left_image);
        titleBack.setBackgroundResource(R.drawable.title_btn_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(androidx.media.R.id.title).setBackgroundResource(android.R.color.transparent);
    }

    public void saveMotionSettings() {
        if (motionPresenter == null) {
            return;
        }
        // Reads the states back from the ring, since the user toggles sections there and not in
        // this activity's array.
        motionStates = motionRingView.getStates();
        motionPresenter.savePirAreas(motionStates, rangeSeekBar.getProgress());
    }

    @Override
    public void onMotionAreaRingChangeResult(SparseBooleanArray states, boolean isFull) {
        // An empty state array carries no selection, so the bar is left as it is.
        if (states.size() <= 0) {
            return;
        }
        // No area selected: the range drops to zero
        int selectedIndex = states.indexOfValue(true);
        // indexOfValue(true) is -1 only when no section is on, e.g. {0:false, 1:false, 2:false}
        // sets the bar to 0; isFull is not used.
        if (selectedIndex == -1) {
            rangeSeekBar.setProgress(0);
        }
    }

    @Override
    public void onSelectionChanged(SparseBooleanArray states, int radius) {
        // An empty result is shown as a failed configuration load.
        if (states.size() == 0) {
            showToast(R.string.common_msg_get_cfg_failed, 0);
        } else {
            // Reads by key i for i from 0 to size-1, so keys are expected to run from 0 upward;
            // e.g. {0:true, 1:false, 2:true} with radius 60 turns on sections 0 and 2, moves the
            // bar to 60 and shows "60%".
            for (int i = 0; i < states.size(); i++) {
                motionStates.put(i, states.get(i));
            }
            motionRingView.setStates(motionStates);
            motionRingView.setRadius(radius);
            rangeSeekBar.setProgress(radius);
            motionRingView.setMotionAreaRadius(radius);

            currentProgressText.setText(radius + "%");
            currentProgressText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetProgress() {
        // The presenter's reset request closes the screen.
        finish();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtil.d("32752", "PIR seekBar progress -> " + progress);
        // Redraws the ring radius as the bar moves, so the drawing follows the bar without saving
        // anything.
        motionRingView.setMotionAreaRadius(progress);

        currentProgressText.setText("" + progress + "%");
        currentProgressText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(R.string.common_msg_wait, false);
    }

    @Override
    public void hideProgressDialog() {
        hindProgressDialog();
    }

    @Override
    public void showToast(int msgId, int duration) {
        // Resolves the resource id to text before calling the BaseActivity overload that takes a
        // string.
        super.showToast(getString(msgId), duration);
    }

    @Override
    public void showToast(int msgId) {
        super.showToast(getString(msgId));
    }
}
