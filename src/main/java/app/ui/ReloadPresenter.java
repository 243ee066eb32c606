/*
 * Presenter contract with one reload call and nothing else beyond IBasePresenter.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ReloadPresenter extends IBasePresenter {
    void reload();
}
