package alarmtasks;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import java.io.Serializable;

/**
 * Reads an alarm box's sound setting (1 off, 2 middle, 3 high), off the UI thread. The callback
 * gets 0 and the setting, or the login's or the SDK's error code.
 */
public class TelriLorInfoTask extends BaseTask {
    /** The config name the sound setting is kept under, read here and written by AlarmOutQueryTask. */
    static final String SOUND_CONFIG = "AlarmSound";

    /** The sound setting as the device keeps it; a device that has none set is at middle. */
    public static class SoundConfig implements Serializable {
        public int nSensitivity = 2;
    }

    /** The answer of the sound read. */
    public interface TelriLorInfoCallback {
        void onSoundSettingResult(int result, int sensitivity);
    }

    private final TelriLorInfoCallback callback;
    private final SoundConfig config = new SoundConfig();

    public TelriLorInfoTask(Device device, TelriLorInfoCallback callback) {
        mLoginDevice = device;
        this.callback = callback;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        char[] buffer = new char[1024];
        Integer error = 0;
        if (INetSDK.GetNewDevConfig(loginHandle.handle, SOUND_CONFIG, -1, buffer, buffer.length, error, 5 * 1000)
                && INetSDK.ParseData(SOUND_CONFIG, buffer, config, null)) {
            return 0;
        }
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onSoundSettingResult(result, config.nSensitivity);
        }
    }
}
