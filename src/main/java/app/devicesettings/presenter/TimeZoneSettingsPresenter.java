/*
 * Drives a device time-zone and summer-time screen. Construction fills in default summer-time
 * bounds and picks a city matching the phone's raw GMT offset. loadDeviceTime may then fetch the
 * device's settings through one of two task types, whose callbacks replace the city and bounds on
 * the view. onActivityResult takes the city or bounds chosen on other screens. saveTimeSettings
 * turns the shared device entity and beginSunTime/endSunTime into JSON for SetDeviceTimeZoneTask.
 * Bounds are held as "03-01 00:00"-style display strings and are converted to and from a
 * dash-separated device form at the edges.
 */
package app.devicesettings.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.cloud.buss.adddevice.SetDeviceTimeZoneTask;
import com.cloud.buss.task.GetDeviceTimeInfoTask;
import com.cloud.buss.task.GetDeviceTimeZoneTask;
import com.mm.android.DMSSVDP.R;
import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.List;
import java.util.TimeZone;

import app.cloud.auth.SettingsView;

import app.common.util.AlarmDataHelper;

import org.json.JSONException;

public class TimeZoneSettingsPresenter implements SetDeviceTimeZoneTask.OnSetDeviceTimeZoneListener, GetDeviceTimeZoneTask.GetDeviceTimeZoneListener, GetDeviceTimeInfoTask.GetDeviceTimeInfoListener {
    /**
     * Set only through setMode; saveTimeSettings stores the JSON locally unless it is 1.
     * loadDeviceTime takes its own mode argument instead.
     */
    private int mode;
    private boolean isInit = false;
    private boolean isSetting = false;
    private int defaultStart = 0;
    private int defaultStep = 1;
    private Activity activity;
    private SettingsView view;
    private DeviceEntity device;
    private String beginSunTime;
    private String endSunTime;

    public TimeZoneSettingsPresenter(Activity activity, SettingsView view, DeviceEntity entity) {
        this.activity = activity;
        this.view = view;
        this.device = entity;
        // These defaults are also restored in buildTimeInfoJson when summer time is off.
        beginSunTime = "03-01 00:00";
        endSunTime = "11-01 00:00";
        view.setTitle("03-01 00:00");
        view.setUrl(endSunTime);
        selectCityByLocalZone();
    }

    /**
     * Left-pads value with zeros up to size digits and writes longer values whole, e.g. size 2
     * gives 7 -> "07" and 123 -> "123".
     */
    private void appendPadded(StringBuilder builder, int size, int value) {
        String str = Integer.toString(value);
        for (int i = 0; i < size - str.length(); i++) {
            builder.append("0");
        }
        builder.append(str);
    }

    private String formatOffset(boolean prefixGMT, boolean separator, int offsetMillis) {
        // Integer division drops leftover seconds, and a negative offset is flipped so padding
        // works on the magnitude, e.g. -18000000 ms -> -300 min -> "GMT-05:00" and 19800000 ms ->
        // 330 min -> "GMT+05:30".
        int minutes = offsetMillis / 60000;
        char sign = '+';
        if (minutes < 0) {
            sign = '-';
            minutes = -minutes;
        }
        StringBuilder builder = new StringBuilder(9);
        if (prefixGMT) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendPadded(builder, 2, minutes / 60);
        if (separator) {
            builder.append(':');
        }
        appendPadded(builder, 2, minutes % 60);
        return builder.toString();
    }

    private String formatSunTime(String timeStr) {
        // Expects at least four dash-separated parts and ignores any more, e.g. "03-01-02-30-00"
        // -> "03-01 02:30"; fewer parts throw ArrayIndexOutOfBoundsException.
        String[] sunTimes = timeStr.split("-");
        return sunTimes[0] + "-" + sunTimes[1] + " " + sunTimes[2] + ":" + sunTimes[3];
    }

    private String getTimeZoneOffsetString() {
        TimeZone tz = TimeZone.getDefault();
        // The raw offset excludes any daylight-saving shift, so the match is made on standard
        // time.
        int offsetMillis = tz.getRawOffset();
        return formatOffset(true, true, offsetMillis);
    }

    private void selectCityByLocalZone() {
        List<CityHelper.City> cityList = CityHelper.getHelper().getCityList(activity);
        for (CityHelper.City city : cityList) {
            String area = city.getTimeZone();
            // substring(3) strips "GMT", so "GMT+05:30" searches for "+05:30". The first city
            // containing it wins, and if none does, the area index and message stay unchanged.
            if (area.contains(getTimeZoneOffsetString().substring(3))) {
                device.setAreaIndex(city.getId());
                String total = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                view.setMessage(total);
                return;
            }
        }
    }

    private String toDeviceTimeFormat(String time) {
        String[] parts = time.split(" ");
        String date = parts[0];
        String[] times = parts[1].split(":");
        // Inverse of formatSunTime: "03-01 02:30" -> "03-01-02-30-00". The input needs one space
        // and one colon.
        return date + "-" + times[0] + "-" + times[1] + "-00";
    }

