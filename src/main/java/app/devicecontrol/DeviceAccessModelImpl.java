/*
 * Every public call except deleteRecord goes through run, which gets the device's login handle on
 * a worker thread and hands it to an SdkTask. A handle of 0, or any failed SDK call, is reported
 * through fail. Both record queries open a record find with startFind and read pages with
 * nextRecords, which turns the SDK's card records into AccessControlOpenRecord objects. reply then
 * sends the list and a find handle in a Bundle.
 */
package app.devicecontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.CFG_ACCESS_EVENT_INFO;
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
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * {@link DeviceAccessModel} over the device SDK: the door opens with the access-open control
 * (254, as the access preview opens it), the state comes from the "AccessControl" config and the
 * records from a find over the device's door-open record set.
 */
public class DeviceAccessModelImpl implements DeviceAccessModel {
    private static final int CTRL_ACCESS_OPEN = 254;
    /** The door-open (access card) record set of a record find. */
    static final int RECORD_ACCESS_CARD = 4;

    /**
     * The work done once the login handle is known to be nonzero. Each implementation must send
     * its own reply on the handler.
     */
    private interface SdkTask {
        void run(long loginHandle, Handler handler);
    }

    /** Logs in to the device off the main thread and runs the task with its login handle. */
    private void run(final Device device, final Handler handler, final SdkTask task) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                long loginHandle = LoginModule.instance().getLoginHandle(device).handle;
                // A handle of 0 means the login failed, so the task is skipped and the SDK's last
                // error is sent instead.
                if (loginHandle == 0) {
                    fail(handler);
                } else {
                    task.run(loginHandle, handler);
                }
            }
        });
    }

    private static void fail(Handler handler) {
        // This is called right after the failing SDK call, so obj carries that call's error code,
        // autoboxed to an Integer.
        handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
    }

    @Override
    public void openAccess(Device device, Handler handler) {
        run(device, handler, new SdkTask() {
            @Override
            public void run(long loginHandle, Handler handler) {
                NET_CTRL_ACCESS_OPEN open = new NET_CTRL_ACCESS_OPEN();
                // Only door channel 0 is opened.
                open.nChannelID = 0;
                if (INetSDK.ControlDevice(loginHandle, CTRL_ACCESS_OPEN, open, 10000)) {
                    handler.obtainMessage(1, Boolean.TRUE).sendToTarget();
                } else {
                    fail(handler);
                }
            }
        });
    }

    @Override
    public void queryAccessInfo(Device device, Handler handler) {
        run(device, handler, new SdkTask() {
            @Override
            public void run(long loginHandle, Handler handler) {
                CFG_ACCESS_EVENT_INFO info = new CFG_ACCESS_EVENT_INFO();
                // GetNewDevConfig fills this 5 KB text buffer, and ParseData decodes it into info.
                // The && skips parsing when the fetch failed.
                char[] buffer = new char[1024 * 5];
                if (INetSDK.GetNewDevConfig(loginHandle, "AccessControl", 0, buffer, buffer.length, new Integer(0), 10000)
                        && INetSDK.ParseData("AccessControl", buffer, info, null)) {
                    // The state goes in arg1 and the hold interval in arg2, and obj stays null.
                    handler.obtainMessage(1, info.emState, info.nUnlockHoldInterval).sendToTarget();
                } else {
                    fail(handler);
                }
            }
        });
    }

    @Override
    public void getOpenRecords(Device device, Handler handler, final int count) {
        run(device, handler, new SdkTask() {
            @Override
            public void run(long loginHandle, Handler handler) {
                // Each call opens its own find over the whole record set and closes it before
                // replying.
                long find = startFind(loginHandle);
                if (find == 0) {
                    fail(handler);
                    return;
                }
                // The device lists the records oldest first; the page shows the newest first.
                ArrayList<AccessControlOpenRecord> all = new ArrayList<>();
                ArrayList<AccessControlOpenRecord> page;
                // Pages of 100 are read until one comes back null or empty. A failed page ends the
                // loop just like an empty one, so the records gathered before it are still sent.
                while ((page = nextRecords(find, 100)) != null && !page.isEmpty()) {
                    all.addAll(page);
                }
                INetSDK.FindRecordClose(find);
                ArrayList<AccessControlOpenRecord> latest = new ArrayList<>();
                // This walks from the end of the list. For example, with 250 records and count 10,
                // it takes indices 249 down to 240. A count of 0 or less gives an empty list.
                for (int i = all.size() - 1; i >= 0 && latest.size() < count; i--) {
                    latest.add(all.get(i));
                }
                // The find is already closed, so a handle of 0 is sent back.
                reply(handler, latest, 0);
            }
        });
    }

    @Override
    public void queryRecords(Device device, Handler handler, final long findHandle, final int count, int type,
                             final int year, final int month, final int day, final int hour, final int minute) {
        run(device, handler, new SdkTask() {
            @Override
            public void run(long loginHandle, Handler handler) {
                // A nonzero handle continues the caller's search. Otherwise a new find is opened,
                // and its handle goes back in the reply so the next page and deleteRecord can use
                // it.
                long find = findHandle != 0 ? findHandle : startFind(loginHandle);
                ArrayList<AccessControlOpenRecord> page = find == 0 ? null : nextRecords(find, count);
                if (page == null) {
                    fail(handler);
                    // Only a find opened by this call is closed here. A handle the caller supplied
                    // is left for the caller to close.
                    if (find != 0 && findHandle == 0) {
                        INetSDK.FindRecordClose(find);
                    }
                    return;
                }
                Calendar from = Calendar.getInstance();
                // Calendar months start at zero, so month 3 becomes 2. Seconds and milliseconds
                // are zeroed, so the lower bound is exactly hour:minute:00.000 in the default time
                // zone, the same zone millis uses for record times.
                from.set(year, month - 1, day, hour, minute, 0);
                from.set(Calendar.MILLISECOND, 0);
                Calendar to = (Calendar) from.clone();
                // The clone keeps millisecond 0, so the upper bound is 23:59:59.000. Record times
                // also have millisecond 0, so the last second of the day is still included.
                to.set(year, month - 1, day, 23, 59, 59);
                ArrayList<AccessControlOpenRecord> ofDay = new ArrayList<>();
                // Only this page is filtered, so the list can be shorter than count, or even
                // empty, while the find still has records left.
                for (AccessControlOpenRecord record : page) {
                    if (record.openTime >= from.getTimeInMillis() && record.openTime <= to.getTimeInMillis()) {
                        ofDay.add(record);
                    }
                }
                reply(handler, ofDay, find);
            }
        });
    }

    @Override
    public void deleteRecord(final long findHandle, Handler handler) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // This closes a search that queryRecords started with a findHandle of 0.
                INetSDK.FindRecordClose(findHandle);
            }
        });
    }

    /**
     * No time limits are set, so the find covers every door-open record. A result of 0 means the
     * find could not be opened.
     */
    private static long startFind(long loginHandle) {
        NET_IN_FIND_RECORD_PARAM in = new NET_IN_FIND_RECORD_PARAM();
        in.emType = RECORD_ACCESS_CARD;
        NET_OUT_FIND_RECORD_PARAM out = new NET_OUT_FIND_RECORD_PARAM();
        return INetSDK.FindRecord(loginHandle, in, out, 10000) ? out.lFindeHandle : 0;
    }

    /** Up to count further records of the find; null when the find fails. */
    private static ArrayList<AccessControlOpenRecord> nextRecords(long find, int count) {
        // The output array is filled with count empty records before the call, and nMaxRecordNum
        // caps the SDK at that many. A count of 0 gives an empty array.
        NET_IN_FIND_NEXT_RECORD_PARAM in = new NET_IN_FIND_NEXT_RECORD_PARAM();
        in.emType = RECORD_ACCESS_CARD;
        in.lFindeHandle = find;
        in.nFileCount = count;
        NET_RECORDSET_ACCESS_CTL_CARDREC[] found = new NET_RECORDSET_ACCESS_CTL_CARDREC[count];
        for (int i = 0; i < count; i++) {
            found[i] = new NET_RECORDSET_ACCESS_CTL_CARDREC();
        }
        NET_OUT_FIND_NEXT_RECORD_PARAM out = new NET_OUT_FIND_NEXT_RECORD_PARAM();
        out.nMaxRecordNum = count;
        out.pRecordList = found;
        // Any result of zero or below returns null, which both record queries treat as a failed or
        // finished read.
        if (INetSDK.FindNextRecord(in, out, 10000) <= 0) {
            return null;
        }
        ArrayList<AccessControlOpenRecord> records = new ArrayList<>();
        // Only the first nRetRecordNum entries were filled. trim strips the NUL padding and spaces
        // from the fixed char arrays, because String.trim removes every char up to U+0020.
        for (int i = 0; i < out.nRetRecordNum; i++) {
            NET_RECORDSET_ACCESS_CTL_CARDREC rec = found[i];
            AccessControlOpenRecord record = new AccessControlOpenRecord(rec.emMethod);
            record.openTime = millis(rec.stuTime);
            record.cardNumber = new String(rec.szCardNo).trim();
            record.personName = new String(rec.szUserID).trim();
            record.isSuccess = rec.bStatus;
            record.doorIndex = rec.nDoor;
            // The record number is stored as its decimal text, so 17 becomes "17".
            record.recordId = String.valueOf(rec.nRecNo);
            records.add(record);
        }
        return records;
    }

    private static long millis(NET_TIME time) {
        Calendar calendar = Calendar.getInstance();
        // The SDK's dw fields are narrowed to int, and the month is lowered by one because
        // Calendar months start at zero.
        calendar.set((int) time.dwYear, (int) time.dwMonth - 1, (int) time.dwDay, (int) time.dwHour, (int) time.dwMinute,
                (int) time.dwSecond);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static void reply(Handler handler, ArrayList<AccessControlOpenRecord> records, long findHandle) {
        // The reply always uses what 1. getOpenRecords passes a findHandle of 0, and queryRecords
        // passes the find it read from.
        Message message = handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putParcelableArrayList("openRecords", records);
        data.putLong("findHandle", findHandle);
        message.setData(data);
        message.sendToTarget();
    }
}
