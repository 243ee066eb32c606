/*
 * Gathers build and package facts and derives a stable device id. getDeviceId joins the IMEI, the
 * MAC address of eth1 or wlan0, and ANDROID_ID. It hashes that text with MD5 into 32 lowercase hex
 * characters and stores the result in PreferencesHelper under deviceUUID. Later calls return the
 * stored value without recomputing it. Each source is read in its own try block, so a source that
 * throws is logged and skipped while the others still contribute. getMD5 and bytesToHex are public
 * and can be used on their own.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mm.android.mobilecommon.utils.PreferencesHelper;

import java.io.File;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

public class DeviceUtils {
    private static final String DEVICES_FILE_NAME = ".DEVICES";
    private static final String CACHE_IMAGE_DIR = "aray/cache/devices";
    /**
     * Returns -1 when the context, package manager or package info is missing, or when the package
     * is not found.
     */
    public static int getAppVersionCode(Context context) {
        if(context != null) {
            PackageManager pkgMgr = context.getPackageManager();
            if(pkgMgr != null) {
                try {
                    PackageInfo info = pkgMgr.getPackageInfo(context.getPackageName(), 0);
                    if(info != null) {
                        return info.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;

    }

    /**
     * Mirrors getAppVersionCode, but its fallback is the string -1 rather than an int.
     */
    public static String getAppVersionName(Context context) {
        if(context != null) {
            PackageManager pkgMgr = context.getPackageManager();
            if(pkgMgr != null) {
                try {
                    PackageInfo info = pkgMgr.getPackageInfo(context.getPackageName(), 0);
                    if(info != null) {
                        return info.versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return "-1";

    }

    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    public static String getDeviceManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }
    public static String getDISPLAY() {
        return Build.DISPLAY;
    }

    public static String getDeviceName(Context context) {
        return Build.DEVICE;
    }

    @SuppressLint("MissingPermission")
    private static String getIMIEStatus(Context context) {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            deviceId = tm.getImei();
        } else {
            deviceId = tm.getDeviceId();
        }
        return deviceId;
    }
    public static String getPhoneVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * 获取eth1或wlan0网卡的MAC地址
     *
     * @param context
     * @return
     */
    private static String getLocalMac(Context context) {
        // Writes each byte as two uppercase hex digits plus a colon, then drops the final colon,
        // so bytes 0A and 1B give 0A:1B.
        StringBuffer result = new StringBuffer();
        try {
            // wlan0 is tried only when eth1 is absent. With neither interface, the result is an
            // empty string.
            NetworkInterface netInterface = NetworkInterface.getByName("eth1");
            if (netInterface == null) {
                netInterface = NetworkInterface.getByName("wlan0");
            }
            if (netInterface == null) {
                return "";
            }
            byte[] addr = netInterface.getHardwareAddress();
            for (byte b: addr) {
                result.append(String.format("%02X:", b));
            }
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
            }
            return result.toString();
        } catch (SocketException e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * [设备唯一码]
     *
     * @return
     */
    public static String getDeviceId(Context context) {
        String uniminID = PreferencesHelper.getInstance(context).getString("deviceUUID");
        StringBuffer sb = new StringBuffer();
        // Only an absent or empty stored value triggers computation. Otherwise the stored id is
        // returned unchanged.
        if (uniminID == null || "".equals(uniminID)) {
            try {
                sb.append(getIMIEStatus(context));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                sb.append(getLocalMac(context).replace(":", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                sb.append(getAndroidID(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A random UUID is used only when the three sources together added nothing.
            if (sb.length() <= 0) {
                sb.append(UUID.randomUUID().toString().replace("-", ""));
            }
            // isupper is false, so the stored id is 32 lowercase hex characters whatever the input
            // length.
            uniminID = getMD5(sb.toString(), false);
            if (sb.length() > 0) {
                PreferencesHelper.getInstance(context).set("deviceUUID", uniminID);

            }
            return uniminID;
        } else {
            return uniminID;
        }
    }

    /**
     * Hashes the platform-default bytes of inputText. On failure it logs the error and returns an
     * empty string.
     */
    public static String getMD5(String inputText, boolean isupper) {
        String result = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] byteArray = messageDigest.digest(inputText.getBytes());
            result = bytesToHex(byteArray, isupper);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Maps each signed byte to 0 to 255 and pads values below 16. For example, -1 becomes 255 and
     * then ff, and 10 becomes 0a. The case follows isupper.
     */
    public static String bytesToHex(byte[] bytes, boolean isupper) {
        StringBuffer md5str = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            int digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return isupper ? md5str.toString().toUpperCase() : md5str.toString().toLowerCase();
    }

    private static String getAndroidID(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static File getDevicesDir(Context context) {
        // Uses aray/cache/devices under external storage when it is mounted, otherwise under the
        // app files dir. It creates the folders if they are missing and returns the .DEVICES file
        // inside them without creating the file itself.
        String state = Environment.getExternalStorageState();
        File devicesFile ;
        if (state.equals(Environment.MEDIA_MOUNTED)) { // 优先保存到SD卡中
            File dir = new File(Environment.getExternalStorageDirectory(), CACHE_IMAGE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            devicesFile = new File(dir, DEVICES_FILE_NAME);
        } else { // 保存到应用的内存中,返回的物理路径：data/data/<包名>/files/aray/cache/devices
            File dir = new File(context.getFilesDir(), CACHE_IMAGE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            devicesFile = new File(dir, DEVICES_FILE_NAME);
        }
        return devicesFile;
    }
}
