/*
 * Reads which event types are reported for selected channels of a device. The caller sets the
 * device id, a source type and the channel ids, and build serializes them with Gson for
 * buildSaasApi. The Response from createResponse parses the reply into a list of channels, each
 * with its per-event status entries.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceEventReportConfig extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	@Override
	public boolean build(){
        return buildSaasApi("dclouduser.device.GetDeviceEventReportConfig",
                (new Gson()).toJson(data), "227023");
	}
	
	static public class Response extends SaasApiResponse {

		public ResponseData data;
		
		@Override
		public void parseData(final JSONObject dataJson){
            final Gson gson = new Gson();
            try {
                // Parse failures are swallowed after the trace is printed, leaving data null on a
                // new Response.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
		}
	}
	
	static public class RequestData {
		public String deviceId;
		public String sourceType;
		/**
		 * Starts empty, so if no ids are added the request still sends an empty channelIds array
		 * rather than omitting the key.
		 */
		public List<String> channelIds = new ArrayList<String>();
	}
	
	static public class ResponseData {

        public static class ChannelsElement {

            public static class EventStatusElement {
                public boolean enable;
                public SubType subType = new SubType();

                /**
                 * Gson matches field names exactly, so these capitalized names must equal the
                 * reply's keys. A missing key leaves the flag false.
                 */
                public static class SubType {
                    public boolean PassiveInfrared;
                    public boolean AlarmLocal;
                }
                public String events;
            }
            public String channelId;
            public List<EventStatusElement> eventStatus = new ArrayList<EventStatusElement>();
        }
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
	}
}
