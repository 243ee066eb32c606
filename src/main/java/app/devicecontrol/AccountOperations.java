package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;

/**
 * Account calls return nothing and report their results through the given Handler.
 */
public interface AccountOperations {
  void syncAccountInfo(UniAccountUniversalInfo info, Handler handler);

  void changePassword(String oldPassword, String newPassword, Handler handler);

  void resetPassword(String account, String newPassword, Handler handler);

  UniUserInfo getUserInfo();
}
