/*
 * Presenter contract with open, close, start, stop and reset calls, an enabled setter, and an
 * availability check.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface StatePresenter extends IBasePresenter {
    void close();

    boolean isAvailable();

    void open();

    void reset();

    void setEnabled(boolean enabled);

    void start();

    void stop();
}
