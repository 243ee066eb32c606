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
}
