// Stand-in for the cloud REST SDK's request cloud.message.GetApAlarmMessage: the fields the app sets and reads;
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

public class GetApAlarmMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("cloud.message.GetApAlarmMessage", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String apId;
        public long beginAlarmId;
        public String beginTime;
        public int count;
        public String deviceId;
        public long endAlarmId;
        public String endTime;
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
        public List<AlarmsElement> alarms = new ArrayList<>();

        public static class AlarmsElement {
            public long alarmId;
            public String deviceId;
            public String channelId;
            public String type;
            public String time;
            public List<String> picUrl = new ArrayList<>();
            public String thumbUrl;
            public String token;
            public String apId;
            public String sensorName;
            public String sensorSn;
            public String areaName;
        }
    }
}
