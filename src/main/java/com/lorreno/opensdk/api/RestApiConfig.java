/*
 * A plain mutable settings holder: each field keeps one connection, client, SDK-startup or auth
 * value, with one getter and one setter per field and no logic beyond reading and writing that
 * field. Nothing in the class checks, combines or derives values, so any rules about which fields
 * must be filled, or in what order, are left to the code that reads them. There is no locking, so
 * writes made on one thread are not guaranteed to be seen by another without outside
 * synchronization.
 */
package com.lorreno.opensdk.api;

//Rest Client 配置参数类
public class RestApiConfig {
	/**
	 * Every String field starts as "" instead of null, so its getter returns "" until the setter
	 * is called. A setter given null stores null, and the getter then returns null.
	 */
	private String host = "";
	/**
	 * Starts at -1, which is outside the TCP port range 0 to 65535. setPort stores any int without
	 * a range check.
	 */
	private int port = -1;
	private String clientType = "";
	private String clientID = "";
	private String clientVersion = "";
	private String project = "";
	private String pushID = "";
	private String authUserName = "";
	/**
	 * Stored and returned exactly as set. Nothing in this class hashes, encodes or checks the
	 * value.
	 */
	private String authPwdMd5 = "";
	private String clientOV = "";
	private String clientOS = "";
	private String terminalModel = "";
	private String terminalID = "";
	private String language = "";
	private String clientProtoVersion = "";
	private String appID = "";
	/**
	 * Integer flag that starts at 0. setIsHTTPS accepts any int, not only 0 or 1.
	 */
	private int isHTTPS = 0;
	private String caPath = "";
	/**
	 * Same pattern as isHTTPS: an int flag that defaults to 0 and is stored without checks.
	 */
	private int isUseCA = 0;
	
	//--------------------------------------------------------------------启动sdk必须填写，和app登录无关
	private String lcopen_safe_code = "";       //校验码
	private String lcopen_sdk_version = "";     //API sdk版本
	private String lcopen_api_version = "";     //API版本
	private String lcopen_os_version = "";      //操作系统版本
	private String lcopen_type = ""; 			//设备型号
	private String lcopen_mac = ""; 			//MAC地址
	
	private String lcopen_host = "";        //对外访问的IP
	/**
	 * Independent of port, although it shares the same -1 default. Setting one never changes the
	 * other.
	 */
	private int lcopen_port = -1;             //对外的端口
	private String lcopen_ca_path = "";     //CA证书地址
	private int lcopen_isDisableCA = 0;       //不使用CA， 0-使用CA ，1-不适用CA
	private String lcopen_appId = "";		//appID
	/**
	 * Kept as a plain String like every other field. getLcopen_appSecret returns the same
	 * reference that was set.
	 */
	private String lcopen_appSecret = ""; 	//appSecret
	private String lcopen_prefix = "";		//资源前缀
	//--------------------------------------------------------------------启动sdk必须填写，和app登录无关
	
	private String openUserId = "";         //openUserId即第三方ID
	private String appSource = "";          //APP来源标识
	private String clientUaInfo = "";       //客户端浏览器标识

	/**
	 * These auth-related strings are only stored here. This class builds no headers and sends
	 * nothing.
	 */
	private String cosReqVer = "";			//认证方法版本号
	private String cosSignKey = "";			//区间密钥
	private String cosAuth = "";			//认证信息
	private String authorization = "";		//全局认证信息
	private String terminalCompanyId = "";
	private String dolynkToken = "";		//token   ---action
	private String dolynkDeviceId = "";     //设备id   ---action
	private String appVersion = "";			//app版本号   --app 信息	
	private String phoneId = "";			//手机id
	/**
	 * The accessors below are listed alphabetically, not in field order. Each one reads or writes
	 * exactly one field, so a value set through one accessor never affects another.
	 */
	public String getAppID() {
		return appID;
	}

