/*
 * View contract with a single callback that signals the finished state.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface FinishView extends IBaseView {
    void showFinished();
}
