/*
 * Sends a BaseRequest over HTTP(S) and wraps the reply in the response object the request creates.
 * The request and request_cost methods use HttpURLConnection, and requestEx goes through
 * HttpProxyRequest. Each public request method builds the request with the shared static count,
 * sends it once, and on HTTP 200 calls parse, resending at most one more time if parse returns
 * false. Per-instance host, protoType and port decide the target, so setHost (or setMediaHost)
 * must run before any request. Headers also draw on static ClientEnvironment values. The generic
 * request(Object, int) overload reaches the same path by reflection, from a nested RequestData
 * object.
 */
package com.lorreno.opensdk.api.client;

import android.text.TextUtils;

import com.lorreno.opensdk.api.utils.BaseLogger;
import com.lorreno.opensdk.api.utils.Utils;
import com.lorreno.opensdk.api.utils.ssl.TrustAllX509HostnameVerifier;
import com.lorreno.opensdk.api.utils.ssl.TrustAllX509TrustManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

//Rest Client 请求类
public class Client {
	/**
	 * Holder-class idiom: the TLS context is created only when the nested class is first touched,
	 * which happens the first time a request takes the HTTPS branch. If getInstance or init
	 * throws, the trace is printed and that first HTTPS request then fails and its exception is
	 * rethrown.
	 */
	private static class SingletonHolder
	{
		private static SSLContext context = null;
		static {
			try {
				context = SSLContext.getInstance("TLS");
				// With null key managers, trust managers and random source, SSLContext uses the
				// installed providers' defaults. Server certificates are therefore checked against
				// the platform's default trust store.
				context.init(null, null, null);		
			} catch (Exception e) { 
				e.printStackTrace();
			}
		}
	}
	/**
	 * Values for protoType. requestOnce and requestOnce_cost compare against PROTO_HTTPS, while
	 * requestOnceEx compares protoType with the literal 0.
	 */
	public static int PROTO_HTTP=0;
	public static int PROTO_HTTPS=1;
	static
	{ 
		// A static, JVM-wide setting that applies to every HttpURLConnection, not only to those
		// opened here.
		HttpURLConnection.setFollowRedirects(true);
	}
	
	/**
	 * Static, so every Client instance shares it. Only addCount changes it, and each build call
	 * receives the current value.
	 */
	private static int count = 0; //global counter passed to every request build
	
	/**
	 * Placed directly after the scheme, so it may carry a ":port" suffix. requestOnce calls
	 * host.endsWith, so host must be set first.
	 */
	private String host;
	/**
	 * Used only by requestOnceEx, which hands it to HttpProxyRequest. The other paths take any
	 * port from host.
	 */
	private int port;
	private int protoType = 0;
	
	/**
	 * Non-200 responses are returned without parse. A null from requestOnce (failed build) is
	 * returned as null. The cast to T is unchecked, so a wrong T fails at the caller.
	 */
	public <T extends BaseResponse> T request(BaseRequest request, int timeout) throws Exception{
		//holder T as HTTPResponse
		BaseResponse resp = requestOnce(request, timeout);
		
		if(null != resp)
		{
			
			BaseLogger.i("HTTPResponse: " + resp.getCode() + " " + resp.getDesc());
			
			if(resp.getCode() == 200)
			{
				int i = 1;
				// Trace: i starts at 1. If the first parse fails, the test 1 != 0 passes (i
				// becomes 0) and the request is resent. If the second parse also fails, 0 != 0
				// stops the loop. The result is at most two sends, and the second response is
				// parsed without its code being rechecked.
				while(!resp.parse(request.getApiId()) && i-- != 0)
				{
					resp = requestOnce(request, timeout);
				}
			}
		}
		
		return (T)resp;
	}
	
    /**
     * Only works for a nested class named "…$RequestData". Other objects give null. The outer
     * request class needs a no-arg constructor and a public "data" field, and the response class
     * needs a public "data" field too.
     */
    public <T> T request(Object obj, int timeout) throws Exception {
        String name = obj.getClass().getName();
        if (!name.endsWith("$RequestData"))
            return null;
        
        // Removes the 12-character "$RequestData" suffix. For example, "a.b.GetInfo$RequestData"
        // becomes "a.b.GetInfo", which is then loaded and instantiated.
        String reqName = name.substring(0, name.length() - 12);
        Class<?> reqClass = Class.forName(reqName);
        BaseRequest req = (BaseRequest)reqClass.newInstance();
        Field reqData = req.getClass().getField("data");
        reqData.set(req, obj);
        
        BaseResponse resp = request(req, timeout);
        
        // Data is returned only on HTTP 200 with an API code of "1000" or "0". Every other outcome
        // returns null, so callers cannot tell a transport failure from an API error.
        if(null != resp && 200 == resp.getCode() && (resp.getApiRetCode().equals("1000") ||resp.getApiRetCode().equals("0"))) {
        	Field respData = resp.getClass().getField("data");
        	Object o = respData.get(resp);
        	return (T)o;
        }
        else {
        	return null;
        }
    }
	
