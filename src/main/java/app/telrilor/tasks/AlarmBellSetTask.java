/*
 * Sets a device's remote alarm bell mode on one channel and reports the outcome. doTask puts the
 * mode into a NET_CFG_REMOTE_ALARM_BELL_INFO and sends it through INetSDK.SetConfig on the given
 * login handle. onPostExecute passes the result code it receives, with the original channel and
 * mode, to an optional callback.
 */
package app.telrilor.tasks;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_REMOTE_ALARM_BELL_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

public class AlarmBellSetTask extends BaseTask {

    private int channel;
    private int mode;

    private AlarmBellCallback listener;

    public AlarmBellSetTask(Device device, int channel, int mode,
            AlarmBellCallback listener) {
        mLoginDevice = device;
        this.channel = channel;
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... strings) {
        NET_CFG_REMOTE_ALARM_BELL_INFO param = new NET_CFG_REMOTE_ALARM_BELL_INFO();
        param.emMode = mode;

        // Yields 0 on success, otherwise the SDK's last error code; the wait is capped at 5 * 1000
        // ms.
        if (INetSDK.SetConfig(loginHandle.handle, 1502,
                channel, param, 5 * 1000, null, null)) {
            return 0;
        } else {
            return INetSDK.GetLastError();
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onConfigResult(result, channel, mode);
        }
    }

    public interface AlarmBellCallback {
        void onConfigResult(int result, int channel, int mode);
    }


}
