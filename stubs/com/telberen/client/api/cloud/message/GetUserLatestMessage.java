// Stand-in for the cloud REST SDK's request cloud.message.GetUserLatestMessage: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class GetUserLatestMessage extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("cloud.message.GetUserLatestMessage", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public List<String> msgType = new ArrayList<>();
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
        public List<MessagesElement> messages = new ArrayList<>();

        public static class MessagesElement {
            public long msgId;
            public String msgType;
            public String title;
            public String content;
            public String time;
        }
    }
}
