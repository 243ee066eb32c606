/*
 * Cancels a device share for one friend, using the friend info and device serial read from the
 * launching Intent. dispatchIntentData must run before searchKeyword, which stores the reason on
 * the friend info and calls the share model. A successful cancel returns that same friend object
 * to the view inside an Intent under cancelShare. Failures show either a fixed toast or text built
 * from the returned BusinessException.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract.IntentView2;
import app.contract.KeywordPresenter2;
import app.devicecontrol.ShareModel;
import app.devicecontrol.ShareServiceImpl;
import app.resources.StringIds;

public class ShareCancelPresenter<T extends IntentView2, K extends ShareModel> extends BasePresenter<T> implements KeywordPresenter2 {
    private String deviceSn;
    private K model;
    private ShareFriendInfo shareFriendInfo;
    private Context context;

    public ShareCancelPresenter(T view, Context context) {
        super(view);
        this.context = context;
        model = (K) new ShareServiceImpl();
    }

    @Override
    public void searchKeyword(String reason) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        LCBusinessHandler cancelShareHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    if ((Boolean)msg.obj) {
                        mView.get().showToastInfo(StringIds.deposit_cancel_success, 20000);
                        Intent intent = new Intent();
                        // Returns the friend object that now holds the reason, so the receiver can
                        // see which share ended.
                        intent.putExtra("cancelShare", shareFriendInfo);
                        mView.get().showIntent(intent);
                    } else {
                        mView.get().showToastInfo(StringIds.deposit_cancel_failed,0);
                    }
                } else {
                    // On a result other than what 1, msg.obj is cast to BusinessException and
                    // turned into display text using the context.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj, context), 0);
                }
            }
        };
        // Set before the request so both the request and the returned Intent carry the reason.
        shareFriendInfo.setCancelReason(reason);
        model.cancelShare(cancelShareHandler,deviceSn,shareFriendInfo,null);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            shareFriendInfo = (ShareFriendInfo) intent.getSerializableExtra("shareFriendInfo");
            deviceSn = intent.getStringExtra("deviceSN");
        }
    }
}
