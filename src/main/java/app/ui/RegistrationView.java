/*
 * View contract that shows or hides loading, and shows an empty state or completion.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RegistrationView extends IBaseView {
    public void showLoading();

    public void hideLoading();

    public void showEmpty();

    public void showComplete();
}
