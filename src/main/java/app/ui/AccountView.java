package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract that refreshes the host and returns the user name, port and user as strings
 * (not getHost: a fragment cannot override Fragment.getHost).
 */
public interface AccountView extends IBaseView {
    public void refreshHost();

    public String getUserName();

    public String getPort();

    public String getUser();
}
