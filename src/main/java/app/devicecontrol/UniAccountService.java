/*
 * Declares uni-account login and logout, plus a call that changes a device's encrypted password,
 * each reporting through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;

public interface UniAccountService {
    void loginUniAccount(UniAccountUniversalInfo accountInfo, Handler mHandler);
    void logoutUniAccount(UniAccountUniversalInfo accountInfo, Handler mHandler);
    void updateEncryptedPassword(String sn, String encryPassword, String encryMode, Handler handler);
}
