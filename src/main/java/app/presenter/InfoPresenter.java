/*
 * Fetches a string from the cloud service on a background thread and shows it on the view.
 * saveCredentials shows a wait dialog. An RxThread task then reads the account token and calls
 * getKeywordHighLight with the parent token, user name, password, token and a 15000 timeout. A
 * result that is not empty is Base64-decoded and posted as code 1 for showMessage; a null or empty
 * result posts code 2, which leads to showEmpty.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.Base64Decoder;
import com.mm.android.mobilecommon.utils.StringUtils;

import app.cloud.auth.CredentialPresenter;
import app.cloud.auth.ProgressView;
import provider.AppContext;

public class InfoPresenter<T extends ProgressView> extends BasePresenter<T> implements CredentialPresenter {

    private Context context;

    public InfoPresenter(Context context, T view) {
        super(view);

        this.context = context;
    }

    @Override
    public void saveCredentials(final String userName, final String psw, final String parentToken) {
        // Returns without showing the dialog or starting work when no view is attached.
        if (mView == null || mView.get() == null) return;

        mView.get().showProgressDialog(R.string.common_msg_wait, false);

        // 创建Handler对象并实现回调。
        final Handler localHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden for every message, whichever branch follows.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    String result = (String) msg.obj;
                    mView.get().showMessage(result);
                } else {
                    mView.get().showEmpty();
                }
            }
        };

        /**
         * 创建RxOnSubscribe对象并传入Handler，Hanlder用来做异步返回数据的回调。
         */
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(localHandler) {
            @Override
            public void doTask() throws BusinessException {
                if (localHandler == null) {
                    return;
                }
                String stoken = AppContext.getAccountService().getUserInfo().getToken();
                int timeout = 15000;
                String result = AppContext.getCloudService().getKeywordHighLight(parentToken, userName, psw, stoken, timeout);

                // Checked before decoding so that a null or empty reply goes to showEmpty instead
                // of the decoder.
                if (StringUtils.notNullNorEmpty(result)) {
                    localHandler.obtainMessage(1, Base64Decoder.decode(result)).sendToTarget();
                } else {
                    localHandler.obtainMessage(2).sendToTarget();
                }
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }
}
