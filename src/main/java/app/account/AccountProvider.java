package app.account;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;

/**
 * Account operations exposed as a provider. Results of the Handler-taking calls come back through
 * that Handler.
 */
public interface AccountProvider extends IBaseProvider {
    void getEncryptPermisson(Handler handler);

    void setEncryptPermisson(boolean enabled, Handler handler);

    String getAccountEmail();

    void goDolynkPassPrivacy(Context context);

    void goCCPAPrivacyNotice(Context context);

    String getCountry(Context context);

    void goPrivacyPolicy(Context context);

    void goUserPolicy(Context context);

    String getUsername(int loginType);

    /** The signed-in account's state, as the account service keeps it. */
    boolean isLogin();

    String getLoginUserName();

    String getLoginPassword();

    String getTokenUsername();

    String getShowUsername();

    UniUserInfo getUserInfo();

    /** The signed-in user's avatar (address and MD5). */
    default UniUserInfo.UserIcon getUserIcon() {
        return getUserInfo().getUserIcon();
    }

    long getUserId();
}
