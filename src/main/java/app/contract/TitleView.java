/*
 * View contract with one call that sets the title text from a device name.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface TitleView extends IBaseView {

    void showTitle(String deviceName);
}
