/*
 * View contract with paired open and close calls.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ToggleView extends IBaseView {

    void open();

    void close();

}
