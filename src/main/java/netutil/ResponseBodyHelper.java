package netutil;

import okhttp3.ResponseBody;

/**
 * Helpers for OkHttp response bodies.
 */
public final class ResponseBodyHelper {
    private ResponseBodyHelper() {
    }

    /** Closes the body, if any, so its connection is released; a failure to close is ignored. */
    public static void closeQuietly(ResponseBody body) {
        if (body == null) {
            return;
        }
        try {
            body.close();
        } catch (RuntimeException ignored) {
            // already closed or never opened
        }
    }
}
