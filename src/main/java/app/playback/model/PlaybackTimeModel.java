/*
 * Holds the start and end of a playback time range and pushes changes to a DateCallback view and a
 * TimeRangeListener, either of which may be unset. The apply methods also save the time as
 * "yyyy-MM-dd HH:mm" in PlayConfigStore, but only while a listener is set, and checkTimeRange
 * validates the stored pair before playback.
 */
package app.playback.model;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.Date;

import app.callback2.DateCallback;
import app.callback2.PlaybackCallback;
import app.callback2.TimeRangeListener;
import app.player.PlayConfigStore;

/**
 * 时间范围实体类
 */
public class PlaybackTimeModel {

    private Date startTime;
    private Date endTime;

    private DateCallback view;
    private TimeRangeListener timeListener;

    private PlaybackCallback callback;


    public Date getEndTime() {
        return endTime;
    }

    public Date getStartTime() {
        return startTime;
    }

    /**
     * 把日期交给视图并重置
     */
    public void updateEndTime(Date date) {
        if (null != view) {
            // Passes a copy to the view's onStartDate without storing it in endTime.
            view.onStartDate(TimeUtils.clonDate(date));
            view.onReset();
        }
    }

    /**
     * 应用结束时间
     */
    public void applyEndTime(Date date, String source) {
        // A copy, so later changes to the caller's Date don't move the range.
        endTime = TimeUtils.clonDate(date);
        if (null != timeListener) {
            PlayConfigStore.getInstance().setEndTime(TimeUtils.Date2String(date, "yyyy-MM-dd HH:mm"));
            timeListener.onRangeStart(endTime);
        }

        if (null != view) {
            view.onRefresh();
        }
    }

    /**
     * 更新开始时间
     */
    public void updateStartTime(Date date) {
        startTime = TimeUtils.clonDate(date);
        if (null != timeListener) {
            timeListener.onRangeEnd(startTime);
        }
        if (null != view) {
            view.onEndDate(startTime);
            view.onReset();
        }
    }

    /**
     * 应用开始时间
     */
    public void applyStartTime(Date date, String source) {
        startTime = TimeUtils.clonDate(date);
        if (null != timeListener) {
            PlayConfigStore.getInstance().setStartTime(TimeUtils.Date2String(date, "yyyy-MM-dd HH:mm"));
            timeListener.onRangeEnd(startTime);
        }
        if (null != view) {
            view.onRefresh();
        }
    }


    public void setEndTime(Date endTime) {
        // Stores the caller's Date itself, unlike the apply and update methods, which keep a copy.
        this.endTime = endTime;
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    public void setView(DateCallback view) {
        this.view = view;
    }

    public void setTimeListener(TimeRangeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * 类型为1时传开始时间，否则传结束时间
     */
    public void startPlaybackByType(int type) {
        if (null == view) {
            return;
        }
        if (type == 1) {
            view.onDateSelected(startTime);
        } else {
            view.onDateChanged(endTime);
        }

    }

    /**
     * 检测时间范围
     */
    public boolean checkTimeRange(String source) {
        int errorMessage = 0;
        // Only the exact source "playpitcure" gets the picture limit.
        boolean isPlayPicture = "playpitcure".equals(source) ? true : false;
        // Checked in order and the first failure wins; both times must be set or compareTo throws.
        // Example: 08:00 to 08:15 as "playpitcure" is 900 s, over the 600 s limit; other sources
        // allow up to 259200 s, 72 hours.
        if (startTime.compareTo(endTime) >= 0) {
            errorMessage = R.string.playback_time_invalid;
        } else if (isPlayPicture && ((endTime.getTime() - startTime.getTime()) / 1000L > 600L)) {
            errorMessage = R.string.pb_picture_time_invalid;
        } else if (!isPlayPicture && ((endTime.getTime() - startTime.getTime()) / 1000L > 259200L)) {
            errorMessage = R.string.playback_time_too_long;
        }
        if (errorMessage != 0) {
            // The error is a string resource id; false is returned even when no listener is set to
            // show it.
            if (null != timeListener) {
                timeListener.onRangeIndexChanged(errorMessage);
            }
            return false;
        }
        return true;

    }
}
