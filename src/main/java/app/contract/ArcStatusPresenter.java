/*
 * Presenter contract to refresh a status and to set it from an int code.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcStatusPresenter extends IBasePresenter {
    void refreshArcStatus();
    void setArcStatus(int code);
}
