/*
 * View contract that displays an account title and content, a hint, a note, a warning, or success.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface MessageView extends IBaseView {
    void showAccount(String title, String content);

    void showHint(String hint);

    void showNote(String note);

    void showSuccess();

    void showWarning(String warning);
}
