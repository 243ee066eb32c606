// Stand-in for the cloud REST SDK's request dmss.manage.UserDevicesGet: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dmss.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class UserDevicesGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dmss.manage.UserDevicesGet", new Gson().toJson(data), "");
    }

    public static class RequestData {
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
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            public List<String> apIds = new ArrayList<>();
            public List<String> channelIds = new ArrayList<>();
            public String deviceId;
            public int channelCount;
            public String deviceAddType;
            public String deviceDdnsDomain;
            public String deviceIp;
            public String deviceName;
            public String devicePassword;
            public String devicePort;
            public String deviceSN;
            public String deviceUser;
            public String did;
            public String extra;
            public boolean hasVTO;
            public boolean isSupportPreview;
            public String moduleType;
            public String playbackType;
            public String previewType;
            public String roomName;
            public String showRoomName;
            public String soundOnly;
        }
    }
}
