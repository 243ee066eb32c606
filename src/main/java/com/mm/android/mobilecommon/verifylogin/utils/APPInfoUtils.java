/*
 * Collects small helpers that report facts about the running app and device: version name, package
 * name, system memory, a local IP address, a preferred IP family, a persistent terminal id and a
 * terminal name. Most helpers are static and take a Context. getTerminalID and getTerminalName
 * instead use the context held by AppContext, so that must be ready before they run. The only
 * instance state is appStatus on the lazily created singleton. getTerminalID caches its first
 * non-empty result in a static field, so the settings lookup or file access is not repeated after
 * that.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.RouteInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.mm.android.mobilecommon.utils.LogUtil;

import provider.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.List;
import java.util.UUID;

/**
 * @功能 应用工具类
 */
public class APPInfoUtils {

    /**
     * Status codes for appStatus: a new singleton starts at APP_KILLED until setAppStatus records
     * another value such as APP_NORMAL.
     */
    public static int APP_KILLED = -1;//软件被杀死或者异常
    public static int APP_NORMAL = 0;//正常运行
    private static final String TAG = APPInfoUtils.class.getName();

    private static APPInfoUtils appInfoUtils;
    /**
     * Cache for getTerminalID. Empty means not yet resolved, so an empty result is looked up again
     * on the next call.
     */
    private static String myTerminalID = "";

    private APPInfoUtils() {
    }



    /**
     * Synchronized lazy creation, so concurrent first callers still share one instance.
     */
    public static synchronized APPInfoUtils instance() {
        if (appInfoUtils == null) {
            appInfoUtils = new APPInfoUtils();
        }
        return appInfoUtils;
    }

