/*
 * Sends signed HTTP or HTTPS REST requests and turns the replies into response objects.
 * request(Object, int) maps a nested RequestData object to its enclosing request class by
 * reflection, puts it into that request's public data field, runs request(TelberenRequest_inside,
 * int), and on success returns the response's data field. That method calls requestOnce, retries
 * once with the server date after a 412, or after a 401 on a /device URI, and parses 200 replies.
 * Host, credentials and session id are set beforehand and shared by all calls, while the error
 * code and description are kept per thread.
 */
package com.cloud.saas.common.rest.client;

import com.cloud.saas.common.rest.utils.Utils_inside;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public class TelberenClient_inside {
    public static int PROTO_HTTP = 0;
    public static int PROTO_HTTPS = 1;
    private String host;
    private int protoType;
    private String username = "";
    private String password = "";
    private String sessionid = null;
    /**
     * Kept per thread, so each caller of request(Object, int) reads the error from its own call;
     * both values are cleared when that method starts.
     */
    private ThreadLocal<Integer> errorCode = new ThreadLocal<Integer>();
    private ThreadLocal<String> errorDesc = new ThreadLocal<String>();

    public int getErrorCode() {
        Integer code = errorCode.get();
        // Returns 0 when no error was recorded on this thread, including after a successful
        // request.
        return code == null ? 0 : code;
    }

    public String getErrorDesc() {
        return errorDesc.get();
    }

    /**
     * Returns null when the request fails to build or sign. A non-null date is handed to sign,
     * which request does only on the retry after a 412 or 401.
     */
    private TelberenResponse_inside requestOnce(TelberenRequest_inside request, int timeOut, String date)
            throws IOException {
        HttpURLConnection conn;
        if (!request.build()) {
            LogHelper.e("LCSDK", "request build fail.", null);
            return null;
        }
        LogHelper.i("LCSDK", "Request : " + request.getUri(), null);
        HttpURLConnection.setFollowRedirects(true);
        HttpURLConnection.setFollowRedirects(true);
        if(host.endsWith(":443") || protoType == PROTO_HTTPS){
            String urlPath = "https://" + host + request.getUri();
            HttpsURLConnection c = (HttpsURLConnection) (new URL(urlPath).openConnection());
            conn = c;
        }else{
            String urlPath = "http://" + host + request.getUri();
            conn = (HttpURLConnection) (new URL(urlPath).openConnection());
        }

        switch (request.getMethod()) {

            case GET:
                conn.setRequestMethod("GET");
                break;

            case POST:
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", request.getContentType());
                break;

            default:
                conn.setRequestMethod("GET");
        }

        // Signing comes after the method and content type are set because sign receives the
        // prepared connection; on failure nothing is sent.
        if (!request.sign(conn, username, password, date, sessionid)) {
            LogHelper.e("LCSDK", "request sign fail. rest info: username:" + username
                    + " host:" + host, null);
            return null;
        }

        // A timeout of 0 or less keeps the platform defaults; a positive value is used for both
        // connect and read.
        if (timeOut > 0) {
            conn.setConnectTimeout(timeOut);
            conn.setReadTimeout(timeOut);
        }
        conn.setRequestProperty("Connection", "close");

        StringBuffer buf = new StringBuffer();
        LogHelper.d("LCSDK", "rest request Method[" + conn.getRequestMethod() + "]", null);

        try {
        if (conn.getRequestMethod() == "POST") {
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            try {
                os.write(request.getBody().getBytes("UTF-8"));
            } finally {
                os.close();
            }
        } else {
            conn.connect();
        }
        int rc = conn.getResponseCode();
        BufferedReader reader;
        LogHelper.d("LCSDK", "httpRequest code:[" + rc + "]", null);
        // Only a 200 body is read. For any other code the error stream is closed unread, and the
        // response keeps the status code and message with an empty body.
        if (rc == 200) {
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    buf.append(line);
                }
            } finally {
                reader.close();
            }
        } else {
            LogHelper.e("LCSDK", "httpRequest error code:" + rc, null);
            InputStream es = conn.getErrorStream();
            if (es != null) {
                es.close();
            }
        }
        String ret = "";
        if (buf != null) {
            ret = buf.toString();
        }
        TelberenResponse_inside response = request.createResponse();
        response.setCode(conn.getResponseCode());
        response.setDesc(conn.getResponseMessage());
        response.setBody(ret);
        // The session id comes from the x-pcs-session-id header, and the header named by
        // getDateHeader supplies the date used by the retry in request.
        response.setSessionId(conn.getHeaderField("x-pcs-session-id"));
        String dateStr = conn.getHeaderField(response.getDateHeader());
        if (dateStr!= null) {
            response.setDateStr(dateStr);
        }
        return response;
        } finally {
            // Disconnect runs on every path, including when writing the body or reading the reply
            // throws an IOException.
            conn.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T request(Object body, int timeOut) throws IOException {
        T data = null;
        this.errorCode.remove();
        this.errorDesc.remove();
        String className = body.getClass().getName();
        // Only a nested class named RequestData qualifies. Cutting off the 12 characters of
        // "$RequestData" gives the enclosing class, so a.b.Foo$RequestData becomes a.b.Foo.
        if (!className.endsWith("$RequestData")) {
            this.errorCode.set(-1);
            this.errorDesc.set("wrong input object");
            return data;
        }
        className = className.substring(0, className.length() - 12);
        try {
            Class<?> cls = Class.forName(className);
            // The enclosing class needs a public no-argument constructor and a public data field.
            // Reflection errors and IOExceptions from the inner request are caught below, and the
            // method then returns null without setting an error code.
            TelberenRequest_inside request = (TelberenRequest_inside) cls.newInstance();
            Field field = request.getClass().getField("data");
            field.set(request, body);
            TelberenResponse_inside response = request(request, timeOut);
            if (response != null) {
                if (response.getCode() == 200) {
                    // API codes 1000 and 0 both count as success; any other code is stored with
                    // its description for this thread, and null is returned.
                    if ((response.getApiRetCode() == 1000) || (response.getApiRetCode() == 0)) {
                        Field f = response.getClass().getField("data");
                        data = (T) f.get(response);
                    } else {
                        this.errorCode.set(response.getApiRetCode());
                        this.errorDesc.set(response.getApiRetDesc());
                    }
                }else{
                    // A non-200 HTTP status is recorded in place of an API code, while a null
                    // response from a build or sign failure leaves the error code at 0.
                    this.errorCode.set(response.getCode());
                    this.errorDesc.set(response.getDesc());
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public void setAuth(String username, String password) {
        this.username = username;
        // Stores the lowercase MD5 hex of the password, whereas setDomainAuth and setAuthWithMd5
        // store the password as given.
        this.password = Utils_inside.md5hex(password).toLowerCase(Locale.US);
    }
    
    public void setDomainAuth(String domain, String username, String password){
        this.username = domain + "/" + username;
        this.password = password;
    }
    
    public void setAuthWithMd5(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setHost(String host, int protoType) {
        this.host = host;
        this.protoType = protoType;
    }

    @SuppressWarnings("unchecked")
    public <T extends TelberenResponse_inside> T request(TelberenRequest_inside request, int timeOut)
            throws IOException {
        TelberenResponse_inside response = requestOnce(request, timeOut, null);
        if (response != null) {
            // There is at most one retry, because the second response is not checked for 412 or
            // 401 again. Without a date header the first response is returned unchanged.
            if (response.getCode() == 412) {
                if (response.getDateStr() != null) {
                    LogHelper.w("LCSDK", "Response 412, request again with date[" + response.getDateStr() + "]", null);
                    response = requestOnce(request, timeOut, response.getDateStr());
                }
            }else if(response.getCode()==401 && request.getUri().startsWith("/device") ){
                // 设备接口的 401
                if (response.getDateStr() != null) {
                    LogHelper.w("LCSDK", "Dms response 401, request again with date[" 
                            + response.getDateStr() + "]", null);
                    response = requestOnce(request, timeOut, response.getDateStr());
                }
            }
            if (response != null) {
                LogHelper.i("LCSDK", "Response: " + response.getCode() + " " + response.getDesc(), null);
                // parse runs only on an HTTP 200; any other response is returned unparsed.
                if (response.getCode() == 200) {
                    response.parse();
                }
            }
        }
        return (T) response;
    }

    public void setSessionId(String sessionId) {
        this.sessionid = sessionId;
    }
}
