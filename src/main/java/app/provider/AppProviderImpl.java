/*
 * Acts as the app-wide provider. It keeps a few values in fields: the Context from init, the
 * server mode, the bearer token, the app id, the version code and the cloud account. Almost
 * everything else is passed on to the OEM configuration, the preference store, the alarm helpers,
 * the push registration or the cloud service. Cloud addresses are built as host:port. An HTTPS
 * flag from the OEM config picks the port, and the server mode or type picks between the standard
 * token server and the DCloud host. init must run before any method that reads context.
 * handleIntent then routes launches and starts a push-id upload whose outcome comes back through
 * onSendPushIdResult.
 */
package app.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.download.PushAlarmManager;
import app.provider2.AppProvider;
import app.cloud.CloudServiceApi;
import app.provider3.GeneralConfigPrefs;
import app.common.util.AlarmDataHelper;
import app.common.util.ErrorMessages;
import app.common.util.PushIdSentState;

import provider.AppContext;
import account.AccountTypes;

import com.cloud.buss.commonmodule.CloudBussiness;
import com.cloud.buss.task.SendPushIdTask;
import com.cloud.saas.saassdk.LCSDK_Login;
import com.google.firebase.iid.FirebaseInstanceId;
import com.telberen.client.TelberenClientEnvironment;
import com.telberen.client.BaseLogger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.views.CommonWebViewActivity;
import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.ThreadPool;
import com.mm.android.mobilecommon.cloud.db.DatabaseHelper;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.user.AppVersionInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.nosaas.oem.ConfigParser;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.verifylogin.utils.ChildHostManager;
import com.mm.android.mobilecommon.verifylogin.utils.SPUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is its own SendPushIdListener, so the task created in handleIntent reports back to
 * onSendPushIdResult on this same instance.
 */
public class AppProviderImpl implements AppProvider, SendPushIdTask.SendPushIdListener {
	/**
	 * Null until init is called. getPhoneLocale, the preference accessors, loadAppConfig and
	 * handleIntent all read it, so they need init to have run first.
	 */
	Context context;
	/**
	 * Null until setCloudAccount is called, and getCloudAccount returns it unchanged.
	 */
	private String cloudAccount ;
	// 101 selects the DCloud token server, 100 the standard one
	private final int defaultEnvType = AppContext.getEnvironmentProvider().isDCloudEnabled() ? 101 : 100;
	/**
	 * Only setServerMode changes this, and getServerMode reads it. setDeviceAlias treats any value
	 * other than 100 as the DCloud host, while getCurrentCloudAddress treats only 101 as DCloud, so a value
	 * such as 102 is handled differently by the two.
	 */
	private int serverMode = defaultEnvType;
	/**
	 * Starts as "" so getAuthorization is empty until setAccessToken runs.
	 */
	private String authToken = "";
	/** The app's id, as setAppId was given it. */
	private String appId = "";
	/**
	 * Stays 0 until setVersionCode is called.
	 */
	private int versionCode;

	@Override
	public void setAppId(String appId) {
		this.appId = appId;
	}

	@Override
	public void initDebug() {
		// Logging is set to VERBOSE when logging is enabled and turned OFF otherwise. Nothing in
		// between is ever chosen.
		TelberenClientEnvironment.setLoglevel(isLogEnabled() ? BaseLogger.LOGLEVEL.VERBOSE : BaseLogger.LOGLEVEL.OFF);
	}

	@Override
	public void initApp() {
		// Passes on whatever appId holds at this moment, so setAppId has to be called first or an
		// empty id goes out.
		TelberenClientEnvironment.setOldvAppid(appId);
	}

	@Override
	public void loadAppConfig() {
		// The XML is parsed only when no server config has been loaded yet, so calling this again
		// does not parse it a second time.
		if (OEMMoudle.instance().getServerConfig() == null) {
			ConfigParser.parseConfigXml(context);
		}
	}

	@Override
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	@Override
	public int getVersionCode() {
		return versionCode;
	}

	@Override
	public void initSdkLogin(String phone, int port, String acToken, int selectedServerMode, String appID, String appSecret) {
		LCSDK_Login.getInstance().init(phone, port, appID, appSecret);
	}

