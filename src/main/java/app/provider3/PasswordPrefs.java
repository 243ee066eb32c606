/*
 * Keeps security-related settings in the private dss_password preferences file through one shared
 * instance, the same way GeneralConfigPrefs does. Each getInstance call rebinds the instance to
 * the file from the given context. Most keys are fixed. The platform update date and the upgrade
 * tips are stored per account, by appending the account name to a key prefix.
 */
package app.provider3;

import android.content.Context;
import android.content.SharedPreferences;

public class PasswordPrefs {
	private static final String DSS_PASSWORD = "dss_password";
	private static final String IS_AES = "isAes";
	
	private static final String ISOPEN = "isOpen";
	private static final String AUTHMODE = "authMode";
	private static final String PASSWORD = "password";
	private static final String ACCESSDEVICE = "accessdevice";	
	private static final String ALARMBOXDEVICE = "alarmboxdevice";
	private static final String LOCALUPDATE = "LocalUpdatePlatformDate";
	private static final String SHOW_ACCOUNT_UPGRADE_LIGHT_TIPS = "ShowAccountUpgradeLightTips";

	private SharedPreferences prefs;
	private PasswordPrefs() {
	}

	/**
	 * The single instance is built on first use, which is the first getInstance call.
	 */
	private static class PasswordPrefsHolder {
		private final static PasswordPrefs instance = new PasswordPrefs();
		static PasswordPrefs get() {
			return instance;
		}
	}
	/**
	 * Replaces prefs on every call, so every holder of the instance sees the file from the latest
	 * context.
	 */
	public static PasswordPrefs getInstance(Context context) {
		PasswordPrefs ins = PasswordPrefsHolder.get();
		ins.prefs = context.getSharedPreferences(DSS_PASSWORD,
				Context.MODE_PRIVATE);
		return ins;
	}

	public boolean isAes() {
		if (prefs == null) {
			return false;
		}
		return prefs.getBoolean(IS_AES, false);
	}

	public void setAes(boolean val) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(IS_AES, val);
		editor.apply();
	}
	
	public int getIsOpen() {
		if (prefs == null) {
			return 0;
		}
		return prefs.getInt(ISOPEN, 0);
	}

	public void setIsOpen(int val) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(ISOPEN, val);
		editor.apply();
	}

	public int getAuthMode() {
		if (prefs == null)
			return 0;
		return prefs.getInt(AUTHMODE, 0);
	}

	public void setAuthMode(int authMode) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(AUTHMODE, authMode);
		// The auth mode is written with commit, which blocks until saved; the other simple
		// settings here use apply.
		editor.commit();
	}

	public String getPassword() {
		if (prefs == null)
			return null;
		// null, not the empty string, means no password has been stored.
		return prefs.getString(PASSWORD, null);
	}

	public void setPassword(String pwd) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PASSWORD, pwd);
		editor.apply();
	}

	public String getAccessDevice() {
		if (prefs == null)
			return null;
		return prefs.getString(ACCESSDEVICE, null);
	}

	public void setAccessDevice(String device) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(ACCESSDEVICE, device);
		editor.apply();
	}
	public String getTelriLorDevice() {
		if (prefs == null)
			return null;
		// The value is kept under the alarmboxdevice key.
		return prefs.getString(ALARMBOXDEVICE, null);
	}

	public void setTelriLorDevice(String device) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(ALARMBOXDEVICE, device);
		editor.apply();
	}
	
	public String getLocalUpdatePlatformDate(String accountName){
		// The key is the prefix joined directly to the account name: account acct1 gives
		// LocalUpdatePlatformDateacct1, and a null name gives the suffix null. Without prefs this
		// returns the empty string, the same as an unset key.
		String key = LOCALUPDATE + accountName;
		if (prefs == null){
			return "";
		}			
		return prefs.getString(key, "");
	}
	
	public void setLocalUpdatePlatformDate(String accountName, String date){
		String key = LOCALUPDATE + accountName;
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, date);
		editor.commit();
	}
	
	public void setShowAccountUpgradeLightTips(String accountName, String tips){
		// Uses the same prefix-plus-account key scheme, with commit so the value is saved before
		// returning.
		String key = SHOW_ACCOUNT_UPGRADE_LIGHT_TIPS + accountName;
		if (prefs == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, tips);
		editor.commit();
	}
	
	public String getShowAccountUpgradeLightTips(String accountName){
		String key = SHOW_ACCOUNT_UPGRADE_LIGHT_TIPS + accountName;
		if (prefs == null) {
			return "";
		}
		return prefs.getString(key, "");
	}
}
