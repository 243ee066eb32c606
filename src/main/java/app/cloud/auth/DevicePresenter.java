/*
 * Presenter contract for a device screen: starting a record for a device id, channel index and
 * stream type, reconnecting and refreshing, string-keyed device checks and name lookup, setting an
 * option from result data, saving a device and handling an Intent.
 */
package app.cloud.auth;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DevicePresenter extends IBasePresenter {

    void startRecord(String deviceId, int channelIndex, int streamType);

    void reconnect();

    String getDisplayName(String deviceId);

    boolean isOnline(String deviceId);

    boolean isSupported(int requestCode, String resultCode);

    void setOption(String resultData, int type, int subType);

    void refresh();

    boolean isValid(String deviceId);

    void saveDevice(String deviceId, String callbackName);

    boolean checkPermission(String deviceId);

    void handleIntent(Intent intent);
}
