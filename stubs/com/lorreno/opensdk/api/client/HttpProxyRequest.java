// Stand-in for the open SDK's native HTTP proxy (com.lorreno.opensdk.api.client.HttpProxyRequest):
// the native library is not here, so the request goes out through HttpURLConnection.
package com.lorreno.opensdk.api.client;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One connection to host:port. request() takes a full URL; a URL that does not parse gives null,
 * as a failed native request does.
 */
public class HttpProxyRequest {
    private static String urlPrefix = "";
    private final String host;
    private final int port;
    private boolean connected;

    public HttpProxyRequest(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static void setUrlPrefix(String prefix) {
        urlPrefix = prefix;
    }

    /** Returns false when no host is set. */
    public boolean createConnection() {
        connected = host != null && !host.isEmpty();
        return connected;
    }

    public HttpProxyResponse request(String url, String method, String contentType, String headvalue, String body,
                                     boolean autoRedirect, int timeout, boolean keepAlive) {
        if (!connected) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setInstanceFollowRedirects(autoRedirect);
            conn.setRequestMethod(method);
            conn.setRequestProperty("Content-Type", contentType);
            conn.setRequestProperty("Connection", keepAlive ? "keep-alive" : "close");
            if (timeout > 0) {
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
            }
            if ("POST".equals(method) && body != null) {
                conn.setDoOutput(true);
                OutputStream os = conn.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                in.close();
            }
            return new HttpProxyResponse(code, conn.getResponseMessage(), out.toString("UTF-8"));
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
