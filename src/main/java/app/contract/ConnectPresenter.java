/*
 * Presenter contract that connects a device, given its id and name, using a caller-supplied
 * Android Context.
 */
package app.contract;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ConnectPresenter extends IBasePresenter {
    void connect(String deviceId, String deviceName, Context context);
}
