/*
 * Presenter contract that turns edit mode and select-all on or off.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SelectionPresenter extends IBasePresenter {
    void setEditMode(boolean isEdit);

    void setSelectAll(boolean isAll);
}
