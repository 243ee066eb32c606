/*
 * Drives the detector pairing screen. loadChannels starts a polling loop on a main-thread Handler.
 * Every sixth tick, the loop queries the host device's details on a background thread and passes
 * each returned alarm part whose sn matches the sn in DeviceSettings to the view. confirm shows
 * the error page and stops further ticks. selectChannel deletes the paired part and then switches
 * the page by channel. cancel picks an icon for the current device type. elapsedSeconds and
 * handler are shared between loadChannels, confirm and pollTask.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.device4.DeviceSettings;
import app.ui.AlarmPartView;
import app.ui.ChannelPresenter;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.DMSSVDP.R;
import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class DetectorPairPresenter<T extends AlarmPartView> extends BasePresenter<T> implements ChannelPresenter {

	private Context context;

	public DetectorPairPresenter(T view, Context context) {
		super(view);
		this.context = context;
		// The Handler binds to the looper of the constructing thread, so pollTask's ticks run on
		// that thread.
		handler = new Handler();
	}

	@Override
	public void loadChannels() {
		// Resetting the counter and removing any pending tick keeps repeated calls from running
		// two loops at once.
		elapsedSeconds = 0;
		handler.removeCallbacks(pollTask);
		handler.post(pollTask);
	}

	@Override
	public void selectChannel(final int channel) {
		//取消对码，先显示加载框, 然后进行取消对码操作
		mView.get().showProgressDialog(R.string.common_msg_wait,false);
		//创建业务回调handler，最后执行
		LCBusinessHandler handler = new LCBusinessHandler(context){
			@Override
			public void handleBusiness(Message msg) {
				//界面隐藏加载框
				mView.get().hideProgressDialog();
				if (1 == msg.what) {
					if (!(Boolean) msg.obj) {
						mView.get().showToastInfo(R.string.cancel_pair_failed, Toast.LENGTH_SHORT);
					}
				} else {
					mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
				}

				// Channel 1 shows the loading page and channel 2 the empty page; any other value
				// only hides the dialog and shows any toast.
				if(channel==1)
				{
					// 显示加载界面
					mView.get().showAlarmLoading();
				}else if (channel == 2) {
					// 显示空页面
					mView.get().showAlarmEmpty();
				}
			}
		};
		//创建一个异步任务线程，在异步线程中进行取消对码操作，并执行handler中的操作
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				//设备sn
				String sn = DeviceSettings.getInstance().getDevice().getSN();
				//设备用户名
				String userName = DeviceSettings.getInstance().getDevice().getUserName();
				String password = DeviceSettings.getInstance().getDevice().getRealPwd();
				String mainSN = DeviceSettings.getInstance().getSn();

				boolean removeSub = AppContext.getArcService().deleteArcPart(sn, userName, password, mainSN, 15000);

				handler.obtainMessage(1, removeSub).sendToTarget();

			}
		};
		new RxThread().createThread(task);
	}

	@Override
	public void cancel() {

		String deviceType = DeviceSettings.getInstance().getDeviceType();
		// The control icon is the default for unmatched types, and the remote-control branch sets
		// the same icon.
		int resId = R.drawable.devicemanager_adddevice_detector_control;
		if (deviceType.contains(DeviceSettings.DOOR_MAGNET_TYPE)) {
			resId = R.drawable.devicemanager_adddevice_detector_gatemagnetism;
		} else if (deviceType.contains(DeviceSettings.PIR_TYPE)) {
			resId = R.drawable.devicemanager_adddevice_detector_pir;
		} else if (deviceType.contains(DeviceSettings.ALARM_BELL_TYPE)) {
			resId = R.drawable.devicemanager_adddevice_detector_warning;
		} else if (deviceType.contains(DeviceSettings.REMOTE_CONTROL_TYPE)) {
			resId = R.drawable.devicemanager_adddevice_detector_control;
		}

		mView.get().showAlarmCount(resId);
	}

	@Override
	public void confirm() {
		mView.get().showAlarmError();
		// Only pending ticks are removed; a query already started still delivers its result to
		// queryHandler.
		handler.removeCallbacks(pollTask);
	}

	private int elapsedSeconds = 0;
	private Handler handler;
	LCBusinessHandler queryHandler = new LCBusinessHandler(context) {
		@Override
		public void handleBusiness(Message msg) {
			if (1 == msg.what) {
				LogHelper.d("blue", "current sn = " + DeviceSettings.getInstance().getSn(), null);
				List<ArcDeviceInfo> deviceList = (List<ArcDeviceInfo>) msg.obj;
				// Every host entry and every part in its system info list is checked, so each
				// matching part is sent to showAlarmPart.
				if (deviceList != null && deviceList.size() > 0) {
					for (int i = 0; i < deviceList.size(); i++) {
						if (deviceList.get(i).getSystemInfoList() != null && deviceList.get(i).getSystemInfoList().size() > 0) {
							List<AlarmPartEntity> host = deviceList.get(i).getSystemInfoList();
							for (int j = 0; j < host.size(); j++) {
								LogHelper.d("blue", "part sn =" + host.get(j).getSn(), null);
								// The null check guards equalsIgnoreCase when no sn is stored;
								// with no sn, nothing is shown.
								if (DeviceSettings.getInstance().getSn() != null && DeviceSettings.getInstance().getSn().equalsIgnoreCase(host.get(j).getSn())) {
									mView.get().showAlarmPart(host.get(j));
								}
							}
						}
					}
				}

			}
		}
	};
	Runnable pollTask = new Runnable() {
		@Override
		public void run() {
			// Queries start at ticks 0, 6, 12 … 60, which gives 11 queries across the 61 ticks of
			// one loop.
			if (elapsedSeconds % 6 == 0) {
				BaseRxOnSubscribe task = new BaseRxOnSubscribe(queryHandler) {
					@Override
					public void doTask() throws BusinessException {
						DeviceEntity device = DeviceSettings.getInstance().getDevice();
						String password = device.getRealPwd();
						ArcDeviceReq req = new ArcDeviceReq(device.getSN(), device.getUserName(), password);
						List<ArcDeviceReq> deviceReqs = new ArrayList<>();
						deviceReqs.add(req);
						//调用获取设备详细信息接口
						List<ArcDeviceInfo> deviceList = AppContext.getArcService().queryArcDevices(deviceReqs, 60000);
						queryHandler.obtainMessage(1, deviceList).sendToTarget();
					}
				};
				new RxThread().createThread(task);
			}


			// At 60 the counter stops and nothing is reposted, which ends the loop. Ticks 0
			// through 60 are each posted 1000 apart.
			if (elapsedSeconds != 60) {
				elapsedSeconds++;
				handler.postDelayed(this, 1000);
			}
		}
	};
}