    private String buildTimeInfoJson() {
        String ret = "";
        try {
            List<CityHelper.Zone> list = CityHelper.getHelper().getZoneList(activity);
            List<CityHelper.City> cityList = CityHelper.getHelper().getCityList(activity);
            for (CityHelper.Zone item : list) {
                // Looks up the city by using areaIndex as a list position, while other methods
                // store city ids there, so the two must line up. The first zone whose name holds
                // that city's offset text sets the device time zone.
                if (item.getName().contains(cityList.get(device.getAreaIndex()).getTimeZone().substring(3))) {
                    LogHelper.i("blue", "zone=" + item.getId(), null);
                    device.setTimeZone(item.getId());
                    break;
                }
            }
            String beginSunTimeStr = "";
            String endSunTimeStr = "";
            if (view.isSelected()) {
                beginSunTimeStr = toDeviceTimeFormat(beginSunTime);
                endSunTimeStr = toDeviceTimeFormat(endSunTime);
            } else {
                beginSunTime = "03-01 00:00";
                endSunTime = "11-01 00:00";
            }
            long startTime = TimeUtils.changeDateToUnix(beginSunTime);
            long endTime = TimeUtils.changeDateToUnix(endSunTime);
            long abs = Math.abs(endTime - startTime);
            // The span check runs on the display strings in either state. A gap of at most
            // 3,600,000 reports the rule and returns "", the same value a JSONException yields,
            // which saveTimeSettings reads as abort.
            if (abs <= 60 * 60 * 1000) {
                view.setValue(activity.getResources().getString(R.string.cloud_add_device_settings_summertime_rule), 0);
                return "";
            }
            device.setBeginSunTime(beginSunTimeStr);
            device.setEndSumTime(endSunTimeStr);

            ret = JsonUtil.makeDeviceTimeInfo(device);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public String getEndSunTime() {
        return endSunTime;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; 0xa0 replies carry the bounds in display form
        // in the "beginSumTime" and "endSumTime" extras.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 0x9e: // 时区页面返回
                    CityHelper.City city = (CityHelper.City) data.getSerializableExtra("city");
                    device.setAreaIndex(city.getId());
                    String total = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                    view.setMessage(total);
                    break;
                case 0xa0:
                    beginSunTime = data.getStringExtra("beginSumTime");
                    endSunTime = data.getStringExtra("endSumTime");
                    view.setTitle(beginSunTime);
                    view.setUrl(endSunTime);
                    break;
            }
        }
    }

    public void showExitConfirm() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        // Only the buttons close it: confirm calls view.refresh, and cancel just dismisses.
        builder.setCancelable(false);
        builder.setMessage(R.string.cloud_add_device_time_zone_exit);
        builder.setPositiveButton(R.string.common_button_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                view.refresh();
            }
        }).setNegativeButton(R.string.common_button_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    public void loadDeviceTime(int mode) {
        view.clearAll();
        // Only mode 1 fetches. Platform 2 uses GetDeviceTimeZoneTask and others use
        // GetDeviceTimeInfoTask, and both report back to this presenter.
        if (mode == 1) {
            if (device.getDevPlatform() == 2) {
                new GetDeviceTimeZoneTask(device.getSN(), this).execute("");
            } else {
                new GetDeviceTimeInfoTask(device.getSN(), this).execute("");
            }
        }
    }

    public void saveTimeSettings() {
        String timezone = buildTimeInfoJson();
        if ("".equals(timezone)) return;
        view.clearAll();
        if (mode != 1) {
            // The JSON and the view's connection flag are saved locally before the device task
            // starts.
            AlarmDataHelper.saveTimeZoneInfo(activity, timezone);
            AlarmDataHelper.saveConnectState(activity, view.isConnected());
        }
        new SetDeviceTimeZoneTask(timezone, device, this).execute();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onGetDeviceTimeInfoResult(int result, DeviceEntity info) {
        view.showEmpty();
        if (result == 20000) {
            List<CityHelper.City> cityList = CityHelper.getHelper().getCityList(activity);
            for (CityHelper.City city : cityList) {
                // Matches on city id, and with no match nothing is shown beyond showEmpty. Bounds
                // are updated and the view enabled only when the device sent both; otherwise the
                // existing bounds stay.
                if (city.getId() == info.getAreaIndex()) {
                    device.setAreaIndex(city.getId());
                    String total = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                    view.setMessage(total);
                    if (!TextUtils.isEmpty(info.getBeginSunTime()) && !TextUtils.isEmpty(info.getEndSumTime())) {
                        beginSunTime = formatSunTime(info.getBeginSunTime());
                        endSunTime = formatSunTime(info.getEndSumTime());
                        view.setEnabled(true);
                        view.setLevel(0);
                        view.setTitle(beginSunTime);
                        view.setUrl(endSunTime);
                    }
                    return;
                }
            }
        } else {
            view.setValue(activity.getString(R.string.common_msg_get_cfg_failed), 0);
        }
    }


    /**
     * Handles the reply exactly as onGetDeviceTimeInfoResult does, for platform 2 devices.
     */
    @Override
    public void onGetDeviceTimeZoneResult(int result, DeviceEntity info) {
        view.showEmpty();
        if (result == 20000) {
            List<CityHelper.City> cityList = CityHelper.getHelper().getCityList(activity);
            for (CityHelper.City city : cityList) {
                if (city.getId() == info.getAreaIndex()) {
                    device.setAreaIndex(city.getId());
                    String total = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                    view.setMessage(total);
                    if (!TextUtils.isEmpty(info.getBeginSunTime()) && !TextUtils.isEmpty(info.getEndSumTime())) {
                        beginSunTime = formatSunTime(info.getBeginSunTime());
                        endSunTime = formatSunTime(info.getEndSumTime());
                        view.setEnabled(true);
                        view.setLevel(0);
                        view.setTitle(beginSunTime);
                        view.setUrl(endSunTime);
                    }
                    return;
                }
            }
        } else {
            view.setValue(activity.getString(R.string.common_msg_get_cfg_failed), 0);
        }
    }

    @Override
    public void onSetDeviceTimeZoneResult(int ret) {
        view.showEmpty();
        // On success the view refreshes; any other code shows the save-failed message.
        if (ret == 20000) {
            view.refresh();
        } else {
            view.setValue(activity.getResources().getString(R.string.common_msg_save_cfg_failed), 0);
        }
    }
}
