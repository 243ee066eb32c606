/*
 * Drives a daylight-saving settings screen for one cloud device: it loads the device's area and
 * summer-time rule, pushes begin and end times to the PlayerControlCallback view, and saves the
 * edited rule back. The constructor seeds default begin and end times and picks a city matching
 * the phone's raw GMT offset. loadTimeZoneInfo then fetches the device rule on a background thread
 * and hands it back through a Handler to applyEnabledState. The fields beginTime, endTime,
 * areaIndex and summerTimeType are shared state: setters and applyEnabledState fill them, and
 * saveSettings reads them to build a SummerTimeInfo for saveTimeZoneByDay or saveTimeZoneByWeek.
 * Outcomes reach the view as onPlay on success or onSeekTo with a failure string.
 */
package app.cloud.summertime;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cloud.buss.adddevice.SetDeviceTimeZoneTask;
import com.cloud.buss.task.GetDeviceTimeInfoTask;
import com.cloud.buss.task.GetDeviceTimeZoneTask;
import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.TimeUtils;

import app.resources.StringIds;
import app.ui.callback.PlayerControlCallback;

import provider.AppContext;

import java.util.Iterator;
import java.util.TimeZone;

/**
 * Implements the three task listener interfaces, so task results can also arrive through the
 * callbacks at the end of the class. The two get callbacks share one body.
 */
public class SummerTimePresenter implements SetDeviceTimeZoneTask.OnSetDeviceTimeZoneListener, GetDeviceTimeZoneTask.GetDeviceTimeZoneListener, GetDeviceTimeInfoTask.GetDeviceTimeInfoListener {

    private Activity activity;
    private PlayerControlCallback view;

    private boolean timeZoneChanged = false;
    /**
     * City id chosen for the device. saveSettings looks this id up in CityHelper's city list to
     * find the time zone.
     */
    private int areaIndex = 0;

    /**
     * When true, confirmExit asks before leaving; only setHasChanges changes it.
     */
    private boolean hasChanges = false;
    /**
     * 1 selects the by-day save path and 2 the by-week path in saveSettings; any other value makes
     * saveSettings send nothing.
     */
    private int summerTimeType = 1;
    private DeviceEntity device;

    private int scheduleMode;
    private SummerTimeInfo summerTimeInfo;

    /**
     * In day mode this has the shape of "03-01 00:00". In week mode it holds what
     * TimeUtils.changeNumStrToEngStr returned, which saveSettings converts back with
     * changeEngStrToNumStr.
     */
    private String beginTime;

    private String endTime;

    public void setScheduleMode(int scheduleMode) {
        this.scheduleMode = scheduleMode;
    }

    public SummerTimePresenter(Activity activity, PlayerControlCallback view, DeviceEntity device) {
        this.activity = activity;
        this.view = view;
        this.device = device;
        // Defaults used until the device rule arrives. The begin time goes to the view through
        // onUrlChanged and the end through onTitleChanged, the same pairing used throughout this
        // class.
        String begin = "03-01 00:00";
        beginTime = begin;
        endTime  = "11-01 00:00";
        view.onUrlChanged(begin); // beginTime
        view.onTitleChanged(endTime); // endTime
        matchCityToTimeZone();
    }
    /**
     * Picks the first city whose time-zone string contains the phone's raw offset without the
     * "GMT" prefix, for example "-05:00" from "GMT-05:00". It stores that city's id both here and
     * on the device and shows "(zone)name" on the view. The raw offset ignores daylight saving; if
     * no city matches, areaIndex keeps its value and nothing is shown.
     */
    private void matchCityToTimeZone() {
        String offset = getDefaultTimeZoneOffset().substring(3);
        for (CityHelper.City city : CityHelper.getHelper().getCityList(this.activity)) {
            if (city.getTimeZone().contains(offset)) {
                this.device.setAreaIndex(this.areaIndex = city.getId());
                String msg = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                this.view.onErrorMessage(msg);
                return;
            }
        }
    }

    private String getDefaultTimeZoneOffset() {
        TimeZone timeZone = TimeZone.getDefault();
        int offset = timeZone.getRawOffset();
        return formatGmtOffset(true, true, offset);
    }

