/*
 * Edits a device's daylight saving rule. dispatchIntentData reads the device entity and the saved
 * rule from the config provider, falls back to default dates where needed, shows the dates, and
 * picks the area whose time zone matches the phone's standard offset. The view sends edited dates
 * through saveCredentials, and the area and rule type through setPort and setRetry. login then
 * sends the rule to the device through the model, saves it locally, and handles the result on a
 * Handler bound to the calling thread. onSetDeviceTimeZoneResult handles the time zone task's
 * result.
 */
package app.devicesetup;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cloud.buss.adddevice.SetDeviceTimeZoneTask;
import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import app.device4.DeviceSettings;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import app.ui.ConnectView;
import app.ui.LoginPresenter;

public class SummerTimePresenter<T extends ConnectView, M extends DeviceSettings> extends BasePresenter<T> implements LoginPresenter, SetDeviceTimeZoneTask.OnSetDeviceTimeZoneListener {

    /**
     * Start and end are read back through getUsername and getHost and replaced by saveCredentials.
     */
    private String startTime;
    private String endTime;
    /**
     * Set by setPort or by selectCityByTimeZone, whichever runs last.
     */
    private int areaIndex = 0;
    private int summerTimeType = 1;  // 默认是按日表示
    private M model;
    private Context context;
    /**
     * 设备数据.
     */
    private DeviceEntity deviceEntity;

    public SummerTimePresenter(T view, Context context) {
        super(view);
        this.context = context;
        model = (M) new DeviceSettings();

    }

    @Override
    public String getUsername() {
        return startTime;
    }

    @Override
    public String getHost() {
        return endTime;
    }

    @Override
    public void setPort(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    @Override
    public void setRetry(int summerTimeType) {
        this.summerTimeType = summerTimeType;
    }

    @Override
    public void login() {
        // Result 1 is success: it connects for device type 5 and disconnects otherwise. Result 99
        // shows the summer time rule message, and any other value shows the save failure message.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                int result = msg.what;

                if (1 == result) {
                    if (deviceEntity.getDeviceType() == 5) {
                        mView.get().connect();
                    } else {
                        mView.get().disconnect();
                    }

                } else if (99 == result) {
                    mView.get().showToastInfo(R.string.cloud_add_device_settings_summertime_rule);
                } else {
                    mView.get().showToastInfo(R.string.common_msg_save_cfg_failed, 0);
                }
            }
        };

        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        model.setSummerTime(handler, startTime, endTime, areaIndex, summerTimeType, deviceEntity.getSN(), mView.get().isSuccess());
        // The rule is saved locally right after the request starts, before its result arrives, so
        // these values stay stored even when the device rejects them.
        HashMap<String, String> addMap = new HashMap<String, String>();
        addMap.put("isOpen", mView.get().isSuccess() ? "true" : "false");
        addMap.put("startTime", startTime);
        addMap.put("endTime", endTime);
        // Any type other than 2 is stored as "1".
        addMap.put("summerTimeType", summerTimeType == 2 ? "2" : "1");
        AppContext.getConfigProvider().saveSummerTimeConfig(context, addMap);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceEntity = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
        startTime = AppContext.getConfigProvider().getSummerTimeConfig(context).get("startTime");
        endTime = AppContext.getConfigProvider().getSummerTimeConfig(context).get("endTime");
        // Only the exact string "true" turns the switch on. A missing value leaves it off but
        // keeps the saved dates.
        mView.get().setSecure("true".equals(AppContext.getConfigProvider().getSummerTimeConfig(context).get("isOpen")));

        // A saved week rule cannot be used on a device without the WeekSummerTime ability, so
        // day-format defaults are used, and summerTimeType is set to 1 below.
        if (deviceEntity != null && !deviceEntity.hasAbility("WeekSummerTime") && "2".equals(AppContext.getConfigProvider().getSummerTimeConfig(context).get("summerTimeType"))) {
            LogHelper.d("blue", "last is week way, this no week ability", null);
            startTime = "03-01 00:00";
            endTime = "11-01 00:00";
        }
        // A saved rule that was switched off resets both dates to the defaults.
        if ("false".equals(AppContext.getConfigProvider().getSummerTimeConfig(context).get("isOpen"))) {

            LogHelper.d("blue", "last is closed", null);
            startTime = "03-01 00:00";
            endTime = "11-01 00:00";
        }

        // Type 2 is kept only when it was saved and the device is absent or has the WeekSummerTime
        // ability; every other case falls back to 1.
        summerTimeType = "2".equals(AppContext.getConfigProvider().getSummerTimeConfig(context).get("summerTimeType"))
                && (deviceEntity == null || deviceEntity.hasAbility("WeekSummerTime")) ? 2 : 1;

        mView.get().showHost(startTime);
        mView.get().showStatus(endTime);

        selectCityByTimeZone();
        // For device type 5 the button text becomes the "next" string, which matches the connect
        // path that login takes on success.
        if (deviceEntity != null && deviceEntity.getDeviceType() == 5) {
            mView.get().setHost(context.getString(R.string.smartconfig_next));
        }

    }

    /**
     * Pads value with leading zeros to count digits: count 2 and value 5 give "05". Longer values
     * are appended whole.
     */
    private void appendZeroPadded(StringBuilder builder, int count, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < count - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }

    /**
     * Example: offsetMillis -12600000 gives minutes -210, so the sign is '-' and the parts are 3
     * and 30; with showGmt and hhmm the result is "GMT-03:30". The division drops any fraction of
     * a minute.
     */
    private String formatOffset(boolean showGmt, boolean hhmm, int offsetMillis) {
        char sign = '+';
        int minutes = offsetMillis / 60000;
        if (minutes < 0) {

            sign = '-';
            minutes = -minutes;
        }

        StringBuilder builder = new StringBuilder(9);
        if (showGmt) {
            builder.append("GMT");
        }
        builder.append(sign);
        appendZeroPadded(builder, 2, minutes / 60);
        if (hhmm) {
            builder.append(':');
        }
        appendZeroPadded(builder, 2, minutes % 60);
        return builder.toString();
    }

    private String currentOffsetString() {
        // getRawOffset is the zone's standard offset without daylight saving, so the match below
        // does not change with the season.
        return formatOffset(true, true, TimeZone.getDefault().getRawOffset());
    }

    private void selectCityByTimeZone() {
        List<CityHelper.City> list = CityHelper.getHelper().getCityList(context);
        for (CityHelper.City city : list) {
            // The "GMT" prefix is cut off, leaving a string such as "+05:30". The first city whose
            // time zone contains it wins; when none does, areaIndex and the label stay unchanged.
            if (city.getTimeZone().contains(currentOffsetString().substring("GMT".length()))) {
                if (deviceEntity != null) {
                    deviceEntity.setAreaIndex(city.getId());
                }
                areaIndex = city.getId();
                // The label is the time zone in parentheses followed by the city name.
                String name = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                mView.get().setPassword(name);
                break;
            }
        }
    }

    @Override
    public DeviceEntity getDevice() {
        return deviceEntity;
    }

    @Override
    public void onSetDeviceTimeZoneResult(int iResult) {
        mView.get().hideProgressDialog();
        // Only 20000 counts as success here.
        if (iResult == 20000) {
            mView.get().disconnect();
        } else {

            mView.get().showToastInfo(R.string.common_msg_save_cfg_failed, 0);
        }
    }

    @Override
    public void saveCredentials(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
