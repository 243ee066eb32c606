/*
 * Runs one disk-control request for a device on a background thread and reports the outcome to a
 * callback on the main thread. doInBackground resolves the device's login handle and sends a
 * control request built around the given disk state. It returns 0, the login error code or the
 * SDK's last error, and onPostExecute passes that code back together with the caller's diskIndex.
 */
package app.device2;

import android.os.AsyncTask;

import com.company.NetSDK.DISKCTRL_PARAM;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

public class DiskCtrlTask extends AsyncTask<String, String, Integer> {
    private DiskCtrlCallback listener;

    protected Device device;
    private NET_DEV_DISKSTATE diskState;
    /**
     * Only echoed back to the callback so the caller can match the result to a disk; the request
     * itself always sends nIndex 0.
     */
    private int diskIndex;

    public DiskCtrlTask(Device device, NET_DEV_DISKSTATE diskState, DiskCtrlCallback listener, int index) {
        this.listener = listener;
        this.device = device;
        this.diskState = diskState;
        this.diskIndex = index;
    }

    @Override
    protected Integer doInBackground(String... params) {
        DISKCTRL_PARAM inParam = new DISKCTRL_PARAM();
        inParam.nIndex = 0;
        inParam.ctrlType = 0;
        inParam.stuDisk = diskState;

        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        // A zero handle means there is no login, so its error code is returned without contacting
        // the device.
        if (handle.handle == 0) {
            return handle.errorCode;
        }

        if (!INetSDK.ControlDevice(handle.handle, 2, inParam, 20 * 1000))
            return INetSDK.GetLastError();
        return 0;
    }

    protected void onPostExecute(Integer code) {
        if (listener != null)
            listener.onDiskControlResult(code, diskIndex);
    }

    public interface DiskCtrlCallback {
        void onDiskControlResult(Integer code, int index);
    }
}
