// Stand-in for the cloud REST SDK's request things.control.SetGear: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class SetGear extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("things.control.SetGear", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String deviceId;
        public String type;
        public int value;
    }

    public static class Response extends SaasApiResponse {
    }
}
