/*
 * Marker presenter extending IBasePresenter, declaring no methods of its own.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface EmptyPresenter extends IBasePresenter {
}
