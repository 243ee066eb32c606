/*
 * Presenter that runs three area/room requests against an ArcServiceImpl model and maps each
 * asynchronous reply onto the view. Every public method shows a non-cancelable wait dialog, builds
 * an LCBusinessHandler bound to the stored Context, and passes it to the model. Each handler hides
 * the dialog and treats msg.what == 1 as success. On failure, msg.arg1 == 3009 asks the view to
 * refresh instead of taking that method's own failure path. The view is fetched through
 * mView.get() when each reply arrives, not when the request is sent.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import app.contract.ArcAreaPresenterExt;
import app.contract.AreaRoomView;
import app.devicecontrol.ArcService;
import app.devicecontrol.ArcServiceImpl;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcCreateAreaReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class AreaRoomPresenter<T extends AreaRoomView, M extends ArcService> extends BasePresenter<T> implements ArcAreaPresenterExt {

    private M model;
    private Context context;
    public AreaRoomPresenter(T view, Context context) {
        super(view);
        this.context = context;
        // Unchecked cast: whatever M the caller names, the model is always an ArcServiceImpl.
        model = (M) new ArcServiceImpl();
    }

    @Override
    public void deleteArc(ArcDeleteArcReq deleteReq) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler frameHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // Success is expected to carry a Boolean in msg.obj; any other type throws
                    // ClassCastException here.
                    Boolean boData = (Boolean) msg.obj;
                    mView.get().setAreaRoomSelected(boData);
                } else {
                    // Error code 3009 leads to a refresh; any other failure clears the area list.
                    if ((msg.arg1 == 3009)) {
                        mView.get().refreshAreaRoom();
                    } else {

                        mView.get().clearAreaRoom();
                    }
                }
            }
        };

        model.deleteArc(deleteReq, frameHandler);
    }

    @Override
    public void addDeviceToArea(ArcDeviceReq req, AreaRoomBean bean) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler frameHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    Boolean boData = (Boolean) msg.obj;
                    mView.get().setAreaRoomVisible(boData);
                } else if( (msg.arg1 == 3009 )) {
                    mView.get().refreshAreaRoom();
                }else {
                    mView.get().showAreaRoomList();
                }
            }
        };
        model.addDeviceToArea( req, bean, frameHandler);
    }

    @Override
    public void createArea(ArcCreateAreaReq req) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler frameHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // Success carries the new area id in msg.obj, unboxed to int; a null obj would
                    // throw NullPointerException.
                    int id = (int) msg.obj;
                    // The detail view gets a bean built locally, not a copy returned by the
                    // server: the returned id, the requested room name, mode "D" and enabled.
                    AreaRoomBean bean = new AreaRoomBean();
                    bean.setId(id);
                    bean.setName(req.getRoomName());
                    bean.setMode("D");
                    bean.setEnable(true);
                    mView.get().showAreaRoomDetail(bean);
                } else {
                    if ((msg.arg1 == 3009)) {
                        mView.get().refreshAreaRoom();
                        // Returning here keeps the 3009 case from also showing the empty state.
                        return;
                    }
                    mView.get().showAreaRoomEmpty();
                }
            }
        };

        model.createArea(req, frameHandler);
    }
}
