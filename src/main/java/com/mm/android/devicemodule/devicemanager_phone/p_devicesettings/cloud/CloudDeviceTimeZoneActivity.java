/*
 * Edits a cloud device's time zone and summer time. onCreate reads "deviceEntity" and "type" from
 * the intent, sets up the rows and creates a SummerTimePresenter for the device. With type 1 it
 * also hides the default-setting rows and asks the presenter to load the device's current time
 * zone info. The PlayerControlCallback methods here update the from, to and UTC texts, the summer
 * time switch, the loading dialog and the result. Time zone and summer time are picked in child
 * screens, whose results arrive in onActivityResult and are passed to the presenter. Saving and
 * exiting go through the presenter.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.StringUtility;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import app.ui.callback.PlayerControlCallback;

import app.cloud.summertime.SummerTimePresenter;

/**
 * 云设备时区/夏令时管理界面Activity
 */

public class CloudDeviceTimeZoneActivity extends BaseMvpActivity implements PlayerControlCallback,
        View.OnClickListener {

    private SummerTimePresenter presenter;
    private ImageView summerTimeSwitch;
    private View summerTimeSelect;
    private TextView fromTimeText;
    private TextView toTimeText;
    private TextView utcText;
    /**
     * The value 1 hides the default-setting rows and loads the time zone info on open; the value
     * is also given to the presenter through setScheduleMode.
     */
    private int type;
    /**
     * Read from "deviceEntity". Area index changes are written into it directly, and onClick and
     * the type 1 path dereference it.
     */
    private DeviceEntity device;

    /**
     * In this class only its own selected state is toggled.
     */
    private ImageView defaultSwitch;

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * 加载Intent参数(设备实体与类型)
     */
    private void loadArguments() {
        device = (DeviceEntity) getIntent().getSerializableExtra("deviceEntity");
        // A missing "type" extra gives 0.
        type = getIntent().getIntExtra("type", 0);
    }

    /**
     * 初始化各控件（标题栏、开关）
     */
    private void initViews() {
        // 初始化标题及返回按钮
        TextView titleCenter = (TextView) findViewById(R.id.title_center);
        titleCenter.setText(StringIds.cloud_add_devcie_config_title);
        ImageView titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
        titleLeftImage.setBackgroundResource(R.drawable.title_back_btn_s);
        // 初始化右上角保存按钮
        TextView rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setText(StringIds.common_save);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);

        View timeZone = findViewById(R.id.add_device_time_zone);
        summerTimeSwitch = (ImageView) findViewById(R.id.add_device_summer_time_switch);
        summerTimeSelect = findViewById(R.id.add_device_summer_time_select);

        defaultSwitch = (ImageView) findViewById(R.id.add_device_def_switch);

        fromTimeText = (TextView) findViewById(R.id.add_device_date_time_from);
        toTimeText = (TextView) findViewById(R.id.add_device_date_time_to);
        utcText = (TextView) findViewById(R.id.add_device_timezone_utc);
        View timeZonePreview = findViewById(R.id.add_device_tiem_zone_preview);
        // The presenter must exist before the listeners below are set, since every click path
        // calls into it.
        presenter = new SummerTimePresenter(this, this, device);
        presenter.setScheduleMode(type);
        titleLeftImage.setOnClickListener(this);
        timeZone.setOnClickListener(this);
        summerTimeSwitch.setOnClickListener(this);
        summerTimeSelect.setOnClickListener(this);
        defaultSwitch.setOnClickListener(this);
        timeZonePreview.setOnClickListener(this);
        if (type == 1) {
            findViewById(R.id.default_setting_layout).setVisibility(View.GONE);
            findViewById(R.id.default_setting_tag).setVisibility(View.GONE);
            // Needs a non-null device, since its serial number is read here.
            presenter.loadTimeZoneInfo(device.getSN());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and loadArguments must both come before initViews, which looks up views
        // and passes device and type to the presenter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_module_device_add_time_zone);
        loadArguments();
        initViews();
    }

    @Override
    public void onUrlChanged(String info) {
        // Shows the start of the summer time range.
        fromTimeText.setText(info);
    }

    @Override
    public void onVolumeChanged(int volume) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // summer time range row.
        summerTimeSelect.setVisibility(volume);
    }

    /**
     * The result comes back with request code 160 and is read from "from_time", "to_time" and
     * "summer_time_type".
     */
    public void openSummerTime(String fromTime, String toTime) {
        Intent summerTimeIntent = new Intent(this, SummerTimeActivity.class);
        summerTimeIntent.putExtra("from_time", fromTime);
        summerTimeIntent.putExtra("to_time", toTime);
        summerTimeIntent.putExtra("deviceEntity", device);
        goToActivityForResult(summerTimeIntent, 160);
    }

    /**
     * The result comes back with request code 158 and a "city" extra; areaIndex picks the row that
     * starts highlighted.
     */
    public void openTimeZoneSelect(int areaIndex) {
        Intent timeZoneIntent = new Intent();
        timeZoneIntent.putExtra("AreaIndex", areaIndex);
        timeZoneIntent.setClass(this, CloudDeviceSelectTimeZoneActivity.class);
        goToActivityForResult(timeZoneIntent, 158);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a child screen closed with its back arrow, change
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 158:
                    CityHelper.City city = (CityHelper.City) data.getSerializableExtra("city");
                    // The city id becomes the area index in both the presenter and the entity, so
                    // the next time zone pick starts on that row.
                    presenter.setAreaIndex(city.getId());
                    device.setAreaIndex(city.getId());
                    // 刷新时区显示
                    onErrorMessage(StringUtility.appendStr(new String[]{
                            "(", city.getTimeZone(), ")", city.getName()}));
                    break;

                case 160:
                    String fromTime = data.getStringExtra("from_time");
                    String toTime = data.getStringExtra("to_time");
                    onUrlChanged(fromTime);
                    onTitleChanged(toTime);
                    presenter.setTimeRange(fromTime, toTime);
                    // -1 is used when the extra is absent.
                    int style = data.getIntExtra("summer_time_type", -1);
                    presenter.setSummerTimeType(style);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPlay() {
        // Returns "back_device_list" as the string "true" with RESULT_OK, then closes.
        Intent configIntent = new Intent();
        configIntent.putExtra("back_device_list", "true");
        setResult(RESULT_OK, configIntent);
        finish();
    }

    @Override
    public boolean isPlaying() {
        // Reports whether summer time is switched on, read from the switch's selected state.
        return summerTimeSwitch.isSelected();
    }

    @Override
    public void onTitleChanged(String info) {
        toTimeText.setText(info);
    }

    @Override
    public void showLoading() {
        showProgressDialog(StringIds.common_msg_wait, false);
    }

    @Override
    public void onFullscreenChanged(boolean selected) {
        // Sets the switch only; the range row's visibility is left as it is.
        summerTimeSwitch.setSelected(selected);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onErrorMessage(String info) {
        // Writes to the UTC label; onActivityResult also uses this for the chosen city.
        utcText.setText(info);
    }

    @Override
    public void onSeekTo(String info, int errorCode) {
        showToastInfo(info, errorCode);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.title_left_image) {
            // The back arrow goes through confirmExit, the same as the back key.
            presenter.confirmExit();

        } else if (viewId == R.id.add_device_time_zone) {
            openTimeZoneSelect(device.getAreaIndex());
            // Marked as changed as soon as the list opens, even if the user then backs out without
            // choosing.
            presenter.setHasChanges(true);

        } else if (viewId == R.id.add_device_summer_time_switch) {
            // Toggling also shows or hides the range row, so the row follows the switch.
            boolean selected = !v.isSelected();
            v.setSelected(selected);
            onVolumeChanged(selected ? View.VISIBLE : View.GONE);
            presenter.setHasChanges(true);

        } else if (viewId == R.id.add_device_summer_time_select) {
            openSummerTime(presenter.getBeginTime(), presenter.getEndTime());
            presenter.setHasChanges(true);

        } else if (viewId == R.id.add_device_def_switch) {
            v.setSelected(!v.isSelected());

        } else if (viewId == R.id.add_device_tiem_zone_preview
                || viewId == R.id.title_right_image
                || viewId == R.id.title_right_text) {
            // The preview row and both title save controls all lead to saveSettings.
            presenter.saveSettings();
            presenter.setHasChanges(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // confirmExit runs, and the key event is consumed here.
            presenter.confirmExit();
            return true;
        }
        // Other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initLayout() {

    }

    @Override
    protected void initView() {

    }

}
