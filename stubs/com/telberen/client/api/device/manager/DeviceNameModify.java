// Stand-in for the cloud REST SDK's request device.manager.DeviceNameModify: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class DeviceNameModify extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.DeviceNameModify", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String name;
    }

    public static class Response extends SaasApiResponse {
    }
}
