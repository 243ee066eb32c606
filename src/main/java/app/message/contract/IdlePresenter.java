/*
 * Marker presenter contract that adds nothing to IBasePresenter.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface IdlePresenter extends IBasePresenter {
}
