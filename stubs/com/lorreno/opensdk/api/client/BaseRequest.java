// Stand-in for the open SDK's request base (com.lorreno.opensdk.api.client.BaseRequest): builds the
// JSON body that com.lorreno.opensdk.api.client.Client posts.
package com.lorreno.opensdk.api.client;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request of the open SDK: the body is {"id": n, "method": name, "params": {...}} posted to
 * "/openapi/" + name.
 */
public abstract class BaseRequest {
    protected String method = "POST";
    protected String uri = "";
    protected String body = "";
    protected String apiId = "";
    protected String headvalue = "";
    protected String contentType = "application/json";

    /** @param count the client's request counter, sent as the request id */
    public abstract boolean build(int count);

    public abstract BaseResponse createResponse();

    protected boolean buildApi(String apiName, String params, int count) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", String.valueOf(count));
            json.put("method", apiName);
            json.put("params", new JSONObject(params == null ? "{}" : params));
            this.apiId = apiName;
            this.uri = "/openapi/" + apiName;
            this.body = json.toString();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String getMethod() {
        return method;
    }

    public String getUri() {
        return uri;
    }

    public String getBody() {
        return body;
    }

    public String getApiId() {
        return apiId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getHeadvalue() {
        return headvalue;
    }

    public boolean getKeepAlive() {
        return false;
    }

    /** Puts the user and password, the client info and the body digest into the request headers. */
    public void setHeadvalue(HttpURLConnection conn, String user, String password, String uaInfo, String md5) {
        headvalue = "user=" + user + ";ua=" + uaInfo + ";md5=" + md5;
        if (user != null && !user.isEmpty()) {
            conn.setRequestProperty("x-dcloud-user", user);
            conn.setRequestProperty("x-dcloud-pwd", password);
        }
        if (uaInfo != null && !uaInfo.isEmpty()) {
            conn.setRequestProperty("x-client-ua", uaInfo);
        }
    }
}
