// Stand-in for the open SDK's request pirSensitivitySet: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class PirSensitivitySet extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("pirSensitivitySet", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public String deviceId;
        public int sensitivity;
        public List<com.lorreno.opensdk.api.bean.PirSensitivitySet.RequestData.ShapedEnableElement> shapedEnable = new ArrayList<>();
        public String token;

        public static class ShapedEnableElement {
            public String enable;
            public int index;
        }
    }

    public static class Response extends BaseResponse {
    }
}
