// Stand-in for the open SDK's device-SDK login hook type (com.lorreno.opensdk.LCOpenSDK_NetsdkLogin).
package com.lorreno.opensdk;

/**
 * Logs devices in through the device SDK when the P2P component asks; the stand-in P2P component
 * never asks.
 */
public abstract class LCOpenSDK_NetsdkLogin {
}
