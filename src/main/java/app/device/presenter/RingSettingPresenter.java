/*
 * Loads and saves a device's ring settings through a DeviceCommandApi model. Each call is matched
 * with one of three handlers, and each handler hides the progress dialog the call opened. The
 * device serial number and a list of ring names come from a bundle or an intent. refreshArcStatus
 * shows the returned ring list, setArcStatus reports success and failure, and applyRingSettings
 * reports only failure.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.contract.ArcStatusPresenter;
import app.contract.RingsListView;
import app.devicecontrol.DeviceCommandApi;
import app.devicecontrol.DoorbellRepositoryImpl;
import app.resources.StringIds;

public class RingSettingPresenter<T extends RingsListView,F extends DeviceCommandApi> extends BasePresenter<T> implements ArcStatusPresenter {

    private String devSn;
    /**
     * Passed unchanged to updateChannels. It stays null if neither dispatch call supplied it.
     */
    private ArrayList<String> aboutedRingList;
    private F model;
    
    Handler queryHandler = new Handler() {

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

        	mView.get().hideProgressDialog();
            // On 20000, obj is expected to be the list of ring items to show. Any other code shows
            // the query failure toast.
            if (msg.what == 20000) {
                List deviceChns = (List) msg.obj;
                mView.get().showRingsListItems(deviceChns);
            } else {
            	mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
            }
        }
    };

    Handler saveHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        	
        	mView.get().hideProgressDialog();
            if (msg.what == 20000) {
            	mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
            	// After a successful save the view is told to show its empty-list state.
            	mView.get().showRingsListEmpty();
            } else {
            	mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
            }
        }
    };
    
    /**
     * Quiet on success: a 20000 reply only hides the dialog, and every other code shows the save
     * failure toast.
     */
    Handler saveFailHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		mView.get().hideProgressDialog();
    		if (msg.what != 20000) {
    			mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
    		}
    	}
    };
    
    public RingSettingPresenter(T callView) {
        super(callView);
        // Always creates a DoorbellRepositoryImpl and casts it to F.
        model = (F) new DoorbellRepositoryImpl();
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
    	super.dispatchBundleData(bundle);
        if (bundle != null) {
            devSn = bundle.getString("devSN");
            aboutedRingList = bundle.getStringArrayList("aboutedRingList");

        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
    	super.dispatchIntentData(intent);
        if (intent != null) {
            devSn = intent.getStringExtra("devSN");
            aboutedRingList = intent.getStringArrayListExtra("aboutedRingList");
        }
    }

    /**
     * Sends the chosen channel together with aboutedRingList, and the reply goes to
     * saveFailHandler.
     */
    public void applyRingSettings(int channel) {
	    this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        this.model.updateChannels(devSn, channel, aboutedRingList, saveFailHandler);
    }

    @Override
	public void setArcStatus(int channel) {
	    this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // The reply goes to saveHandler, so success also shows a toast and resets the list view.
        this.model.loadChannel(devSn, channel,saveHandler);
	}

    @Override
	public void refreshArcStatus() {
		this.mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        this.model.queryDevice(devSn, this.queryHandler);
	}  
}
