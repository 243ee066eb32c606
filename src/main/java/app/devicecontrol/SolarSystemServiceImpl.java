/*
 * Fetches readings for the selected SolarSystemItem from its device through INetSDK and delivers
 * them to a Handler as Messages. setSolarSystemItem has to be called before either query, because
 * both tasks read the solarSystemItem field for the device id and the login. querySolarSystemData
 * runs a start-find, one do-find and a stop-find over a time window set by period, and files each
 * record into a SolarSystemListResult by time slot. queryRealTimeData reads current values in one
 * QueryDevState call into a SolarSystemDetailResult. A failed query is reported by a message whose
 * obj is null.
 */
package app.devicecontrol;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_SCADA_DO_FIND;
import com.company.NetSDK.NET_IN_SCADA_START_FIND;
import com.company.NetSDK.NET_OUT_SCADA_DO_FIND;
import com.company.NetSDK.NET_OUT_SCADA_START_FIND;
import com.company.NetSDK.NET_SCADA_INFO_BY_ID;
import com.company.NetSDK.NET_TIME;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import app.solar.model.SolarSystemDetailResult;
import app.solar.model.SolarSystemListResult;

import java.util.Calendar;

public class SolarSystemServiceImpl implements SolarSystemService {
    /**
     * Read on the background thread only when a task runs, so a setSolarSystemItem call made
     * before then changes which item a pending query uses.
     */
    private SolarSystemItem solarSystemItem;
    /**
     * Package-private and shared by both queries; each query task is started through
     * createThreadWithThreadPool.
     */
    RxThread rxThread = new RxThread();

    @Override
    public void querySolarSystemData(final Handler handler, final int period) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            // period 100: from the start of today, 101: from the start of the month, otherwise from the start of the year
            private class TimeRange {
                /**
                 * The end is always the current moment and the start is always 00:00:00, so only
                 * the start month and day depend on period. For example, at 14:05:09 on day 17 of
                 * month 3, period 101 gives a start of month 3, day 1, and period 100 gives a
                 * start of month 3, day 17.
                 */
                public TimeRange(int period) {
                    Calendar c = Calendar.getInstance();
                    // Start and end share the current year, so no window crosses a year boundary.
                    startYear = endYear = c.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so one is added to give months 1 to 12 for
                    // NET_TIME.
                    endMonth = c.get(Calendar.MONTH) + 1;
                    endDay = c.get(Calendar.DAY_OF_MONTH);
                    endHour = c.get(Calendar.HOUR_OF_DAY);
                    endMinute = c.get(Calendar.MINUTE);
                    endSecond = c.get(Calendar.SECOND);
                    startHour = 0;
                    startMinute = 0;
                    startSecond = 0;
                    if (100 == period) {
                        startMonth = endMonth;
                        startDay = endDay;
                    } else if (101 == period) {
                        startMonth = endMonth;
                        startDay = 1;
                    } else {
                        startMonth = 1;
                        startDay = 1;
                    }

                    LogHelper.d("blue", "beg time:" + String.format("%d-%d-%d:%d-%d-%d", startYear, startMonth, startDay, startHour, startMinute, startSecond), null);
                    LogHelper.d("blue", "end time:" + String.format("%d-%d-%d:%d-%d-%d", endYear, endMonth, endDay, endHour, endMinute, endSecond), null);
                }
                public int startYear;
                public int endYear;
                public int startMonth;
                public int endMonth;
                public int startDay;
                public int endDay;
                public int startHour;
                public int endHour;
                public int startMinute;
                public int endMinute;
                public int startSecond;
                public int endSecond;
            }

            // Setting day 1 and then rolling back one day wraps within the same month to its last
            // day, because roll leaves the month unchanged. For a 30-day month this returns 30.
            private int getDaysInCurrentMonth() {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.roll(Calendar.DAY_OF_MONTH, -1);
                return calendar.get(Calendar.DAY_OF_MONTH);
            }

            // Chooses which part of the record time serves as its slot index: the hour for period
            // 100, the day of month for 101 and the month otherwise, matching how far back
            // TimeRange starts.
            private long pickTimeField(int period, NET_TIME time){
                if (100 == period) {
                    return time.dwHour;
                } else if (101 == period){
                    return time.dwDay;
                } else {
                    return time.dwMonth;
                }
            }

