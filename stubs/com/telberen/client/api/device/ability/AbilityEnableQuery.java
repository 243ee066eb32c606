// Stand-in for the cloud REST SDK's request device.ability.AbilityEnableQuery: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.device.ability;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class AbilityEnableQuery extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.ability.AbilityEnableQuery", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public List<ChannelsElement> channels = new ArrayList<>();
        public List<DeviceElement> device = new ArrayList<>();
        public String deviceId;

        public static class ChannelsElement {
            public int channelId;
            public List<String> type = new ArrayList<>();
        }

        public static class DeviceElement {
            public String type;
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
        public List<DeviceElement> device = new ArrayList<>();
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class DeviceElement {
            public String enable;
        }

        public static class ChannelsElement {
            public int channelId;
            public List<DetailElement> detail = new ArrayList<>();

            public static class DetailElement {
                public String enable;
            }
        }
    }
}
