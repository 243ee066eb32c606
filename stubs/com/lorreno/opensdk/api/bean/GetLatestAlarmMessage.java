// Stand-in for the open SDK's request getLatestAlarmMessage: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class GetLatestAlarmMessage extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("getLatestAlarmMessage", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public String token;

        public static class DeviceListElement {
            public List<String> apIds = new ArrayList<>();
            public List<String> channelIds = new ArrayList<>();
            public String deviceId;
        }
    }

    public static class Response extends BaseResponse {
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
        public List<com.lorreno.opensdk.api.bean.GetLatestAlarmMessage.ResponseData.AlarmListElement> alarmList = new ArrayList<>();

        public static class AlarmListElement {
            public List<GetLatestAlarmMessage.ResponseData.AlarmListElement.ApAlarmsElement> apAlarms = new ArrayList<>();
            public List<GetLatestAlarmMessage.ResponseData.AlarmListElement.ChannelAlarmsElement> channelAlarms = new ArrayList<>();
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

            public static class ChannelAlarmsElement {
                public long alarmId;
                public String channelId;
                public String picUrl;
                public String thumbUrl;
                public String time;
                public String token;
                public String type;
                public int unread;
            }
        }
    }
}
