/*
 * View contract with one method that displays a name string.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ErrorView extends IBaseView {

    void showName(String name);

}
