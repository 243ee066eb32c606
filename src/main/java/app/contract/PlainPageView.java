/*
 * Marker view contract that adds no methods to IBaseView.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PlainPageView extends IBaseView {

}
