/*
 * Declares a token request and a verification-code submission, both answering through an Android
 * Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface AuthCommands {
    void requestAuthToken(String token, String authKey, Handler handler);
    void submitAuthCode(String token, String authKey, String verificationCode, Handler handler);
}
