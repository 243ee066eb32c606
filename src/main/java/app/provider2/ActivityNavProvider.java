package app.provider2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mm.android.mobilecommon.base.IBaseProvider;

/**
 * Navigation contract for a single activity: plain launch, its class, and launch for result.
 */
public interface ActivityNavProvider extends IBaseProvider {
    void launchPage(Context context, int flags);

    Class getActivityClass();

    /** The Wi-Fi check screen: {@link #getActivityClass()}. */
    default Class getWifiCheckActivityClass() {
        return getActivityClass();
    }

    /**
     * The add way comes before the extras bundle.
     */
    void startAddDeviceWithExtras(Activity activity, int addWay, Bundle extras);

    /** Opens the add-device wizard at the way ("addWay") the device list's add menu chose. */
    default void startAddDevice(Activity activity, int addWay) {
        launchPage(activity, addWay);
    }

    default void goAddDevice(Activity activity, int addWay) {
        launchPage(activity, addWay);
    }

    default void goToAddDevice(Activity activity, int addWay) {
        launchPage(activity, addWay);
    }
}
