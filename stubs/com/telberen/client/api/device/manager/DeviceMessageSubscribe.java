// Stand-in for the cloud REST SDK's request device.manager.DeviceMessageSubscribe (the account's message subscription of a device switched on or off): the fields the app sets;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) keeps them.
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

public class DeviceMessageSubscribe extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.DeviceMessageSubscribe", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String userId;
        public String deviceId;
        public String status;
    }

    public static class Response extends SaasApiResponse {
    }
}
