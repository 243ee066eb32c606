/*
 * View contract that receives an integer result when a save completes.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ProgressView extends IBaseView {
    void onSaveResult(int result);
}
