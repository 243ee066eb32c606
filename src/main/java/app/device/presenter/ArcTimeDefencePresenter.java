/*
 * Loads, toggles and deletes a device's time-defence profiles, and keeps a local list that mirrors
 * what the device last reported. dispatchIntentData looks up the device entity by serial number.
 * Every other action reads that entity's SN, user name and password, so dispatchIntentData must
 * run first. Each action shows a wait dialog, runs its device-service call on an RxThread worker
 * and posts the outcome to an LCBusinessHandler. That handler hides the dialog, updates
 * defenceList and redraws the view on success; any other message is read as carrying a
 * BusinessException and shown as a toast.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import app.contract.TimeDefencePresenter;
import app.contract.TimeDefenceView;
import provider.AppContext;
import app.resources.StringIds;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;

public class ArcTimeDefencePresenter<T extends TimeDefenceView>
		extends BasePresenter<T> implements TimeDefencePresenter{
	private DeviceEntity device;
	private String deviceSN;
	/**
	 * Holds only entries with a non-empty time name. The same instance is passed to
	 * showTimeDefences and returned by getTimeDefences, so changes made here are visible through
	 * both.
	 */
	private ArrayList<ArcTimeDefenceBean> defenceList;
	private Context context;
	
	public ArcTimeDefencePresenter(T view,Context context) {
		super(view);
		this.context=context;
		defenceList=new ArrayList<ArcTimeDefenceBean>();
	}
	
	/**
	 * Fetches the full profile list from the device and replaces defenceList with it. The list is
	 * emptied only once a reply arrives, so a failed load leaves the old entries in place and
	 * calls setEnabledState2(false).
	 */
	@Override
	public void clearList() {
		mView.get().showProgressDialog(StringIds.common_msg_wait, false);
		final LCBusinessHandler handler=new LCBusinessHandler(context) {
			@Override
			public void handleBusiness(Message msg) {
				mView.get().hideProgressDialog();
				if(msg.what==1){
					mView.get().setEnabledState2(true);
					defenceList.clear();
					@SuppressWarnings("unchecked")
					ArrayList<ArcTimeDefenceBean> temps=(ArrayList<ArcTimeDefenceBean>)msg.obj;
					for (ArcTimeDefenceBean timeDefenceBean : temps) {
						// Entries with an empty time name are dropped; for example, a reply of
						// three beans with one unnamed gives a two-entry list.
						if(!TextUtils.isEmpty(timeDefenceBean.getTimeName())){
							defenceList.add(timeDefenceBean);
						}
					}
					mView.get().showTimeDefences(defenceList);
				}else{
					mView.get().setEnabledState2(false);
					mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj,context), Toast.LENGTH_SHORT);
				}
			}
		};
		BaseRxOnSubscribe subscriber=new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				// The device's SN is what goes in the address position of the device-service call.
				String ip = device.getSN();
				String username = device.getUserName();
				String password = device.getRealPwd();
				ArrayList<ArcTimeDefenceBean> result=AppContext.getDeviceService().getArcTimeDefenceList(ip, username, password, 20000);
				handler.obtainMessage(1, result).sendToTarget();
			}
		};
		
		new RxThread().createThread(subscriber);
	}

	@Override
	public ArrayList<ArcTimeDefenceBean> getTimeDefences() {
		return defenceList;
	}

	@Override
	public void dispatchIntentData(Intent intent) {
		super.dispatchIntentData(intent);
		if(intent!=null){
			deviceSN=intent.getStringExtra("deviceSN");
			device=DeviceDao.getInstance(context, AppContext.getUserService().getUsername(3))
					.getDeviceBySN(deviceSN);
		}
	}

	@Override
	public String getTitle() {
		return deviceSN;
	}
	
	/**
	 * The bean passed in is set to the new state on the worker thread before the request, so it
	 * carries the change whatever the device answers. The list entry with the same time profile id
	 * is updated only when the device reports true, and the search stops at the first match.
	 */
	public void updateTimeEnable(final ArcTimeDefenceBean defence,final boolean enable) {
		mView.get().showProgressDialog(StringIds.common_msg_wait, false);
		final LCBusinessHandler resultHandler=new LCBusinessHandler(context) {
			@Override
			public void handleBusiness(Message msg) {
				mView.get().hideProgressDialog();
				if(msg.what==1){
					boolean isOK=((Boolean)msg.obj);
					if(isOK){
						for (int i = 0; i < defenceList.size(); i++) {
							if(defence.getTimeProfileId()==defenceList.get(i).getTimeProfileId()){
								defenceList.get(i).setTimeEnable(enable);
								break;
							}
						}
						mView.get().showTimeDefences(defenceList);
					}else{
						mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed,Toast.LENGTH_SHORT);
					}
				}else{
					mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj,context), Toast.LENGTH_SHORT);
				}
			}
		};
		BaseRxOnSubscribe task=new BaseRxOnSubscribe(resultHandler) {
			@Override
			public void doTask() throws BusinessException {
				String ip = device.getSN();
				String username = device.getUserName();
				String password = device.getRealPwd();
				
				defence.setTimeEnable(enable);
				boolean isOK=AppContext.getDeviceService().updateArcTimeDefence(ip, username, password, defence, 15000);
				resultHandler.obtainMessage(1, isOK).sendToTarget();
			}
		};
		new RxThread().createThread(task);
	}

	/**
	 * Deletes the given profile on the device by its time profile id. When the device reports
	 * true, the first list entry with that id is removed. A false result keeps the list and shows
	 * the delete-failed toast.
	 */
	@Override
	public void saveTimeDefence(final ArcTimeDefenceBean timeDefence) {
		mView.get().showProgressDialog(StringIds.common_msg_wait, false);
		final LCBusinessHandler handler=new LCBusinessHandler(context) {
			@Override
			public void handleBusiness(Message msg) {
				mView.get().hideProgressDialog();
				if(msg.what==1){
					boolean isOK=((Boolean)msg.obj);
					if(isOK){
						for (int i = 0; i < defenceList.size(); i++) {
							if(timeDefence.getTimeProfileId()==defenceList.get(i).getTimeProfileId()){
								defenceList.remove(i);
								break;
							}
						}
						mView.get().showTimeDefences(defenceList);
					}else{
						mView.get().showToastInfo(StringIds.time_defence_delete_failed, Toast.LENGTH_SHORT);
					}
				}else{
					mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException)msg.obj,context), Toast.LENGTH_SHORT);
				}
			}
		};
		BaseRxOnSubscribe subscriber=new BaseRxOnSubscribe(handler) {
			@Override
			public void doTask() throws BusinessException {
				String ip = device.getSN();
				String username = device.getUserName();
				String password = device.getRealPwd();
				boolean isOK=AppContext.getDeviceService().deleteArcTimeDefence(ip, username, password, timeDefence.getTimeProfileId(), 15000);
				handler.obtainMessage(1, isOK).sendToTarget();
			}
		};
		
		new RxThread().createThread(subscriber);
	}

}
