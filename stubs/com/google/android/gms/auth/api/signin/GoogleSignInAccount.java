// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google sign-in, which
// can't be reached here; the callers read it by the shortened name S of its JSON reader): a
// signed-in account as stored on the phone.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;

    private GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    /**
     * Reads an account from the JSON that sign-in stored. Text that is no JSON object throws
     * JSONException; absent fields stay null.
     */
    public static GoogleSignInAccount S(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.optString("id", null), object.optString("email", null),
                object.optString("displayName", null));
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{id=" + id + ", email=" + email + ", displayName=" + displayName + "}";
    }
}
