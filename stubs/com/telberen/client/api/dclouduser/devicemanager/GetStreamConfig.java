// Stand-in for the cloud REST SDK's request dclouduser.devicemanager.GetStreamConfig: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouduser.devicemanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class GetStreamConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.devicemanager.GetStreamConfig", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String deviceIds;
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
        public List<com.telberen.client.api.dclouduser.devicemanager.GetStreamConfig.ResponseData.InfoElement> info = new ArrayList<>();

        public static class InfoElement {
            public List<ChannelsElement> channels = new ArrayList<>();
            public String deviceId;
            public boolean enable;

            public static class ChannelsElement {
                public String channelId;
                public boolean enable;
            }
        }
    }
}
