/*
 * View contract with paired calls to show and hide progress.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ProgressView extends IBaseView {

    void showProgress();

    void hideProgress();

}
