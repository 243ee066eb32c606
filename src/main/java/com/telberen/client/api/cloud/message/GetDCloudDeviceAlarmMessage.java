/*
 * Requests a page of alarm records for one device from the cloud message API and maps the reply
 * into plain objects. A caller fills the public data fields, then calls build. build serializes
 * data with Gson at that moment and passes it to buildSaasApi together with the method name and a
 * fixed code, so edits to data made after build are not sent unless build runs again.
 * createResponse supplies a Response whose parseData turns the returned JSON into ResponseData,
 * which holds an alarm list, a set of permission flags and a name.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDCloudDeviceAlarmMessage extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	@Override
	public boolean build(){
        // Gson leaves out null fields by default, so unset strings are omitted from the payload.
        // The primitive fields multiFlag, beginAlarmId, count and endAlarmId are always sent, as 0
        // when not set.
        return buildSaasApi("cloud.message.GetDCloudDeviceAlarmMessage",
                (new Gson()).toJson(data), "229236");
	}
	
	static public class Response extends SaasApiResponse {

		public ResponseData data;
		
		@Override
		public void parseData(final JSONObject dataJson){
            final Gson gson = new Gson();
            try {
                // The JSON object is turned back into text and reparsed by Gson. If it does not
                // fit ResponseData, the trace is printed and data keeps its earlier value (null on
                // a fresh Response), so callers must check it.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
		}
	}
	
	static public class RequestData {
        public String endTime;
        public String deviceCatalog;
        public String channelId;
        public String token;
        public String beginTime;
        public int multiFlag;
        public long beginAlarmId;
        public int count;
        public long endAlarmId;
        public String alarmType;
        public String deviceId;
	}
	
	static public class ResponseData {

		public static class Auth {
			public boolean network;
			public boolean sos;
			public boolean byPass;
			public boolean switchControl;
			public boolean alarmVideo;
			public boolean smartDevStatus;
			public boolean pircam;
			public boolean armP;
			public boolean armD;
			public boolean configure;
			public boolean manager;
		}
        public static class AlarmsElement {
            public int exChannel;
            public String title;
            public String msgServerTime;
            public String areaName;
            public String srcImageArray;
            public String labelName;
            public String alarmType;
            public String type;
            public String eventId;
            public String nickName;
            public int openType;
            public String desc;
            /**
             * Link URL
             * */
            public List<String> picUrl = new ArrayList<String>();
            public String endState;
            public String time;
            public long alarmId;
            public int telriLorIndex;
            public int alarmIndex;
            public boolean deviceEvent;
            public String deviceType;
            public long preRecordTime;
            public String sensorName;
            public String channelId;
            public String lrecordStopTime;
            public String sensorSn;
            /**
             * 0:未撤防 1:已撤防
             * */
            public int status;
            /**
             * 判断是否有报警联动
             * */
            public boolean hasLinkage;
            public String fileAddrExtensionType;
            public String thumbUrl;
            public String remark;
            public String talkTime;
            public String token;
            public String talkBackInfo;
            public String imageDescOffset;
            public String snapUploadStatus;
            public String imageInfo;
            public boolean hasAlarmVideo;
        }
        /**
         * Gson builds ResponseData through its no-argument constructor, so these initializers run
         * first. A reply with no alarms or auth key therefore leaves an empty list and all-false
         * flags rather than null.
         */
        public List<AlarmsElement> alarms = new ArrayList<AlarmsElement>();
        public Auth auth = new Auth();
        public String name;
	}
}