	public String getAppSource() {
		return appSource;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getAuthPwdMd5() {
		return authPwdMd5;
	}

	public String getAuthUserName() {
		return authUserName;
	}

	public String getAuthorization() {
		return authorization;
	}

	public String getCaPath() {
		return caPath;
	}

	public String getClientID() {
		return clientID;
	}

	public String getClientOS() {
		return clientOS;
	}

	public String getClientOV() {
		return clientOV;
	}

	public String getClientProtoVersion() {
		return clientProtoVersion;
	}

	public String getClientType() {
		return clientType;
	}

	public String getClientUaInfo() {
		return clientUaInfo;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getCosAuth() {
		return cosAuth;
	}

	public String getCosReqVer() {
		return cosReqVer;
	}

	public String getCosSignKey() {
		return cosSignKey;
	}

	public String getDolynkDeviceId() {
		return dolynkDeviceId;
	}

	public String getDolynkToken() {
		return dolynkToken;
	}

	public String getHost() {
		return host;
	}

	public int getIsHTTPS() {
		return isHTTPS;
	}

	public int getIsUseCA() {
		return isUseCA;
	}

	public String getLanguage() {
		return language;
	}

	public String getLcopen_api_version() {
		return lcopen_api_version;
	}

	public String getLcopen_appId() {
		return lcopen_appId;
	}

	public String getLcopen_appSecret() {
		return lcopen_appSecret;
	}

	public String getLcopen_ca_path() {
		return lcopen_ca_path;
	}

	public String getLcopen_host() {
		return lcopen_host;
	}

	public int getLcopen_isDisableCA() {
		return lcopen_isDisableCA;
	}

	public String getLcopen_mac() {
		return lcopen_mac;
	}

	public String getLcopen_os_version() {
		return lcopen_os_version;
	}

	public int getLcopen_port() {
		return lcopen_port;
	}

	public String getLcopen_prefix() {
		return lcopen_prefix;
	}


	public String getLcopen_safe_code() {
		return lcopen_safe_code;
	}

	public String getLcopen_sdk_version() {
		return lcopen_sdk_version;
	}

	public String getLcopen_type() {
		return lcopen_type;
	}

	public String getOpenUserId() {
		return openUserId;
	}

	public String getPhoneId() {
		return phoneId;
	}

	public int getPort() {
		return port;
	}

	public String getProject() {
		return project;
	}

	public String getPushID() {
		return pushID;
	}

	public String getTerminalCompanyId() {
		return terminalCompanyId;
	}

	public String getTerminalID() {
		return terminalID;
	}

	public String getTerminalModel() {
		return terminalModel;
	}

	/**
	 * Each setter stores the given reference as is, with no trimming, null check or validation.
	 */
	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAppSource(String appSource) {
		this.appSource = appSource;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setAuthPwdMd5(String authPwdMd5) {
		this.authPwdMd5 = authPwdMd5;
	}

	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public void setCaPath(String caPath) {
		this.caPath = caPath;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public void setClientOS(String clientOS) {
		this.clientOS = clientOS;
	}

	public void setClientOV(String clientOV) {
		this.clientOV = clientOV;
	}

	public void setClientProtoVersion(String clientProtoVersion) {
		this.clientProtoVersion = clientProtoVersion;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setClientUaInfo(String clientUaInfo) {
		this.clientUaInfo = clientUaInfo;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setCosAuth(String cosAuth) {
		this.cosAuth = cosAuth;
	}

	public void setCosReqVer(String cosReqVer) {
		this.cosReqVer = cosReqVer;
	}

	public void setCosSignKey(String cosSignKey) {
		this.cosSignKey = cosSignKey;
	}

	public void setDolynkDeviceId(String dolynkDeviceId) {
		this.dolynkDeviceId = dolynkDeviceId;
	}

	public void setDolynkToken(String dolynkToken) {
		this.dolynkToken = dolynkToken;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * Any int is accepted. 0 is the only value the class assigns on its own.
	 */
	public void setIsHTTPS(int isHTTPS) {
		this.isHTTPS = isHTTPS;
	}

	public void setIsUseCA(int isUseCA) {
		this.isUseCA = isUseCA;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLcopen_api_version(String lcopen_api_version) {
		this.lcopen_api_version = lcopen_api_version;
	}

	public void setLcopen_appId(String lcopen_appId) {
		this.lcopen_appId = lcopen_appId;
	}

	public void setLcopen_appSecret(String lcopen_appSecret) {
		this.lcopen_appSecret = lcopen_appSecret;
	}

	public void setLcopen_ca_path(String lcopen_ca_path) {
		this.lcopen_ca_path = lcopen_ca_path;
	}

	public void setLcopen_host(String lcopen_host) {
		this.lcopen_host = lcopen_host;
	}

	/**
	 * The field comment gives 0 and 1 as meaningful values, but this setter stores whatever int it
	 * receives.
	 */
	public void setLcopen_isDisableCA(int lcopen_isDisableCA) {
		this.lcopen_isDisableCA = lcopen_isDisableCA;
	}

	public void setLcopen_mac(String lcopen_mac) {
		this.lcopen_mac = lcopen_mac;
	}

	public void setLcopen_os_version(String lcopen_os_version) {
		this.lcopen_os_version = lcopen_os_version;
	}

	/**
	 * No range check, so -1 or values above 65535 are stored unchanged.
	 */
	public void setLcopen_port(int lcopen_port) {
		this.lcopen_port = lcopen_port;
	}

	public void setLcopen_prefix(String lcopen_prefix) {
		this.lcopen_prefix = lcopen_prefix;
	}

	public void setLcopen_safe_code(String lcopen_safe_code) {
		this.lcopen_safe_code = lcopen_safe_code;
	}

	public void setLcopen_sdk_version(String lcopen_sdk_version) {
		this.lcopen_sdk_version = lcopen_sdk_version;
	}

	public void setLcopen_type(String lcopen_type) {
		this.lcopen_type = lcopen_type;
	}

	public void setOpenUserId(String openUserId) {
		this.openUserId = openUserId;
	}

	public void setPhoneId(String phoneId) {
		this.phoneId = phoneId;
	}

	/**
	 * Same unchecked store as setLcopen_port. The two ports are kept separately.
	 */
	public void setPort(int port) {
		this.port = port;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public void setPushID(String pushID) {
		this.pushID = pushID;
	}

	public void setTerminalCompanyId(String terminalCompanyId) {
		this.terminalCompanyId = terminalCompanyId;
	}

	public void setTerminalID(String terminalID) {
		this.terminalID = terminalID;
	}

	public void setTerminalModel(String terminalModel) {
		this.terminalModel = terminalModel;
	}
}
