// Stand-in for the open SDK's native library loader (com.lorreno.opensdk.Loader): the native
// libraries are not here, so there is nothing to load.
package com.lorreno.opensdk;

/**
 * Loads the open SDK's native libraries once.
 */
final class Loader {
    private static boolean loaded;

    private Loader() {
    }

    /** Marks the libraries as loaded; later calls do nothing. */
    static synchronized void init() {
        loaded = true;
    }

    static synchronized boolean isLoaded() {
        return loaded;
    }
}
