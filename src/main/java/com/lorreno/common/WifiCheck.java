/*
 * Wraps a native HTTP client that measures network speed, and also provides an MD5 hex helper. The
 * static block loads the native libraries. init creates one client and keeps its handle in a
 * static field, and every public wrapper passes that handle to its native counterpart. So init
 * must run before setAuth, setResultCallBack, setTimeout or any measurement, and unInit frees the
 * client and resets the handle.
 */
package com.lorreno.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WifiCheck
{
    private static final String TAG = "WifiCheck";
    static
    {
        try
        {
            // If either load fails, the error is only printed, and later native calls throw
            // UnsatisfiedLinkError.
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("WifiCheck");
        }
        catch (Throwable e)
        {
            System.err.println("WifiCheck LoadLibrary Exception " + e.toString());
        }
    }
    private static native long createObject(String address, int port);
    private static native void destroyObject(long handle);
    private static native void setAuth(String username, String password, long handle);
    private static native void setResultCallBack(ResultCallBack callBack, long handle);
    private static native void setTimeout(int connectTimeout, int readTimeout, long handle);
    private static native int getNetworkDelayTime(String path, String context, int count, long handle);
    private static native int getUploadSpeed(String path, byte[] context, long handle);
    private static native int getDownloadSpeed(String path, String context, long handle);
    private static String mHost;
    private static int mPort;
    /**
     * Native client handle, shared by all callers: 0 before init and after unInit.
     */
    private static long mHttpClient;
    private WifiCheck()
    {
    }
    public static void init(String host, int port)
    {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("init host:").append(host).append(",port:").append(port);
        // The returned handle is stored without a check for 0.
        mHttpClient = createObject(host, port);
    }
    public static void unInit()
    {
        destroyObject(mHttpClient);
        // After this, a repeated unInit passes 0 to destroyObject.
        mHttpClient = 0;
    }
    public static void setAuth(String username, String password)
    {
        setAuth(username, password, mHttpClient);
    }
    public static void setResultCallBack(ResultCallBack callBack)
    {
        setResultCallBack(callBack, mHttpClient);
    }
    public static void setTimeout(int connectTimeout, int readTimeout)
    {
        setTimeout(connectTimeout, readTimeout, mHttpClient);
    }
    public static int getNetworkDelayTime(int count)
    {
        // Uses a fixed path and a JSON body giving size 32500; count is passed through unchanged,
        // and the native int result is returned as is.
        return getNetworkDelayTime("/speed/file/start", "{\"size\":32500}", count, mHttpClient);
    }
    public static int getUploadSpeed(byte[] content)
    {
        return getUploadSpeed("/speed/file/upload/0", content, mHttpClient);
    }
    public static int getDownloadSpeed(int filesize)
    {
        String context;
        // Caps the requested size: 8000000 becomes 5242880, so the body sent is
        // {"filesize":5242880}.
        if (filesize > 5242880)
        {
            filesize = 5242880;
        }
        context = "{\"filesize\":" + filesize + "}";
        return getDownloadSpeed("/speed/file/download", context, mHttpClient);
    }
    
    /** @brief 获得hex格式字符串 */
    public static String md5hex(String digest)
    {
        try
        {
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on different platforms.
            byte[] buffer = digest.getBytes();
            byte[] digestTmp;
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 输入字符串
            md.update(buffer);
            // 获得结果
            digestTmp = md.digest();
            StringBuilder result = new StringBuilder(2 * digestTmp.length);
            for (byte temp : digestTmp)
            {
                // Masking turns a signed byte into 0 to 255, for example byte -1 into 255, written
                // as "ff".
                int value = ((int)temp) & 0xff;
                // Pads single-digit values, so 10 becomes "0a" and every byte yields exactly two
                // characters.
                if (value < 0x10)
                {
                    result.append("0");
                }
                result.append(Integer.toHexString(value));
            }
            return result.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return null;
    }
}
