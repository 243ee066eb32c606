/*
 * Controls whether a door device sends alarm pushes to the phone, and the daily time window in
 * which it does. dispatchIntentData stores the pusher capabilities, device id, short number and
 * device. stopControl shows the device name, loads the saved window and shows the subscribe state.
 * startControl opens a period dialog whose confirmation writes the begin/end fields, and
 * applyPeriod redraws the text and recomputes spansNextDay. setControlling subscribes or cancels
 * through AppContext, using time sections built from those fields. handleResult reacts to the
 * outcome for the same device and, after a successful subscribe, saves the window as JSON with one
 * identical array per weekday.
 */
package app.alarm2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.widget.PeriodSelectDialog;

import provider.AppContext;
import app.message.contract.ControlPresenter;
import app.message.contract.PlaybackView;
import com.mm.android.DMSSVDP.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorPushPresenter<T extends PlaybackView> extends BasePresenter<T> implements ControlPresenter {

    private FragmentActivity activity;
    private Device device;
    /**
     * Its bPushEventSchedule flag decides whether time sections are sent, whether the window is
     * saved, and what isEnabled returns.
     */
    private NET_OUT_GET_MOBILE_PUSHER_CAPS pusherCaps;
    /**
     * -1 when the intent lacks the extra; handleResult compares incoming results against it.
     */
    private int deviceId;
    private String vtoShortNumber;

    private int beginHour;
    private int beginMinute;
    private int beginSecond;
    private int endHour;
    private int endMinute;
    private int endSecond;
    /**
     * Chooses the two-section layout in buildTimeSections; loadPushSchedule sets it only when the
     * saved window has two entries, and applyPeriod sets it both ways.
     */
    private boolean spansNextDay = false;
    /**
     * True once a non-empty saved window exists; stopControl reads it to decide whether the time
     * row is visible.
     */
    private boolean hasSchedule = false;

    private String firstPeriod;
    private String secondPeriod;
    private PeriodSelectDialog periodSelectDialog;


    public DoorPushPresenter(T view, FragmentActivity activity) {
        super(view);
        this.activity = activity;
    }


    private void loadPushSchedule() {
        // The saved window is a JSON string kept per device id; with none, the whole day
        // 00:00-23:59 is used.
        String setTime = DeviceManager.instance().getPushReceivePeriod(deviceId);
        if (TextUtils.isEmpty(setTime)) {
            beginHour = 0;
            beginMinute = 0;
            beginSecond = 0;
            endHour = 23;
            endMinute = 59;
            endSecond = 59;
            mView.get().showPlaybackTime("00:00-23:59");
            return;
        } else {
            hasSchedule = true;
        }
        try {
            JSONObject jsObj = new JSONObject(setTime);
            // Only "sun" is read back, since savePushSchedule writes the same array under every
            // weekday.
            if (jsObj.has("sun")) {
                JSONArray sunArray = jsObj.getJSONArray("sun");
                String beginHourStr;
                String beginMinuteStr;
                String showTime;
                String endHourStr;
                String[] timeSplit;
                // One entry is "H:M:S-H:M:S", e.g. "8:30:0-17:0:59" gives begin 8:30:0 and end
                // 17:0:59, shown as "08:30-17:00"; with any other length than one or two, nothing
                // is parsed or shown.
                if (sunArray.length() == 1) {
                    firstPeriod = sunArray.getString(0);
                    String[] timeArray = firstPeriod.split("-");
                    String[] startTime = timeArray[0].split(":");
                    String[] endTime = timeArray[1].split(":");
                    beginHour = Integer.valueOf(startTime[0]);
                    beginMinute = Integer.valueOf(startTime[1]);
                    beginSecond = Integer.valueOf(startTime[2]);
                    endHour = Integer.valueOf(endTime[0]);
                    endMinute = Integer.valueOf(endTime[1]);
                    endSecond = Integer.valueOf(endTime[2]);

                    beginHourStr = String.format("%02d", beginHour);
                    beginMinuteStr = String.format("%02d", beginMinute);
                    endHourStr = String.format("%02d", endHour);
                    String endMinuteStr = String.format("%02d", endMinute);
                    showTime = beginHourStr + ":" + beginMinuteStr
                            + "-" + endHourStr + ":" + endMinuteStr;
                    mView.get().showPlaybackTime(showTime);
                } else if (sunArray.length() == 2) {
                    // Two entries: the period runs past midnight
                    spansNextDay = true;
                    firstPeriod = sunArray.getString(0);
                    secondPeriod = sunArray.getString(1);
                    // Begin comes from the start of the first entry and end from the end of the
                    // second, e.g. ["22:0:0-23:59:59","0:0:0-6:30:59"] gives 22:00 to 06:30, shown
                    // with the next-day text before "06:30".
                    String timeArray = firstPeriod.split("-")[0];
                    String timeArray2 = secondPeriod.split("-")[1];

                    timeSplit = timeArray.split(":");
                    beginHour = Integer.valueOf(timeSplit[0]);
                    beginMinute = Integer.valueOf(timeSplit[1]);
                    beginSecond = Integer.valueOf(timeSplit[2]);
                    String[] timeSplit2 = timeArray2.split(":");
                    endHour = Integer.valueOf(timeSplit2[0]);
                    endMinute = Integer.valueOf(timeSplit2[1]);
                    endSecond = Integer.valueOf(timeSplit2[2]);

                    beginHourStr = String.format("%02d", beginHour);
                    beginMinuteStr = String.format("%02d", beginMinute);
                    endHourStr = String.format("%02d", endHour);
                    String endMinuteStr = String.format("%02d", endMinute);
                    showTime = beginHourStr + ":" + beginMinuteStr + "-"
                            + activity.getResources().getString(R.string.next_day)
                            + endHourStr + ":" + endMinuteStr;
                    mView.get().showPlaybackTime(showTime);
                }
                LogHelper.d("blue", "mBeginHour = " + beginHour + ",mBeginMinute = " + beginMinute + ",mBeginSecond = " + beginSecond + ",mEndHour = " + endHour + ",mEndMinute = " + endMinute + ",mEndSecond = " + endSecond, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogHelper.d("blue", "initPushSchedule exception", null);
            // A JSON error falls back to the whole-day window, the same as an empty value.
            beginHour = 0;
            beginMinute = 0;
            beginSecond = 0;
            endHour = 23;
            endMinute = 59;
            endSecond = 59;
            mView.get().showPlaybackTime("00:00-23:59");
        }
    }

    // One row per weekday; a period past midnight takes two sections
    private SDK_TSECT[][] buildTimeSections() {
        // Every slot gets an object, so no entry is null; sections that are not set below keep
        // their constructor defaults.
        SDK_TSECT[][] sdkTsects = new SDK_TSECT[7][6];
        for (int i = 0; i < 7; ++i) {
            for (int j = 0; j < 6; ++j) {
                sdkTsects[i][j] = new SDK_TSECT();
            }
        }
        if (!spansNextDay) {
            for (int week = 0; week < 7; ++week) {
                sdkTsects[week][0].bEnable = 1;
                sdkTsects[week][0].iBeginHour = beginHour;
                sdkTsects[week][0].iBeginMin = beginMinute;
                // Seconds are fixed at 0 for begin and 59 for end, whatever the stored values.
                sdkTsects[week][0].iBeginSec = 0;
                sdkTsects[week][0].iEndHour = endHour;
                sdkTsects[week][0].iEndMin = endMinute;
                sdkTsects[week][0].iEndSec = 59;
            }
        } else {
            for (int week = 0; week < 7; ++week) {
                sdkTsects[week][0].bEnable = 1;
                sdkTsects[week][0].iBeginHour = beginHour;
                sdkTsects[week][0].iBeginMin = beginMinute;
                sdkTsects[week][0].iBeginSec = 0;
                // For an overnight window, e.g. 22:00 to 06:30, section 0 becomes
                // 22:00:00-23:59:59 and section 1 becomes 00:00:00-06:30:59 on each of the seven
                // days.
                sdkTsects[week][0].iEndHour = 23;
                sdkTsects[week][0].iEndMin = 59;
                sdkTsects[week][0].iEndSec = 59;
            }

            for (int week = 0; week < 7; ++week) {
                sdkTsects[week][1].bEnable = 1;
                sdkTsects[week][1].iBeginHour = 0;
                sdkTsects[week][1].iBeginMin = 0;
                sdkTsects[week][1].iBeginSec = 0;
                sdkTsects[week][1].iEndHour = endHour;
                sdkTsects[week][1].iEndMin = endMinute;
                sdkTsects[week][1].iEndSec = 59;
            }
        }
        return sdkTsects;
    }


    private void savePushSchedule(int deviceId) {

        try {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            // A period ending at or before its start is split at midnight
            if (beginHour>endHour || (beginHour==endHour&&beginMinute>=endMinute)){
                // Numbers are not zero-padded, e.g. begin 22:0 gives "22:0:0"; loadPushSchedule
                // parses them with Integer.valueOf, which accepts either form.
                String first = beginHour+":"+beginMinute+":"+beginSecond+"-"+23 + ":" + 59+":"+59;
                String second = 0+":"+0+":"+0+"-"+endHour + ":" + endMinute+":"+59;
                array.put(first);
                array.put(second);
            }else {
                // A same-day window is one entry, e.g. 8:30 to 17:00 gives "8:30:0-17:0:59".
                array.put(beginHour +":"+ beginMinute+":"+beginSecond + "-" + endHour + ":" + endMinute+":"+59);
            }

            // The same array object is stored under all seven keys.
            object.put("sun", array);
            object.put("mon", array);
            object.put("tue", array);
            object.put("wed", array);
            object.put("thu", array);
            object.put("fri", array);
            object.put("sat", array);
            LogHelper.d("blue", object.toString(), null);
            // Saved under the id from the parameter, which handleResult has already matched
            // against the field.
            DeviceManager.instance().updatePushReceivePeriod(deviceId, object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The bundle keys are read by PeriodSelectDialog; the dialog is kept in a field while shown.
     */
    private void showPeriodDialog(int startHour, int startMin, int endHour, int endMin, PeriodSelectDialog.PeriodSelectListener listener) {
        periodSelectDialog = new PeriodSelectDialog();
        periodSelectDialog.setPeriodSelectListener(listener);
        Bundle mBundle = new Bundle();
        mBundle.putInt("BEGIN_HOUR", startHour);
        mBundle.putInt("BEGIN_MINUTE", startMin);
        mBundle.putInt("END_HOUR", endHour);
        mBundle.putInt("END_MINUTE", endMin);
        mBundle.putString("commonSelectDialogTitle", activity.getResources().getString(R.string.time_section));
        periodSelectDialog.setArguments(mBundle);
        periodSelectDialog.show(activity.getSupportFragmentManager(), "MessagePushTimeSelectDialog");
    }

    @Override
    public void startControl() {
        // On confirm, the static setters write hours and minutes only; seconds keep their previous
        // values.
        PeriodSelectDialog.PeriodSelectListener periodSelectListener = new PeriodSelectDialog.PeriodSelectListener() {
            @Override
            public void onPeriodConfirm(int beginHour, int beginMinitue, int endHour, int endMinutes, BaseDialogFragment fragment) {
                setBeginHour(DoorPushPresenter.this,beginHour);
                setBeginMinute(DoorPushPresenter.this, beginMinitue);
                setEndHour(DoorPushPresenter.this, endHour);
                setEndMinute(DoorPushPresenter.this, endMinutes);
                String beginHourStr = String.format("%02d", beginHour);
                String beginMinuteStr = String.format("%02d", beginMinitue);
                String endHourStr = String.format("%02d", endHour);
                String endMinuteStr = String.format("%02d", endMinutes);
                String showTime = beginHourStr + ":" + beginMinuteStr + "-" + endHourStr + ":" + endMinuteStr;
                LogHelper.d("blue", "onPeriodConfirm time；" + showTime, null);

                // The text is zero-padded "HH:MM-HH:MM", so applyPeriod always finds the dash and
                // recomputes spansNextDay.
                applyPeriod(showTime);
                fragment.dismiss();
            }
        };
        // The dialog opens with the current window, e.g. from loadPushSchedule or an earlier
        // confirm.
        showPeriodDialog(beginHour, beginMinute, endHour, endMinute, periodSelectListener);
    }

    @Override
    public void handleResult(String action, Bundle msg) {
        // Results for another device, or with no id (-1 against a valid id), are ignored before
        // the progress dialog is hidden.
        int deviceId = msg.getInt("deviceId", -1);
        if (deviceId != this.deviceId) {
            return;
        }
        mView.get().hideProgressDialog();
        if ("message_subscribe_success".equals(action)) {
            mView.get().showToastInfo(R.string.push_push_success);
            mView.get().showPlaybackEnd();
            // The window is saved only after a successful subscribe and only when the device
            // supports a push schedule.
            if (pusherCaps.bPushEventSchedule) {
                savePushSchedule(deviceId);
            }
        } else if ("message_subscribe_failed".equals(action)) {
            mView.get().showToastInfo(R.string.push_push_failed);
        } else if ("message_cancel_subscribe_success".equals(action)) {
            mView.get().showToastInfo(R.string.push_cancel_push);
            mView.get().showPlaybackEnd();
        } else if ("message_cancel_subscribe_failed".equals(action)) {
            mView.get().showToastInfo(R.string.push_cancel_push_failed);
        }
    }

    /**
     * Compares "HH:MM" strings and returns true when start is at or after end, e.g.
     * ("22:00","06:30") and ("08:00","08:00") give true, ("08:00","17:00") gives false.
     */
    public boolean isStartNotBefore(String startTime, String endTime) {
        String[] startTimes = startTime.split(":");
        String[] endTimes = endTime.split(":");
        int startHour = Integer.parseInt(startTimes[0]);
        int startMin = Integer.parseInt(startTimes[1]);
        int endHour = Integer.parseInt(endTimes[0]);
        int endMin = Integer.parseInt(endTimes[1]);
        if (startHour > endHour) {
            return true;
        } else if (startHour == endHour) {
            return startMin >= endMin;
        } else {
            return false;
        }
    }

    @Override
    public boolean isControlling() {
        // A subscribed device (value 1) gets a confirm dialog whose positive button cancels the
        // subscription, and false is returned; otherwise true.
        if (((DoorDevice) device).getSubscribe() == 1) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
            builder.setMessage(R.string.push_delete_push);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog commonAlertDialog, int i) {
                    setControlling(false);
                }
            });
            builder.setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                @Override
                public void onClick(CommonAlertDialog dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            return false;
        }else {
            return true;
        }
    }


    @Override
    public boolean isEnabled() {
        return pusherCaps.bPushEventSchedule;
    }


    @Override
    public void setControlling(boolean start) {
        // The progress dialog stays up until handleResult receives a result for this device.
        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        if (start) {
            IN_PushAlarm pushAlarm = new IN_PushAlarm();
            pushAlarm.RPCCaps = pusherCaps;
            // Time sections are built from the current fields and sent only when the capabilities
            // allow a schedule.
            pushAlarm.stuAllEventPushTime = pusherCaps.bPushEventSchedule ? buildTimeSections() : null;
            // Only subscribing passes the short number; cancelling takes the device id and
            // request.
            AppContext.instance().subscribePushAlarm(deviceId, pushAlarm, vtoShortNumber);
        } else {
            IN_PushAlarm pushAlarm = new IN_PushAlarm();
            pushAlarm.RPCCaps = pusherCaps;
            pushAlarm.stuAllEventPushTime = pusherCaps.bPushEventSchedule ? buildTimeSections() : null;
            AppContext.instance().cancelPushAlarm(deviceId, pushAlarm);
        }
    }

    public void applyPeriod(String showTime) {
        String beginTime = "";
        String endTime = "";
        String showOutTime = "";
        // E.g. "22:00-06:30" sets spansNextDay and shows "22:00-", the next-day text, then
        // "06:30"; "08:00-17:00" clears it and shows the text unchanged.
        if (showTime.contains("-")) {
            String[] showTimes = showTime.split("-");
            beginTime = showTimes[0];
            endTime = showTimes[1];
            if (isStartNotBefore(beginTime, endTime)) {
                spansNextDay = true;
                showOutTime = activity.getResources().getString(R.string.next_day);
            } else {
                spansNextDay = false;
            }
        } else {
            // Text without a dash shows the whole day and leaves spansNextDay as it was.
            beginTime = "00:00";
            endTime = "23:59";
        }
        showOutTime = beginTime + "-" + showOutTime + endTime;
        mView.get().showPlaybackTime(showOutTime);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // Keys "RPCCaps", "deviceId" and "VTOShortNumber" must match what the sender puts in
            // the intent.
            pusherCaps = (NET_OUT_GET_MOBILE_PUSHER_CAPS) intent.getSerializableExtra("RPCCaps");
            deviceId = intent.getIntExtra("deviceId", -1);
            vtoShortNumber = intent.getStringExtra("VTOShortNumber");

            // May be null for an unknown id; stopControl then does nothing.
            device = DeviceManager.instance().getDeviceByID(deviceId);
        }
    }


    @Override
    public void stopControl() {
        if (device != null) {
            mView.get().showPlaybackError(device.getDeviceName());
            // The saved window is loaded before the subscribe state is shown, so hasSchedule is
            // current when the visibility is chosen.
            loadPushSchedule();
            mView.get().setPlaying(((DoorDevice) device).getSubscribe() == 1);
            if (((DoorDevice) device).getSubscribe() == 1) {
                mView.get().setPlaying(true);
                LogHelper.d("blue", "mRPCCaps.bPushEventSchedule = " + pusherCaps.bPushEventSchedule + ", mHasTime = " + hasSchedule, null);
                // The time row is visible for a subscribed device when the capabilities allow a
                // schedule or a saved window exists; an unsubscribed device always hides it.
                mView.get().showPlaybackProgress(pusherCaps.bPushEventSchedule || hasSchedule ? View.VISIBLE : View.GONE);
            } else {
                mView.get().setPlaying(false);
                mView.get().showPlaybackProgress(View.GONE);
            }
        }
    }


    /**
     * These static setters let the anonymous dialog listener in startControl write the window
     * fields of a given presenter.
     */
    static void setBeginHour(DoorPushPresenter presenter, int mBeginHour) {
        presenter.beginHour = mBeginHour;
    }


    static void setBeginMinute(DoorPushPresenter presenter, int mBeginMinute) {
        presenter.beginMinute = mBeginMinute;
    }

    static void setEndHour(DoorPushPresenter presenter, int mEndHour) {
        presenter.endHour = mEndHour;
    }

    static void setEndMinute(DoorPushPresenter presenter, int mEndMinute) {
        presenter.endMinute = mEndMinute;
    }
}
