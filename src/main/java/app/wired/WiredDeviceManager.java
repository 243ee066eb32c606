/*
 * Queries and changes the alarm state of a device reached through a stored login handle. Each get
 * method builds an input and a fresh output structure, stores the output in a public static field,
 * calls INetSDK.GetAlarmRegionInfo with a fixed type code and returns whether that call succeeded;
 * callers then read the results from the static field. Each set method takes a caller-built input,
 * calls INetSDK.SetAlarmRegionInfo and returns only success. setLoginHandle must run first,
 * because every SDK call reads the stored handle.
 */
package app.wired;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_AREA_INFO;
import com.company.NetSDK.NET_AREA_STATUS;
import com.company.NetSDK.NET_IN_GET_ALARMMODE;
import com.company.NetSDK.NET_IN_GET_AREAS_STATUS;
import com.company.NetSDK.NET_IN_GET_AREAZONES;
import com.company.NetSDK.NET_IN_GET_BYPASSMODE;
import com.company.NetSDK.NET_IN_GET_OUTPUT_STATE;
import com.company.NetSDK.NET_IN_SET_ALARMMODE;
import com.company.NetSDK.NET_IN_SET_BYPASSMODE;
import com.company.NetSDK.NET_IN_SET_OUTPUT_STATE;
import com.company.NetSDK.NET_OUT_GET_ALARMMODE;
import com.company.NetSDK.NET_OUT_GET_AREAS_STATUS;
import com.company.NetSDK.NET_OUT_GET_AREAZONES;
import com.company.NetSDK.NET_OUT_GET_BYPASSMODE;
import com.company.NetSDK.NET_OUT_GET_OUTPUT_STATE;
import com.company.NetSDK.NET_OUT_SET_ALARMMODE;
import com.company.NetSDK.NET_OUT_SET_BYPASSMODE;
import com.company.NetSDK.NET_OUT_SET_OUTPUT_STATE;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.utils.LogUtil;

public class WiredDeviceManager {
    /**
     * Null until setLoginHandle is called. Every get and set method reads its handle field, so
     * calling one earlier throws NullPointerException.
     */
    private LoginHandle loginHandle;
    private final String tag = "WiredDeviceManager";

    /**
     * Created on the first getInstance call. The public constructor does not set it.
     */
    private static WiredDeviceManager instance;

    /**
     * Each static result field is replaced by a new output object at the start of its getter,
     * before the SDK call. After a failed call it holds the object passed to that call, not the
     * previous result.
     */
    public static NET_OUT_GET_ALARMMODE armModeResult; // 布撤防模式结果
    public static NET_OUT_GET_BYPASSMODE bypassModeResult; // 旁路模式结果
    public static NET_OUT_GET_AREAZONES areaZonesResult; // 防区配置信息结果

    /**
     * Public, so other instances besides the shared one can exist. Each has its own loginHandle,
     * but all of them share every static result field.
     */
    public WiredDeviceManager() {
    }

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static WiredDeviceManager getInstance() {
        if (instance == null) {
            instance = new WiredDeviceManager();
        }
        return instance;
    }

    /**
     * 查询开关量状态（emType = 2）
     */
    public boolean getOutputStatePrimary() {
        NET_IN_GET_OUTPUT_STATE notifyAlarm = new NET_IN_GET_OUTPUT_STATE();
        // Uses type code 9, as getOutputStateSecondary does. The two methods differ only in emType
        // (2 here, 1 there) and in which static field keeps the result.
        notifyAlarm.emType = 2;
        NET_OUT_GET_OUTPUT_STATE getAlarmModeOut = new NET_OUT_GET_OUTPUT_STATE();
        // Stored before the call so that callers can read nStateRet and arrStates from
        // outputStateAltResult once this method returns true.
        outputStateAltResult = getAlarmModeOut;
        if (INetSDK.GetAlarmRegionInfo(loginHandle.handle,
                9, notifyAlarm,
                getAlarmModeOut, 5000)) {
            NET_OUT_GET_OUTPUT_STATE result = outputStateAltResult;
            int nStateRet = result.nStateRet; // 返回有效的开关量个数
            boolean[] arrStates = result.arrStates;
            StringBuilder sb = new StringBuilder();
            sb.append("nStateRet:").append(nStateRet).append(" arrStates: ").append(arrStates);
            return true;
        } else {
            StringBuilder sb = new StringBuilder();
            // Read right after the failed call. The method then returns false, and
            // outputStateAltResult still refers to the object passed to that call.
            long lastErrorCode = INetSDK.GetLastError();
            sb.append("getOutputState failed.").append(lastErrorCode);
            return false;
        }
    }

