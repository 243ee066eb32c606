// Stand-in for the cloud REST SDK's request cloud.message.GetApAlarmMessage: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class GetApAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("cloud.message.GetApAlarmMessage", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String apId;
        public long beginAlarmId;
        public String beginTime;
        public int count;
        public String deviceId;
        public long endAlarmId;
        public String endTime;
    }

    public static class Response extends SaasApiResponse {
    }
}
