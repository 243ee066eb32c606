// Stand-in for the cloud REST SDK's request common.validcode.GetValidCode: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.common.validcode;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class GetValidCode extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("common.validcode.GetValidCode", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String account;
        public String areaCode;
        public String type;
        public String usage;
    }

    public static class Response extends SaasApiResponse {
    }
}
