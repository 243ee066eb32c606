/*
 * Checks the serial number, username and password typed into the view. When all pass, it saves
 * them in the shared DeviceSettings singleton and asks the view to refreshHost. getUsername and
 * getPwd hand the stored values back to the view, with a null or empty password returned as an
 * empty string.
 */
package app.devicesetup;

import android.text.TextUtils;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.device4.DeviceService;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.AccountView;
import app.ui.PasswordPresenter;

public class DeviceInfoPresenter<T extends AccountView,M extends DeviceService> extends BasePresenter<T> implements PasswordPresenter {
    /**
     * Created as a fresh DeviceSettings cast to M and used only for the existence check in
     * validateInput.
     */
    M model;

    public DeviceInfoPresenter(T view) {
        super(view);
        this.model = (M) new DeviceSettings();
    }


    private boolean validateInput() {
        // The checks run in order and stop at the first failure, each showing its own toast: empty
        // serial, device already added, empty username, empty password.
        if ("".equals(mView.get().getPort())) {
            mView.get().showToastInfo(R.string.dev_msg_sn_null,0);
            return false;
        } else {
            if (DeviceSettings.getInstance().getAddType() == 1) {
                // The serial is upper-cased before the lookup, so "abc123" and "ABC123" count as
                // the same device. Add type 1 checks with mode 1, and any other add type checks
                // with mode 2.
                if (this.model.isEnabled(((AccountView)this.mView.get()).getPort().toUpperCase(), 1)) {
                    ((AccountView)this.mView.get()).showToastInfo(R.string.dev_msg_dev_exsit,0);
                    return false;
                }
            } else if (this.model.isEnabled(((AccountView)this.mView.get()).getPort().toUpperCase(), 2)) {
                ((AccountView)this.mView.get()).showToastInfo(R.string.dev_msg_dev_exsit,0);
                return false;
            }

            if ("".equals(((AccountView)this.mView.get()).getUserName())) {
                ((AccountView)this.mView.get()).showToastInfo(R.string.dev_msg_username_null,0);
                return false;
            } else if ("".equals(((AccountView)this.mView.get()).getUser())) {
                ((AccountView)this.mView.get()).showToastInfo(R.string.common_msg_pwd_modify_pwd_not_null,0);
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public String getUsername() {
        return DeviceSettings.getInstance().getSn();
    }

    @Override
    public String getPwd() {
        return TextUtils.isEmpty(DeviceSettings.getInstance().getPassword()) ? "" : DeviceSettings.getInstance().getPassword();
    }

    @Override
    public void next() {
        if (this.validateInput()) {
            DeviceSettings.getInstance().setDeviceSn(((AccountView)this.mView.get()).getPort());
            DeviceSettings.getInstance().setUsername(((AccountView)this.mView.get()).getUserName());
            DeviceSettings.getInstance().setPassword(((AccountView)this.mView.get()).getUser());
            ((AccountView)this.mView.get()).refreshHost();
        }
    }
}
