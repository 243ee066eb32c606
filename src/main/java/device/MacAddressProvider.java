package device;

import android.content.Context;
import android.os.Build;

import app.common.util.AlarmDataHelper;
import provider.AppContext;

/**
 * What feedback tells about the phone and the app: the phone's maker and model, and the app's
 * version.
 */
public final class MacAddressProvider {

    private MacAddressProvider() {
    }

    /** The phone's maker and model, e.g. "Google Pixel 7". */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The app's version name. */
    public static String getAppVersion() {
        return AlarmDataHelper.getAppVersionName(AppContext.getInstance().getAppContext());
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }
}
