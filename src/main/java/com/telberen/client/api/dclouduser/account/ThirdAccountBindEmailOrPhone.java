/*
 * Binds an email or phone account to a third-party login through the account API and reads back
 * the resulting login details. The caller sets the public data fields, then build serializes them
 * with Gson into the payload for buildSaasApi under this method name. The Response created by
 * createResponse parses the reply into ResponseData, which carries user identifiers, tokens and a
 * nested LoginInfo.
 */
package com.telberen.client.api.dclouduser.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ThirdAccountBindEmailOrPhone extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public boolean build() {
        // Serialization happens here, so data must be complete before build is called. Null string
        // fields are dropped from the JSON by Gson's default settings.
        return buildSaasApi("dclouduser.account.ThirdAccountBindEmailOrPhone",
                (new Gson()).toJson(data), "227209");
    }

    static public class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(final JSONObject dataJson) {
            final Gson gson = new Gson();
            try {
                // On a JsonParseException only the stack trace is printed and data is left
                // unassigned, which means null for a new Response.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    static public class RequestData {
        public String country;
        public String password;
        public String type;
        public String code;
        public String thirdId;
        public String areaCode;
        public String terminalId;
        public String thirdType;
        public String account;
        public String terminalName;
    }

    static public class ResponseData {

        public static class LoginInfo {
            public String phone;
            public String config;
            public String countryName;
            public String country;
            public String avatarUrl;
            public String nickname;
            public String entryUrl;
            public boolean hasPwd;
            public String entryUrlV2;
            public String avatarMD5;
            public String domainAddr;
            public String areaCode;
            public String email;
        }
        public String openUserToken;
        public String username;
        /**
         * Pre-built so that a reply lacking a loginInfo key still gives a non-null object, since
         * Gson creates ResponseData through its default constructor.
         */
        public LoginInfo loginInfo = new LoginInfo();
        public long userId;
        public String openUserId;
    }
}
