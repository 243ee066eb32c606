// Stand-in for the cloud REST SDK's request dmss.manage.UserDeviceAdd: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dmss.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class UserDeviceAdd extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dmss.manage.UserDeviceAdd", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public int channelCount;
        public String deviceAddType;
        public String deviceDdnsDomain;
        public String deviceIp;
        public String deviceName;
        public String devicePassword;
        public String devicePort;
        public String deviceSerialNumber;
        public String deviceUserName;
        public String did;
        public String extra;
        public boolean hasVto;
        public boolean isSupportPreview;
        public String moduleType;
        public String playbackType;
        public String previewType;
        public String roomName;
        public String showRoomName;
        public String soundOnly;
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
    }
}
