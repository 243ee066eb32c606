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
}
