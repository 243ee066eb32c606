// Stand-in for the cloud REST SDK's request dclouddms.alarmgateway.SetAllAreaAlarmMode: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class SetAllAreaAlarmMode extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.SetAllAreaAlarmMode", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String mode;
        public String name;
        public String profile;
        public String pwd;
        public List<Integer> roomIds = new ArrayList<>();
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
        public int armResult;
        public List<DetailElement> detail = new ArrayList<>();
        public List<com.telberen.client.api.dclouddms.alarmgateway.SetAllAreaAlarmMode.ResponseData.DeviceFaultElement> deviceFault = new ArrayList<>();

        public static class DetailElement {
            public String alarmSource;
            public int area;
            public List<com.telberen.client.api.dclouddms.alarmgateway.SetAllAreaAlarmMode.ResponseData.DetailElement.ZoneAbnormalElement> zoneAbnormal = new ArrayList<>();

            public static class ZoneAbnormalElement {
                public int index;
                public String name;
                public String reason;
            }
        }

        public static class DeviceFaultElement {
            public String name;
            public String reason;
        }
    }
}
