package app.devicesetup;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.CountdownPresenter;
import app.ui.NetInfoView;
import device.PreInitSearcher;

/**
 * Presenter that searches the device before initialization and reports whether it needs to be initialized.
 *
 * @param <T> View interface showing the search result
 * @param <S> Model used to cancel the pending session
 */
public class InitSearchPresenterImpl<T extends NetInfoView, S extends DeviceSettings> extends BasePresenter<T>
        implements CountdownPresenter {
    // receives the result of the device search
    @SuppressWarnings("FieldCanBeLocal")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every reply, including an unknown code, hides the dialog and stops the search before
            // the code is read.
            mView.get().hideProgressDialog();
            searchManager.stopSearch();
            switch (msg.what) {
                // Code 1 carries the found DEVICE_NET_INFO_EX in msg.obj; codes 3 and 2 leave
                // msg.obj unused.
                case 1:
                    // device needs init
                    mView.get().showConnecting();
                    mView.get().showNetInfo((DEVICE_NET_INFO_EX) msg.obj);
                    break;
                case 3:
                    // device does not need init
                    mView.get().showConnecting();
                    mView.get().hideInfo();
                    break;
                case 2:
                    // search failed
                    mView.get().showToastInfo(R.string.device_init_search_failed, Toast.LENGTH_SHORT);
                    break;
            }
        }
    };
    /**
     * Declared after handler, so this field initializer gets a non-null handler.
     */
    private PreInitSearcher searchManager = new PreInitSearcher(handler);
    private S model;

    @SuppressWarnings("unchecked")
    public InitSearchPresenterImpl(T view) {
        super(view);
        // Whatever S is bound to, the model is a plain DeviceSettings; the cast is unchecked.
        this.model = (S)new DeviceSettings();
    }

    /**
     * Starts the device search after 2 seconds if the view is still connected.
     */
    @Override
    public void startCountdown() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The connection is checked when the 2000 ms delay ends, not when the countdown
                // starts.
                if (mView.get().isConnected()) {
                    mView.get().showProgressDialog(R.string.common_msg_wait, false);
                    searchManager.startSearch();
                }
            }
        }, 2000);
    }

    /**
     * Cancels the pending session of the device, if there is one.
     */
    @Override
    public void cancelCountdown() {
        String oldSID = DeviceSettings.getInstance().getSessionId();
        // A null or empty session id means there is nothing to cancel.
        if (TextUtils.isEmpty(oldSID)) {
            return;
        }
        model.cancelSession(DeviceSettings.getInstance().getDeviceSn(), oldSID);
    }
}
