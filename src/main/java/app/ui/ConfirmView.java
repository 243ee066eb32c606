/*
 * Marker view contract: it declares no methods beyond those inherited from IBaseView.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ConfirmView extends IBaseView {
}
