/*
 * Reads one channel's network alarm-input configuration from a device through a lazily created
 * singleton. getNewAlarmConfig gets the device's login handle and asks CommonConfigServer for the
 * "NetAlarm" config of that channel, writing the result into the caller's CFG_NETALARMIN_INFO. It
 * then releases the login by device id and returns 0 or an error code.
 */
package app.alarm;

import com.company.NetSDK.CFG_NETALARMIN_INFO;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

public class AlarmConfigHelper {

    private AlarmConfigHelper(){}

    public static AlarmConfigHelper getInstance(){
        return ConfigInstanceHolder.get();
    }

    /**
     * When no handle could be obtained (handle 0), this returns the login's own error code at
     * once, before any config call or release. Otherwise alarmInfo is filled in place and the
     * result is only a status code.
     */
    public int getNewAlarmConfig(CFG_NETALARMIN_INFO alarmInfo, Device device, int channel){
        int errorCode;

        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if(handle.handle == 0L){
            return handle.errorCode;
        }
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nStrCommand = "NetAlarm";
        in.nChannelID = channel;
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        out.outData = alarmInfo;
        boolean flag = CommonConfigServer.instance().getNewDevConfig(handle.handle, in, out);

        // The release comes before the result is checked, so the login is given back on success
        // and failure alike.
        LoginManager.instance().release(String.valueOf(device.getId()));

        if(!flag){
            errorCode = out.nErrorCode;
        } else {
            errorCode = 0;
        }

        return errorCode;
    }

    private static class ConfigInstanceHolder{
        private static final AlarmConfigHelper instance = new AlarmConfigHelper();
        static AlarmConfigHelper get(){
            return instance;
        }
    }
}
