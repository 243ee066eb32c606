// Stand-in for the open SDK's request deviceAbilityEnableConfig: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DeviceAbilityEnableConfig extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("deviceAbilityEnableConfig", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public List<Integer> channels = new ArrayList<>();
        public List<com.lorreno.opensdk.api.bean.DeviceAbilityEnableConfig.RequestData.DeviceElement> device = new ArrayList<>();
        public String deviceId;
        public String token;

        public static class ChannelsElement {
            public int channelId;
            public List<com.lorreno.opensdk.api.bean.DeviceAbilityEnableConfig.RequestData.ChannelsElement.DetailElement> detail = new ArrayList<>();

            public static class DetailElement {
                public String enable;
                public String type;
            }
        }

        public static class DeviceElement {
            public String enable;
            public String type;
        }
    }

    public static class Response extends BaseResponse {
    }
}
