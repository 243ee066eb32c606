// Stand-in for the SaaS SDK's request base (com.cloud.saas.common.rest.client.TelberenRequest_inside),
// which com.cloud.saas.common.rest.client.TelberenClient_inside sends over HTTP.
package com.cloud.saas.common.rest.client;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SaaS SDK request: the body is {"method": name, "params": {...}} posted to "/pcs/v1/" + name;
 * sign() sends the user and the password digest in the x-dcloud-user and x-dcloud-pwd headers.
 */
public abstract class TelberenRequest_inside {

    public enum Method {
        GET, POST
    }

    protected Method method = Method.POST;
    protected String uri = "";
    protected String body = "";

    public abstract boolean build();

    public abstract TelberenResponse_inside createResponse();

    protected boolean buildApi(String apiName, String params) {
        try {
            body = new JSONObject().put("method", apiName).put("params", new JSONObject(params)).toString();
            uri = "/pcs/v1/" + apiName;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public Method getMethod() {
        return method;
    }

    public String getUri() {
        return uri;
    }

    public String getBody() {
        return body;
    }

    public String getContentType() {
        return "application/json";
    }

    /** Returns false when no user is set. */
    public boolean sign(HttpURLConnection conn, String username, String password, String date, String sessionId) {
        if (username == null || username.isEmpty()) {
            return false;
        }
        conn.setRequestProperty("x-dcloud-user", username);
        conn.setRequestProperty("x-dcloud-pwd", password);
        if (date != null) {
            conn.setRequestProperty("x-pcs-date", date);
        }
        if (sessionId != null) {
            conn.setRequestProperty("x-pcs-session-id", sessionId);
        }
        return true;
    }
}
