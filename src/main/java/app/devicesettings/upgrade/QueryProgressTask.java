package app.devicesettings.upgrade;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_CLOUD_UPGRADER_STATE;
import com.company.NetSDK.NET_OUT_GET_CLOUD_UPGRADER_STATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Asks a local device how far its cloud upgrade has gone (state and percent). The listener gets
 * 0 and the state on success, or -1 and the SDK's error code.
 */
public class QueryProgressTask extends AsyncTask<Void, Void, Integer> {
    private static final int WAIT_TIME = 5000;

    /** The answer of one progress query. */
    public interface QueryProgressListener {
        void onUpgradeProgress(int ret, int err, NET_OUT_GET_CLOUD_UPGRADER_STATE state);
    }

    private final Device device;
    private final int channel;
    private final QueryProgressListener listener;
    private final NET_OUT_GET_CLOUD_UPGRADER_STATE state = new NET_OUT_GET_CLOUD_UPGRADER_STATE();
    private int error;

    public QueryProgressTask(Device device, int channel, QueryProgressListener listener) {
        this.device = device;
        this.channel = channel;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        long handle = LoginModule.instance().getLoginHandle(device).handle;
        if (handle != 0 && INetSDK.GetCloudUpgraderState(handle, new NET_IN_GET_CLOUD_UPGRADER_STATE(), state, WAIT_TIME)) {
            return 0;
        }
        error = INetSDK.GetLastError();
        return -1;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onUpgradeProgress(result, error, state);
        }
    }
}
