/*
 * Sends and checks account verification codes on a background RxThread and turns the replies into
 * view messages. Each task posts its result to the caller's Handler as a message with what 1, and
 * the two Action1 fields handle those results. sendCodeCallback parses the JSON reply, and
 * verifyCallback maps numeric codes. failCount is shared between them: a successful send resets it
 * and each 40220 verify reply raises it.
 */
package app.devicesettings.presenter;

import android.content.Context;
import android.os.Handler;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.nosaas.base.BaseResponse;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.cloud.auth.LoadingView;

import provider.AppContext;

import model.VerifyCodeModel;

import rx.functions.Action1;

public class VerifyCodePresenter {
    private Context context;
    private RxThread rxThread;
    private VerifyCodeModel dataHelper;
    private LoadingView view;
    /**
     * Counts 40220 verify replies since the last successful send; a successful verify does not
     * reset it.
     */
    private int failCount = 0;

    public VerifyCodePresenter(Context context, LoadingView view) {
        this.context = context;
        rxThread = new RxThread();
        dataHelper = new VerifyCodeModel();
        this.view = view;
    }

    public void sendVerifyCode(final UniAccountUniversalInfo info, final Handler handler) {
        BaseRxOnSubscribe baseRxSubject = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String result = AppContext.getInstance().sendUniAccountVerifyCode(info, 10000);
                // With a null handler, the reply is dropped after the call completes.
                if (handler != null) {
                    handler.obtainMessage(1, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxSubject);
    }

    public void checkVerifyCode(final UniAccountUniversalInfo info, final Handler handler) {
        BaseRxOnSubscribe baseRxSubject = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                final boolean isUniUserValid = AppContext.getInstance().checkUniAccountVerifyCode(info, 10000);
                if (handler != null) {
                    // Posts a Boolean, unlike the string posted by sendVerifyCode.
                    handler.obtainMessage(1, isUniUserValid).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxSubject);
    }

    Action1<String> sendCodeCallback = new Action1<String>() {
        @Override
        public void call(String result) {
            view.hideProgressDialog();
            BaseResponse response = JsonUtil.getResponseFromJson(result, BaseResponse.class);
            // A reply that cannot be parsed and any code other than 20000 both show the
            // send-failed message.
            if (response == null) {
                view.showToastInfo(R.string.mobile_common_bec_user_valid_send_failed, 0);
            } else if (response.getResult() == 20000) {
                // The parsed Time value is only logged; the view always gets 60 through
                // showMessageId.
                int countDown = JsonUtil.parseJSONToInt(result, "Time");
                LogHelper.d("blue", "get count down : " + countDown, null);
                failCount = 0;
                view.showToastInfo(R.string.user_verify_valid_code_valid_code_sent, 20000);
                view.showMessageId(60);
            } else {
                view.showToastInfo(R.string.mobile_common_bec_user_valid_send_failed, 0);
            }
        }
    };

    Action1<Integer> verifyCallback = new Action1<Integer>() {
        @Override
        public void call(Integer result) {
            view.hideProgressDialog();
            if (result == 20000) {
                view.onVerifySuccess();
            } else if (result == 40220) {
                //验证码错误次数到达5次时会失效
                failCount++;
                // The fifth and later 40220 replies show the limit message, e.g. after four errors
                // the next one brings the count to 5 and switches the text.
                if (failCount >= 5) {
                    view.showToastInfo(R.string.mobile_common_bec_user_valid_is_limit, 0);
                } else {
                    view.showToastInfo(R.string.mobile_common_bec_user_valid_error, 0);
                }
            } else if (result == 40219) {
                //验证码过期
                view.showToastInfo(R.string.mobile_common_bec_user_valid_is_expired, 0);
            } else {
                // Every code other than 20000, 40220 and 40219 falls here.
                view.showToastInfo(R.string.common_connect_failed, 0);
            }
        }
    };
}
