/*
 * Presenter contract with one action callback and a dialog shown against a caller-supplied
 * Context.
 */
package app.ui;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface ContextActionPresenter extends IBasePresenter {

    void onAction();

    void showDialog(Context context);

}
