/*
 * Service contract whose login and logout take identical arguments, including an Android Handler,
 * and each return an rx Subscription that the caller can unsubscribe.
 */
package app.contract;

import android.os.Handler;

import rx.Subscription;

public interface LoginService {
    Subscription login(Handler handler, String host, int port, int channel, String userName, int type, String password, String deviceId);

    Subscription logout(Handler handler, String host, int port, int channel, String userName, int type, String password, String deviceId);
}
