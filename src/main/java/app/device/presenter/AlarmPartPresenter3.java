/*
 * Drives a screen that lists the alarm parts in one area or room and lets the user switch each
 * part's sensitivity test mode. dispatchIntentData must run first. It loads the device record and
 * the area from the intent, and both later requests depend on them. refreshData fetches the area's
 * parts on an RxThread task, keeps only the parts whose address falls in the area's zones, and
 * stores them in testModes. toggleSensitivity sends a test-mode change for one part and, on
 * success, flips that entry in testModes before showing the list again.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcTestModeBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import alarm.AlarmPartManager;
import app.contract.ArcTestModeView;
import app.contract.RefreshPresenter;
import app.resources.StringIds;
import provider.AppContext;

/**
 * The view is reached through mView.get() on every callback, so each result is delivered to
 * whichever view the base presenter holds at that moment.
 */
public class AlarmPartPresenter3<T extends ArcTestModeView> extends BasePresenter<T> implements RefreshPresenter {
    private String deviceSn;
    /**
     * Looked up by serial number in the current account's device table; its SN, user name and
     * password are sent with every remote call made here.
     */
    private DeviceEntity deviceEntity;
    /**
     * Supplies the area id sent to the service and the list of zone numbers used to filter the
     * returned parts.
     */
    private AreaRoomBean areaRoom;
    /**
     * Built by refreshData and then changed in place by toggleSensitivity; it stays null until the
     * first non-empty load.
     */
    private List<ArcTestModeBean> testModes;
    private Context context;

