// Stand-in for the open SDK's request otherRingTypeNotify: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import org.json.JSONObject;

public class OtherRingTypeNotify extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("otherRingTypeNotify", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public String deviceId;
        public String token;
        public int type;
    }

    public static class Response extends BaseResponse {
    }
}
