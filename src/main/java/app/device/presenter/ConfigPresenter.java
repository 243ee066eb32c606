/*
 * Reads and sets one integer option on a device through an AsyncDeviceCommands model, showing a
 * progress dialog during each call. toggleAll queries the current value and passes it to the view.
 * toggleItem writes a new value and reports success or failure. The device serial number comes
 * from whichever of the bundle or intent was dispatched last.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract.ArcOptionView;
import app.contract.ToggleListPresenter;
import app.devicecontrol.AsyncDeviceCommands;
import app.devicecontrol.AsyncDeviceCommandsImpl;
import app.resources.StringIds;

public class ConfigPresenter<T extends ArcOptionView,F extends AsyncDeviceCommands> extends BasePresenter<T> implements ToggleListPresenter {

	private String devSn;
    private F model;
    
    /**
     * The reply's what field holds the option value itself, and -1 signals a failed query.
     */
    Handler queryHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

        	mView.get().hideProgressDialog();
            if (msg.what == -1) {
            	mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
            } else {
            	// Any value other than -1, including zero or negative numbers, is passed to the
            	// view as the option.
            	mView.get().setArcOption(msg.what);
            }
        }
    };

    Handler saveHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        	
        	mView.get().hideProgressDialog();
            // Only a what of 20000 counts as a successful save. On success the option list is
            // shown again.
            if (msg.what != 20000) {
            	mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
            } else {
            	mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
            	mView.get().showArcOptions();
            }
        }
    };
	
    
    public ConfigPresenter(T callView) {
        super(callView);
        // Always builds an AsyncDeviceCommandsImpl and casts it to F, so F has to be a type that
        // this class fits.
        this.model = (F) new AsyncDeviceCommandsImpl();
    }
    
	@Override
	public void toggleAll() {
		this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
		// devSn must be set by a dispatch call first, or null is passed to the model.
		this.model.queryIntCommand(devSn, this.queryHandler);
	}

	@Override
	public void toggleItem(int item) {
	    this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // item is handed to the model unchanged, and the reply goes to saveHandler.
        this.model.executeBoolCommand(devSn, item, this.saveHandler);
	}

    @Override
    public void dispatchBundleData(Bundle bundle) {
    	super.dispatchBundleData(bundle);
        if (bundle != null) {
            devSn = bundle.getString("devSN");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
    	super.dispatchIntentData(intent);
        if (intent != null) {
            devSn = intent.getStringExtra("devSN");
        }
    }
}
