package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract that refreshes the host and returns host, port and user as strings.
 */
public interface AccountView extends IBaseView {
    public void refreshHost();

    public String getHost();

    public String getPort();

    public String getUser();
}
