/*
 * View contract for a screen that shows a level, messages and a progress indicator.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ActionView extends IBaseView {

    void setLevel(int level);

    void showMessage(String message);

    void showProgress();

}
