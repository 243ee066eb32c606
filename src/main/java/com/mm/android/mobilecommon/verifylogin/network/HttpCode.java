/*
 * Names HTTP status codes as int constants; CommonInterceptor uses Precondition_Failed (412) and
 * Unauthorized (401) to decide whether to resend a signed request.
 */
package com.mm.android.mobilecommon.verifylogin.network;

public class HttpCode {

    public static final int Bad_GateWay = 502;
    public static final int Bad_Request = 400;
    public static final int Forbidden = 403;
    public static final int Internal_Server_Error = 500;
    public static final int Not_Found = 404;
    public static final int Precondition_Failed = 412;
    public static final int SC_OK = 200;
    public static final int Service_Unavailable = 503;

    // 认证失败
    public static final int Unauthorized = 401;
}
