// Stand-in for the cloud REST SDK's request device.time.TimeZoneConfigByWeek: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.device.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class TimeZoneConfigByWeek extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.time.TimeZoneConfigByWeek", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String areaIndex;
        public String beginSunTime;
        public String deviceId;
        public String endSunTime;
        public String timeZone;
    }

    public static class Response extends SaasApiResponse {
    }
}
