package app.play.mvp;

import java.util.Date;
import java.util.List;

/**
 * showWindows here overloads PlayView's showWindows, which takes a list and a device id, so
 * implementers must provide both.
 */
public interface PlaybackView extends PlayWindowView {
    void setProgress(float progress);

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

    /** Whether the date and record list show (hidden while a push is played). */
    void setDateViewVisible(boolean visible);

    /** Lays the landscape controls out again. */
    void refreshLandControls();

    /** Plays the linked channels in a small live window over the playback. */
    void showFloatWindow(boolean link, List<Integer> channelIds);

    /** Opens the cloud storage of the channel, which has a cloud package. */
    void openCloudPage(String sn, int channelId);

    /** Offers to buy a cloud package for the channel, which has none. */
    void showNoPackageDialog(String sn, int channelId);

    /** Leaves cut mode and shows the normal controls and records. */
    void restoreNormalMode();

    /**
     * A window's record query ended without records: result is the query's status (201: the
     * device refused), channelId the channel queried.
     */
    void notifyQueryRecordResult(int winIndex, int result, int channelId);
}