    /**
     * Lives on the singleton rather than in static state, and within this class only setAppStatus
     * changes it.
     */
    private int appStatus = APP_KILLED;

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    /**
     * [获取版本信息]
     */
    public static String getAppVersionName(Context context) {
        // Fallback when context is null or the package lookup throws. A successful lookup returns
        // packageInfo.versionName as it is.
        String versionName = "unknown";
        if (context == null) {
            return versionName;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * Returns the first non-loopback address of the requested family, or null if none matches or
     * the connectivity service is missing. It searches the active network first, then every
     * network the manager reports. An address counts as IPv6 when its text contains a colon.
     */
    public static String getIPAddress(Context context, boolean useIPv4) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        Network connectivityNetwork = connectivityManager.getActiveNetwork();
        if (connectivityNetwork != null) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(connectivityNetwork);
            if (linkProperties != null) {
                List<LinkAddress> linkAddressList = linkProperties.getLinkAddresses();
                for (LinkAddress linkAddress : linkAddressList) {
                    InetAddress inetAddress = linkAddress.getAddress();
                    if (inetAddress == null || inetAddress.isLoopbackAddress()) {
                        continue;
                    }
                    String hostAddress = inetAddress.getHostAddress();
                    boolean ipV4 = hostAddress.indexOf(':') < 0;
                    if (useIPv4) {
                        if (ipV4) {
                            return hostAddress;
                        }
                    } else {
                        if (!ipV4) {
                            // IPv6 text can carry a scope suffix after a percent sign, for example
                            // fe80::1%wlan0 becomes fe80::1.
                            int delimIndex = hostAddress.indexOf('%');
                            return delimIndex < 0 ? hostAddress : hostAddress.substring(0, delimIndex);
                        }
                    }
                }
            }
        }
        // Reached when there is no active network or it had no match. The same filter runs over
        // all networks, so the address returned may belong to a network that is not the active
        // one.
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
            if (linkProperties != null) {
                List<LinkAddress> linkAddressList = linkProperties.getLinkAddresses();
                for (LinkAddress linkAddress : linkAddressList) {
                    InetAddress inetAddress = linkAddress.getAddress();
                    if (inetAddress == null || inetAddress.isLoopbackAddress()) {
                        continue;
                    }
                    String hostAddress = inetAddress.getHostAddress();
                    boolean ipV4 = hostAddress.indexOf(':') < 0;
                    if (useIPv4) {
                        if (ipV4) {
                            return hostAddress;
                        }
                    } else {
                        if (!ipV4) {
                            int delimIndex = hostAddress.indexOf('%');
                            return delimIndex < 0 ? hostAddress : hostAddress.substring(0, delimIndex);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * [获取包名]
     *
     * @param context
     * @return
     */
    public static String getPacketName(Context context) {
        try {
            // Any failure, including a null context, is logged and yields an empty string instead
            // of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            LogUtil.e("AppUtils", "getPacketName Failed. Msg = " + e.getMessage());
            return "";
        }
    }

    public static ActivityManager.MemoryInfo getSysMemoryInfo(Context context) {
        // If the activity service is unavailable, the MemoryInfo is returned unfilled, with its
        // default field values.
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memInfo);
        }
        return memInfo;
    }

    /**
     * 获取终端ID
     *
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getTerminalID() {
        if (!TextUtils.isEmpty(myTerminalID)) {
            return myTerminalID;
        }
        //先取ANDROIDID
        String terminalID;

        // Takes the application context from AppContext rather than from a parameter.
        Context context = AppContext.getInstance().getContext();
        //获取安卓ID
        try {
            terminalID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            LogUtil.e("AppUtils", "getPacketName Failed. Msg = " + e.getMessage());
            terminalID = "";
        }


        // When ANDROID_ID is empty or unreadable, falls back to a random id kept in the file
        // INSTALLATION under the app's files dir. The id therefore stays the same across launches
        // until that file or the app data is removed.
        if (TextUtils.isEmpty(terminalID)) {
            File installation = new File(context.getFilesDir(), "INSTALLATION");
            try {
                if (!installation.exists()) {
                    // Produces 32 hex characters: a random UUID with its four dashes removed.
                    String id = UUID.randomUUID().toString().replace("-", "");
                    try (FileOutputStream out = new FileOutputStream(installation)) {
                        out.write(id.getBytes());
                    } catch (Exception writeError) {
                        // Removing a partly written file stops a later call from reading a broken
                        // id. The error is rethrown and ends up as a RuntimeException.
                        installation.delete();
                        throw writeError;
                    }
                    terminalID = id;
                } else {
                    try (RandomAccessFile f = new RandomAccessFile(installation, "r")) {
                        // Reads the whole file into a buffer sized by its length. The bytes are
                        // decoded with the platform default charset, the same one getBytes used
                        // when writing.
                        byte[] bytes = new byte[(int) f.length()];
                        f.readFully(bytes);
                        terminalID = new String(bytes);
                    }
                }
            } catch (Exception e) {
                // A file failure reaches the caller as an unchecked exception rather than as an
                // empty id.
                throw new RuntimeException(e);
            }
        }
        myTerminalID = terminalID;
        return terminalID;
    }

    public static String getTerminalName() {
        // Prefers the user-set device name. When it is unset, brand and model are joined with a
        // dash, giving the form BRAND-MODEL.
        String deviceName = Settings.Global.getString(AppContext.getInstance().getContext().getContentResolver(), Settings.Global.DEVICE_NAME);
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Build.BRAND + "-" + Build.MODEL;
        }

        return deviceName;

    }

    public static boolean shouldUseIPv4(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }

        Network network = cm.getActiveNetwork();
        if (network == null) {
            return true;
        }

        LinkProperties linkProperties = cm.getLinkProperties(network);
        if (linkProperties == null) {
            return true; // 保守处理，使用IPv4
        }

        // 分析路由信息
        boolean hasIPv6DefaultRoute = false;
        boolean hasIPv4DefaultRoute = false;

        // 检查默认路由
        List<RouteInfo> routes = linkProperties.getRoutes();
        for (RouteInfo route : routes) {
            IpPrefix prefix = route.getDestination();
            if (prefix == null) continue;

            int prefixLength = prefix.getPrefixLength();
            InetAddress address = prefix.getAddress();
            if (address == null) continue;

            // 检查IPv6默认路由 (::/0)
            if (address instanceof Inet6Address && prefixLength == 0) {
                hasIPv6DefaultRoute = true;
            }
            // 检查IPv4默认路由 (0.0.0.0/0)
            else if (address instanceof Inet4Address && prefixLength == 0) {
                hasIPv4DefaultRoute = true;
            }
        }

        // 检测逻辑：如果只有一种默认路由，按该路由决定；否则检查IPv6地址是否可用
        if (hasIPv6DefaultRoute && !hasIPv4DefaultRoute) {
            return false; // 使用IPv6
        } else if (hasIPv4DefaultRoute && !hasIPv6DefaultRoute) {
            return true; // 使用IPv4
        }

        // 检查是否有可用的IPv6地址
        List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
        if (isHasIpv6(linkAddresses)) return false;

        // 默认情况，使用IPv4
        return true;
    }

    /**
     * An address counts only if it is IPv6 and neither loopback nor link-local, so a link holding
     * only fe80 addresses returns false.
     */
    private static boolean isHasIpv6(List<LinkAddress> linkAddresses) {
        for (LinkAddress address : linkAddresses) {
            // 注意：LinkAddress不直接提供是否为IPv6的方法，需要检查地址类型
            InetAddress inetAddr = address.getAddress();
            if (inetAddr instanceof Inet6Address && !inetAddr.isLoopbackAddress() && !inetAddr.isLinkLocalAddress()) {
                return true;
            }
        }
        return false;
    }
}
