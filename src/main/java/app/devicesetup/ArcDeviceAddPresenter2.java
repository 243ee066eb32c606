/*
 * Lists the alarm-station devices stored for the signed-in user. When one is picked, it pairs the
 * sub-device named in DeviceSettings with that device. Picking runs two background steps in
 * sequence: first it reads the device's area rooms, then, only if no enabled room is in mode "p1"
 * or "T", it calls startPairing. Each step shows a wait dialog before its task starts, and that
 * step's handler hides it. On a successful pairing the picked device is saved into DeviceSettings
 * and the view shows its empty page.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Message;
import android.widget.Toast;

import app.device4.DeviceSettings;
import app.ui.DeviceDetailPresenter;
import app.ui.DeviceListView;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ArcDeviceAddPresenter2<T extends DeviceListView> extends BasePresenter<T> implements DeviceDetailPresenter {

	private Context context;

	public ArcDeviceAddPresenter2(T view, Context context) {
		super(view);
		this.context = context;
	}

	@Override
	public void loadDetail() {
		// The list is read from the local DAO on the calling thread. The DAO instance is keyed by
		// the app context and the logged-in user name.
		DeviceDao dao = DeviceDao.getInstance(AppContext.getInstance().getAppContext(), AppContext.getLoginInfo().getUsername(3));
		List<DeviceEntity> arcDevices = dao.getARCDeviceList();
		mView.get().showDevices(arcDevices);
	}

	@Override
	public void showDevice(final DeviceEntity device) {
		// This check returns before any wait dialog is shown, so there is nothing to hide on this
		// path.
		if (new DeviceSettings().checkDetectorLimit(device.getSN())) {
			mView.get().showToastInfo(R.string.detector_max_limit,Toast.LENGTH_SHORT);
			return;
		}
		mView.get().showProgressDialog(R.string.common_msg_wait,false);
		final DHBaseHandler handler = new DHBaseHandler(mView) {
			@Override
			protected void handleBussiness(Message msg) {
				mView.get().hideProgressDialog();
				// What 1 is the message the task below posts with the room list. Any other value
				// is reported as a failure to read the configuration.
				if (1 == msg.what) {
					List<AreaRoomBean> areaList = (List<AreaRoomBean>) msg.obj;
					// A null or empty room list is also reported as a configuration failure, not
					// as "nothing armed", so pairing does not start.
					if (areaList != null && areaList.size() > 0) {
						List<AreaRoomBean> areaRooms = new ArrayList<>();
						for (AreaRoomBean roomBean : areaList) {
							// A room counts only if it is enabled and its mode matches ignoring
							// case. For example, an enabled room in mode "t" blocks pairing, while
							// a disabled room in mode "P1" does not.
							if (roomBean.isEnable() && ("p1".equalsIgnoreCase(roomBean.getMode()) || "T".equalsIgnoreCase(roomBean.getMode()))) {
								areaRooms.add(roomBean);
							}
						}

						if (areaRooms.size() > 0) {
							// 有防区正在设防或警戒
							mView.get().showToastInfo(R.string.defence_is_setting_please_dis,Toast.LENGTH_SHORT);

						} else { //没有防区正在设防或警戒
							// startPairing shows its own wait dialog, since this handler has
							// already hidden the first one.
							startPairing(device);
						}

					} else {
						mView.get().showToastInfo(R.string.common_msg_get_cfg_failed,Toast.LENGTH_SHORT);
					}
				} else {
					mView.get().showToastInfo(R.string.common_msg_get_cfg_failed,Toast.LENGTH_SHORT);
				}

			}
		};
		//获取布防状态
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {

			@Override
			public void doTask() throws BusinessException {
				String sn = device.getSN();
				String userName = device.getUserName();
				String password = device.getRealPwd();
				// Runs on the worker thread and passes 30000 as the timeout argument, twice the
				// value used for pairing.
				ArrayList<AreaRoomBean> areaRoomList = AppContext.getArcService().getAreaRooms(sn, userName, password, 30000);
				handler.obtainMessage(1, areaRoomList).sendToTarget();
			}
		};
		new RxThread().createThread(task);
	}

	/**
	 * Public, so a direct caller skips the detector-limit and armed-room checks in showDevice.
	 */
	public void startPairing(final DeviceEntity device) {
		//开始对码，先显示加载框, 然后进行对码操作
		mView.get().showProgressDialog(R.string.common_msg_wait,false);
		//创建业务回调handler，最后执行
		LCBusinessHandler handler = new LCBusinessHandler(context){
			@Override
			public void handleBusiness(Message msg) {
				//界面隐藏加载框
				mView.get().hideProgressDialog();
				if (1 == msg.what) {
					// msg.obj is the Boolean returned by addArcPart. Only true saves the device
					// and moves to the empty page.
					if ((Boolean) msg.obj) {
						// 保存对码信息
						DeviceSettings.getInstance().saveDevice(device);
						// 显示空页面
						mView.get().showEmpty();
					} else {
						mView.get().showToastInfo(R.string.start_pair_failed, Toast.LENGTH_SHORT);
					}
				} else {
					// Any other what is expected to carry a BusinessException, which is turned
					// into a user-facing tip.
					mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
				}
			}
		};
		//创建一个异步任务线程，在异步线程中进行对码操作，并执行handler中的操作
		BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				//设备sn
				String sn = device.getSN();
				//设备用户名
				String userName = device.getUserName();
				String password = device.getRealPwd();
				// The sub-device sn comes from DeviceSettings, while sn, userName and password
				// belong to the picked host device.
				String mainSN = DeviceSettings.getInstance().getSn();
				//设备类型
				String deviceType = DeviceSettings.getInstance().getDeviceType();
				//未匹配到类型时按红外探测器处理
				String devCls = "Defence";
				String deviceOrder = "PassiveInfrared";
				String productModel = "ARD1233-W2";
				// The first matching substring wins. A type string containing both the door-magnet
				// and the PIR substrings is paired as a door magnet.
				if (deviceType.contains(DeviceSettings.DOOR_MAGNET_TYPE)) {
					productModel = "ARD323-W2";
					deviceOrder = "DoorMagnetism";
					devCls = "Magnetomer";
				} else if (deviceType.contains(DeviceSettings.PIR_TYPE)) {
					productModel = "ARD1233-W2";
					deviceOrder = "PassiveInfrared";
					devCls = "Defence";
				} else if (deviceType.contains(DeviceSettings.ALARM_BELL_TYPE)) {
					productModel = "ARA12-W2";
					deviceOrder = "AlarmBell";
					devCls = "AlarmBell";
				} else if (deviceType.contains(DeviceSettings.REMOTE_CONTROL_TYPE)) {
					productModel = "ARA24-W2";
					deviceOrder = "RemoteControl";
					devCls = "RemoteControl";
				}

				// The Boolean result of adding the part is posted with what 1 to the handler
				// above.
				boolean removeSub = AppContext.getArcService().addArcPart(sn, userName, password, mainSN, devCls, deviceOrder, productModel, 15000);

				handler.obtainMessage(1, removeSub).sendToTarget();

			}
		};
		new RxThread().createThread(task);
	}

}
