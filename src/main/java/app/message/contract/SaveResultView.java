/*
 * View contract that shows a titled message, an error code, login and status results with a user
 * name, titled progress, a tip by id and a count.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SaveResultView extends IBaseView {
    void showMessage(String title, String message);

    void showErrorCode(int errorCode);

    void showLoginResult(boolean success, String userName);

    void showProgress(String title, int progress);

    void showTip(int messageId);

    void showStatus(boolean success, String userName);

    void showCount(int count);
}
