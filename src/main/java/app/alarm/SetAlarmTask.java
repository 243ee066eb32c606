/*
 * Background task that writes a caller-supplied CFG_NETALARMIN_INFO back to one channel of a
 * device as the "NetAlarm" config. doTask runs on the login handle BaseTask supplies and yields 0
 * on success or the config server's error code. onPostExecute passes that code to the callback
 * when one is set.
 */
package app.alarm;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

public class SetAlarmTask extends BaseTask{
    private CFG_NETALARMIN_INFO alarmInfo = null;
    private int channel;

    private SetAlarmCallback callback = null;

    public SetAlarmTask(Device device, int channel, CFG_NETALARMIN_INFO alarmInfo, SetAlarmCallback callback){
        this.mLoginDevice = device;
        this.channel = channel;
        this.callback = callback;
        // The config object is held by reference, not copied, so changes the caller makes to it
        // before doTask runs are what get sent.
        this.alarmInfo = alarmInfo;
    }
    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        IN_SetNewDevConfig in = new IN_SetNewDevConfig();
        in.nCommand = "NetAlarm";
        in.nChannelID = channel;
        in.nCommandObject = alarmInfo;
        OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
        boolean flag = CommonConfigServer.instance().setNewDevConfig(loginHandle.handle, in, out);
        if (!flag) {
            return out.nErrorCode;
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        if (callback != null){
            callback.onSetDone(errorCode);
        }
    }

    public interface SetAlarmCallback{
        void onSetDone(int errorCode);
    }

}
