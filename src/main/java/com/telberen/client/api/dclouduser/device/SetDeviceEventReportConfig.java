/*
 * Writes the event reporting switches for a device's channels, mirroring the structure that
 * GetDeviceEventReportConfig reads but without the subType flags. Callers add ChannelsElement
 * entries, each a channel id with enable/events pairs, then call build to serialize data with Gson
 * for buildSaasApi.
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

public class SetDeviceEventReportConfig extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	@Override
	public boolean build(){
        return buildSaasApi("dclouduser.device.SetDeviceEventReportConfig",
                (new Gson()).toJson(data), "227038");
	}
	
	static public class Response extends SaasApiResponse {

		public ResponseData data;
		
		@Override
		public void parseData(final JSONObject dataJson){
            final Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
		}
	}
	
	static public class RequestData {

		public static class ChannelsElement {

            public static class EventStatusElement {
                public boolean enable;
                public String events;
            }
            public String channelId;
            public List<EventStatusElement> eventStatus = new ArrayList<EventStatusElement>();
        }

		public String deviceId;
		public String sourceType;
		/**
		 * Gson writes non-null collections, so an empty list is sent as an empty channels array
		 * rather than being left out.
		 */
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
	}
	
	static public class ResponseData {
        /**
         * The reply carries nothing the caller uses. This field only gives Gson a target type, so
         * data is a ResponseData whose _nouse is 0 unless the reply contains that key.
         */
        public int _nouse;
	}
}
