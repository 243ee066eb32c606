/*
 * Runs a cloud helper search on a background thread and shows the results on the view.
 * verifyAccount shows a wait dialog. An RxThread task then reads the account token and calls
 * searchHelperResults with a 15000 timeout, and posts the result list to an LCBusinessHandler
 * built on the given context. That handler hides the dialog, sends message code 1 to
 * showSearchResults and any other code to onSearchFinished.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.List;

import app.cloud.auth.AccountPresenter;
import app.cloud.auth.HelperSearchView;
import provider.AppContext;

public class DeviceSearchPresenter<T extends HelperSearchView> extends BasePresenter<T> implements AccountPresenter {

    private Context context;

    public DeviceSearchPresenter(Context context, T view) {
        super(view);

        this.context = context;
    }

    @Override
    public void verifyAccount(final String userName, final String psw) {
        // Returns before showing the dialog or starting the task when no view is attached.
        if (mView == null || mView.get() == null) return;
        mView.get().showProgressDialog(R.string.common_msg_wait, false);


        // 创建Handler对象并实现回调。
        final Handler localHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden for every message before the branch on its code.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List<HelperSearchResultWrap> results = (List<HelperSearchResultWrap>) msg.obj;
                    mView.get().showSearchResults(results);
                } else {
                    mView.get().onSearchFinished();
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
                // The arguments go in the order password, user name, token, timeout.
                List<HelperSearchResultWrap> results = AppContext.getCloudService().searchHelperResults(psw, userName, stoken, timeout);

                // Code 1 selects the success branch in handleBusiness.
                localHandler.obtainMessage(1, results).sendToTarget();
            }
        };
        new RxThread().createThread(rxOnSubscribe);
    }
}
