// Stand-in for the SaaS SDK's response base (com.cloud.saas.common.rest.client.TelberenResponse_inside).
package com.cloud.saas.common.rest.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SaaS SDK response. The body is {"code": "0", "desc": "...", "data": {...}}; parse() reads
 * code and desc and, on success, hands data to parseData.
 */
public abstract class TelberenResponse_inside {
    private int code;
    private String desc = "";
    private String body = "";
    private String sessionId;
    private String dateStr;
    private int apiRetCode = -1;
    private String apiRetDesc = "";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The response header that carries the server date. */
    public String getDateHeader() {
        return "x-pcs-date";
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    /** 0 on success; -1 for a code that is no number (its text is in getApiRetDesc). */
    public int getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetDesc() {
        return apiRetDesc;
    }

    public void parse() {
        try {
            JSONObject json = new JSONObject(body);
            String c = json.optString("code");
            apiRetCode = c.matches("-?\\d+") ? Integer.parseInt(c) : -1;
            apiRetDesc = json.optString("desc");
            JSONObject data = json.optJSONObject("data");
            if (data != null && apiRetCode == 0) {
                parseData(data);
            }
        } catch (JSONException e) {
            apiRetCode = -1;
        }
    }

    public void parseData(JSONObject dataJson) {
    }
}
