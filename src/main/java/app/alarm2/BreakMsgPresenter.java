/*
 * Shows one network-outage message to the view and lets the user mark it fixed or not fixed on the
 * server. The message comes from the launching intent, or, when the screen was opened from a
 * notification, from a fetch by id on a background thread. Each background task runs through the
 * shared RxThread and posts its result to an LCBusinessHandler, where what 1 carries the result
 * and the else branch treats obj as a BusinessException. Both status actions send the loaded
 * message's id, so breakMsg must be set before they run, and clearBreak releases the thread helper
 * they all share.
 */
package app.alarm2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import provider.AppContext;
import app.message.BreakMessageManager;
import app.message.contract.DeviceNameView;
import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Des 断网message
 */
public class BreakMsgPresenter<T extends DeviceNameView> extends BasePresenter<T> implements app.message.contract.BreakMsgPresenter {
    /**
     * Used to build the handlers, to turn a BusinessException into tip text and to describe the
     * break type.
     */
    private Context context;

    /**
     * Created once in the constructor and used by every request here; clearBreak calls uninit on
     * it.
     */
    private RxThread rxThread;

    /**
     * Null until dispatchIntentData or the by-id load sets it; fillDetailView, both status
     * requests and getBreakMessage read it.
     */
    private BreakMsgBean breakMsg;


    public BreakMsgPresenter(T view, Context context) {
        super(view);
        this.context = context;
        rxThread = new RxThread();
    }


