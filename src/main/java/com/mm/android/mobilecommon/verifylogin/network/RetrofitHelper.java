/*
 * Runs a Retrofit call synchronously and turns both transport failures and error codes in the body
 * into BusinessException. Any exception, including a non-2xx status, is wrapped, and timeouts,
 * unknown hosts, unknown services and SSL failures get code 11. The body is then turned back into
 * JSON with Gson so its code field can be read. URLs matched by useDCloudPlatform and non-numeric
 * codes go to ApiUtils.handleDCloudError. Numeric codes go to ApiUtils.filtration, where an auth
 * failure sends a logout broadcast instead of throwing.
 */
package com.mm.android.mobilecommon.verifylogin.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.BusinessAuthUtil;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLException;

import provider.AppContext;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.ErrorHandler;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitHelper {
    public static final String TAG = "Retrofit";
    public static ErrorHandler errorHandler;
    private static final Gson gson = new Gson();

    /**
     * useDCloudPlatform compares these with endsWith against the full request URL, so a URL that
     * has a query string after one of these paths does not match.
     */
    private static final String[] paths = new String[]{
            "/gateway/deviceoperate/device/bind",
            "/gateway/deviceoperate/device/query",
            "/gateway/deviceoperate/device/unbind",
            "/gateway/deviceoperate/device/update",
    };

    public static <T> T executeCall(Call<T> call) throws BusinessException, JSONException {
        return executeCall(call, true);
    }

    /**
     * 执行call请求
     *
     * @param call   retrofit请求
     * @param filter 是否需要对消息统一分发，默认true
     * @return T
     */
    public static <T> T executeCall(Call<T> call, boolean filter) throws BusinessException, JSONException {
        Response<T> response;
        String url = call.request().url().toString();
        T responseEntity;
        try {
            long time = System.currentTimeMillis();
            response = call.execute();
            long netTime = System.currentTimeMillis() - time;

            LogUtil.i(TAG, "cost time = " + netTime);
            LogUtil.i(TAG, "raw response: " + response);
            // The body is read before the status check. A non-successful response is then raised
            // as an IOException so it takes the same catch path as a network error.
            responseEntity = response.body();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
        } catch (Exception e) {
            e.printStackTrace();

            BusinessException exception;
            LogUtil.e(TAG, e.getMessage());

            // errorCode is changed only when the type check below matches; otherwise it keeps
            // whatever value BusinessException(e) gives it.
            exception = new BusinessException(e);

            if (e instanceof ConnectTimeoutException//网络链接超时
                    || e instanceof SocketTimeoutException //请求超时
                    || e instanceof UnknownHostException  //主机不可达
                    || e instanceof UnknownServiceException  //SSL服务未知
                    || e instanceof SSLException  //SSL认证错误
            ) {
                //统一错误码 : 网络异常
                exception.errorCode = 11;
            }
            throw exception;
        }

        if (null != responseEntity) {
            // Turning the entity back into JSON through Gson lets the code read code, desc and msg
            // without knowing T. A null body, such as NullOnEmptyConverterFactory returns for a
            // zero-length response, skips every check.
            JSONObject json = new JSONObject(gson.toJson(responseEntity));
            boolean isDCloudPlat = useDCloudPlatform(url);
            // optString returns an empty string when code is missing, and isDigitsOnly accepts an
            // empty string, so such a body takes the numeric branch and optInt reads 0.
            boolean isDigitCode = TextUtils.isDigitsOnly(json.optString("code"));
            if (!isDCloudPlat && isDigitCode) {
                try {
                    int apiCode = json.optInt("code");
                    LogUtil.i(TAG, "apiCode: " + apiCode);

                    if (filter) {
                        ApiUtils.filtration(response.code(), apiCode, response.message());
                    }
                } catch (BusinessException e) {
                    // Only non-auth errors are rethrown, with the body's desc set as their
                    // description. For an auth failure the broadcast is sent and the entity is
                    // still returned.
                    if (!BusinessAuthUtil.isAuthFailed(e.errorCode)) {
                        String error = "";
                        try {
                            error = json.optString("desc");
                        } catch (Exception ignored) {
                        }
                        e.errorDescription = error;
                        throw e;
                    }
                    // 鉴权失败时通知退出登录
                    SendBroadcastActionUtil.sendLoginOutAction(AppContext.getInstance().getContext(), e.errorCode);
                }
            } else {
                String msg = json.optString("msg");
                // getString throws JSONException when code is absent, and executeCall passes that
                // exception on to its caller.
                String code = json.getString("code");
                ApiUtils.handleDCloudError(response.code(), code, msg);
            }
        }

        return responseEntity;
    }

    /**
     * 将对象转化为okHttp 请求体
     *
     * @param object 待转化对象
     */
    public static RequestBody parseBody(Object object) {
        String json = new Gson().toJson(object);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static boolean useDCloudPlatform(String url) {
        for (String path : paths) {
            if (url.endsWith(path)) {
                return true;
            }
        }
        return false;
    }
}
