/*
 * Screen for a searchlight's settings: its working mode, the light-on time used in motion
 * activation mode, the PIR area, and the schedule time sections. It is the view half of an MVP
 * pair. ChannelSettingPresenter, cast to T, does the device work and calls back through the
 * LightTimeView methods here to show loaded values, successes and failures. The mode row starts
 * disabled with a spinner and is enabled once showLightTimeName receives a mode; that mode also
 * decides which other rows appear. Picker dialogs and SearchlightTimeDialogFragment pass the
 * user's choices back to the presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.ScheduleTimeListActivity;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragmentActivity;
import com.mm.android.mobilecommon.utils.NetWorkHelper;
import com.mm.android.mobilecommon.utils.UIUtils;

import app.contract.LightTimeView;
import app.contract.TimeSectionPresenter;
import app.device.presenter.ChannelSettingPresenter;
import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class SearchlightConfigActivity<T extends TimeSectionPresenter> extends BaseMvpFragmentActivity<T> implements LightTimeView, View.OnClickListener {

    private View modeLayout;
    private TextView modeText, modeDetailText,modeDetailText2;
    private ProgressBar modeProgress;

    private View timeSectionLayout;

    private View pirLayout;

    /**
     * Light-on time row. Only motion activation mode makes it visible.
     */
    private View lightTimeLayout;
    private TextView lightTimeValue;
    private ProgressBar lightTimeProgress;

    private void initTitleBar() {
        ImageView leftBtn = (ImageView) findViewById(R.id.title_left_image);
        leftBtn.setBackgroundResource(R.drawable.title_manage_back_btn);
        leftBtn.setOnClickListener(this);

        ImageView tetleRight = (ImageView) findViewById(R.id.title_right_image);
        tetleRight.setVisibility(View.INVISIBLE);

        TextView centerText = (TextView) findViewById(R.id.title_center);
        centerText.setText(getResources().getString(StringIds.device_function_searchlight_setting));
    }

    @Override
    protected void initData() {
        // The presenter must receive the intent contents before addTimeSection runs.
        mPresenter.dispatchIntentData(getIntent());
        mPresenter.addTimeSection();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_module_searchlight_config);
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: the concrete presenter is built here and typed as T so the base class
        // can hold it.
        mPresenter = (T) new ChannelSettingPresenter<>(this);
    }

    @Override
    protected void initView() {
        initTitleBar();
        modeLayout = findViewById(R.id.device_function_searchlight_mode);
        timeSectionLayout = findViewById(R.id.device_time_section_setting);
        timeSectionLayout.setOnClickListener(this);

        modeText = (TextView) findViewById(R.id.searchlight_mode);
        modeProgress = (ProgressBar) findViewById(R.id.searchlight_mode_progressbar);
        modeDetailText = (TextView) findViewById(R.id.searchlight_mode_detail);
        modeDetailText2 = (TextView) findViewById(R.id.searchlight_mode_detail2);
        pirLayout = findViewById(R.id.device_function_pir_setting);

        lightTimeLayout = findViewById(R.id.device_function_light_time);
        lightTimeValue = (TextView) findViewById(R.id.lighttime_value);
        lightTimeProgress = findViewById(R.id.lighttime_value_progressbar);

        lightTimeLayout.setOnClickListener(this);
        modeLayout.setOnClickListener(this);
        // Stays disabled until showLightTimeName has a mode to show, so the mode picker only opens
        // after a mode is on screen.
        modeLayout.setEnabled(false);
        pirLayout.setOnClickListener(this);

        modeProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLightTimeEmpty() {
        showToastInfo(StringIds.device_function_setmode_fail);
    }

    @Override
    public void showLightTimeList() {
        modeProgress.setVisibility(View.GONE);
        modeText.setText(StringIds.device_function_common_load_fail);
        modeDetailText.setVisibility(View.GONE);
    }

    @Override
    public void setLightTimeIndex(int index) {
        showToastInfo(StringIds.device_function_setmode_success);
        String currentModeName;
        ResponseMapInfo info = mPresenter.getResponseMap2();
        if (info == null || info.getResponseMap() == null) {
            currentModeName = "manual";
        } else {
            currentModeName = info.getResponseMap().get(index);
        }
        mPresenter.getResponseMap2().setIndex(index);
        showLightTimeName(currentModeName);
    }

    @Override
    public void clearLightTime() {
        showToastInfo(StringIds.device_function_settime_fail);
    }

    /**
     * Called by SearchlightTimeDialogFragment with the chosen level key, 0 to 3.
     */
    public void setLightTime(int time) {
        mPresenter.selectTimeSection(time);
    }

    /**
     * Gives SearchlightTimeDialogFragment the presenter's map of time keys to minute strings.
     */
    public TreeMap<Integer, String> getTimeSections() {
        return mPresenter.getTimeSections();
    }

    @Override
    public void refreshLightTime() {
        // Shows the load-failure state for the light-on time row in place of a value.
        lightTimeProgress.setVisibility(View.GONE);
        lightTimeValue.setText(StringIds.device_function_common_load_fail);
    }

    @Override
    public void showLightTimeSections(int selectTime, TreeMap<Integer, String> timeSections) {
        // Re-enables the row that motion activation mode disabled while the times were loading.
        lightTimeLayout.setEnabled(true);
        lightTimeProgress.setVisibility(View.GONE);

        // Shows the minute text for selectTime with the localised minute unit appended, for
        // example "30" plus the unit. A key missing from the map leaves the value blank.
        String value = timeSections.get(selectTime) != null ? timeSections.get(selectTime) + getResources().getString(StringIds.common_minute) : "";

        lightTimeValue.setText(value);
    }

    @Override
    public void selectLightTime(int time) {
        showToastInfo(StringIds.device_function_settime_success);

        // Same formatting as showLightTimeSections, but read from the presenter's current map
        // after a successful change.
        String timeValue = mPresenter.getTimeSections().get(time) != null ? mPresenter.getTimeSections().get(time) + getResources().getString(StringIds.common_minute) : "";

        lightTimeValue.setText(timeValue);
    }

    @Override
    public void showLightTimeName(String modeName) {
        // Only the four mode names below set these ids. Each branch also decides which dependent
        // rows are visible.
        int modeResId = 0, modeTipResId = 0;
        modeProgress.setVisibility(View.GONE);

        if ("manual".equals(modeName)) {
            modeResId = StringIds.device_function_manual;
            modeTipResId = StringIds.device_function_manual_mode_tip;
            pirLayout.setVisibility(View.GONE);
            lightTimeLayout.setVisibility(View.GONE);
            modeDetailText2.setVisibility(View.GONE);
            timeSectionLayout.setVisibility(View.GONE);
        } else if ("dusk to dawn".equals(modeName)) {
            modeResId = StringIds.device_function_dusk_to_dawn;
            modeTipResId = StringIds.device_function_dusk_to_dawn_mode_tip;
            pirLayout.setVisibility(View.GONE);
            lightTimeLayout.setVisibility(View.GONE);
            timeSectionLayout.setVisibility(View.GONE);
            modeDetailText2.setVisibility(View.VISIBLE);
        } else if ("motion activation".equals(modeName)) {
            modeResId = StringIds.device_function_motion_activation;
            modeTipResId = StringIds.device_function_motion_activation_mode_tip;
            pirLayout.setVisibility(View.VISIBLE);
            lightTimeLayout.setVisibility(View.VISIBLE);
            lightTimeProgress.setVisibility(View.VISIBLE);
            modeDetailText2.setVisibility(View.GONE);
            timeSectionLayout.setVisibility(View.GONE);

            // In this mode the light-on time row shows a spinner and stays disabled until
            // showLightTimeSections enables it.
            lightTimeLayout.setEnabled(false);
            mPresenter.clearTimeSections();
        } else if ("scheduleMode".equals(modeName)) {
            modeResId = StringIds.device_function_schedule_mode;
            modeTipResId = StringIds.device_function_schedule_mode_tip1;
            timeSectionLayout.setVisibility(View.VISIBLE);
            pirLayout.setVisibility(View.GONE);
            lightTimeLayout.setVisibility(View.GONE);
            modeDetailText2.setVisibility(View.GONE);
        }
        modeDetailText.setVisibility(View.VISIBLE);

        modeLayout.setEnabled(true);
        modeText.setText(getResources().getString(modeResId));
        modeDetailText.setText(getResources().getString(modeTipResId));
    }

    /**
     * Collects the map's values in ascending key order. List position n equals key n only when the
     * keys run 0, 1, 2 and so on without gaps.
     */
    private ArrayList<String> toValueList(TreeMap<Integer, String> map) {
        ArrayList<String> modes = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            modes.add(entry.getValue());
        }
        return modes;
    }

    /**
     * Turns each mode name into its localised label, keeping ascending key order so picker
     * positions follow the map. Unknown names become empty entries, so the positions of later
     * modes do not shift.
     */
    private ArrayList<String> toModeNameList(TreeMap<Integer, String> map) {
        ArrayList<String> modes = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            String name = "manual".equals(entry.getValue()) ?
                    getResources().getString(StringIds.device_function_manual) :
                    "dusk to dawn".equals(entry.getValue()) ?
                            getResources().getString(StringIds.device_function_dusk_to_dawn) :
                            "motion activation".equals(entry.getValue()) ?
                                    getResources().getString(StringIds.device_function_motion_activation) :
                                    "scheduleMode".equals(entry.getValue()) ?
                                            getResources().getString(StringIds.device_function_schedule_mode) :
                                            "";
            modes.add(name);
        }
        return modes;
    }

    @Override
    public void showLightTimeDetail(LightTimeSectionInfo info, String selectedTimeSection) {
        // Opens the schedule list only when both the device and the section info are present,
        // passing them as Serializable extras.
        if (mPresenter.getTimeSectionDevice() != null && info != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("time_section_info", info);
            bundle.putSerializable("device", mPresenter.getTimeSectionDevice());
            goToActivity(ScheduleTimeListActivity.class, bundle);
        }
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        if (viewID == R.id.title_left_image) {
            finish();
        } else if (viewID == R.id.device_function_searchlight_mode) {
            // The picker starts at the presenter's stored mode index, and the confirmed position
            // is passed back as the new mode index.
            SingleWheelPickerDialog dialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringIds.device_function_choose_mode), "", toModeNameList(mPresenter.getResponseMap2().getResponseMap()), mPresenter.getResponseMap2().getIndex());
            dialog.setConfirmButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog == null)
                        return;
                    // The dialog closes before the checks, so a missing network or a repeated tap
                    // drops the choice without reopening the picker.
                    dialog.dismiss();
                    if (!NetWorkHelper.isConnected(SearchlightConfigActivity.this)) {
                        toast(StringIds.mobile_common_bec_common_timeout);
                        return;
                    }

                    if (UIUtils.isFastDoubleClick())
                        return;
                    int seletedIndex = dialog.getCurrentSelectedIndex();
                    mPresenter.setTimeSectionIndex(seletedIndex);
                }
            });
            dialog.show(getSupportFragmentManager(), "SingleWheelPickerDialog");
        } else if (viewID == R.id.device_function_light_time) {
            // The initial position is getTimeSectionCount(), and the confirmed position goes to
            // selectTimeSection as the time key.
            SingleWheelPickerDialog dialog = SingleWheelPickerDialog.newInstance(getResources().getString(StringIds.device_function_choose_mode), getString(StringIds.common_minute), toValueList(mPresenter.getTimeSections()), mPresenter.getTimeSectionCount());
            dialog.setConfirmButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog == null)
                        return;
                    dialog.dismiss();
                    if (!NetWorkHelper.isConnected(SearchlightConfigActivity.this)) {
                        toast(StringIds.mobile_common_bec_common_timeout);
                        return;
                    }

                    if (UIUtils.isFastDoubleClick())
                        return;
                    int seletedIndex = dialog.getCurrentSelectedIndex();
                    mPresenter.selectTimeSection(seletedIndex);
                }
            });
            dialog.show(getSupportFragmentManager(), "SingleWheelPickerDialog");
        } else if (viewID == R.id.device_function_pir_setting) {
            // The PIR area screen receives the presenter's device under the "device" extra.
            Intent intent = new Intent(SearchlightConfigActivity.this, PIRAreaActivity.class);
            intent.putExtra("device", mPresenter.getTimeSectionDevice());
            startActivity(intent);
        } else if (viewID == R.id.device_time_section_setting) {
            // A fast repeated tap is ignored here, as in the picker handlers.
            if (UIUtils.isFastDoubleClick())
                return;
            mPresenter.removeTimeSection();
        }
    }
}
