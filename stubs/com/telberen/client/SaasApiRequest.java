// Stand-in for the cloud REST SDK's SaaS request base (com.telberen.client.SaasApiRequest).
package com.telberen.client;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A SaaS API request: the body is {"method": name, "apiId": id, "params": {...}} posted to
 * "/pcs/v1/" + name.
 */
public abstract class SaasApiRequest extends TelberenRequest {

    protected boolean buildSaasApi(String apiName, String params, String apiId) {
        try {
            JSONObject json = new JSONObject();
            json.put("method", apiName);
            json.put("apiId", apiId);
            json.put("params", new JSONObject(params == null ? "{}" : params));
            this.apiName = apiName;
            this.apiId = apiId;
            this.uri = "/pcs/v1/" + apiName;
            this.body = json.toString();
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
