/*
 * Loads and shows a list of serial numbers for one device. The device's serial arrives first
 * through dispatchBundleData or dispatchIntentData. load then shows a wait dialog and calls the
 * model's queryChannel with 6 and that serial, and the handler shows the returned list on code
 * 20000 or a failure toast on any other code.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.contract.LoadPresenter;
import app.contract.NameListView;
import app.devicecontrol.ChannelQueryService;
import app.devicecontrol.DoorbellChimeQueryImpl;
import app.resources.StringIds;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

/**
 * 获取设备SN列表
 */
public class DeviceSnPresenter<T extends NameListView, F extends ChannelQueryService>
        extends BasePresenter<T>
        implements LoadPresenter {
    /**
     * Built with no Looper argument, so it binds to the looper of the thread that constructs the
     * presenter; a reply that arrives after the view is gone is dropped by the check below.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (mView == null || mView.get() == null) {
                return;
            }
            mView.get().hideProgressDialog();
            switch (msg.what) {
                case 20000:
                    // The reply list is kept in snList before it is shown.
                    snList = (ArrayList<String>) msg.obj;
                    mView.get().showNames(snList);
                    break;
                default:
                    mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                    break;
            }
        }
    };
    /**
     * Device唯一标识
     */
    private String devSN;
    /**
     * 设备SN集合
     */
    private ArrayList<String> snList;
    /**
     * 查询实现
     */
    private F model;

    /**
     * Instantiates a new Device sn presenter.
     *
     * @param t
     */
    public DeviceSnPresenter(T t) {
        super(t);
        // Every instance gets a DoorbellChimeQueryImpl, cast to F.
        model = (F) new DoorbellChimeQueryImpl();
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if (null != data) {
            // Both dispatch methods overwrite devSN, so whichever runs last wins, and a missing
            // key leaves it null.
            devSN = data.getString("devSN");
        }
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if (null != data) {
            devSN = data.getStringExtra("devSN");
        }
    }

    @Override
    public void load() {

        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // Sends the stored devSN as it is, so load must follow one of the dispatch methods.
        model.queryChannel(6, devSN, handler);
    }
}
