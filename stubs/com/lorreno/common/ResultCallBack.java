// Stand-in for the network-check library's result callback (com.lorreno.common.ResultCallBack), which
// WifiCheck hands to its native client; the app calls none of its members.
package com.lorreno.common;

public interface ResultCallBack {
}
