/*
 * View contract with one parameterless call to show a notice.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ArcNoticeView extends IBaseView {
    void showArcNotice();
}