            // Sets the number of records requested in the single do-find: 48 for period 100, twice
            // the days in the current month for 101 (62 for a 31-day month) and 24 otherwise.
            private int getMaxRecordCount(int period){
                if (100 == period) {
                    return 48;
                } else if (101 == period){
                    Calendar calendar = Calendar.getInstance();
                    int days = getDaysInCurrentMonth();
                    LogHelper.d("blue", String.format("current month has %d days", days), null);
                    return 2 * days;
                } else {
                    return 24;
                }
            }

            @Override
            public void doTask() throws BusinessException {
                Message msg;
                msg = new Message();
                // The code 3149891 stays the same on every path. Only obj changes: it holds result
                // on success and null on any failure.
                msg.what = 3149891;
                SolarSystemListResult result = new SolarSystemListResult();
                // The period is stored before initData runs, and result is attached to msg only
                // when the do-find succeeds.
                result.setPeriod(period);
                result.initData();

                // 1. set inparam
                NET_IN_SCADA_START_FIND startParam = new NET_IN_SCADA_START_FIND();
                startParam.bEndTime = true;
                TimeRange timeRange = new TimeRange(period);
                startParam.stuStartTime.setTime(timeRange.startYear, timeRange.startMonth, timeRange.startDay,
                        timeRange.startHour, timeRange.startMinute, timeRange.startSecond);
                startParam.stuEndTime.setTime(timeRange.endYear, timeRange.endMonth, timeRange.endDay,
                        timeRange.endHour, timeRange.endMinute, timeRange.endSecond);
                // The item's id is copied, as bytes in the platform default charset, into
                // szDeviceID from index 0.
                System.arraycopy(solarSystemItem.getId().getBytes(), 0, startParam.szDeviceID, 0, solarSystemItem.getId().getBytes().length);
                // Two measurement ids are requested, and each period value has its own pair.
                // Records are split later by which id of the pair they carry.
                startParam.nIDsNum = 2;
                if (100 == period) {
                    System.arraycopy("20125001".getBytes(), 0, startParam.szIDs[0], 0, "20125001".getBytes().length);
                    System.arraycopy("20119001".getBytes(), 0, startParam.szIDs[1], 0, "20125001".getBytes().length);
                } else if (101 == period) {
                    System.arraycopy("20126001".getBytes(), 0, startParam.szIDs[0], 0, "20126001".getBytes().length);
                    System.arraycopy("20138001".getBytes(), 0, startParam.szIDs[1], 0, "20138001".getBytes().length);
                } else {
                    System.arraycopy("20127001".getBytes(), 0, startParam.szIDs[0], 0, "20127001".getBytes().length);
                    System.arraycopy("20139001".getBytes(), 0, startParam.szIDs[1], 0, "20139001".getBytes().length);
                }

                // 2. call startfind
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(solarSystemItem.getmDevice());
                // A login handle of 0 is treated as a failed login: the device is not contacted
                // and the message goes out with a null obj.
                if (0L == loginHandle.handle) {
                    LogHelper.d("blue", "login devcie failed:" + solarSystemItem.getmDevice().getIp(), null);
                    msg.obj = null;
                } else {
                    NET_OUT_SCADA_START_FIND startResult = new NET_OUT_SCADA_START_FIND();
                    // Returns a find handle, or 0 on failure, and fills startResult with the total
                    // record count; the timeout is 5000.
                    long findHandle = INetSDK.StartFindSCADA(loginHandle.handle, startParam, startResult, 5000);
                    if (0L == findHandle) {
                        LogHelper.i("blue", "get find handle failed", null);
                        msg.obj = null;
                    } else if (startResult.dwTotalCount <= 0) {
                        LogHelper.i("blue", "get find handle ok, but no data", null);
                        msg.obj = null;
                        INetSDK.StopFindSCADA(findHandle);
                    } else {
                        // 3. dofind
                        NET_IN_SCADA_DO_FIND doParam = new NET_IN_SCADA_DO_FIND();
                        doParam.nStartNo = 0;
                        // Only one batch is read, starting at record 0. At most
                        // getMaxRecordCount(period) records reach the result even when
                        // dwTotalCount is larger.
                        doParam.nCount = getMaxRecordCount(period);
                        // The output object is built with the same count that the request asks
                        // for.
                        NET_OUT_SCADA_DO_FIND doResult = new NET_OUT_SCADA_DO_FIND(doParam.nCount);
                        if (INetSDK.DoFindSCADA(findHandle, doParam, doResult,  5000)) {
                            int nCount = doResult.nRetNum;
                            // The returned count is capped at nMaxNum, so the loop reads no more
                            // entries than the output reports it can hold.
                            if ( nCount > doResult.nMaxNum) {
                                nCount = doResult.nMaxNum;
                            }

                            for (int i = 0; i < nCount; ++i) {
                                LogHelper.i("blue", doResult.pstuInfo[i].toString(), null);
                                // String.trim strips leading and trailing characters up to U+0020,
                                // including NUL. This stops padding in the fixed-size szID from
                                // defeating the equals checks below.
                                String id = new String(doResult.pstuInfo[i].szID).trim();
                                long ix = pickTimeField(period, doResult.pstuInfo[i].stuTime);
                                LogHelper.i("blue", "id and index: " + id + ", " + String.valueOf(ix), null);

                                // The first id of each period's pair fills the primary series and
                                // the second fills the secondary series, both keyed by the slot
                                // index. Records carrying any other id are ignored.
                                if (id.equals("20125001") || id.equals("20126001") || id.equals("20127001")) {
                                    result.putPrimaryValue(ix, doResult.pstuInfo[i].fMeasureVal);
                                } else if (id.equals("20119001") || id.equals("20138001") || id.equals("20139001")) {
                                    result.putSecondaryValue(ix, doResult.pstuInfo[i].fMeasureVal);
                                }
                            }

                            msg.obj = result;
                        } else {
                            // Only the low 16 bits of the last SDK error are logged.
                            LogHelper.i("blue", "DoFindSCADA Failed!" + (INetSDK.GetLastError() & 0xffff), null);
                            msg.obj = null;
                        }
                        // The find handle is released after the do-find, whether it succeeded or
                        // failed.
                        INetSDK.StopFindSCADA(findHandle);
                    }
                }

                // Every branch reaches this send, which uses the handler given to the method
                // rather than getHander(), so each completed task produces exactly one message.
                handler.sendMessage(msg);
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }

