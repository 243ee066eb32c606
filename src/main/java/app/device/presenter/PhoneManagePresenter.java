/*
 * Manages the phone numbers stored on a device and tests each number by call or SMS.
 * dispatchIntentData first loads the device record, whose serial number, user name and password
 * are sent with every request. clearArcPhones fetches the full phone list into phoneBeans and
 * builds validPhoneBeans from the entries that have a number. removeArcPhone and updateArcPhone
 * act on single entries. Every request shows a progress dialog, runs as an RxThread task, and
 * returns its result to an LCBusinessHandler as message what 1.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.Iterator;

import app.contract.ArcPhonePresenter;
import app.contract.ArcPhoneView;
import app.resources.StringIds;
import provider.AppContext;

public class PhoneManagePresenter<T extends ArcPhoneView> extends BasePresenter<T> implements ArcPhonePresenter {
    private String deviceSn;
    /**
     * The full list from the device, including slots with an empty number. removeArcPhone edits it
     * in place, so a list must be loaded before any deletion.
     */
    private ArrayList<ArcPhoneBean> phoneBeans;
    /**
     * Created once in the constructor and afterwards only cleared and refilled. A reference from
     * getArcPhones therefore never goes null and shows later changes.
     */
    private ArrayList<ArcPhoneBean> validPhoneBeans;
    private DeviceEntity deviceEntity;
    private Context context;

    /**
     * The device is still unknown at this point, and dispatchIntentData must set it before any
     * request.
     */
    public PhoneManagePresenter(T view, Context context) {
        super(view);
        this.context = context;
        this.validPhoneBeans = new ArrayList();
    }

    @Override
    public ArrayList<ArcPhoneBean> getArcPhones() {
        return this.validPhoneBeans;
    }

    /**
     * Fetches the phone list from the device with a timeout of 15000. A null list leaves both
     * lists and the view unchanged.
     */
    @Override
    public void clearArcPhones() {
        ((ArcPhoneView)this.mView.get()).showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).hideProgressDialog();
                if (msg.what == 1) {
                    if(msg.obj != null) {
                        PhoneManagePresenter.this.phoneBeans = (ArrayList)msg.obj;
                        // The shared list is cleared before refilling, so entries from an earlier
                        // load do not stay behind.
                        PhoneManagePresenter.this.validPhoneBeans.clear();
                        Iterator iterator = PhoneManagePresenter.this.phoneBeans.iterator();

                        while(iterator.hasNext()) {
                            ArcPhoneBean bean = (ArcPhoneBean)iterator.next();
                            // Only entries with a non-empty number count as valid. For example,
                            // slots with numbers "123", "" and "456" give a two-item list.
                            if (!TextUtils.isEmpty(bean.getPhoneNum())) {
                                PhoneManagePresenter.this.validPhoneBeans.add(bean);
                            }
                        }

                        ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showArcPhones(PhoneManagePresenter.this.validPhoneBeans);
                    }
                } else {
                    ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, PhoneManagePresenter.this.context, new int[0]), 0);
                }

            }
        };
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = PhoneManagePresenter.this.deviceEntity.getSN();
                String username = PhoneManagePresenter.this.deviceEntity.getUserName();
                String pwd = PhoneManagePresenter.this.deviceEntity.getRealPwd();
                ArrayList<ArcPhoneBean> beans = AppContext.getArcService().getArcPhoneList(deviceSn, username, pwd, 15000);
                handler.obtainMessage(1, beans).sendToTarget();
            }
        };
        (new RxThread()).createThread(rx);
    }

    /**
     * actionType is sent to the device and also picks the result toast. Only CALL and SMS have
     * toasts, so any other value ends with just the dialog hidden.
     */
    @Override
    public void updateArcPhone(final ArcPhoneBean bean, final String actionType) {
        ((ArcPhoneView)this.mView.get()).showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).hideProgressDialog();
                // Unlike the other requests, a failed call here is reported with the generic call
                // or SMS failure toast, not with the business error text.
                if (msg.what == 1) {
                    boolean success = ((Boolean)msg.obj).booleanValue();
                    if (success) {
                        if ("CALL".equals(actionType)) {
                            ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(StringIds.call_test_success, 20000);
                        } else if ("SMS".equals(actionType)) {
                            ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(StringIds.sms_test_success, 20000);
                        }
                    } else if ("CALL".equals(actionType)) {
                        ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(StringIds.call_test_failed, 20000);
                    } else if ("SMS".equals(actionType)) {
                        ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(StringIds.sms_test_failed, 20000);
                    }
                } else if ("CALL".equals(actionType)) {
                    ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(StringIds.call_test_failed, 20000);
                } else if ("SMS".equals(actionType)) {
                    ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(StringIds.sms_test_failed, 20000);
                }

            }
        };
        // The phone's slot index and the action type are passed to the service's
        // modifyDevicePassword, with a timeout of 70000, and the boolean reply decides between the
        // success and failure toasts.
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = PhoneManagePresenter.this.deviceEntity.getSN();
                String username = PhoneManagePresenter.this.deviceEntity.getUserName();
                String pwd = PhoneManagePresenter.this.deviceEntity.getRealPwd();
                boolean isAvailable = AppContext.getArcService().modifyDevicePassword(deviceSn, username, pwd, bean.getIndex(), actionType, 70000);
                handler.obtainMessage(1, isAvailable).sendToTarget();
            }
        };
        (new RxThread()).createThread(rx);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.deviceSn = intent.getStringExtra("deviceSN");
            // The device record is read from the current account's local device table by serial
            // number, so a serial number that is missing there leaves deviceEntity null.
            this.deviceEntity = DeviceDao.getInstance(this.context, AppContext.getAccountService().getUsername(3)).getDeviceBySN(this.deviceSn);
        }

    }

    /**
     * Returns the device serial number taken from the intent.
     */
    @Override
    public String getArcPhoneName() {
        return this.deviceSn;
    }

    /**
     * Deletes the phone in the given slot on the device with a timeout of 15000, then updates the
     * local lists without fetching them again.
     */
    @Override
    public void removeArcPhone(final ArcPhoneBean phone) {
        this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).hideProgressDialog();
                if (msg.what == 1) {
                    boolean isAvailable = ((Boolean)msg.obj).booleanValue();
                    if (isAvailable) {
                        // Entries are matched by slot index only. Each match has its number
                        // blanked rather than being removed, which keeps phoneBeans the same
                        // length as the device's slot list.
                        Iterator iterator = PhoneManagePresenter.this.phoneBeans.iterator();

                        while(iterator.hasNext()) {
                            ArcPhoneBean bean = (ArcPhoneBean)iterator.next();
                            if (bean.getIndex() == phone.getIndex()) {
                                bean.setPhoneNum("");
                            }
                        }

                        // validPhoneBeans is rebuilt with the same rule as the load, so a blanked
                        // slot drops out of it.
                        PhoneManagePresenter.this.validPhoneBeans.clear();
                        iterator = PhoneManagePresenter.this.phoneBeans.iterator();

                        while(iterator.hasNext()) {
                            ArcPhoneBean bean = (ArcPhoneBean)iterator.next();
                            if (!TextUtils.isEmpty(bean.getPhoneNum())) {
                                PhoneManagePresenter.this.validPhoneBeans.add(bean);
                            }
                        }

                        ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showArcPhones(PhoneManagePresenter.this.validPhoneBeans);
                    } else {
                        ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(StringIds.phone_manage_delete_failed, 0);
                    }
                } else {
                    ((ArcPhoneView)PhoneManagePresenter.this.mView.get()).showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, PhoneManagePresenter.this.context, new int[0]), 0);
                }

            }
        };
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = PhoneManagePresenter.this.deviceEntity.getSN();
                String username = PhoneManagePresenter.this.deviceEntity.getUserName();
                String pwd = PhoneManagePresenter.this.deviceEntity.getRealPwd();
                boolean isAvailable = AppContext.getArcService().deleteArcPhone(deviceSn, username, pwd, phone.getIndex(), 15000);
                handler.obtainMessage(1, isAvailable).sendToTarget();
            }
        };
        (new RxThread()).createThread(rx);
    }
}
