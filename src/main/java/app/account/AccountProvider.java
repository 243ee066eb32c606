package app.account;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.base.IBaseProvider;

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
}
