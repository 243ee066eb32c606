// Stand-in for the cloud REST SDK's request common.service.GetNoticeList: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class GetNoticeList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("common.service.GetNoticeList", new Gson().toJson(data), "");
    }

    public static class RequestData {
    }

    public static class Response extends SaasApiResponse {
    }
}