    /**
     * 查询开关量状态（emType = 1）
     */
    public boolean getOutputStateSecondary() {
        NET_IN_GET_OUTPUT_STATE notifyAlarm = new NET_IN_GET_OUTPUT_STATE();
        notifyAlarm.emType = 1;
        NET_OUT_GET_OUTPUT_STATE getAlarmModeOut = new NET_OUT_GET_OUTPUT_STATE();
        // Goes to outputStateResult rather than outputStateAltResult, so the two emType queries
        // never overwrite each other's result.
        outputStateResult = getAlarmModeOut;
        if (INetSDK.GetAlarmRegionInfo(loginHandle.handle,
                9, notifyAlarm,
                getAlarmModeOut, 5000)) {
            NET_OUT_GET_OUTPUT_STATE result = outputStateResult;
            int nStateRet = result.nStateRet; // 返回有效的开关量个数
            boolean[] arrStates = result.arrStates;
            StringBuilder sb = new StringBuilder();
            sb.append("nStateRet:").append(nStateRet).append(" arrStates: ").append(arrStates);
            return true;
        } else {
            StringBuilder sb = new StringBuilder();
            long lastErrorCode = INetSDK.GetLastError();
            sb.append("getOutputState failed.").append(lastErrorCode);
            return false;
        }
    }

    public static NET_OUT_GET_OUTPUT_STATE outputStateResult; // emType = 1 的查询结果
    public static NET_OUT_GET_OUTPUT_STATE outputStateAltResult; // emType = 2 的查询结果

    /**
     * 获取布撤防模式
     */
    public boolean getArmMode() {
        // The input structure is sent with its default field values, and only the output is
        // inspected.
        NET_IN_GET_ALARMMODE notifyAlarm = new NET_IN_GET_ALARMMODE();
        NET_OUT_GET_ALARMMODE getAlarmModeOut = new NET_OUT_GET_ALARMMODE();
        armModeResult = getAlarmModeOut;
        if (INetSDK.GetAlarmRegionInfo(loginHandle.handle,
                2, notifyAlarm,
                getAlarmModeOut, 5000)) {
            LogUtil.d("WiredDeviceManager", "getArmMode success.");
            NET_OUT_GET_ALARMMODE result = armModeResult;
            LogUtil.d("WiredDeviceManager", "nArmModeRet:" + result.nArmModeRet + " arrModes:" + result.stuArmMode);
            return true;
        } else {
            long lastErrorCode = INetSDK.GetLastError();
            LogUtil.d("WiredDeviceManager", "getArmMode failed." + lastErrorCode);
            return false;
        }
    }

    /**
     * 获取旁路模式
     */
    public boolean getBypassMode() {
        NET_IN_GET_BYPASSMODE notifyAlarm = new NET_IN_GET_BYPASSMODE();
        int[] zones = new int[72];
        // 防区号从 1 开始，最后一个元素保持为 0
        for (int i = 0; i < 71; i ++) {
            zones[i] = i + 1;
        }
        notifyAlarm.arrZones = zones;
        // Counts the whole array, so the request lists zones 1 to 71 followed by the 0 left in
        // zones[71].
        notifyAlarm.nZoneNum = 72;
        NET_OUT_GET_BYPASSMODE getBypassModeOut = new NET_OUT_GET_BYPASSMODE();
        bypassModeResult = getBypassModeOut;
        if (INetSDK.GetAlarmRegionInfo(loginHandle.handle,
                3, notifyAlarm,
                getBypassModeOut, 5000)) {
            LogUtil.d("WiredDeviceManager", "getBypassMode success.");
            // arrModes.length is read for the log, so a successful call must leave arrModes
            // non-null or this line throws.
            int[] arrModes = bypassModeResult.arrModes; // 旁路设置信息
            LogUtil.d("WiredDeviceManager", "nZoneRet:" + bypassModeResult.nZoneRet + " arrModes:" + arrModes.length);
            return true;
        } else {
            long lastErrorCode = INetSDK.GetLastError();
            LogUtil.d("WiredDeviceManager", "getBypassMode failed." + lastErrorCode);
            return false;
        }
    }

    /*
		布撤防状态结果
	 */
    public static NET_OUT_GET_AREAS_STATUS areasStatusResult;

    /*
		获取布撤防状态
	 */
    public boolean getAreasStatus() {
        NET_IN_GET_AREAS_STATUS notifyAlarm = new NET_IN_GET_AREAS_STATUS();
        // emType is fixed at 2 and the call uses type code 8. Callers read nAreaRet and
        // stuAreaStatus from areasStatusResult after a true return.
        notifyAlarm.emType = 2;
        NET_OUT_GET_AREAS_STATUS getAlarmModeOut = new NET_OUT_GET_AREAS_STATUS();
        areasStatusResult = getAlarmModeOut;
        if (INetSDK.GetAlarmRegionInfo(loginHandle.handle,
                8, notifyAlarm,
                getAlarmModeOut, 5000)) {
            NET_OUT_GET_AREAS_STATUS result = areasStatusResult;
            int nAreaRet = result.nAreaRet; // 当前允许操作防区数
            NET_AREA_STATUS[] net_area_statuses = result.stuAreaStatus; // 防区状态信息
            StringBuilder sb = new StringBuilder();
            sb.append("nAreaRet:").append(nAreaRet).append(" net_area_statuses: ").append(net_area_statuses);
            return true;
        } else {
            StringBuilder sb = new StringBuilder();
            long lastErrorCode = INetSDK.GetLastError();
            sb.append("getAreasStatus failed.").append(lastErrorCode);
            return false;
        }
    }

