/*
 * View contract that returns and sets an editable name and shows a saved state.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface NameEditView extends IBaseView {
    String getName();

    void setName(String name);

    void showSaved();
}
