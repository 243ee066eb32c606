// Stand-in for the open SDK's request deviceAbilityEnableQuery: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DeviceAbilityEnableQuery extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("deviceAbilityEnableQuery", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public List<ChannelsElement> channels = new ArrayList<>();
        public List<DeviceElement> device = new ArrayList<>();
        public String deviceId;
        public String token;

        public static class ChannelsElement {
            public int channelId;
            public List<String> type = new ArrayList<>();
        }

        public static class DeviceElement {
            public String type;
        }
    }

    public static class Response extends BaseResponse {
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
        public List<ChannelsElement> channels = new ArrayList<>();
        public List<DeviceElement> device = new ArrayList<>();

        public static class ChannelsElement {
            public int channelId;
            public List<DetailElement> detail = new ArrayList<>();

            public static class DetailElement {
                public String enable;
            }
        }

        public static class DeviceElement {
            public String enable;
        }
    }
}
