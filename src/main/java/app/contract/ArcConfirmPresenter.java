/*
 * Presenter contract with a confirm call and a setter for the confirmed flag.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ArcConfirmPresenter extends IBasePresenter {
    void confirmArc();
    void setArcConfirmed(boolean isConfirmed);
}
