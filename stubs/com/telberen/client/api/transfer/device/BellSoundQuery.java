// Stand-in for the cloud REST SDK's request transfer.device.BellSoundQuery: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class BellSoundQuery extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.BellSoundQuery", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public Content content = new Content();
        public String deviceId;

        public static class Content {
            public String relateType;
            public String sn;
            public String chan;
        }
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
        public int ringIndex;
        public java.util.List<Ring> list;
    }

    public static class Ring {
        public int index;
        public String name;
        public String ringMode;
    }
}