	/**
	 * Synchronized on Client.class, so concurrent increments are not lost.
	 */
	synchronized public static void addCount(){ ++count; }
	
	/**
	 * Scans the raw body text for the first "\"token\"" and returns the text between the next two
	 * quote characters. Example: for {"token":"Bearer x"}, the key starts at 1, 1+7 is the colon,
	 * the opening quote is at 9, the closing quote is at 18, so the result is substring(10,18) =
	 * "Bearer x". A body without the key returns null.
	 */
	private String parseTokenFormReqBody(String body)
	{
		if (null == body)
		{
			return null;
		}
		
		int tokenTagIndex = body.indexOf("\"token\"");
		if (tokenTagIndex < 0 || tokenTagIndex >= body.length())
		{
			return null;
		}
		
		// The +7 skips the length of the quoted key itself, so the search starts after its closing
		// quote.
		int tokenStartIndex = body.indexOf("\"", tokenTagIndex+7);
		if (tokenStartIndex < 0 || tokenStartIndex >= body.length())
		{
			return null;
		}
		int tokenEndIndex = body.indexOf("\"", tokenStartIndex+1);
		if (tokenEndIndex < 0 || tokenEndIndex >= body.length())
		{
			return null;
		}
		
		return body.substring(tokenStartIndex+1,tokenEndIndex);
		
	}
	
