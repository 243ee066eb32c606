/*
 * View contract exposing a single click callback, onClick2, beyond IBaseView.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ClickView extends IBaseView {

    void onClick2();

}
