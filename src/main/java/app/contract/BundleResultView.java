/*
 * View contract whose results travel as Bundles: the presenter sends added, updated and detail
 * data, success or failure with a message, tips and errors, and toggles the checked and enabled
 * states.
 */
package app.contract;

import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface BundleResultView extends IBaseView {

    void setBundleChecked(boolean checked);

    void showBundleResult(boolean success, String message);

    void hideBundleDialog();

    void showBundleUpdated(Bundle data);

    void showBundleAdded(Bundle data);

    void showBundleDetail(Bundle data);

    void showBundleTip(String message);

    void showBundleError(String message);

    void setBundleEnabled(boolean enabled);
}
