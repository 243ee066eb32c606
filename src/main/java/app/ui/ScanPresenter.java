/*
 * Presenter contract that starts a scan and reports whether one is running.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ScanPresenter extends IBasePresenter {

    void startScan();

    boolean isScanning();

}
