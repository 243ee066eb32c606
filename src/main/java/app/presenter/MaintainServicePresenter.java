/*
 * Loads the maintenance service list from the cloud service on a background thread for the view.
 * onRefresh builds an LCBusinessHandler on the view's context. An RxThread task calls
 * getMaintainServices with a 15000 timeout, then posts a non-null list as code 1 for
 * showMaintainServices, or code 2 for onMaintainDone when the list is null.
 */
package app.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.MaintainServiceInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.List;

import app.cloud.auth.MaintainView;
import app.cloud.auth.RefreshPresenter;
import provider.AppContext;

public class MaintainServicePresenter<T extends MaintainView> extends BasePresenter<T> implements RefreshPresenter {

    private Context context;

    public MaintainServicePresenter(T view) {
        super(view);

        // The context is read from the view once, at construction, and reused for every refresh.
        context = view.getContextInfo();
    }

    @Override
    public void onRefresh() {
        // Returns without starting the task when no view is attached.
        if (mView == null || mView.get() == null) return;

        // 创建Handler对象并实现回调。
        Handler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List<MaintainServiceInfo> serviceInfos = (List<MaintainServiceInfo>) msg.obj;
                    mView.get().showMaintainServices(serviceInfos);
                } else {
                    mView.get().onMaintainDone();
                }
            }
        };

        /**
         * 创建RxOnSubscribe对象并传入Handler，Hanlder用来做异步返回数据的回调。
         */
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                int timeout = 15000;
                List<MaintainServiceInfo> serviceInfos = AppContext.getCloudService().getMaintainServices(timeout);
                // An empty list is not null, so it still goes to showMaintainServices.
                if (null != serviceInfos) {
                    handler.obtainMessage(1, serviceInfos).sendToTarget();
                } else {
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        };
        // Unlike the other cloud-call presenters in this package, this passes the created
        // subscription to addRxSubscription.
        addRxSubscription(new RxThread().createThread(rxOnSubscribe));
    }
}
