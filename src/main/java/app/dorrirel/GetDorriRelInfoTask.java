package app.dorrirel;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;

/**
 * Reads a door station's call settings (how its room numbers are laid out) into the config object
 * it is given: logs in to the device, gets the config, logs out and reports it to the callback on
 * the main thread, with code 0 and the filled config, or the device's error code and null.
 */
public class GetDorriRelInfoTask extends AsyncTask<String, Integer, Integer> {
    /** The config command of the door station's call settings. */
    private static final String COMMAND = "VTOCallInfoExtend";

    /** Gets the result of a GetDorriRelInfoTask. */
    public interface ResultCallback {
        void onResult(int resultCode, Object result);
    }

    private final Device device;
    private final ResultCallback callback;
    private final Object config;

    public GetDorriRelInfoTask(Device device, ResultCallback callback, Object config) {
        this.device = device;
        this.callback = callback;
        this.config = config;
    }

    @Override
    protected Integer doInBackground(String... params) {
        LoginHandle login = LoginModule.instance().getLoginHandle(device);
        if (login.handle == 0) {
            return login.errorCode == 0 ? -1 : login.errorCode;
        }
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nStrCommand = COMMAND;
        in.nChannelID = -1;
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        out.outData = config;
        boolean read = CommonConfigServer.instance().getNewDevConfig(login.handle, in, out);
        LoginModule.instance().logOut(device.getId());
        return read ? 0 : out.nErrorCode == 0 ? -1 : out.nErrorCode;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (callback != null) {
            callback.onResult(result, result == 0 ? config : null);
        }
    }
}
