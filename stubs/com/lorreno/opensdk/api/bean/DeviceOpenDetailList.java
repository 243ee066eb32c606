// Stand-in for the open SDK's request deviceOpenDetailList: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DeviceOpenDetailList extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("deviceOpenDetailList", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public String token;

        public static class DeviceListElement {
            public List<String> channelList = new ArrayList<>();
            public String deviceId;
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
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public String ability;
            public String accessType;
            public String catalog;
            public List<ChannelsElement> channels = new ArrayList<>();
            public String deviceId;
            public String deviceModel;
            public String name;
            public String playToken;
            public String shareStatus;
            public String status;

            public static class ChannelsElement {
                public String ability;
                public String channelId;
                public String channelName;
                public String shareFunctions;
                public String status;
            }
        }
    }
}
