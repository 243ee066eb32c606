// Stand-in for the cloud REST SDK's request dclouddms.alarmgatewayview.GetListInfo: the fields the app sets and reads;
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

public class GetListInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgatewayview.GetListInfo", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public List<com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo.RequestData.ParamElement> param = new ArrayList<>();

        public static class ParamElement {
            public String devPassword;
            public String devUser;
            public String deviceId;
        }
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
        public List<ResultsElement> results = new ArrayList<>();

        public static class ResultsElement {
            public int batteryPercent;
            public String cellulIntensity;
            public String cellulSignal;
            public String cellularState;
            public String deviceId;
            public String ethState;
            public String name;
            public int powerType;
            public List<com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo.ResponseData.ResultsElement.SystemInfoListElement> systemInfoList = new ArrayList<>();
            public int tamper;
            public String wifiIntensity;
            public String wifiSignal;
            public String wifiState;

            public static class SystemInfoListElement {
                public String alarmState;
                public int batteryPercent;
                public String defenceAreaType;
                public String disableDelay;
                public String doorState;
                public String enableDelay;
                public String fullDayAlarm;
                public String intensity;
                public String lockStatus;
                public String mac;
                public String model;
                public String name;
                public int online;
                public int sensitivity;
                public String shortAddr;
                public String sn;
                public boolean sosEnable;
                public String tamper;
                public int temperature;
                public String type;
                public String version;
            }
        }
    }
}
