// Stand-in for the cloud REST SDK's request device.manager.DeviceBindBackup (the device's serial number and password kept on the backup bind server): the fields the app sets;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) keeps them.
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;

public class DeviceBindBackup extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.DeviceBindBackup", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String deviceId;
        public String devicePassword;
    }

    public static class Response extends SaasApiResponse {
    }
}
