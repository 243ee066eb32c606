/*
 * View contract showing a text message or an empty state.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ProgressView extends IBaseView {

    void showMessage(String text);

    void showEmpty();
}
