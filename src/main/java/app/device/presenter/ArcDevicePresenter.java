/*
 * Backs the room and zone editing screen: listing an area's rooms, deleting an arc entry and
 * assigning a device to a zone, each through ArcService2. Every call shows a wait dialog, builds a
 * handler and passes it to the model. The handler hides the dialog and splits replies three ways:
 * code 1 is success with a payload, a failure whose arg1 is 3009 opens the view's dialog, and any
 * other failure takes a fallback that differs per method. Each handler reads the view again from
 * mView when the reply arrives.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import app.contract.ArcDevicePresenter2;
import app.contract.RoomEditView;
import app.devicecontrol.ArcService2;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Arc device presenter.
 *
 * @param <T> the type parameter
 * @param <M> the type parameter
 */
public class ArcDevicePresenter<T extends RoomEditView, M extends ArcService2> extends BasePresenter<T> implements ArcDevicePresenter2 {

    /**
     * The M model.
     */
    private M model;
    private Context context;

    /**
     * Instantiates a new Arc device presenter.
     *
     * @param context the context
     * @param view    the view
     */
    public ArcDevicePresenter(Context context, T view) {
        super(view);
        this.context = context;
        // Always a plain ArcService2, cast to M.
        model = (M) new ArcService2();
    }

    @Override
    public void addDevice(ArcDeviceReq req) {

        T view = mView.get();
        view.showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {

            @Override
            public void handleBusiness(Message msg) {
                T view = mView.get();
                view.hideProgressDialog();
                if (msg.what == 1) {
                    // The payload must be an ArrayList of AreaRoomBean, or this cast fails.
                    ArrayList<AreaRoomBean> roomsList = (ArrayList<AreaRoomBean>) msg.obj;
                    T mview = mView.get();
                    mview.showRooms(roomsList);
                } else if (msg.arg1 == 3009) {
                    T mview = mView.get();
                    mview.showDialog();
                } else {
                    T mview = mView.get();
                    mview.clearRooms();
                }
            }
        };
        model.listAreaRooms(req, handler);

    }

    @Override
    public void deleteArc(ArcDeleteArcReq req, final int index) {

        T view = mView.get();
        view.showProgressDialog(StringIds.common_msg_wait, false);

        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                T view = mView.get();
                view.hideProgressDialog();
                if (msg.what == 1) {
                    Boolean obj = (Boolean) msg.obj;
                    T mview = mView.get();
                    mview.showResult(obj, index);
                } else if (msg.arg1 == 3009) {
                    T mview = mView.get();
                    mview.showDialog();
                } else {
                    T mview = mView.get();
                    mview.dismissDialog();
                }
            }
        };
        model.deleteArc(req, handler);
    }

    @Override
    public void saveDeviceArea(DeviceEntity deviceEntity, List<AreaRoomBean> oldBindView, AreaRoomBean areaRoomBean, Integer oldBind) {
        T view = mView.get();
        view.showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                T view = mView.get();
                view.hideProgressDialog();
                if (msg.what == 1) {
                    // Unboxes the payload, so it must be a non-null Boolean.
                    boolean obj = (boolean) msg.obj;
                    T mview = mView.get();
                    mview.setEnabled(obj);
                } else if (msg.arg1 == 3009) {
                    T mview = mView.get();
                    mview.showDialog();
                } else {
                    T mview = mView.get();
                    mview.showEmpty();
                }
            }
        };
        model.assignZone(deviceEntity, oldBindView, areaRoomBean, oldBind, handler);
    }
}
