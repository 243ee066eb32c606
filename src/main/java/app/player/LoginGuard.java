/*
 * Starts an automatic sign-in from an activity, but only when a login password is stored (neither
 * null nor empty).
 */
package app.player;

import android.app.Activity;
import android.text.TextUtils;

import provider.AppContext;

public class LoginGuard {
    /**
     * 启动自动登录
     *
     * @param activity 上下文环境
     */
    public static void startAutoLogin(Activity activity) {
        if (!TextUtils.isEmpty(AppContext.getAccountManager().getLoginPassword())) {
            AppContext.getLoginService().autoLogin(activity);
        }
    }
}
