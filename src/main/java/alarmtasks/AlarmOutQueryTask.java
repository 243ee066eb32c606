package alarmtasks;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

/**
 * Writes the sound setting picked on the sound list (index 0 off, 1 middle, 2 high) to an alarm
 * box, off the UI thread. The callback gets 0, or the login's or the SDK's error code.
 */
public class AlarmOutQueryTask extends BaseTask {
    /** The answer of the sound write. */
    public interface AlarmOutCallback {
        void onAlarmOutSelected(int result);
    }

    private final AlarmOutCallback callback;
    private final int selectedIndex;

    public AlarmOutQueryTask(Device device, AlarmOutCallback callback, int selectedIndex) {
        mLoginDevice = device;
        this.callback = callback;
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        TelriLorInfoTask.SoundConfig config = new TelriLorInfoTask.SoundConfig();
        config.nSensitivity = selectedIndex + 1;
        char[] buffer = new char[1024];
        if (INetSDK.PacketData(TelriLorInfoTask.SOUND_CONFIG, config, buffer, buffer.length)
                && INetSDK.SetNewDevConfig(loginHandle.handle, TelriLorInfoTask.SOUND_CONFIG, -1, buffer, buffer.length,
                0, 0, 5 * 1000)) {
            return 0;
        }
        return INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onAlarmOutSelected(result);
        }
    }
}
