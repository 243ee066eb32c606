/*
 * View contract for a notice with a title and text, an enabled flag and dismissal.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface NoticeView extends IBaseView {

    void dismiss();

    void showNotice(String notice);

    void setEnabled(boolean enabled);

    void showTitle(String title);

}
