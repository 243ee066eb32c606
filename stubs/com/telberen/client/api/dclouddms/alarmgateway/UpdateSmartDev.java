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

/** Only the fields a caller sets are sent (Gson leaves out nulls), so only those change on the part. */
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
        public List<String> alarmArmProfile;
        public Boolean alarmDelayEnable;
        public Integer alarmDisableDelay;
        public Integer alarmEnableDelay;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public String name;
        public Boolean smartDevListBeepIndication;
        public Integer smartDevListDuration;
        public Boolean smartDevListExtAlarmEnable;
        public Boolean smartDevListLedIndication;
        public Boolean smartDevListRecordEnable;
        public Integer smartDevListRssi;
        public Integer smartDevListSensitivity;
        public Boolean smartDevListSosEnable;
        public List<Integer> smartDevListSubSystems;
        public Integer smartDevListVolume;
        public Boolean smartDevListVolumeTest;
        public String sn;
        public Boolean testEnable;
        public String testFunctionType;
        public ArrayList<Integer> wirelessDevConfigBellEnable;
        public Boolean wirelessDevConfigFullDayAlarm;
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
