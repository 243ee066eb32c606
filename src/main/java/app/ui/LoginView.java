/*
 * View contract for a login form. It supplies username, password, a remember flag and validity,
 * shows errors by int id, clears its fields and handles an incoming Intent.
 */
package app.ui;

import android.content.Intent;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LoginView extends IBaseView {

    void setError(int errorId);

    boolean isValid();

    String getUsername();

    String getPassword();

    boolean isRemember();

    void handleIntent(Intent intent);

    void showLogin();

    void clearFields();

}
