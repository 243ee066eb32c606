/*
 * View contract with one method that displays a hint string.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface HintView extends IBaseView {

    void showHint(String hint);

}
