/*
 * Signs each POST request before it leaves. It fills in an empty body and adds the auth token
 * unless the URL uses the AK/SK pair. It also adds a body MD5, client UA, GMT date, nonce, user
 * name, client and trace headers, and an HMAC-SHA256 signature keyed with the password. Other
 * methods pass through with their headers unchanged. When a signed POST comes back 412, or 401
 * under a /device path, and the server sent its own date header, the request is signed again with
 * that date and sent once more.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import android.text.TextUtils;

import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.lorreno.opensdk.api.utils.Base64;
import com.lorreno.opensdk.api.utils.Utils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import provider.AppContext;
import router.Router;

import netutil.ResponseBodyHelper;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CommonInterceptor implements Interceptor {
    /**
     * Caps resends at one, so a request reaches the chain at most twice.
     */
    private static final int MAX_REQUEST_AGAIN_TIME = 1;

    private INetProvider provider;

    /**
     * Shared by every call on this interceptor; SimpleDateFormat is not thread-safe, hence the
     * synchronized block in intercept.
     */
    private SimpleDateFormat format;

    public CommonInterceptor() {
        // The trailing Z is a literal character; intercept sets the zone to GMT before each
        // format.
        format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        // Looked up once by router path and used for the country and account headers.
        provider = (INetProvider) Router.getInstance().build("/request/params/provider").navigation();
    }

    /**
     * 412 always asks for a resend; 401 only does when the encoded path starts with /device, so
     * /device/list resends while /user/info does not.
     */
    private boolean shouldRequestAgain(Request originalRequest, Response response) {
        // http响应码 412
        if (response.code() == HttpCode.Precondition_Failed) {
            return true;
        } else if (response.code() == HttpCode.Unauthorized) {
            return originalRequest.url().encodedPath().startsWith("/device");
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String originUrl = url.uri().toString();
        Request.Builder builder = request.newBuilder();
        RequestBody body = request.body();
        // Generated once per call and reused in the resend signature, together with the user name
        // and password picked below.
        String nonce = Utils.randomString(32);
        String username = ClientEnvironment.getDcloudUser();
        String password = ClientEnvironment.getDclouPwd();
        String contentMd5 = "";
        String uaInfo = "";
        String mediaType = null;
        String date;
        // URLs chosen by NoAuthApiHelper are signed with its AK and SK instead of the cloud user's
        // credentials, and they also skip the Authorization header below.
        if (NoAuthApiHelper.useAkSk(originUrl)) {
            username = NoAuthApiHelper.AK;
            password = NoAuthApiHelper.SK;
        }
        if ("POST".equals(request.method())) {
            // A null body or one of length zero is replaced by an empty body with no media type; a
            // body of unknown length (-1) is kept.
            if (body != null && body.contentLength() != 0) {
                // 已有请求体，直接使用
            } else {
                // 请求体为空时补一个占位请求体
                body = RequestBody.create(null, new byte[0]);
            }
            //获取body类型
            MediaType contentType = body.contentType();
            mediaType = contentType != null ? contentType.toString() : null;
            // The hash is taken from the original body, not the placeholder, so a null original
            // body sends no Content-MD5 and is signed with body_Md5 left empty.
            RequestBody postRequestBody = request.body();
            if (!NoAuthApiHelper.useAkSk(originUrl)) {
                String authToken = AppContext.getApp().getAuthToken();
                if (!TextUtils.isEmpty(authToken)) {
                    builder.header(RetrofitSingUtils.AUTHORIZATION, authToken);
                }
            }
            String body_Md5 = "";
            if (postRequestBody != null) {
                Buffer buffer = new Buffer();
                postRequestBody.writeTo(buffer);
                body_Md5 = Utils.base64Md5(buffer.readString(StandardCharsets.UTF_8));
                if (!TextUtils.isEmpty(body_Md5)) {
                    builder.header(RetrofitSingUtils.CONTENT_MD5, body_Md5);
                }
            }
            // Saved so the resend can rebuild the signature from the same inputs.
            contentMd5 = body_Md5;

            builder.header(RetrofitSingUtils.X_PCS_API_VER, "");
            String uaInfoBase64 = Base64.encode(ClientEnvironment.getClientUaInfo().getBytes());
            uaInfo = uaInfoBase64;
            builder.header(RetrofitSingUtils.X_PCS_CLIENT_UA, uaInfoBase64);
            Date currentDate = new Date();
            // Locked because format is shared across concurrent requests on this interceptor.
            synchronized (format) {
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                date = format.format(currentDate);
            }

            builder.header(RetrofitSingUtils.X_PCS_DATE, date);
            builder.header(RetrofitSingUtils.X_PCS_NONCE, nonce);
            builder.header(RetrofitSingUtils.X_PCS_USERNAME, username);
            builder.header(RetrofitSingUtils.X_DD_ClientType, "phone");
            builder.header(RetrofitSingUtils.X_DD_Client, "Android");
            //微服务 链路追踪
            builder.header(RetrofitSingUtils.X_DD_TraceId, ApiClient.getInstance().getNonce());
            builder.header(RetrofitSingUtils.X_B3_TraceId, ApiClient.getInstance().generateRandomHexStringTraceId());
            builder.header(RetrofitSingUtils.X_B3_Spanid, ApiClient.getInstance().generateRandomHexStringTraceId());
            builder.header(RetrofitSingUtils.X_DD_Country, provider.getHeaderCountry());
            //当前账号
            if (!TextUtils.isEmpty(provider.getAccount(originUrl))) {
                builder.header(RetrofitSingUtils.X_DD_Account, provider.getAccount(originUrl));
            }
            try {
                // The string to sign is built from method, path, body hash, UA, date, user name,
                // nonce and media type, then HMAC-SHA256 keyed with the password and Base64
                // encoded. If either step throws, the request goes out without a signature header.
                String dmssRequestSign = RetrofitSingUtils.getDMSSRequestSign(request.method(), request.url().encodedPath(), body_Md5, uaInfoBase64, date, username, nonce, mediaType);
                dmssRequestSign = RetrofitSingUtils.hmacSHA256Base64(dmssRequestSign, password);
                builder.header(RetrofitSingUtils.X_PCS_SIGNATURE, dmssRequestSign);//This signing algorithm uses the HMAC-SHA256
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For POST this carries the placeholder body when the original was empty; other methods
        // keep their original body.
        Request realRequest = builder.method(request.method(), body).build();
        Response response = chain.proceed(realRequest);
        // Read once from the first response; the resend loop needs it non-empty.
        String xPCSDate = response.header(RetrofitSingUtils.X_PCS_DATE);
        int requestTimes = 0;

        // With MAX_REQUEST_AGAIN_TIME at 1 this runs at most once; nonce, trace IDs and other
        // headers stay as built, and only the date and signature change.
        while ("POST".equals(request.method()) && requestTimes < MAX_REQUEST_AGAIN_TIME && !TextUtils.isEmpty(xPCSDate) && shouldRequestAgain(realRequest, response)) {
            // The first response is closed before proceeding again so its body and connection are
            // released.
            ResponseBodyHelper.closeQuietly(response.body());

            requestTimes ++;

            builder.header(RetrofitSingUtils.X_PCS_DATE, xPCSDate);//服务端返回的时间
            try {
                String dmssRequestSign = RetrofitSingUtils.getDMSSRequestSign(request.method(), request.url().encodedPath(), contentMd5, uaInfo, xPCSDate, username, nonce, mediaType);
                dmssRequestSign = RetrofitSingUtils.hmacSHA256Base64(dmssRequestSign, password);
                builder.header(RetrofitSingUtils.X_PCS_SIGNATURE, dmssRequestSign);
            } catch (Exception e) {
                e.printStackTrace();
            }

            response =  chain.proceed(builder.method(request.method(), body).build());
        }
        return response;//返回对象
    }


}
