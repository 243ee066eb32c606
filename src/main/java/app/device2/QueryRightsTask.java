/*
 * Asks a device, on a background thread, whether its logged-in user holds a given right, and hands
 * the filled OUT_QueryRights to a callback on the main thread. The first execute argument is the
 * right to check, and an optional second one becomes a one-element rights array; further arguments
 * are ignored. A missing login handle puts the login error code into the result instead of
 * querying.
 */
package app.device2;

import android.os.AsyncTask;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;

public class QueryRightsTask extends AsyncTask<String, String, Integer> {
    private RightsCallback listener;
    private OUT_QueryRights result;

    protected Device device;

    public QueryRightsTask(Device device, RightsCallback listener) {
        this.listener = listener;
        this.device = device;
    }

    @Override
    protected Integer doInBackground(String... params) {
        IN_QueryRights inParams = new IN_QueryRights();
        inParams.nUserName = device.getUserName();
        // At least one argument is required, or this index fails.
        inParams.right = params[0];
        if (params.length > 1) {
            String[] rightss = {params[1]};
            inParams.rights = rightss;
        }
        result = new OUT_QueryRights();
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle.handle == 0) {
            result.nErrorCode = handle.errorCode;
            return handle.errorCode;
        }
        boolean hasRight = CommonConfigServer.instance().queryRights(handle.handle, inParams, result);
        // The query's boolean is stored in the result, and the returned code stays 0 even when the
        // right is absent.
        result.nHasRight = hasRight;
        return 0;
    }

    @Override
    protected void onPostExecute(Integer code) {
        if (listener != null) {
            // Covers the case where doInBackground never created a result, so the callback always
            // receives an object carrying the code.
            if (result == null) {
                result = new OUT_QueryRights();
                result.nErrorCode = code;
            }
            listener.onRightsResult(result);
        }
    }

    public interface RightsCallback {
        void onRightsResult(OUT_QueryRights result);
    }
}
