package http.mock;

import android.text.TextUtils;

import com.selnovel.sdk.devops.log.http.XHttpInfo;
import com.google.gson.Gson;

import util.GsonProvider;
import app.httplog.LoggingInterceptor;
import logging.LogPrinter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a stored XHttpInfo into an OkHttp Request for replay, or into a Response built from its
 * stored response fields.
 */
public class HttpRequestBuilder {
    private static Gson gson = GsonProvider.getGson();

    public static Request buildRequest(XHttpInfo xHttpInfo) {
        try {
            // The method match ignores case. Other methods (e.g. HEAD), a null method and builder
            // failures such as an invalid URL are logged and all yield null.
            if (xHttpInfo.request.method.equalsIgnoreCase("GET")) {
                return buildGetRequest(xHttpInfo);
            } else if (xHttpInfo.request.method.equalsIgnoreCase("POST")) {
                return buildPostRequest(xHttpInfo);
            } else if (xHttpInfo.request.method.equalsIgnoreCase("PUT")) {
                return buildPutRequest(xHttpInfo);
            } else if (xHttpInfo.request.method.equalsIgnoreCase("DELETE")) {
                return buildDeleteRequest(xHttpInfo);
            } else if (xHttpInfo.request.method.equalsIgnoreCase("PATCH")) {
                return buildPatchRequest(xHttpInfo);
            }
        } catch (Exception e) {
            LogPrinter.errorWithTag("HttpRetryController", "buildRequest", e);
        }
        return null;
    }

    public static Response execute(XHttpInfo xHttpInfo) throws Exception {
        // A new client is built on every call, configured with LoggingInterceptor; execute blocks
        // the calling thread.
        OkHttpClient okHttp = new OkHttpClient.Builder()
                .addInterceptor(LoggingInterceptor.getInstance())
                .build();
        Request newRequest = buildRequest(xHttpInfo);
        if (newRequest != null) {
            return okHttp.newCall(newRequest).execute();
        }
        // A null from buildRequest means an unsupported method or a failed build, and it surfaces
        // here as this exception.
        throw new Exception("not support");
    }

