package netutil;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okio.Buffer;

/**
 * Helpers of the HTTP log: the URL as it is logged and matched, header maps, and which bodies
 * are read as text.
 */
public class HttpLogUtils {

    /** The URL with its percent escapes decoded; unchanged when it does not decode. */
    public static String formatUrl(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    public static Map<String, List<String>> toHeaderMap(Headers headers) {
        return headers.toMultimap();
    }

    public static boolean isImage(String contentType) {
        return contentType != null && contentType.toLowerCase().contains("image");
    }

    public static boolean isVideo(String contentType) {
        return contentType != null && contentType.toLowerCase().contains("video");
    }

    /** Multipart and url-encoded forms. */
    public static boolean isForm(String contentType) {
        return contentType != null && contentType.toLowerCase().contains("form");
    }

    /** Whether the body is encoded other than plainly or with gzip, which the log can't read. */
    public static boolean hasEncodedBody(Headers headers) {
        String encoding = headers.get("Content-Encoding");
        return encoding != null && !"identity".equalsIgnoreCase(encoding) && !"gzip".equalsIgnoreCase(encoding);
    }

    /** Whether the buffer starts as text: no control characters but whitespace in the first 16 code points of its first 64 bytes. */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            buffer.copyTo(prefix, 0, Math.min(buffer.size(), 64));
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
