/*
 * Rebuilds the signed-in user's local device and channel tables from the cloud. The background
 * phase posts start events and pages through the lite device list. It then fetches full device and
 * channel entities, writes them, and removes Easy4IP rows. Finally it marks channels whose cloud
 * storage is in use. A BusinessException returns its error code at once and skips the marking.
 * onPostExecute posts completion events with the code and calls the callback. On 20000 it also
 * registers all stored devices with the login module and may start a local sync.
 */
package com.cloud.buss.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.mm.android.mobilecommon.cloud.commonmodule.LoginSAASModule;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.eventbus.event.HomeRefreshEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceCloudStateEvent;
import com.mm.android.mobilecommon.eventbus.event.QueryDeviceListEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import provider.AppContext;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Integer result is either 20000 or the BusinessException error code; onPostExecute forwards
 * it to events and the callback.
 */
public class DeviceListTask extends AsyncTask<String, String, Integer> {
	
	private Context mContext;
	private DeviceListCallBack mCallBack;
	private String mUserName;
	private String mToken;

	public interface DeviceListCallBack{
		void deviceListResult(int errorCode);
	}
	/**
	 * Set through the setter before execute; it is only copied onto the completion event.
	 */
	private	boolean mIsManualRefresh;

	public DeviceListTask(Context context,String username,String token,DeviceListCallBack callBack) {
		mContext = context;
		mCallBack = callBack;
		mUserName = username;
		mToken = token;
	}

	@Override
	protected Integer doInBackground(String... params) {
		new HomeRefreshEvent("home_refresh_action") .notifyEvent(true);
		LogUtil.d("DeviceListTask","DeviceListTask doInBackground:"+this);
		EventBus.getDefault().post(new QueryDeviceListEvent("CODE_QUERY_DEVICE_ING"));
		EventBus.getDefault().post(new QueryDeviceCloudStateEvent("CODE_QUERY_ING"));

		// Paging cursor: -1 asks for the first page, and each later page starts from the bind id
		// of the previous page's last entry.
		long bindTime = -1l;
		List<DHDeviceLite> tempLites = new ArrayList<>();
		ArrayList<Boolean> reqResult = new ArrayList<>();
		List<DHDeviceLite> dhDeviceLites = null;
		try {
		// fetch pages of 128 until a short page comes back
		do {
			// reqResult is passed for the API to fill, and it is checked later when no devices
			// came back. Example: 300 devices arrive as pages of 128, 128 and 44, and the loop
			// stops at 44.
			dhDeviceLites = AppContext.getDeviceApi().getDeviceLiteList(reqResult, bindTime, 128, "bindAndShare", "true", 15000);
			if (dhDeviceLites != null) {
				tempLites.addAll(dhDeviceLites);
			}
			if (dhDeviceLites != null && dhDeviceLites.size() == 128) {
				bindTime = dhDeviceLites.get(dhDeviceLites.size() - 1).getBindId();
			}
		} while (dhDeviceLites != null && dhDeviceLites.size() == 128);
		
		LogUtil.i("tempLites size: " + tempLites.size());
		if (tempLites.size() > 0) {
			// App type 101 with more than eight devices fetches details in batches of eight; other
			// cases use one call for the whole list.
			if(AppContext.getAppApi().getAppType()==101 && tempLites.size()>8) {
				LinkedList<DeviceEntity> deviceLinkedList = new LinkedList<>();
				LinkedList<ChannelEntity> channelLinkedList = new LinkedList<>();
				List<DHDeviceLite> deviceList = new ArrayList<>();
				for (int i=0;i<tempLites.size();i++){
					deviceList.add(tempLites.get(i));
					if ((i+1)%8==0){
						int masWaitTime = 30 * 1000;
						DeviceAndChannelEntityList listResult = AppContext.getDeviceApi().getDeviceAndChannels(deviceList,masWaitTime);
						if (listResult != null) {
							deviceLinkedList.addAll(listResult.getDeviceEntities());
							channelLinkedList.addAll(listResult.getChannelEntities());
						}
						deviceList.clear();
					}
				}
				if (deviceList.size()>0) {
					int masWaitTime = 30 * 1000;
					DeviceAndChannelEntityList listResult = AppContext.getDeviceApi().getDeviceAndChannels(deviceList,masWaitTime);
					if (listResult != null) {
						deviceLinkedList.addAll(listResult.getDeviceEntities());
						channelLinkedList.addAll(listResult.getChannelEntities());
					}
				}

				// Stored only if both lists are non-empty; otherwise the local tables stay as they
				// were.
				if (deviceLinkedList.size() > 0 && channelLinkedList.size()>0){
					DeviceDao deviceDao = DeviceDao.getInstance(mContext,mUserName);
					ChannelDao channelDao = ChannelDao.getInstance(mContext,mUserName);
					deviceDao.updateAll(deviceLinkedList);
					channelDao.updateAll(channelLinkedList);
					// Channels of Easy4IP devices are deleted by SN before the Easy4IP devices
					// themselves, so no channel rows are left without their device.
					List<String> easy4ipSns = deviceDao.getEasy4ip();
					for(String sn : easy4ipSns){
						channelDao.deleteBySn(sn);
					}
					deviceDao.deleteEasy4ip();
				}
			}else{
				int waitTime = 30 * 1000;
				// Unlike the batched path, this path writes whenever listResult is non-null, even
				// when its lists are empty.
				DeviceAndChannelEntityList listResult = AppContext.getDeviceApi().getDeviceAndChannels(tempLites, waitTime);
				if (listResult != null) {
					LinkedList<DeviceEntity> deviceLinkedList = listResult.getDeviceEntities();
					LinkedList<ChannelEntity> channelLinkedList = listResult.getChannelEntities();
					DeviceDao deviceDao = DeviceDao.getInstance(mContext,mUserName);
					ChannelDao channelDao = ChannelDao.getInstance(mContext,mUserName);
					deviceDao.updateAll(deviceLinkedList);
					channelDao.updateAll(channelLinkedList);
					List<String> easy4ipSns = deviceDao.getEasy4ip();
					for(String sn : easy4ipSns){
						channelDao.deleteBySn(sn);
					}
					deviceDao.deleteEasy4ip();

				}
			}
		} else {
			LogHelper.d("DeviceListTask", "reqResult = " + reqResult, null);
			if(reqResult.contains(true)){//分页中有查询出无设备的情况
				//需要清空本地的缓存
				LogHelper.d("DeviceListTask", "delete all old devices", null);
				DeviceDao deviceDao = DeviceDao.getInstance(mContext,mUserName);
				// Only the device table receives the empty list; channel rows are left untouched
				// here.
				deviceDao.updateAll(new LinkedList<DeviceEntity>());
			}
		}
	} catch (BusinessException e) {
		// Codes 12001, 12002 and 2027 also broadcast a logout; every exception returns its error
		// code directly and skips markCloudStorage.
		LogUtil.i("DeviceListTask->e.errorCode："+e.errorCode);
		/**session过期*/
		if(e.errorCode == 12001||
				e.errorCode == 12002||
				2027 == e.errorCode){
			SendBroadcastActionUtil.sendLoginOutAction(mContext, e.errorCode);
		}
		e.printStackTrace();
		return (e.errorCode);
	}
		// Runs only after a successful sync, with one cloud package query per stored device.
		markCloudStorage();
		return 20000;
	}

