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

  /** Sends a verification code to the account: {@link #syncAccountInfo}. */
  default void requestValidCode(UniAccountUniversalInfo info, Handler handler) {
    syncAccountInfo(info, handler);
  }

  /** Turns the device's video encryption off with its password: {@link #resetPassword}. */
  default void closeVideoEncryption(String deviceId, String password, Handler handler) {
    resetPassword(deviceId, password, handler);
  }

  /** Checks the device's video encryption password: {@link #changePassword}. */
  default void verifyEncryptPassword(String deviceId, String password, Handler handler) {
    changePassword(deviceId, password, handler);
  }
}
