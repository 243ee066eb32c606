// Stand-in for the cloud REST SDK's request dclouddms.alarmgatewayview.GetSmartDevInfo: the fields the app sets and reads;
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

public class GetSmartDevInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgatewayview.GetSmartDevInfo", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String devPassword;
        public String devUser;
        public String deviceId;
        public Integer roomId;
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
        public List<ResultsElement> results = new ArrayList<>();

        public static class ResultsElement {
            public int ambientTemperature;
            public List<String> armProfile;
            public int batteryPercent;
            public String beepIndication;
            public List<Integer> bellEnable;
            public String defenceAreaType;
            public boolean delayEnable;
            public String disableDelay;
            public String doorState;
            public String duration;
            public boolean enable;
            public String enableDelay;
            public boolean extAlarmEnable;
            public String externalAlarm;
            public String fullDayAlarm;
            public int heartbeatInterval;
            public int heartbeatOfflineTimes;
            public String intensity;
            public String ledIndication;
            public String lockStatus;
            public String mac;
            public String model;
            public String name;
            public int online;
            public List<String> recordChannels = new ArrayList<>();
            public boolean recordEnable;
            public int rssi;
            public int sensitivity;
            public String shortAddr;
            public String sn;
            public boolean sosEnable;
            public List<Integer> subSystems;
            public String tamper;
            public int temperature;
            public boolean testEnable;
            public String testFunctionType;
            public String type;
            public String version;
            public int volume;
            public String volumeTest;
        }
    }
}
