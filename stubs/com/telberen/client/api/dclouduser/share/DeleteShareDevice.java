// Stand-in for the cloud REST SDK's request dclouduser.share.DeleteShareDevice: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class DeleteShareDevice extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.share.DeleteShareDevice", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String account;
        public String accountType;
        public String deviceCode;
        public String operateType;
        public String reason;
    }

    public static class Response extends SaasApiResponse {
    }
}
