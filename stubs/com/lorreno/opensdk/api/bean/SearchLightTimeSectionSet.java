// Stand-in for the open SDK's request searchLightTimeSectionSet: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class SearchLightTimeSectionSet extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("searchLightTimeSectionSet", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public List<ChannelsElement> channels = new ArrayList<>();
        public String deviceId;
        public String token;

        public static class ChannelsElement {
            public String channelId;
            public List<com.lorreno.opensdk.api.bean.SearchLightTimeSectionSet.RequestData.ChannelsElement.RulesElement> rules = new ArrayList<>();

            public static class RulesElement {
                public String beginTime;
                public String endTime;
                public int period;
            }
        }

        public static class Content {

            public static class ChannelsElement {

                public static class RulesElement {
                }
            }
        }
    }

    public static class Response extends BaseResponse {
    }
}
