/*
 * View contract to set a title, start an Intent, show a dialog built from a type and three texts,
 * and finish.
 */
package app.contract;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface IntentView extends IBaseView {
    void showTitle(String title);
    void startIntent(Intent intent);
    void showDialogInfo(int showType, String title, String message, String noticeTitle);
    void finishView();
}
