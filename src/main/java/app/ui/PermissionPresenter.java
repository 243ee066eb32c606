/*
 * Presenter contract that checks a permission against a Context and returns the boolean result.
 */
package app.ui;

import android.content.Context;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PermissionPresenter extends IBasePresenter {
    public boolean checkPermission(Context context);
}
