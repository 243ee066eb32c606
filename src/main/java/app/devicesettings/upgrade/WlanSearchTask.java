package app.devicesettings.upgrade;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_IN_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.buss.commonmodule.device.WlanInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Logs in to the device and asks it which Wi-Fi networks it sees, as {@link WlanInfo}s whose
 * encryption code is the one the Wi-Fi config takes. The listener gets 0 or the SDK's last error,
 * the list (empty on failure) and the login handle, which the task leaves open for the config
 * that follows (0 when the login failed).
 */
public class WlanSearchTask extends AsyncTask<String, Integer, Integer> {
    private final WlanSearchListener listener;
    private final String ip;
    private final String username;
    private final String password;
    private final List<WlanInfo> wlanInfos = new ArrayList<>();
    private long loginHandle;

    /** The scan is the same for both config protocols; {@code useV3} matters to WlanConfigTask. */
    public WlanSearchTask(WlanSearchListener listener, String ip, String username, String password, boolean useV3) {
        this.listener = listener;
        this.ip = ip;
        this.username = username;
        this.password = password;
    }

    @Override
    protected Integer doInBackground(String... params) {
        Integer error = 0;
        loginHandle = INetSDK.LoginEx2(ip, 37777, username, password, 20, null, new NET_DEVICEINFO_Ex(), error);
        if (loginHandle == 0) {
            return INetSDK.GetLastError();
        }
        NET_IN_WLAN_ACCESSPOINT in = new NET_IN_WLAN_ACCESSPOINT();
        byte[] all = "*".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(all, 0, in.szSSID, 0, all.length);
        NET_OUT_WLAN_ACCESSPOINT out = new NET_OUT_WLAN_ACCESSPOINT();
        if (!INetSDK.QueryDevInfo(loginHandle, 25, in, out, null, 10000)) {
            return INetSDK.GetLastError();
        }
        for (int i = 0; i < out.nCount; i++) {
            NET_WLAN_ACCESSPOINT_INFO ap = out.stuInfo[i];
            wlanInfos.add(new WlanInfo(StringHelper.byteArray2String(ap.szSSID), ap.nAuthMode, ap.nEncrAlgr,
                    WlanApplyTask.convertEncryption(ap.nAuthMode, ap.nEncrAlgr)));
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onWlanListResult(result, wlanInfos, loginHandle);
        }
    }

    public interface WlanSearchListener {
        void onWlanListResult(int ret, List<WlanInfo> wlanInfos, long loginHandle);
    }
}
