// Stand-in for the cloud REST SDK's response base (com.telberen.client.TelberenResponse): HTTP
// code and body, and the API result code read from the body.
package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response of the REST SDK. The body is {"code": "0", "desc": "...", "data": {...}}; parse()
 * reads code and desc and hands data to parseData, on success only.
 */
public abstract class TelberenResponse {
    private int code;
    private String desc = "";
    private String body = "";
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /** 0 on success; -1 for a code that is no number (its text is in getApiRetDesc). */
    public int getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetDesc() {
        return apiRetDesc;
    }

    /** Returns false when the body is no JSON object. */
    public boolean parse() {
        try {
            JSONObject json = new JSONObject(body);
            String code = json.optString("code");
            apiRetCode = code.matches("-?\\d+") ? Integer.parseInt(code) : -1;
            apiRetDesc = json.optString("desc");
            JSONObject data = json.optJSONObject("data");
            if (data != null && apiRetCode == 0) {
                parseData(data);
            }
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void parseData(JSONObject dataJson) {
    }
}
