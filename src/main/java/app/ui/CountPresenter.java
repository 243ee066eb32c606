/*
 * Presenter contract that exposes a single int count to its view.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CountPresenter extends IBasePresenter {

    int getCount();

}