    public static Response buildResponse(Request originalRequest, XHttpInfo xHttpInfo) {
        Headers headers = toHeaders(xHttpInfo.response.headersMap);

        // Response.Builder rejects a null message, so a missing message becomes an empty string.
        String httpMessage = xHttpInfo.response.httpMessage == null ? "" : xHttpInfo.response.httpMessage;

        // OkHttp Headers lookups ignore case, so a stored "content-type" key also matches.
        String contentType = headers.get("Content-Type");
        // Map objects are re-serialized to JSON, anything else uses its string form, and null
        // gives an empty body.
        String bodyStr = toBodyString(xHttpInfo.responseObject);
        MediaType mediaType;
        // A stored Content-Type always wins. Otherwise the type is guessed from the body's first
        // and last characters only.
        if (!TextUtils.isEmpty(contentType)) {
            mediaType = MediaType.parse(contentType);
        } else {
            if (isJsonBody(bodyStr)) {
                mediaType = MediaType.parse("application/json; charset=utf-8");
            } else if (isXmlBody(bodyStr)) {
                mediaType = MediaType.parse("application/xml; charset=utf-8");
            } else {
                mediaType = MediaType.get("*/*");
            }
        }
        return new Response.Builder()
                .code(xHttpInfo.response.code)
                .message(httpMessage)
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_0)
                .headers(headers)
                .body(ResponseBody.create(mediaType, bodyStr))
                .build();
    }

    private static String toBodyString(Object responseObject) {
        if (responseObject == null) {
            return "";
        }
        if (responseObject instanceof Map) {
            return gson.toJson(responseObject);
        }
        return String.valueOf(responseObject);
    }

    public static Request buildGetRequest(XHttpInfo xHttpInfo) {
        return new Request.Builder()
                .url(xHttpInfo.request.url)
                .headers(toHeaders(xHttpInfo.request.headersMap))
                .get()
                .build();
    }

    public static Request buildPostRequest(XHttpInfo xHttpInfo) {
        return new Request.Builder()
                .url(xHttpInfo.request.url)
                .headers(toHeaders(xHttpInfo.request.headersMap))
                .post(buildRequestBody(xHttpInfo))
                .build();
    }

    private static Request buildPutRequest(XHttpInfo xHttpInfo) {
        return new Request.Builder()
                .url(xHttpInfo.request.url)
                .headers(toHeaders(xHttpInfo.request.headersMap))
                .put(buildRequestBody(xHttpInfo))
                .build();
    }

    private static Request buildDeleteRequest(XHttpInfo xHttpInfo) {
        return new Request.Builder()
                .url(xHttpInfo.request.url)
                .headers(toHeaders(xHttpInfo.request.headersMap))
                .delete(buildRequestBody(xHttpInfo))
                .build();
    }

    private static Request buildPatchRequest(XHttpInfo xHttpInfo) {
        return new Request.Builder()
                .url(xHttpInfo.request.url)
                .headers(toHeaders(xHttpInfo.request.headersMap))
                .patch(buildRequestBody(xHttpInfo))
                .build();
    }

    /**
     * For an empty or null body the content type comes from the stored response headers. The plain
     * Map lookup is case-sensitive, so only the lowercase key "content-type" matches; it defaults
     * to JSON.
     */
    private static RequestBody buildRequestBody(XHttpInfo xHttpInfo) {
        String bodyStr = xHttpInfo.request.body;
        RequestBody body;
        if (TextUtils.isEmpty(bodyStr)) {
            String contentType = "application/json; charset=utf-8";
            if (xHttpInfo.response != null && xHttpInfo.response.headersMap != null) {
                List<String> stringList = xHttpInfo.response.headersMap.get("content-type");
                if (stringList != null && stringList.size() > 0) {
                    contentType = stringList.get(0);
                }
            }
            body = RequestBody.create(MediaType.parse(contentType), "");
        } else {
            // A non-empty body is sent as JSON or XML when its brackets match. Otherwise it is
            // split into key=value pairs and passed to the FormBody builder.
            if (isJsonBody(bodyStr)) {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyStr);
            } else if (isXmlBody(bodyStr)) {
                body = RequestBody.create(MediaType.parse("application/xml; charset=utf-8"), bodyStr);
            } else {
                Map<String, String> formBody = parseFormBody(bodyStr);
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : formBody.entrySet()) {
                    formBuilder.addEncoded(entry.getKey(), entry.getValue());
                }
                body = formBuilder.build();
            }
        }
        return body;
    }

    /**
     * Splits on "&", then "=". Only pairs that split into exactly two parts are kept. Example:
     * "a=1&b=&c=x=y" keeps only a→1, because "b=" splits to [b] and "c=x=y" to three parts. Values
     * are not URL-decoded, and a later duplicate key overwrites an earlier one.
     */
    private static Map<String, String> parseFormBody(String bodyStr) {
        String[] parameters = bodyStr.split("&");
        Map<String, String> map = new HashMap<>();
        try {
            for (String parameter : parameters) {
                if (parameter.contains("=")) {
                    String[] keyValue = parameter.split("=");
                    if (keyValue.length == 2) {
                        map.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Each value in a list becomes its own header line under the same name. A null map gives empty
     * headers.
     */
    private static Headers toHeaders(Map<String, List<String>> headersMap) {
        Headers.Builder headers = new Headers.Builder();
        if (headersMap != null) {
            for (Map.Entry<String, List<String>> entry : headersMap.entrySet()) {
                List<String> valueList = entry.getValue();
                String key = entry.getKey();
                for (String value : valueList) {
                    headers.add(key, value);
                }
            }
        }
        return headers.build();
    }

    /**
     * Only the first and last characters are checked and nothing is parsed, so "{x}" counts as
     * JSON while leading whitespace fails the check.
     */
    private static boolean isJsonBody(String bodyStr) {
        if (bodyStr == null) {
            return false;
        }
        if (bodyStr.startsWith("{") && bodyStr.endsWith("}")) {
            return true;
        }
        return bodyStr.startsWith("[") && bodyStr.endsWith("]");
    }

    private static boolean isXmlBody(String bodyStr) {
        if (bodyStr == null) {
            return false;
        }
        return bodyStr.startsWith("<") && bodyStr.endsWith(">");
    }
}
