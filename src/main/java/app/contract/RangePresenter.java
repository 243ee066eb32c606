/*
 * Presenter contract that sets an integer start and end range and refreshes it.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RangePresenter extends IBasePresenter {
    void refreshRange();

    void setRange(int start, int end);
}
