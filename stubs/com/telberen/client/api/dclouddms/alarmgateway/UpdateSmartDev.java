// Stand-in for the cloud REST SDK's request dclouddms.alarmgateway.UpdateSmartDev: the fields the app sets and reads;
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

public class UpdateSmartDev extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.UpdateSmartDev", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public List<String> alarmArmProfile = new ArrayList<>();
        public boolean alarmDelayEnable;
        public int alarmDisableDelay;
        public int alarmEnableDelay;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String name;
        public boolean smartDevListBeepIndication;
        public int smartDevListDuration;
        public boolean smartDevListExtAlarmEnable;
        public boolean smartDevListLedIndication;
        public boolean smartDevListRecordEnable;
        public int smartDevListRssi;
        public int smartDevListSensitivity;
        public boolean smartDevListSosEnable;
        public List<Integer> smartDevListSubSystems = new ArrayList<>();
        public int smartDevListVolume;
        public boolean smartDevListVolumeTest;
        public String sn;
        public boolean testEnable;
        public String testFunctionType;
        public ArrayList<Integer> wirelessDevConfigBellEnable;
        public boolean wirelessDevConfigFullDayAlarm;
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
        public boolean result;

        public static class ResultElement {
            public String userEmail;
            public String userId;
            public String userName;
            public String userOpenUserId;
        }
    }
}
