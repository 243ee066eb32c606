// Stand-in for the cloud REST SDK's request share.device.DeviceShareGetPlus: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DeviceShareGetPlus extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.device.DeviceShareGetPlus", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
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
        public int allowShareCount;
        public int leftShareCount;
        public int shareCount;
        public List<ShareInfoListElement> shareInfoList = new ArrayList<>();

        public static class ShareInfoListElement {
            public String userId;
            public String account;
            public String accountStatus;
            public long shareTime;
            public String functions;
            public String shareType;
        }
    }
}
