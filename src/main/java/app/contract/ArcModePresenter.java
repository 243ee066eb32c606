/*
 * Presenter contract taking a device id and a channel id, both as strings.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcModePresenter extends IBasePresenter {
    void setModeParams(String deviceId, String channelId);
}
