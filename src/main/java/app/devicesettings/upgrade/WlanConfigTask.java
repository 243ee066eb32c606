/*
 * Writes a WLAN SSID, key and encryption type to a device over a login handle the caller already
 * holds, on a worker thread. With useV3 it reads the current "WLan" config into a char buffer,
 * parses it into CFG_NETAPP_WLAN, edits the first entry, packs it back and sends it with
 * SetNewDevConfig. Otherwise it builds a fresh SDKDEV_WLAN_INFO and sends it with SetDevConfig.
 * Both paths return 0 on success or INetSDK's last error, which onPostExecute passes to the
 * callback. The handle is not logged out here.
 */
package app.devicesettings.upgrade;

import android.os.AsyncTask;

import com.company.NetSDK.CFG_NETAPP_WLAN;
import com.company.NetSDK.CFG_WLAN_INFO;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDKDEV_WLAN_INFO;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.buss.commonmodule.device.WlanInfo;

/**
* @Description:WLAN配置异步任务类
*/
public class WlanConfigTask extends AsyncTask<String, Integer, Integer>
{
    /**
     * Supplied by the caller and used directly; ip, username and password are stored but not read
     * by this class.
     */
    private long loginHandle;
    private String ip;
    private String username;
    private String password;
    private WlanInfo wlanInfo;
    private String wlanKey;
    private boolean useV3;
    
    private ConfigCallback callback;
    
    public WlanConfigTask(long loginHandle, ConfigCallback cb, String ip, String username, String password, WlanInfo wlanInfo, String wlanKey, boolean useV3)
    {
        super();
        this.loginHandle = loginHandle;
        callback = cb;
        this.ip = ip;
        this.username = username;
        this.password = password;
        
        this.wlanInfo = wlanInfo;
        this.wlanKey = wlanKey;
        
        this.useV3 = useV3;
    }
    
