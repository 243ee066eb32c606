/*
 * Collects the pieces of one HTTP exchange through setters as a call proceeds; build then turns
 * them into an XHttpInfo with XRequestInfo and XResponseInfo parts. The second group of methods
 * are aliases that forward to the first, so both sets of names write the same fields. For example,
 * setDurationMillis fills tookMs, which build carries over, while setDuration fills a separate
 * duration field. getHost derives a display host from the URL.
 */
package com.selnovel.sdk.devops.log.http;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpInfoBuilder {
    private long startTime;  // 请求开始时间
    private String requestTag;
    private String method;  // 请求方式
    private String url;  // 请求URL
    private long duration;
    private Map<String, List<String>> requestHeaders; // 请求Header
    private long contentLength; // 请求参数长度

    private String body;

    private String error;

    private int code; // http 返回码
    private String responseObject; // 返回结果
    private String httpMessage; //请求非法时返回的httpMessage

    private Map<String, List<String>> responseHeaders;// 返回请求Header

    private String requestIgnoreReason;
    private String responseIgnoreReason;

    private long tookMs;

    private String requestContentType;
    private long responseContentLength;

    public String getHost() {
        try {
            if (url == null || url.trim().equals("")) {
                return "";
            }
            String host = "";
            Pattern p = Pattern.compile("(?<=//|)((\\w)+\\.)+\\w+");
            Matcher matcher = p.matcher(url);
            if (matcher.find()) {
                host = matcher.group();
            }
            return host;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getResponseObject() {
        return responseObject;
    }

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setHttpMessage(String httpMessage) {
        this.httpMessage = httpMessage;
    }

    public void setMethod(String method) {
      this.method = method;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setRequestIgnoreReason(String requestIgnoreReason) {
      this.requestIgnoreReason = requestIgnoreReason;
    }

    public void setStartTime(long startTime) {
      this.startTime = startTime;
    }

    public void setRequestHeaders(Map<String, List<String>> requestHeaders) {
      this.requestHeaders = requestHeaders;
    }

    public void setCode(int code) {
      this.code = code;
    }

    public void setResponseObject(String responseObject) {
      this.responseObject = responseObject;
    }

    public void setResponseIgnoreReason(String responseIgnoreReason) {
      this.responseIgnoreReason = responseIgnoreReason;
    }

    public void setContentLength(long contentLength) {
      this.contentLength = contentLength;
    }

    public void setResponseHeaders(Map<String, List<String>> responseHeaders) {
      this.responseHeaders = responseHeaders;
    }

    public void setDuration(long duration) {
      this.duration = duration;
    }

    public void setTookMs(long tookMs) {
        this.tookMs = tookMs;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    /**
     * Only exactly 200 counts. A 201 or 204 response, or a call that never set the code and left
     * it at 0, reports false.
     */
    public boolean isSuccess() {
        return HttpURLConnection.HTTP_OK == this.code;
    }

    // The names OkHttpCollector uses for the fields above.

    public String getTag() {
        return requestTag;
    }

    public long getStartNanos() {
        return startTime;
    }

    /**
     * The value is stored as startTime, which getStartNanos reads back; nothing here converts
     * units.
     */
    public void setStartNanos(long startNanos) {
        setStartTime(startNanos);
    }

    public void setDurationMillis(long durationMillis) {
        setTookMs(durationMillis);
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public int getResponseCode() {
        return getCode();
    }

    public void setResponseCode(int code) {
        setCode(code);
    }

    public String getResponseBody() {
        return getResponseObject();
    }

    public void setResponseBody(String body) {
        setResponseObject(body);
    }

    public String getRequestBody() {
        return getBody();
    }

    public void setRequestBody(String body) {
        setBody(body);
    }

    public void setRequestContentType(String contentType) {
        this.requestContentType = contentType;
    }

    public void setRequestContentLength(long length) {
        setContentLength(length);
    }

    public void setResponseContentLength(long length) {
        this.responseContentLength = length;
    }

    public void setResponseMessage(String message) {
        setHttpMessage(message);
    }

    public void setRequestBodyMessage(String message) {
        setRequestIgnoreReason(message);
    }

    public void setResponseBodyMessage(String message) {
        setResponseIgnoreReason(message);
    }

    /**
     * Each call makes fresh record objects, but the header maps go in by reference. Changing a map
     * after build changes the built record too.
     */
    public XHttpInfo build() {
        XHttpInfo httpInfo = new XHttpInfo();

        XRequestInfo requestInfo = new XRequestInfo();
        requestInfo.url = url;
        requestInfo.method = method;
        requestInfo.body = body;
        requestInfo.headersMap = requestHeaders;
        httpInfo.request = requestInfo;

        XResponseInfo responseInfo = new XResponseInfo();
        responseInfo.code = code;
        responseInfo.headersMap = responseHeaders;
        responseInfo.httpMessage = httpMessage;
        httpInfo.response = responseInfo;

        httpInfo.responseObject = responseObject;
        httpInfo.error = error;
        httpInfo.requestContentIgnoreReason = requestIgnoreReason;
        httpInfo.responseContentIgnoreReason = responseIgnoreReason;
        httpInfo.tookMs = tookMs;
        // collectTime is the moment build runs, not when the request started.
        httpInfo.collectTime = System.currentTimeMillis();
        return httpInfo;
    }
}
