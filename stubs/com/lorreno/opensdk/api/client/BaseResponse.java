// Stand-in for the open SDK's response base (com.lorreno.opensdk.api.client.BaseResponse).
package com.lorreno.opensdk.api.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A response of the open SDK. The body is {"id": n, "result": {"code": "0", "msg": "...",
 * "data": {...}}}; parse() reads code and msg and hands data to parseData.
 */
public abstract class BaseResponse {
    private int code;
    private String desc = "";
    private String body = "";
    private String apiRetCode = "";
    private String apiRetMsg = "";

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

    public String getApiRetCode() {
        return apiRetCode;
    }

    public String getApiRetMsg() {
        return apiRetMsg;
    }

    /** Returns false when the body holds no result. */
    public boolean parse(String apiId) {
        try {
            JSONObject result = new JSONObject(body).optJSONObject("result");
            if (result == null) {
                return false;
            }
            apiRetCode = result.optString("code");
            apiRetMsg = result.optString("msg");
            JSONObject data = result.optJSONObject("data");
            if (data != null) {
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
