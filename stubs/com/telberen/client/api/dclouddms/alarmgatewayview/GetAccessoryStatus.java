// Stand-in for the cloud REST SDK's request dclouddms.alarmgatewayview.GetAccessoryStatus: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class GetAccessoryStatus extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgatewayview.GetAccessoryStatus", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String sn;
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
        public String ambientTemperature;
        public String batteryPercent;
        public String doorState;
        public int intensity;
        public String lockStatus;
        public String model;
        public String name;
        public String online;
        public String sn;
        public String tamper;
    }
}
