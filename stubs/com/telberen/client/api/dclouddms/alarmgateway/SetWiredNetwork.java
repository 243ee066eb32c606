// Stand-in for the cloud REST SDK's request dclouddms.alarmgateway.SetWiredNetwork: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class SetWiredNetwork extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouddms.alarmgateway.SetWiredNetwork", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String defaultGateway;
        public String devPassword;
        public String devUser;
        public String deviceId;
        public boolean dhcpEnable;
        public List<String> dnsServers = new ArrayList<>();
        public String ipAddress;
        public String subnetMask;
    }

    public static class Response extends SaasApiResponse {
    }
}
