// Stand-in for the Easy4Ip cloud component's status listener (vendor native library, not available).
package com.mm.easy4IpApi;

/** Gets the component's status codes (such as a login taken over elsewhere). */
public interface ISdkListener {
    void onStatus(int status);
}
