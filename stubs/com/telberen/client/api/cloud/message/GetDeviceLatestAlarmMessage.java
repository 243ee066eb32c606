// Stand-in for the cloud REST SDK's request cloud.message.GetDeviceLatestAlarmMessage: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class GetDeviceLatestAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("cloud.message.GetDeviceLatestAlarmMessage", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public List<String> apIds = new ArrayList<>();
            public List<String> channelIds = new ArrayList<>();
            public String deviceId;
        }
    }

    public static class Response extends SaasApiResponse {
    }
}
