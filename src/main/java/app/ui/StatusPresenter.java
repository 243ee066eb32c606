/*
 * Presenter contract that loads a status and returns it as a string.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface StatusPresenter extends IBasePresenter {

    void load();

    String getStatus();

}
