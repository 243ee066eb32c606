/*
 * Presenter that reads and writes a device's disable-linkage time section through a
 * LinkageTimeSection model and reports to a LinkageView. Both methods show a wait dialog, create a
 * plain Android Handler and hand it to the model. Each reply is dropped if the view is gone.
 * saveDevice keeps the section it loads in linkageSection.
 */
package app.device.presenter;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract.LinkagePresenter;
import app.contract.LinkageView;
import app.devicecontrol.LinkageTimeSection;
import app.devicecontrol.LinkageTimeSectionImpl;
import app.resources.StringIds;

public class DisableLinkagePresenter<T extends LinkageView, M extends LinkageTimeSection> extends BasePresenter<T> implements LinkagePresenter {
    /**
     * Holds the last section loaded by saveDevice; it is written only on a what-1 reply.
     */
    private NET_CFG_DISABLE_LINKAGE_TIME_SECTION linkageSection;
    private M model;

    public DisableLinkagePresenter(T t) {
        super(t);
        // Always a LinkageTimeSectionImpl regardless of M, through an unchecked cast.
        model = (M) new LinkageTimeSectionImpl();
    }

    @Override
    public void saveLinkageTime(final NET_CFG_DISABLE_LINKAGE_TIME_SECTION section, final Device device, final boolean enabled) {
        mView.get().showProgressDialog(StringIds.common_msg_wait,false);
        // A Handler built with no Looper binds to the calling thread's looper, so this method must
        // run on a thread that has one.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A reply that arrives after the view is released is ignored before anything
                // touches the view, including the progress dialog.
                if (mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                int what = msg.what;
                // what 1 pushes the requested enabled flag to the view, and what 2 shows the empty
                // state. Any other value only hides the dialog.
                if (what == 1) {
                    mView.get().setLinkageEnabled(enabled);
                } else if (what == 2) {
                    mView.get().showEmptyState2();
                }
            }
        };

        model.setDisableLinkageTime(handler, device, enabled, section);
    }

    /**
     * Loads the device's current section. A what-1 reply carries it in obj, where it is stored and
     * shown; what 2 calls showSaved2.
     */
    @Override
    public void saveDevice(Device mDevice) {
        mView.get().showProgressDialog(StringIds.common_msg_wait,false);
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                mView.get().hideProgressDialog();
                int what = msg.what;
                if (what == 1) {
                    linkageSection = (NET_CFG_DISABLE_LINKAGE_TIME_SECTION)msg.obj;
                    mView.get().showLinkageTime(linkageSection);
                } else if (what == 2) {
                    mView.get().showSaved2();
                }

            }
        };

        model.getDisableLinkageTime(handler,mDevice);
    }
}
