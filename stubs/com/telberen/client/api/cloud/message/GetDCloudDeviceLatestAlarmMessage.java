// Stand-in for the cloud REST SDK's request cloud.message.GetDCloudDeviceLatestAlarmMessage: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class GetDCloudDeviceLatestAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("cloud.message.GetDCloudDeviceLatestAlarmMessage", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public List<String> apIds = new ArrayList<>();
            public List<String> channelIds = new ArrayList<>();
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
        public List<AlarmListElement> alarmList = new ArrayList<>();

        public static class AlarmListElement {
            public List<ApAlarmsElement> apAlarms = new ArrayList<>();
            public List<GetDCloudDeviceLatestAlarmMessage.ResponseData.AlarmListElement.ChnAlarmsElement> chnAlarms = new ArrayList<>();
            public String deviceId;

            public static class ApAlarmsElement {
                public long alarmId;
                public String apId;
                public String apType;
                public boolean hasLinkage;
                public String name;
                public String time;
                public String type;
                public int unread;
            }

            public static class ChnAlarmsElement {
                public long alarmId;
                public String areaName;
                public String channelId;
                public String nickName;
                public String picUrl;
                public String sensorName;
                public String sensorSn;
                public String thumbUrl;
                public String time;
                public String token;
                public String type;
                public int unread;
            }
        }
    }
}