    /**
     * Picks the data source from the "fromNotification" extra, which defaults to false; a null
     * intent leaves breakMsg null and the view unfilled.
     */
    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        if (intent != null) {
            boolean fromNotification = intent.getBooleanExtra("fromNotification", false);
            LogHelper.d("blue", "fromNotification = " + fromNotification, null);
            if (fromNotification) {
                // Opened from a notification: only the id is known, so load the message
                String stringExtra = intent.getStringExtra("msgId");
                LogHelper.d("blue", "fromNotification id = " + stringExtra, null);
                this.loadBreakMsgById(stringExtra);
            } else {
                // A missing "breakMsgBean" extra gives null here, and fillDetailView then shows
                // nothing.
                this.breakMsg = (BreakMsgBean) intent.getSerializableExtra("breakMsgBean");
                this.fillDetailView();
            }
        }
    }

    /**
     * Shows a blocking wait dialog, fetches the message with a 15000 timeout on the RxThread, and
     * in handleBusiness hides the dialog and then either stores and renders the bean or toasts the
     * error tip.
     */
    private void loadBreakMsgById(final String msgId) {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);

        final LCBusinessHandler lcBusinessHandler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();

                if (msg.what == 1) {
                    breakMsg = (BreakMsgBean) msg.obj;
                    fillDetailView();
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {
                final BreakMsgBean breakMessage = AppContext.getLC().getBreakMessage(msgId, 15000);
                // The result goes back through the handler, so handleBusiness is the one place
                // that touches the view and the breakMsg field.
                lcBusinessHandler.obtainMessage(1, breakMessage).sendToTarget();
            }
        };

        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Does nothing while breakMsg is null; the device name comes from the current user's DeviceDao
     * by serial number and falls back to the raw device id when no entity matches.
     */
    private void fillDetailView() {
        if (breakMsg != null) {
            DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppProvider().getAppContext(), AppContext.getUserProvider().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceBySN(breakMsg.getDeviceId());
            String deviceName = deviceEntity == null ? breakMsg.getDeviceId() : deviceEntity.getDeviceName();

            mView.get().showDeviceName(deviceName);
            mView.get().showTitle(BreakMessageManager.getInstance().describeBreak(context, breakMsg.getExceptionType()));

            // Times are millisecond strings since the epoch, so "60000" formats as 1970-01-01
            // 00:01:00 in a UTC time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Requires a numeric begin time; Long.valueOf throws NumberFormatException on an empty
            // or non-numeric string, and this field gets no emptiness check.
            String beginTimeStr = dateFormat.format(new Date(Long.valueOf(breakMsg.getAbnormalBeginTime())));
            mView.get().showNameError(beginTimeStr);

            // An empty handle time is shown as an empty string instead of a formatted date.
            String exceptionHandlerTime = "";
            if (!TextUtils.isEmpty(breakMsg.getAbnormalHandleTime())) {
                exceptionHandlerTime = dateFormat.format(new Date(Long.valueOf(breakMsg.getAbnormalHandleTime())));
            }
            mView.get().showWarning(exceptionHandlerTime);

            String handlingTime = "";
            if (!TextUtils.isEmpty(breakMsg.getHandlingTime())) {
                // Handling time goes through TimeUtils.coverLongTimeToStr rather than the date
                // format used above.
                handlingTime = TimeUtils.coverLongTimeToStr(Long.valueOf(breakMsg.getHandlingTime()));
            }
            mView.get().showInfo(handlingTime);
            mView.get().showNameDialog(breakMsg.getSolved(), breakMsg.getAppraise());
        }
    }


    /**
     * Sends status "5" for this message with the account's nickname and contact; on success it
     * sets the local bean to "5", broadcasts it and switches the view to its loading state, and a
     * false result toasts the save-failure string.
     */
    @Override
    public void onBreakDismissed() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);

        final LCBusinessHandler lcBusinessHandler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        // Tell the message center that this message was marked as not fixed
                        Bundle bundle = new Bundle();

                        // Keeps the local bean in step with the server, so both the broadcast bean
                        // and later getBreakMessage calls carry "5".
                        breakMsg.setSolved("5");

                        bundle.putSerializable("afterNotFixSet", breakMsg);
                        // Listeners for "message_not_fix_action" get the updated bean under the
                        // "afterNotFixSet" key.
                        new MessageCenterEvent("message_not_fix_action", bundle).notifyEvent();

                        mView.get().showLoading();
                    } else {
                        mView.get().showToastInfo(R.string.common_msg_save_cfg_failed, 0);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo userInfo = AppContext.getAccountProvider().getUserInfo();
                final String userMail = userInfo.getNickName();
                // Uses the email as the contact when it is non-empty, otherwise the phone number.
                final String userPhone = !TextUtils.isEmpty(userInfo.getEmail()) ? userInfo.getEmail() : userInfo.getPhone();

                // "5" marks the message as not fixed
                boolean result = AppContext.getLC().updateDeviceAddress(String.valueOf(breakMsg.getId()), "", userMail, userPhone, "5", 15000);
                lcBusinessHandler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Sends status "1" the same way as onBreakDismissed, but success only updates the view;
     * breakMsg keeps its previous solved value and no event is broadcast.
     */
    @Override
    public void subscribeBreak() {

        mView.get().showProgressDialog(R.string.common_msg_wait, false);

        final LCBusinessHandler lcBusinessHandler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().showNameEmpty();
                        mView.get().hideLoading();
                    } else {
                        mView.get().showToastInfo(R.string.confirm_fix_failed, 0);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(lcBusinessHandler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo userInfo = AppContext.getAccountProvider().getUserInfo();
                final String userMail = userInfo.getNickName();
                final String userPhone = !TextUtils.isEmpty(userInfo.getEmail()) ? userInfo.getEmail() : userInfo.getPhone();

                // "1" confirms the fix
                boolean result = AppContext.getLC().updateDeviceAddress(String.valueOf(breakMsg.getId()), "", userMail, userPhone, "1", 15000);
                lcBusinessHandler.obtainMessage(1, Boolean.valueOf(result)).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    /**
     * Returns null until a message has been loaded or passed in.
     */
    @Override
    public BreakMsgBean getBreakMessage() {
        return this.breakMsg;
    }

    @Override
    public void clearBreak() {
        if (rxThread != null) {
            rxThread.uninit();
        }
    }

}
