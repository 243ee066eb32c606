/*
 * Presenter contract for loading, editing, saving or cancelling one alarm detail, fed by the
 * device, time and range choices the view makes.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AlarmDetailPresenter extends IBasePresenter {

    void onDeviceSelected(String deviceId);
    void onTimeSelected(String time);

    void loadAlarmDetail();

    void saveAlarmDetail();

    void cancelEdit();

    void showDeviceNameError(String name);

    void setAlarmRange(String key, String value);
}
