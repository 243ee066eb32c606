/*
 * Presenter contract with one call that returns a count.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CountPresenter extends IBasePresenter {
    int getCount();
}
