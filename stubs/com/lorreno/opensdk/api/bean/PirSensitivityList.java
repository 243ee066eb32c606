// Stand-in for the open SDK's request pirSensitivityList: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class PirSensitivityList extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("pirSensitivityList", new Gson().toJson(data), count);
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
        public int sensitivity;
        public List<ShapedEnableElement> shapedEnable = new ArrayList<>();

        public static class ShapedEnableElement {
            public String enable;
            public int index;
        }
    }
}
