/*
 * Declares methods only, adding them to IBaseProvider; an implementing class supplies all the
 * behaviour and must define every one.
 */
package app.service.provider;

import android.app.Application;

import com.mm.android.mobilecommon.base.IBaseProvider;

public interface AppServiceProvider extends IBaseProvider {
    void setEnabled(boolean enabled);
    boolean isLoggedIn();
    void saveCredentials(String username, String password, String token);
    void showNotice(String message);

    /**
     * This method and reportPlayback take similar arguments in a different order: here the int
     * comes before the path, there the path comes before the int.
     */
    void reportEvent(String off, Object manager, long minVolume, int volume, String path);

    void openDeviceDetail(String callingPackage, String queryId);

    void reportPlayback(String on, Object manager, long minVolume, String path, int duration);

    void downloadFile(String path, int direction, String on, int fileId);

    String buildShareLink(String action, Object manager, String off, long minVolume);

    void updateStatus(String status, String on);

    void removeAccount(String on);

    /**
     * There are eight positional parameters, four of them Strings and two booleans, so a swapped
     * argument still compiles; calls must follow this order exactly.
     */
    String createSession(String appId, Object manager, String action, long started,
                         boolean isSecretKey, String conversationId, String on, boolean forceRefresh);

    void cancelTask(String on, Object manager, long minVolume);

    void clearCache();
    void deleteItem(String off);
    void initSdk(Application application);
    String getDeviceId();
}
