// Stand-in for the cloud REST SDK's request user.push.UpdateClientPushConfig: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class UpdateClientPushConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.push.UpdateClientPushConfig", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String appKey;
        public String clientPushId;
        public String language;
        public List<String> receiveTime = new ArrayList<>();
        public String sound;
        public int status;
        public String timeFormat;
        public int timezoneOffset;
    }

    public static class Response extends SaasApiResponse {
    }
}
