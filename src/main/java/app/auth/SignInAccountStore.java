/*
 * Reads a saved Google sign-in account from a private SharedPreferences file. One shared instance
 * serves every caller; it is created lazily, under a static lock, from the application context.
 * getDefaultAccount first reads the stored default id, then reads the JSON saved under
 * "googleSignInAccount:<id>" and parses it into an account. Each preference read holds the
 * instance lock.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

import app.util.Preconditions;

public final class SignInAccountStore
{
    private static final Lock instanceLock = new ReentrantLock();

    private static SignInAccountStore instance;
    private final Lock lock;
    private final SharedPreferences preferences;

    private SignInAccountStore(final Context context) {
        this.lock = new ReentrantLock();
        this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static SignInAccountStore getInstance(final Context context) {
        Preconditions.checkNotNull(context);
        SignInAccountStore.instanceLock.lock();
        try {
            if (SignInAccountStore.instance == null) {
                // The instance keeps the application context rather than the context that was
                // passed in.
                SignInAccountStore.instance = new SignInAccountStore(context.getApplicationContext());
            }
            return SignInAccountStore.instance;
        }
        finally {
            SignInAccountStore.instanceLock.unlock();
        }
    }

    private final GoogleSignInAccount readAccount(final String id) {
        // If no default id is stored, the id is null here, and the method returns null without any
        // further read.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        final String json = this.getString(buildKey("googleSignInAccount", id));
        if (json != null) {
            try {
                return GoogleSignInAccount.S(json);
            }
            catch (JSONException ex) {
                // JSON that cannot be parsed is treated the same as no stored account.
                return null;
            }
        }
        return null;
    }

    private static String buildKey(final String prefix, final String id) {
        // The capacity is set to the exact length of the result; for example, prefix
        // "googleSignInAccount" and id "abc" give "googleSignInAccount:abc".
        return new StringBuilder(String.valueOf(prefix).length() + 1 + String.valueOf(id).length()).append(prefix).append(":").append(id).toString();
    }

    public final GoogleSignInAccount getDefaultAccount() {
        return this.readAccount(this.getString("defaultGoogleSignInAccount"));
    }

    protected final String getString(final String key) {
        this.lock.lock();
        try {
            // Returns null when the key is absent, which readAccount and getDefaultAccount both
            // treat as "no account".
            return this.preferences.getString(key, null);
        }
        finally {
            this.lock.unlock();
        }
    }
}
