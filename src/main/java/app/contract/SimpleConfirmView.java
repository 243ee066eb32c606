/*
 * View contract with parameterless show and hide calls.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SimpleConfirmView extends IBaseView {
    void hideSimpleConfirm();
    void showSimpleConfirm();
}
