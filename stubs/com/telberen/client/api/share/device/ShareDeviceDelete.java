// Stand-in for the cloud REST SDK's request share.device.ShareDeviceDelete: the fields the app sets and reads;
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

public class ShareDeviceDelete extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("share.device.ShareDeviceDelete", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public List<com.telberen.client.api.share.device.ShareDeviceDelete.RequestData.ShareInfosElement> shareInfos = new ArrayList<>();

        public static class ShareInfosElement {
            public String account;
            public String accountType;
            public String functions;
        }
    }

    public static class Response extends SaasApiResponse {
    }
}
