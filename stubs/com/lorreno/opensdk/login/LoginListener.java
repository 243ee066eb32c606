// Stand-in for the P2P component's listener registry (com.lorreno.opensdk.login.LoginListener).
package com.lorreno.opensdk.login;

import com.lorreno.opensdk.listener.LoginListenerAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The listeners subscribed to P2P login events, by key; a new subscription under a key replaces
 * the old one.
 */
public final class LoginListener {
    private static final LoginListener INSTANCE = new LoginListener();
    private final Map<String, LoginListenerAdapter> listeners = new LinkedHashMap<>();

    private LoginListener() {
    }

    public static LoginListener getInstance() {
        return INSTANCE;
    }

    public synchronized void subscribe(LoginListenerAdapter listener, String key) {
        listeners.put(key, listener);
    }

    public synchronized int count() {
        return listeners.size();
    }
}