	@Override
	public void handleIntent(Activity activity, Bundle exts) {
		// The shared login and version data is refreshed before routing, so the screen started
		// below sees current values.
		refreshCommonProviderData();
		// exts must not be null. Bundle.getInt returns 0 for a missing key, so a bundle without
		// "from" follows the 0 branch and opens the main screen.
		if(exts.getInt("from") == 11) {
			activity.finish();
			return;
		}
		if (exts.getInt("from") == 0
				|| exts.getInt("from") == 3
				|| exts.getInt("from") == 5) {
			// The intent goes through the context given to init, which need not be an Activity, so
			// FLAG_ACTIVITY_NEW_TASK is required to start it.
			// By name, as the router starts it, so the provider does not wait for the main screen's build.
			Intent intent = new Intent();
			intent.setClassName(context, "com.mm.android.phone.main.CCTVMainActivity");
			intent.putExtras(exts);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			// The launching activity is finished after the new task starts, so the main screen
			// takes its place.
			if(activity != null) {
				activity.finish();
			}
			// This is the same registration JSON that getPushSenderIdAndToken and getPushInfo
			// read.
			String str = PushAlarmManager.getInstance().getRegisterInfo(context);
			SendPushIdTask sendPushIdTask = new SendPushIdTask(
					OEMMoudle.instance().getSenderID(),
					str,
					AppContext.getAppProvider().getPhoneLocale(),
					TimeUtils.getTimeOffset(),
					AppProviderImpl.this);
			// The task is handed this instance as its listener, so its outcome only becomes
			// visible through wasPushIdSent once onSendPushIdResult has stored it.
			sendPushIdTask.execute("");
		}
	}

	@Override
	public void showLoginPage(Activity activity) {
	}

	@Override
	public void showMainPage(Activity activity) {
	}

	@Override
	public String getOpenApiAppId() {
		return OEMMoudle.instance().getOpenApiAPPID(AppContext.getAppProvider().getAppContext());
	}

	@Override
	public String getAuthorization() {
		return authToken;
	}
	@Override
	public int getMaxChannelCount() {
		return GeneralConfigPrefs.getInstance(context).getMaxChannelCount();
	}
	@Override
	public ArrayList<Integer> getAlarmBoxChannelCounts(String id, Context context) {
		return AlarmDataHelper.getChannelIds(id,context);
	}

	@Override
	public void saveNetAlarmNums(Context context, String id, ArrayList<Integer> list) {
		AlarmDataHelper.saveChannels(context,id,list);
	}

	@Override
	public void saveAlarmBoxChannelCounts(String id, Context context, ArrayList<Integer> list) {
		AlarmDataHelper.updateChannels(id,context,list);
	}