    public AlarmPartPresenter3(T view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * With a null intent nothing is set, and any later refresh or toggle will then fail on the
     * missing device and area.
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null) {
            this.deviceSn = intent.getStringExtra("deviceSN");
            this.deviceEntity = DeviceDao.getInstance(this.context, AppContext.getAccountService().getUsername(3)).getDeviceBySN(this.deviceSn);
            // The areaRoomBean extra must be present, because its name is shown straight away and
            // its zones and id are read by refreshData.
            this.areaRoom = (AreaRoomBean)intent.getSerializableExtra("areaRoomBean");
            intent.getStringExtra("deviceSN");
            AlarmPartDao.getInstance(this.context, AppContext.getAccountService().getUsername(3));
            ((ArcTestModeView)this.mView.get()).showTestModeName(this.areaRoom.getName());
        }

    }

    /**
     * The progress dialog is shown before the task starts and is hidden in the handler whatever
     * the outcome.
     */
    @Override
    public void refreshData() {
        ((ArcTestModeView)this.mView.get()).showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                ((ArcTestModeView)AlarmPartPresenter3.this.mView.get()).hideProgressDialog();
                // what 1 is the success message posted by doTask. Any other code is treated as a
                // failure, and its obj is turned into an error toast as a BusinessException.
                if(msg.what == 1) {
                    List<AlarmPartEntity> partBeans = (List)msg.obj;
                    // An empty result only hides the dialog, so testModes and the shown list keep
                    // their previous contents.
                    if(partBeans.size() > 0) {
                        // A new list replaces the old one, so entries toggled earlier come back
                        // with control mode off after a refresh.
                        AlarmPartPresenter3.this.testModes = new ArrayList();
                        Iterator partIterator = partBeans.iterator();

                        while(partIterator.hasNext()) {
                            AlarmPartEntity bean = (AlarmPartEntity)partIterator.next();
                            // Each part is checked against every zone value and gets one entry per
                            // matching value. For example, with zones [0, 3], parts with short
                            // addresses 1 and 4 are kept and one with address 2 is dropped.
                            Iterator zoneIterator = AlarmPartPresenter3.this.areaRoom.getZone().iterator();

                            while(zoneIterator.hasNext()) {
                                Integer s = (Integer)zoneIterator.next();
                                // zones are zero-based, part short addresses start at 1
                                if(s.intValue() == bean.getShortAddr() - 1) {
                                    // Parts whose type is AlarmBell or RemoteControl, in any
                                    // letter case, are left out even when their zone matches.
                                    if(!"AlarmBell".equalsIgnoreCase(bean.getType()) && !"RemoteControl".equalsIgnoreCase(bean.getType())) {
                                        ArcTestModeBean arcTestModeBean = new ArcTestModeBean();
                                        arcTestModeBean.setPartSN(bean.getSn());
                                        arcTestModeBean.setPartName(bean.getName());
                                        arcTestModeBean.setPartType(bean.getType());
                                        // Every entry starts with control mode off, since the
                                        // fetched part data carries no test-mode state here.
                                        arcTestModeBean.setControlMode(false);
                                        AlarmPartPresenter3.this.testModes.add(arcTestModeBean);
                                    }
                                }
                            }
                        }

                        ((ArcTestModeView)AlarmPartPresenter3.this.mView.get()).showTestModes(AlarmPartPresenter3.this.testModes);
                    }
                } else {
                    ((ArcTestModeView)AlarmPartPresenter3.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, AlarmPartPresenter3.this.context, new int[0]), 0);
                }

            }
        };
        // doTask runs on the thread made by RxThread and hands its result back through the handler
        // as message what 1.
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = AlarmPartPresenter3.this.deviceEntity.getSN();
                String username = AlarmPartPresenter3.this.deviceEntity.getUserName();
                String pwd = AlarmPartPresenter3.this.deviceEntity.getRealPwd();
                // Asks the service for the parts of this area, with a timeout of 15000.
                List<AlarmPartEntity> beans = AppContext.getArcService().getAlarmParts(deviceSn, username, pwd, AlarmPartPresenter3.this.areaRoom.getId(), 15000);
                handler.obtainMessage(1, beans).sendToTarget();
            }
        };
        (new RxThread()).createThread(rx);
    }

    /**
     * Checks against the part list AlarmPartManager holds for this device, not against testModes.
     */
    public boolean isDefenceAllowed(String partSN) {
        List<AlarmPartEntity> partBeans = AlarmPartManager.getInstance().getAlarmParts(this.context, this.deviceEntity.getSN());
        for(int j = 0; j < partBeans.size(); ++j) {
            // Matching ignores letter case. A null partSN never matches, so the method returns
            // true.
            if(partSN != null && partSN.equalsIgnoreCase(partBeans.get(j).getSn()) && partBeans.get(j).isFullDayAlarm()) {
                ((ArcTestModeView)this.mView.get()).showToastInfo(StringIds.close_24_defence_tips);
                return false;
            }
        }

        return true;
    }

    /**
     * Sends the opposite of the part's current control mode and waits for a boolean answer.
     */
    public void toggleSensitivity(final ArcTestModeBean mode) {
        ((ArcTestModeView)this.mView.get()).showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                ((ArcTestModeView)AlarmPartPresenter3.this.mView.get()).hideProgressDialog();
                if(msg.what == 1) {
                    Iterator iterator = AlarmPartPresenter3.this.testModes.iterator();
                    while(iterator.hasNext()) {
                        ArcTestModeBean testMode1 = (ArcTestModeBean)iterator.next();
                        // A false answer changes nothing, but the list is still shown again. Only
                        // the first entry with a matching serial number is updated.
                        if(Boolean.TRUE.equals(msg.obj) && testMode1.getPartSN().equalsIgnoreCase(mode.getPartSN())) {
                            // The new value comes from the mode passed in, not from the stored
                            // entry, so the two must agree before the call.
                            testMode1.setControlMode(!mode.getControlMode());
                            break;
                        }
                    }

                    ((ArcTestModeView)AlarmPartPresenter3.this.mView.get()).showTestModes(AlarmPartPresenter3.this.testModes);
                } else {
                    ((ArcTestModeView)AlarmPartPresenter3.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, AlarmPartPresenter3.this.context, new int[0]), 0);
                }

            }
        };
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = AlarmPartPresenter3.this.deviceEntity.getSN();
                String username = AlarmPartPresenter3.this.deviceEntity.getUserName();
                String pwd = AlarmPartPresenter3.this.deviceEntity.getRealPwd();
                // The test kind is fixed as Sensitivity, and the requested state is the negated
                // current control mode, with a timeout of 15000.
                boolean isAvailable = AppContext.getArcService().setArcPartTest(deviceSn, username, pwd, mode.getPartSN(), "Sensitivity", !mode.getControlMode(), 15000);
                handler.obtainMessage(1, Boolean.valueOf(isAvailable)).sendToTarget();
            }
        };
        (new RxThread()).createThread(rx);
    }

}
