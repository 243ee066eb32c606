/*
 * Sends the SDK's cloud upgrade command in the background on the device's existing login handle,
 * then passes one result code to the listener on the UI thread. The version requested comes from
 * an earlier upgrade check.
 */
package app.devicesettings.upgrade;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_EXECUTE_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_CHECK_CLOUD_UPGRADER;
import com.company.NetSDK.NET_OUT_EXECUTE_CLOUD_UPGRADER;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Starts the cloud upgrade of a local device to the version its check offered. The listener gets
 * 0 when the device took it, or the SDK's error code.
 */
public class ExecuteUpgradeTask extends AsyncTask<Void, Void, Integer> {
    /**
     * Wait limit passed to ExecuteCloudUpgrader.
     */
    private static final int WAIT_TIME = 10000;

    /** The answer of the upgrade start. */
    public interface UpgradeTaskListener {
        void onUpgradeResult(int result);
    }

    private final Device device;
    private final NET_OUT_CHECK_CLOUD_UPGRADER upgradeInfo;
    private final UpgradeTaskListener listener;

    public ExecuteUpgradeTask(Device device, NET_OUT_CHECK_CLOUD_UPGRADER upgradeInfo, UpgradeTaskListener listener) {
        this.device = device;
        this.upgradeInfo = upgradeInfo;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        long handle = LoginModule.instance().getLoginHandle(device).handle;
        NET_IN_EXECUTE_CLOUD_UPGRADER in = new NET_IN_EXECUTE_CLOUD_UPGRADER();
        // With no check result, the request goes out with the input object's default version
        // field.
        if (upgradeInfo != null) {
            in.szNewVersion = upgradeInfo.szNewVersion;
        }
        // A zero handle means there is no login, so the SDK call is skipped and the error path
        // below runs.
        if (handle != 0 && INetSDK.ExecuteCloudUpgrader(handle, in, new NET_OUT_EXECUTE_CLOUD_UPGRADER(), WAIT_TIME)) {
            return 0;
        }
        int error = INetSDK.GetLastError();
        // GetLastError can be 0, for example when the handle was 0 and no SDK call failed;
        // returning -1 then keeps that failure from reaching the listener as success.
        return error != 0 ? error : -1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onUpgradeResult(result);
        }
    }
}
