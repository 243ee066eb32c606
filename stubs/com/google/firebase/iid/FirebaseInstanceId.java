// Stand-in for com.google.firebase.iid.FirebaseInstanceId (push registration, which can't be
// reached here; the callers read the token by the shortened name d): hands out one push token per
// process and delivers nothing to it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The push token: made on the first call, the same one after that. */
    public synchronized String d() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return token;
    }
}
