/*
 * Static helpers for app-wide tasks: posting events on the default EventBus, reading the app
 * version, classifying devices by numeric type codes, running the logout sequence, reading the
 * last GPS fix, opening Wi-Fi settings, saving a bitmap as JPEG, vibrating, hashing strings and
 * mapping device type or serial strings to numeric codes. The class keeps no state of its own, and
 * each method stands alone.
 */
package com.mm.android.mobilecommon.utils;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import provider.AppContext;

import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;
import com.mm.android.mobilecommon.verifylogin.extensions.GroupExpandManager;
import com.mm.android.mobilecommon.verifylogin.extensions.NotificationExtKt;
import com.mm.android.mobilecommon.verifylogin.utils.ChildHostManager;
import com.mm.android.mobilecommon.verifylogin.utils.UserProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonHelper
{
	/**
	 * Attaches the bundle to the event before posting, so subscribers on the default EventBus
	 * receive the action and its extras together.
	 */
	public static void notifyDMSSCommonEvent(String action, Bundle bundle)
	{
		DMSSCommonEvent dmssCommonEvent = new DMSSCommonEvent(action);
		dmssCommonEvent.setBundle(bundle);
		EventBus.getDefault().post(dmssCommonEvent);
	}

	/**
	 * Same as the two-argument form but never sets a bundle, so subscribers get the event's
	 * default bundle value.
	 */
	public static void notifyDMSSCommonEvent(String action)
	{
		DMSSCommonEvent dmssCommonEvent = new DMSSCommonEvent(action);
		EventBus.getDefault().post(dmssCommonEvent);
	}

	public static boolean isAndroidNorLater()
	{
		return true;
	}

	public static String getAppVersionName(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// Fixed fallback string returned only when the package lookup throws
		// NameNotFoundException.
		return "2.60";
	}

	public static boolean checkGooglePlayService(Context context)
	{
		// 0 means Google Play services are available
		return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
	}

	/**
	 * True only for device types 1, 2 or 3; a null device gives false.
	 */
	public static boolean isIPType(Device deviceInfo)
	{
		if (null != deviceInfo)
		{
			return deviceInfo.getDeviceType() == 3
					|| deviceInfo.getDeviceType() == 2
					|| deviceInfo.getDeviceType() == 1;
		}
		return false;
	}

	/**
	 * Order matters: notifications are cancelled first, and the current password is saved as the
	 * last token under the username before it is cleared. Then a login event is sent (101 for a
	 * cloud account, otherwise 100), and the child host, data service, cached "originDbDevices",
	 * user provider and group expansion state are reset in turn.
	 */
	public static void logout(Context context)
	{
		NotificationExtKt.cancelAll(context);

		String password = AppContext.getAccountService().getLoginPassword();
		if (password.length() > 0)
		{
			String userName = AppContext.getLoginService().getUsername(3);
			SharedPreferAppUtility.setLastToken(userName, password);

			AppContext.getAccountService().clearLoginPassword();
		}
		if (AppContext.getConfigService().isCloudAccount())
		{
			AppContext.getAppService().sendLoginEvent(101);
		} else {
			AppContext.getAppService().sendLoginEvent(100);
		}
		ChildHostManager.INSTANCE.clearChildHostAndReInitEnv();
		AppContext.getDataService().onLogout();
		WeakDataHolder.getInstance().clearData("originDbDevices");
		UserProvider.INSTANCE.notifyLogout();
		GroupExpandManager.INSTANCE.clear();
	}

	/**
	 * Returns {longitude, latitude}, left as {0, 0} when GPS is off, neither location permission
	 * is granted, no last fix exists or any exception is thrown.
	 */
	public static double[] getGpsInfo(Context con)
	{
		double[] location_info = new double[2];
		try {
			LocationManager locationManager;
			String locationProvider = LocationManager.GPS_PROVIDER;
			locationManager = (LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager != null && locationManager.isProviderEnabled(locationProvider)) {
				if (ContextCompat.checkSelfPermission(con, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(con, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
					return location_info;
				}
				Location location = locationManager.getLastKnownLocation(locationProvider);
				if (location != null) {
					// The int cast truncates toward zero, so 113.97 becomes 113.0 and -22.5
					// becomes -22.0.
					location_info[0] = (int) location.getLongitude();
					location_info[1] = (int) location.getLatitude();
				}
			}

		}catch (Exception e){
			e.printStackTrace();
		}
		return location_info;
	}

	/**
	 * 跳转系统wifi界面
	 *
	 * @param botKnowledge context
	 */
	public static void gotoWifiSetting(Context botKnowledge)
	{
		Intent wifi = new Intent();
		wifi.setComponent(new ComponentName("com.android.settings", "com.android.settings.wifi.WifiSettings"));
		List<ResolveInfo> activities = botKnowledge.getPackageManager().queryIntentActivities(wifi, PackageManager.MATCH_ALL);

		// When the explicit settings component resolves to no activity, the generic Wi-Fi settings
		// action is used instead.
		if (activities.isEmpty())
		{
			wifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
		}
		botKnowledge.startActivity(wifi);
	}

	public static String replaceNullContent(String temp)
	{
		if (temp == null)
		{
			return "";
		}
		return temp;
	}

	/**
	 * 保存图片在本地
	 */
	public static void savePhotoToLocal(String saveFilePath, Bitmap bitmap) {
		// An existing file is deleted first, and if that delete fails nothing is written; parent
		// directories are created only when the file does not exist yet.
		final File file = new File(saveFilePath);
		if (file.exists()) {
			if (!file.delete()) {
				return;
			}
		} else {
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
		}
		try (final FileOutputStream fileOutputStream = new FileOutputStream(file)) {
			// Writes JPEG at quality 100; any failure is printed and not rethrown, so callers
			// cannot tell whether the save worked.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * True when user info and icon exist and lastMD5 differs from avatarMD5; TextUtils.equals
	 * treats two nulls as equal, so both null gives false.
	 */
	public static boolean isLoadPhoto()
	{
		return AppContext.getAccountService().getUserInfo() != null &&
				AppContext.getAccountService().getUserInfo().getUserIcon() != null &&
				!TextUtils.equals(AppContext.getAccountService().getUserInfo().getUserIcon().lastMD5, AppContext.getAccountService().getUserInfo().getUserIcon().avatarMD5);
	}

	public static void longClickVibrator(Context con)
	{
		Vibrator vibrator = (Vibrator) con.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates for 30 milliseconds.
		vibrator.vibrate(30);
	}

	/**
	 * Null or empty input gives 0.
	 */
	public static int strToHash(String str)
	{
		int hash = 0;
		if (str != null && !str.isEmpty())
		{
			for (int i = 0; i < str.length(); i++)
			{
				// Each character shifts the running value left 5 bits, adds (char - 96) and takes
				// the result modulo 11113. For "ab": 'a' gives 1, then 'b' gives (32 + 2) % 11113
				// = 34. Characters below 'a', such as digits, add negative amounts, and Java's %
				// keeps the sign, so "0" hashes to -48.
				hash = ((hash << 5) + (str.charAt(i) - 96)) % 11113;
			}
		}
		return hash;
	}

	public static int getDevTypeCodeBySerial(String devType, String sn)
	{
		// Null inputs become "" so the string switch below does not throw NullPointerException.
		if (TextUtils.isEmpty(devType)) devType = "";

		if (TextUtils.isEmpty(sn)) sn = "";

		// Serial checks run before the type switch and win over it. For example, devType "IPC"
		// with serial "IPC-C26E" gives 8, not 2.
		if ("Ring1XX".equals(sn)) {
			return 6;
		} else if ("DB11".equals(sn)) {
			return 5;
		} else if ("DS11".equals(sn)) {
			return 6;
		}else if (sn.contains("IPC-C26E") || sn.contains("ADC2W")){
			return 8;
		}else if (sn.contains("IPC-L26")){
			return 9;
		}else if("XVR".equals(sn)){
			return 3;
		}else if ( sn.toUpperCase().contains("VTO") || sn.equalsIgnoreCase("HUHUWBDVH-VT03221E")) {
			return 12;
		}
		switch (devType) {
			case "IPDOME":
			case "TPC-SD":
			case "SD":
				return 7;
			case "IPC":
				return 2;
			case "DVR":
			case "NVR":
			case "XVR":
			case "HCVR":
				return 3;
			case "ARC":
				return 11;
			case "IVSS":
				return 10;
			case "DB":
			case "DOORBELL":
			case "CHIME":
				return 5;
			case "TS":
				return 4;
			case "VTO":
				return 12;
			// Any unlisted type, including "", gives -99.
			default:
				return -99;
		}
	}

}
