/*
 * Presenter contract that declares nothing beyond what IBasePresenter already requires.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcPartPresenter extends IBasePresenter {
}
