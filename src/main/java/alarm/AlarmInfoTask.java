package alarm;

import com.company.NetSDK.CFG_ALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

/**
 * Reads the alarm input config ("Alarm") of one channel of a device off the UI thread, for the
 * channels a local alarm links to (its record mask). The listener gets 0 and the config, or the
 * login's or the SDK's error code.
 */
public class AlarmInfoTask extends BaseTask {
    private final int channel;
    private final AlarmInfoListener listener;
    private final CFG_ALARMIN_INFO info = new CFG_ALARMIN_INFO();

    public AlarmInfoTask(Device device, int channel, AlarmInfoListener listener) {
        this.mLoginDevice = device;
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... params) {
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nStrCommand = "Alarm";
        in.nChannelID = channel;
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        out.outData = info;
        return CommonConfigServer.instance().getNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onAlarmInfoResult(result, info);
        }
    }

    public interface AlarmInfoListener {
        void onAlarmInfoResult(int resultCode, CFG_ALARMIN_INFO info);
    }
}
