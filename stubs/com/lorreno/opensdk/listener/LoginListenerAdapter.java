// Stand-in for the open SDK's adapter from LCOpenSDK_LoginListener to the P2P component's listener
// (com.lorreno.opensdk.listener.LoginListenerAdapter).
package com.lorreno.opensdk.listener;

import com.lorreno.opensdk.LCOpenSDK_LoginListener;

/**
 * Wraps the app's listener for the P2P component.
 */
public class LoginListenerAdapter {
    private final LCOpenSDK_LoginListener listener;

    public LoginListenerAdapter(LCOpenSDK_LoginListener listener) {
        this.listener = listener;
    }

    public LCOpenSDK_LoginListener getListener() {
        return listener;
    }
}