	/**
	 * Builds the request, opens the connection, sets headers, writes the body for POST, then reads
	 * the reply into a new response. Parsing is left to request(). Every header must be set before
	 * getOutputStream or getInputStream connects, because HttpURLConnection rejects header changes
	 * after that.
	 */
	private BaseResponse requestOnce(BaseRequest request, int timeout) throws Exception{

		if(!request.build(count))
		{
			BaseLogger.e("Client request building fail.");
			return null;
		}
		
		BaseLogger.i("Client HTTPRequest : "+request.getClass().getSimpleName());
		
		BaseLogger.d("Client requestOnce method:" + request.getMethod() + ",uri:" + request.getUri() + ",body:" + request.getBody());
		HttpURLConnection conn = null;
		String Url = null;
		try {
			// HTTPS is chosen when host ends with ":443" or protoType equals PROTO_HTTPS. For
			// example, host "h:443" with protoType 0 still uses https.
			if(!host.endsWith(":443") && protoType != Client.PROTO_HTTPS)
			{
				Url = "http://" + host + request.getUri();
				URL url = new URL(Url);
				conn = (HttpURLConnection) url.openConnection();
			}
			else
			{
				Url = "https://" + host + request.getUri();
				URL url = new URL(Url);
				conn = (HttpURLConnection) url.openConnection();
				((HttpsURLConnection)conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
				((HttpsURLConnection)conn).setSSLSocketFactory(SingletonHolder.context.getSocketFactory());
			}

			BaseLogger.d("Client requestOnce url:" + Url);

			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-type", request.getContentType());
			// Each call uses a fresh connection that the finally block disconnects, so there is no
			// keep-alive reuse between requests.
			conn.setRequestProperty("Connection", "close");
			
			if(!TextUtils.isEmpty(ClientEnvironment.getCosAuth())){
				conn.setRequestProperty("CosAuth", ClientEnvironment.getCosAuth());
			}
			
			if(!TextUtils.isEmpty(ClientEnvironment.getCosReqVer())){
				conn.setRequestProperty("cos-request-version", ClientEnvironment.getCosReqVer());
			}

			String token = parseTokenFormReqBody(request.getBody());
			// Only a token containing "Bearer" becomes the Authorization header here.
			// requestOnce_cost sends any token it finds.
			if(null != token && token.contains("Bearer"))
			{
				conn.setRequestProperty("Authorization", token);
			}

			// Values are in milliseconds. Zero or a negative value leaves the connection's default
			// timeouts in place.
			if (timeout>0) {
				conn.setConnectTimeout(timeout);//设置连接超时时间
				conn.setReadTimeout(timeout);//设置读取超时时间
			}
			
			// The digest is computed once and passed to setHeadvalue as well, so both header sets
			// use the same value for the same body.
			String md5=Utils.base64Md5(request.getBody());
			conn.setRequestProperty("Content-MD5", md5);
			request.setHeadvalue(conn,ClientEnvironment.getDcloudUser(),ClientEnvironment.getDclouPwd(),ClientEnvironment.getClientUaInfo(),md5);
			// Any method string other than "POST" is sent as GET. POST needs setDoOutput before
			// getOutputStream, and the body is encoded as UTF-8.
			if (request.getMethod().equals("POST")) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				os.write(request.getBody().getBytes("UTF-8"));
				os.flush();
				os.close();

			} else {
				conn.setRequestMethod("GET");
			}

			// HttpURLConnection throws here for status 400 and above. The catch rethrows that, so
			// a response object is only built for codes below 400, and any code other than 200
			// gets an empty body.
			InputStream in = conn.getInputStream();
			BufferedReader br = null;
			StringBuilder sb = new StringBuilder();
			
			if(conn.getResponseCode() == 200) {
			
				br = new BufferedReader(new InputStreamReader(in,"UTF-8"));
				String tmp = "";
	
				// readLine drops line breaks, so a multi-line body is joined into one line.
				while (null != (tmp = br.readLine())) {
					sb.append(tmp);
				}
				
				br.close();
			}
			
			in.close();
			
			BaseLogger.d("Client requestOnce response code:" + conn.getResponseCode() + ",msg:" + conn.getResponseMessage() + ",body:" + sb.toString());

			// 处理body为合格成功http响应实体。
			BaseResponse response = request.createResponse();
			response.setCode(conn.getResponseCode());
			response.setDesc(conn.getResponseMessage());
			// 填充实体body属性
			response.setBody(sb.toString());

			return response;
		} catch (Exception ex) {
			// The exception is logged and rethrown unchanged. The finally block disconnects on
			// both the success and failure paths.
			ex.printStackTrace();
			throw ex;
		} finally {
			if (null != conn)
				conn.disconnect();
		}

	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
	
	public int getProtoType() {
		return protoType;
	}
	
	/**
	 * Same single-retry loop as request(BaseRequest, int), but each send goes through the
	 * HttpProxyRequest path.
	 */
	public <T extends BaseResponse> T requestEx(BaseRequest request,int timeout) throws Exception{
		//holder T as HTTPResponse
		BaseResponse resp = requestOnceEx(request,timeout);
		if(null != resp)
		{
			BaseLogger.i("HTTPResponse: " + resp.getCode() + " " + resp.getDesc());
			
			if(resp.getCode() == 200)
			{
				int i = 1;
				while(!resp.parse(request.getApiId()) && i-- != 0)
				{
					resp = requestOnceEx(request,timeout);
				}
			}
		}
		
		return (T)resp;
	}
	
	/**
	 * Sends through HttpProxyRequest with host and port. It returns null if the build, the
	 * connection or the send fails, instead of throwing the way requestOnce does. Headers come
	 * from request.getHeadvalue() rather than being set on a connection here.
	 */
	private BaseResponse requestOnceEx(BaseRequest request,int timeout) throws Exception{

		if(!request.build(count))
		{
			BaseLogger.e("request building fail.");
			return null;
		}
		
		BaseLogger.i("HTTPRequest : "+request.getClass().getSimpleName());
		HttpProxyRequest transmit=null;

		String strUrl = null;
		// Only the literal 0 selects http. Unlike requestOnce, a ":443" suffix on host has no
		// effect here.
		if(protoType==0){
			strUrl = "http://" + host + request.getUri();
			}
		else{
			strUrl = "https://" + host + request.getUri();
			}
		
		transmit = new HttpProxyRequest(host, getPort());
		if (!transmit.createConnection())	
			return null;

		BaseLogger.d("tracer HTTPRequest : before strUrl["+strUrl+"]");
		// The class is matched by simple name only. For ControlMovePTZ, every "/pass" in the URL
		// becomes "/controlMovePTZ".
		if (request.getClass().getSimpleName().equals("ControlMovePTZ"))
			strUrl = strUrl.replace("/pass", "/controlMovePTZ");
		BaseLogger.d("tracer HTTPRequest : after strUrl["+strUrl+"]");

		// Called on the class itself, not on transmit, just before each send, with the current
		// ClientEnvironment prefix.
		HttpProxyRequest.setUrlPrefix(ClientEnvironment.getPrefixUri());

		String reqMethod = null;
		if(!request.getMethod().equals("POST")){
				reqMethod = "GET";
			}
		else
			reqMethod = "POST";
		HttpProxyResponse transResp = transmit.request(strUrl, reqMethod, request.getContentType(),request.getHeadvalue(), request.getBody(), false,timeout,request.getKeepAlive());
		if(transResp==null)
			return null;	

		BaseResponse response = request.createResponse();

		response.setCode(transResp.getRespCode());
		response.setDesc(transResp.getRespMsg());
		response.setBody(transResp.getBody());

		return response;	
	}
	
	/**
	 * The retry calls requestOnce rather than requestOnce_cost, so the duration arrays keep the
	 * first attempt's timings.
	 */
	public <T extends BaseResponse> T request_cost(BaseRequest request,long[] connectDura,long[] waitDura, int timeout) throws Exception{
		//holder T as HTTPResponse
		BaseResponse resp = requestOnce_cost(request,connectDura,waitDura, timeout);
		
		if(null != resp)
		{
			
			BaseLogger.i("HTTPResponse: " + resp.getCode() + " " + resp.getDesc());
			
			if(resp.getCode() == 200)
			{
				int i = 1;
				while(!resp.parse(request.getApiId()) && i-- != 0)
				{
					resp = requestOnce(request, timeout);
				}
			}
		}
		
		return (T)resp;
	}
	
	/**
	 * Same flow as requestOnce, but it times the exchange. waitDura needs at least one element,
	 * and waitDura[0] receives the milliseconds from just before the body write or connect until
	 * the response stream opens.
	 */
	private BaseResponse requestOnce_cost(BaseRequest request, long[] connectDura,long[] waitDura,int timeout) throws Exception{

		if(!request.build(count))
		{
			BaseLogger.e("request building fail.");
			return null;
		}
		
		BaseLogger.i("HTTPRequest : " + request.getClass().getSimpleName());
		HttpURLConnection conn = null;
		
		try {
			if(!host.endsWith(":443") && protoType != Client.PROTO_HTTPS)
			{
				String Url = "http://" + host + request.getUri();
				URL url = new URL(Url);
				conn = (HttpURLConnection) url.openConnection();
			}
			else
			{
				String Url = "https://" + host + request.getUri();
				URL url = new URL(Url);
				conn = (HttpURLConnection) url.openConnection();
				((HttpsURLConnection)conn).setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
				((HttpsURLConnection)conn).setSSLSocketFactory(SingletonHolder.context.getSocketFactory());
			}


			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-type", request.getContentType());
			conn.setRequestProperty("Connection", "close");
			
			if(!TextUtils.isEmpty(ClientEnvironment.getCosAuth())){
				conn.setRequestProperty("CosAuth", ClientEnvironment.getCosAuth());
			}
			
			if(!TextUtils.isEmpty(ClientEnvironment.getCosReqVer())){
				conn.setRequestProperty("cos-request-version", ClientEnvironment.getCosReqVer());
			}
			
			String token =parseTokenFormReqBody(request.getBody());
			// Any token found in the body is sent as Authorization, without the "Bearer" check
			// that requestOnce applies.
			if(null!=token ){
				conn.setRequestProperty("Authorization", token);
			}
			
			
			if (timeout>0) {
				conn.setConnectTimeout(timeout);//设置连接超时时间
				conn.setReadTimeout(timeout);//设置读取超时时间
			}

			String md5=Utils.base64Md5(request.getBody());
			conn.setRequestProperty("Content-MD5", md5);
			request.setHeadvalue(conn,ClientEnvironment.getDcloudUser(),ClientEnvironment.getDclouPwd(),ClientEnvironment.getClientUaInfo(),md5);
			
			long begin;
			if (request.getMethod().equals("POST")) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				begin = System.currentTimeMillis();
				OutputStream os = conn.getOutputStream();
				os.write(request.getBody().getBytes("UTF-8"));
				os.flush();
				os.close();

			} else {
				conn.setRequestMethod("GET");
				begin = System.currentTimeMillis();
				// The explicit connect is called right after begin so that a GET is timed from the
				// moment it connects.
				conn.connect();
			}

			InputStream in = conn.getInputStream();
			
			// Example: if begin is 1000 and the stream opens at 1250, waitDura[0] is 250.
			waitDura[0]=System.currentTimeMillis()-begin;
			
			BufferedReader br = null;
			StringBuilder sb = new StringBuilder();
			
			if(conn.getResponseCode() == 200) {
			
				br = new BufferedReader(new InputStreamReader(in,"UTF-8"));
				String tmp = "";
	
				while (null != (tmp = br.readLine())) {
					sb.append(tmp);
				}
				
				br.close();
			}
			
			in.close();

			// 处理body为合格成功http响应实体。
			BaseResponse response = request.createResponse();
			response.setCode(conn.getResponseCode());
			response.setDesc(conn.getResponseMessage());
			// 填充实体body属性
			response.setBody(sb.toString());

			return response;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (null != conn)
				conn.disconnect();
		}

	}
	
	/**
	 * Unlike setMediaHost, this also replaces protoType and passes the new host to
	 * TrustAllX509TrustManager.
	 */
	public void setHost(String host,int type) {
		this.host = host;
		this.protoType = type;
		TrustAllX509TrustManager.setHost(host);
	}
	
	/**
	 * Changes only host. The current protoType and port stay as they were.
	 */
	public void setMediaHost(String Host){
        this.host = Host;
    }
	
	/**
	 * Affects only requestOnceEx. The other paths ignore this field.
	 */
	public void setPort(int port) {
		this.port = port;
	}
	
	public void setProtoType(int type){
		this.protoType =  type;
	}
}
