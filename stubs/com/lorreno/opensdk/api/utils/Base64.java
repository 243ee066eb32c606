// Stand-in for the open SDK's Base64 helper (com.lorreno.opensdk.api.utils.Base64).
package com.lorreno.opensdk.api.utils;

/**
 * Standard Base64 with padding and no line breaks.
 */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
