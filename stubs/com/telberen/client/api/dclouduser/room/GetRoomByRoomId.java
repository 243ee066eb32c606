// Stand-in for the cloud REST SDK's request dclouduser.room.GetRoomByRoomId: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouduser.room;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class GetRoomByRoomId extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.room.GetRoomByRoomId", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public int currPage;
        public String deviceId;
        public int pageSize;
        public String roomId;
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
        public List<GetRoomByRoomId.ResponseData.ResultElement> result = new ArrayList<>();

        public static class ResultElement {
            public String userEmail;
            public String userId;
            public String userName;
            public String userOpenUserId;
        }
    }
}
