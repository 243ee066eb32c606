// Stand-in for the cloud REST SDK's request dclouddms.alarmgateway.UpdateScenseMode: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.List;
import org.json.JSONObject;

public class UpdateScenseMode extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.UpdateScenseMode", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String devPassword;
        public String devUser;
        public String deviceId;
        public List<Integer> profileAddress;
        public int profileId;
        public String profileName;
        public String time;
        public boolean timeEnable;
        public String timeName;
        public int timeRepeatDay;
    }

    public static class Response extends SaasApiResponse {
    }
}
