package task;

import android.os.AsyncTask;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Reads a device's storage card off the UI thread and reports used and free space in MB. The
 * result is -1 when the device could not be reached or asked, 0 when it has no card, else 1.
 */
public class SdCardInfoTask extends AsyncTask<String, Void, int[]> {
    /** The device state query that reports the disks. */
    private static final int DEVSTATE_DISK = 2;
    private final Device device;
    private final SdCardInfoListener listener;

    public SdCardInfoTask(Device device, SdCardInfoListener listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    protected int[] doInBackground(String... params) {
        if (device == null) {
            return new int[]{-1, 0, 0};
        }
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        SDK_HARDDISK_STATE state = new SDK_HARDDISK_STATE();
        if (handle.handle == 0 || !INetSDK.QueryDevState(handle.handle, DEVSTATE_DISK, state, 10 * 1000)) {
            return new int[]{-1, 0, 0};
        }
        if (state.dwDiskNum <= 0) {
            return new int[]{0, 0, 0};
        }
        int used = 0;
        int free = 0;
        for (int i = 0; i < state.dwDiskNum && i < state.stDisks.length; i++) {
            NET_DEV_DISKSTATE disk = state.stDisks[i];
            used += disk.dwVolume - disk.dwFreeSpace;
            free += disk.dwFreeSpace;
        }
        return new int[]{1, used, free};
    }

    @Override
    protected void onPostExecute(int[] result) {
        if (listener != null) {
            listener.onSdCardInfo(result[0], result[1], result[2]);
        }
    }

    /** Hears, on the main thread, the result and the used and free space in MB. */
    public interface SdCardInfoListener {
        void onSdCardInfo(int result, int used, int unuse);
    }
}
