package app.main.model;

import android.os.Handler;

import rx.Subscription;

/**
 * The main screen's cloud requests: the app's update notices, the daily platform upgrade check,
 * its notice and the account upgrade itself. Each runs on a worker thread and posts what 1 with
 * the result to the handler, or what 2 with the BusinessException.
 */
public interface MainModel {

    /** Posts the platform upgrade notice (UpdatePlatformInfo) for the country and app version. */
    void queryUpdatePlatformInfo(String country, String appVersion, Handler handler);

    /**
     * Upgrades the account to the platform: the signature and password are those of the account's
     * password, the country the account's. Posts the upgraded account's UniUserInfo.
     */
    void updatePlatform(String account, String signature, String password, String country, Handler handler);

    /** Posts the app's update and notice list (UpdateAndAdInfo); unsubscribe to drop the reply. */
    Subscription getUpdateAndAdInfo(Handler handler);

    /** Posts whether the account can be upgraded to the platform (Boolean), for this app version. */
    void saveDeviceInfo(String account, String appVersion, Handler handler);
}
