/*
 * View contract with one method that sets a title string.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface TitleView extends IBaseView {

    void setTitle(String title);

}
