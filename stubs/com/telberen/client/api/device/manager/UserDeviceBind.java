// Stand-in for the cloud REST SDK's request device.manager.UserDeviceBind: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class UserDeviceBind extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserDeviceBind", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String code;
        public String deviceId;
        public String deviceKey;
        public String devicePassword;
        public String deviceUsername;
        public String imeiCode;
        public String latitude;
        public String longitude;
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
        public String bindStatus;
        public String deviceName;
        public String recordSaveDays;
        public String seviceTime;
        public String streamType;
        public String userAccount;
    }
}
