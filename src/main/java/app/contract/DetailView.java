/*
 * View contract for a detail screen: title, subtitle, integer progress, empty state, hidden
 * content, retry visibility, and a success dialog.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DetailView extends IBaseView {
    void hideContent();

    void setRetryVisible(boolean visible);

    void showEmptyState();

    void showProgress(int progress);

    void showSubtitle(String subtitle);

    void showSuccessDialog();

    void showTitle(String title);
}
