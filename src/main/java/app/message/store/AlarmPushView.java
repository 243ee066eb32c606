package app.message.store;

import android.os.Handler;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;

/**
 * Alarm operations are keyed by an int alarmId; queries return their results through a Handler.
 */
public interface AlarmPushView extends IBaseProvider {

    void onAlarmCount(int count);

    void pushAlarm(int alarmId, IN_PushAlarm alarm, String extra);

    void removeAlarm(int alarmId);

    void setAlarmRead(int alarmId, boolean read);

    void queryAlarm(int alarmId, String extra, Handler callback);

    /**
     * These four getters return raw Class objects, so callers get no type checking.
     */
    Class getListClass();

    Class getPlayerClass();

    Class getDetailClass();

    Class getSettingsClass();

    void updateAlarm(int alarmId, IN_PushAlarm alarm);

    void loadAlarms(Handler callback);

    void selectAlarm(int alarmId);

    void dismissAlarm(int alarmId);

    void setAlarmEnabled(boolean enabled);
}
