/*
 * View contract with a single call to show progress.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ProgressBarView extends IBaseView {

    void showProgress();

}
