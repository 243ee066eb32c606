/*
 * Presenter contract with a single refresh callback.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RefreshPresenter extends IBasePresenter {

    void onRefresh();
}
