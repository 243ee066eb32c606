package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the push token has been accepted by the server for the signed-in user. The state is kept
 * per user (init binds it to the user's name) so that another user's start sends the token again.
 * Before init it reads false and setSent keeps nothing.
 */
public final class PushIdSentState {

    private static SharedPreferences prefs;
    private static String user;

    private PushIdSentState() {
    }

    /** Binds the state to the given user. */
    public static synchronized void init(String userName, Context context) {
        prefs = context.getSharedPreferences("push_id_sent", Context.MODE_PRIVATE);
        user = userName;
    }

    public static synchronized boolean isSent() {
        return prefs != null && prefs.getBoolean(user, false);
    }

    public static synchronized void setSent(boolean sent) {
        if (prefs != null) {
            prefs.edit().putBoolean(user, sent).apply();
        }
    }
}