	/**
	 * Marks each stored channel whose cloud storage package the cloud reports in use (one package
	 * with days left, or of several one with condition 1) with cloud state 2, which the playback
	 * page's cloud storage button reads.
	 */
	private void markCloudStorage() {
		ChannelDao channelDao = ChannelDao.getInstance(mContext, mUserName);
		for (DeviceEntity device : DeviceDao.getInstance(mContext, mUserName).getALLDeviceList()) {
			try {
				JSONObject answer = new JSONObject(Easy4IpComponentApi.instance().GetCloudPackage(device.getSN(), 0, ""));
				// A Result other than 20000 leaves channels null, so that device is skipped; a
				// JSONException is logged and the loop moves on to the next device.
				JSONArray channels = answer.optInt("Result") == 20000 ? answer.optJSONArray("Channels") : null;
				for (int i = 0; channels != null && i < channels.length(); i++) {
					JSONObject item = channels.getJSONObject(i);
					JSONObject one = item.optJSONObject("Package");
					// "Package" is either an object or an array; each opt call returns null for
					// the other form, so only one of the two tests applies.
					JSONArray several = item.optJSONArray("Package");
					boolean inUse = one != null && !"0".equals(one.optString("RemainingDays"));
					for (int k = 0; several != null && k < several.length(); k++) {
						inUse |= several.getJSONObject(k).optInt("Condition") == 1;
					}
					ChannelEntity channel = channelDao.getChannelBySNAndNum(device.getSN(), item.optInt("ChannelID"));
					// Channels are only ever set to state 2 here; channels not in use keep
					// whatever state is stored.
					if (inUse && channel != null) {
						channel.setCloudState(2);
						channelDao.updateChannel(channel);
					}
				}
			} catch (JSONException e) {
				LogHelper.d("DeviceListTask", "cloud package of " + device.getSN() + ": " + e.getMessage(), null);
			}
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		LogUtil.d("DeviceListTask","DeviceListTask onPostExecute:"+this);
		DeviceDao deviceDao;
		Bundle bundle = new Bundle();
		// The result code travels in the bundle under "CODE_QUERY_DEVICE_RESULT_INTEGER",
		// alongside the manual-refresh flag.
		bundle.putInt("CODE_QUERY_DEVICE_RESULT_INTEGER", result);
		QueryDeviceListEvent event=new QueryDeviceListEvent("CODE_QUERY_DEVICE_OVER",bundle);
		event.setIsManualRefresh(mIsManualRefresh);
		EventBus.getDefault().post(event);
		EventBus.getDefault().post(new QueryDeviceCloudStateEvent("CODE_QUERY_OVER"));

		if(mCallBack != null){
			mCallBack.deviceListResult(result);
		}

		// Only a full success registers the stored devices with LoginSAASModule, with login params
		// built using mToken.
		if(result == 20000){
			deviceDao 	= DeviceDao.getInstance(mContext,mUserName);
			List<DeviceEntity> p2pDevices = deviceDao.getALLDeviceList();
			LoginSAASModule.instance().addP2PDevices(LoginSAASModule.instance().getDeviceLoginParams(p2pDevices,mToken));
			if(OEMMoudle.instance().isNeedSynchronize()) {
				// The local device list sync starts only when the OEM module asks for
				// synchronization.
				new LocalDeviceListTask().execute();
			}
		}

    }

	public void setIsManualRefresh(boolean mIsManualRefresh) {
		this.mIsManualRefresh = mIsManualRefresh;
	}
}
