// Stand-in for the cloud REST SDK's request dclouddms.alarmgateway.SetCellular: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class SetCellular extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.SetCellular", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String devPassword;
        public String devUser;
        public String deviceId;
        public com.telberen.client.api.dclouddms.alarmgateway.SetCellular.RequestData.W3g w3g;
        public com.telberen.client.api.dclouddms.alarmgateway.SetCellular.RequestData.W3g1 w3g1;
        public com.telberen.client.api.dclouddms.alarmgateway.SetCellular.RequestData.W3g2 w3g2;
        public com.telberen.client.api.dclouddms.alarmgateway.SetCellular.RequestData.W3g3 w3g3;

        public static class W3g {
            public boolean activate;
            public String apn;
            public String authMode;
            public String dailNumber;
            public String password;
            public String userName;
        }

        public static class W3g1 {
            public boolean activate;
            public String apn;
            public String authMode;
            public String dailNumber;
            public String password;
            public String userName;
        }

        public static class W3g2 {
            public boolean activate;
            public String apn;
            public String authMode;
            public String dailNumber;
            public String password;
            public String userName;
        }

        public static class W3g3 {
            public boolean activate;
            public String apn;
            public String authMode;
            public String dailNumber;
            public String password;
            public String userName;
        }
    }

    public static class Response extends SaasApiResponse {
    }
}
