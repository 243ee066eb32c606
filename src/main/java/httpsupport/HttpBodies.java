package httpsupport;

import java.net.HttpURLConnection;

import okhttp3.Response;

/**
 * Whether a response carries a body, by HTTP's rules: never for HEAD, nor for 1xx, 204 and 304
 * unless a length or chunked encoding says otherwise.
 */
public class HttpBodies {

    public static boolean hasBody(Response response) {
        if ("HEAD".equals(response.request().method())) {
            return false;
        }
        int code = response.code();
        if ((code < 100 || code >= 200) && code != HttpURLConnection.HTTP_NO_CONTENT
                && code != HttpURLConnection.HTTP_NOT_MODIFIED) {
            return true;
        }
        String length = response.header("Content-Length");
        return (length != null && !"-1".equals(length))
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
    }
}
