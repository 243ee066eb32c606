/*
 * View contract for a connection form. Setters take host, password and a secure flag, connect and
 * disconnect act on it, and isSuccess and showStatus report the outcome.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ConnectView extends IBaseView {

    void showHost(String host);

    boolean isSuccess();

    void disconnect();

    void connect();

    void setSecure(boolean secure);

    void setPassword(String password);

    void showStatus(String status);

    void setHost(String host);

}
