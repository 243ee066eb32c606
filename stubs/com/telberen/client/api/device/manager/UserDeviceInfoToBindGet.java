// Stand-in for the cloud REST SDK's request device.manager.UserDeviceInfoToBindGet: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class UserDeviceInfoToBindGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("device.manager.UserDeviceInfoToBindGet", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String deviceCodeModel;
        public String deviceId;
        public String deviceModelName;
        public String imeiCode;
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
        public String deviceExist;
        public String bindStatus;
        public String owner;
        public String accessType;
        public String status;
        public String deviceModel;
        public String modelName;
        public String catalog;
        public String ability;
        public String type;
        public String channelNum;
        public int port;
    }
}
