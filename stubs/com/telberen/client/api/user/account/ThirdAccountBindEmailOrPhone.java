// Stand-in for the cloud REST SDK's request user.account.ThirdAccountBindEmailOrPhone: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class ThirdAccountBindEmailOrPhone extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.ThirdAccountBindEmailOrPhone", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String account;
        public String type;
        public String validCode;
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
        public long userId;
        public String username;
        public String nickname;
        public String phone;
        public String email;
        public String areaCode;
        public String country;
        public String entryUrl;
        public String config;
        public String openUserId;
        public String openUserToken;
        public String loginAreaCode;
        public String loginPhone;
        public String loginEmail;
        public String sseUrl;
        public String avatarUrl;
        public String avatarMD5;
    }
}
