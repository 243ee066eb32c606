package app.device.hdd;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Reads a device's disks (the device state query DEVSTATE_DISK) on a worker thread and hands the
 * result to the one listener set, on the main thread: 0 and the disks, or the login's or the
 * query's error code.
 */
public class HddStateHelper {
    private static final int DEVSTATE_DISK = 2;
    private static final HddStateHelper INSTANCE = new HddStateHelper();
    private OnHddStateListener listener;

    public static HddStateHelper getInstance() {
        return INSTANCE;
    }

    public void setListener(OnHddStateListener listener) {
        this.listener = listener;
    }

    public void requestHddState(final Device device) {
        final OnHddStateListener target = listener;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                final SDK_HARDDISK_STATE state = new SDK_HARDDISK_STATE();
                LoginHandle handle = LoginModule.instance().getLoginHandle(device);
                final int result;
                if (handle.handle == 0) {
                    result = handle.errorCode != 0 ? handle.errorCode : -1;
                } else {
                    result = INetSDK.QueryDevState(handle.handle, DEVSTATE_DISK, state, 10 * 1000) ? 0 : INetSDK.GetLastError();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (target != null) {
                            target.onHddStateChanged(result, state);
                        }
                    }
                });
            }
        }.start();
    }

    /** Hears the disk state: 0 and the disks, or an error code. */
    public interface OnHddStateListener {
        void onHddStateChanged(int errorCode, SDK_HARDDISK_STATE state);
    }
}
