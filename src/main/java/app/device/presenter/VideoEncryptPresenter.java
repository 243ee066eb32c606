/*
 * Drives the video-encryption password screen for one cloud device: it verifies an entered
 * password, turns encryption off, and opens the forget- or modify-password pages by handing the
 * view a Bundle. The device arrives through dispatchBundleData or dispatchIntentData and is
 * refreshed from the local stores. It must be set before any other call, since each call reads its
 * id and cloud SN. Network work goes through the AccountOperations model, with one
 * VideoEncryHandler per request: its onStart and onCompleted drive the wait dialog, and its
 * handleBusinessFinally reacts to the result. The modifyPending flag decides whether a value from
 * onTimeSelected is treated as an access token or as a password.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.contract.AlarmDetailPresenter;
import app.contract.BundleResultView;
import provider.AppContext;
import app.devicecontrol.AccountOperations;
import app.devicecontrol.UserAccountManager;
import app.resources.StringIds;
import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.devicemodule.devicemanager_base.helper.DevManagerConstantHelper.PasswordType;
import com.mm.android.mobilecommon.base.handler.VideoEncryHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class VideoEncryptPresenter<T extends BundleResultView,F extends AccountOperations>
		extends BasePresenter<T> implements AlarmDetailPresenter{
	private Device device;
	private boolean modifyPending;
	protected F model;
	
	public VideoEncryptPresenter(T view){
		super(view);
		// The cast to F is erased at run time, so model is a UserAccountManager whatever F is
		// bound to.
		model=(F)new UserAccountManager();
	}
	
	/**
	 * Each request builds a new handler and stores it in the matching field, replacing the
	 * previous one.
	 */
	VideoEncryHandler validCodeHandler;
	VideoEncryHandler verifyHandler;
	VideoEncryHandler closeEncryptHandler;

    /**
     * Asks for a validation code for the signed-in account's phone or email. When getAccountInfo
     * returns null, nothing is sent. Success opens the forget-password page, error 2026 shows a
     * tip, and any other BusinessException shows a toast.
     */
    public void sendValidCodeRequest()
    {
    	validCodeHandler = new VideoEncryHandler<T>(mView) {
			@Override
			protected void handleBusinessFinally(Message msg) {

				// Results that arrive after the view is no longer active are dropped here.
				if (!mView.get().isViewActive())
				{
					return;
				}

				if (msg.what == 1)
				{
					final UniAccountUniversalInfo info = getAccountInfo();
					navigateToForgetPassword(info);
				}
				else if (msg.obj instanceof BusinessException)
				{
					BusinessException bex = (BusinessException) msg.obj;
					// For this error code, a tip replaces the generic error text:
					// GetValidCodeToPhone for a phone-type account, otherwise GetValidCodeToEmail.
					// No tip is shown if the account info has become null by then.
					if(bex.errorCode == 2026){
						if(getAccountInfo()!=null)
						mView.get().showBundleTip(getAccountInfo().getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
					}else
					{
						mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(bex,mView.get().getContextInfo()));
					}
				}
			}

			@Override
			protected void onCompleted() {
				mView.get().hideProgressDialog();
			}

			@Override
			public void onStart() {
				mView.get().showProgressDialog(StringIds.common_msg_wait, false);
			}
		};

		if(getAccountInfo()!=null)
		model.requestValidCode(getAccountInfo(), validCodeHandler);
    }
    
    /**
     * loadAlarmDetail and saveAlarmDetail map the shared contract onto this screen: the first
     * starts the validation-code flow and the second opens the modify-password page.
     */
    @Override
    public void loadAlarmDetail()
    {
    	sendValidCodeRequest();
    }
    
    @Override
	public void saveAlarmDetail() {
    	navigateToModifyPassword();
	}
    
    /**
     * The caller recomputes info when the code request succeeds, so the page gets the account info
     * as it stands at that moment.
     */
    private void navigateToForgetPassword(UniAccountUniversalInfo info)
	{
		 Bundle bundle = new Bundle();
		 bundle.putInt("deviceId", device.getId());
		 bundle.putString("devSN", device.getCloudDevice().getSN());
		 bundle.putString("password_type",PasswordType.ForgetPassword.name());
         bundle.putSerializable("ACCOUNT_INFO", info);
         mView.get().showBundleAdded(bundle);
	}
    
    /**
     * Clearing modifyPending makes the next onTimeSelected value go to sendCloseVideoEncryption as
     * a password.
     */
    @Override
    public void cancelEdit() {
    	modifyPending=false;
    	mView.get().hideBundleDialog();
    }
    
    /**
     * Replaces device with a fresher copy. Ids of 1000000 and up are looked up in DeviceDao, using
     * the device's ip field as the serial number, and the current object is kept when no entity is
     * found. Smaller ids are fetched from DeviceManager by id; for example, id 1000005 takes the
     * DeviceDao path and id 42 the DeviceManager path.
     */
    public void refreshDevice()
    {
        if (device.getId() >= 1000000)
        {
            DeviceEntity entity = DeviceDao.getInstance(AppContext.getAppService().getContext(),AppContext.getUserService().getUsername(3)).getDeviceBySN(device.getIp());
            if (entity != null)
            {
                device = entity.toDevice();
            }
        }
        else
        {
        	device = DeviceManager.instance().getDeviceByID(device.getId());
        }
    }
    
    /**
     * Sends the password exactly as given, with none of the RTSP-auth or SDK steps used in
     * showDeviceNameError. On success it posts CLOUD_PWD_MODIFY_ACTION on EventBus so listeners
     * can refresh, then calls setBundleEnabled(false). The bundle control is shown checked while
     * the request runs and unchecked once it completes.
     */
    private void sendCloseVideoEncryption(String password) {
		closeEncryptHandler = new VideoEncryHandler(mView) {

			@Override
			public void handleBusinessFinally(Message msg) {
				Bundle bundle;
				LogUtil.d("lyw","closeVideoEncryption handleBusinessFinally msg:"+msg);
				if(msg!=null&&msg.what==1){
					// 用CommonPlayEvent刷新编码密码
					bundle = new Bundle();
                    bundle.putString("Pwd", device.getIp());
                    bundle.putString("devSN", device.getIp());
                    // Listeners must read deviceId here as a String, unlike the int stored in the
                    // navigation bundles.
                    bundle.putString("deviceId", String.valueOf(device.getId()));
                    EventBus.getDefault().post(
                            new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                    mView.get().setBundleEnabled(false);
				}else{
					mView.get().showToastInfo(StringIds.mobile_common_bec_operate_fail);
				}
			}

			@Override
			protected void onCompleted() {
				mView.get().setBundleChecked(false);
				mView.get().hideProgressDialog();
			}

			@Override
			public void onStart() {
				mView.get().setBundleChecked(true);
				mView.get().showProgressDialog(StringIds.common_msg_wait, false);
			}

		};
		this.model.closeVideoEncryption(device.getCloudDevice().getSN(), password,closeEncryptHandler);
	}

	/**
	 * Closes video encryption with the same result handling as sendCloseVideoEncryption, but
	 * derives the password first. By default the password is StringUtils.getRTSPAuthPassword of
	 * the input with the cloud SN. When the server type is 101, the SDK-encrypted form is sent
	 * instead.
	 */
	@Override
	public void showDeviceNameError(String password) {
		String password_send = StringUtils.getRTSPAuthPassword(password,device.getCloudDevice()
	     		.getSN());
		if(AppContext.getAppService().getServerType()==101){
			
			int len = password.getBytes().length;
			// The buffer size rounds the byte length down to a multiple of 16, adds one 16-byte
			// block, scales by 4/3 and adds 5. For example, 10 bytes gives (0+16)*4/3+5 = 26 and
			// 16 bytes gives (16+16)*4/3+5 = 47.
			byte[] sdkencrypt = new byte[(len / 16 * 16 + 16) * 4 / 3 + 5];
			int[] slen = new int[1];
			slen[0] = 0;

			// slen is an out-parameter, and only the first slen[0] bytes of sdkencrypt become the
			// string. If decoding throws, password_send keeps the RTSP-auth value.
			LCOpenSDK_Crypter.encryptDeviceInfo(password.getBytes(), password.getBytes().length,
					device.getCloudDevice().getSN(), AppContext.getAppService().getEncryptKey(), sdkencrypt, slen);
			try {
				password_send = new String(sdkencrypt, 0, slen[0], "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		closeEncryptHandler = new VideoEncryHandler(mView) {

			@Override
			public void handleBusinessFinally(Message msg) {
				Bundle bundle;
				LogUtil.d("lyw","closeVideoEncryption handleBusinessFinally msg:"+msg);
				if(msg!=null&&msg.what==1){
					// 用CommonPlayEvent刷新编码密码
					bundle = new Bundle();
                    bundle.putString("Pwd", device.getIp());
                    bundle.putString("devSN", device.getIp());
                    bundle.putString("deviceId", String.valueOf(device.getId()));
                    EventBus.getDefault().post(
                            new CommonPlayEvent(CommonPlayEvent.CLOUD_PWD_MODIFY_ACTION, bundle));
                    mView.get().setBundleEnabled(false);
				}else{
					mView.get().showToastInfo(StringIds.mobile_common_bec_operate_fail);
				}
			}

			@Override
			protected void onCompleted() {
				mView.get().setBundleChecked(false);
				mView.get().hideProgressDialog();
			}

			@Override
			public void onStart() {
				mView.get().setBundleChecked(true);
				mView.get().showProgressDialog(StringIds.common_msg_wait, false);
			}

		};
		this.model.closeVideoEncryption(device.getCloudDevice().getSN(), password_send,closeEncryptHandler);
	}

	/**
	 * Opens the password page with the given type and access token; onTimeSelected calls it with
	 * ModifyPassword when modifyPending is set.
	 */
	@Override
	public void setAlarmRange(String type,String token) {
		Bundle bundle = new Bundle();
		bundle.putInt("deviceId", device.getId());
		bundle.putString("devSN", device.getCloudDevice().getSN());
		bundle.putString("password_type", type);
		bundle.putString("COMMON_ACCESSTOKEN", token);
		mView.get().showBundleUpdated(bundle);
	}
    
    private void navigateToModifyPassword() {
		Bundle bundle = new Bundle();
		bundle.putInt("deviceId", device.getId());
		bundle.putString("devSN", device.getCloudDevice().getSN());
		bundle.putString("password_type", PasswordType.ModifyPassword.name());
		mView.get().showBundleDetail(bundle);
	}

	/**
	 * Verifies the entered password, derived the same way as in showDeviceNameError. onCompleted
	 * leaves the wait dialog up. handleBusinessFinally hides it on failure or a null
	 * VerifyEncryptInfo; a non-null result goes to showBundleResult with its validity and access
	 * token.
	 */
	@Override
	public void onDeviceSelected(String password) {
		String password_send = StringUtils.getRTSPAuthPassword(password,device.getCloudDevice()
	     		.getSN());
		if(AppContext.getAppService().getServerType()==101){
			
			int len = password.getBytes().length;
			byte[] sdkencrypt = new byte[(len / 16 * 16 + 16) * 4 / 3 + 5];
			int[] slen = new int[1];
			slen[0] = 0;

			LCOpenSDK_Crypter.encryptDeviceInfo(password.getBytes(), password.getBytes().length,
					device.getCloudDevice().getSN(), AppContext.getAppService().getEncryptKey(), sdkencrypt, slen);
			try {
				password_send = new String(sdkencrypt, 0, slen[0], "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		verifyHandler = new VideoEncryHandler(mView) {
			@Override
			protected void handleBusinessFinally(Message msg) {
				if (!mView.get().isViewActive())
				{
					return;
				}
				LogUtil.d("lyw","handleBusinessFinally is enter what:"+msg.what);
				if (msg.what == 1)
				{
					VerifyEncryptInfo verifyInfo = (VerifyEncryptInfo) msg.obj;
					if(verifyInfo!=null)
					mView.get().showBundleResult(verifyInfo.isValid(), verifyInfo.getAccessToken());
					else mView.get().hideProgressDialog();
				}
				else
				{
					mView.get().hideProgressDialog();
					if (msg.obj instanceof BusinessException)
					{
						BusinessException bex = (BusinessException) msg.obj;
						mView.get().showBundleError(UniBusinessErrorTip.getErrorTip(bex,mView.get().getContextInfo()));
					}
				}
				
			}

			@Override
			protected void onCompleted() {
				
			}

			@Override
			public void onStart() {
				mView.get().showProgressDialog(StringIds.common_msg_wait, false);
			}

		};

		this.model.verifyEncryptPassword(device.getCloudDevice().getSN(), password_send, verifyHandler);
	}

	/**
	 * value is an access token when modifyPending is set and a password otherwise.
	 */
	@Override
	public void onTimeSelected(String value) {
		if(modifyPending){
			setAlarmRange(PasswordType.ModifyPassword.name(), value);
		}else{
			sendCloseVideoEncryption(value);
		}
	}
	
	/**
	 * Builds a fresh ResetCustomPassword account info on each call and prefers the phone over the
	 * email, so a user with both gets the phone variant. Returns null when there is no user info
	 * or both fields are empty.
	 */
	public UniAccountUniversalInfo getAccountInfo()
	{
		UniUserInfo userInfo = model.getUserInfo();
		if (userInfo != null)
		{
			if (!TextUtils.isEmpty(userInfo.getPhone()))
			{
				return UniAccountUniversalInfo.createChangePhoneInfo(userInfo.getPhone(), UniAccountUniversalInfo.Usage.ResetCustomPassword);
			}
			else if (!TextUtils.isEmpty(userInfo.getEmail()))
			{
				return UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(), UniAccountUniversalInfo.Usage.ResetCustomPassword);
			}
		}
		return null;
	}
	
	/**
	 * device is overwritten even when the extra is null. Refreshing and enabling happen only when
	 * the device and its cloud device exist, and the control is enabled only for encrypt mode 1.
	 * dispatchIntentData repeats these steps for the device extra.
	 */
	@Override
	public void dispatchBundleData(Bundle data) {
		super.dispatchBundleData(data);
		if(data!=null){
			Device dev=(Device) data.getSerializable("videoEncryDevice");
			device=dev;
			if(device!=null&&device.getCloudDevice()!=null){
				refreshDevice();
				mView.get().setBundleEnabled(device.getCloudDevice().getEncryptMode()==1);
			}
		}
	}

	@Override
	public void dispatchIntentData(Intent intent) {
		super.dispatchIntentData(intent);
		if(intent!=null){
			Device dev=(Device) intent.getSerializableExtra("device");
			device=dev;
			if(device!=null&&device.getCloudDevice()!=null){
				refreshDevice();
				mView.get().setBundleEnabled(device.getCloudDevice().getEncryptMode()==1);
			}
		}
	}
	
}
