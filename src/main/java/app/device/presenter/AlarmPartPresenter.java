/*
 * Lists and deletes alarm accessories through an ArcService2 model, sending each request with a
 * one-off handler that turns the reply into view calls. deleteAlarmPart shows a wait dialog and,
 * on a confirmed delete, passes the caller's list index back so the view can act on that row.
 * queryAlarmParts hands the returned list straight to the view.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import app.contract.AlarmPartView;
import app.devicecontrol.ArcService2;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteAlarmPartReq;
import com.mm.android.mobilecommon.entity.arc.AreaAlarmPartListReq;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.List;

/**
 * 报警配件列表查询与删除
 */
public class AlarmPartPresenter<T extends AlarmPartView,M extends ArcService2> extends BasePresenter<T> implements app.contract.AlarmPartPresenter {
    /**
     * the m context
     */
    private Context context;
    /**
     * the model
     */
    private M model;

    /**
     * alarm part Presenter
     *
     * @param t
     * @param context
     */
    public AlarmPartPresenter(T t, Context context) {
        super(t);
        this.context = context;
        // Every instance gets a plain ArcService2, cast to M.
        model = (M)new ArcService2();
    }

    @Override
    public void deleteAlarmPart(final ArcDeleteAlarmPartReq req, final int index) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        // A delete counts as done only when the code is 1 and the Boolean payload is true; a false
        // payload and any other code both show the same delete-failed toast.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean obj = (Boolean) msg.obj;
                    if (obj) {
                        mView.get().showIndex(index);
                    } else {
                        mView.get().showToastInfo(StringIds.play_module_delete_failed);
                    }
                } else {
                    mView.get().showToastInfo(StringIds.play_module_delete_failed);
                }
            }
        };
        model.deleteAlarmPart(req, handler);

    }

    @Override
    public void queryAlarmParts(AreaAlarmPartListReq req) {

        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {

                // The dialog is hidden and the empty state shown on every reply before branching.
                // A success then replaces the empty state with the list, while a failure moves the
                // view to its loading state.
                mView.get().hideProgressDialog();
                mView.get().showEmptyAlarm();
                if (msg.what == 1) {
                    List partBeans = (List) msg.obj;
                    mView.get().showAlarmParts(partBeans);
                } else {
                    mView.get().showLoading();
                }
            }
        };
        model.listAlarmParts(req, handler);
    }
}
