/*
 * Turns on NTP on a logged-in device and sets its time-zone index from the phone's default zone.
 * setNtpConfig reads the device's NTP block into a CFG_NTP_INFO, sets the enable flag and the
 * index from toDeviceTimeZoneIndex, and writes the same object back. If either the read or the
 * write fails, it logs INetSDK's last error.
 */
package device;

import android.os.Handler;

import com.company.NetSDK.CFG_NTP_INFO;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.TimeZone;

public class NtpConfigurator {
    private Handler handler;

    public NtpConfigurator(Handler handler) {
        this.handler = handler;
    }

    /**
     * Converts the default zone's raw offset from milliseconds to seconds and looks it up in a
     * fixed table. UTC is 0, positive offsets map to 1 to 19, and negative offsets map to 20 to
     * 32. For example, UTC+8 is 28800 seconds and gives 13, while UTC-5 is -18000 and gives 25.
     * Daylight saving is not included in the raw offset.
     */
    private int toDeviceTimeZoneIndex() {
        int i;
        int rawOffset = TimeZone.getDefault().getRawOffset() / 1000;
        switch (rawOffset) {
            case -43200:
                i = 32;
                break;
            case -39600:
                i = 31;
                break;
            case -36000:
                i = 30;
                break;
            case -32400:
                i = 29;
                break;
            case -28800:
                i = 28;
                break;
            case -25200:
                i = 27;
                break;
            case -21600:
                i = 26;
                break;
            case -18000:
                i = 25;
                break;
            case -14400:
                i = 24;
                break;
            case -12600:
                i = 23;
                break;
            case -10800:
                i = 22;
                break;
            case -7200:
                i = 21;
                break;
            case -3600:
                i = 20;
                break;
            case 0:
                i = 0;
                break;
            case 3600:
                i = 1;
                break;
            case 7200:
                i = 2;
                break;
            case 10800:
                i = 3;
                break;
            case 12600:
                i = 4;
                break;
            case 14400:
                i = 5;
                break;
            case 16200:
                i = 6;
                break;
            case 18000:
                i = 7;
                break;
            case 19800:
                i = 8;
                break;
            case 20700:
                i = 9;
                break;
            case 21600:
                i = 10;
                break;
            case 23400:
                i = 11;
                break;
            case 25200:
                i = 12;
                break;
            case 28800:
                i = 13;
                break;
            case 32400:
                i = 14;
                break;
            case 34200:
                i = 15;
                break;
            case 36000:
                i = 16;
                break;
            case 39600:
                i = 17;
                break;
            case 43200:
                i = 18;
                break;
            case 46800:
                i = 19;
                break;
            // Offsets missing from the table, such as UTC+10:30 (37800), yield -1, and
            // setNtpConfig writes that value as is.
            default:
                i = -1;
                break;
        }
        return i;
    }

    public void setNtpConfig(LoginHandle loginHandle) {
        CFG_NTP_INFO ntpInfo = new CFG_NTP_INFO();
        IN_GetNewDevConfig inGetNewDevConfig = new IN_GetNewDevConfig();
        inGetNewDevConfig.nChannelID = -1;
        inGetNewDevConfig.nStrCommand = "NTP";
        OUT_GetNewDevConfig outGetNewDevConfig = new OUT_GetNewDevConfig();
        // outData points at ntpInfo, and that same object is edited and sent back, so the write is
        // attempted only after a successful read.
        outGetNewDevConfig.outData = ntpInfo;
        if (ConfigManager.instance().getNewDevConfig(loginHandle.handle, inGetNewDevConfig, outGetNewDevConfig)) {
            // Only the enable flag and the time-zone index are changed before the write.
            ntpInfo.bEnable = true;
            ntpInfo.emTimeZoneType = toDeviceTimeZoneIndex();
            IN_SetNewDevConfig setNewDevConfig = new IN_SetNewDevConfig();
            setNewDevConfig.nChannelID = -1;
            setNewDevConfig.nCommand = "NTP";
            setNewDevConfig.nCommandObject = ntpInfo;
            if (ConfigManager.instance().setNewDevConfig(loginHandle.handle, setNewDevConfig, new OUT_SetNewDevConfig())) {
                LogHelper.i("info", "ntp ok", null);
                return;
            }
            // error2 marks a failed write and error1 a failed read; both log INetSDK.GetLastError.
            LogHelper.i("info", "error2:" + INetSDK.GetLastError(), null);
            return;
        }
        LogHelper.i("info", "error1:" + INetSDK.GetLastError(), null);
    }
}