    @Override
    public SolarSystemItem getSolarSystemItem() {
        return solarSystemItem;
    }

    @Override
    public void setSolarSystemItem(SolarSystemItem solarSystemItem) {
        this.solarSystemItem = solarSystemItem;
    }

    @Override
    public void queryRealTimeData(final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                SolarSystemDetailResult solarSystemDetailResult = new SolarSystemDetailResult();
                // The id and name are set first, but the whole object is replaced by null if the
                // query fails.
                solarSystemDetailResult.setId(solarSystemItem.getId());
                solarSystemDetailResult.setName(solarSystemItem.getName());
                NET_SCADA_INFO_BY_ID info = new NET_SCADA_INFO_BY_ID(32);
                // The item's id bytes are copied into szSensorID from index 0, in the same way
                // querySolarSystemData fills szDeviceID.
                System.arraycopy(solarSystemItem.getId().getBytes(), 0, info.szSensorID, 0, solarSystemItem.getId().getBytes().length);
                info.bIsHandle = true;
                info.nIDs = 0;
                // The login handle for the item's device goes to QueryDevState with 5488 and a
                // 5000 timeout. On success, info is filled in place.
                if(!INetSDK.QueryDevState(LoginModule.instance().getLoginHandle(solarSystemItem.getmDevice()).handle, 5488, info, 5000)) {
                    // The full last error is logged in hex here, while querySolarSystemData logs
                    // only its low 16 bits.
                    LogHelper.e("blue", "query real-time data failed:" + Integer.toHexString(INetSDK.GetLastError()), null);
                    solarSystemDetailResult = null;
                } else {
                    // nRetCount entries are read from pstuInfo, each stored under its trimmed id
                    // string, so a repeated id passes its later value to the same key.
                    for (int i = 0; i < info.nRetCount; i++) {
                        LogHelper.i("blue", info.pstuInfo[i].toString(), null);
                        String id = new String(info.pstuInfo[i].szID).trim();
                        // these ids carry integer readings, all others float readings
                        if(id.equals("20132001") || id.equals("20124001") || id.equals("20133001")
                                || id.equals("20137001") || id.equals("20140001") || id.equals("20131001")) {
                            solarSystemDetailResult.putIntValue(id, info.pstuInfo[i].nMeasuredVal);
                        } else {
                            solarSystemDetailResult.putFloatValue(id, info.pstuInfo[i].fMeasureVal);
                        }
                    }
                }
                Message msg = new Message();
                // A message under this code with a null obj tells the handler that the real-time
                // query failed.
                msg.what = 3149890;
                msg.obj = solarSystemDetailResult;
                handler.sendMessage(msg);
            }
        };
        rxThread.createThreadWithThreadPool(baseRxOnSubscribe);
    }
}
