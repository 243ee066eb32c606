// Stand-in for the cloud REST SDK's request dclouduser.account.AccountUpGrade: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class AccountUpGrade extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.account.AccountUpGrade", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String account;
        public String country;
        public String password;
        public String signature;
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
        public String areaCode;
        public String avatarMD5;
        public String avatarUrl;
        public String country;
        public String email;
        public String entryUrl;
        public String nickname;
        public String openUserId;
        public String openUserToken;
        public String phone;
        public String sessionId;
        public String token;
        public String userId;
        public String username;
    }
}
