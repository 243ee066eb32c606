// Stand-in for the open SDK's request doorbellsTestRing: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.lorreno.opensdk.api.bean;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class DoorbellsTestRing extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build(int count) {
        return buildApi("doorbellsTestRing", new Gson().toJson(data), count);
    }

    public static class RequestData {
        public List<String> bellIds = new ArrayList<>();
        public String index;
        public String token;
    }

    public static class Response extends BaseResponse {
    }
}
