/*
 * View contract with a single call that shows a refresh.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RefreshView extends IBaseView {
    void showRefresh();
}
