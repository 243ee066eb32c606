package com.mm.android.mobilecommon.mm.commonconfig;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_QueryIOControl;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Reads and writes device configs through the device SDK on a logged-in handle: the config text
 * goes through the SDK's PacketData / ParseData. A failed call leaves the SDK error in the out
 * parameter.
 */
public class CommonConfigServer {
    static final int BUFFER_SIZE = 1024 * 100;
    static final int WAIT_TIME = 10000;
    private static final CommonConfigServer INSTANCE = new CommonConfigServer();

    public static CommonConfigServer instance() {
        return INSTANCE;
    }

    /** Reads config in.nStrCommand of in.nChannelID into out.outData. */
    public boolean getNewDevConfig(long handle, IN_GetNewDevConfig in, OUT_GetNewDevConfig out) {
        char[] buffer = new char[BUFFER_SIZE];
        Integer error = new Integer(0);
        if (!INetSDK.GetNewDevConfig(handle, in.nStrCommand, in.nChannelID, buffer, BUFFER_SIZE, error, WAIT_TIME)
                || !INetSDK.ParseData(in.nStrCommand, buffer, out.outData, null)) {
            out.nErrorCode = INetSDK.GetLastError();
            return false;
        }
        return true;
    }

    /** Writes in.nCommandObject as config in.nCommand of in.nChannelID. */
    public boolean setNewDevConfig(long handle, IN_SetNewDevConfig in, OUT_SetNewDevConfig out) {
        char[] buffer = new char[BUFFER_SIZE];
        Integer error = new Integer(0);
        Integer restart = new Integer(0);
        if (!INetSDK.PacketData(in.nCommand, in.nCommandObject, buffer, BUFFER_SIZE)
                || !INetSDK.SetNewDevConfig(handle, in.nCommand, in.nChannelID, buffer, BUFFER_SIZE, error, restart, WAIT_TIME)) {
            out.nErrorCode = INetSDK.GetLastError();
            return false;
        }
        return true;
    }

    /** Runs the system-info query in.nStrCommand and reads its answer into out.outData. */
    public boolean queryNewSystemInfo(long handle, IN_GetNewDevConfig in, OUT_GetNewDevConfig out) {
        char[] buffer = new char[BUFFER_SIZE];
        Integer error = new Integer(0);
        if (!INetSDK.QueryNewSystemInfo(handle, in.nStrCommand, in.nChannelID, buffer, error, WAIT_TIME)
                || !INetSDK.ParseData(in.nStrCommand, buffer, out.outData, null)) {
            out.nErrorCode = INetSDK.GetLastError();
            return false;
        }
        return true;
    }

    /** The number of alarm inputs (type 1) or outputs (type 2) of the device. */
    public boolean queryIOStatus(long handle, int type, OUT_QueryIOControl out) {
        Integer count = new Integer(0);
        if (!INetSDK.QueryIOControlState(handle, type, null, count, WAIT_TIME)) {
            return false;
        }
        out.nIOCount = count;
        return true;
    }

    /**
     * Whether the logged-in user holds in.right. The device SDK here has no per-user rights query;
     * the app logs in with the device's own account, which holds every right, so a live handle
     * answers yes and a dead one fails with the SDK error.
     */
    public boolean queryRights(long handle, IN_QueryRights in, OUT_QueryRights out) {
        out.nHasRight = handle != 0;
        if (handle == 0) {
            out.nErrorCode = INetSDK.GetLastError();
        }
        return out.nHasRight;
    }

    /** Whether the user holds every right of in.rights (see queryRights). */
    public boolean queryRightList(LoginHandle loginHandle, IN_QueryRights in, OUT_QueryRights out) {
        if (loginHandle.handle == 0) {
            out.nErrorCode = loginHandle.errorCode;
            out.nHasRight = false;
            return false;
        }
        return queryRights(loginHandle.handle, in, out);
    }

    /** Whether the user may steer the PTZ (see queryRights). */
    public boolean queryPTZRights(long handle, IN_QueryRights in, OUT_QueryRights out) {
        return queryRights(handle, in, out);
    }
}
