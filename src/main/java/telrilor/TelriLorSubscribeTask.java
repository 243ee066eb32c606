package telrilor;

import com.company.NetSDK.CFG_LOCAL_EXT_ALARME_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

/**
 * Reads the config of one alarm-box input ("LocalExtAlarm") of a device off the UI thread, for the
 * channels an alarm-box alarm links to (its record mask). The listener gets 0, the login and the
 * config, or the login's or the SDK's error code.
 */
public class TelriLorSubscribeTask extends BaseTask {
    private final int channel;
    private final OnResultListener listener;
    private final CFG_LOCAL_EXT_ALARME_INFO info = new CFG_LOCAL_EXT_ALARME_INFO();
    private LoginHandle loginHandle;

    public TelriLorSubscribeTask(Device device, int channel, OnResultListener listener) {
        this.mLoginDevice = device;
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        this.loginHandle = loginHandle;
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nStrCommand = "LocalExtAlarm";
        in.nChannelID = channel;
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        out.outData = info;
        return CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onResult(result, loginHandle, info);
        }
    }

    public interface OnResultListener {
        void onResult(int result, LoginHandle handle, CFG_LOCAL_EXT_ALARME_INFO info);
    }
}
