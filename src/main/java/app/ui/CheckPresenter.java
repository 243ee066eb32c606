/*
 * Presenter contract that runs a check and reports as a boolean whether a permission is granted
 * for a given Context.
 */
package app.ui;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CheckPresenter extends IBasePresenter {
    void check();

    boolean checkPermission(Context context);
}
