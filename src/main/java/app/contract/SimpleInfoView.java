/*
 * View contract that shows text, loading or empty states, and sets or hides visibility.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SimpleInfoView extends IBaseView {
    void refreshInfo();
    void showInfoEmpty();
    void showInfoLoading();
    void setInfoVisible(boolean isVisible);
    void showInfoText(String text);
    void hideInfo();
}
