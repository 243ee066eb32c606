/*
 * View contract with a single call to show a loading state.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LoadingView extends IBaseView {
    void showLoading();
}
