/*
 * Presenter contract for logging in to a device. Port and retry count are set as ints,
 * saveCredentials takes a username and password pair, and getters expose the host, the username
 * and the DeviceEntity.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface LoginPresenter extends IBasePresenter {

    void setPort(int port);

    void login();

    String getHost();

    String getUsername();

    DeviceEntity getDevice();

    void setRetry(int retry);

    void saveCredentials(String username, String password);
}
