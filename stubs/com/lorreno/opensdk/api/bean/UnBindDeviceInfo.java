// Stand-in for the open SDK's request unBindDeviceInfo: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import org.json.JSONObject;

public class UnBindDeviceInfo extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("unBindDeviceInfo", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public String deviceId;
        public String token;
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
        public String ability;
        public String accessType;
        public String bindStatus;
        public String catalog;
        public String channelNum;
        public String deviceExist;
        public String deviceModel;
        public String modelName;
        public String owner;
        public int port;
        public int status;
        public String type;
    }
}
