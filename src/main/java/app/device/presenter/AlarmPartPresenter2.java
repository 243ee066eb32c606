/*
 * Presenter that sends four requests to an ArcService2 model and routes each reply to an
 * AreaModeView: listing area rooms, setting an area mode, deleting an alarm part and listing alarm
 * parts. Each public method builds a one-shot handler and passes it with the request to the model,
 * which later delivers a Message to it. A what of 1 is treated as success with the payload in obj,
 * and anything else as failure with a code in arg1. Every handler first hides the progress dialog,
 * but only deleteAlarmPart2 shows one here.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteAlarmPartReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaAlarmPartListReq;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.ArcModePresenter2;
import app.contract.AreaModeView;
import app.devicecontrol.ArcService2;
import app.resources.StringIds;

public class AlarmPartPresenter2<T extends AreaModeView, M extends ArcService2> extends BasePresenter<T> implements ArcModePresenter2 {
    private Context context;
    private M model;

    public AlarmPartPresenter2(Context context, T t) {
        super(t);
        this.context = context;
        // The model is always a plain ArcService2, whatever M is declared as; the cast to M is
        // unchecked, so nothing checks it against M at this point.
        model = (M) new ArcService2();
    }

    /**
     * Although named addArcDevice, this asks the model to list area rooms. On success, obj is cast
     * to a raw ArrayList and shown as the rooms.
     */
    @Override
    public void addArcDevice(final ArcDeviceReq req) {
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ArrayList bean= (ArrayList) msg.obj;
                    mView.get().showAreaRooms(bean);
                } else {
                    // Failure code 3009 shows the mode-saved state; any other code shows area
                    // loading instead.
                    if(msg.arg1== 3009){
                        mView.get().showModeSaved();
                    }else{
                        mView.get().showAreaLoading();
                    }
                }
            }
        };

        model.listAreaRooms(req, handler);
    }

    /**
     * areaModeReq is final so the handler can send the requested mode, or the whole request, back
     * to the view.
     */
    @Override
    public void setAreaMode(final ArcDeviceAreaModeReq areaModeReq) {

        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    ArcSetModeBean bean = (ArcSetModeBean) msg.obj;
                    // An arm result of 0 counts as a rejected change, and the view gets the
                    // requested mode as an error. Any other value applies the request together
                    // with the returned bean.
                    if (bean.getArmResult() == 0) {
                        mView.get().showAreaError(areaModeReq.getMode());
                    } else {
                        mView.get().applyAreaMode(areaModeReq, bean);
                    }
                } else {
                    // Failure code 3009 closes the area dialog; every other code shows the no-area
                    // tip.
                    if(msg.arg1== 3009){
                        mView.get().dismissAreaDialog();
                    }else{
                        mView.get().showNoAreaTip();
                    }
                }
            }
        };

        model.setAreaMode(areaModeReq, handler);
    }

    /**
     * x is never sent with the request. It is only passed to selectAreaMode after a successful
     * delete.
     */
    @Override
    public void deleteAlarmPart2(ArcDeleteAlarmPartReq req, final int x) {
        mView.get().showProgressDialog(StringIds.common_msg_wait,false);
        // Unlike the other methods, this one uses a DHBaseHandler built from mView rather than
        // from the context, and overrides handleBussiness.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // obj is unboxed to a boolean, so it must be a Boolean; a null obj would throw
                    // here. True selects x, and false shows the delete-failed toast.
                    boolean bean = (boolean) msg.obj;
                    if (bean) {
                        mView.get().selectAreaMode(x);
                    } else {
                        mView.get().showToastInfo(StringIds.play_module_delete_failed);
                    }
                } else {
                    // Code 3009 closes the area dialog; any other failure shows the same toast as
                    // a false result.
                    if(msg.arg1== 3009){
                        mView.get().dismissAreaDialog();
                    }else{
                        mView.get().showToastInfo(StringIds.play_module_delete_failed);
                    }
                }
            }
        };

        model.deleteAlarmPart(req, handler);
    }

    /**
     * On success the raw List goes to showAlarmParts. On failure, code 3009 shows the mode-saved
     * state and other codes hide the area loading indicator.
     */
    @Override
    public void queryAlarmPartList(AreaAlarmPartListReq req) {
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    List bean = (List) msg.obj;
                    mView.get().showAlarmParts(bean);
                } else {
                    if(msg.arg1== 3009){
                        mView.get().showModeSaved();
                    }else{
                        mView.get().hideAreaLoading();
                    }
                }
            }
        };

        model.listAlarmParts(req, handler);
    }
}
