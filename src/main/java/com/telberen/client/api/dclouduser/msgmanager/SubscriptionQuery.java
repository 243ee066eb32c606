/*
 * Fetches a user's message subscription settings for a device or channel. RequestData selects what
 * to query by queryType, user, device and channel, and build serializes it with Gson for
 * buildSaasApi. The Response created by createResponse parses the reply into ResponseData, whose
 * switches, push times and event list mirror the fields SubscriptionOperation sends.
 */
package com.telberen.client.api.dclouduser.msgmanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SubscriptionQuery extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	@Override
	public boolean build(){
        return buildSaasApi("dclouduser.msgmanager.SubscriptionQuery",
                (new Gson()).toJson(data), "228622");
	}
	
	static public class Response extends SaasApiResponse {

		public ResponseData data;
		
		@Override
		public void parseData(final JSONObject dataJson){
            final Gson gson = new Gson();
            try {
                // Parse errors are printed and otherwise ignored, so data can be null and callers
                // should check it before reading.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
		}
	}
	
	static public class RequestData {
        public String queryType;
        public String channelId;
        public String userId;
        public String deviceId;
	}
	
	static public class ResponseData {

        public static class EventsElement {
            public String type;

            public static class CidsElement {
                public int cid;
                public List<String> groupNames = new ArrayList<String>();
                public List<String> groups = new ArrayList<String>();
            }
            public List<CidsElement> cids = new ArrayList<CidsElement>();
        }
        /**
         * Stays non-null when the reply has no events key, because Gson builds ResponseData
         * through its default constructor and keeps this initializer. Each CidsElement list is
         * likewise empty by default.
         */
        public List<EventsElement> events = new ArrayList<EventsElement>();
        public String deviceMessageSwitch;
        /**
         * A primitive int, so a missing firstInvoke reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        public int firstInvoke;
        public String channelMsgPushSwitch;
        public String deviceMsgPushSwitch;
        public String userId;
        public String channelMsgPushTime;
        public String deviceMsgPushTime;
        public String channelMessageSwitch;
        public String deviceId;
        public String messageSwitch;
        public String openApiMsgSwitch;
	}
}
