package app.ui.callback;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_PWD_SPECI;
import com.company.NetSDK.NET_OUT_PWD_SPECI;

import java.nio.charset.StandardCharsets;

/**
 * Asks an uninitialised device, found by its MAC address, for the rule its first password must
 * follow, and hands the rule to the callback on the main thread.
 */
public class BindAccountTask extends AsyncTask<String, Integer, Integer> {
    private static final int WAIT_TIME = 5000;

    private final String mac;
    private final DeviceInitCallback callback;
    private final NET_OUT_PWD_SPECI pwdSpeci = new NET_OUT_PWD_SPECI();

    public BindAccountTask(String mac, DeviceInitCallback callback) {
        this.mac = mac;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(String... params) {
        NET_IN_PWD_SPECI in = new NET_IN_PWD_SPECI();
        byte[] macBytes = mac.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(macBytes, 0, in.szMac, 0, Math.min(macBytes.length, in.szMac.length - 1));
        return INetSDK.GetPwdSpecification(in, pwdSpeci, WAIT_TIME, null) ? 20000 : INetSDK.GetLastError();
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onPwdSpecReceived(result, result == 20000 ? pwdSpeci : null);
        }
    }
}
