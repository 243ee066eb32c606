/*
 * Marker presenter interface that adds no methods to IBasePresenter.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SimplePresenter extends IBasePresenter {
}
