package app.main.mvp;

import android.app.Activity;
import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Operations the main screen triggers, from password checks and ads to update checks and device
 * lookup.
 */
public interface MainPresenter extends IBasePresenter {

    void verifyPassword(String name, String pwd, String editTime);

    void loadAd(Context context);

    void loadMenu();

    void saveDeviceInfo(String deviceName, String deviceNumber);

    void checkUpdate(Context context);

    void queryDevice(String applyCode, String serviceName);

    /** The app upgrade check the main screen runs once the privacy notice is settled. */
    void checkAppUpgrade();

    /** Starts the main screen for a user without a cloud account. */
    void initLocalMode(Activity activity);
}
