/*
 * Logs in with a third-party identity through the account API and maps the reply into session and
 * profile data. Callers fill RequestData (for example the third-party type, code or identity
 * token, and nonce), then call build, which turns data into JSON with Gson and passes it to
 * buildSaasApi with this method name. createResponse hands back a Response whose parseData reads
 * the reply into ResponseData, carrying the token, session id, verification flags and a LoginInfo
 * block.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ThirdAccountLogin extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public boolean build() {
        // multiFlag-style primitives behave differently from strings here:
        // multiTerminalValidationFlag is a primitive boolean, so it is always sent (as false when
        // unset), while null strings are omitted.
        return buildSaasApi("dclouduser.account.ThirdAccountLogin",
                (new Gson()).toJson(data), "228405");
    }

    static public class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(final JSONObject dataJson) {
            final Gson gson = new Gson();
            try {
                // A reply Gson cannot map leaves data as it was, null on a fresh Response, with
                // only a printed trace to show for it.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    static public class RequestData {
        public String code;
        public String terminalId;
        public String terminalName;
        public String authCode;
        public boolean multiTerminalValidationFlag;
        public String identityToken;
        public String thirdType;
        public String nonce;
        public String country;
    }

    static public class ResponseData {

        public static class LoginInfo {
            public String phone;
            public String config;
            public String countryName;
            public String expeledTerminalId;
            public int type;
            public String country;
            public String avatarUrl;
            public String entryUrl;
            public boolean hasPwd;
            public String entryUrlV2;
            public String avatarMD5;
            public String nickname;
            public String openUserId;
            public String areaCode;
            public String email;
            public String thirdId;
            public String openUserToken;
            public long userId;
        }
        public String token;
        public boolean verified;
        /**
         * 绑定账号
         * */
        public String bindAccount;
        /**
         * Initialized so a reply with no loginInfo key still yields an object. Here userId and
         * openUserToken sit inside LoginInfo, whereas in the bind response they are top-level
         * fields.
         */
        public LoginInfo loginInfo = new LoginInfo();
        public String username;
        public boolean validationFlag;
        /**
         * 会话ID
         */
        public String sessionId;
    }
}
