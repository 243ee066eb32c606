// Stand-in for the REST SDK's client with its native HTTP library "TelberenClient" (which
// HttpUrlConnectProxy loads): where the library would send the request, the in-memory cloud
// (com.telberen.client.cloud.MemoryCloud) answers it in-process.
package com.telberen.client;

import com.telberen.client.cloud.MemoryCloud;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends REST SDK requests signed with the user and password set by setAuth.
 */
public class TelberenClient {
    private String host = "";
    private int https;
    private String user;
    private String password;

    public void setHost(String host, int https) {
        this.host = host;
        this.https = https;
    }

    public String getHost() {
        return host;
    }

    public void setAuth(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * Builds the request and returns its parsed response; null when the request does not build
     * or no host is set, as the native request gives null when it cannot connect.
     */
    public TelberenResponse request(TelberenRequest request, int timeout) {
        if (host == null || host.isEmpty() || !request.build()) {
            return null;
        }
        try {
            JSONObject body = new JSONObject(request.getBody());
            JSONObject answer = MemoryCloud.get().call(body.getString("method"), body.optJSONObject("params"), user, password);
            TelberenResponse response = request.createResponse();
            response.setCode(200);
            response.setDesc("OK");
            response.setBody(answer.toString());
            response.parse();
            return response;
        } catch (JSONException e) {
            return null;
        }
    }
}
