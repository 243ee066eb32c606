package app.encode;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;

/**
 * One read or write of a channel's encode settings off the UI thread: it logs in to the device
 * and runs {@link #run(long)} on the handle; the result (0 or the SDK's error) is reported on the
 * UI thread by {@link #report(int)}.
 */
abstract class EncodeTask extends AsyncTask<String, Void, Integer> {
    protected final Device device;
    protected final int channel;

    EncodeTask(Device device, int channel) {
        this.device = device;
        this.channel = channel;
    }

    @Override
    protected Integer doInBackground(String... params) {
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle.handle == 0) {
            return handle.errorCode;
        }
        return run(handle.handle);
    }

    @Override
    protected void onPostExecute(Integer result) {
        report(result);
    }

    /** The work on the device's login handle; 0 or the error. */
    protected abstract int run(long handle);

    protected abstract void report(int result);
}
