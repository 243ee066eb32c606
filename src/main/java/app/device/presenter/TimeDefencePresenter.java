/*
 * Creates or edits a timed defence plan on a device: a name, a time of day, repeat days, a profile
 * type and a set of rooms. dispatchIntentData runs first. It looks up the device by serial number
 * and picks the next profile id from the existing plans. Then it either preloads the plan being
 * edited or defaults to profile type 0 on all seven days. The view's setters store the user's
 * choices in fields, and the getters return those same fields under the interface's names.
 * setTitle submits the plan on an RxThread worker: it adds a new plan, or calls editPlan when one
 * was loaded. The result comes back to an LCBusinessHandler as a boolean or a BusinessException.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.contract.MessageView;
import app.contract.RoomPresenter;
import provider.AppContext;
import app.resources.StringIds;
import app.settings.DefenceStringUtils;

public class TimeDefencePresenter<T extends MessageView> extends BasePresenter<T> implements RoomPresenter {
    private Context context;
    private String deviceSN;
    private DeviceEntity device;
    /**
     * Non-null only when editing, and that alone decides between add and update in setTitle.
     */
    private ArcTimeDefenceBean timeDefence;
    private ArrayList<ArcTimeDefenceBean> timeDefenceList;
    private ArrayList<AreaRoomBean> areaRooms;
    private ArrayList<Integer> repeatDays;
    /**
     * 0, 1 and 2 map to profile names "p1", "T" and "D". Any other value, including the initial
     * -1, is sent as "p1".
     */
    private int profileType = -1;
    /**
     * Stays 1 when the intent has no existing plans. Otherwise dispatchIntentData sets it to the
     * highest existing id plus one.
     */
    private int profileId = 1;
    private int hour;
    private int minute;
    /**
     * The upper bounds are only stored by setRange and returned by the getters. Plan building
     * never reads them.
     */
    private int maxHour;
    private int maxMinute;

    public TimeDefencePresenter(T mView, Context context) {
        super(mView);
        this.context = context;

        repeatDays = new ArrayList<>();
        areaRooms = new ArrayList<>();
        hour = 0;
        minute = 0;
        maxHour = 23;
        maxMinute = 59;
    }

    @Override
    public void setStatus(int status) {
        this.profileType = status;
    }

    @Override
    public void setIndexes(ArrayList<Integer> repeatDays) {
        // The list is kept by reference. buildRepeatDaysText later appends to whatever list is
        // held here.
        this.repeatDays = repeatDays;
    }

    @Override
    public void setTitle(final String name) {
        // A loaded plan is updated in place. With no loaded plan, a new one is built and added.
        if (timeDefence != null) {
            editPlan(name);
        } else {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            LCBusinessHandler handler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        boolean success = (boolean) (msg.obj);
                        if (success) {
                            mView.get().showSuccess();
                        } else {
                            mView.get().showToastInfo(StringIds.time_defence_add_failed, 0);
                        }
                    } else {
                        // Any message other than what 1 is taken to carry the BusinessException
                        // thrown by the task and is shown as an error tip.
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                    }
                }
            };
            BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    String deviceSN = device.getSN();
                    String userName = device.getUserName();
                    String pwd = device.getRealPwd();

                    ArcTimeDefenceBean arcTimeDefenceBean = new ArcTimeDefenceBean();
                    arcTimeDefenceBean.setTimeName(name);
                    arcTimeDefenceBean.setTimeEnable(true);

                    // The date part is always today's date and the seconds are forced to 0, so
                    // only the hour and minute carry meaning. For example, hour 7 and minute 5
                    // give a time part of 07:05:00.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);

                    arcTimeDefenceBean.setTime(sdf.format(calendar.getTime()));
                    arcTimeDefenceBean.setTimeProfileId(profileId);
                    // The same profile id is stored both as the numeric profile id and as the
                    // scene id string.
                    arcTimeDefenceBean.setProfileSceneId(String.valueOf(profileId));
                    arcTimeDefenceBean.setTimeRepeatDay(calcRepeatDayMask());
                    String profileName = "p1";
                    if (profileType == 0) {
                        profileName = "p1";
                    } else if (profileType == 1) {
                        profileName = "T";
                    } else if (profileType == 2) {
                        profileName = "D";
                    }

                    arcTimeDefenceBean.setProfileName(profileName);

                    List<Integer> rooms = new ArrayList<>();
                    // Only rooms marked as selected are sent, as a list of their ids.
                    for (AreaRoomBean room : areaRooms) {
                        if (room.isSelected()) {
                            rooms.add(room.getId());
                        }
                    }
                    arcTimeDefenceBean.setProfileAddress(rooms);
                    boolean result = AppContext.getDeviceProvider().addArcTimeDefence(deviceSN, userName, pwd, arcTimeDefenceBean, 15000);
                    handler.obtainMessage(1, result).sendToTarget();
                }
            };
            RxThread rxThread = new RxThread();
            rxThread.createThread(baseRxOnSubscribe);
        }
    }

    @Override
    public void setRooms(ArrayList<AreaRoomBean> mSelectedAreaRoom) {
        this.areaRooms = mSelectedAreaRoom;
    }

    @Override
    public void setRange(int hour, int minute, int maxHour, int maxMinute) {
        this.hour = hour;
        this.minute = minute;
        this.maxHour = maxHour;
        this.maxMinute = maxMinute;
    }

    /**
     * The getters return time and selection fields under the interface's names. getStatus returns
     * the start hour, getSelectedCount the minute, getMode the max hour and getIndex the max
     * minute.
     */
    @Override
    public int getStatus() {
        return hour;
    }

    @Override
    public int getIndex() {
        return maxMinute;
    }

    @Override
    public int getSelectedCount() {
        return minute;
    }

    @Override
    public ArrayList<Integer> getSelectedIndexes() {
        return repeatDays;
    }

    @Override
    public int getMode() {
        return maxHour;
    }

    @Override
    public String getName() {
        // Returns the serial number from the intent, which is null until dispatchIntentData has
        // run.
        return deviceSN;
    }

    @Override
    public ArrayList<AreaRoomBean> getRooms() {
        return areaRooms;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            deviceSN = intent.getStringExtra("deviceSN");
            String userName = AppContext.getAccountProvider().getUsername(3);
            // The device record supplies the serial number, user name and password that the add
            // and update calls need.
            device = DeviceDao.getInstance(context, userName).getDeviceBySN(deviceSN);

            timeDefenceList = (ArrayList<ArcTimeDefenceBean>) intent.getSerializableExtra("trueArcTimeDefenceList");
            // New plans get the highest existing profile id plus one. For example, ids 2, 5 and 3
            // give 6.
            if (timeDefenceList != null && timeDefenceList.size() > 0) {
                int max = timeDefenceList.get(0).getTimeProfileId();
                for (int i = 1; i < timeDefenceList.size(); i++) {
                    if (timeDefenceList.get(i).getTimeProfileId() > max) {
                        max = timeDefenceList.get(i).getTimeProfileId();
                    }
                }
                profileId = max + 1;
            }

            timeDefence = (ArcTimeDefenceBean) intent.getSerializableExtra("arcTimeDefence");
            if (timeDefence != null) {
                mView.get().showHint(timeDefence.getTimeName());
                // The loaded plan's room ids become selected room beans, so editPlan sends them
                // back unchanged unless setRooms replaces the list.
                for (Integer i : timeDefence.getProfileAddress()) {
                    AreaRoomBean areaRoom = new AreaRoomBean();
                    areaRoom.setSelected(true);
                    areaRoom.setId(i);
                    areaRooms.add(areaRoom);
                }
                // Room names are joined with single spaces and no trailing space. A null name list
                // leaves the warning empty.
                StringBuilder warnString = new StringBuilder();
                if (timeDefence.getProfileAddressName() != null) {
                    for (int i = 0; i < timeDefence.getProfileAddressName().size(); i++) {
                        warnString.append(timeDefence.getProfileAddressName().get(i));
                        if (i != timeDefence.getProfileAddressName().size() - 1) {
                            warnString.append(" ");
                        }
                    }
                }
                mView.get().showWarning(warnString.toString());

                // A profile name other than the three known ones leaves profileType at -1, so a
                // save would send "p1".
                if (timeDefence.getProfileName().equals("p1")) {
                    profileType = 0;
                } else if (timeDefence.getProfileName().equals("T")) {
                    profileType = 1;
                } else if (timeDefence.getProfileName().equals("D")) {
                    profileType = 2;
                }

                mView.get().showNote(timeDefence.getProfileName());

                // Expects the format written by setTitle, "date HH:mm:ss". For example, a time
                // part of 07:05:00 sets hour 7 and minute 5 and shows "07:05".
                String time = timeDefence.getTime();
                String[] times = time.split(" ");
                String day = times[1];
                String[] splits = day.split(":");

                hour = Integer.valueOf(splits[0]);
                minute = Integer.valueOf(splits[1]);

                String show = splits[0] + ":" + splits[1];

                // Besides building the day text, this call fills repeatDays from the stored mask,
                // so an unchanged plan keeps its days when saved.
                mView.get().showAccount(show, buildRepeatDaysText(timeDefence.getTimeRepeatDay()));

            } else {
                // A new plan defaults to profile type 0 on day indexes 0 to 6, with an empty time
                // label and the seven day names joined by spaces.
                setStatus(0);
                ArrayList<Integer> temp = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    temp.add(i);
                }
                setIndexes(temp);
                StringBuilder show = new StringBuilder();
                for (int i = 0; i < temp.size(); i++) {
                    String day = DefenceStringUtils.getDayName(context, temp.get(i));
                    if (i == temp.size() - 1) {
                        show.append(day);
                    } else {
                        show.append(day + " ");
                    }
                }
                mView.get().showAccount("", show.toString());
            }
        }
    }

    /**
     * Changes the loaded plan object itself. Its profile id and scene id are kept, and only the
     * name, time, days, profile name and rooms are replaced before the update call.
     */
    public void editPlan(final String name) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean success = (boolean) (msg.obj);
                    if (success) {
                        mView.get().showSuccess();
                    } else {
                        mView.get().showToastInfo(StringIds.time_defence_edit_failed, 0);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSN = device.getSN();
                String userName = device.getUserName();
                String pwd = device.getRealPwd();

                timeDefence.setTimeName(name);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);

                timeDefence.setTime(sdf.format(calendar.getTime()));
                timeDefence.setTimeRepeatDay(calcRepeatDayMask());

                String profileName = "p1";
                if (profileType == 0) {
                    profileName = "p1";
                } else if (profileType == 1) {
                    profileName = "T";
                } else if (profileType == 2) {
                    profileName = "D";
                }
                timeDefence.setProfileName(profileName);

                List<Integer> rooms = new ArrayList<>();
                for (AreaRoomBean room : areaRooms) {
                    if (room.isSelected()) {
                        rooms.add(room.getId());
                    }
                }
                timeDefence.setProfileAddress(rooms);

                boolean result = AppContext.getDeviceProvider().updateArcTimeDefence(deviceSN, userName, pwd, timeDefence, 15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread rxThread = new RxThread();
        rxThread.createThread(baseRxOnSubscribe);
    }

    // Adds every day set in the mask to repeatDays and returns the day names separated by spaces.
    private String buildRepeatDaysText(int dayNum) {
        // Bit i stands for day index i. For example, mask 5 sets bits 0 and 2, adds 0 and 2 to
        // repeatDays and gives the two day names, each followed by a space.
        StringBuilder showDays = new StringBuilder();

        if ((dayNum & 1) != 0) {
            repeatDays.add(0);
            showDays.append(DefenceStringUtils.getDayName(context, 0));
            showDays.append(" ");
        }
        if ((dayNum & 2) != 0) {
            repeatDays.add(1);
            showDays.append(DefenceStringUtils.getDayName(context, 1));
            showDays.append(" ");
        }
        if ((dayNum & 4) != 0) {
            repeatDays.add(2);
            showDays.append(DefenceStringUtils.getDayName(context, 2));
            showDays.append(" ");
        }
        if ((dayNum & 8) != 0) {
            repeatDays.add(3);
            showDays.append(DefenceStringUtils.getDayName(context, 3));
            showDays.append(" ");
        }
        if ((dayNum & 16) != 0) {
            repeatDays.add(4);
            showDays.append(DefenceStringUtils.getDayName(context, 4));
            showDays.append(" ");
        }
        if ((dayNum & 32) != 0) {
            repeatDays.add(5);
            showDays.append(DefenceStringUtils.getDayName(context, 5));
            showDays.append(" ");
        }
        if ((dayNum & 64) != 0) {
            repeatDays.add(6);
            showDays.append(DefenceStringUtils.getDayName(context, 6));
            showDays.append(" ");
        }
        return showDays.toString();
    }

    // Each selected day index sets its own bit in the mask.
    private int calcRepeatDayMask() {
        // Builds the reverse of buildRepeatDaysText by adding one power of two per index. For
        // example, days [0,2,6] give 1+4+64 = 69, logged as 45 in hex.
        int dayNum = 0;
        for (Integer temp : repeatDays) {
            dayNum = dayNum + (1 << temp);
        }
        LogHelper.d("blue", "repeat day = " + Integer.toHexString(dayNum), null);
        return dayNum;
    }
}
