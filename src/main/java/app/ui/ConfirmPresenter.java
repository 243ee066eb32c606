/*
 * Presenter contract for a confirm-or-cancel flow, bound to a Context with bind and released with
 * unbind.
 */
package app.ui;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ConfirmPresenter extends IBasePresenter {
    void unbind();

    void confirm();

    void cancel();

    void bind(Context context);
}
