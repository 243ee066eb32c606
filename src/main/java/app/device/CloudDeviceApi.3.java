package app.device;

import com.talberel.autonet.dhplaysdkmodule.bean.DeleteTerminalByAccountResp;
import com.talberel.autonet.dhplaysdkmodule.bean.ModifyTerminalNameResp;
import com.telberen.client.api.cloud.message.GetDCloudDeviceLatestAlarmMessage;
import com.telberen.client.api.cloud.message.GetDCloudSystemMessageList;
import com.telberen.client.api.cloud.message.GetDCloudUserLatestMessage;
import com.telberen.client.api.dclouddms.alarmgateway.AddSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.SetAllAreaAlarmMode;
import com.telberen.client.api.dclouddms.alarmgateway.SetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAllAreaRoomInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo;
import com.telberen.client.api.dclouduser.abnormal.AbnormalConfirmRepair;
import com.telberen.client.api.dclouduser.account.Login;
import com.telberen.client.api.dclouduser.devicemanager.GetStreamConfig;
import com.telberen.client.api.dclouduser.devicemanager.UnBindDevice;
import com.telberen.client.api.dclouduser.room.UnBindVTO;
import com.telberen.client.api.dclouduser.share.getShareDeviceByOwnerEmail;
import com.telberen.client.api.user.account.Register;
import com.lorreno.opensdk.api.bean.BellsLinkageList;
import com.lorreno.opensdk.api.bean.GetLatestAlarmMessage;
import com.lorreno.opensdk.api.bean.PirSensitivityList;
import com.lorreno.opensdk.api.bean.QueryLocalRecordBitmap;
import com.lorreno.opensdk.api.bean.UpgradeProcessDevice;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.verifylogin.network.LogicTPDataAdapter;

import app.cloud.CloudServiceApi;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each call builds one request bean, sends it and maps the reply. Beans that carry a token go
 * through ApiRequestHelper.request; the rest go through ApiClient2 without one. A null reply
 * becomes BusinessException(9).
 */