	@Override
	public String[] getPushSenderIdAndToken() {
		// The result is {senderId, token} only when the stored JSON has a non-empty "token". It is
		// null when there is no context, when the token is empty, or when a JSONException is
		// thrown. getString throws on a missing "token" or, in the empty-token branch, a missing
		// "way".
		if (context != null) {
			String[] ss = new String[2];
			try {
				JSONObject jsonObject = new JSONObject(PushAlarmManager.getInstance().getRegisterInfo(context));
				String token = jsonObject.getString("token");
				if (!TextUtils.isEmpty(token)) {
					ss[0] = OEMMoudle.instance().getSenderID();
					ss[1] = token;
				} else {
					LogUtil.d("AppProvider", "getMessageKey way:" + jsonObject.getString("way"));
					return null;
				}
				return ss;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public String getCloudAddress(int type) {
		// Only 101 selects DCloud; every other type uses the standard token server.
		// Boolean.valueOf is true only for "true" in any letter case, so a null or any other flag
		// value falls back to the HTTP port.
		if (type == 101) {
			boolean isHttps = Boolean.valueOf(OEMMoudle.instance().getHttpsEnableDCloud());
			return isHttps ? getDcloudHostInUse() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpsDCloud() : getDcloudHostInUse() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpDCloud();
		} else {
			boolean isHttps = Boolean.valueOf(OEMMoudle.instance().getHttpsEnable());
			return isHttps ? OEMMoudle.instance().getTokenSvrAddr() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttps() : OEMMoudle.instance().getTokenSvrAddr() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttp();
		}
	}
	@Override
	public String getErrorCodeMessage(int id, Context context) {
		return ErrorMessages.errorCodeToMessage(id,context);
	}
	@Override
	public void saveLocalAlarmNums(Context context, String id, ArrayList<Integer> list) {
		AlarmDataHelper.loadChannels(context,id,list);
	}
	@Override
	public int getScreenMode() {
		return GeneralConfigPrefs.getInstance(context).getScreenMode();
	}
	@Override
	public void setScreenMode(int mode) {
		GeneralConfigPrefs.getInstance(context).setScreenMode(mode);
	}
	@Override
	public String getPhoneLocale() {
		Locale locale = null;
		// Takes the first entry of the configured locale list. English with country US gives
		// "en_US", and a locale with no country gives "en_".
		locale = context.getResources().getConfiguration().getLocales().get(0);
		if (locale != null) {
			return locale.getLanguage() + "_" + locale.getCountry();
		}
		return "";
	}
	@Override
	public int getMaxRetry() {
		return GeneralConfigPrefs.getInstance(context).getMaxRetry();
	}

	@Override
	public void setServerMode(int newVal) {
		// The value is stored without any check. For how the same value is read in two places, see
		// the comment on serverMode.
		serverMode = newVal;
	}

	@Override
	public void uninit() {
	}

	@Override
	public void restoreState(android.app.Activity activity, Bundle inState) {
	}

	@Override
	public SimpleDateFormat getDateFormat() {
		// A new formatter is built on every call in the default locale. SimpleDateFormat is not
		// thread-safe, so callers must not share it across threads.
		return new SimpleDateFormat("yyyy-MM-dd");
	}

	@Override
	public String getVideoPath() {
		return SDCardUtil.getVideoPath();
	}

	@Override
	public void setCloudAccount(String mString) {
		cloudAccount = mString;
	}

	@Override
	public String getAlarmStringByType(String str) {
		return StringUtility.getAlarmStringByType(context,str);
	}

	@Override
	public String getDcloudHostInUse() {
		// A non-empty child host from ChildHostManager takes priority. Otherwise the DCloud host
		// configured in OEM is used.
		String host = ChildHostManager.INSTANCE.getChildHostWithoutProtocol();
		if(!TextUtils.isEmpty(host)) {
			return host;
		}
		return OEMMoudle.instance().getDcloudHost(AppContext.getAppProvider().getAppContext());
	}

	@Override
    public int getPort() {
		return OEMMoudle.instance().getOpenPort();
	}

	@Override
	public String getOpenApiAppSecret() {
		return OEMMoudle.instance().getOpenApiAPPSECRECT(AppContext.getAppProvider().getAppContext());
	}

	@Override
	public int getServerMode() {
		return serverMode;
	}

	@Override
	public void setTimeout(int timeout) {
		GeneralConfigPrefs.getInstance(context).setTimeout(timeout);
	}

	@Override
	public String getDeviceSerial() {
		return AccountTypes.DEVICE_SERIAL;
	}

	@Override
	public String getAccountType() {
		return AccountTypes.ACCOUNT_TYPE;
	}

	@Override
	public boolean hasNetwork(Context context) {
		return AlarmDataHelper.hasNetwork(context);
	}

	@Override
	public boolean isDebugMode() {
		return false;
	}

	@Override
	public String getAppVersionName(Context context) {
		return AlarmDataHelper.getAppVersionName(context);
	}

	@Override
	public String getDeviceName(Context context) {
		return AlarmDataHelper.getDeviceName(context);
	}

	@Override
	public HashSet<String> getNetAlarmNums(Context context, String userName) {
		return AlarmDataHelper.getLocalDevices(context,userName);
	}

	@Override
	public int compareVersion(AppVersionInfo version) {
		return 0;
	}

	@Override
	public int getRefreshInterval() {
		return 1;
	}

	@Override
	public void init(Context context) {
		// This is the only place the context field is set. Calling init again replaces the context
		// for all later calls.
		this.context = context;
	}

	@Override
	public void setDeviceAlias(String deviceid, String alias) {
		// Mode 100 uses the standard token server; any other mode uses the DCloud host. The
		// standard port string is parsed with Integer.valueOf, which throws NumberFormatException
		// if it is not numeric. For example, mode 101 with a DCloud HTTPS flag of "true" sends the
		// DCloud host, the DCloud HTTPS port and 1.
		boolean isHttps = Boolean.parseBoolean(serverMode == 100 ? OEMMoudle.instance().getHttpsEnable() : OEMMoudle.instance().getHttpsEnableDCloud());
		CloudBussiness.getInstance().setResetParams(
				serverMode == 100 ? OEMMoudle.instance().getTokenSvrAddr() : getDcloudHostInUse(),
				serverMode == 100 ?
						Integer.valueOf(isHttps ? OEMMoudle.instance().getTokenSvrAddrPortHttps() : OEMMoudle.instance().getTokenSvrAddrPortHttp()) :
						(isHttps ? OEMMoudle.instance().getTokenSvrAddrPortHttpsDCloud() : OEMMoudle.instance().getTokenSvrAddrPortHttpDCloud()),
				isHttps ? 1 : 0,
				deviceid,alias);
	}

	@Override
	public void refreshCommonProviderData() {
		// The app version, username, login password and pad-mode flag are collected from the other
		// providers and written into GlobalCommonProviderData together.
		String appVersion = AppContext.getAppProvider().getAppVersionName(AppContext.getAppProvider().getAppContext());
		String username = AppContext.getUserProvider().getUsername(3);
		String loginPassword = AppContext.getAccountProvider().getLoginPassword();
		boolean enabled = AppContext.getSettingsProvider().isPadMode();
		GlobalCommonProviderData.getInstance().setCommonProviderData(AppContext.getAppProvider().getAppContext(), appVersion, username, loginPassword, enabled);
	}

	@Override
	public void refreshData() {
	}

	@Override
	public BaseFragment getHomeFragment() {
		return null;
	}

	@Override
	public void onSendPushIdResult(int result) {
		// Any result other than 1 records the push id as not sent, so wasPushIdSent turns false.
		if (result == 1) {
			PushIdSentState.setSent(true);
		} else {
			PushIdSentState.setSent(false);
		}
	}

	@Override
	public void setRememberPassword(String userName, Boolean bIsRemember) {
		// The flag is stored as a string under the user's name. true becomes "true", and a null
		// Boolean becomes "null".
		SPUtils.put(userName, String.valueOf(bIsRemember));
	}

	@Override
	public String getDcloudAddress() {
		// This always builds a DCloud address, whatever serverMode is. Only "true" in any letter
		// case selects the HTTPS port.
		boolean isHttps = Boolean.parseBoolean(OEMMoudle.instance().getHttpsEnableDCloud());
		return isHttps ?
				getDcloudHostInUse() +":" + OEMMoudle.instance().getTokenSvrAddrPortHttpsDCloud() : getDcloudHostInUse() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpDCloud();

	}

	@Override
	public String getTokenServerAddress() {
		return OEMMoudle.instance().getTokenSvrAddr();
	}


	@Override
	public Context getAppContext() {
		return context;
	}

	@Override
	public boolean wasPushIdSent() {
		return PushIdSentState.isSent();
	}

	@Override
	public boolean isNeutralVersion() {
		return OEMMoudle.instance().isNeutralVersion();
	}

	@Override
	public boolean isOemVersion() {
		return OEMMoudle.instance().isOemVersion();
	}

	@Override
	public boolean isWideSplash() {
		return OEMMoudle.instance().isWideSplash();
	}

	@Override
	public void markPushIdSent(boolean mode) {
		PushIdSentState.setSent(mode);
	}

	@Override
	public void setUpdateHandler(Handler handler) {
	}

	@Override
	public void openSystemMessagePage(Activity activity, Bundle extras) {
		// The value at "url" is passed on under the "URL" key. The title is passed as the resource
		// id itself, not as resolved text.
		Intent intent=new Intent(activity, CommonWebViewActivity.class);
		intent.putExtra("URL",extras.getString("url"));
		intent.putExtra("title_center",R.string.system_msg_name);
		activity.startActivity(intent);
	}

	@Override
	public void saveCredentials(String userName, String password) {
		AppContext.getCloudService().setLoginAuth(userName,password);
	}

	@Override
	public boolean isLogin() {
		// Counts as logged in only when both the account email and the login password are non-null
		// and non-empty. Anything else is treated as logged out.
		if(StringUtils.notNullNorEmpty(AppContext.getAccountProvider().getAccountEmail()) && StringUtils.notNullNorEmpty(AppContext.getAccountProvider().getLoginPassword())) {
			return true;
		}
		return false;
	}

	@Override
	public HashSet<String> getLocalAlarmNums(Context context, String id) {
		return AlarmDataHelper.getCachedDevices(context,id);
	}

	@Override
	public String getPageTitle(Activity activity, int titleId, boolean actionFlag) {
		return null;
	}

	@Override
	public String getSessionId() {
		// Returns the DCloud host in use, resolved the same way as getDcloudHostInUse.
		return getDcloudHostInUse();
	}

	@Override
	public boolean isFragmentVisible(Fragment fragment) {
		return false;
	}

	@Override
	public void setClientSessionId(String username) {


	}

	@Override
	public String getDeviceId(Context context) {
		return AlarmDataHelper.getDeviceId(context);
	}

	@Override
	public String getPushInfo(Context context) {
		return PushAlarmManager.getInstance().getRegisterInfo(context);
	}

	@Override
	public String getFirebaseId() {
		// A null id is returned as "", so callers never get null here.
		String id = FirebaseInstanceId.getInstance().d();
		return id == null ? "" : id;
	}

	@Override
	public OrmLiteSqliteOpenHelper getDatabaseHelper(Context context) {
		// Each username gets its own database helper, and the same username lookup as
		// refreshCommonProviderData is used.
		return DatabaseHelper.getHelper(context, AppContext.getUserProvider().getUsername(3));
	}

	@Override
	public String getCurrentCloudAddress() {
		// Only mode 101 chooses DCloud here. Unlike getCloudAddress, the mode comes from the
		// stored field rather than from a parameter.
		if(getServerMode() == 101) {
			boolean isHttps = Boolean.valueOf(OEMMoudle.instance().getHttpsEnableDCloud());
			return isHttps ? getDcloudHostInUse() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpsDCloud() : getDcloudHostInUse() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttpDCloud();
		} else {
			boolean isHttps = Boolean.valueOf(OEMMoudle.instance().getHttpsEnable());
			return isHttps ? OEMMoudle.instance().getTokenSvrAddr() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttps() : OEMMoudle.instance().getTokenSvrAddr() + ":" + OEMMoudle.instance().getTokenSvrAddrPortHttp();
		}


	}

	@Override
	public void exitApp(Context context) {
		AlarmDataHelper.exitApp(context);
	}

	@Override
	public void setCloudHost(String host) {
		CloudServiceApi cloudServiceApiService = AppContext.getCloudService();
		if (cloudServiceApiService != null) {
            // A host ending in ":443" gets flag 1 and anything else gets 0. For example, "h:443"
            // gives 1 and "h:80" gives 0. Nothing is done when there is no cloud service, and a
            // null host throws on endsWith.
            cloudServiceApiService.setHost(host, host.endsWith(":443") ? 1 : 0);
        }
	}

	@Override
	public void setAccessToken(String accessToken) {
		// The device id and request version are set before the token, so all three are in place by
		// the time the token is published.
		TelberenClientEnvironment.setDolynkDeviceId("command");
		TelberenClientEnvironment.setCosRequestVersion(UIUtils.getAppVersionName(getAppContext()));
		// A token "abc" becomes "Bearer abc". The same value is written to both client
		// environments and also returned by getAuthorization, so all three stay in agreement.
		authToken = "Bearer " + accessToken;
		TelberenClientEnvironment.setDolynkToken(authToken);
		ClientEnvironment.setDolynkToken(authToken);
		ClientEnvironment.setAuthorization(authToken);
	}

	@Override
	public String getCloudAccount() {
		return cloudAccount;
	}

	@Override
	public void setChannelCount(int channelCount) {
		GeneralConfigPrefs.getInstance(context).setChannelCount(channelCount);
	}

	@Override
	public void refreshServerList() {
		ThreadPool.submit(new Runnable() {
			@Override
			public void run() {
				List<ServerInfo> serverInfoList = null;
				try {
					// This is the first attempt. A BusinessException is only printed, which leaves
					// the list null and starts the retries.
					serverInfoList = AppContext.getCloudService().getServerList(15000);
				} catch (BusinessException e) {
					e.printStackTrace();
				}
				// retry up to two more times while the list is still empty
				int count = 2;
				while (count > 0 && (serverInfoList == null || serverInfoList.size() == 0)) {
					try {
						serverInfoList = AppContext.getCloudService().getServerList(15000);
					} catch (BusinessException e) {
						e.printStackTrace();
					}
					count--;
				}
				// At most three fetches are made in total. The list is saved only when it is
				// non-empty, so a failed refresh keeps whatever the store already held. The
				// listener is notified in both cases and has to read the store to tell which
				// happened.
				if (serverInfoList != null && serverInfoList.size() > 0)
					AppContext.getServerStore().saveServerInfoList(serverInfoList);
				AppContext.getServerListListener().onServerListUpdated();
			}
		});
	}
}
