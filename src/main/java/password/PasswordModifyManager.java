package password;

import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * Changes the password of the account a local device is logged in with, on a worker thread.
 * The result goes to the one listener set last, on the main thread.
 */
public class PasswordModifyManager {
    private static final int TIMEOUT = 10 * 1000;
    private static final PasswordModifyManager INSTANCE = new PasswordModifyManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile PasswordModifyListener listener;

    public static PasswordModifyManager getInstance() {
        return INSTANCE;
    }

    public void setListener(PasswordModifyListener listener) {
        this.listener = listener;
    }

    /** The device checks the old password; a wrong one is refused with its error code. */
    public void modifyPassword(final Device device, final String oldPassword, final String newPassword) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    result = INetSDK.ModifyPassword(loginHandle.handle, device.getUserName(), oldPassword, newPassword, TIMEOUT)
                            ? 0 : INetSDK.GetLastError();
                }
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PasswordModifyListener l = listener;
                        if (l != null) {
                            l.onModifyResult(code);
                        }
                    }
                });
            }
        }).start();
    }

    public interface PasswordModifyListener {
        /** 0, or the device's error code. */
        void onModifyResult(int resultCode);
    }
}
