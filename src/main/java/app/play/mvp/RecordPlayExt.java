package app.play.mvp;

import android.os.Bundle;

/**
 * Repeats setRecordEnabled and setRecordVisible from RecordPlayView but sits on BasePlayView, so
 * the two types are not interchangeable.
 */
public interface RecordPlayExt extends BasePlayView {
    void resetRecord();

    void setRecordEnabled(boolean enabled);

    void setRecordFile(String fileName, boolean flag);

    void setRecordVisible(boolean visible);

    void onRecordResult(boolean isSuccess, Bundle extras);

    void stopRecord();

    void setRecordSpeed(int speed);

    void setRecordType(int type);

    void setRecordDate(int year, int month, int day);

    void setPlaySpeed(float speed);

    void clearRecord();

    void setRecordIndex(int index);

    void setRecordPosition(int windowIndex, int position);

    /** Opens the preview (true) or the playback page with the message's device and channel. */
    void jumpToPlayFragment(boolean isPreview, Bundle bundle);

    void onWindowPlayStateChanged(int windowIndex, int state);

    /** The white or search light went on or off. */
    void updateAlarmState(String state, boolean enable);

    /** Seconds left on the siren. */
    void startCountdown(int seconds);

    /** The countdown of the siren ended (it was switched off). */
    void onCountdownFinish();

    /** The records of a window changed: the seek bar shows them again. */
    void refreshSeekBarData(int winIndex);

    /** A window's record query ended without records (result: the status, 201 the device refused). */
    void notifyQueryRecordResult(int winIndex, int result, int channelId);

    /** The siren (sound) output was switched on or off. */
    void updatePirState(boolean enable);

    /** The channel's audio may have changed: the sound buttons follow it. */
    void refreshAudioState();

    /** Shows the live view (true) or the playback (false) of the message's channel. */
    void switchViewType(boolean isPreview);

    /** Tells that the time chosen has no record. */
    void showNoRecordTip();

    /** Lays the control bars out for playback (true) or for the live view (false). */
    void refreshControlLayout(boolean enable);
}
