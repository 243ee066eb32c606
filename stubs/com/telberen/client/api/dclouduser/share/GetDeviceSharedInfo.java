// Stand-in for the cloud REST SDK's request dclouduser.share.GetDeviceSharedInfo: the fields the app sets and reads;
// the in-memory cloud (com.telberen.client.cloud.MemoryCloud) answers it.
package com.telberen.client.api.dclouduser.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.telberen.client.TelberenResponse;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class GetDeviceSharedInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.share.GetDeviceSharedInfo", new Gson().toJson(data), "");
    }

    public static class RequestData {
        public String deviceCode;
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
        public int allowShareCount;
        public int leftShareCount;
        public int shareCount;
        public List<GetDeviceSharedInfo.ResponseData.ShareInfoListElement> shareInfoList = new ArrayList<>();

        public static class ShareInfoListElement {
            public String account;
            public String accountStatus;
            public String companyId;
            public String companyName;
            public String date;
            public String functions;
            public String reason;
            public String shareTime;
            public String shareType;
            public int status;
            public String userId;
        }
    }
}
