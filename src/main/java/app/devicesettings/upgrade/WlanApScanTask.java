/*
 * Logs in to the device at ip on port 37777 on a worker thread and queries its WLAN access points
 * with an SSID filter of "*". doInBackground stores the login handle and the query result in
 * fields, and onPostExecute passes both, with the status code, to the callback. The result is 0 on
 * success or INetSDK's last error. The handle is never logged out here, and it is 0 when login
 * failed.
 */
package app.devicesettings.upgrade;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_IN_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;

import java.io.UnsupportedEncodingException;

/**
* @Description:登录设备并查询WLAN热点的异步任务类
*/
public class WlanApScanTask extends AsyncTask<String, Integer, Integer>
{
    private long loginHandle;
    private String ip;
    private String username;
    private String password;
    
    private NET_OUT_WLAN_ACCESSPOINT accessPoints;
    
    private ScanCallback callback;
    
    public WlanApScanTask(ScanCallback cb, String ip, String username, String password)
    {
        super();
        callback = cb;
        this.ip = ip;
        this.username = username;
        this.password = password;
    }
    
    @Override
    protected Integer doInBackground(String... params)
    {
        Integer error = new Integer(-1);
        loginHandle = INetSDK.LoginEx2(ip, 37777, username, password, 20, null, new NET_DEVICEINFO_Ex(), error);
        // A zero handle means login failed. The callback then gets that handle with a null access
        // point result.
        if (loginHandle == 0)
        {
            return INetSDK.GetLastError();
        }
        else
        {
            NET_IN_WLAN_ACCESSPOINT inAccessPoint = new NET_IN_WLAN_ACCESSPOINT();
            try
            {
                // Copies only the bytes of "*" into szSSID, starting at index 0.
                System.arraycopy("*".getBytes("UTF-8"), 0, inAccessPoint.szSSID, 0, "*".getBytes("UTF-8").length);
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            final NET_OUT_WLAN_ACCESSPOINT outAccessPoint = new NET_OUT_WLAN_ACCESSPOINT();
            // On a failed query the open handle is still passed to the callback without logout.
            if (!INetSDK.QueryDevInfo(loginHandle,25, inAccessPoint, outAccessPoint, null, 10000))
            {
                return INetSDK.GetLastError();
            }
            else
            {
                // accessPoints is assigned only when nCount is above 0. With no access points the
                // callback gets null together with a 0 result.
                for (int i = 0; i < outAccessPoint.nCount; i++)
                {
                    accessPoints = outAccessPoint;
                }
            }
        }
        return 0;
    }
    
    @Override
    protected void onPostExecute(Integer result)
    {
        if (callback != null)
        {
            callback.onScanComplete(result, accessPoints, loginHandle);
        }
    }
    
    public interface ScanCallback
    {
        void onScanComplete(int result, NET_OUT_WLAN_ACCESSPOINT netInfo, long loginHandle);
    }
    
}
