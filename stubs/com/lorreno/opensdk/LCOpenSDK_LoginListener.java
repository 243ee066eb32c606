// Stand-in for the open SDK's P2P login callback type (com.lorreno.opensdk.LCOpenSDK_LoginListener).
package com.lorreno.opensdk;

/**
 * Receives P2P login events; the stand-in P2P component raises none.
 */
public abstract class LCOpenSDK_LoginListener {
}
