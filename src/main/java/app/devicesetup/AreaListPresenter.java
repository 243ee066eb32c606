/*
 * Shows the areas passed in a bundle and deletes an area on the ARC device when the view calls
 * selectRoom. On a confirmed deletion the area leaves the local list, the view is redrawn and
 * DELETE_AREA_EVENT carries the removed bean to listeners. removeRoom puts an area back into the
 * list. The list is null until dispatchBundleData receives a bundle, so the other methods rely on
 * that call coming first.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;

import provider.AppContext;
import app.device4.DeviceSettings;
import event.AddDeviceEvent;
import com.mm.android.DMSSVDP.R;
import app.ui.AreaRoomListView;
import app.ui.AreaRoomSelectPresenter;

public class AreaListPresenter<T extends AreaRoomListView> extends BasePresenter<T> implements AreaRoomSelectPresenter {
    private Context context;
    private ArrayList<AreaRoomBean> areas;

    public AreaListPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void selectRoom(final AreaRoomBean area) {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        final LCBusinessHandler handler = new LCBusinessHandler(this.context) {
            @Override
            public void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                switch(message.what) {
                    case 1:
                        // A false result from deleteArcArea only closes the dialog, leaving the
                        // list and the view unchanged.
                        if (!Boolean.TRUE.equals(message.obj)) {
                            break;
                        }
                        // The bean removed here is the same one passed to selectRoom; remove finds
                        // it through equals.
                        AreaListPresenter.this.areas.remove(area);
                        mView.get().showAreas(AreaListPresenter.this.areas);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("deleteArea", area);
                        (new AddDeviceEvent(AddDeviceEvent.DELETE_AREA_EVENT, bundle)).notifyEvent();
                        break;
                    default:
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)message.obj, AreaListPresenter.this.context, new int[0]), 0);
                }

            }
        };
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = DeviceSettings.getInstance().getDevice().getSN();
                String userName = DeviceSettings.getInstance().getDevice().getUserName();
                String realPwd = DeviceSettings.getInstance().getDevice().getRealPwd();
                boolean deleted = AppContext.getArcService().deleteArcArea(sn, userName, realPwd, area.getId(), 15000);
                // The boolean is autoboxed into obj, which is why the handler compares it with
                // Boolean.TRUE.
                handler.obtainMessage(1, deleted).sendToTarget();
            }
        };
        (new RxThread()).createThread(task);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            // Replaces the list with the one stored under "areaRoomBeans"; a bundle without that
            // key leaves areas null.
            this.areas = (ArrayList)bundle.getSerializable("areaRoomBeans");
            mView.get().showAreas(this.areas);
        }

    }

    @Override
    public void removeRoom(AreaRoomBean area) {
        // Appends at the end, so a restored area appears last rather than at its earlier position.
        this.areas.add(area);
       mView.get().showAreas(this.areas);
    }
}
