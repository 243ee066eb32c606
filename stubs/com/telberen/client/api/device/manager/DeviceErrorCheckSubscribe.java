// Stand-in for the cloud REST SDK's request device.manager.DeviceErrorCheckSubscribe (the cloud's error checks of a device, with the device's RTSP account): the fields the app sets;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) keeps them.
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

public class DeviceErrorCheckSubscribe extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.DeviceErrorCheckSubscribe", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String deviceId;
        public String userName;
        public String password;
    }

    public static class Response extends SaasApiResponse {
    }
}
