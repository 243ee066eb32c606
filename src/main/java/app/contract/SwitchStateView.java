/*
 * View contract with two callbacks, one for the start state and one for the stop state.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SwitchStateView extends IBaseView {
    void showStart();

    void showStop();
}
