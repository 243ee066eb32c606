/*
 * View contract that returns an entered name and shows an empty state.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface NamePromptView extends IBaseView {

    void showEmpty();

    String getName();

}
