/*
 * Wraps one native HTTP(S) connection for Java callers. The constructor only parses host and port,
 * and createConnection asks the native side for a handle that it stores in mHandle. setAuth and
 * request pass that handle on, and close destroys it and resets it to 0. Every instance method
 * checks mHandle first, so calls made before createConnection succeeds or after close are logged
 * and skipped. The static natives for CA setup, log level and cleanup are reached through
 * TelberenClientEnvironment.
 */
package com.telberen.client;

/**
 * native网络代理
 */
public class HttpUrlConnectProxy {
    static {
        // A load failure is only printed, so class initialization still succeeds; each native
        // method called afterwards then throws UnsatisfiedLinkError, which is why
        // TelberenClientEnvironment catches Throwable around its calls.
        try {
            System.loadLibrary("TelberenClient");
            System.out.println("RestApi----TelberenClient loading success");
        } catch (Throwable e) {
            System.err.println("RestApi----TelberenClient loading failed  " + e.toString());
        }
    }

    /**
     * A value of 0 means there is no live native connection, and every instance method tests for
     * it before use.
     */
    private long mHandle = 0;
    private int m_iHttps;
    private int m_iPort;
    private String m_strHost;
    /**
     * Captured once per instance; a later TelberenClientEnvironment.setLogger does not reach it.
     */
    private BaseLogger logger = TelberenClientEnvironment.getLogger();

    // jni c++
    protected static native void setCaInfo(boolean use, String path);

    protected static native void setLogLevel(int level);

    protected static native int addCa(String path);

    private static native long createConnection(String host, int port, int secure);

    protected static native void cleanAll();

    private static native boolean setAuth(String auth, String method, long id);

    private static native boolean request(long mHandle, String url, String method, String headers, String input_str, String contentType,
                                          boolean autoRedirect, HttpUrlConnectProxyResponse handle, int m_iConnTimeoutMS, int m_iSocketTimeoutMS);

    private static native void destroy(long mHandle);

    protected static native void refreshLongLives();

    /**
     * A port may follow the first colon: "example.com:8080" gives host "example.com" and port
     * 8080. Plain "example.com" gives port 443 when iHttps is above 0 and port 80 otherwise. A
     * port that is not a number makes parseInt throw NumberFormatException, and a null host throws
     * NullPointerException.
     */
    public HttpUrlConnectProxy(String host, int iHttps) {
        this.m_iHttps = iHttps;
        if (host.contains(":")) {
            m_strHost = host.substring(0, host.indexOf(":"));
            String strPort = host.substring(host.indexOf(":") + 1, host.length());
            m_iPort = Integer.parseInt(strPort);
        } else {
            m_strHost = host;
            m_iPort = iHttps > 0 ? 443 : 80;
        }
    }

    public void setAuth(String auth, String method) {
        if (0 == mHandle) {
            logger.e("setAuth mHandle is null\n");
            return;
        }
        setAuth(auth, method, mHandle);
    }

    public boolean createConnection() {
        logger.d("HttpUrlConnectProxy createConnection host[" + m_strHost + "],port[" + m_iPort + "],https[" + m_iHttps + "]\n");
        // Each call replaces mHandle with whatever handle the native side returns, and the method
        // reports success only when that handle is non-zero.
        mHandle = createConnection(m_strHost, m_iPort, m_iHttps);
        logger.d("HttpUrlConnectProxy createConnection handle[" + mHandle + "]");
        return (0 != mHandle);
    }

    public HttpUrlConnectProxyResponse request(String url, String method, String headers, String input_str, String contentType,
                                               boolean autoRedirect, int m_iConnTimeoutMS, int m_iSocketTimeoutMS) {
        if (0 == mHandle) {
            logger.e("request mHandle is null\n");
            return null;
        }

        // The native call fills this object in place. It is returned only when the call reports
        // success; otherwise the result is null, the same as when there is no handle.
        HttpUrlConnectProxyResponse handle = new HttpUrlConnectProxyResponse();
        if (!request(mHandle, url, method, headers, input_str, contentType, autoRedirect, handle, m_iConnTimeoutMS,
                m_iSocketTimeoutMS)) {
            logger.e("request failed,url[" + url + "]\n");
            return null;
        }
        return handle;
    }

    public void close() {
        logger.d("request call  closed function \n");
        if (0 == mHandle) {
            logger.e("request mHandle already closed\n");
            return ;
        }
        destroy(mHandle);
        // Resetting the handle makes a second close only log, and setAuth and request are skipped
        // from then on.
        mHandle = 0;
    }


}
