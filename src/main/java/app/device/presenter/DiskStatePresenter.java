/*
 * Connects a rights view to two background tasks and a string-command service. updateDiskState and
 * updateDevice start a DiskCtrlTask and a QueryRightsTask, which report back through
 * onDiskControlResult and onRightsResult. updateIndex sends a command through the model and routes
 * its reply to the view via a handler.
 */
package app.device.presenter;

import android.os.Message;

import com.company.NetSDK.NET_DEV_DISKSTATE;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract.DiskPresenter;
import app.contract.RightsView;
import app.devicecontrol.StringRequestHandler;
import app.devicecontrol.StringRequestServiceImpl;
import app.device2.DiskCtrlTask;
import app.device2.QueryRightsTask;

public class DiskStatePresenter<T extends RightsView, M extends StringRequestHandler> extends BasePresenter<T> implements DiskPresenter, QueryRightsTask.RightsCallback, DiskCtrlTask.DiskCtrlCallback {

    /**
     * Holds the handler for the latest updateIndex request; each call replaces it.
     */
    protected DHBaseHandler handler;
    private StringRequestHandler model;

    public DiskStatePresenter(T view) {
        super(view);
        model = new StringRequestServiceImpl();
    }


    @Override
    public void updateDiskState(int activierunging, Device device, NET_DEV_DISKSTATE state) {
        new DiskCtrlTask(device, state, this, activierunging).execute();
    }

    @Override
    public void updateDevice(Device device, String devSn, String type) {
        new QueryRightsTask(device, this).execute(devSn, type);
    }


    @Override
    public void updateIndex(String cmd, int progress) {
        // Clears pending messages from the previous handler, so a reply to an older command cannot
        // reach the view after a newer one was sent.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                // Code 1 carries a string in obj for the tip; every other code shows the loading
                // state instead.
                if (msg.what == 1) {
                    String fmt = (String) msg.obj;
                    mView.get().showRightsTip(fmt);
                } else {
                    mView.get().showRightsLoading();
                }
            }
        };

        model.requestStringCommand(cmd, progress, handler);
    }

    @Override
    public void onRightsResult(OUT_QueryRights out) {
        // An nErrorCode of 0 means success. On failure the view gets no error text; only the
        // loading state is removed.
        if (out.nErrorCode == 0) {
            mView.get().showRights(out);
        } else {
            mView.get().hideRightsLoading();
        }
    }

    @Override
    public void onDiskControlResult(Integer result, int activieIndex) {
        if (result == 0) {
            mView.get().setRightsCount(activieIndex);
        } else {
            mView.get().showRightsError(activieIndex);
        }
    }

}
