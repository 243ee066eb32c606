/*
 * View contract for the main screen. A presenter drives it to show update and ad info, platform
 * updates, the menu, a loading state, notices and alerts, and to open a MainNativationHelper
 * function mode with a Bundle.
 */
package app.main.mvp;

import android.os.Bundle;

import com.mm.android.base.devicemain.MainNativationHelper;
import com.mm.android.mobilecommon.entity.MenuItem;
import com.mm.android.mobilecommon.entity.UpdateAndAdInfo;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface MainView extends IBaseView {

    void showUpdateAndAd(UpdateAndAdInfo info);

    void showUpdatePlatform(UpdatePlatformInfo info);

    void showMenu(List<MenuItem> menu);

    void setLoading(boolean isLoading);

    void openFunction(MainNativationHelper.FunctionMode mode, Bundle bundle);

    void hideMenu();

    void showNotice(String message, String title, String content);

    void showAlert(String message, String title, String content);
}
