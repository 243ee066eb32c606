/*
 * Presenter contract holding a display flag that can be read and toggled.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DisplayPresenter extends IBasePresenter {

    boolean isDisplayed();

    void toggleDisplay();

}
