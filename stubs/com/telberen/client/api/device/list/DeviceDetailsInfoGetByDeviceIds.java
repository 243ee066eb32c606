// Stand-in for the cloud REST SDK's request device.list.DeviceDetailsInfoGetByDeviceIds: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DeviceDetailsInfoGetByDeviceIds extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.list.DeviceDetailsInfoGetByDeviceIds", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public List<String> apList = new ArrayList<>();
            public List<String> channelList = new ArrayList<>();
            public String deviceId;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            try {
                data = new Gson().fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                data = null;
            }
        }
    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList;

        public static class DeviceListElement {
            public String deviceId;
            public String name;
            /** "owner" or "share". */
            public String shareStatus;
            public String catalog;
            public String deviceModel;
            public String ability;
            /** How the device is reached: "P2P", "Easy4IP" or "PaaS". */
            public String accessType;
            /** "online" or "offline". */
            public String status;
            /** The device login the cloud keeps for the account (its bind's or its share's), and the device's port. */
            public String devLoginName;
            public String devLoginPassword;
            public String streamPort;
            public List<ChannelElement> channels;
        }

        public static class ChannelElement {
            public String channelId;
            public String channelName;
        }
    }
}
