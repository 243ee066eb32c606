/*
 * Sends an area arm-mode request through an ArcService2 model and turns the asynchronous reply
 * into one of four view updates. setAreaMode shows a wait dialog and hands the request plus a
 * handler to the model. The handler later hides the dialog and picks the update from msg.what, the
 * arm result in the reply bean and the code in arg1.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import app.contract.ArcAreaModePresenter;
import app.contract.ArcSetModeView;
import app.devicecontrol.ArcService2;
import app.resources.StringIds;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceAreaModeReq;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class ArmModePresenter<T extends ArcSetModeView,M extends ArcService2> extends BasePresenter<T> implements ArcAreaModePresenter{

    private M model;

    private Context mContext;

    public ArmModePresenter(T view, Context context) {
        super(view);
        mContext=context;
        // The model is built here rather than passed in; the cast to M is unchecked, so M only
        // changes the compile-time type, never the object used.
        model= (M)new ArcService2();
    }

    @Override
    public void setAreaMode(final ArcDeviceAreaModeReq req) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler lcbusinessHandler=new LCBusinessHandler(mContext){

            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the view is gone, so the handler returns before
                // touching it.
                if (mView == null || mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                // msg.what of 1 means success, with an ArcSetModeBean in obj; any other value is a
                // failure whose code is read from arg1.
                if(msg.what==1){
                    ArcSetModeBean result=(ArcSetModeBean)msg.obj;
                    // An arm result of 0 shows the requested mode with the room ids taken from the
                    // original req (captured as final). Any other arm result passes the whole bean
                    // to the view instead.
                    if(result.getArmResult()==0){
                        mView.get().showSetModeItems(req.getMode(),req.getRoomIds());
                    }else{
                        mView.get().showSetMode(req.getMode(),result);
                    }
                }else{
                    // Code 3009 asks the view to refresh; every other failure code clears the mode
                    // selection.
                    if(msg.arg1==3009){
                        mView.get().refreshSetMode();
                    }else{
                        mView.get().clearSetMode();
                    }
                }
            }
        };
        model.setAreaMode(req,lcbusinessHandler);

    }

}
