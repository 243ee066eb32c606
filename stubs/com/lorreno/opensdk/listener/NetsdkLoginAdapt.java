// Stand-in for the open SDK's adapter from LCOpenSDK_NetsdkLogin to the P2P component
// (com.lorreno.opensdk.listener.NetsdkLoginAdapt).
package com.lorreno.opensdk.listener;

import com.lorreno.opensdk.LCOpenSDK_NetsdkLogin;

/**
 * Wraps the app's device-SDK login hook for the P2P component.
 */
public class NetsdkLoginAdapt {
    private final LCOpenSDK_NetsdkLogin login;

    public NetsdkLoginAdapt(LCOpenSDK_NetsdkLogin login) {
        this.login = login;
    }

    public LCOpenSDK_NetsdkLogin getLogin() {
        return login;
    }
}
