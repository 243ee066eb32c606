/*
 * Presenter contract that receives a changed name as a string.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface NamePresenter extends IBasePresenter {
    public void onNameChanged(String str);
}
