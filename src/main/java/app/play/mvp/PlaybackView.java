package app.play.mvp;

import java.util.Date;
import java.util.List;

/**
 * showWindows here overloads PlayView's showWindows, which takes a list and a device id, so
 * implementers must provide both.
 */
public interface PlaybackView extends PlayWindowView {
    void showWindows(boolean flag,List<Integer> windowIndexes);

    void setPageIndex(int pageIndex);

    void setScale(float scale);

    void setProgress(float progress);

    void setControlsEnabled(boolean enabled);

    void onRecordDate(String date,int recordType);

    void setSpeed(float speed);

    float getSpeed();

    void hideControls();

    void onPlaybackStop();

    void setLoadingState(boolean loading);

    void setPlayTime(String time,int windowIndex);

    void showFileInfo(String name,String path,int type);

    void setFileInfo(String name,String path);

    /**
     * This one-argument overload is separate from BasePlayView's setWindowMode, which takes a
     * window index and a mode.
     */
    void setWindowMode(int mode);

    void onPlaybackStart();

    Date getTimeAt(float position);

    void onWindowSwitched(int windowIndex);

    void onDateChanged(Date date);

    void applyWindowStyle(int windowIndex);

    /** The playback date (yyy-MM-dd) and record type, by name and by number. */
    void setDateInfo(String date, String type, int typeNum);

    /** Disabled when the playback date is today or later. */
    void setNextEnabled(boolean enabled);

    void enterCutMode();

    float getSeekProgress();

    Date progressToDate(float progress);

    void setCutStartProgress(float progress);

    void setCutStopProgress(float progress);

    void showSaveRecordDialog(String startTime, String endTime);

    void refreshControls();
}
