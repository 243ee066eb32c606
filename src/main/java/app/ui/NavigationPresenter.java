/*
 * Presenter contract with paired calls to open and close navigation.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface NavigationPresenter extends IBasePresenter {

    void openNavigation();

    void closeNavigation();

}
