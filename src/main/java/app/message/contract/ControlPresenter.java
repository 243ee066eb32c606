/*
 * Presenter contract to start and stop control, read and set the controlling flag, check enabled,
 * and handle an action with a Bundle.
 */
package app.message.contract;

import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ControlPresenter extends IBasePresenter {
    void startControl();

    void stopControl();

    boolean isControlling();

    void setControlling(boolean controlling);

    void handleResult(String action, Bundle extras);

    boolean isEnabled();
}
