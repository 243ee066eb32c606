package task;

import android.os.AsyncTask;

import com.company.NetSDK.DISKCTRL_PARAM;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Formats a device's storage card off the UI thread and reports 0 on success, else the login's or
 * the device's error code.
 */
public class SdCardFormatTask extends AsyncTask<String, Void, Integer> {
    /** The device control that formats a disk (control type 0 of its parameter). */
    private static final int CTRL_DISK = 2;
    private final Device device;
    private final SdCardFormatListener listener;

    public SdCardFormatTask(Device device, SdCardFormatListener listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle.handle == 0) {
            return handle.errorCode;
        }
        DISKCTRL_PARAM param = new DISKCTRL_PARAM();
        param.nIndex = 0;
        param.ctrlType = 0;
        if (!INetSDK.ControlDevice(handle.handle, CTRL_DISK, param, 20 * 1000)) {
            return INetSDK.GetLastError();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onFormatResult(result);
        }
    }

    /** Hears, on the main thread, the format result. */
    public interface SdCardFormatListener {
        void onFormatResult(int result);
    }
}
