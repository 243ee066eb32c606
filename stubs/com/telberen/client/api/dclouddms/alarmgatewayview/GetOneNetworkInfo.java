// Stand-in for the cloud REST SDK's request dclouddms.alarmgatewayview.GetOneNetworkInfo: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouddms.alarmgatewayview;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class GetOneNetworkInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgatewayview.GetOneNetworkInfo", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String devPassword;
        public String devUser;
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
        public int batteryPercent;
        public int cellulIntensity;
        public String cellulSignal;
        public String cellularState;
        public String deviceId;
        public String ethState;
        public String name;
        public int powerType;
        public List<com.telberen.client.api.dclouddms.alarmgatewayview.GetOneNetworkInfo.ResponseData.SimInfoElement> simInfo = new ArrayList<>();
        public int tamper;
        public String thirdGFlux;
        public String thirdGfluxByTime;
        public String version;
        public int wifiIntensity;
        public String wifiSignal;
        public String wifiState;

        public static class SimInfoElement {
            public int index;
            public String status;
        }
    }
}
