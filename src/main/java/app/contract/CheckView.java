/*
 * View contract with one callback that sets a checked loading state.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface CheckView extends IBaseView {
    void setLoadingChecked(boolean checked);
}