public class CloudDeviceApi implements CloudServiceApi {
	@Override
	public boolean setDeviceNotifyEnabled(String deviceId, String notifyAccount, String type, boolean sendMsgFlag, int timeout)
			throws BusinessException {
		// The returned true only means a reply with data arrived. Failures surface only as
		// BusinessException.
		UnBindVTO request=new UnBindVTO();
		request.data.deviceId=deviceId;
		request.data.userEmail=notifyAccount;
		request.data.type=type;
		request.data.delCloudServiceMsg=sendMsgFlag;
		UnBindVTO.Response response=(UnBindVTO.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		return true;
	}

	@Override
	public UpgradeStatusInfo getUpgradeStatus(String deviceId, int timeout)
			throws BusinessException {
		// Percent and status are copied from the reply unchanged. A reply without data throws
		// instead of returning an empty status.
		UpgradeProcessDevice request=new UpgradeProcessDevice();
		request.data.token=getToken();
	    request.data.deviceId=deviceId;
	    UpgradeProcessDevice.Response response=(UpgradeProcessDevice.Response)ApiRequestHelper.request(request, timeout);
	    if(response==null||response.data==null) throw new BusinessException(9);
	    UpgradeStatusInfo info=new UpgradeStatusInfo();
	    info.setPercent(response.data.percent);
	    info.setStatus(response.data.status);
	    return info;
	}

	@Override
	public List<UniChannelLatestMessageInfo> getChannelLatestMessages(List<UniChannelLatestMessageParams> list, int timeout)
			throws BusinessException {
	    // The flag picks the request family. Only the first branch sends a token, and its
	    // converter gets response.data while the second gets the whole response. Neither branch
	    // checks data for null. An empty input list sends an empty deviceList.
	    if(ApiRequestHelper.isOpenSdkEnabled(-1L)){
	    	GetLatestAlarmMessage request=new GetLatestAlarmMessage();
	    	request.data.token=getToken();
	    	ArrayList<GetLatestAlarmMessage.RequestData.DeviceListElement> deviceList=new ArrayList<GetLatestAlarmMessage.RequestData.DeviceListElement>();
	    	for(UniChannelLatestMessageParams params : list){
	    		GetLatestAlarmMessage.RequestData.DeviceListElement element=new GetLatestAlarmMessage.RequestData.DeviceListElement();
	    		element.deviceId=params.getDeviceId();
	    		element.channelIds=params.getChannelIds();
	    		element.apIds=params.getApIds();
	    		deviceList.add(element);
	    	}
	    	request.data.deviceList=deviceList;
	    	GetLatestAlarmMessage.Response response=(GetLatestAlarmMessage.Response)ApiRequestHelper.request(request, timeout);
	    	if(response==null) throw new BusinessException(9);
	    	return ResponseConverter.convertLatestAlarms(response.data);
	    }else{
	    	GetDCloudDeviceLatestAlarmMessage request=new GetDCloudDeviceLatestAlarmMessage();
	    	ArrayList<GetDCloudDeviceLatestAlarmMessage.RequestData.DeviceListElement> deviceList=new ArrayList<GetDCloudDeviceLatestAlarmMessage.RequestData.DeviceListElement>();
	    	for(UniChannelLatestMessageParams params : list){
	    		GetDCloudDeviceLatestAlarmMessage.RequestData.DeviceListElement element=new GetDCloudDeviceLatestAlarmMessage.RequestData.DeviceListElement();
	    		element.deviceId=params.getDeviceId();
	    		element.channelIds=params.getChannelIds();
	    		element.apIds=params.getApIds();
	    		deviceList.add(element);
	    	}
	    	request.data.deviceList=deviceList;
	    	GetDCloudDeviceLatestAlarmMessage.Response response=(GetDCloudDeviceLatestAlarmMessage.Response)ApiClient2.getInstance().send(request, timeout);
	    	if(response==null) throw new BusinessException(9);
	    	return ResponseConverter.convertDeviceLatestAlarms(response);
	    }
	}

	@Override
	public boolean[] queryRecordEvents(String deviceId, String channelId, int year, int month,
			RecordInfo.RecordEventType eventType, int timeout) throws BusinessException {
		QueryLocalRecordBitmap request=new QueryLocalRecordBitmap();
		request.data.token=getToken();
		request.data.deviceId=deviceId;
		request.data.channelId=channelId;
		request.data.year=year;
		request.data.month=month;
		// A null event type is sent as an empty type string, not omitted.
		request.data.type=eventType==null?"":eventType.getDescription();
		QueryLocalRecordBitmap.Response response=(QueryLocalRecordBitmap.Response)ApiRequestHelper.request(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		// The month's bitmap from the reply is turned into one boolean per entry by
		// AccountConverter.parseBitmap.
		return AccountConverter.parseBitmap(response.data.bitmap);
	}

	@Override
	public UniUserInfo updateUserLocation(int timeZone, double longitude,
			double latitude, boolean flag, int timeout) throws BusinessException {
		// Only the timezone offset is placed in the request. The reply is mapped by
		// ResponseConverter.convertLogin.
		Login request=new Login();
		request.data.timezoneOffset=timeZone;
		Login.Response response=(Login.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		return ResponseConverter.convertLogin(response);
	}

	@Override
	public boolean updateAccountEmail(String deviceId, String userName,
			String password, String sn, boolean isAll, int timeout)
            throws BusinessException {
		UpdateSmartDev request=new UpdateSmartDev();
		request.data.deviceId=deviceId;
		// If encrypt throws, the trace is printed, devUser and devPassword stay unset, and the
		// request is still sent without them.
		try {
			request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
			request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		request.data.sn=sn;
		ArrayList<Integer> list=new ArrayList<Integer>();
		// The list always holds exactly one value: -1 when isAll is true, otherwise -2.
		if(isAll)
			list.add(-1);
		else
			list.add(-2);
		request.data.wirelessDevConfigBellEnable=list;
		UpdateSmartDev.Response response=(UpdateSmartDev.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null) throw new BusinessException(9);
		// A reply without data returns false instead of throwing, so false can mean "no data" as
		// well as a negative result.
		return response.data==null?false:response.data.result;
	}

	@Override
	public List<RelateChimeInfo> getRelatedChimes(String deviceId, int timeout)
			throws BusinessException {
		// The device id is sent as doorId.
		BellsLinkageList request=new BellsLinkageList();
		request.data.token=getToken();
		request.data.doorId=deviceId;
		BellsLinkageList.Response response=(BellsLinkageList.Response)ApiRequestHelper.request(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		return ResponseConverter.convertBellsLinkage(response.data);
	}

	@Override
	public boolean verifyAccountEmail(String deviceId, String userName,
			String password, String sn, boolean alarmDelayEnable, int timeout) throws BusinessException {
		UpdateSmartDev request=new UpdateSmartDev();
		request.data.deviceId=deviceId;
		try {
			request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
			request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		request.data.sn=sn;
		request.data.alarmDelayEnable=alarmDelayEnable;
		// alarmArmProfile is cleared explicitly, so this call never carries one.
		request.data.alarmArmProfile=null;
		UpdateSmartDev.Response response=(UpdateSmartDev.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null) throw new BusinessException(9);
		return response.data==null?false:response.data.result;
	}

	@Override
	public List<VideoMessageInfo> getVideoMessages(long beginTime,
			String tokenCode, String userAccount, int page, int pagenum) throws BusinessException {
		return null;
	}

	@Override
	public boolean updateSimNetwork(String deviceId, String userName,
			String password, ArcSIMNetWorkBean simConfig, int timeout) throws BusinessException {
		SetCellular request=new SetCellular();
		request.data.deviceId=deviceId;
		try {
			request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
			request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each SIM section is added only when its bean is non-null, so absent SIMs are left out of
		// the request. The first section carries only the activate flag. simConfig itself must not
		// be null.
		if(simConfig.getSimBean()!=null){
			SetCellular.RequestData.W3g w3g=new SetCellular.RequestData.W3g();
			w3g.activate=simConfig.getSimBean().isEnable();
			request.data.w3g=w3g;
		}
		if(simConfig.getSim1Bean()!=null){
			SetCellular.RequestData.W3g1 w3g1=new SetCellular.RequestData.W3g1();
			w3g1.activate=simConfig.getSim1Bean().isEnable();
			w3g1.apn=simConfig.getSim1Bean().getApn();
			w3g1.authMode=simConfig.getSim1Bean().getAuthMode();
			w3g1.userName=simConfig.getSim1Bean().getUserName();
			w3g1.password=simConfig.getSim1Bean().getPassword();
			w3g1.dailNumber=simConfig.getSim1Bean().getDailNumber();
			request.data.w3g1=w3g1;
		}
		if(simConfig.getSim2Bean()!=null){
			SetCellular.RequestData.W3g2 w3g2=new SetCellular.RequestData.W3g2();
			w3g2.activate=simConfig.getSim2Bean().isEnable();
			w3g2.apn=simConfig.getSim2Bean().getApn();
			w3g2.authMode=simConfig.getSim2Bean().getAuthMode();
			w3g2.userName=simConfig.getSim2Bean().getUserName();
			w3g2.password=simConfig.getSim2Bean().getPassword();
			w3g2.dailNumber=simConfig.getSim2Bean().getDailNumber();
			request.data.w3g2=w3g2;
		}
		if(simConfig.getSim3Bean()!=null){
			SetCellular.RequestData.W3g3 w3g3=new SetCellular.RequestData.W3g3();
			w3g3.activate=simConfig.getSim3Bean().isEnable();
			w3g3.apn=simConfig.getSim3Bean().getApn();
			w3g3.authMode=simConfig.getSim3Bean().getAuthMode();
			w3g3.userName=simConfig.getSim3Bean().getUserName();
			w3g3.password=simConfig.getSim3Bean().getPassword();
			w3g3.dailNumber=simConfig.getSim3Bean().getDailNumber();
			request.data.w3g3=w3g3;
		}
		SetCellular.Response response=(SetCellular.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null) throw new BusinessException(9);
		return true;
	}

	@Override
	public boolean updateDeviceInfo(String deviceId, String userName,
			String password, String sn, String type, String mode, String model, int timeout) throws BusinessException {
		// The mode argument is sent as senseMethod. The other device fields keep their names.
		AddSmartDev request=new AddSmartDev();
		request.data.deviceId=deviceId;
		try {
			request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
			request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		request.data.sn=sn;
		request.data.type=type;
		request.data.senseMethod=mode;
		request.data.model=model;
		AddSmartDev.Response response=(AddSmartDev.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null) throw new BusinessException(9);
		return response.data.result;
	}

	@Override
	public PIRAreaInfo getPirAreaInfo(String deviceId, int timeout)
			throws BusinessException {
		// The whole response is handed to the converter, not only its data.
		PirSensitivityList request=new PirSensitivityList();
		request.data.token=getToken();
		request.data.deviceId=deviceId;
		PirSensitivityList.Response response=(PirSensitivityList.Response)ApiRequestHelper.request(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		return ResponseConverter.convertPirSensitivity(response);
	}

	@Override
	public ArrayList<AreaRoomBean> getAreaRooms(String deviceId,
			String userName, String password, int timeout)
			throws BusinessException {
		// Throws when the reply has no data, so the converter always receives a non-null data
		// object.
		GetAllAreaRoomInfo request=new GetAllAreaRoomInfo();
		request.data.deviceId=deviceId;
		try {
			request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
			request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		GetAllAreaRoomInfo.Response response=(GetAllAreaRoomInfo.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		return ResponseConverter.convertAreaRooms(response.data);
	}

	@Override
	public boolean bindAccountEmail(UniAccountUniversalInfo bindInfo, String type, int timeout) throws BusinessException {
		// bindInfo and its account type must be non-null, since both are dereferenced before
		// sending. The type argument is sent as country.
		Register request=new Register();

		request.data.type=bindInfo.getAccountType().type;
		request.data.account=bindInfo.getAccount();
		request.data.validCode=bindInfo.getValideCode();
		request.data.password=bindInfo.getPassword();

		request.data.country=type;
		Register.Response response=(Register.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null) throw new BusinessException(9);
		return true;
	}

	@Override
	public boolean checkDeviceOnline(String deviceId, int timeout)
			throws BusinessException {
		// Returns true for any reply with data. The reply content is not inspected.
		UnBindDevice request=new UnBindDevice();
		request.data.deviceId=deviceId;
		UnBindDevice.Response response=(UnBindDevice.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		return true;
	}

	@Override
	public Boolean checkAccountsExist(List<String> list, String csmPwd) throws BusinessException {
		//deleteTerminal 删除终端TP协议
		DeleteTerminalByAccountResp response= LogicTPDataAdapter.deleteTerminal(list,csmPwd);
		if(response==null)
			throw new BusinessException(9);
		// A reply code other than 10000 is rethrown as its own error code. The cast to int keeps
		// only the low 32 bits of the long.
		if(response.code!=10000L)
			throw new BusinessException((int)response.code);
		return true;
	}

	@Override
	public boolean updateDeviceAddress(String deviceId, String address, String contactPhoneNum, String level0, String level1, int timeout)
			throws BusinessException {
		// Arguments map by position: deviceId to id, address to userName, contactPhoneNum to
		// userAccount, level0 to solved.
		AbnormalConfirmRepair request=new AbnormalConfirmRepair();
		request.data.id=deviceId;
		request.data.userName=address;
		request.data.userAccount=contactPhoneNum;
		request.data.solved=level0;
		AbnormalConfirmRepair.Response response=(AbnormalConfirmRepair.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		return true;
	}


	@Override
	public List<String> getDeviceTagList(String ownerEmail, int timeout)
			throws BusinessException {
		getShareDeviceByOwnerEmail request=new getShareDeviceByOwnerEmail();
		request.data.ownerEmail=ownerEmail;
		getShareDeviceByOwnerEmail.Response response=(getShareDeviceByOwnerEmail.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		// The list from the reply is returned as is and may be null if the server omits it.
		return response.data.deviceCodeList;
	}

	@Override
	public List<UniSystemMessageInfo> getSystemMessages(long roomId, int offset, int token)
			throws BusinessException {
        GetDCloudSystemMessageList request=new GetDCloudSystemMessageList();
        request.data.count=offset;
        request.data.msgId=roomId;
        // The third argument is passed to send as its timeout. offset fills count and roomId fills
        // msgId.
        GetDCloudSystemMessageList.Response response=(GetDCloudSystemMessageList.Response)ApiClient2.getInstance().send(request, token);
        if(response==null) throw new BusinessException(9);
        return ResponseConverter.convertSystemMessages(response);
	}

	@Override
	public List<DeviceStreamConfig> getStreamConfigs(String deviceId, int timeout) throws BusinessException{
		GetStreamConfig request=new GetStreamConfig();
		// A single device id is written into the deviceIds field.
		request.data.deviceIds=deviceId;
        GetStreamConfig.Response response=(GetStreamConfig.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return ResponseConverter.convertStreamConfigs(response.data.info);
	}

	@Override
	public ArcPartInfo getArcPartInfo(String deviceId,String userName, String password, String sn,int timeout) throws BusinessException {
		GetSmartDevInfo request=new GetSmartDevInfo();
		request.data.deviceId=deviceId;
		try {
			request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
			request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		request.data.sn=sn;
		// Only the reply itself is checked for null. data is passed to the converter as received.
		GetSmartDevInfo.Response response=(GetSmartDevInfo.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null) throw new BusinessException(9);
		return ResponseConverter.convertSmartDeviceInfo(response.data);
	}

	@Override
	public ArcSetModeBean getArcSetModeDetail(String deviceId, String userName,
			String password, String sn, String type, List<Integer> roomIds, int timeout) throws BusinessException {
		SetAllAreaAlarmMode request=new SetAllAreaAlarmMode();
		request.data.deviceId=deviceId;
		// The same credentials go out twice: encrypted as devUser and devPassword, and as given in
		// name and pwd. The sn argument fills profile and type fills mode.
		try {
			request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
			request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		request.data.profile=sn;
		request.data.mode=type;
		request.data.name=userName;
		request.data.pwd=password;
		// roomIds is set only for a non-empty list, so null and empty both leave the field at its
		// default.
		if(roomIds!=null && roomIds.size()>0)
			request.data.roomIds=roomIds;

		SetAllAreaAlarmMode.Response response=(SetAllAreaAlarmMode.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null||response.data==null) throw new BusinessException(9);
		return ResponseConverter.convertAreaAlarmMode(response.data);
	}

	@Override
	public HashMap<String, UniPushCenterMessageInfo> getPushCenterMessages(
			List<String> list, int timeout) throws BusinessException {
		// The list of requested message types is sent as msgType. The whole response goes to the
		// converter, which builds the returned map.
		GetDCloudUserLatestMessage request=new GetDCloudUserLatestMessage();
		request.data.msgType=list;
		GetDCloudUserLatestMessage.Response response=(GetDCloudUserLatestMessage.Response)ApiClient2.getInstance().send(request, timeout);
		if(response==null) throw new BusinessException(9);
		return ResponseConverter.convertUserLatestMessages(response);
	}


	@Override
	public Boolean checkPhoneRegistered(String terminalId,
										String newName, String csmPwd) throws BusinessException {
	    //TP终端
        ModifyTerminalNameResp response= LogicTPDataAdapter.reNameTerminal(terminalId,newName,csmPwd);
        if(response==null)
            throw new BusinessException(9);
        // As in checkAccountsExist, any code other than 10000 is rethrown as the exception code.
        if(response.code!=10000)
            throw new BusinessException((int)response.code);
		return true;
	}
}