    @Override
    protected Integer doInBackground(String... params)
    {
        if (useV3)
        {
            LogHelper.d("blue", "support v3", null);
            CFG_NETAPP_WLAN netInfo = new CFG_NETAPP_WLAN();
            LogHelper.d("blue", "v3 get start", null);
            // Reads channel -1 through a 1024*1024-char buffer. If either the fetch or the parse
            // fails, the "false3" branch returns the SDK's last error.
            boolean ret = getWlanConfig(loginHandle, -1, "WLan", 1024 * 1024, netInfo);
            if (ret)
            {
                LogHelper.d("blue", "v3 get end", null);
                // Only entry 0 is edited; any other entries are packed back as they were read. New
                // zeroed arrays for the SSID and key slot 0 clear old bytes beyond the new values.
                CFG_WLAN_INFO wlanCfg = netInfo.stuWlanInfo[0];
                wlanCfg.szSSID = new byte[36];
                wlanCfg.szKeys[0] = new byte[32];
                // Uses the platform default charset, unlike WlanApplyTask, which uses UTF-8.
                // Neither copy is clamped, so an SSID over 36 bytes or a key over 32 bytes throws
                // IndexOutOfBoundsException.
                System.arraycopy(wlanInfo.getWlanSSID().getBytes(), 0, netInfo.stuWlanInfo[0].szSSID, 0,
                        wlanInfo.getWlanSSID().getBytes().length);
                System.arraycopy(wlanKey.getBytes(), 0, netInfo.stuWlanInfo[0].szKeys[0], 0, wlanKey.getBytes().length);
                netInfo.stuWlanInfo[0].nEncryption = wlanInfo.getWlanEncry();
                netInfo.stuWlanInfo[0].bEnable = true;
                netInfo.stuWlanInfo[0].bConnectEnable = true;
                netInfo.stuWlanInfo[0].nKeyID = 0;
                netInfo.stuWlanInfo[0].bKeyFlag = true;
                netInfo.stuWlanInfo[0].bLinkEnable = false;
                
                for (int i = 0; i < netInfo.stuWlanInfo.length; i++)
                {
                    LogHelper.d("blue", "szWlanName : " + new String(netInfo.stuWlanInfo[i].szWlanName).trim(), null);
                }
                
                Integer error = new Integer(0);
                Integer restart = new Integer(0);
                // Receives the packed config. Its 1024*1024 length is the same size passed to
                // PacketData and SetNewDevConfig.
                final char[] szRetBuffer = new char[1024 * 1024];
                for (int i = 0; i < szRetBuffer.length; i++)
                {
                    szRetBuffer[i] = '\0';
                }
                if (INetSDK.PacketData("WLan", netInfo, szRetBuffer, 1024 * 1024))
                {
                    
                    LogHelper.d("blue", "v3 set start", null);
                    // error and restart are not read afterwards; only the boolean return decides
                    // the result. The call waits up to 3000 ms.
                    boolean bRet = INetSDK.SetNewDevConfig(loginHandle, "WLan", -1, szRetBuffer, 1024 * 1024L, error, restart, 3000);
                    if (bRet)
                    {
                        LogHelper.d("blue", "v3 set true", null);
                        return 0;
                    }
                    else
                    {
                        LogHelper.d("blue", "v3 set false2", null);
                        return INetSDK.GetLastError();
                    }
                }
                else
                {
                    LogHelper.d("blue", "v3 set false1", null);
                    return INetSDK.GetLastError();
                }
            }
            else
            {
                LogHelper.d("blue", "v3 set false3", null);
                return INetSDK.GetLastError();
            }
        }
        else
        {
            LogHelper.d("blue", "support v2", null);
            // The v2 path builds one entry from scratch. Only key slot 0 (its first 32 bytes) and
            // the WPA key (up to 128 bytes) receive wlanKey; the other slots stay zero.
            SDKDEV_WLAN_INFO[] wlanDevInfo = new SDKDEV_WLAN_INFO[1];
            wlanDevInfo[0] = new SDKDEV_WLAN_INFO();
            wlanDevInfo[0].nEncryption = wlanInfo.getWlanEncry();
            wlanDevInfo[0].byConnectedFlag = 1;
            wlanDevInfo[0].szSSID = new byte[36];
            wlanDevInfo[0].szKeys[0] = new byte[32];
            wlanDevInfo[0].szKeys[1] = new byte[32];
            wlanDevInfo[0].szKeys[2] = new byte[32];
            wlanDevInfo[0].szKeys[3] = new byte[32];
            wlanDevInfo[0].szWPAKeys = new byte[128];
            
            // The SSID copy is not clamped, so a value over 36 bytes throws. Key slot 0 is clamped
            // to 32 bytes with Math.min.
            System.arraycopy(wlanInfo.getWlanSSID().getBytes(), 0, wlanDevInfo[0].szSSID, 0,
                    wlanInfo.getWlanSSID().getBytes().length);
            System.arraycopy(wlanKey.getBytes(), 0, wlanDevInfo[0].szKeys[0], 0,
                    Math.min(wlanKey.getBytes().length, wlanDevInfo[0].szKeys[0].length));
            // An unclamped copy: a key over 128 bytes throws IndexOutOfBoundsException.
            System.arraycopy(wlanKey.getBytes(), 0, wlanDevInfo[0].szWPAKeys, 0, wlanKey.getBytes().length);

            if (!INetSDK.SetDevConfig(loginHandle, 21, -1, wlanDevInfo, 5000))
            {
                return INetSDK.GetLastError();
            }
            else
            {
                return 0;
            }
        }
    }
    
    /**
     * Returns true only when fetching the raw config for cmd and parsing it into netInfo both
     * succeed. On false, the caller reads INetSDK.GetLastError for the cause. bufferSize sets both
     * the char buffer length and the size passed to GetNewDevConfig.
     */
    public boolean getWlanConfig(long loginHandle, int channelNum, String cmd, int bufferSize, CFG_NETAPP_WLAN netInfo)
    {
        Integer error = new Integer(0);
        final char[] lpOutBuffer = new char[bufferSize];
        if (!INetSDK.GetNewDevConfig(loginHandle, cmd, channelNum, lpOutBuffer, bufferSize, error, 5000))
        {
            return false;
        }
        if (!INetSDK.ParseData(cmd, lpOutBuffer, netInfo, null))
        {
            return false;
        }
        
        return true;
    }

    @Override
    protected void onPostExecute(Integer result)
    {
        // With no callback the result is dropped without being logged.
        if (callback != null)
        {
            LogHelper.d("blue", "set result = " + result, null);
            callback.onConfigComplete(result);
        }
    }
    
    public interface ConfigCallback
    {
        void onConfigComplete(int result);
    }
    
}
