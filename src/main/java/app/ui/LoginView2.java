/*
 * View contract returning password and device name strings, and showing a count, a warning or a
 * retry, or clearing all.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LoginView2 extends IBaseView {
    public void showCount(int i);

    public void clearAll();

    public void showWarning(String str);

    public String getPwd();

    public String getDeviceName();

    public void showRetry();
}
