/*
 * Submits a user's rating of a break message in the background and reports the outcome on screen.
 * dispatchBundleData must run before setPageIndex, because it supplies the BreakMsgBean that both
 * the background task and the result handler read. setPageIndex shows a progress dialog and runs
 * the provider call through RxThread. The LCBusinessHandler then hides the dialog and shows a
 * toast. On success it marks the bean as rated and solved and broadcasts it through
 * MessageCenterEvent.
 */
package app.alarm2;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.message.contract.PagePresenter;
import app.message.contract.RefreshView;
import com.mm.android.DMSSVDP.R;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

public class AppraisePresenter<T extends RefreshView> extends BasePresenter<T> implements PagePresenter {

    private Context context;
    /**
     * Set only by dispatchBundleData; the rating flow dereferences it without a null check.
     */
    private BreakMsgBean breakMsg;


    public AppraisePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    // Submits the star rating for the current break message and notifies listeners on success
    @Override
    public void setPageIndex(final int pageIndex) {
        mView.get().showProgressDialog(R.string.common_msg_wait,false);
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // A what of 1 carries the Boolean result posted by doTask; any other code is
                // treated as a failure whose obj is a BusinessException, turned into a localized
                // tip.
                if (msg.what == 1) {
                    if ((Boolean) msg.obj) {
                        mView.get().showToastInfo(R.string.thx_evaluate);
                        mView.get().showRefresh();
                        Bundle bundle = new Bundle();
                        // The shared bean is updated in place so that listeners of the event
                        // receive it already showing the new rating, for example "4", and a solved
                        // flag of "1".
                        breakMsg.setAppraise(String.valueOf(pageIndex));
                        breakMsg.setSolved("1");
                        bundle.putSerializable("afterStarSet",breakMsg);
                        MessageCenterEvent msgCtrEve= new MessageCenterEvent("message_star_set_action",bundle);
                        msgCtrEve.notifyEvent();

                    } else {
                        mView.get().showToastInfo(R.string.evaluate_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context, new int[0]), Toast.LENGTH_SHORT);
                }

            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                UniUserInfo uuInfo = AppContext.getAccountProvider().getUserInfo();
                String uuName = uuInfo.getNickName();
                // TextUtils.isEmpty treats null and "" alike, so a user with no email sends the
                // phone number as the contact.
                String uuContact = TextUtils.isEmpty(uuInfo.getEmail()) ? uuInfo.getPhone() : uuInfo.getEmail();
                boolean result = AppContext.getMessageProvider().evaluateMessage(String.valueOf(breakMsg.getId()), String.valueOf(pageIndex), uuName, uuContact ,15 * 1000);
                // The result goes to the handler rather than to the view, so all view calls happen
                // in handleBusiness and not inside the background task.
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        new RxThread().createThread(task);
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (data != null) {
            breakMsg = (BreakMsgBean) data.getSerializable("breakMsgBean");
        }
    }
}
