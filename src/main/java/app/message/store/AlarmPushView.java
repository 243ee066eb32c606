package app.message.store;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;

import java.util.ArrayList;
import java.util.HashMap;

import app.common.util.AlarmDataHelper;
import app.download.PushAlarmManager;
import provider.AppContext;

/**
 * Alarm operations are keyed by an int alarmId; queries return their results through a Handler.
 */
public interface AlarmPushView extends IBaseProvider {

    void onAlarmCount(int count);

    void pushAlarm(int alarmId, IN_PushAlarm alarm, String extra);

    void removeAlarm(int alarmId);

    void setAlarmRead(int alarmId, boolean read);

    void setPushSubscribeState(int state, String period, Handler callback);

    /**
     * These four getters return raw Class objects, so callers get no type checking.
     */
    Class getPushConfigActivity();

    Class getDoorAccessPushConfigActivity();

    Class getDoorPushConfigActivity();

    Class getCloudPushConfigActivity();

    void updateAlarm(int alarmId, IN_PushAlarm alarm);

    void loadPushConfig(Handler callback);

    void selectAlarm(int alarmId);

    void dismissAlarm(int alarmId);

    void setAlarmEnabled(boolean enabled);

    // The push channel the phone registers with its devices and the cloud (PushAlarmManager, SendPushIdTask).
    /** The push channel the application chose at start: "google", "hw" or "null". */
    default String getPushWay(Context context) {
        return AlarmDataHelper.getPushType(context);
    }

    /** The phone's Firebase token. */
    default String getGoogleToken() {
        return AppContext.getAppProvider().getFirebaseId();
    }

    /** The phone's Huawei push token: this build has no Huawei push service, so there is none. */
    default String getHuaweiToken(Context context) {
        return "";
    }

    /** Whether Huawei push is off: this build has no Huawei push service. */
    default boolean isHwPushDisabled() {
        return true;
    }

    /** The id the phone's push is registered under at its devices: {@link PushAlarmManager#getRegisterInfo}. */
    default String getPushRegisterId() {
        return PushAlarmManager.getInstance().getRegisterInfo(AppContext.getInstance().getAppContext());
    }

    /**
     * Stops an alarm box's pushes to the phone: its subscription under appId is written with an
     * empty push list. extra is not sent.
     */
    default boolean stopTelriLorPush(long loginHandle, String registerId, String appId, long periodOfValidity,
                                     int pushInterval, String devId, String devName, String extra) {
        return PushAlarmManager.getInstance().startPushAlarmCfg(loginHandle, registerId, appId, periodOfValidity,
                new HashMap<String, ArrayList<Integer>>(), devId, devName, pushInterval);
    }
}
