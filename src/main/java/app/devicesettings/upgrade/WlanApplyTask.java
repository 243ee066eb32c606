/*
 * Logs in to a device and writes one WLAN entry, built from a scanned access point and a key, with
 * the legacy SetDevConfig call, then logs out. convertEncryption maps the point's auth mode and
 * encryption algorithm to the encryption type the device entry uses. The callback receives 1 when
 * SetDevConfig reports success and -1 otherwise; the SDK error code is not passed on. SetDevConfig
 * is called even when login returned 0, and Logout runs only for a nonzero handle.
 */
package app.devicesettings.upgrade;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.company.NetSDK.SDKDEV_WLAN_INFO;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.io.UnsupportedEncodingException;

/**
* @Description:应用设置异步任务类
*/
public class WlanApplyTask extends AsyncTask<String, Integer, Integer>
{
    private String ip;
    private String username;
    private String password;
    private NET_WLAN_ACCESSPOINT_INFO apInfo;
    private String wlanKey;
    
    private ApplyCallback callback;
    
    public WlanApplyTask(ApplyCallback cb, String ip, String username, String password, NET_WLAN_ACCESSPOINT_INFO apInfo, String wlanKey)
    {
        super();
        callback = cb;
        this.ip = ip;
        this.username = username;
        this.password = password;
        this.apInfo = apInfo;
        this.wlanKey = wlanKey;
    }
    
    // 将热点的认证方式和加密算法转换为设备配置使用的加密类型
    static int convertEncryption(int auth, int encry)
    {
        // Starts from the algorithm value and replaces it only for listed pairs, so any other pair
        // returns encry unchanged. Examples: encry 0, auth 0 gives 1; encry 1, auth 1 gives 3;
        // encry 2, auth 4 gives 4+2=6; encry 3, auth 2 gives 2+6=8; encry 4, auth 8 gives 4; encry
        // 5 with any auth gives 5.
        int iRet = encry;
        switch (encry)
        {
            case 0:
                switch (auth)
                {
                    case 0:
                        iRet = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 1:
                switch (auth)
                {
                    case 0:
                        iRet = 2;
                        break;
                    case 1:
                        iRet = 3;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (auth)
                {
                    // Both auth 2 and auth 4 add 2, giving 4 and 6. The encry 4 branch maps them
                    // the same way.
                    case 2:
                    case 4:
                        iRet = auth + 2;
                        break;
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                        iRet = 4;
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (auth)
                {
                    // Adds 6 here, so auth 2 gives 8 and auth 4 gives 10.
                    case 2:
                    case 4:
                        iRet = auth + 6;
                        break;
                    case 3:
                    case 5:
                    case 7:
                        iRet = 5;
                        break;
                    // Under algorithm 3, auth 8 maps to 8, while under algorithms 2 and 4 the same
                    // auth maps to 4.
                    case 8:
                        iRet = 8;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (auth)
                {
                    case 2:
                    case 4:
                        iRet = auth + 2;
                        break;
                    case 3:
                    case 5:
                    case 7:
                        iRet = 5;
                        break;
                    case 8:
                        iRet = 4;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return iRet;
    }
    
    @Override
    protected Integer doInBackground(String... params)
    {
        Integer error = new Integer(-1);
        long loginHandle = INetSDK.LoginEx2(ip, 37777, username, password, 20, null, new NET_DEVICEINFO_Ex(), error);
        if (loginHandle == 0)
        {
            // A failed login is only logged. The code goes on with handle 0.
            LogHelper.i("dbg_loginerror1", "" + INetSDK.GetLastError(), null);
        }
        // The SDK call takes an array of entries, so a single entry is wrapped in a one-element
        // array.
        SDKDEV_WLAN_INFO[] wlanDevInfo = new SDKDEV_WLAN_INFO[1];
        wlanDevInfo[0] = new SDKDEV_WLAN_INFO();
        int encry = convertEncryption(apInfo.nAuthMode, apInfo.nEncrAlgr);
        wlanDevInfo[0].nEncryption = encry;
        wlanDevInfo[0].byConnectedFlag = 1;
        wlanDevInfo[0].szSSID = new byte[36];
        wlanDevInfo[0].szKeys[0] = new byte[32];
        wlanDevInfo[0].szKeys[1] = new byte[32];
        wlanDevInfo[0].szKeys[2] = new byte[32];
        wlanDevInfo[0].szKeys[3] = new byte[32];
        wlanDevInfo[0].szWPAKeys = new byte[128];
        // Copies the full scanned SSID without clamping. An SSID longer than 36 bytes makes
        // arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(apInfo.szSSID, 0, wlanDevInfo[0].szSSID, 0, apInfo.szSSID.length);
        try
        {
            // The key is written as UTF-8 to both slot 0 and the WPA field; slot 0 keeps at most
            // its first 32 bytes. The other key slots stay zero.
            System.arraycopy(wlanKey.getBytes("UTF-8"), 0, wlanDevInfo[0].szKeys[0], 0,
                    Math.min(wlanKey.getBytes("UTF-8").length, wlanDevInfo[0].szKeys[0].length));
            // Unlike slot 0, this copy is not clamped, so a key longer than 128 UTF-8 bytes throws
            // IndexOutOfBoundsException.
            System.arraycopy(wlanKey.getBytes("UTF-8"), 0, wlanDevInfo[0].szWPAKeys, 0,
                    wlanKey.getBytes("UTF-8").length);
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        // The result is stored before logout so the session is closed whether or not the write
        // succeeded.
        boolean applied = INetSDK.SetDevConfig(loginHandle, 21, -1, wlanDevInfo, 5000);
        if (loginHandle != 0)
        {
            INetSDK.Logout(loginHandle);
        }
        if (!applied)
        {
            return -1;
        }
        else
        {
            return 1;
        }
    }
    
    @Override
    protected void onPostExecute(Integer result)
    {
        if (callback != null)
        {
            callback.onApplyComplete(result);
        }
    }

    public interface ApplyCallback
    {
        void onApplyComplete(int result);
    }
}
