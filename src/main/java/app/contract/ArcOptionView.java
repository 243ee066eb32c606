/*
 * View contract to show options and to set one by an int value.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ArcOptionView extends IBaseView {
    void showArcOptions();
    void setArcOption(int value);
}
