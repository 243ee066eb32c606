/*
 * Presenter contract to read a name as a String or to clear it.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface NamePresenter extends IBasePresenter {
    void clearName();
    String getName();
}
