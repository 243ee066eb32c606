// Stand-in for the cloud REST SDK's request transfer.wifi.WifiOperate: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import org.json.JSONObject;

public class WifiOperate extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("transfer.wifi.WifiOperate", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public Content content = new Content();
        public String deviceId;

        public static class Content {
            public String BSSID;
            public String SSID;
            public String link;
            public String password;
        }
    }

    public static class Response extends SaasApiResponse {
    }
}