    /**
     * Builds a GMT offset string from milliseconds. For example, -18000000 gives totalMinutes
     * -300, flipped to 300 with sign '-', so hours 5 and minutes 0 yield "GMT-05:00", or "-0500"
     * with both flags false. Integer division drops any leftover seconds.
     */
    private String formatGmtOffset(boolean useGmt, boolean isSep, int offset) {
        int totalMinutes = offset / 60000;
        // '+' or '-'
        int sign = 43;
        if (totalMinutes < 0) {
            totalMinutes = -totalMinutes;
            sign = 45;
        }
        int minutes = totalMinutes % 60;
        int hours = totalMinutes / 60;
        StringBuilder b = new StringBuilder(9);
        if (useGmt) {
            b.append("GMT");
        }
        b.append((char) sign);
        appendPadded(b, 2, hours);
        if (isSep) {
            b.append(':');
        }
        appendPadded(b, 2, minutes);
        return b.toString();
    }

    /**
     * Left-pads n with zeros to pad digits, so 5 becomes "05". A value already pad digits long or
     * longer is appended unchanged.
     */
    private void appendPadded(StringBuilder buf, int pad, int n) {
        String value = Integer.toString(n);
        for (int i = 0; i < pad - value.length(); i++) {
            buf.append("0");
        }
        buf.append(value);
    }

    public void setTimeRange(String beginTime, String endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public void setHasChanges(boolean hasChanges) {
        this.hasChanges = hasChanges;
    }

    /**
     * Drops everything from the last colon on, so "03-01 02:00:00" becomes "03-01 02:00". Text
     * with no colon yields an empty string, as does null or empty input.
     */
    private String toMinuteTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        if (!time.contains(":")) {
            time = time.substring(0, 0);
        } else {
            time = time.substring(0, time.lastIndexOf(":"));
        }
        return time;
    }

    /**
     * Turns a '-'-separated value such as "03-08-02-00" into "03-08 02:00". Fewer than four
     * fields, null or empty input gives "", and any fields past the fourth are dropped.
     */
    private String formatDateTimeOrEmpty(String date) {
        String[] tmp = null;
        if (!TextUtils.isEmpty(date)) {
            tmp = date.split("-");
        }
        if (tmp == null || tmp.length < 4) {
            return "";
        }
        return tmp[0] + "-" + tmp[1] + " " + tmp[2] + ":" + tmp[3];
    }

    /**
     * Same rewrite as formatDateTimeOrEmpty without the guards: date must be non-null and hold at
     * least four '-'-separated fields, or the split or the indexing throws.
     */
    private String formatDateTime(String date) {
        String[] tmp = date.split("-");
        return tmp[0] + "-" + tmp[1] + " " + tmp[2] + ":" + tmp[3];
    }

    /**
     * Called with the result of isInfoComplete, and in the enabled case it needs summerTimeInfo
     * already set. Enabled passes true and 0 to the view, picks begin and end by mode, records the
     * matching summerTimeType and shows both times. Disabled passes false and 8 and leaves the
     * stored times untouched.
     */
    private void applyEnabledState(boolean enabled) {
        if (enabled) {
            view.onFullscreenChanged(true);
            view.onVolumeChanged(0);
            if (DeviceConstantHelper.SummerTimeMode.day.name().equalsIgnoreCase(this.summerTimeInfo.getMode())) {
                this.beginTime = toMinuteTime(this.summerTimeInfo.getBeginSumTime());
                this.endTime = toMinuteTime(this.summerTimeInfo.getEndSumTime());
                setSummerTimeType(1);
            } else if (DeviceConstantHelper.SummerTimeMode.week.name().equalsIgnoreCase(this.summerTimeInfo.getMode())) {
                this.beginTime = TimeUtils.changeNumStrToEngStr(this.summerTimeInfo.getBeginWeekSumTime());
                this.endTime = TimeUtils.changeNumStrToEngStr(this.summerTimeInfo.getEndWeekSumTime());
                setSummerTimeType(2);
            } else if ("".equals(this.summerTimeInfo.getBeginSumTime()) || "".equals(this.summerTimeInfo.getEndSumTime())) {
                this.beginTime = "03-01 00:00".toString();
                this.endTime = "11-01 00:00".toString();
                setSummerTimeType(1);
            } else {
                this.beginTime = formatDateTimeOrEmpty(this.summerTimeInfo.getBeginSumTime());
                this.endTime = formatDateTimeOrEmpty(this.summerTimeInfo.getEndSumTime());
                setSummerTimeType(1);
            }
            view.onUrlChanged(this.beginTime);
            view.onTitleChanged(this.endTime);
            return;
        }
        view.onFullscreenChanged(false);
        view.onVolumeChanged(8);
    }

