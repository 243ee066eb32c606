/*
 * Imports devices from a result string delivered in the bundle under "resultString", combined with
 * the name the view supplies. dispatchBundleData must run before upgrade, otherwise importResult
 * is still null when it is handed to the importer.
 */
package app.devicesetup;

import android.os.Bundle;

import com.mm.android.deviceaddbase.helper.DeviceImporter;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import com.mm.android.DMSSVDP.R;
import app.ui.NamePromptView;
import app.ui.UpgradePresenter;

public class ImportDeviceCardPresenter<T extends NamePromptView> extends BasePresenter<T> implements UpgradePresenter {

    private String importResult;

    public ImportDeviceCardPresenter(T view) {
        super(view);
    }

    @Override
    public void upgrade() {
        // A returned map containing key -66 is shown as a password error; any other result fires
        // the two events and shows the success toast.
        if (DeviceImporter.getInstance().importDevicesVerified(importResult,mView.get().getName()).containsKey(-66)) {
            mView.get().showToastInfo(R.string.login_psw_error, 0);
        } else {
            new DeviceManagerCommonEvent("import_device_card_action").notifyEvent();
            new DMSSCommonEvent(DMSSCommonEvent.OTHER_GO_DEVICE_MANAGER_START).notifyEvent();
            mView.get().showToastInfo(R.string.import_device_card_success, 20000);
            mView.get().showEmpty();
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            importResult = bundle.getString("resultString");
        }
    }
}
