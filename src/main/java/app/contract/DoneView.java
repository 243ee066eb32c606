/*
 * View contract with one callback shown once settings are done.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DoneView extends IBaseView {
    void showSettingsDone();
}
