/*
 * Waits until a device reports that it is on a target Wi-Fi network. resetStatus starts
 * pollWifiTask on handler; the task re-posts itself and at set ticks asks the device service for
 * the device's current Wi-Fi on an RxThread worker. dispatchIntentData must supply targetSSID and
 * deviceSN first. A reply whose SSID matches, ignoring case, calls checkStatus, which shows the
 * stopped state and removes pending posts; showStart then follows.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.contract.StatusPresenter;
import app.contract.SwitchStateView;
import provider.AppContext;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

public class WifiConnectPresenter<T extends SwitchStateView>
		extends BasePresenter<T> implements StatusPresenter{
	private LCBusinessHandler wifiHandler;
	
	private String deviceSN;
	private String targetSSID;
	private Context context;
	private Handler handler;
	
	public WifiConnectPresenter(T view,Context context) {
		super(view);
		this.context=context;
		handler=new Handler();
	}
	/**
	 * Ticks 0, 15, 30, 45 and 60 each start a query, five in all; the count then runs on to 120,
	 * where re-posting stops.
	 */
	private int retryCount = 0;
	// Polls every second; queries the device's current Wi-Fi every 15 ticks up to 60, stops at 120
	Runnable pollWifiTask = new Runnable() {
		public void run() {
			if (retryCount % 15 == 0 && retryCount <= 60)
			{
				wifiHandler = new LCBusinessHandler(context) {
					@Override
					public void handleBusiness(Message msg) {
						// Failed or non-matching replies are ignored, and the next scheduled query
						// tries again.
						if(msg.what==1 && ((CurWifiInfo)msg.obj).getSSID()
								.equalsIgnoreCase(targetSSID)){
							checkStatus();
							if(mView!=null&&mView.get()!=null)
								mView.get().showStart();
						}
					}
				};
				
				BaseRxOnSubscribe subscriber=new BaseRxOnSubscribe(wifiHandler) {
					@Override
					public void doTask() throws BusinessException {
						CurWifiInfo wifiInfo=AppContext.getDeviceService().getCurrentWifi(deviceSN, 45000);
						wifiHandler.obtainMessage(1,wifiInfo).sendToTarget();
					}
				};
				new RxThread().createThread(subscriber);
			}
			// Stopping on equality depends on resetStatus having started the count from 0.
			if (retryCount != 120)
			{
				++retryCount;
				handler.postDelayed(this, 1000);
			}
		}
	};
	@Override
	public void dispatchIntentData(Intent intent) {
		super.dispatchIntentData(intent);
		if(intent!=null){
			targetSSID=intent.getStringExtra("targetSSID");
			deviceSN=intent.getStringExtra("deviceSN");
		}
	}

	@Override
	public void resetStatus() {
		retryCount = 0;
		// The first tick runs as soon as the handler processes this post, so a query starts at
		// once.
		handler.post(pollWifiTask);  
	}

	@Override
	public void checkStatus() {
		if(mView!=null&&mView.get()!=null)
			mView.get().showStop();
		handler.removeCallbacks(pollWifiTask);
	}
}
