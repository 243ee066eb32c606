package app.devicecontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.CFG_CAP_ACCESSCONTROL;
import com.company.NetSDK.FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CTRL_ACCESS_OPEN;
import com.company.NetSDK.NET_IN_FIND_NEXT_RECORD_PARAM;
import com.company.NetSDK.NET_IN_FIND_RECORD_PARAM;
import com.company.NetSDK.NET_OUT_FIND_NEXT_RECORD_PARAM;
import com.company.NetSDK.NET_OUT_FIND_RECORD_PARAM;
import com.company.NetSDK.NET_RECORDSET_ACCESS_CTL_CARDREC;
import com.company.NetSDK.NET_TIME;
import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * {@link DeviceAccessModel} on the device SDK, each call on a worker thread after the device's
 * login: the door opens by the access-open control, the records are the device's access card
 * records (record kind 6) found by time.
 */
public class DeviceAccessModelImpl implements DeviceAccessModel {
    /** ControlDevice kind that opens a door. */
    private static final int ACCESS_OPEN = 254;
    /** The record kind of access card (door-open) records. */
    private static final int ACCESS_CARD_RECORDS = 6;
    private static final int WAIT_TIME = 10000;

    private interface Call {
        void call(long handle) throws Failure;
    }

    private static final class Failure extends Exception {
        final int code;

        Failure(int code) {
            this.code = code;
        }
    }

    private static void run(final Device device, final Handler handler, final Call call) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle login = LoginModule.instance().getLoginHandle(device);
                try {
                    if (login.handle == 0) {
                        throw new Failure(login.errorCode);
                    }
                    call.call(login.handle);
                } catch (Failure e) {
                    handler.obtainMessage(2, e.code).sendToTarget();
                }
            }
        }).start();
    }

    private static Failure lastError() {
        return new Failure(INetSDK.GetLastError());
    }

    @Override
    public void openAccess(Device device, final Handler handler) {
        run(device, handler, new Call() {
            @Override
            public void call(long handle) throws Failure {
                NET_CTRL_ACCESS_OPEN open = new NET_CTRL_ACCESS_OPEN();
                open.nChannelID = 0;
                if (!INetSDK.ControlDevice(handle, ACCESS_OPEN, open, WAIT_TIME)) {
                    throw lastError();
                }
                handler.obtainMessage(1, Boolean.TRUE).sendToTarget();
            }
        });
    }

    @Override
    public void getOpenRecords(final Device device, final Handler handler, final int count) {
        run(device, handler, new Call() {
            @Override
            public void call(long handle) throws Failure {
                long find = startFind(handle, null);
                ArrayList<AccessControlOpenRecord> records = next(device, find, count);
                INetSDK.FindRecordClose(find);
                send(handler, records, 0);
            }
        });
    }

    @Override
    public void queryAccessInfo(Device device, final Handler handler) {
        run(device, handler, new Call() {
            @Override
            public void call(long handle) throws Failure {
                CFG_CAP_ACCESSCONTROL caps = new CFG_CAP_ACCESSCONTROL();
                char[] buffer = new char[1024];
                if (!INetSDK.QueryNewSystemInfo(handle, "accessControlManager.getCaps", -1, buffer, new Integer(0), WAIT_TIME)
                        || !INetSDK.ParseData("accessControlManager.getCaps", buffer, caps, null)) {
                    throw lastError();
                }
                handler.obtainMessage(1, 0, caps.nAccessControlGroups).sendToTarget();
            }
        });
    }

    @Override
    public void queryRecords(final Device device, final Handler handler, final long findHandle, final int count,
                             int type, final int year, final int month, final int day, final int endHour,
                             final int endMinute) {
        run(device, handler, new Call() {
            @Override
            public void call(long handle) throws Failure {
                long find = findHandle;
                if (find == 0) {
                    FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX condition = new FIND_RECORD_ACCESSCTLCARDREC_CONDITION_EX();
                    condition.bTimeEnable = true;
                    condition.stStartTime.setTime(year, month, day, 0, 0, 0);
                    condition.stEndTime.setTime(year, month, day, endHour, endMinute, 59);
                    find = startFind(handle, condition);
                }
                send(handler, next(device, find, count), find);
            }
        });
    }

    @Override
    public void deleteRecord(long findHandle, Handler handler) {
        INetSDK.FindRecordClose(findHandle);
    }

    private static long startFind(long handle, Object condition) throws Failure {
        NET_IN_FIND_RECORD_PARAM in = new NET_IN_FIND_RECORD_PARAM();
        in.emType = ACCESS_CARD_RECORDS;
        in.pQueryCondition = condition;
        NET_OUT_FIND_RECORD_PARAM out = new NET_OUT_FIND_RECORD_PARAM();
        if (!INetSDK.FindRecord(handle, in, out, WAIT_TIME)) {
            throw lastError();
        }
        return out.lFindeHandle;
    }

    /** Up to count more records of the find, as the screens show them. */
    private static ArrayList<AccessControlOpenRecord> next(Device device, long find, int count) throws Failure {
        NET_RECORDSET_ACCESS_CTL_CARDREC[] found = new NET_RECORDSET_ACCESS_CTL_CARDREC[count];
        for (int i = 0; i < count; i++) {
            found[i] = new NET_RECORDSET_ACCESS_CTL_CARDREC();
        }
        NET_IN_FIND_NEXT_RECORD_PARAM in = new NET_IN_FIND_NEXT_RECORD_PARAM();
        in.emType = ACCESS_CARD_RECORDS;
        in.lFindeHandle = find;
        in.nFileCount = count;
        NET_OUT_FIND_NEXT_RECORD_PARAM out = new NET_OUT_FIND_NEXT_RECORD_PARAM();
        out.pRecordList = found;
        out.nMaxRecordNum = count;
        if (INetSDK.FindNextRecord(in, out, WAIT_TIME) <= 0 && INetSDK.GetLastError() != 0) {
            throw lastError();
        }
        ArrayList<AccessControlOpenRecord> records = new ArrayList<>();
        for (int i = 0; i < out.nRetRecordNum && i < count; i++) {
            NET_RECORDSET_ACCESS_CTL_CARDREC r = found[i];
            AccessControlOpenRecord record = new AccessControlOpenRecord(r.emMethod);
            record.openTime = millis(r.stuTime);
            record.cardNumber = StringUtility.byteArray2String(r.szCardNo);
            record.personName = StringUtility.byteArray2String(r.szUserID);
            record.isSuccess = r.bStatus;
            record.errorCode = r.nErrorCode;
            record.doorIndex = r.nDoor;
            record.deviceId = device.getIp();
            record.recordId = String.valueOf(r.nRecNo);
            records.add(record);
        }
        return records;
    }

    private static long millis(NET_TIME t) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set((int) t.dwYear, (int) t.dwMonth - 1, (int) t.dwDay, (int) t.dwHour, (int) t.dwMinute, (int) t.dwSecond);
        return c.getTimeInMillis();
    }

    private static void send(Handler handler, ArrayList<AccessControlOpenRecord> records, long find) {
        Message message = handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putParcelableArrayList("openRecords", records);
        data.putLong("findHandle", find);
        message.setData(data);
        message.sendToTarget();
    }
}