    /**
     * The Handler is created on the calling thread, so this must be called from a thread with a
     * Looper, normally the UI thread. handleMessage then runs there, while doTask runs on the
     * thread RxThread starts.
     */
    public void loadTimeZoneInfo(final String sn) {
        LogHelper.d("blue", "getTimeZoneInfo start", (StackTraceElement) null);
        this.view.showLoading();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LogHelper.d("blue", "getTimeZoneInfo over", (StackTraceElement) null);
                SummerTimePresenter.this.view.hideLoading();
                // doTask posts only what 1. Any other what value shows the get-failed message.
                if (1 == msg.what) {
                    SummerTimeInfo info = (SummerTimeInfo) msg.obj;
                    // A null rule ends here with the loading indicator already hidden and no
                    // further view update.
                    if (info != null) {
                        SummerTimePresenter.this.summerTimeInfo = info;
                        // An empty area index keeps the city chosen from the phone's offset.
                        // Otherwise the index is parsed, which throws NumberFormatException on
                        // non-numeric text, and it replaces the city id both here and on the
                        // device.
                        if (!TextUtils.isEmpty(info.getAreaIndex())) {
                            SummerTimePresenter.this.setAreaIndex(Integer.valueOf(info.getAreaIndex()).intValue());
                            SummerTimePresenter.this.device.setAreaIndex(Integer.valueOf(info.getAreaIndex()));
                            CityHelper.City city = CityHelper.getHelper().getCityByIndex(SummerTimePresenter.this.activity, Integer.valueOf(info.getAreaIndex()));
                            String msg2 = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                            SummerTimePresenter.this.view.onErrorMessage(msg2);
                        }
                        boolean isComplete = SummerTimePresenter.this.isInfoComplete(info);
                        SummerTimePresenter.this.applyEnabledState(isComplete);
                        return;
                    }
                    return;
                }
                SummerTimePresenter.this.view.onSeekTo(SummerTimePresenter.this.activity.getString(StringIds.common_msg_get_cfg_failed), 0);
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                LogHelper.d("blue", "getTimeZoneInfo doTask1", (StackTraceElement) null);
                SummerTimeInfo info = AppContext.getCloudServiceApi().getSummerTimeInfo(sn, 15000);
                LogHelper.d("blue", "getTimeZoneInfo doTask2", (StackTraceElement) null);
                // If no handler is available, the result is only logged: no message is posted, so
                // hideLoading is not called for this request.
                Handler hander = getHander();
                if (hander != null) {
                    LogHelper.d("blue", "getTimeZoneInfo doTask3", (StackTraceElement) null);
                    hander.obtainMessage(1, info).sendToTarget();
                    return;
                }
                LogHelper.d("blue", "getTimeZoneInfo doTask3 handler = null", (StackTraceElement) null);
            }
        });
    }

    /**
     * Sends a by-day rule in a background task, using the area index, time zone and begin/end
     * times that saveSettings put on info. Success needs both what 1 and a TRUE result; anything
     * else shows the save-failed message.
     */
    public void saveTimeZoneByDay(final String sn, final SummerTimeInfo info) {
        LogHelper.d("blue", "setTimeZoneByDay start", (StackTraceElement) null);
        this.view.showLoading();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LogHelper.d("blue", "setTimeZoneByDay over", (StackTraceElement) null);
                SummerTimePresenter.this.view.hideLoading();
                if (1 == msg.what && Boolean.TRUE.equals(msg.obj)) {
                    SummerTimePresenter.this.view.onPlay();
                } else {
                    SummerTimePresenter.this.view.onSeekTo(SummerTimePresenter.this.activity.getResources().getString(StringIds.common_msg_save_cfg_failed), 0);
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                LogHelper.d("blue", "setTimeZoneByDay doTask", (StackTraceElement) null);
                // The time zone is turned into text by concatenating it with "" before sending.
                boolean result = AppContext.getCloudServiceApi().setSummerTimeByDay(sn, info.getAreaIndex(), info.getTimeZone() + "", info.getBeginSumTime(), info.getEndSumTime(), 15000);
                LogHelper.d("blue", "setTimeZoneByDay doTask1", (StackTraceElement) null);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                    return;
                }
                LogHelper.d("blue", "setTimeZoneByDay handler = null", (StackTraceElement) null);
            }
        });
    }

    /**
     * Same flow as saveTimeZoneByDay but calls setSummerTimeByWeek, so info's begin and end must
     * already be in the numeric week form.
     */
    public void saveTimeZoneByWeek(final String sn, final SummerTimeInfo info) {
        LogHelper.d("blue", "setTimeZoneByWeek start", (StackTraceElement) null);
        this.view.showLoading();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                LogHelper.d("blue", "setTimeZoneByWeek over", (StackTraceElement) null);
                SummerTimePresenter.this.view.hideLoading();
                if (1 == msg.what && Boolean.TRUE.equals(msg.obj)) {
                    SummerTimePresenter.this.view.onPlay();
                } else {
                    SummerTimePresenter.this.view.onSeekTo(SummerTimePresenter.this.activity.getResources().getString(StringIds.common_msg_save_cfg_failed), 0);
                }
            }
        };
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                LogHelper.d("blue", "setTimeZoneByWeek doTask", (StackTraceElement) null);
                boolean result = AppContext.getCloudServiceApi().setSummerTimeByWeek(sn, info.getAreaIndex(), info.getTimeZone() + "", info.getBeginSumTime(), info.getEndSumTime(), 15000);
                LogHelper.d("blue", "setTimeZoneByWeek doTask1", (StackTraceElement) null);
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
                    return;
                }
                LogHelper.d("blue", "setTimeZoneByWeek handler null", (StackTraceElement) null);
            }
        });
    }

    /**
     * With unsaved changes, shows a non-cancelable dialog: confirm calls onPlay, and cancel only
     * dismisses the dialog, so the screen stays open. Without changes, it calls onPlay at once.
     */
    public void confirmExit() {
        if (this.hasChanges) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this.activity);
            builder.setCancelable(false);
            builder.setMessage(StringIds.device_function_back_tips);
            builder.setPositiveButton(StringIds.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    SummerTimePresenter.this.view.onPlay();
                }
            }).setNegativeButton(StringIds.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
            return;
        }
        this.view.onPlay();
    }

    public void setSummerTimeType(int summerTimeType) {
        this.summerTimeType = summerTimeType;
    }

    /**
     * Builds the rule from current state and starts at most one save. The city for areaIndex
     * supplies its time zone without the "GMT" prefix, and the first zone whose name contains that
     * text provides the zone id. If no zone matches, the time zone and area index stay unset on
     * info.
     */
    public void saveSettings() {
        SummerTimeInfo info = new SummerTimeInfo();
        String targetStr = CityHelper.getHelper().getCityByIndex(this.activity, this.areaIndex).getTimeZone().substring(3);
        Iterator<CityHelper.Zone> it = CityHelper.getHelper().getZoneList(this.activity).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            CityHelper.Zone zone = it.next();
            if (zone.getName().contains(targetStr)) {
                info.setTimeZone(zone.getId());
                info.setAreaIndex("" + this.areaIndex);
                break;
            }
        }
        String begin = getBeginTime();
        String end = getEndTime();
        // view.isPlaying() decides whether the rule carries times. When it is false, both times
        // are sent empty and no range check is made.
        int i = this.summerTimeType;
        if (i == 1) {
            if (this.view.isPlaying()) {
                // Seconds are appended before sending, so "03-01 00:00" goes out as "03-01
                // 00:00:00". The check below uses the values without them.
                setInfoTimes(info, begin + ":00", end + ":00");
                // Rejects ranges whose ends are one hour or less apart in either direction
                // (3600000 ms). The rule text is shown and nothing is saved.
                if (Math.abs(TimeUtils.changeDateToUnix(end) - TimeUtils.changeDateToUnix(begin)) <= 3600000) {
                    this.view.onSeekTo(this.activity.getResources().getString(StringIds.cloud_add_device_settings_summertime_rule), 0);
                    return;
                }
            } else {
                setInfoTimes(info, "", "");
            }
            saveTimeZoneByDay(this.device.getSN(), info);
        } else if (i == 2) {
            if (this.view.isPlaying()) {
                setInfoTimes(info, TimeUtils.changeEngStrToNumStr(begin), TimeUtils.changeEngStrToNumStr(end));
                // Week ranges are checked by isTimeRangeOverlap on the numeric strings rather than
                // by a millisecond difference.
                if (isTimeRangeOverlap(info.getBeginSumTime(), info.getEndSumTime())) {
                    this.view.onSeekTo(this.activity.getResources().getString(StringIds.cloud_add_device_settings_summertime_rule), 0);
                    return;
                }
            } else {
                setInfoTimes(info, "", "");
            }
            saveTimeZoneByWeek(this.device.getSN(), info);
        }
    }

    public void setInfoTimes(SummerTimeInfo info, String beginTime, String endTime) {
        info.setBeginSumTime(beginTime);
        info.setEndSumTime(endTime);
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    /**
     * True only when the fields for the mode are non-empty: begin and end day times for an empty
     * mode or day mode, and begin and end week times for week mode. Mode none, any other mode and
     * null info give false.
     */
    private boolean isInfoComplete(SummerTimeInfo timeInfo) {
        if (timeInfo != null) {
            if (TextUtils.isEmpty(timeInfo.getMode())) {
                if (TextUtils.isEmpty(timeInfo.getBeginSumTime()) || TextUtils.isEmpty(timeInfo.getEndSumTime())) {
                    return false;
                }
                return true;
            } else if (DeviceConstantHelper.SummerTimeMode.day.name().equalsIgnoreCase(timeInfo.getMode())) {
                if (TextUtils.isEmpty(timeInfo.getBeginSumTime()) || TextUtils.isEmpty(timeInfo.getEndSumTime())) {
                    return false;
                }
                return true;
            } else if (DeviceConstantHelper.SummerTimeMode.week.name().equalsIgnoreCase(timeInfo.getMode())) {
                if (TextUtils.isEmpty(timeInfo.getBeginWeekSumTime()) || TextUtils.isEmpty(timeInfo.getEndWeekSumTime())) {
                    return false;
                }
                return true;
            } else if (DeviceConstantHelper.SummerTimeMode.none.name().equalsIgnoreCase(timeInfo.getMode())) {
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Splits each value at spaces into a date part and an H:M:S time part. With the same date, it
     * returns true when the end is less than one hour and one second after the begin: 02:00:00 to
     * 03:00:00 gives 3600 - 1 = 3599, so true, while 03:00:01 gives 3600, so false. Different
     * dates go to isContinuousWeekRange, and values without a space give false.
     */
    public boolean isTimeRangeOverlap(String beginTime, String endTime) {
        if (beginTime.contains(" ") && endTime.contains(" ")) {
            String[] stimeArr = beginTime.split(" ");
            String beginDate = stimeArr[0];
            String beginTimePart = stimeArr[1];
            String[] etimeArr = endTime.split(" ");
            String endDate = etimeArr[0];
            String endTimePart = etimeArr[1];
            if (beginDate.equals(endDate)) {
                if ((toSeconds(endTimePart) - toSeconds(beginTimePart)) - 1 >= 3600) {
                    return false;
                }
                return true;
            } else if (!isContinuousWeekRange(beginDate, endDate, beginTimePart, endTimePart)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats two dates as neighbours when their digits, with dashes removed, differ by exactly
     * one. For example, "3-1-6" and "3-1-0" become 316 and 317; replace swaps every '0' in the end
     * date, not only the last. The range then counts as too short when the end, taken on the next
     * day, minus the begin minus one is under 3600 s: 23:30:00 (84600) to 00:20:00 (1200) gives
     * 1200 + 86400 - 84600 - 1 = 2999, so true.
     */
    private boolean isContinuousWeekRange(String beginDate, String endDate, String beginTime, String endTime) {
        String days;
        if (!beginDate.contains("-") || !endDate.contains("-") || !beginTime.contains(":") || !endTime.contains(":")) {
            return false;
        }
        // a trailing day 0 counts as 7 so that it follows day 6
        if (endDate.endsWith("0")) {
            days = endDate.replace("0", "7");
        } else {
            days = endDate;
        }
        int startDay = Integer.valueOf(beginDate.replace("-", "")).intValue();
        if (Integer.valueOf(days.replace("-", "")).intValue() - 1 != startDay) {
            return false;
        }
        if (((toSeconds(endTime) + 86400) - toSeconds(beginTime)) - 1 < 3600) {
            return true;
        }
        return false;
    }

    /**
     * Expects hours, minutes and seconds separated by colons, so "02:30:15" gives 2*3600 + 30*60 +
     * 15 = 9015. Text without a colon counts as 0.
     */
    private int toSeconds(String time) {
        if (!time.contains(":")) {
            return 0;
        }
        String[] tmp = time.split(":");
        return Integer.valueOf(tmp[0]).intValue() * 3600 + Integer.valueOf(tmp[1]).intValue() * 60 + Integer.valueOf(tmp[2]).intValue();
    }

    @Override
    public void onSetDeviceTimeZoneResult(int result) {
        this.view.hideLoading();
        if (result == 20000) {
            this.view.onPlay();
        } else {
            this.view.onSeekTo(this.activity.getResources().getString(StringIds.common_msg_save_cfg_failed), 0);
        }
    }

    @Override
    public void onGetDeviceTimeZoneResult(int result, DeviceEntity de) {
        this.view.hideLoading();
        if (result == 20000) {
            for (CityHelper.City city : CityHelper.getHelper().getCityList(this.activity)) {
                if (city.getId() == de.getAreaIndex()) {
                    this.device.setAreaIndex(city.getId());
                    String msg = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                    this.view.onErrorMessage(msg);
                    if (TextUtils.isEmpty(de.getBeginSunTime()) || TextUtils.isEmpty(de.getEndSumTime())) {
                        return;
                    }
                    this.beginTime = formatDateTime(de.getBeginSunTime());
                    this.endTime = formatDateTime(de.getEndSumTime());
                    this.view.onFullscreenChanged(true);
                    this.view.onVolumeChanged(0);
                    this.view.onUrlChanged(this.beginTime);
                    this.view.onTitleChanged(this.endTime);
                    return;
                }
            }
            return;
        }
        this.view.onSeekTo(this.activity.getString(StringIds.common_msg_get_cfg_failed), 0);
    }

    @Override
    public void onGetDeviceTimeInfoResult(int result, DeviceEntity de) {
        this.view.hideLoading();
        if (result == 20000) {
            for (CityHelper.City city : CityHelper.getHelper().getCityList(this.activity)) {
                if (city.getId() == de.getAreaIndex()) {
                    this.device.setAreaIndex(city.getId());
                    String msg = StringUtility.appendStr("(", city.getTimeZone(), ")", city.getName());
                    this.view.onErrorMessage(msg);
                    if (TextUtils.isEmpty(de.getBeginSunTime()) || TextUtils.isEmpty(de.getEndSumTime())) {
                        return;
                    }
                    this.beginTime = formatDateTime(de.getBeginSunTime());
                    this.endTime = formatDateTime(de.getEndSumTime());
                    this.view.onFullscreenChanged(true);
                    this.view.onVolumeChanged(0);
                    this.view.onUrlChanged(this.beginTime);
                    this.view.onTitleChanged(this.endTime);
                    return;
                }
            }
            return;
        }
        this.view.onSeekTo(this.activity.getString(StringIds.common_msg_get_cfg_failed), 0);
    }
}
