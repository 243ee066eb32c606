/*
 * Changes a user's message subscription settings for a device or channel, including push switches,
 * push times and event filters. The caller fills RequestData, including operationType and the
 * events list, where each event type lists cids with their group names and groups. build then
 * serializes it with Gson and passes it to buildSaasApi. Its fields mirror those of
 * SubscriptionQuery's reply, with channels, operationType, supportEventPushFilter and channelId
 * added.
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

public class SubscriptionOperation extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	@Override
	public boolean build(){
        // Passes the same fixed code as SubscriptionQuery. Data is serialized at this call, so
        // later edits need another build.
        return buildSaasApi("dclouduser.msgmanager.SubscriptionOperation",
                (new Gson()).toJson(data), "228622");
	}
	
	static public class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(final JSONObject dataJson){
            final Gson gson = new Gson();
            try {
                // If the reply cannot be parsed, only the trace is printed and data stays null on
                // a new Response.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
		}
	}
	
	static public class RequestData {

        public static class EventsElement {
            public String type;

            public static class CidsElement {
                public int cid;
                public List<String> groupNames = new ArrayList<String>();
                public List<String> groups = new ArrayList<String>();
            }
            public List<CidsElement> cids = new ArrayList<CidsElement>();
        }

        public String deviceMessageSwitch;

        /**
         * firstInvoke and supportEventPushFilter are ints and are always serialized, as 0 when
         * left unset. The string switches, by contrast, drop out of the JSON when null.
         */
        public int firstInvoke;

        public String channelMsgPushSwitch;
        public String deviceMsgPushSwitch;
        public String userId;

        public String channelMsgPushTime;
        public String deviceMsgPushTime;
        public List<String> channels = new ArrayList<String>();
        /**
         * 通道消息开关
         */
        public String channelMessageSwitch;

        public String deviceId;
        public String operationType;

        public List<EventsElement> events = new ArrayList<EventsElement>();
        public String messageSwitch;

        public String openApiMsgSwitch;

        /**
         * 消息push事件过滤按(事件种类与告警或按报警事件分组名称)
         */
        public int supportEventPushFilter;
        public String channelId;
	}
	
	static public class ResponseData {
        public int _nouse;
	}
}