    /*
		获取防区配置信息
	 */
    public boolean getAreaZones(int[] areas, int areaNum) {
        NET_IN_GET_AREAZONES notifyAlarm = new NET_IN_GET_AREAZONES();
        // areas and areaNum are passed through unchanged. Nothing here checks areaNum against
        // areas.length.
        notifyAlarm.arrArea = areas;
        notifyAlarm.nAreaNum = areaNum;
        NET_OUT_GET_AREAZONES getAlarmModeOut = new NET_OUT_GET_AREAZONES();
        areaZonesResult = getAlarmModeOut;
        if (INetSDK.GetAlarmRegionInfo(loginHandle.handle,
                4, notifyAlarm,
                getAlarmModeOut, 5000)) {
            // On success, stuAreaInfo is read and its length is taken, so it must be non-null at
            // this point.
            NET_AREA_INFO[] result = areaZonesResult.stuAreaInfo; // 防区信息
            int nAreaRet = areaZonesResult.nAreaRet; // 有效的防区信息的个数
            StringBuilder sb = new StringBuilder();
            sb.append("nAreaRet:").append(nAreaRet).append(" NET_AREA_INFO[]:").append(result.length);
            return true;
        } else {
            StringBuilder sb = new StringBuilder();
            long lastErrorCode = INetSDK.GetLastError();
            sb.append("getAreaZones failed.").append(lastErrorCode);
            return false;
        }
    }

    /*
		布防/撤防
	 */
    public boolean setArmMode(NET_IN_SET_ALARMMODE notifyAlarm) {
        // The caller builds notifyAlarm and it is sent unchanged. The output object is local and
        // is dropped, so the caller sees only the boolean.
        NET_OUT_SET_ALARMMODE getAlarmModeOut = new NET_OUT_SET_ALARMMODE();
        if (INetSDK.SetAlarmRegionInfo(loginHandle.handle,
                1, notifyAlarm,
                getAlarmModeOut, 5000)) {
            LogUtil.d("WiredDeviceManager", "setArmMode success.");
            return true;
        } else {
            long lastErrorCode = INetSDK.GetLastError();
            LogUtil.d("WiredDeviceManager", "setArmMode failed." + lastErrorCode);
            return false;
        }
    }

    /*
		旁路/取消旁路
	 */
    public boolean setBypassMode(NET_IN_SET_BYPASSMODE notifyAlarm) {
        // Same pattern as setArmMode, using code 2 and the bypass structures. A failure is logged
        // with the SDK's last error code.
        NET_OUT_SET_BYPASSMODE getAlarmModeOut = new NET_OUT_SET_BYPASSMODE();
        if (INetSDK.SetAlarmRegionInfo(loginHandle.handle,
                2, notifyAlarm,
                getAlarmModeOut, 5000)) {
            LogUtil.d("WiredDeviceManager", "setBypassMode success.");
            return true;
        } else {
            long lastErrorCode = INetSDK.GetLastError();
            LogUtil.d("WiredDeviceManager", "setBypassMode failed." + lastErrorCode);
            return false;
        }
    }

    /*
		操作开关量。即设置第几路开关量的状态
	 */
    public boolean setOutputState(NET_IN_SET_OUTPUT_STATE notifyAlarm) {
        // Code 3 with the output-state structures. The caller's input is sent unchanged, and only
        // the boolean result comes back.
        NET_OUT_SET_OUTPUT_STATE getAlarmModeOut = new NET_OUT_SET_OUTPUT_STATE();
        if (INetSDK.SetAlarmRegionInfo(loginHandle.handle,
                3, notifyAlarm,
                getAlarmModeOut, 5000)) {
            return true;
        } else {
            StringBuilder sb = new StringBuilder();
            long lastErrorCode = INetSDK.GetLastError();
            sb.append("setOutputState failed.").append(lastErrorCode);
            return false;
        }
    }

    /**
     * Must be called before any get or set method. Replacing the handle affects only later calls
     * on this instance, since each call reads the field again.
     */
    public void setLoginHandle(LoginHandle loginHandle) {
        this.loginHandle = loginHandle;
    }
}
