/*
 * Lets the user set a device's time zone and summer time, with SummerTimePresenter holding the
 * state and calling back through the ConnectView methods to fill the labels. The presenter is
 * created in initPresenter and given the launching intent in initData. Tapping the zone row opens
 * TimeZoneSelectActivity under request 158, and tapping the summer time row opens
 * TimeZoneSumTimeActivity under 160. onActivityResult copies each returned value onto the screen
 * and into the presenter. Leaving through hardware back or the title button goes through a confirm
 * dialog whose confirm returns the device to the caller, while connect moves on to
 * AddAboutBellActivity and an ABOUT_DS_BACK event closes this screen.
 */
package com.mm.android.deviceaddphone.p_timezone;

import app.devicesetup.SummerTimePresenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.ConnectView;
import app.ui.LoginPresenter;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.deviceaddphone.p_aboutDS.AddAboutBellActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;


import event.AddDeviceEvent;

public class TimeZoneConfigActivity<T extends LoginPresenter> extends BaseMvpActivity<T>
        implements ConnectView, View.OnClickListener {
    /**
     * Shows the summer time begin value; written by showHost, both from the presenter and from the
     * request 160 result.
     */
    private TextView fromTimeView;
    /**
     * Shows the summer time end value; written by showStatus.
     */
    private TextView toTimeView;
    /**
     * Shows the chosen zone label; written by setPassword, including after a request 158 result.
     */
    private TextView timeZoneUtcView;
    /**
     * Its selected state is the summer time on/off flag that isSuccess reports.
     */
    private ImageView summerTimeSwitch;
    private View summerTimeSelectView;
    private ImageView defaultSwitch;
    /**
     * Label whose text the presenter sets through setHost.
     */
    private TextView saveText;

    @Override
    protected void initLayout() {
        setContentView(R.layout.device_add_time_zone_phone);
    }


    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_center)).setText(StringRes2.cloud_add_device_time_zone);

        ImageView leftBackBtn = (ImageView) findViewById(R.id.title_left_image);
        leftBackBtn.setBackgroundResource(R.drawable.title_btn_back);

        View timeZoneLayout = findViewById(R.id.add_device_time_zone);
        summerTimeSwitch = (ImageView) findViewById(R.id.add_device_summer_time_switch);
        summerTimeSelectView = findViewById(R.id.add_device_summer_time_select);
        defaultSwitch = (ImageView) findViewById(R.id.add_device_def_switch);
        fromTimeView = (TextView) findViewById(R.id.add_device_date_time_from);
        toTimeView = (TextView) findViewById(R.id.add_device_date_time_to);
        timeZoneUtcView = (TextView) findViewById(R.id.add_device_timezone_utc);
        View timePreview = findViewById(R.id.add_device_tiem_zone_preview);

        leftBackBtn.setOnClickListener(this);
        timeZoneLayout.setOnClickListener(this);
        summerTimeSwitch.setOnClickListener(this);
        summerTimeSelectView.setOnClickListener(this);
        defaultSwitch.setOnClickListener(this);
        timePreview.setOnClickListener(this);

        saveText = (TextView) findViewById(R.id.add_device_time_zone_save_text);
    }

    @Override
    protected void initPresenter() {
        mPresenter = (T) new SummerTimePresenter<>(this, this);
    }

    @Override
    protected void initData() {
        mPresenter.dispatchIntentData(getIntent());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a child screen closed with back leaves the labels
        // and presenter state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 158: {
                    // Result of TimeZoneSelectActivity
                    CityHelper.City city = (CityHelper.City) data.getSerializableExtra("city");
                    // The id goes both to the presenter and onto the device entity, so the next
                    // goToTimeZoneSelect sends the new AreaIndex and the list opens on this city.
                    mPresenter.setPort(city.getId());
                    mPresenter.getDevice().setAreaIndex(city.getId());
                    // The label is built from "(", the city's time zone, ")" and the city name, in
                    // that order; for example, zone "UTC+01:00" and name "Paris" give
                    // "(UTC+01:00)Paris".
                    setPassword(StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName()));
                    break;
                }
                case 160: {
                    // Result of the summer time screen
                    String fromSumTime = data.getStringExtra("beginSumTime");
                    String toSumTime = data.getStringExtra("endSumTime");
                    // The labels are updated first, then the presenter receives the same two
                    // strings.
                    showHost(fromSumTime);
                    showStatus(toSumTime);
                    mPresenter.saveCredentials(fromSumTime, toSumTime);
                    // TimeZoneSumTimeActivity's result carries no summer_time_type extra, so a
                    // result from that screen passes the default -1 here.
                    mPresenter.setRetry(data.getIntExtra("summer_time_type", -1));
                    break;
                }
            }
        }
        // The result is passed on after handling so the base activity also receives it.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; leaving always goes through the exit dialog.
        showExitDialog();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            showExitDialog();

        } else if (id == R.id.add_device_time_zone) {
            goToTimeZoneSelect();

        } else if (id == R.id.add_device_summer_time_switch) {
            // Toggling the switch also shows or hides the range row, so the range can be opened
            // only while summer time is on.
            boolean selected = !v.isSelected();
            v.setSelected(selected);
            summerTimeSelectView.setVisibility(selected ? View.VISIBLE : View.GONE);

        } else if (id == R.id.add_device_summer_time_select) {
            goToSummerTime();

        } else if (id == R.id.add_device_def_switch) {
            v.setSelected(!v.isSelected());
        } else if (id == R.id.add_device_tiem_zone_preview) {
            // The preview row only starts mPresenter.login(); no navigation happens in this
            // method.
            mPresenter.login();
        }
    }


    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        // Every event reaches the base handler, and this screen closes only when the code is
        // ABOUT_DS_BACK.
        if (event instanceof AddDeviceEvent && AddDeviceEvent.ABOUT_DS_BACK.equals(event.getCode())) {
            LogHelper.d("blue", "ABOUT_DS_BACK TimeZoneConfigActivity", null);
            finish();
        }
    }

    @Override
    public void setHost(String host) {
        saveText.setText(host);
    }

    @Override
    public void showHost(String time) {
        fromTimeView.setText(time);
    }

    @Override
    public void showStatus(String endState) {
        toTimeView.setText(endState);
    }

    @Override
    public void setPassword(String password) {
        timeZoneUtcView.setText(password);
    }

    @Override
    public boolean isSuccess() {
        // The presenter sees summer time as on exactly when the switch is selected.
        return summerTimeSwitch.isSelected();
    }

    @Override
    public void setSecure(boolean isSuccess) {
        // Switches summer time on after a short delay if it is still off
        if (!summerTimeSwitch.isSelected() && isSuccess) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Going through onClick instead of setSelected also makes the range row
                    // visible, which keeps the switch and row in step.
                    onClick(summerTimeSwitch);
                }
            }, 100);
        }
    }

    @Override
    public void disconnect() {
        // The caller gets RESULT_OK with timeZonePreview set to true and the presenter's device
        // entity, even though the user chose to exit.
        Intent intent = new Intent();
        intent.putExtra("timeZonePreview", true);
        intent.putExtra("deviceEntity", mPresenter.getDevice());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void connect() {
        Intent data = new Intent();
        data.putExtra("deviceEntity",mPresenter.getDevice());
        // goToActivity is used rather than a for-result start, so this screen stays underneath
        // until ABOUT_DS_BACK finishes it.
        data.setClass(this, AddAboutBellActivity.class);
        goToActivity(data);
    }


    public void goToSummerTime() {
        // The summer time screen receives the current from and to values plus the device, and must
        // answer with request code 160.
        Intent data = new Intent(this, TimeZoneSumTimeActivity.class);
        data.putExtra("from_time", mPresenter.getUsername());
        data.putExtra("to_time", mPresenter.getHost());
        data.putExtra("deviceEntity", mPresenter.getDevice());
        goToActivityForResult(data, 160);
    }

    public void goToTimeZoneSelect() {
        Intent data = new Intent();
        // The current area index is sent so the list can highlight it and scroll to it; the chosen
        // city comes back under 158.
        data.putExtra("AreaIndex", mPresenter.getDevice().getAreaIndex());
        data.setClass(this, TimeZoneSelectActivity.class);
        goToActivityForResult(data, 158);
    }

    public void showExitDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        // Because the dialog is not cancelable, only its two buttons close it: confirm runs
        // disconnect, and cancel dismisses it so the user stays here.
        builder.setCancelable(false);
        builder.setMessage(StringRes2.add_device_time_zone_exit);
        builder.setPositiveButton(StringRes2.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        disconnect();
                    }
                })
                .setNegativeButton(StringRes2.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
