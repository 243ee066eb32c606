package utils;

import java.net.URI;

/**
 * URL parts for the debug log console.
 */
public class UrlUtils {

    /** The host of the URL, "" when it has none or does not parse. */
    public static String getHost(String url) {
        try {
            String host = new URI(url).getHost();
            return host == null ? "" : host;
        } catch (Exception e) {
            return "";
        }
    }
}
